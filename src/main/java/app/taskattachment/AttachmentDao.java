/*
 * Declares each attachment query or write as an abstract method that runs one SQL action on
 * task_attachment, then adds default methods that only forward to them under the names callers
 * use. Several defaults share one target. getAttachments and observeAttachments both reach
 * observeByTypeAndIdFrom. getAttachmentsByType and getImages both reach
 * observeByIdFromTypeAndSource. updateDeleteFromMobile and markDeletedFromMobile both reach
 * markDeleted. A change to a target method therefore changes every alias that forwards to it.
 */
package app.taskattachment;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for task_attachment rows. from_type 1 marks an expense's attachment, any other
 * value a task's. The default methods are the names the screens and sync workers call.
 */
public interface AttachmentDao {
    Long insert(TaskAttachment attachment);

    void delete(ArrayList<TaskAttachment> attachments);

    void update(TaskAttachment attachment);

    List<TaskAttachment> findByIdFrom(String idFrom);

    List<TaskAttachment> findByIdFromAndType(String idFrom, int type);

    List<TaskAttachment> findUnsyncedFromMobile();

    List<TaskAttachment> findUnsyncedFromServer();

    List<TaskAttachment> findDeletedFromMobile();

    List<TaskAttachment> findDeletedFromServer();

    LiveData<List<TaskAttachment>> observeByTypeAndIdFrom(String idFrom, int type);

    LiveData<List<TaskAttachment>> observeByIdFromTypeAndSource(String idFrom, int type, int fromType);

    void markDeleted(String attachmentId);

    int deleteById(String attachmentId);

    /** Moves the attachments of a task or expense to the id the server gave it. */
    void updateIdFrom(String newIdFrom, String oldIdFrom);

    default List<TaskAttachment> getAttachmentsByTaskId(String taskId) {
        return findByIdFrom(taskId);
    }

    default void deleteAttachments(ArrayList<TaskAttachment> attachments) {
        delete(attachments);
    }

    default void updateAttachment(TaskAttachment attachment) {
        update(attachment);
    }

    /**
     * Expense side: forwards to the from_type 1 query, which also requires is_sync 0.
     */
    default List<TaskAttachment> getUnsyncedExpenseAttachments() {
        return findUnsyncedFromMobile();
    }

    /**
     * Task side: forwards to the query that takes every from_type other than 1, so a row with
     * from_type 2 lands here too.
     */
    default List<TaskAttachment> getUnsyncedTaskAttachments() {
        return findUnsyncedFromServer();
    }

    default List<TaskAttachment> getDeletedExpenseAttachments() {
        return findDeletedFromMobile();
    }

    /**
     * Forwards to the query that matches from_type 0 only. That set is narrower than the one
     * getUnsyncedTaskAttachments uses.
     */
    default List<TaskAttachment> getDeletedTaskAttachments() {
        return findDeletedFromServer();
    }

    default LiveData<List<TaskAttachment>> getAttachments(String idFrom, int type) {
        return observeByTypeAndIdFrom(idFrom, type);
    }

    default LiveData<List<TaskAttachment>> observeAttachments(String idFrom, int type) {
        return observeByTypeAndIdFrom(idFrom, type);
    }

    default LiveData<List<TaskAttachment>> getAttachmentsByType(String idFrom, int type, int fromType) {
        return observeByIdFromTypeAndSource(idFrom, type, fromType);
    }

    default LiveData<List<TaskAttachment>> getImages(String idFrom, int type, int fromType) {
        return observeByIdFromTypeAndSource(idFrom, type, fromType);
    }

    default void updateDeleteFromMobile(String attachmentId) {
        markDeleted(attachmentId);
    }

    default void markDeletedFromMobile(String attachmentId) {
        markDeleted(attachmentId);
    }

    default int deleteAttachment(String attachmentId) {
        return deleteById(attachmentId);
    }
}
