package app.auth;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.InstallationTokenResult;

/** Helper interface to get Firebase installations data. */
public interface InstallationsApi {

  /**
   * Both calls return a Task rather than a value, so callers read the result from the Task instead
   * of blocking on it.
   */
  Task<String> getId();

  /**
   * With forceRefresh true a new token is requested even if the cached one is still valid.
   */
  Task<InstallationTokenResult> fetchAuthToken(boolean forceRefresh);
}
