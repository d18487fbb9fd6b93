/*
 * Binds the task-in-progress screen to its activity. The constructor resolves each required view
 * from the given root by layout id and stores it in an activity field. It also wires eleven
 * clickable views so that a tap calls the activity's single onClick with the tapped view. Text
 * fields, spinners, radio groups and constraint Groups are only stored here and get no listeners.
 * unbind nulls every field the constructor set, detaches every listener and throws if it runs a
 * second time.
 */
package com.welratec.technician.ui.activity.task;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stgmobile.stgtechnicien.R;

public class TaskStartedActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is what the repeat-call check below relies on.
   */
  private TaskStartedActivity target;

  /**
   * These eleven fields keep the clickable views so unbind can detach their listeners. Several of
   * them, such as the save button, the dialog buttons and the image panels, have no activity
   * field, so these are their only references.
   */
  private View viewTaskPausePlay;

  private View viewAddObject;

  private View viewSignature;

  private View viewObjectSignature;

  private View viewSaveTask;

  private View viewDialogDone;

  private View viewDialogCancel;

  private View viewImage;

  private View viewImageAfterResolution;

  private View viewObjectImage;

  private View viewObjectImageAfterResolution;

  /**
   * Each findRequiredViewAsType throws IllegalStateException, naming the field, if the id is
   * absent or the view has another type. A new field therefore needs a matching view in the
   * layout, or the screen fails as soon as it binds.
   */
  public TaskStartedActivity_ViewBinding(final TaskStartedActivity target, View source) {
    this.target = target;

    View view;
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", AppCompatTextView.class);
    target.tvSeconds = Utils.findRequiredViewAsType(source, R.id.tv_seconds, "field 'tvSeconds'", AppCompatTextView.class);
    target.tvMinutes = Utils.findRequiredViewAsType(source, R.id.tv_minutes, "field 'tvMinutes'", AppCompatTextView.class);
    target.tvHours = Utils.findRequiredViewAsType(source, R.id.tv_hours, "field 'tvHours'", AppCompatTextView.class);
    // A view that is both a field and a click target is found once untyped, then cast for the
    // field and reused for the listener, so both hold the same instance.
    view = Utils.findRequiredView(source, R.id.btn_task_pause_play, "field 'btnTaskPausePlay' and method 'onClick'");
    target.btnTaskPausePlay = Utils.castView(view, R.id.btn_task_pause_play, "field 'btnTaskPausePlay'", AppCompatImageButton.class);
    viewTaskPausePlay = view;
    // The debouncing listener lets one tap through and ignores further taps until the main thread
    // re-enables clicks, so a fast double tap on pause/play reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.panelTaskCompleted = Utils.findRequiredViewAsType(source, R.id.panel_task_completed, "field 'panelTaskCompleted'", ViewGroup.class);
    target.tvImageCount = Utils.findRequiredViewAsType(source, R.id.tv_image_count, "field 'tvImageCount'", AppCompatTextView.class);
    // Layout ids do not always match field names: tv_image_count1 fills the after-resolution
    // count, and object_tv_image_count1 fills the object's after-resolution count.
    target.tvImageCountAfterResolution = Utils.findRequiredViewAsType(source, R.id.tv_image_count1, "field 'tvImageCountAfterResolution'", AppCompatTextView.class);
    target.tvObjectBeforeImageCount = Utils.findRequiredViewAsType(source, R.id.object_tv_image_count, "field 'tvObjectBeforeImageCount'", AppCompatTextView.class);
    target.tvObjectImageCountAfterResolution = Utils.findRequiredViewAsType(source, R.id.object_tv_image_count1, "field 'tvObjectImageCountAfterResolution'", AppCompatTextView.class);
    target.spReason = Utils.findRequiredViewAsType(source, R.id.sp_Reason, "field 'spReason'", AppCompatSpinner.class);
    target.layTaskStarted = Utils.findRequiredViewAsType(source, R.id.lay_task_started, "field 'layTaskStarted'", ViewGroup.class);
    target.bgTaskCompleteImg = Utils.findRequiredViewAsType(source, R.id.bg_task_complete_img, "field 'bgTaskCompleteImg'", ImageView.class);
    target.etTaskName = Utils.findRequiredViewAsType(source, R.id.et_task_name, "field 'etTaskName'", AppCompatEditText.class);
    target.etTaskCategory = Utils.findRequiredViewAsType(source, R.id.et_task_category, "field 'etTaskCategory'", AppCompatEditText.class);
    target.etReasonDescription = Utils.findRequiredViewAsType(source, R.id.etReasonDescription, "field 'etReasonDescription'", AppCompatEditText.class);
    target.etObject = Utils.findRequiredViewAsType(source, R.id.et_object, "field 'etObject'", AppCompatEditText.class);
    target.spinnerFault = Utils.findRequiredViewAsType(source, R.id.spinner_fault, "field 'spinnerFault'", Spinner.class);
    target.spinnerDeviceType = Utils.findRequiredViewAsType(source, R.id.spinner_device_type, "field 'spinnerDeviceType'", Spinner.class);
    target.etImei = Utils.findRequiredViewAsType(source, R.id.et_imei, "field 'etImei'", AppCompatEditText.class);
    target.etSimProvider = Utils.findRequiredViewAsType(source, R.id.et_sim_provider, "field 'etSimProvider'", AppCompatEditText.class);
    target.etSimNo = Utils.findRequiredViewAsType(source, R.id.et_sim_no, "field 'etSimNo'", AppCompatEditText.class);
    target.etResolution = Utils.findRequiredViewAsType(source, R.id.et_resolution, "field 'etResolution'", AppCompatEditText.class);
    target.etAuthPerson = Utils.findRequiredViewAsType(source, R.id.et_auth_person, "field 'etAuthPerson'", AppCompatEditText.class);
    target.etObjectAuthPerson = Utils.findRequiredViewAsType(source, R.id.etObjectAuthPerson, "field 'etObjectAuthPerson'", AppCompatEditText.class);
    // deviceType and sim are constraint Groups, which set the visibility of the views they
    // reference all together.
    target.deviceType = Utils.findRequiredViewAsType(source, R.id.deviceType, "field 'deviceType'", Group.class);
    target.sim = Utils.findRequiredViewAsType(source, R.id.sim, "field 'sim'", Group.class);
    // iv_arrow22 fills the object icon and relativeLayout3 fills the maintenance panel, so
    // renaming either id in the layout must be mirrored here.
    target.ivObjectIcon = Utils.findRequiredViewAsType(source, R.id.iv_arrow22, "field 'ivObjectIcon'", AppCompatImageView.class);
    target.panelMaintenanceTask = Utils.findRequiredViewAsType(source, R.id.relativeLayout3, "field 'panelMaintenanceTask'", RelativeLayout.class);
    target.addObjectPanel = Utils.findRequiredViewAsType(source, R.id.addObjectPanel, "field 'addObjectPanel'", ConstraintLayout.class);
    target.rgTaskStatus = Utils.findRequiredViewAsType(source, R.id.rgTaskStatus, "field 'rgTaskStatus'", RadioGroup.class);
    target.rgObjectTaskStatus = Utils.findRequiredViewAsType(source, R.id.rgObjectTaskStatus, "field 'rgObjectTaskStatus'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tvAddObject, "field 'tvAddObject' and method 'onClick'");
    target.tvAddObject = Utils.castView(view, R.id.tvAddObject, "field 'tvAddObject'", AppCompatTextView.class);
    viewAddObject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.panel_signature, "field 'panelSignature' and method 'onClick'");
    // Both signature panels are stored as plain View with no cast, so any view type at these ids
    // is accepted.
    target.panelSignature = view;
    viewSignature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.panelObjectSignature, "field 'panelObjectSignature' and method 'onClick'");
    target.panelObjectSignature = view;
    viewObjectSignature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the clickable views have no activity field. onClick must tell the save button,
    // the dialog's done and cancel buttons and the four image panels apart by the id of the view
    // it receives.
    view = Utils.findRequiredView(source, R.id.btn_save_task, "method 'onClick'");
    viewSaveTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The completion dialog's buttons are looked up from the same source as the rest of the
    // screen, so they must sit in that same view tree when the constructor runs.
    view = Utils.findRequiredView(source, R.id.btn_completed_dialog_done, "method 'onClick'");
    viewDialogDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_completed_dialog_cancel, "method 'onClick'");
    viewDialogCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The image panels come in pairs: task before and after resolution, then object before and
    // after. Each pair has matching count fields bound above.
    view = Utils.findRequiredView(source, R.id.panel_image, "method 'onClick'");
    viewImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageAfterResolution, "method 'onClick'");
    viewImageAfterResolution = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.objectPanelImage, "method 'onClick'");
    viewObjectImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.objectImageAfterResolution, "method 'onClick'");
    viewObjectImageAfterResolution = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TaskStartedActivity target = this.target;
    // A second call fails here because the previous call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled, so the activity must not touch any bound view after unbind, even from
    // a callback that is still pending.
    target.tvTaskName = null;
    target.tvSeconds = null;
    target.tvMinutes = null;
    target.tvHours = null;
    target.btnTaskPausePlay = null;
    target.panelTaskCompleted = null;
    target.tvImageCount = null;
    target.tvImageCountAfterResolution = null;
    target.tvObjectBeforeImageCount = null;
    target.tvObjectImageCountAfterResolution = null;
    target.spReason = null;
    target.layTaskStarted = null;
    target.bgTaskCompleteImg = null;
    target.etTaskName = null;
    target.etTaskCategory = null;
    target.etReasonDescription = null;
    target.etObject = null;
    target.spinnerFault = null;
    target.spinnerDeviceType = null;
    target.etImei = null;
    target.etSimProvider = null;
    target.etSimNo = null;
    target.etResolution = null;
    target.etAuthPerson = null;
    target.etObjectAuthPerson = null;
    target.deviceType = null;
    target.sim = null;
    target.ivObjectIcon = null;
    target.panelMaintenanceTask = null;
    target.addObjectPanel = null;
    target.rgTaskStatus = null;
    target.rgObjectTaskStatus = null;
    target.tvAddObject = null;
    target.panelSignature = null;
    target.panelObjectSignature = null;

    // Each anonymous listener captured the activity, so each is detached here; otherwise these
    // views would keep the activity reachable. Every view stored by the constructor must also be
    // cleared, or a reference would remain.
    viewTaskPausePlay.setOnClickListener(null);
    viewTaskPausePlay = null;
    viewAddObject.setOnClickListener(null);
    viewAddObject = null;
    viewSignature.setOnClickListener(null);
    viewSignature = null;
    viewObjectSignature.setOnClickListener(null);
    viewObjectSignature = null;
    viewSaveTask.setOnClickListener(null);
    viewSaveTask = null;
    viewDialogDone.setOnClickListener(null);
    viewDialogDone = null;
    viewDialogCancel.setOnClickListener(null);
    viewDialogCancel = null;
    viewImage.setOnClickListener(null);
    viewImage = null;
    viewImageAfterResolution.setOnClickListener(null);
    viewImageAfterResolution = null;
    viewObjectImage.setOnClickListener(null);
    viewObjectImage = null;
    // This is the last of the eleven listener views; a new clickable view added to the constructor
    // needs its own detach here too.
    viewObjectImageAfterResolution.setOnClickListener(null);
    viewObjectImageAfterResolution = null;
  }
}
