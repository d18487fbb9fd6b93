/*
 * Holds one value and name pair; the value doubles as the id, so getValue and getId always agree.
 */
package devicetype;

/**
 * One device type (table device_item), as the server sends it.
 */
public class DeviceType {
    private int value;
    private String name;

    public DeviceType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() { return value; }

    /** The started-task screen reads the value as the type's id. */
    public int getId() { return value; }

    public String getName() { return name; }

    /** The text a spinner row shows. */
    @Override
    public String toString() { return name; }
}
