/*
 * Shows leave type cards in a RecyclerView, each with the type's name, count and remaining days.
 * The size of the whole list decides the card style. With two or more items every row uses the
 * small layout and its holder; with zero or one, the large layout and its holder. onBindViewHolder
 * casts each holder by that same view type. Card backgrounds rotate through three drawables by
 * position.
 */
package com.welratec.technician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stgmobile.stgtechnicien.R;

import leave.LeaveTypeItem;

import java.util.ArrayList;

public class LeaveTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Indexed by position modulo 3: position 0 gets the first drawable, position 4 gets the second
     * (4 % 3 = 1), and position 5 the third.
     */
    private static final int[] backgroundResources = {R.drawable.bg_leave_category_one, R.drawable.bg_leave_category_two,
            R.drawable.bg_leave_category_three};
    private final Context context;
    private ArrayList<LeaveTypeItem> leaveTypes;

    public LeaveTypeAdapter(Context context) {
        this.context = context;
        leaveTypes = new ArrayList<>();
    }

    /**
     * Holds the given list itself; every row reads from it by position in bind.
     */
    public void setLeaveTypes(ArrayList<LeaveTypeItem> leaveTypes) {
        this.leaveTypes = leaveTypes;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return leaveTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Depends only on the list size, so all rows share one type. Three items give 1 (small
        // cards); one item gives 0 (large card).
        return leaveTypes.size() > 1 ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast matches because onCreateViewHolder builds the multiple card holder for type 1
        // and the single card holder for any other type, and getItemViewType returns only 0 or 1.
        switch (holder.getItemViewType()) {
            case 1:
                MultipleCardLeaveTypeViewHolder multipleCardLeaveTypeViewHolder = (MultipleCardLeaveTypeViewHolder) holder;
                multipleCardLeaveTypeViewHolder.bind(holder.getAdapterPosition());
                break;
            case 0:
                SingleCardLeaveTypeViewHolder singleCardLeaveTypeViewHolder = (SingleCardLeaveTypeViewHolder) holder;
                singleCardLeaveTypeViewHolder.bind(holder.getAdapterPosition());
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case 1:
                return new MultipleCardLeaveTypeViewHolder(LayoutInflater.from(context).
                        inflate(R.layout.lay_leave_type_small, parent, false));

            // View type 0 comes here, as does any other value that is not 1.
            default:
                return new SingleCardLeaveTypeViewHolder(LayoutInflater.from(context).
                        inflate(R.layout.lay_leave_type_large, parent, false));
        }

    }

    /**
     * Holder for the large card, used when the list has at most one item.
     */
    class SingleCardLeaveTypeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.panel_background)
        AppCompatImageView panelBackground;
        @BindView(R.id.tv_leave_type)
        AppCompatTextView tvLeaveType;
        @BindView(R.id.tv_leave_count)
        AppCompatTextView tvLeaveCount;
        @BindView(R.id.tv_remaining_leave)
        AppCompatTextView tvRemainingLeave;

        SingleCardLeaveTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bind(int adapterPosition) {
            panelBackground.setBackgroundDrawable(ContextCompat.getDrawable(
                    context, backgroundResources[adapterPosition % backgroundResources.length]));
            tvLeaveType.setText(leaveTypes.get(adapterPosition).getLeaveType());
            tvLeaveCount.setText(String.valueOf(leaveTypes.get(adapterPosition).getLeaveCount()));
            // Unlike the small card, the large card follows the remaining count with a space and
            // the leave string, so 7 shows as 7 followed by that text.
            tvRemainingLeave.setText(
                    String.valueOf(leaveTypes.get(adapterPosition).getRemainingLeave()).concat(" ").concat(context.getString(R.string.leave)));
        }
    }

    /**
     * Holder for the small cards, used when the list has two or more items.
     */
    class MultipleCardLeaveTypeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_leave_type)
        AppCompatTextView tvLeaveType;
        @BindView(R.id.tv_leave_count)
        AppCompatTextView tvLeaveCount;
        @BindView(R.id.tv_remaining_leave)
        AppCompatTextView tvRemainingLeave;

        @BindView(R.id.panel_background)
        AppCompatImageView panelBackground;

        MultipleCardLeaveTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bind(int adapterPosition) {
            panelBackground.setBackgroundDrawable(ContextCompat.getDrawable(
                    context, backgroundResources[adapterPosition % backgroundResources.length]));

            tvLeaveType.setText(leaveTypes.get(adapterPosition).getLeaveType());
            tvLeaveCount.setText(String.valueOf(leaveTypes.get(adapterPosition).getLeaveCount()));
            // Shows the bare number, without the leave text that the large card appends.
            tvRemainingLeave.setText(String.valueOf(leaveTypes.get(adapterPosition).getRemainingLeave()));
        }
    }
}
