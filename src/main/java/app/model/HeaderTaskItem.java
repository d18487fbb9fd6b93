/*
 * Groups a company and branch, the branch contact's name and number, and a list of tasks as a
 * value object whose equals, hashCode and toString cover all five fields. The no-argument
 * constructor passes mask 31 to the mask constructor. Since 31 is 1+2+4+8+16, every bit is set,
 * giving four empty strings and a new empty ArrayList. That constructor then delegates to the
 * checking constructor, so any null that reaches it throws.
 */
package app.model;

import app.task.Task;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

final public class HeaderTaskItem
{
  private String companyName;
  private String branchName;
  private String branchContactName;
  private String branchContactNumber;
  private List<? extends Task> taskDetailList;

  public HeaderTaskItem()
  {
    this(null, null, null, null, null, 31, null);
  }

  // Each bit set in defaultsMask replaces the matching argument with its default value.
  public HeaderTaskItem(String companyName, String branchName, String branchContactName, String branchContactNumber, List taskDetailList, int defaultsMask, DefaultConstructorMarker marker)
  {
    // Example: mask 5 sets bits 1 and 4, so companyName and branchContactName become empty, while
    // the other three arguments pass through unchanged and are still null-checked.
    this((defaultsMask & 1) != 0 ? "" : companyName,
        (defaultsMask & 2) != 0 ? "" : branchName,
        (defaultsMask & 4) != 0 ? "" : branchContactName,
        (defaultsMask & 8) != 0 ? "" : branchContactNumber,
        (defaultsMask & 16) != 0 ? new ArrayList() : taskDetailList);
  }

  public HeaderTaskItem(String companyName, String branchName, String branchContactName, String branchContactNumber, List<? extends Task> taskDetailList)
  {
    // These checks throw on any null argument, so every field is non-null after construction;
    // hashCode depends on that.
    Intrinsics.checkNotNullParameter(companyName, "companyName");
    Intrinsics.checkNotNullParameter(branchName, "branchName");
    Intrinsics.checkNotNullParameter(branchContactName, "branchContactName");
    Intrinsics.checkNotNullParameter(branchContactNumber, "branchContactNumber");
    Intrinsics.checkNotNullParameter(taskDetailList, "taskDetailList");
    this.companyName = companyName;
    this.branchName = branchName;
    this.branchContactName = branchContactName;
    this.branchContactNumber = branchContactNumber;
    this.taskDetailList = taskDetailList;
  }

  public final String getBranchContactName()
  {
    return this.branchContactName;
  }

  public final String getBranchContactNumber()
  {
    return this.branchContactNumber;
  }

  public final String getBranchName()
  {
    return this.branchName;
  }

  public final String getCompanyName()
  {
    return this.companyName;
  }

  /**
   * Returns the stored list itself, cast without copying, so changes made through it also change
   * equals and hashCode.
   */
  public final List<Task> getTaskDetailList()
  {
    return (List<Task>) this.taskDetailList;
  }

  @Override
  public boolean equals(Object other)
  {
    boolean result;
    if (this == other) {
      result = true;
    } else if (!(other instanceof HeaderTaskItem)) {
      result = false;
    } else {
      HeaderTaskItem item = (HeaderTaskItem)other;
      // Intrinsics.areEqual is a null-tolerant equals. Lists compare element by element in order.
      if (!Intrinsics.areEqual(this.companyName, item.companyName)) {
        result = false;
      } else if (!Intrinsics.areEqual(this.branchName, item.branchName)) {
        result = false;
      } else if (!Intrinsics.areEqual(this.branchContactName, item.branchContactName)) {
        result = false;
      } else if (!Intrinsics.areEqual(this.branchContactNumber, item.branchContactNumber)) {
        result = false;
      } else if (!Intrinsics.areEqual(this.taskDetailList, item.taskDetailList)) {
        result = false;
      } else {
        result = true;
      }
    }

    return result;
  }

  @Override
  public int hashCode()
  {
    // Folds the fields with multiplier 31 in the same order equals checks them, so equal items
    // give equal hashes.
    return (((companyName.hashCode() * 31 + branchName.hashCode()) * 31
        + branchContactName.hashCode()) * 31 + branchContactNumber.hashCode()) * 31 + taskDetailList.hashCode();
  }

  @Override
  public String toString()
  {
    return "HeaderTaskItem(companyName=" + this.companyName + ", branchName=" + this.branchName + ", branchContactName=" + this.branchContactName + ", branchContactNumber=" + this.branchContactNumber + ", taskDetailList=" + this.taskDetailList + ")";
  }
}
