/*
 * Shows tasks grouped by company and branch, each row holding its own nested list of task details
 * rendered by TaskDetailAdapter. Tapping a row's contact area opens a drop-down popup with the
 * branch contact name. When a usable number is present, tapping the name opens the phone dialer
 * with that number. tasks is the list on screen, while allTasks collects every list passed to
 * setTasks until clearTasks empties it.
 */
package com.welratec.technician.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.model.HeaderTaskItem;

import com.stgmobile.stgtechnicien.R;

import java.util.ArrayList;
import java.util.List;

public class HeaderTaskListAdapter extends RecyclerView.Adapter<HeaderTaskListAdapter.TaskViewHolder> {

    private List<HeaderTaskItem> tasks = new ArrayList<>();
    /**
     * Grows on every setTasks call, so setting the same tasks twice stores them twice; only
     * clearTasks resets it.
     */
    private final List<HeaderTaskItem> allTasks = new ArrayList<>();

    public void setTasks(ArrayList<HeaderTaskItem> tasks) {
        // The caller's list becomes the displayed list directly.
        this.tasks = tasks;
        allTasks.addAll(this.tasks);
        notifyDataSetChanged();
    }

    public void clearTasks() {
        if (allTasks != null)
            allTasks.clear();
        // Swaps in a new empty list instead of clearing the old one, so the list the caller passed
        // to setTasks stays intact.
        tasks = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(TaskViewHolder holder, int position) {
        final HeaderTaskItem task = tasks.get(position);
        holder.tvCompanyName.setText(task.getCompanyName());
        holder.tvBranchName.setText(task.getBranchName());
        // A new layout manager and TaskDetailAdapter are created on every bind, so a recycled row
        // never keeps the previous task's details.
        LinearLayoutManager layoutManager = new LinearLayoutManager(holder.rvTaskDetailList.getContext(), LinearLayoutManager.VERTICAL, false);
        TaskDetailAdapter taskDetailAdapter = new TaskDetailAdapter(holder.rvTaskDetailList.getContext());
        taskDetailAdapter.setTasks(task.getTaskDetailList());
        holder.rvTaskDetailList.setLayoutManager(layoutManager);
        holder.rvTaskDetailList.setAdapter(taskDetailAdapter);
        // The handler captures this task, so the popup shows the contact of the row that was
        // bound.
        holder.constraintCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showContactPopup(view, holder.constraintCall.getContext(), task);
            }
        });


    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TaskViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lay_task_list_item, parent, false));

    }

    class TaskViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_company_name)
        AppCompatTextView tvCompanyName;
        @BindView(R.id.tv_branch_name)
        AppCompatTextView tvBranchName;
        @BindView(R.id.rvTaskDetailList)
        RecyclerView rvTaskDetailList;
        @BindView(R.id.constraint)
        ConstraintLayout constraintCall;

        TaskViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void showContactPopup(View anchorView,final Context context, final HeaderTaskItem task) {
        View popupView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_up_layout, null);
        TextView tvPopupContactPerson= popupView.findViewById(R.id.tv_contact_person);
        // An empty contact name shows -- and leaves the name not clickable. In that case the
        // number is not checked.
        if(task.getBranchContactName().equalsIgnoreCase(""))
        {
            tvPopupContactPerson.setText("--");
        }
        else
        {
            tvPopupContactPerson.setText(task.getBranchContactName());

            // Dialing is offered only when the number is neither empty nor the -- placeholder.
            if(!task.getBranchContactNumber().equalsIgnoreCase("") &&
                    !task.getBranchContactNumber().equalsIgnoreCase("--"))
            {
                tvPopupContactPerson.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialPhone(task.getBranchContactNumber(),context);
                    }
                });
            }
        }


        //instance of the popup window
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //set background drawable if you want to dismiss popup when touching outside
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //set if the popup window can be dismissed
        popupWindow.setOutsideTouchable(true);

        //use to show your popup window
        popupWindow.showAsDropDown(anchorView);
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call. Example:
     * number 555 becomes the URI tel:555.
     */
    private void dialPhone(String phoneNumber,Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        String branchContact = "tel:" + phoneNumber;
        intent.setData(Uri.parse(branchContact));
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }
}
