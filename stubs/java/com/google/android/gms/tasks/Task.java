package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Play services' Task (Play services are not served here): a task that is
 * complete when it is made, holding its result or the exception it failed with. Listeners are
 * called on the main thread, as the real task calls them.
 */
public final class Task<TResult> {
    private final TResult result;
    private Exception exception;

    public Task(TResult result) {
        this.result = result;
    }

    /** A task that failed with the given exception. */
    public static <TResult> Task<TResult> failed(Exception exception) {
        Task<TResult> task = new Task<>(null);
        task.exception = exception;
        return task;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }

    public TResult getResult() {
        if (exception != null) throw new IllegalStateException(exception);
        return result;
    }

    /** The result, or the failure rethrown when it is of the given type. */
    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        if (exceptionType.isInstance(exception)) throw exceptionType.cast(exception);
        return getResult();
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
        return this;
    }
}
