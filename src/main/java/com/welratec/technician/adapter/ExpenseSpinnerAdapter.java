package com.welratec.technician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.expense.ExpenseCategory;

import java.util.ArrayList;

/**
 * The expense category spinner: one row per category, showing its name. Positions match the
 * list's indexes, which AddExpenseActivity reads back.
 */
public class ExpenseSpinnerAdapter extends BaseAdapter {

    private final Context context;
    private ArrayList<ExpenseCategory> items = new ArrayList<>();

    public ExpenseSpinnerAdapter(Context context) {
        this.context = context;
    }

    public void setItems(ArrayList<ExpenseCategory> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ExpenseCategory getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindName(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindName(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bindName(int position, View convertView, ViewGroup parent, int layout) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        ((TextView) view).setText(items.get(position).getName());
        return view;
    }
}
