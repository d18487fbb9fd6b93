/*
 * Declares the category store: a live list of all rows, bulk insert, and delete everything.
 */
package app.expense;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

public interface ExpenseCategoryDao {

    LiveData<List<ExpenseCategory>> observeAll();

    void insertAll(ArrayList<ExpenseCategory> expenseCategories);

    void deleteAll();
}
