/*
 * Callbacks that request observers use to report results, errors and subscriptions.
 */
package app.map;

import io.reactivex.disposables.Disposable;

public interface ApiView {

    void showError(String error);

    void showMessage(String message);

    void hideLoading();

    void onNoData();

    void addDisposable(Disposable d);
}
