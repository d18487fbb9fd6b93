package app.map;

import g9.b_2;

/**
 * Screen-side callbacks through which BaseObserver reports request state.
 */
public interface ApiView {

    void showError(String error);

    void showMessage(String message);

    void hideLoading();

    void onNoData();

    void addDisposable(b_2 d);
}
