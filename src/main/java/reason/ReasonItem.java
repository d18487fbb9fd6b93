package reason;

import com.google.gson.annotations.SerializedName;

/**
 * A reason the server offers for an unfinished task (table reason).
 */
public class ReasonItem {
    @SerializedName("id")
    private int id;
    @SerializedName("reason")
    private String reason;

    public ReasonItem(int id, String reason) {
        this.id = id;
        this.reason = reason;
    }

    public int getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }
}
