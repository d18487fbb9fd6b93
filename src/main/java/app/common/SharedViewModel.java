/*
 * Holds two LiveData event streams that the fragments of one activity share through this
 * ViewModel. Outside code only gets the read-only LiveData views, never the mutable ones.
 */
package app.common;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Events shared by the screens of one activity: the task list needs a refresh, the travel
 * distance changed.
 */
public class SharedViewModel extends ViewModel {
    private final MutableLiveData<Boolean> refreshEvent = new MutableLiveData<>();
    private final MutableLiveData<Boolean> distanceEvent = new MutableLiveData<>();

    public LiveData<Boolean> getRefreshEvent() {
        return refreshEvent;
    }

    public LiveData<Boolean> getDistanceEvent() {
        return distanceEvent;
    }
}
