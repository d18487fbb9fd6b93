/*
 * Turns a flat task list into header items grouped by branch id. The list can first be filtered by
 * status, and through searchGroupedTasks by a task-name substring. A LinkedHashMap keeps headers
 * in the order each branch id is first seen. Each header's company, location and contact fields
 * come from the first task in its group, with null replaced by an empty string. countTasks sums
 * the group sizes of a finished header list.
 */
package app.tasks;

import app.model.HeaderTaskItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.task.Task;

public final class TaskGrouping {
    // Groups tasks by branch id; a non-negative status first keeps only tasks with that status.
    public static final ArrayList<HeaderTaskItem> groupTasksByHeader(ArrayList<Task> taskDetails, int taskStatus) {
        ArrayList<HeaderTaskItem> headerTaskList = new ArrayList<>();
        Map<Integer, List<Task>> map;
        // Any negative status skips filtering. Zero counts as a real status and does filter.
        if (taskStatus >= 0) {
            ArrayList<Task> taskDetailsList = new ArrayList<>();
            Iterator<Task> it = taskDetails.iterator();
            while (it.hasNext()) {
                Task task = it.next();
                if (task.getTaskStatus() == taskStatus) {
                    taskDetailsList.add(task);
                }
            }
            // Insertion order drives header order. For example, tasks with branches 5, 2, 5 yield
            // a header for 5 holding two tasks, then a header for 2.
            map = new LinkedHashMap<>();
            for (Task task : taskDetailsList) {
                Integer branchId = task.getBranchId();
                List<Task> group = map.get(branchId);
                if (group == null) {
                    group = new ArrayList<>();
                    map.put(branchId, group);
                }
                // A group list is only created just before a task is added to it, so every group
                // in the map holds at least one task.
                group.add(task);
            }
        } else {
            map = new LinkedHashMap<>();
            for (Task task : taskDetails) {
                Integer branchId = task.getBranchId();
                List<Task> group = map.get(branchId);
                if (group == null) {
                    group = new ArrayList<>();
                    map.put(branchId, group);
                }
                group.add(task);
            }
        }
        for (int branchId : map.keySet()) {
            List<Task> taskList = map.get(branchId);
            if (taskList == null) {
                taskList = new ArrayList<>();
            }
            List<Task> list = map.get(branchId);
            Task first;
            String companyName;
            // Header text is read from the group's first task only, and later tasks' values are
            // ignored. get(0) always finds an element because no group is empty.
            if (list != null && (first = list.get(0)) != null) {
                companyName = first.getCompanyName();
            } else {
                companyName = null;
            }
            if (companyName == null) {
                companyName = "";
            }
            list = map.get(branchId);
            String branchName;
            if (list != null && (first = list.get(0)) != null) {
                branchName = first.getLocationName();
            } else {
                branchName = null;
            }
            if (branchName == null) {
                branchName = "";
            }
            list = map.get(branchId);
            String branchContactName;
            if (list != null && (first = list.get(0)) != null) {
                branchContactName = first.getBranchContactName();
            } else {
                branchContactName = null;
            }
            if (branchContactName == null) {
                branchContactName = "";
            }
            list = map.get(branchId);
            String branchContactNumber = null;
            if (list != null) {
                first = list.get(0);
                if (first != null) {
                    branchContactNumber = first.getBranchContactNumber();
                }
            }
            if (branchContactNumber == null) {
                branchContactNumber = "";
            }
            // The header receives the group list taken from the map, with tasks in input order.
            HeaderTaskItem headerTaskItem = new HeaderTaskItem(companyName, branchName, branchContactName, branchContactNumber, taskList);
            headerTaskList.add(headerTaskItem);
        }
        return headerTaskList;
    }

    /**
     * Keeps tasks whose name contains searchText as a case-sensitive plain substring, then groups
     * the survivors under the same status rule as groupTasksByHeader.
     */
    public static final ArrayList<HeaderTaskItem> searchGroupedTasks(ArrayList<Task> taskDetails, String searchText, int taskStatus) {
        ArrayList<Task> taskDetailsList = new ArrayList<>();
        Iterator<Task> it = taskDetails.iterator();
        while (it.hasNext()) {
            Task task = it.next();
            String taskName = task.getTaskName();
            if (taskName.contains(searchText)) {
                taskDetailsList.add(task);
            }
        }
        return groupTasksByHeader(taskDetailsList, taskStatus);
    }

    /**
     * Adds up the group sizes. An empty header list gives 0.
     */
    public static final int countTasks(ArrayList<HeaderTaskItem> headerTaskList) {
        int count = 0;
        for (HeaderTaskItem item : headerTaskList) {
            count += item.getTaskDetailList().size();
        }
        return count;
    }
}
