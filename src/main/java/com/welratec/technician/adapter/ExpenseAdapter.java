/*
 * Lists expense entries, one row each with description, category and a compactly formatted amount,
 * and hands a tapped entry back to the hosting context. The hosting context must implement
 * ExpenseListener, because the constructor casts it; otherwise construction throws
 * ClassCastException. setExpenses replaces the backing list and redraws every row, and getExpense
 * reads from that same list by position.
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

import app.expense.ExpenseDetail;

import java.util.ArrayList;

import app.util.AppUtils;

public class ExpenseAdapter extends RecyclerView.Adapter<ExpenseAdapter.ViewHolder> {

    private ArrayList<ExpenseDetail> expenses;
    private final ExpenseListener listener;
    private final Context context;

    public ExpenseAdapter(Context context) {
        this.context = context;
        // Starts empty, so getItemCount returns zero before any data arrives.
        expenses = new ArrayList<>();
        listener = (ExpenseListener) context;
    }

    public void setExpenses(ArrayList<ExpenseDetail> expenses) {
        // The caller's list is stored as is, so later changes to it show only after another
        // notify.
        this.expenses = expenses;
        notifyDataSetChanged();
    }

    public ExpenseDetail getExpense(int position) {
        return expenses.get(position);
    }

    private void onExpenseClicked(ExpenseDetail expenseDetail, View view) {
        listener.onExpenseSelected(expenseDetail);
    }

    @Override
    public void onBindViewHolder(@NonNull ExpenseAdapter.ViewHolder holder, int position) {
        ExpenseDetail expense = expenses.get(position);
        holder.tvExpenseDesc.setText(expense.getDescription());
        holder.tvExpenseCategory.setText(expense.getExpenseCategory());
        // The amount goes through AppUtils.formatCompactNumber rather than being shown raw.
        holder.tvExpenseAmount.setText(AppUtils.formatCompactNumber(expense.getExpenseAmount()));
        // The listener captures this row's expense, so a tap reports the object bound here rather
        // than a position.
        holder.layExpenseList.setOnClickListener(v -> onExpenseClicked(expense, v));
    }

    @NonNull
    @Override
    public ExpenseAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.lay_expense_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return expenses.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_expense_desc)
        AppCompatTextView tvExpenseDesc;
        @BindView(R.id.tv_expense_category)
        AppCompatTextView tvExpenseCategory;
        @BindView(R.id.tv_expense_amount)
        AppCompatTextView tvExpenseAmount;
        @BindView(R.id.lay_expense_list)
        ViewGroup layExpenseList;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ExpenseListener {

        /**
         * Receives the exact ExpenseDetail instance that was bound to the tapped row.
         */
        void onExpenseSelected(ExpenseDetail expense);
    }
}
