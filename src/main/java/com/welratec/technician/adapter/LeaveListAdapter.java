/*
 * Shows a list of leave requests in a RecyclerView, one row per Leave. A single status value,
 * shared by all rows, picks the row layout. updateLeaves sets that status and the list together,
 * then refreshes the view. Each holder reads its Leave from the adapter's list by position and
 * fills in the type, day count, date range and description. Rows whose layout has an info icon
 * pass the leave's reject reason to the listener when the icon is tapped.
 */
package com.welratec.technician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stgmobile.stgtechnicien.R;

import app.util.DateTimeUtils;

import leave.Leave;

import java.util.ArrayList;
import java.util.Locale;

public class LeaveListAdapter extends RecyclerView.Adapter<LeaveListAdapter.ViewHolder> {
    /**
     * May be null; taps on the info icon are then ignored.
     */
    private final OnLeaveClickListener leaveListener;
    private final Context context;
    private ArrayList<Leave> leaves;
    /**
     * updateLeaves points this at the same list as leaves. getItemCount and bind read only leaves.
     */
    private ArrayList<Leave> displayedLeaves;
    /**
     * Shared by every row: 1 picks the approved layout, 2 the rejected one, and any other value
     * the pending one.
     */
    private int leaveStatus;

    public LeaveListAdapter(Context context, OnLeaveClickListener listener) {
        this.context = context;
        leaves = new ArrayList<>();
        displayedLeaves = new ArrayList<>();
        this.leaveListener = listener;

    }

    /**
     * The old lists are emptied first. The adapter then holds the given list itself, not a copy,
     * so the caller's later edits to it change what the rows read.
     */
    public void updateLeaves(ArrayList<Leave> filteredLeaves, int leaveStatus) {
        this.leaveStatus = leaveStatus;
        clearLeaves();
        leaves = filteredLeaves;
        displayedLeaves = filteredLeaves;
        notifyDataSetChanged();
    }

    public void clearLeaves() {
        leaves.clear();
        displayedLeaves.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Holders made for another status are not reused for this one.
        return leaveStatus;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Chooses the layout from the field rather than from viewType; both hold the same value
        // because getItemViewType returns leaveStatus.
        if (leaveStatus == 1) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.lay_leave_approved_list, parent, false));
        } else if (leaveStatus == 2) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.lay_leave_rejected_list, parent, false));
        } else {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.lay_leave_pending_list, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(holder.getAdapterPosition());

        switch (holder.getItemViewType()) {
            case 1:
                break;
            case 0:
                break;
        }
        holder.bind(holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return leaves.size();
    }

    public interface OnLeaveClickListener {
        void onLeaveSelected(String code);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_leave)
        AppCompatImageView ivLeave;
        @BindView(R.id.panel_left)
        ConstraintLayout panelLeft;
        @BindView(R.id.iv_leave_type)
        AppCompatImageView ivLeaveType;
        @BindView(R.id.tv_leave_type)
        AppCompatTextView tvLeaveType;
        @BindView(R.id.tv_total_leave)
        AppCompatTextView tvTotalLeave;
        @BindView(R.id.tv_leave_date)
        AppCompatTextView tvLeaveDate;
        @BindView(R.id.tv_description)
        AppCompatTextView tvDescription;
        @BindView(R.id.panel_right)
        View panelRight;
        @BindView(R.id.img_info)
        AppCompatImageView imgInfo;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        private void bind(int adapterPosition) {
            Leave leave = leaves.get(adapterPosition);

            // Pads to two digits: a total of 3 days shows as 03, and 12 shows as 12.
            tvTotalLeave.setText(String.format(Locale.getDefault(), "%02d", leave.getTotalDays()));
            tvLeaveType.setText(leaveTypeName(leave.getLeaveType()));
            tvDescription.setText(leave.getDescription());

            // The range reads as the from date, two spaces, a dash, two spaces, then the to date,
            // each in day/month/year form.
            tvLeaveDate.setText(DateTimeUtils.formatMillisWithPattern("dd/MM/yyyy", leave.getFromDate()));
            tvLeaveDate.append("  -  ");
            tvLeaveDate.append(DateTimeUtils.formatMillisWithPattern("dd/MM/yyyy", leave.getToDate()));
            // Only layouts that contain img_info get a click handler. The handler captures this
            // row's Leave.
            if (imgInfo != null)
                imgInfo.setOnClickListener((view) -> onInfoClicked(leave, view));
        }

        /**
         * A null code gives an empty label. CL in any letter case gives the casual leave text, and
         * every other code, known or not, gives the sick leave text.
         */
        private String leaveTypeName(String leaveShortCode) {
            if (leaveShortCode != null) {
                if (leaveShortCode.equalsIgnoreCase("CL")) {
                    return context.getString(R.string.casual_leave);
                }
                return context.getString(R.string.sick_leave);
            }
            return "";
        }

        /**
         * Reports the leave's reject reason. Nothing happens when no listener was given.
         */
        private void onInfoClicked(Leave leave, View view) {
            if (leaveListener != null) {
                leaveListener.onLeaveSelected(leave.getRejectReason());
            }
        }
    }
}
