package a4;

import com.google.android.gms.common.ConnectionResult;

/** Adapter: Google Play services' ConnectionResult under its shortened name (DashboardFragment). */
public final class b_2 extends ConnectionResult {
}
