/*
 * Feeds a RecyclerView with Task rows. Each task's status selects one of four row layouts, the
 * task's text fields are bound into it, and tapping a row opens TaskSummaryActivity for that task.
 * setTasks installs the list that is shown (items) and copies its tasks into allTasks. The Filter
 * returned by getFilter matches lowercased task names from allTasks and replaces items with the
 * matches. After each bind, highlightMatch colours the last published filter text inside the task
 * name. The holders read the adapter's items, context, applyPriority and openTaskSummary directly,
 * so a saved holder position only refers to the items list that was current when that holder was
 * last bound.
 */
package com.welratec.technician.adapter;

import android.content.Context;
import android.content.Intent;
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.ui.activity.task.TaskSummaryActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.task.Task;

import app.util.AppUtils;
import app.util.DateTimeUtils;

public class TaskDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Used to inflate rows, resolve priority colours, format times and start the summary activity.
     */
    private final Context context;
    /**
     * The list the RecyclerView shows. setTasks and each published filter result replace the
     * reference outright, so positions always index whichever list was assigned last.
     */
    private List<Task> items;
    /**
     * setTasks replaces its contents, and the filter reads it but never writes it.
     */
    private final List<Task> allTasks;
    /**
     * Lowercased text of the last published filter. highlightMatch searches task names for it.
     */
    private String filterText;
    /**
     * Minus one means no status restriction. Any other value makes the filter also require
     * getTaskStatus to equal it.
     */
    private int filterViewType;


    /**
     * Both lists start empty, so getItemCount is 0 until setTasks or a filter result supplies
     * tasks.
     */
    public TaskDetailAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        this.allTasks = new ArrayList<>();
        this.filterText = "";
        this.filterViewType = -1;
    }

    /**
     * Wraps AppUtils.getTaskStatus, whose result is used as a view type.
     */
    private int getViewType(Task task) {
        return AppUtils.getTaskStatus(task);
    }


    // Marks the current filter text in red bold inside the task name of the bound holder.
    private void highlightMatch(String taskName, RecyclerView.ViewHolder viewHolder) {
        // Positions come from the lowercased name that onBindViewHolder passes in, and are applied
        // to the text that bind just set on tvTaskName. For example, with filter text pump and the
        // name Check Pump, indexOf returns 6 and endIndex is 10, so characters 6 to 9 are styled.
        // If the filter text is not found, the plain text set by bind stays as it is.
        if (taskName.contains(filterText)) {
            int startIndex = taskName.indexOf(filterText);
            int endIndex = startIndex + filterText.length();
            // The view type decides which holder class to cast to in order to reach its
            // tvTaskName. Types 1, 0, 2 and 4 match the holders that onCreateViewHolder creates.
            // Every other type takes the last branch, which uses the upcoming holder just as
            // onCreateViewHolder does.
            if (viewHolder.getItemViewType() == 1) {
                CompletedTaskDetailViewHolder completedTaskDetailViewHolder = (CompletedTaskDetailViewHolder) viewHolder;
                String str = completedTaskDetailViewHolder.tvTaskName.getText().toString();
                // getText().toString() yields plain text, so a recycled row starts from the
                // unstyled name and earlier spans are not stacked.
                Spannable spannable = Spannable.Factory.getInstance().newSpannable(str);
                StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
                // The colour span is exclusive at both ends and the bold span inclusive. Over a
                // fixed text both cover exactly startIndex to endIndex; they would differ only if
                // text were later inserted at those edges.
                spannable.setSpan(new ForegroundColorSpan(Color.RED), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(boldStyle, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                completedTaskDetailViewHolder.tvTaskName.setText(spannable, TextView.BufferType.SPANNABLE);
            } else if (viewHolder.getItemViewType() == 0) {
                UpcomingTaskDetailViewHolder upcomingTaskDetailViewHolder = (UpcomingTaskDetailViewHolder) viewHolder;
                String str = upcomingTaskDetailViewHolder.tvTaskName.getText().toString();
                Spannable spannable = Spannable.Factory.getInstance().newSpannable(str);
                StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
                spannable.setSpan(new ForegroundColorSpan(Color.RED), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(boldStyle, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                upcomingTaskDetailViewHolder.tvTaskName.setText(spannable, TextView.BufferType.SPANNABLE);
            } else if (viewHolder.getItemViewType() == 2) {
                MissedTaskDetailViewHolder missedTaskDetailViewHolder = (MissedTaskDetailViewHolder) viewHolder;
                String str = missedTaskDetailViewHolder.tvTaskName.getText().toString();
                Spannable spannable = Spannable.Factory.getInstance().newSpannable(str);
                StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
                spannable.setSpan(new ForegroundColorSpan(Color.RED), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(boldStyle, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                missedTaskDetailViewHolder.tvTaskName.setText(spannable, TextView.BufferType.SPANNABLE);
            } else if (viewHolder.getItemViewType() == 4) {
                InCompleteTaskDetailViewHolder inCompleteTaskDetailViewHolder = (InCompleteTaskDetailViewHolder) viewHolder;
                String str = inCompleteTaskDetailViewHolder.tvTaskName.getText().toString();
                Spannable spannable = Spannable.Factory.getInstance().newSpannable(str);
                StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
                spannable.setSpan(new ForegroundColorSpan(Color.RED), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(boldStyle, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                inCompleteTaskDetailViewHolder.tvTaskName.setText(spannable, TextView.BufferType.SPANNABLE);
            } else {
                UpcomingTaskDetailViewHolder scheduleTaskDetailViewHolder = (UpcomingTaskDetailViewHolder) viewHolder;
                String str = scheduleTaskDetailViewHolder.tvTaskName.getText().toString();
                Spannable spannable = Spannable.Factory.getInstance().newSpannable(str);
                StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
                spannable.setSpan(new ForegroundColorSpan(Color.RED), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(boldStyle, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                scheduleTaskDetailViewHolder.tvTaskName.setText(spannable, TextView.BufferType.SPANNABLE);
            }
        }
    }

    /**
     * Per android.widget.Filter, performFiltering runs on a worker thread and publishResults on
     * the main thread. The worker side only reads allTasks and filterViewType. The adapter fields
     * it changes, items and filterText, are written in publishResults.
     */
    private class TaskFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            // Both the pattern and each name are lowercased, so matching ignores case: PUMP
            // matches Check pump. The incoming text must not be null, since toString is called on
            // it.
            String filterPattern = charSequence.toString().toLowerCase();
            int count = allTasks.size();
            final ArrayList<Task> filteredTasks = new ArrayList<>();
            String filterableString;
            for (int i = 0; i < count; i++) {
                // With filterViewType at -1 only the name test applies. Otherwise a task must also
                // have a raw getTaskStatus equal to filterViewType, not the view type that
                // getItemViewType may derive for status 3 tasks.
                if (filterViewType != -1) {
                    filterableString = allTasks.get(i).getTaskName().toLowerCase();
                    if (filterableString.contains(filterPattern) && allTasks.get(i).getTaskStatus() == filterViewType) {
                        filteredTasks.add(allTasks.get(i));
                    }
                } else {
                    filterableString = allTasks.get(i).getTaskName().toLowerCase();
                    if (filterableString.contains(filterPattern)) {
                        filteredTasks.add(allTasks.get(i));
                    }
                }

            }

            // The matches go into a fresh list, so allTasks stays whole and later searches still
            // cover every task from setTasks.
            filterResults.count = filteredTasks.size();
            filterResults.values = filteredTasks;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // After this assignment the adapter shows only the matches. If nothing matched, the
            // RecyclerView becomes empty rather than falling back to allTasks.
            items = (ArrayList<Task>) filterResults.values;
            // Stored here, on the main thread that binds, for highlightMatch during that rebind.
            filterText = charSequence.toString().toLowerCase();
            // The whole list was swapped, so every visible row is rebound and re-highlighted.
            notifyDataSetChanged();
        }
    }

    /**
     * Passes the whole Task to TaskSummaryActivity under the extra key taskData. Receivers must
     * read that same key.
     */
    private void openTaskSummary(Context context, Task task) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(task.getEstimatedTaskTime());
        Intent intent = new Intent(context, TaskSummaryActivity.class);
        intent.putExtra("taskData", task);
        context.startActivity(intent);
    }

    /**
     * Maps a priority code to text, colour and a leading icon: 5055 uses the high resources, 5054
     * medium and 5053 low. For any other code the view is left untouched, so a recycled row keeps
     * the priority styling of the task bound before it.
     */
    private void applyPriority(AppCompatTextView tvPriority, int priority) {
        if (priority == 5055) {
            tvPriority.setText(R.string.high);
            tvPriority.setTextColor(ContextCompat.getColor(context, R.color.colorHighPriority));
            // Only the left drawable is set; passing 0 for the other three sides clears them.
            tvPriority.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_priority_high, 0, 0, 0);
        } else if (priority == 5054) {
            tvPriority.setText(R.string.medium);
            tvPriority.setTextColor(ContextCompat.getColor(context, R.color.colorMediumPriority));
            tvPriority.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_priority_medium, 0, 0, 0);
        } else if (priority == 5053) {
            tvPriority.setText(R.string.low);
            tvPriority.setTextColor(ContextCompat.getColor(context, R.color.colorLawPriority));
            tvPriority.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_priority_law, 0, 0, 0);
        }
    }


    @Override
    public Filter getFilter() {
        // Each call builds a new TaskFilter. All of them write the same adapter fields, so
        // whichever publishes last decides what items holds.
        return new TaskFilter();
    }

    @Override
    public int getItemCount() {
        // Counts the current items list, which is either the full setTasks list or the last filter
        // result.
        return items.size();
    }



    // Tasks with status 3 take their view type from AppUtils; others use their status.
    @Override
    public int getItemViewType(int position) {
        // Status 1, 0, 2 and 4 map to their own holders in onCreateViewHolder. Any other value,
        // raw or derived, gets the upcoming layout.
        if (items.get(position).getTaskStatus() == 3) {
            return getViewType(items.get(position));
        }
        return items.get(position).getTaskStatus();
    }

    /**
     * The caller's list itself becomes items. allTasks gets the same tasks in place of the earlier
     * ones, so the filter searches the batch that items shows.
     */
    public void setTasks(List<Task> tasks) {
        this.items = tasks;
        allTasks.clear();
        allTasks.addAll(tasks);
        // Any earlier filter result is discarded. filterText is not reset, so highlightMatch keeps
        // marking the old filter text until the next filter is published.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder is cast according to the view type onCreateViewHolder used to create it. The
        // holder's adapter position, not the position argument, indexes items.
        if (holder.getItemViewType() == 1) {
            ((CompletedTaskDetailViewHolder) holder).bind(holder.getAdapterPosition());
        } else if (holder.getItemViewType() == 0) {
            ((UpcomingTaskDetailViewHolder) holder).bind(holder.getAdapterPosition());
        } else if (holder.getItemViewType() == 2) {
            ((MissedTaskDetailViewHolder) holder).bind(holder.getAdapterPosition());
        }else if (holder.getItemViewType() == 4) {
            ((InCompleteTaskDetailViewHolder) holder).bind(holder.getAdapterPosition());
        } else {
            ((UpcomingTaskDetailViewHolder) holder).bind(holder.getAdapterPosition());
        }
        // Runs after bind so the span lands on the name text bind just set; in the other order
        // bind would overwrite the highlight.
        highlightMatch(items.get(holder.getAdapterPosition()).getTaskName().toLowerCase(), holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type inflates its own row layout with attachToRoot false, because RecyclerView
        // attaches the row itself. Every type outside 1, 0, 2 and 4 shares the upcoming layout and
        // holder.
        if (viewType == 1) {
            return new CompletedTaskDetailViewHolder(LayoutInflater.from(context).inflate(R.layout.lay_task_completed_list, parent, false));
        } else if (viewType == 0) {
            return new UpcomingTaskDetailViewHolder(LayoutInflater.from(context).inflate(R.layout.lay_task_upcoming_list, parent, false));
        } else if (viewType == 2) {
            return new MissedTaskDetailViewHolder(LayoutInflater.from(context).inflate(R.layout.lay_task_missed_list, parent, false));
        }else if (viewType == 4) {
            return new InCompleteTaskDetailViewHolder(LayoutInflater.from(context).inflate(R.layout.lay_task_incomplete_list, parent, false));
        } else {
            return new UpcomingTaskDetailViewHolder(LayoutInflater.from(context).inflate(R.layout.lay_task_upcoming_list, parent, false));
        }
    }

    /**
     * Unlike the other holders, this one reaches items, context, applyPriority and openTaskSummary
     * through its adapter field instead of the enclosing instance. It shows category, name,
     * location, duration, priority and date.
     */
    class ScheduleTaskDetailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Index into adapter.items, saved by bind and read by onClick.
         */
        private int position;

        @BindView(R.id.tv_task_category)
        AppCompatTextView tvTaskCategory;

        @BindView(R.id.tvTaskDate)
        AppCompatTextView tvTaskDate;

        @BindView(R.id.tv_task_name)
        AppCompatTextView tvTaskName;

        @BindView(R.id.tv_task_location)
        AppCompatTextView tvTaskLocation;

        @BindView(R.id.tv_time)
        AppCompatTextView tvTime;

        @BindView(R.id.tv_schedule_task_completion_status)
        AppCompatTextView tvScheduleTaskCompletionStatus;

        @BindView(R.id.tvPriority)
        AppCompatTextView tvPriority;

        TaskDetailAdapter adapter;

        /**
         * tvTime shows the task duration here, as in the completed and incomplete rows. The
         * upcoming and missed rows show the estimated time instead.
         */
        private void bind(int position) {
            this.position = position;
            this.tvTaskCategory.setText(adapter.items.get(position).getTaskCategory());
            this.tvTaskName.setText(adapter.items.get(position).getTaskName());
            this.tvTaskLocation.setText(adapter.items.get(position).getTaskLocation());
            this.tvTime.setText(adapter.items.get(position).getTaskDuration());
            adapter.applyPriority(tvPriority, adapter.items.get(position).getTaskPriority());
            // The estimated task time in milliseconds is formatted as two-digit day, short month
            // name and four-digit year.
            this.tvTaskDate.setText(DateTimeUtils.formatMillisWithPattern("dd MMM yyyy", adapter.items.get(position).getEstimatedTaskTime()));
        }

        protected ScheduleTaskDetailViewHolder() {
            super(null);
        }

        @Override
        public void onClick(View view) {
            adapter.openTaskSummary(adapter.context, adapter.items.get(position));
        }
    }

    /**
     * Row holder for view type 1. It binds its own views with ButterKnife and handles taps on the
     * whole row.
     */
    class CompletedTaskDetailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Set on every bind so onClick opens the task this row last displayed.
         */
        private int position;

        @BindView(R.id.tv_task_category)
        AppCompatTextView tvTaskCategory;

        @BindView(R.id.tvTaskDate)
        AppCompatTextView tvTaskDate;

        @BindView(R.id.tv_task_location)
        AppCompatTextView tvTaskLocation;

        @BindView(R.id.tv_task_name)
        AppCompatTextView tvTaskName;

        @BindView(R.id.tv_time)
        AppCompatTextView tvTime;

        @BindView(R.id.tv_schedule_task_repetition)
        AppCompatTextView tvScheduleTaskRepetition;

        @BindView(R.id.tvPriority)
        AppCompatTextView tvPriority;

        CompletedTaskDetailViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the BindView fields through the matching _ViewBinding class.
            // It must run before bind touches any view, or the fields are still null.
            ButterKnife.bind(this, itemView);
            // The holder is the row's click listener, so a tap anywhere on the row opens the
            // summary.
            itemView.setOnClickListener(this);
        }

        private void bind(int position) {
            this.position = position;
            tvTaskCategory.setText(items.get(position).getTaskCategory());
            tvTaskName.setText(items.get(position).getTaskName());
            tvTaskLocation.setText(items.get(position).getTaskLocation());
            // Hidden with INVISIBLE rather than GONE, so the view keeps its space in the row
            // layout.
            tvScheduleTaskRepetition.setVisibility(View.INVISIBLE);
            tvTime.setText(items.get(position).getTaskDuration());
            applyPriority(tvPriority, items.get(position).getTaskPriority());
            // Same date pattern as the other rows, taken from the estimated task time.
            tvTaskDate.setText(DateTimeUtils.formatMillisWithPattern("dd MMM yyyy", items.get(position).getEstimatedTaskTime()));
        }

        @Override
        public void onClick(View view) {
            openTaskSummary(context, items.get(position));
        }
    }

    /**
     * Row holder for view type 0 and for every type outside 0, 1, 2 and 4. It is the only holder
     * with the object line.
     */
    class UpcomingTaskDetailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private int position;

        @BindView(R.id.tv_task_category)
        AppCompatTextView tvTaskCategory;

        @BindView(R.id.tvTaskDate)
        AppCompatTextView tvTaskDate;

        @BindView(R.id.tv_task_location)
        AppCompatTextView tvTaskLocation;

        @BindView(R.id.tv_schedule_task_repetition)
        AppCompatTextView tvScheduleTaskRepetition;

        @BindView(R.id.tvPriority)
        AppCompatTextView tvPriority;
        @BindView(R.id.tv_task_name)
        AppCompatTextView tvTaskName;

        @BindView(R.id.tv_time)
        AppCompatTextView tvTime;

        @BindView(R.id.tv_object)
        AppCompatTextView tv_object;

        @BindView(R.id.iv_object)
        AppCompatImageView iv_object;


        UpcomingTaskDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        private void bind(int position) {
            this.position = position;
            tvTaskCategory.setText(items.get(position).getTaskCategory());
            tvTaskName.setText(items.get(position).getTaskName());
            tvTaskLocation.setText(items.get(position).getTaskLocation());
            // Category id 5051 shows the object line as objectNo-objectName; for example, object
            // number 12 named Boiler reads 12-Boiler. Any other id hides both object views with
            // GONE so they take no space. Both branches set visibility because a recycled row may
            // arrive in either state.
            if(items.get(position).getTaskCategoryId() == 5051) {
                tv_object.setVisibility(View.VISIBLE);
                iv_object.setVisibility(View.VISIBLE);
                tv_object.setText(items.get(position).getObjectNo() + "-" + items.get(position).getObjectName());
            }else{
                tv_object.setVisibility(View.GONE);
                iv_object.setVisibility(View.GONE);
            }
            // The estimated time is formatted by DateTimeUtils.formatTime using the context, and
            // the literal text EST and a space are prepended.
            tvTime.setText("EST".concat(" ").concat(DateTimeUtils.formatTime(items.get(position).getEstimatedTaskTime(), context)));

            tvScheduleTaskRepetition.setVisibility(View.INVISIBLE);
            applyPriority(tvPriority, items.get(position).getTaskPriority());
            tvTaskDate.setText(DateTimeUtils.formatMillisWithPattern("dd MMM yyyy", items.get(position).getEstimatedTaskTime()));
        }

        @Override
        public void onClick(View view) {
            openTaskSummary(context, items.get(position));
        }
    }

    /**
     * Row holder for view type 2. It shows the estimated time, and its completion-status view is
     * always hidden.
     */
    class MissedTaskDetailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private int position;

        @BindView(R.id.tv_task_category)
        AppCompatTextView tvTaskCategory;

        @BindView(R.id.tvTaskDate)
        AppCompatTextView tvTaskDate;

        @BindView(R.id.tv_task_name)
        AppCompatTextView tvTaskName;

        @BindView(R.id.tv_task_location)
        AppCompatTextView tvTaskLocation;

        @BindView(R.id.tv_schedule_task_completion_status)
        AppCompatTextView tvScheduleTaskCompletionStatus;

        @BindView(R.id.tvPriority)
        AppCompatTextView tvPriority;

        @BindView(R.id.tv_time)
        AppCompatTextView tvTime;

        MissedTaskDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        private void bind(int position) {
            this.position = position;
            tvTaskCategory.setText(items.get(position).getTaskCategory());
            tvTaskName.setText(items.get(position).getTaskName());
            tvTaskLocation.setText(items.get(position).getTaskLocation());

            tvTime.setText("EST".concat(" ").concat(DateTimeUtils.formatTime(items.get(position).getEstimatedTaskTime(), context)));
            // INVISIBLE keeps the status view's space in the row while showing nothing.
            tvScheduleTaskCompletionStatus.setVisibility(View.INVISIBLE);
            applyPriority(tvPriority, items.get(position).getTaskPriority());
            tvTaskDate.setText(DateTimeUtils.formatMillisWithPattern("dd MMM yyyy", items.get(position).getEstimatedTaskTime()));
        }

        @Override
        public void onClick(View view) {
            openTaskSummary(context, items.get(position));
        }
    }

    /**
     * Row holder for view type 4. It is the only holder that shows the task's reason for being
     * incomplete.
     */
    class InCompleteTaskDetailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private int position;

        @BindView(R.id.tv_task_category)
        AppCompatTextView tvTaskCategory;

        @BindView(R.id.tvTaskDate)
        AppCompatTextView tvTaskDate;

        @BindView(R.id.tv_task_name)
        AppCompatTextView tvTaskName;

        @BindView(R.id.tv_task_location)
        AppCompatTextView tvTaskLocation;

        @BindView(R.id.tv_reason)
        AppCompatTextView tvReason;

        @BindView(R.id.tvPriority)
        AppCompatTextView tvPriority;

        @BindView(R.id.tv_time)
        AppCompatTextView tvTime;

        InCompleteTaskDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        private void bind(int position) {
            this.position = position;
            tvTaskCategory.setText(items.get(position).getTaskCategory());
            tvTaskName.setText(items.get(position).getTaskName());
            tvTaskLocation.setText(items.get(position).getTaskLocation());

            // The reason text comes straight from the task, with no fallback when it is empty.
            tvReason.setText(items.get(position).getReasonForIncompleteTask());
            applyPriority(tvPriority, items.get(position).getTaskPriority());
            tvTaskDate.setText(DateTimeUtils.formatMillisWithPattern("dd MMM yyyy", items.get(position).getEstimatedTaskTime()));
            // Shows the task duration, not the estimated time, in tvTime.
            tvTime.setText(items.get(position).getTaskDuration());
        }

        @Override
        public void onClick(View view) {
            openTaskSummary(context, items.get(position));
        }
    }


}
