/*
 * Base RxJava observer for API calls that reports each outcome to an ApiView. Results and errors
 * first hide the loading state, then reach the subclass's onSuccess, the view's message or error
 * display, or onNoData.
 */
package app.map;

import app.api.ApiResponse;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.json.JSONObject;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public abstract class BaseObserver<T extends ApiResponse> implements Observer<T> {

    private final ApiView view;

    protected BaseObserver(ApiView view) {
        this.view = view;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {
        // The view receives the Disposable so it can cancel the request; this happens before
        // onStart.
        view.addDisposable(d);
        onStart();
    }

    /** Called once the request is subscribed, before any result. */
    public void onStart() {

    }

    @Override
    public void onNext(T response) {
        view.hideLoading();
        if (response != null) {
            if (response.isSuccess()) {
                onSuccess(response);
            } else {
                // Unauthorized failures are shown as a plain message, and all other failures as an
                // error.
                if (response.isUnauthorized()) {
                    view.showMessage(response.getMessage());
                } else {
                    view.showError(response.getMessage());
                }
            }
        } else {
            view.onNoData();
        }
    }

    public abstract void onSuccess(T response);

    @Override
    public void onError(Throwable e) {
        view.hideLoading();
        String message;
        // Order matters: SocketTimeoutException is an IOException, so it is tested first, or it
        // would get the generic network text.
        if (e instanceof HttpException) {
            ResponseBody body = ((HttpException) e).response().errorBody();
            message = parseErrorMessage(body);
        } else if (e instanceof SocketTimeoutException) {
            message = "Request timeout with Server.";
        } else if (e instanceof IOException) {
            message = "NetworkError occurs.";
        } else {
            message = e.getMessage();
        }
        view.showError(message);
    }

    /**
     * Reads the "message" field of a JSON error body. Any failure, such as a null body, invalid
     * JSON or a missing key, returns that exception's own message instead.
     */
    private String parseErrorMessage(ResponseBody responseBody) {
        try {
            JSONObject jsonObject = new JSONObject(responseBody.string());
            return jsonObject.getString("message");
        } catch (Exception e) {
            return e.getMessage();
        }
    }
}
