package w0;

/**
 * Stand-in for room-rxjava2's EmptyResultSetException (not served): a query that a Single wraps
 * found no row.
 */
public class i_2 extends RuntimeException {
    public i_2(String message) {
        super(message);
    }
}
