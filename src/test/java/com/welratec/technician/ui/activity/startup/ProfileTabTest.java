/*
 * Opens the profile tab, tab 4 of MainActivity, for a logged-in technician and checks its leave
 * counts and balances, the screens its rows start and its settings dialogs. Setup waits for the
 * server's settings load, selects the tab and then drains every started intent. Each test
 * therefore reads only the intents its own clicks start. Clicks in a row are separated by idle(),
 * because the click debounce is lifted only by a task on the main looper; the same idle runs after
 * each test.
 */
package com.welratec.technician.ui.activity.startup;

import static com.welratec.technician.ui.activity.startup.StartupTest.nextStarted;
import static com.welratec.technician.ui.activity.startup.StartupTest.loggedIn;
import static com.welratec.technician.ui.activity.startup.StartupTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ServerCase;
import app.map.MapProvider;
import app.prefs.Preferences;

import com.google.android.material.tabs.TabLayout;
import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.extra.BaseApplication;
import com.welratec.technician.ui.activity.holiday.HolidayListActivity;
import com.welratec.technician.ui.activity.leave.AddLeaveActivity;
import com.welratec.technician.ui.activity.leave.LeaveListActivity;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile tab: leave counts and balances, the screens it opens, and the settings: language, map provider, log out and disconnect. */
public class ProfileTabTest extends ServerCase {
    private Preferences prefs;
    private MainActivity main;

    @Before
    public void openProfile() throws Exception {
        prefs = loggedIn(app, server.url());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // mapType 1 shows that the start-of-day settings load is done before the tab is selected.
        waitFor(() -> prefs.getInt("mapType") == 1);
        ((TabLayout) main.findViewById(R.id.bottom_tab_layout)).getTabAt(4).select();
        // The logout row exists once the profile screen's view is created.
        waitFor(() -> main.findViewById(R.id.viewLogout) != null);
        while (nextStartedOrNull() != null) ;
    }

    /** Lets ButterKnife's click debouncing re-enable clicks before the next test. */
    @After
    public void idle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    Intent nextStartedOrNull() {
        // Returns null once no started intent remains.
        return org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
    }

    void confirm(int viewId) throws Exception {
        // Opens the confirmation dialog, then presses its positive button.
        main.findViewById(viewId).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Opens a choice dialog, picks the radio row at the position and saves. */
    void choose(int openViewId, int listId, int position, int saveId) {
        main.findViewById(openViewId).performClick();
        Dialog dialog = null;
        // The last showing dialog that holds the list is used; if none does, dialog stays null and
        // the next line fails.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(listId) != null) dialog = shown;
        }
        RecyclerView list = dialog.findViewById(listId);
        // Measuring and laying out create the rows, so getChildAt(position) returns a bound row;
        // the language and map lists share the row id rb_language.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        ((RadioButton) list.getChildAt(position).findViewById(R.id.rb_language)).performClick();
        dialog.findViewById(saveId).performClick();
    }

    @Test
    public void leaveCountsAndBalancesFromTheServerOpenTheirScreens() throws Exception {
        // The tab's leave sync brings the server's pending leaves, 401 casual and 402 sick, and the two balances.
        TextView pending = main.findViewById(R.id.tv_pending_count);
        RecyclerView balances = main.findViewById(R.id.rv_leave_type);
        // Waits for both counts: the pending number from the leave sync and the two balance rows.
        waitFor(() -> "2".equals(pending.getText().toString()) && balances.getAdapter().getItemCount() == 2);

        main.findViewById(R.id.panel_pending).performClick();
        Intent list = nextStarted(main);
        assertEquals(LeaveListActivity.class.getName(), list.getComponent().getClassName());
        // Pending is category 0; the default of 9 makes a missing extra fail the check.
        assertEquals(0, list.getIntExtra("leaveCategory", 9));
        RecyclerView rows = Robolectric.buildActivity(LeaveListActivity.class, list).setup().get().findViewById(R.id.rv_leave_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        Set<String> types = new HashSet<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            types.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_leave_type)).getText().toString());
        }
        // Rows are compared as a set, so their order does not matter.
        assertEquals(Set.of(app.getString(R.string.casual_leave), app.getString(R.string.sick_leave)), types);
        idle();
        main.findViewById(R.id.panel_approved).performClick();
        // With no approved leave, the panel shows a toast and starts nothing.
        assertEquals(app.getString(R.string.no_approved_leave_available), ShadowToast.getTextOfLatestToast());
        assertNull(nextStartedOrNull());

        idle();
        main.findViewById(R.id.iv_add_leave).performClick();
        assertEquals(AddLeaveActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        idle();
        main.findViewById(R.id.viewHolidays).performClick();
        assertEquals(HolidayListActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        idle();
        main.findViewById(R.id.viewPrivacyPolicy).performClick();
        assertEquals(Intent.ACTION_VIEW, nextStarted(main).getAction());
        idle();
        // The link text at the row's end opens it too.
        main.findViewById(R.id.tv_privacy_policy).performClick();
        assertEquals(Intent.ACTION_VIEW, nextStarted(main).getAction());
    }

    @Test
    public void logOutAsksTheServerAndReturnsToLogin() throws Exception {
        confirm(R.id.viewLogout);

        Intent login = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Logging out clears the login flag but keeps the activation.
        assertFalse(prefs.getBoolean("isUserLogin"));
        assertTrue(prefs.hasActivation());
    }

    @Test
    public void disconnectClearsEverythingAndReturnsToActivation() throws Exception {
        confirm(R.id.viewDisconnect);

        assertEquals(Activation.class.getName(), nextStarted(main).getComponent().getClassName());
        // Disconnecting clears the activation and the stored server address.
        assertFalse(prefs.hasActivation());
        assertEquals("", prefs.getString("baseUrl"));
    }

    @Test
    public void mapTypeSwitchSetsTheProvider() throws Exception {
        // Row 1 is OpenStreetMap: mapType 2 and the OSM provider.
        choose(R.id.viewMap, R.id.rvMapType, 1, R.id.btnMapTypeSave);

        assertEquals(2, prefs.getInt("mapType"));
        assertEquals("OpenStreetMap", prefs.getString("mapTypeName"));
        assertEquals(MapProvider.MAP_PROVIDER_OSM, BaseApplication.instance.getMapProvider());
    }

    @Test
    public void languageSwitchRestartsInTheChosenLanguage() throws Exception {
        choose(R.id.view_language, R.id.rv_language_list, 1, R.id.btn_language_dialog_save);

        // Row 1 stores the language code iw.
        assertEquals("iw", prefs.getString("appLanguage"));
        Intent restart = nextStarted(main);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The screen finishes and starts a new MainActivity with the restart intent.
        assertTrue(main.isFinishing());
        idle();
        // The restarted screen is built from that intent to check that its texts are in the chosen
        // language.
        main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        TabLayout tabs = main.findViewById(R.id.bottom_tab_layout);
        tabs.getTabAt(4).select();
        waitFor(() -> main.findViewById(R.id.viewLogout) != null);
        // The toolbar titles and the task tab label are now the strings of the chosen language.
        assertEquals("פרופיל", ((TextView) main.findViewById(R.id.tv_toolbar_title)).getText().toString());
        tabs.getTabAt(0).select();
        waitFor(() -> main.findViewById(R.id.barChart) != null);
        assertEquals("השבוע", ((TextView) main.findViewById(R.id.tv_toolbar_title)).getText().toString());
        assertEquals("משימה", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_tab_title)).getText().toString());
    }
}
