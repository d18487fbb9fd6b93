package app.expense;

/**
 * Immutable id and name pair: both fields are set only by the constructor and have no setters.
 */
public class ExpenseCategory {
    @l7.a_2
    @l7.c_2("id")
    private int id;
    @l7.a_2
    @l7.c_2("name")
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

}
