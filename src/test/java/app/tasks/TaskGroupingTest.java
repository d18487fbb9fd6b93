/*
 * Tests how TaskGrouping turns a flat task list into headers, one per company and branch, each
 * holding that branch's tasks, and how it filters them by status or by a search on the task name.
 * The day() helper builds three tasks, two of them under the same Acme/North branch. Each
 * assertion checks the number of headers, their order, and the tasks left under them once a filter
 * has been applied.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import app.model.HeaderTaskItem;
import app.task.Task;

public class TaskGroupingTest {
    /**
     * Sets only the fields the grouping reads: the name for search, the branch id and its two
     * labels for the header, and the status for the filter.
     */
    private static Task task(String name, int branchId, String company, String branch, int status) {
        Task task = new Task();
        task.setTaskName(name);
        task.setBranchId(branchId);
        task.setCompanyName(company);
        task.setLocationName(branch);
        task.setTaskStatus(status);
        return task;
    }

    /**
     * Returns a new list on every call, so each grouping call starts from the same three tasks in
     * the same order.
     */
    private static ArrayList<Task> day() {
        return new ArrayList<>(Arrays.asList(
                task("Install router", 7, "Acme", "North", 0),
                task("Repair pump", 3, "Beta", "South", 1),
                task("Inspect router", 7, "Acme", "North", 1)));
    }

    @Test
    public void groupsUnderCompanyAndBranchHeadersAndFiltersByStatus() {
        // A status of -1 keeps every task, so the two branch-7 tasks share one Acme/North header
        // and the South task gets its own, giving 2 headers and 3 tasks.
        ArrayList<HeaderTaskItem> all = TaskGrouping.groupTasksByHeader(day(), -1);
        assertEquals(2, all.size());
        assertEquals("Acme", all.get(0).getCompanyName());
        assertEquals("North", all.get(0).getBranchName());
        assertEquals(2, all.get(0).getTaskDetailList().size());
        assertEquals("South", all.get(1).getBranchName());
        assertEquals(3, TaskGrouping.countTasks(all));

        // With status 1 only "Repair pump" and "Inspect router" survive. The South header now
        // comes first, so header order follows the first task that survives the filter, not the
        // unfiltered input.
        ArrayList<HeaderTaskItem> completed = TaskGrouping.groupTasksByHeader(day(), 1);
        assertEquals(2, completed.size());
        assertEquals("Repair pump", completed.get(0).getTaskDetailList().get(0).getTaskName());
        assertEquals("Inspect router", completed.get(1).getTaskDetailList().get(0).getTaskName());
        // No task has status 2, so the result holds no headers at all rather than headers with
        // empty lists.
        assertEquals(0, TaskGrouping.groupTasksByHeader(day(), 2).size());
    }

    @Test
    public void searchMatchesTaskNamesBeforeTheStatusFilter() {
        // The search is case-sensitive and runs before the status filter: "router" finds both Acme
        // tasks, status 0 then keeps only "Install router", "Router" finds nothing, and an empty
        // query keeps all 3.
        ArrayList<HeaderTaskItem> routers = TaskGrouping.searchGroupedTasks(day(), "router", -1);
        assertEquals(1, routers.size());
        assertEquals(2, TaskGrouping.countTasks(routers));
        assertEquals(1, TaskGrouping.countTasks(TaskGrouping.searchGroupedTasks(day(), "router", 0)));
        assertEquals(0, TaskGrouping.searchGroupedTasks(day(), "Router", -1).size());
        assertEquals(3, TaskGrouping.countTasks(TaskGrouping.searchGroupedTasks(day(), "", -1)));
    }
}
