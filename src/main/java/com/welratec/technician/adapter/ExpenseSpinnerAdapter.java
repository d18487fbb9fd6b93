/*
 * Adapts ExpenseCategory objects to a spinner using the platform's simple item and dropdown
 * layouts.
 */
package com.welratec.technician.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import app.expense.ExpenseCategory;

import java.util.ArrayList;

/**
 * The expense category spinner: one row per category, showing its name. Positions match the
 * list's indexes, which AddExpenseActivity reads back.
 */
public class ExpenseSpinnerAdapter extends ArrayAdapter<ExpenseCategory> {

    public ExpenseSpinnerAdapter(Context context) {
        super(context, android.R.layout.simple_spinner_item);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * Clears and then re-adds in list order, which keeps spinner position i equal to index i of
     * items.
     */
    public void setItems(ArrayList<ExpenseCategory> items) {
        clear();
        addAll(items);
    }
}
