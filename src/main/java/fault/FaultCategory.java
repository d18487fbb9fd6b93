/*
 * Holds an id and name pair with no setters; NamedRowDao stores and rebuilds it through the
 * getters and the constructor.
 */
package fault;

/**
 * One fault category (table fault_category), as the server sends it.
 */
public class FaultCategory {
    private int id;
    private String name;

    public FaultCategory(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() { return id; }

    public String getName() { return name; }

    /** The text a spinner row shows. */
    @Override
    public String toString() { return name; }
}
