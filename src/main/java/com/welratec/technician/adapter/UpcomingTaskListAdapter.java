/*
 * Shows one task name per row and reports a tapped row's task and position to the listener passed
 * at construction. tasks starts as an empty list, and the holder reads the task from it both when
 * binding and when clicked. Each row has one text view and one click handler on the whole row.
 */
package com.welratec.technician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stgmobile.stgtechnicien.R;

import java.util.ArrayList;

import app.task.Task;

public class UpcomingTaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows show this list in order, and getItemCount returns its size.
     */
    private ArrayList<Task> tasks;
    private final Context context;
    private final TaskClickListener listener;

    public UpcomingTaskListAdapter(Context context, TaskClickListener listener) {
        this.context = context;
        this.listener = listener;
        tasks = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new UpcomingTaskListAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.lay_upcoming_task_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        UpcomingTaskListAdapterViewHolder holderView = (UpcomingTaskListAdapterViewHolder) holder;
        // The holder reads the task at the adapter's current position for this holder, not at the
        // position argument.
        holderView.bindTask(holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    class UpcomingTaskListAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_upcoming_task_name)
        AppCompatTextView tvUpcomingTaskName;

        UpcomingTaskListAdapterViewHolder(View itemView) {
            super(itemView);
            // Fills tvUpcomingTaskName before bindTask first uses it.
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);
        }

        private void bindTask(int position) {
            tvUpcomingTaskName.setText(tasks.get(position).getTaskName());
        }

        @Override
        public void onClick(View v) {
            // The position is looked up at click time, so it reflects moves since binding. The
            // task comes first here, unlike in TaskLogAdapter's listeners. A row being removed
            // has no position and is not reported.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            listener.onTaskClick(tasks.get(getAdapterPosition()), getAdapterPosition());
        }
    }

    public interface TaskClickListener {

        /**
         * Called on the main thread with the task first and its adapter position second.
         */
        void onTaskClick(Task task, int position);
    }
}
