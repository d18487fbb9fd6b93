package fault;

import com.google.gson.annotations.SerializedName;

/**
 * A fault category the server offers for a task (table fault_category).
 */
public class FaultCategory {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;

    public FaultCategory(int id, String name) {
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
