package leave;

import com.google.gson.annotations.SerializedName;

/**
 * A leave type (table leave_type).
 */
public class LeaveType {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;

    public LeaveType(int id, String name) {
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
