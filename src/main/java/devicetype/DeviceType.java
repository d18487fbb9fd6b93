package devicetype;

import com.google.gson.annotations.SerializedName;

/**
 * A device type the server offers for a task (table device_item): its value and name.
 */
public class DeviceType {
    @SerializedName("value")
    private int value;
    @SerializedName("name")
    private String name;

    public DeviceType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
