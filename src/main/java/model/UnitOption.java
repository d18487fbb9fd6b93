/*
 * Immutable pair; a spinner shows the name through toString, while getValue gives what is sent.
 */
package model;

/**
 * One unit choice: the value sent to the server and the name shown.
 */
public class UnitOption {
    private final String value;
    private final String name;

    public UnitOption(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name;
    }
}
