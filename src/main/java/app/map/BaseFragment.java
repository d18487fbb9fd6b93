/*
 * Gives each fragment the same helpers as BaseActivity by forwarding every call to its host
 * activity. The host must be a BaseActivity. Every method needs the fragment to be attached:
 * getActivity() is null before attach and after detach, and the cast fails for any other kind of
 * host.
 */
package app.map;

import androidx.fragment.app.Fragment;

import com.welratec.technician.roomdatabase.AppDatabase;

import app.api.ApiService;
import app.prefs.Preferences;
import app.util.AppUtils;
import io.reactivex.disposables.Disposable;

/**
 * What every tab of the main screen shares; each member hands on to the hosting BaseActivity.
 */
public abstract class BaseFragment extends Fragment implements ApiView {

    public BaseActivity getBaseActivity() {
        // Cast without a check, so a host that is not a BaseActivity throws ClassCastException,
        // and a detached fragment gets null.
        return (BaseActivity) getActivity();
    }

    public Preferences getDataHelper() {
        return getBaseActivity().getDataHelper();
    }

    public Preferences getPreferences() {
        return getDataHelper();
    }

    public ApiService getApiService() {
        return getBaseActivity().getApiService();
    }

    public AppDatabase getDatabase() {
        return getBaseActivity().getDatabase();
    }

    public AppUtils getSessionManager() {
        return getBaseActivity().getSessionManager();
    }

    public boolean isNetworkAvailable() {
        return getBaseActivity().isNetworkAvailable();
    }

    public void showProgress() {
        getBaseActivity().showProgress();
    }

    @Override
    public void hideLoading() {
        getBaseActivity().hideLoading();
    }

    public void showToast(String message) {
        getBaseActivity().showShortToast(message);
    }

    @Override
    public void showMessage(String message) {
        getBaseActivity().showMessage(message);
    }

    @Override
    public void showError(String error) {
        getBaseActivity().showError(error);
    }

    @Override
    public void onNoData() {
        getBaseActivity().onNoData();
    }

    @Override
    public void addDisposable(Disposable d) {
        // Subscriptions go into the activity's container, so they end with the activity rather
        // than with this fragment's view.
        getBaseActivity().addDisposable(d);
    }

    public void clearLocalData() {
        getBaseActivity().clearLocalData();
    }

    /** Rebuilds this tab's view, so it reads its data again. */
    public void refresh() {
        // Two separate commitNow calls let the detach finish, destroying the view, before the
        // attach runs and creates the view again.
        getParentFragmentManager().beginTransaction().detach(this).commitNow();
        getParentFragmentManager().beginTransaction().attach(this).commitNow();
    }
}
