/*
 * Looks up the six child views of a completed-task row by resource ID and stores them in the
 * holder's fields, then clears those fields again on unbind. The constructor has to run before the
 * holder touches any of its views, and unbind can run only once per binding.
 */
package com.welratec.technician.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stgmobile.stgtechnicien.R;

public class TaskLogAdapter$CompletedTaskDetailViewHolder_ViewBinding implements Unbinder {
    private TaskLogAdapter.CompletedTaskDetailViewHolder target;

    /**
     * findRequiredViewAsType fails when an ID is missing from the inflated row or the view has
     * another type, so removing or retyping any of these IDs in the layout breaks holder
     * construction.
     */
    public TaskLogAdapter$CompletedTaskDetailViewHolder_ViewBinding(TaskLogAdapter.CompletedTaskDetailViewHolder target, View source) {
        this.target = target;
        target.tvTaskCategory = Utils.findRequiredViewAsType(source, R.id.tv_task_category, "field 'tvTaskCategory'", AppCompatTextView.class);
        target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", AppCompatTextView.class);
        target.tvTaskLocation = Utils.findRequiredViewAsType(source, R.id.tv_task_location, "field 'tvTaskLocation'", AppCompatTextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
        target.tvScheduleTaskRepetition = Utils.findRequiredViewAsType(source, R.id.tv_schedule_task_repetition, "field 'tvScheduleTaskRepetition'", AppCompatTextView.class);
        target.btnVerify = Utils.findRequiredViewAsType(source, R.id.btnVerify, "field 'btnVerify'", AppCompatButton.class);
    }

    @Override
    public void unbind() {
        // The field is read into a local and cleared before the views are released, so a second
        // unbind finds null and throws.
        TaskLogAdapter.CompletedTaskDetailViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTaskCategory = null;
        target.tvTaskName = null;
        target.tvTaskLocation = null;
        target.tvTime = null;
        target.tvScheduleTaskRepetition = null;
        target.btnVerify = null;
    }
}
