/*
 * Carries one expense record between JSON, the local expense_detail table and callers through
 * plain getters and setters, with no checks on any value. Eight annotated fields map to snake_case
 * JSON keys. The two unannotated flags are local state that the store's queries combine with the
 * sign of taskExpenseId to pick rows. Implementing Serializable lets a record pass through Java
 * serialization.
 */
package app.expense;

import java.io.Serializable;

public class ExpenseDetail implements Serializable {
    /**
     * The store finds and rewrites rows by this id. getUnsyncedDetails selects negative values and
     * getEditedFromMobile selects positive ones, so zero falls in neither.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("task_expense_id")
    private int taskExpenseId;
    /**
     * Starts as an empty string rather than null. A row read back with NULL here replaces it with
     * null, because the setter runs after construction.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("mobile_expense_id")
    private String mobileExpenseId = "";
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("technician_id")
    private int technicianId;
    /**
     * Kept as a double and stored with bindDouble, so decimal amounts carry binary rounding and
     * nothing here rounds them.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("expense_amount")
    private double expenseAmount;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("expense_category")
    private String expenseCategory;
    /**
     * Compared as a plain number in the date-range query, so every record must use the same unit
     * and epoch for range results to hold.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("expense_date")
    private long expenseDate;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("description")
    private String description;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("expense_category_id")
    private int expenseCategoryId;
    private boolean editFromMobile;
    private boolean sync;

    public String getDescription() {
        return description;
    }

    public int getTechnicianId() {
        return technicianId;
    }

    public double getExpenseAmount() {
        return expenseAmount;
    }

    public String getExpenseCategory() {
        return expenseCategory;
    }

    public int getExpenseCategoryId() {
        return expenseCategoryId;
    }

    public long getExpenseDate() {
        return expenseDate;
    }

    public String getMobileExpenseId() {
        return mobileExpenseId;
    }

    public int getTaskExpenseId() {
        return taskExpenseId;
    }

    public boolean isEditFromMobile() {
        return editFromMobile;
    }

    public boolean isSync() {
        return sync;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTechnicianId(int technicianId) {
        this.technicianId = technicianId;
    }

    public void setExpenseAmount(double expenseAmount) {
        this.expenseAmount = expenseAmount;
    }

    public void setExpenseCategory(String expenseCategory) {
        this.expenseCategory = expenseCategory;
    }

    public void setExpenseCategoryId(int expenseCategoryId) {
        this.expenseCategoryId = expenseCategoryId;
    }

    public void setExpenseDate(long expenseDate) {
        this.expenseDate = expenseDate;
    }

    public void setEditFromMobile(boolean editFromMobile) {
        this.editFromMobile = editFromMobile;
    }

    public void setMobileExpenseId(String mobileExpenseId) {
        this.mobileExpenseId = mobileExpenseId;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }

    public void setTaskExpenseId(int taskExpenseId) {
        this.taskExpenseId = taskExpenseId;
    }

}
