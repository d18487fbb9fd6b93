/*
 * Drives TaskListActivity over a window of one hour either side of now, with four saved tasks.
 * Three fall inside the window across two branches, and the fourth is 72 hours earlier. The tests
 * check the branch grouping, the status filter, the search in the options menu and the dialling
 * from a branch's contact pop-up. laidOut measures and lays out a RecyclerView by hand, so its
 * rows exist as child views that the tests can click.
 */
package com.welratec.technician.ui.activity.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.stgmobile.stgtechnicien.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.task.Task;

@RunWith(RobolectricTestRunner.class)
public class TaskListActivityTest extends TaskScreenCase {
    /**
     * One hour in milliseconds.
     */
    private static final long HOUR = 3_600_000L;

    /** As TaskFragment opens it: the day's tasks of this technician, all statuses. */
    private TaskListActivity open() throws Exception {
        long now = System.currentTimeMillis();
        // Tasks 101 and 102 are in branch 1 (statuses 0 and 1), 103 in branch 2 (status 3). Task
        // 104 is also in branch 2, but its time is 72 hours back, outside the window. So three
        // tasks show, in two groups.
        save(task(101, 0, 1, now), task(102, 1, 1, now), task(103, 3, 2, now), task(104, 2, 2, now - 72 * HOUR));
        Intent intent = new Intent(app, TaskListActivity.class)
                .putExtra("starttime", now - HOUR).putExtra("endtime", now + HOUR)
                .putExtra("dayTitle", "Today").putExtra("taskStatus", -1);
        TaskListActivity screen = Robolectric.buildActivity(TaskListActivity.class, intent).setup().get();
        // The count reaching "3" means the load has finished and task 104 was left out.
        until(() -> "3".equals(text(screen, R.id.tv_total_task_count)));
        return screen;
    }

    private static String text(TaskListActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static RecyclerView laidOut(RecyclerView list) {
        // Exactly 1080 wide and at most 1920 tall; the layout then uses the measured height, so
        // getChildAt returns the attached rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** Tasks of the window grouped by branch; the status filter narrows them; a row opens its summary. */
    @Test
    public void theWindowsTasksGroupByBranchFilterByStatusAndOpenTheirSummary() throws Exception {
        TaskListActivity screen = open();
        RecyclerView groups = laidOut(screen.findViewById(R.id.rv_upcoming_task));
        // One group per branch: branches 1 and 2.
        assertEquals(2, groups.getAdapter().getItemCount());

        // Only task 103 has status 3, so the count drops to 1 and the title changes to the
        // partial-completed label.
        screen.findViewById(R.id.tv_partial_completed).performClick();
        assertEquals("1", text(screen, R.id.tv_total_task_count));
        assertEquals(screen.getString(R.string.partial_completed), text(screen, R.id.tv_task_title));

        // Laid out again because the filter replaced the adapter's data; the first group is now
        // branch 2, holding task 103.
        laidOut(groups);
        RecyclerView rows = laidOut(groups.getChildAt(0).findViewById(R.id.rvTaskDetailList));
        rows.getChildAt(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TaskSummaryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(103, ((Task) next.getSerializableExtra("taskData")).getTaskId());
    }

    /** The menu's search keeps the tasks whose name holds the query. */
    @Test
    public void theSearchKeepsTasksWhoseNameHoldsTheQuery() throws Exception {
        TaskListActivity screen = open();
        shadowOf(screen).clickMenuItem(R.id.search);
        SearchView search = (SearchView) shadowOf(screen).getOptionsMenu().findItem(R.id.search).getActionView();
        // "check 102" is a substring of the name "Pump check 102" and of no other task's name, so
        // one task remains. The false flag means the query is not submitted.
        search.setQuery("check 102", false);
        assertEquals("1", text(screen, R.id.tv_total_task_count));
    }

    /** The branch's contact pop-up dials its number. */
    @Test
    public void theContactPopupDialsTheBranchNumber() throws Exception {
        TaskListActivity screen = open();
        RecyclerView groups = laidOut(screen.findViewById(R.id.rv_upcoming_task));
        // The first group is branch 1, so the pop-up shows "Manager 1", and the number is "98765"
        // + 1 = "987651".
        groups.getChildAt(0).findViewById(R.id.constraint).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        TextView contact = popup.getContentView().findViewById(R.id.tv_contact_person);
        assertEquals("Manager 1", contact.getText().toString());

        contact.performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:987651"), dial.getData());
    }
}
