/*
 * Holds an id and name pair with no setters; LeaveTypeDaoImpl keys leave_type on the id.
 */
package leave;

/**
 * One kind of leave (table leave_type).
 */
public class LeaveType {
    private int id;
    private String name;

    public LeaveType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() { return id; }

    public String getName() { return name; }

    /** The text a spinner row shows. */
    @Override
    public String toString() { return name; }
}
