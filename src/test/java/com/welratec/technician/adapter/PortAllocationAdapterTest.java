/*
 * Checks that PortAllocationAdapter keeps each port for at most one property. A spinner pick of a
 * port that another property already holds is reset to "Select" and a toast is shown. A property
 * picking its own port again is accepted, and the pending-change count grows only for accepted
 * picks. The tests make spinners fire their pick only on layout, as on a device, and then call the
 * listener by hand, so each announcement happens at a point the test chooses, including late ones
 * from a row that is being rebound.
 */
package com.welratec.technician.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import app.model.CodeLabel;
import app.model.ReportSummary;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The port sheet's rule: a port is held by one property at most. */
@RunWith(RobolectricTestRunner.class)
public class PortAllocationAdapterTest {

    /**
     * Runs before each test so every spinner created in it uses real selection behaviour.
     */
    @Before
    public void spinnersAsOnAndroid() {
        // A spinner announces a pick when it is laid out, not from inside setSelection.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void spinnersAsConfigured() {
        // Clears the property so tests in other classes get Robolectric's default spinner
        // behaviour.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * Creates a holder with a bare FrameLayout as parent and binds it to the given position, the
     * way the RecyclerView would.
     */
    private static PortAllocationAdapter.PortHolder row(PortAllocationAdapter adapter, int position) {
        PortAllocationAdapter.PortHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    /** The spinner announces its pick, as it does again each time its row is bound anew. */
    private static String pick(PortAllocationAdapter.PortHolder row, int position) {
        // With real selection on, setSelection alone never calls the listener, so the pick is
        // announced directly, with the position also passed as the id.
        row.spPort.setSelection(position);
        row.spPort.getOnItemSelectedListener().onItemSelected(row.spPort, null, position, position);
        // Returns what the spinner shows once the listener has run, so a refused pick reads as
        // "Select".
        return row.spPort.getSelectedItem().toString();
    }

    @Test
    public void aPropertyKeepsItsOwnPortAndAnotherIsRefusedIt() {
        PortAllocationAdapter adapter = new PortAllocationAdapter(RuntimeEnvironment.getApplication(), false);
        // Index 0 is the "Select" entry; the two real ports are at 1 and 2.
        ArrayList<CodeLabel> ports = new ArrayList<>(Arrays.asList(new CodeLabel(0, "Select"),
                new CodeLabel(1, "DIN1"), new CodeLabel(2, "DIN2")));
        // Both properties get the same port list, so they compete for DIN1 and DIN2.
        adapter.setProperties(new ArrayList<>(Arrays.asList(
                new ReportSummary(false, "", 71, "Ignition", "Digital", ports, ""),
                new ReportSummary(false, "", 72, "Door", "Digital", ports, ""))));
        PortAllocationAdapter.PortHolder ignition = row(adapter, 0);
        PortAllocationAdapter.PortHolder door = row(adapter, 1);

        assertEquals("DIN2", pick(ignition, 2));
        // The same property announcing DIN2 again is not treated as a clash, so no toast is shown.
        assertEquals("announced again", "DIN2", pick(ignition, 2));
        assertEquals(0, ShadowToast.shownToastCount());

        // Door asks for DIN2, which Ignition holds. The spinner is reset to "Select", a toast is
        // shown, and the pending count stays at 1.
        assertEquals("Select", pick(door, 2));
        assertEquals("This port already selected", ShadowToast.getTextOfLatestToast());
        assertEquals("the refused pick is not kept", 1, adapter.countPendingChanges());
        // DIN1 is free, so Door's pick is kept and the count reaches 2.
        assertEquals("DIN1", pick(door, 1));
        assertEquals(2, adapter.countPendingChanges());
    }

    /**
     * Builds new ReportSummary and CodeLabel objects on every call, so a second setProperties
     * receives a list with equal values but different objects.
     */
    private static ArrayList<ReportSummary> ignitionOnly() {
        return new ArrayList<>(Arrays.asList(new ReportSummary(false, "", 71, "Ignition", "Digital",
                new ArrayList<>(Arrays.asList(new CodeLabel(0, "Select"), new CodeLabel(1, "DIN1"))), "")));
    }

    /** A ticked row scrolled off and back is bound anew and shows, and keeps, its pick. */
    @Test
    public void aRowBoundAnewKeepsItsTickAndPick() {
        PortAllocationAdapter adapter = new PortAllocationAdapter(RuntimeEnvironment.getApplication(), false);
        adapter.setProperties(ignitionOnly());
        PortAllocationAdapter.PortHolder ignition = row(adapter, 0);
        // Ticks the property first; the assertions below expect a ticked row's spinner to be
        // enabled.
        ignition.chProperty.performClick();
        pick(ignition, 1);

        // Rebinding the same holder, as after scrolling back, must restore both the tick and the
        // pick from the adapter's state.
        adapter.onBindViewHolder(ignition, 0);
        // Re-announcing the restored position must not count as a second change.
        assertEquals("DIN1", pick(ignition, ignition.spPort.getSelectedItemPosition()));
        assertTrue(ignition.chProperty.isChecked());
        assertTrue(ignition.spPort.isEnabled());
        assertEquals(1, adapter.countPendingChanges());

        // The ports reloaded, as a second port load does, and the old row's pick announced late.
        adapter.setProperties(ignitionOnly());
        pick(ignition, 1);
        adapter.onBindViewHolder(ignition, 0);
        assertEquals("DIN1", ignition.spPort.getSelectedItem().toString());
    }
}
