/*
 * Holds string constants and one static list. The list belongs to the process, not to a screen, so
 * whatever one screen adds stays visible to every other screen until something clears it.
 */
package constants;

import java.util.ArrayList;
import java.util.List;

/**
 * The broadcast actions the screens send and listen for. Receivers compare them with
 * String.matches, so the values hold no regular-expression characters.
 */
public final class Actions {
    public static final String HIDE_LOADING = "hideLoading";
    public static final String TASK_UPDATED = "taskUpdated";
    public static final String TASK_REFRESH = "taskRefresh";
    public static final String ACTION_TASK_MINIMIZED = "taskMinimized";
    public static final String ACTION_DISTANCE_CHANGED = "distanceChanged";
    public static final String ACTION_STATUS_CHANGED = "statusChanged";
    public static final String ACTION_DISTANCE_REFRESH = "distanceRefresh";

    /** Entries a screen collects while it is open; the add-device screen clears them on close. */
    public static final List<Object> entries = new ArrayList<>();

    /**
     * Private so the class is never instantiated; only its static members are used.
     */
    private Actions() {
    }
}
