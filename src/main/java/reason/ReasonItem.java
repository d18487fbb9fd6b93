/*
 * Plain holder for one reason row. The id and reason come through the constructor and the
 * description through its setter, and toString returns the reason text, which is null when the
 * row's reason column is NULL.
 */
package reason;

/**
 * One reason a task is left incomplete (table reason), as the server sends it.
 */
public class ReasonItem {
    private int id;
    private String reason;
    private String description;

    public ReasonItem(int id, String reason) {
        this.id = id;
        this.reason = reason;
    }

    public int getId() { return id; }

    public String getReason() { return reason; }

    /** The text a spinner row shows. */
    @Override
    public String toString() { return reason; }

    public String getDescription() { return description; }

    public void setDescription(String description) { this.description = description; }
}
