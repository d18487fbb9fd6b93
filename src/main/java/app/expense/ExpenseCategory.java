/*
 * Holds one expense category as an id and name pair; Gson reads and writes both fields under the
 * same JSON keys, and toString gives only the name.
 */
package app.expense;

public class ExpenseCategory {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("id")
    private int id;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("name")
    private String name;

    public ExpenseCategory(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The text a spinner row shows. */
    @Override
    public String toString() {
        return name;
    }

}
