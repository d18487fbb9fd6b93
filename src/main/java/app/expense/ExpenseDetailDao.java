/*
 * Declares the expense store: two one-shot queries for rows to send, an id rewrite, saving one
 * record or a batch, and two LiveData queries by id or by date range. The default methods add
 * further names for these calls and hold no logic of their own.
 */
package app.expense;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

public interface ExpenseDetailDao {
    List<ExpenseDetail> getUnsyncedDetails();

    /**
     * Moves a row from oldId to newId; the implementation also marks it synced and clears the
     * edited flag.
     */
    void updateTaskExpenseId(int oldId, int newId);

    LiveData<ExpenseDetail> observeDetail(int taskExpenseId);

    void saveDetail(ExpenseDetail expenseDetail);

    LiveData<List<ExpenseDetail>> observeByDateRange(long startDate, long lastDate, int technicianId);

    List<ExpenseDetail> getEditedFromMobile();

    /**
     * Returns one row id per input record, in input order.
     */
    List<Long> saveAllDetails(ArrayList<ExpenseDetail> expenseDetail);

    /**
     * Each default below only forwards to an abstract method, so any change in behaviour belongs
     * in the implementation, not here.
     */
    default void insertExpense(ExpenseDetail expenseDetail) {
        saveDetail(expenseDetail);
    }

    default List<Long> insertExpenses(ArrayList<ExpenseDetail> expenseDetails) {
        return saveAllDetails(expenseDetails);
    }

    default LiveData<ExpenseDetail> observeExpenseById(int taskExpenseId) {
        return observeDetail(taskExpenseId);
    }

    default LiveData<List<ExpenseDetail>> getExpenses(long startDate, long lastDate, int technicianId) {
        return observeByDateRange(startDate, lastDate, technicianId);
    }

    /**
     * Identical to getExpenses: both return the same date-range query.
     */
    default LiveData<List<ExpenseDetail>> getExpensesBetween(long startDate, long lastDate, int technicianId) {
        return observeByDateRange(startDate, lastDate, technicianId);
    }

    default void updateExpenseId(int oldId, int newId) {
        updateTaskExpenseId(oldId, newId);
    }
}
