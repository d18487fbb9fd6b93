/*
 * Keeps one observable flag that starts false; setInitialized uses setValue, so it must be called
 * on the main thread.
 */
package common;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of the main screen that outlives its activity: whether the technician's settings were
 * fetched since the app started.
 */
public class MainViewModel extends ViewModel {
    private final MutableLiveData<Boolean> initialized = new MutableLiveData<>(false);

    public void setInitialized(boolean isInitialized) {
        initialized.setValue(isInitialized);
    }
}
