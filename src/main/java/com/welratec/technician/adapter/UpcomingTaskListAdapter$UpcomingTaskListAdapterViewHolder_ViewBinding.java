/*
 * Finds the task-name text view of an upcoming-task row by ID and stores it in the holder's field,
 * then clears that field on unbind.
 */
package com.welratec.technician.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stgmobile.stgtechnicien.R;

public class UpcomingTaskListAdapter$UpcomingTaskListAdapterViewHolder_ViewBinding implements Unbinder {
    private UpcomingTaskListAdapter.UpcomingTaskListAdapterViewHolder target;

    public UpcomingTaskListAdapter$UpcomingTaskListAdapterViewHolder_ViewBinding(UpcomingTaskListAdapter.UpcomingTaskListAdapterViewHolder target,
                                                                                 View source) {
        this.target = target;
        // The lookup fails if the row layout lacks this ID or the view has another type.
        target.tvUpcomingTaskName = Utils.findRequiredViewAsType(source, R.id.tv_upcoming_task_name, "field 'tvUpcomingTaskName'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        // The target is cleared before the view, so a second unbind throws.
        UpcomingTaskListAdapter.UpcomingTaskListAdapterViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvUpcomingTaskName = null;
    }
}
