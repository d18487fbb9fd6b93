/*
 * Shows completed tasks in a RecyclerView and filters them by name, optionally also by status.
 * setTasks makes the given list the shown one and copies its elements into allTasks. A TaskFilter
 * from getFilter searches allTasks, then on publish swaps tasks for the matches and stores the
 * lower-cased search text. Each bind fills a row from tasks and highlights that stored text in the
 * task name. Row clicks and the verify button pass the row's position and task to the two
 * listeners given at construction.
 */
package com.welratec.technician.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stgmobile.stgtechnicien.R;

import java.util.ArrayList;

import app.task.Task;

public class TaskLogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * The list the rows show and that positions index into; setTasks and every filter publish
     * replace it as a whole.
     */
    private ArrayList<Task> tasks;
    /**
     * Filtering always searches this list, never the currently shown subset; only setTasks changes
     * its contents.
     */
    private final ArrayList<Task> allTasks;
    private final Context context;
    private final ItemClickListener itemClickListener;
    private final VerifyListener verifyListener;
    /**
     * Lower-case text of the last published filter, read by highlightMatch during each bind.
     */
    private String filterText;
    private int filterType; //used as filter option type, -1 for no filter

    public TaskLogAdapter(Context context, ItemClickListener itemClickListener, VerifyListener verifyListener) {
        this.context = context;
        tasks = new ArrayList<>();
        allTasks = new ArrayList<>();
        filterText = "";
        filterType = -1;
        this.itemClickListener = itemClickListener;
        this.verifyListener = verifyListener;
    }

    // highlight the first match of the search text in the task name
    private void highlightMatch(String text, RecyclerView.ViewHolder holder) {
        // Both strings are lower-case: text comes from onBindViewHolder and filterText from
        // publishResults. An empty filterText matches at index 0 and gives a zero-length span.
        // Example: filter "pump" and name "Check Pump" give span 6..10 over "Pump".
        if (text.contains(filterText)) {
            int startIndex = text.indexOf(filterText);
            int endIndex = startIndex + filterText.length();
            StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);

            CompletedTaskDetailViewHolder taskDetailViewHolder = (CompletedTaskDetailViewHolder) holder;
            // The span indices come from the lower-cased name and are applied to the shown name,
            // which bindTask has just set from the same task.
            String value = taskDetailViewHolder.tvTaskName.getText().toString();

            Spannable spannable = Spannable.Factory.getInstance().newSpannable(value);
            spannable.setSpan(new ForegroundColorSpan(Color.RED), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(boldStyle, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // Setting the spannable replaces the plain name that bindTask set, so a recycled row
            // without a match keeps no old highlight.
            taskDetailViewHolder.tvTaskName.setText(spannable, TextView.BufferType.SPANNABLE);
        }
    }

    private void notifyItemClick(int position) {
        // The position is the one the holder stored at its last bind.
        itemClickListener.onItemClick(position, tasks.get(position));
    }

    @NonNull
    @Override
    public Filter getFilter() {
        // Each call returns a new filter; Filter runs performFiltering on a worker thread and
        // publishResults on the main thread.
        return new TaskFilter();
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    public void  setTasks(ArrayList<Task> arrayList) {

        // The caller's list object itself becomes the shown list, while allTasks receives a
        // separate copy of its elements.
        this.tasks = arrayList;

        // The elements also replace those of allTasks, so later filtering searches them even after
        // `tasks` is replaced.
        allTasks.clear();
        allTasks.addAll(arrayList);

        // A full refresh, because the row count and contents may both change.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        CompletedTaskDetailViewHolder completedTaskDetailViewHolder = (CompletedTaskDetailViewHolder) holder;
        completedTaskDetailViewHolder.bindTask(holder.getAdapterPosition());

        // Lower-casing the name matches the lower-case filterText, so highlighting ignores case
        // just as the filter does.
        String text = tasks.get(holder.getAdapterPosition()).getTaskName().toLowerCase();
        highlightMatch(text, holder);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout params, and attachToRoot is false because RecyclerView
        // attaches the row itself.
        return new CompletedTaskDetailViewHolder(LayoutInflater.from(context).inflate(R.layout.lay_task_log_completed_list, parent, false));
    }

    class CompletedTaskDetailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_task_category)
        AppCompatTextView tvTaskCategory;
        @BindView(R.id.tv_task_name)
        AppCompatTextView tvTaskName;
        @BindView(R.id.tv_task_location)
        AppCompatTextView tvTaskLocation;
        @BindView(R.id.tv_time)
        AppCompatTextView tvTime;
        @BindView(R.id.tv_schedule_task_repetition)
        AppCompatTextView tvScheduleTaskRepetition;
        @BindView(R.id.btnVerify)
        AppCompatButton btnVerify;


        /**
         * Set on each bind and read by both click handlers, so a click reports the position the
         * row had when it was last bound.
         */
        private int position;

        CompletedTaskDetailViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields; btnVerify is null until this runs, so the listener below
            // must come after it.
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);

            btnVerify.setOnClickListener(this::onVerifyClicked);
        }

        private void bindTask(int position) {
            this.position = position;

            tvTaskCategory.setText(tasks.get(position).getTaskCategory());
            tvTaskName.setText(tasks.get(position).getTaskName());
            tvTaskLocation.setText(tasks.get(position).getTaskLocation());

            //the repetition label is hidden in the completed list
            tvScheduleTaskRepetition.setVisibility(View.INVISIBLE);

            // The time view shows the task's duration value.
            tvTime.setText(tasks.get(position).getTaskDuration());
        }

        private void onVerifyClicked(View view) {
            verifyListener.onVerify(position, tasks.get(position));
        }

        @Override
        public void onClick(View v) {
            notifyItemClick(position);
        }
    }


    public interface ItemClickListener {
        void onItemClick(int position, Task task);
    }

    private class TaskFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults filterResults = new FilterResults();

            // Lower-casing both sides makes the match ignore case, and an empty constraint matches
            // every name.
            String searchText = constraint.toString().toLowerCase();
            int size = allTasks.size();

            ArrayList<Task> filteredArrayList = new ArrayList<>();

            for (int i = 0; i < size; i++) {
                //filter by task name and option type
                if(filterType != -1) {
                    // With filterType 2, a task is kept only if its name contains the text and
                    // getTaskStatus() returns 2.
                    if ((allTasks.get(i).getTaskName().toLowerCase().contains(searchText)) && (allTasks.get(i).getTaskStatus() == filterType))
                        filteredArrayList.add(allTasks.get(i));
                }
                //filter by task name only
                else if((allTasks.get(i).getTaskName().toLowerCase().contains(searchText)))
                    filteredArrayList.add(allTasks.get(i));
            }

            // Both count and values are set, and publishResults reads values as the new shown
            // list.
            filterResults.count = filteredArrayList.size();
            filterResults.values = filteredArrayList;

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Stored here, on the main thread that binds, for highlightMatch during the next bind.
            filterText = constraint.toString().toLowerCase();
            // show the filtered result
            tasks = (ArrayList<Task>) results.values;
            notifyDataSetChanged();

        }
    }

    public interface VerifyListener {
        void onVerify(int position, Task task);
    }
}
