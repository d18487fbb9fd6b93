package v9;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** Adapter: io.reactivex.schedulers.Schedulers under its shortened name. */
public final class a_2 {
    private a_2() {
    }

    /** Schedulers.io() */
    public static Scheduler b() {
        return Schedulers.io();
    }
}
