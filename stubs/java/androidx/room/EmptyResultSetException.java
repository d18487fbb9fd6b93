package androidx.room;

/**
 * Stand-in for room-rxjava2's EmptyResultSetException (room-rxjava2 is not served): a query that a
 * Single wraps found no row.
 */
public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
