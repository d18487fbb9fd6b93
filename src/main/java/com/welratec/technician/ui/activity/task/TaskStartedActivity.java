/*
 * Runs the screen for a task in progress: it shows a running hh:mm:ss timer, lets the technician
 * pause and resume it, open image galleries and capture a signature, and then closes the task as
 * complete or incomplete. onCreate loads the task and the fault, device type and reason lists, and
 * restores timer state from getDataHelper() keys such as runningTaskStatus and
 * runningTaskTimerCounter. onStop and onDestroy write the counter back so that a later launch can
 * resume it. A fresh start, each pause or resume from the button, and each completion add a
 * TaskEvent row on an io thread. Completion validates whichever panel onTaskLoaded made visible,
 * stores the signature as an attachment, resets the running-task keys, updates the Task row and
 * returns to MainActivity.
 */
package com.welratec.technician.ui.activity.task;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.adapter.DeviceTypeAdapter;
import com.welratec.technician.adapter.FaultSpinnerAdapter;
import com.welratec.technician.adapter.ReasonAdapter;
import com.welratec.technician.roomdatabase.AppDatabase;
import com.welratec.technician.ui.activity.addobject.AddDeviceActivity;
import com.welratec.technician.ui.activity.gallery.GalleryActivity;
import com.welratec.technician.ui.activity.startup.MainActivity;
import com.welratec.technician.widget.signatureview.SignaturePadActivity;

import app.taskattachment.TaskAttachment;

import app.map.BaseActivity;

import app.marker.MarkerBitmaps;

import constants.Actions;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import devicetype.DeviceType;

import io.reactivex.disposables.Disposable;

import fault.FaultCategory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import notification.NotificationHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;

import reason.ReasonItem;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import app.task.Task;
import app.task.TaskEvent;

import app.util.AppUtils;
import app.util.DateTimeUtils;

/**
 * getDataHelper(), getDatabase(), getBlurHelper() and showShortToast() are inherited, not defined
 * in this class.
 */
public class TaskStartedActivity extends BaseActivity {

    private static final String TAG = "TaskStartedActivity";

    @BindView(R.id.et_task_name)
    AppCompatEditText etTaskName;
    @BindView(R.id.et_task_category)
    AppCompatEditText etTaskCategory;
    @BindView(R.id.et_auth_person)
    AppCompatEditText etAuthPerson;
    @BindView(R.id.et_resolution)
    AppCompatEditText etResolution;
    @BindView(R.id.etObjectAuthPerson)
    AppCompatEditText etObjectAuthPerson;
    @BindView(R.id.et_imei)
    AppCompatEditText etImei;
    @BindView(R.id.et_sim_no)
    AppCompatEditText etSimNo;
    @BindView(R.id.et_sim_provider)
    AppCompatEditText etSimProvider;
    @BindView(R.id.relativeLayout3)
    RelativeLayout panelMaintenanceTask;
    @BindView(R.id.addObjectPanel)
    ConstraintLayout addObjectPanel;
    @BindView(R.id.panel_task_completed)
    ViewGroup panelTaskCompleted;
    @BindView(R.id.etReasonDescription)
    AppCompatEditText etReasonDescription;
    @BindView(R.id.sp_Reason)
    AppCompatSpinner spReason;
    @BindView(R.id.et_object)
    AppCompatEditText etObject;
    @BindView(R.id.btn_task_pause_play)
    AppCompatImageButton btnTaskPausePlay;
    @BindView(R.id.tv_seconds)
    AppCompatTextView tvSeconds;
    @BindView(R.id.tv_minutes)
    AppCompatTextView tvMinutes;
    @BindView(R.id.lay_task_started)
    ViewGroup layTaskStarted;
    @BindView(R.id.bg_task_complete_img)
    ImageView bgTaskCompleteImg;
    @BindView(R.id.tv_hours)
    AppCompatTextView tvHours;
    @BindView(R.id.tv_image_count1)
    AppCompatTextView tvImageCountAfterResolution;
    @BindView(R.id.spinner_fault)
    Spinner spinnerFault;
    @BindView(R.id.spinner_device_type)
    Spinner spinnerDeviceType;
    @BindView(R.id.tvAddObject)
    AppCompatTextView tvAddObject;
    @BindView(R.id.deviceType)
    Group deviceType;
    @BindView(R.id.sim)
    Group sim;
    @BindView(R.id.iv_arrow22)
    AppCompatImageView ivObjectIcon;
    @BindView(R.id.panelObjectSignature)
    View panelObjectSignature;
    @BindView(R.id.tv_image_count)
    AppCompatTextView tvImageCount;
    @BindView(R.id.object_tv_image_count)
    AppCompatTextView tvObjectBeforeImageCount;
    @BindView(R.id.object_tv_image_count1)
    AppCompatTextView tvObjectImageCountAfterResolution;
    @BindView(R.id.panel_signature)
    View panelSignature;
    @BindView(R.id.rgObjectTaskStatus)
    RadioGroup rgObjectTaskStatus;
    @BindView(R.id.rgTaskStatus)
    RadioGroup rgTaskStatus;
    @BindView(R.id.tv_task_name)
    AppCompatTextView tvTaskName;
    /**
     * Registered in onCreate, before the activity is started, as the Activity Result API requires;
     * results arrive in onAddDeviceResult.
     */
    ActivityResultLauncher<Intent> addDeviceLauncher;

    /**
     * Comes from the "taskId" extra, or from the loaded Task in setNotificationTask; it keys the
     * event rows, gallery extras, signature file name and attachment rows.
     */
    private int taskId;
    /**
     * Read from the "taskStartTime" extra (0 if absent) and used only as the time of the start
     * event (type 1) in onCreate.
     */
    private long taskStartTime;
    /**
     * Whole seconds counted by startTimer ticks; it is persisted under runningTaskTimerCounter and
     * formatted by updateTimerText and the completion duration.
     */
    private int elapsedSeconds;
    /**
     * Set in startTimer's onSubscribe; disposing it stops the ticks, and each startTimer call
     * replaces it.
     */
    private Disposable timerDisposable;
    /**
     * Set by onTaskLoaded; completeTask writes into this object, so completion depends on the task
     * having been delivered from the database first.
     */
    private Task currentTask;
    /**
     * Once true, onDestroy no longer saves running-timer state for the next launch.
     */
    private boolean taskCompleted;
    private boolean taskPaused;
    private boolean completePanelShown;
    private ArrayList<Task> taskList;

    private FaultSpinnerAdapter faultAdapter;
    private ArrayList<FaultCategory> faultList;

    private DeviceTypeAdapter deviceTypeAdapter;
    private ArrayList<DeviceType> deviceTypeList;

    private ReasonAdapter reasonAdapter;
    private ArrayList<ReasonItem> reasonList;

    /**
     * Non-null means a signature has been captured; both validators require it, the signature
     * panels only open the pad while it is null, and the close icons clear it. Both panels share
     * this one field.
     */
    private Bitmap signatureBitmap = null;
    /**
     * Set together with signatureBitmap in onActivityResult; insertTaskImage takes its path and
     * modification time.
     */
    private File signatureFile = null;

    /**
     * Both holders use the same view ids; each is bound under a different parent view in onCreate,
     * so each gets the views inside its own panel.
     */
    SignaturePanel maintenanceSignaturePanel = new SignaturePanel();
    SignaturePanel objectSignaturePanel = new SignaturePanel();

    private Task notificationTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_started);
        ButterKnife.bind(this);
        // Binding against a panel view searches only inside that view, which keeps the two holders
        // from resolving to the same ImageViews.
        ButterKnife.bind(maintenanceSignaturePanel, panelSignature);
        ButterKnife.bind(objectSignaturePanel, panelObjectSignature);
        AppUtils.setStatusBarColor(this, "#FC6B51");
        deviceTypeAdapter = new DeviceTypeAdapter(this);
        reasonAdapter = new ReasonAdapter(this);
        faultAdapter = new FaultSpinnerAdapter(this);
        faultList = new ArrayList<>();
        deviceTypeList = new ArrayList<>();
        reasonList = new ArrayList<>();
        this.addDeviceLauncher = registerForActivityResult(
                new StartActivityForResult(), this::onAddDeviceResult
        );
        if (getIntent() != null) {
            if (getIntent().getBooleanExtra("isFromNotification", false)) {
                // taskRunningScreen is cleared when a task is completed, so a notification
                // arriving afterwards leads back to MainActivity instead.
                if (!getDataHelper().getBoolean("taskRunningScreen")) {
                    // No task runs here: nothing is started, timed or left marked running.
                    taskCompleted = true;
                    finish();
                    startActivity(new Intent(this, MainActivity.class));
                    return;
                } else {
                    // On this path taskId is assigned only when the task arrives in
                    // setNotificationTask, and taskStartTime stays 0.
                    loadTaskFromDatabase(getIntent().getIntExtra("taskId", 0));
                }
            } else {
                taskId = getIntent().getIntExtra("taskId", 0);
                Log.e("id", taskId + "");
                taskStartTime = getIntent().getLongExtra("taskStartTime", 0);
                loadTask(taskId);
                // Restores the count saved by onStop or onDestroy so the display continues from
                // where it stopped.
                elapsedSeconds = getDataHelper().getInt("runningTaskTimerCounter");
                updateTimerText();
            }
        }

        // Each load observes database data; the populate methods rebuild the backing list and hand
        // it to the adapter when results arrive.
        loadFaults();
        spinnerFault.setAdapter(faultAdapter);
        loadDeviceTypes();
        spinnerDeviceType.setAdapter(deviceTypeAdapter);
        loadReasons();
        spReason.setAdapter(reasonAdapter);
        spReason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Any new choice clears the description; only reason id 5087 shows the field, and
                // the done button then requires it to be non-blank.
                etReasonDescription.setText("");
                if (((ReasonItem) adapterView.getItemAtPosition(i)).getId() == 5087) {
                    etReasonDescription.setVisibility(View.VISIBLE);
                } else {
                    etReasonDescription.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // runningTaskStatus is written true by onDestroy while a task is still open and false on
        // completion, so this branch resumes an earlier session instead of starting a new one.
        if (getDataHelper().getBoolean("runningTaskStatus")) {
            // A zero play/pause time means completion reset the keys, so nothing is restored here.
            if (getDataHelper().getLong("runningTaskPlayPauseTime") != 0L) {
                elapsedSeconds = getDataHelper().getInt("runningTaskTimerCounter");
                Calendar playPauseTaskTime = Calendar.getInstance();
                playPauseTaskTime.setTimeInMillis(getDataHelper().getLong("runningTaskPlayPauseTime"));
                Calendar currentTime = Calendar.getInstance();
                // taskPaused is set to the opposite of the wanted state because togglePausePlay
                // flips it: a user pause ends paused with no timer, otherwise the timer restarts.
                // No event is recorded, since the toggle's return value is discarded.
                if (getDataHelper().getBoolean("runningTaskPauseByUser")) {
                    taskPaused = false;
                } else {
                    // Adds the time spent away while the timer was running: a saved count of 120
                    // and a saved time 90 s ago give 210. The before() check keeps a clock set
                    // backwards from subtracting seconds.
                    if (playPauseTaskTime.before(currentTime)) {
                        elapsedSeconds += TimeUnit.MILLISECONDS.toSeconds(currentTime.getTimeInMillis() - playPauseTaskTime.getTimeInMillis());
                    }
                    taskPaused = true;
                }
                togglePausePlay();
                updateTimerText();
            }

        } else {
            // A fresh run records event type 1 at the launch time and starts counting from
            // elapsedSeconds.
            insertTaskEvent(createTaskEvent(taskId, 1, taskStartTime));
            startTimer();
        }

        loadTasks();

        spinnerFault.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Works on positions, not ids: position 0 is the placeholder, position 1 shows the
                // device type group and hides SIM, and position 2 shows SIM; the return skips the
                // line that would hide it again. Any other position hides both.
                if (position == 1) {
                    deviceType.setVisibility(View.VISIBLE);
                } else if (position == 2) {
                    deviceType.setVisibility(View.GONE);
                    sim.setVisibility(View.VISIBLE);
                    return;
                } else {
                    deviceType.setVisibility(View.GONE);
                }
                sim.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Same label and icon logic as onAddDeviceResult, run once at start from the stored
        // isObjectAdded flag.
        if (getDataHelper().getBoolean("isObjectAdded")) {
            tvAddObject.setText(R.string.label_object_added);
            ivObjectIcon.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_edit_object));
        } else {
            tvAddObject.setText(R.string.label_add_object);
            ivObjectIcon.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_attachment_arrow));
        }

        objectSignaturePanel.ivCloseSignature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the bitmap makes both validators fail until a new signature is
                // captured, and lets a panel tap open the pad again.
                objectSignaturePanel.ivSignature.setImageBitmap(null);
                objectSignaturePanel.ivCloseSignature.setVisibility(View.GONE);
                signatureBitmap.recycle();
                signatureBitmap = null;
            }
        });

        maintenanceSignaturePanel.ivCloseSignature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                maintenanceSignaturePanel.ivSignature.setImageBitmap(null);
                maintenanceSignaturePanel.ivCloseSignature.setVisibility(View.GONE);
                signatureBitmap.recycle();
                signatureBitmap = null;
            }
        });
    }

    /**
     * Back presses are ignored; the screen is left through completion, which finishes it.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        // Saves the count, the current time and the running flag so the next onCreate can add the
        // time spent away (unless the user had paused).
        if (!taskCompleted) {
            getDataHelper().putInt("runningTaskTimerCounter", elapsedSeconds);
            getDataHelper().putLong("runningTaskPlayPauseTime", System.currentTimeMillis());
            getDataHelper().putBoolean("runningTaskStatus", true);
        }
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only notification intents reload the task; setNotificationTask then switches taskId and
        // the visible panel.
        if (intent.getBooleanExtra("isFromNotification", false)) {
            loadTaskFromDatabase(intent.getIntExtra("taskId", 0));

        }
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        // The open flag is set only while a task is marked running and is cleared again in onStop.
        if (getDataHelper().getBoolean("taskRunningScreen")) {
            getDataHelper().putBoolean("isTaskStartedActivityOpen", true);
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        getDataHelper().putBoolean("isTaskStartedActivityOpen", false);
        // Saving on every stop keeps the latest count stored even if onDestroy is never reached.
        getDataHelper().putInt("runningTaskTimerCounter", elapsedSeconds);
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5001 is the request code passed when opening SignaturePadActivity from a signature
        // panel.
        if (requestCode == 5001 && resultCode == RESULT_OK) {
            //  capture the signature from intent extras
            byte[] byteArray = data.getByteArrayExtra("signature");
            // The bytes are decoded for display and written unchanged to the .jpg file; a write
            // failure is only printed, and the bitmap is still shown and kept.
            Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            // create new image file
            signatureFile = createSignatureFile();
            // write signature to file
            try (FileOutputStream out = new FileOutputStream(signatureFile)) {
                out.write(byteArray);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The maintenance panel is used when the object panel is hidden; otherwise the object
            // panel receives the image.
            SignaturePanel signaturePanel = addObjectPanel.getVisibility() == View.GONE ? maintenanceSignaturePanel : objectSignaturePanel;
            signaturePanel.ivCloseSignature.setVisibility(View.VISIBLE);
            signaturePanel.ivSignature.setImageBitmap(bmp);
            signatureBitmap = bmp;
        }
    }

    private File createSignatureFile() {
        // Builds "<technicianId>_<taskId>_0_<millis>.jpg" in the app's external ".taskImages"
        // directory; technician 7, task 42 and time 1700000000000 give "7_42_0_1700000000000.jpg".
        String path = getExternalFilesDir(".taskImages") + "/";
        int techId = getDataHelper().getInt("technicianId");
        long timeStamp = System.currentTimeMillis();
        String fileName = techId + "_" + taskId + "_" + (0) + "_" + timeStamp + ".jpg";
        return new File(path + fileName);
    }

    private void loadTasks() {
        // Keeps taskList in step with the technician's tasks between DateTimeUtils' from and to
        // dates.
        AppDatabase.getInstance(this)
                .taskDetailDao()
                .getTasks(DateTimeUtils.getFromDate(),
                        DateTimeUtils.getToDate(),
                        getDataHelper().getTechnicianId())
                .observe(this, this::setTaskList);
    }

    private void loadBeforeImageCount() {
        // The last argument matches the image_for value given to GalleryActivity: 0 for images
        // taken before resolution and 2 for after.
        getDatabase().taskAttachmentDao().getImages(taskId + "", 0, 0).observe(this, this::updateBeforeImageCount);
    }

    private void loadAfterImageCount() {
        getDatabase().taskAttachmentDao().getImages(taskId + "", 0, 2).observe(this, this::updateAfterImageCount);
    }

    private void refreshImageCounts() {
        // Called from onTaskLoaded, once taskId belongs to the loaded task.
        loadBeforeImageCount();
        loadAfterImageCount();
    }

    private void loadDeviceTypes() {
        getDatabase().deviceTypeDao().getAll().observe(this, this::populateDeviceTypes);
    }

    private void loadFaults() {
        getDatabase().faultDao().getAll().observe(this, this::populateFaults);
    }

    private void loadReasons() {
        // Reads the panel visibility at call time; onTaskLoaded calls this again after choosing
        // the panel, so the reason source follows the task's panel.
        int sourceId = addObjectPanel.getVisibility() == View.VISIBLE ? 5086 : 0;
        getDatabase().reasonDao().getReasons(sourceId).observe(this, this::populateReasons);
    }

    private void setTaskList(List<Task> data) {
        if (data != null)
            taskList = (ArrayList<Task>) data;
    }

    private void updateBeforeImageCount(List<TaskAttachment> data) {
        // The same count goes to the maintenance and object panel views, since only one of them is
        // shown.
        if (data != null) {
            tvImageCount.setText(String.valueOf(data.size()));
        }
        tvObjectBeforeImageCount.setText(String.valueOf(data.size()));
    }

    private void updateAfterImageCount(List<TaskAttachment> data) {
        if (data != null) {
            tvImageCountAfterResolution.setText(String.valueOf(data.size()));
        }
        tvObjectImageCountAfterResolution.setText(String.valueOf(data.size()));
    }

    private void populateFaults(List<FaultCategory> data) {
        if (data != null) {
            faultList.clear();
            // The placeholder with id -1 at index 0 keeps list indices equal to spinner positions,
            // which the save and validation code index with directly.
            faultList.add(0, new FaultCategory(-1, "--Select Category--"));
            if (data.size() > 0) {
                faultList.addAll(data);
                // Selects the first real entry; with data [A, B] the list is [placeholder, A, B]
                // and A is chosen, and the fault listener then shows the device type group. With
                // no data only the placeholder remains, which validation rejects.
                spinnerFault.setSelection(1);
            }
            faultAdapter.setData(faultList);

        }
    }

    private void populateDeviceTypes(List<DeviceType> data) {
        if (data != null) {
            deviceTypeList.clear();
            deviceTypeList.add(0, new DeviceType(-1, "--Select Device Type--"));
            if (data.size() > 0) {
                deviceTypeList.addAll(data);
                // Same placeholder scheme as the fault list: index 1 is the first real device
                // type.
                spinnerDeviceType.setSelection(1);
            }
            deviceTypeAdapter.setData(deviceTypeList);
        }
    }

    private void populateReasons(List<ReasonItem> data) {
        if (data != null) {
            reasonList.clear();
            // The done button rejects the placeholder's id -1, so a reason must be chosen before
            // an incomplete task can be closed.
            reasonList.add(0, new ReasonItem(-1, "--Select Reason--"));
            if (data.size() > 0) {
                reasonList.addAll(data);
                spReason.setSelection(-1);
            }
            reasonAdapter.setData(reasonList);
        }
    }

    private void loadTask(int id) {
        // The observer stays active, so later changes to the task row run onTaskLoaded again.
        getDatabase().taskDetailDao().getTask(id).observe(this, this::onTaskLoaded);
    }

    private void loadTaskFromDatabase(int id) {
        AppDatabase.getInstance(this).taskDetailDao().getTask(id).observe(this, this::setNotificationTask);
    }

    /**
     * Event types used in this class: 1 for start, 2 for pause, 3 for resume and 4 for completion.
     */
    private TaskEvent createTaskEvent(int taskId, int eventType, long eventTime) {
        TaskEvent taskEvent = new TaskEvent();
        taskEvent.setTaskId(taskId);
        taskEvent.setEventType(eventType);
        taskEvent.setEventTime(eventTime);
        return taskEvent;
    }

    private void insertTaskEvent(TaskEvent taskEvent) {
        // The insert runs on an io thread and its row id comes back on the main thread; errors are
        // ignored.
        Observable.fromCallable(() -> insertTaskEventToDb(taskEvent))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long rowId) {
                        if (rowId != -1) {
                            Log.d(TAG, "TaskEvent Data inserted");
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onTaskLoaded(Task task) {
        if (task != null) {
            currentTask = task;
            // Category 5051 shows the maintenance panel with the task's details; any other
            // category shows the object panel. This choice decides which form the save button
            // validates, which signature panel receives a capture, and which reasons load.
            if (task.getTaskCategoryId() == 5051) {
                etTaskName.setText(currentTask.getTaskName());
                etTaskCategory.setText(currentTask.getTaskCategory());
                etReasonDescription.setText(currentTask.getTaskDesc());
                etObject.setText(currentTask.getObjectNo() + "-" + currentTask.getObjectName());
                panelMaintenanceTask.setVisibility(View.VISIBLE);
                addObjectPanel.setVisibility(View.GONE);
            } else {
                panelMaintenanceTask.setVisibility(View.GONE);
                addObjectPanel.setVisibility(View.VISIBLE);
            }
            loadReasons();
            refreshImageCounts();
            tvTaskName.setText(task.getTaskName());
        }
    }

    private void setNotificationTask(Task task) {
        if (task != null) {
            notificationTask = task;
            // The notification names the task: it becomes the one this screen runs and completes.
            taskId = task.getTaskId();
            // Runs the same panel setup as a normal launch, now for the notification's task.
            onTaskLoaded(task);
        }
    }

    @OnClick
    void onClick(View view) {
        AppUtils.hideKeyboard(this);
        // Gallery tiles, signature panels, dialog buttons, the add-object label, save and
        // pause/play are all handled here by view id.
        switch (view.getId()) {
            case R.id.panel_image:
            case R.id.imageAfterResolution:
            case R.id.objectPanelImage:
            case R.id.objectImageAfterResolution:
                Intent intent = new Intent(this, GalleryActivity.class);
                intent.putExtra("taskId", taskId);
                // Before-resolution tiles pass 0 and after-resolution tiles pass 2, the same
                // values the image count queries filter on.
                intent.putExtra("image_for", view.getId() == R.id.panel_image || view.getId() == R.id.objectPanelImage ? 0 : 2);
                startActivity(intent);
                break;

            case R.id.panel_signature:
            case R.id.panelObjectSignature:
                // A captured signature must be cleared with its close icon before the pad can be
                // opened again.
                if(signatureBitmap == null)
                startActivityForResult(new Intent(this, SignaturePadActivity.class), 5001);
                break;
            case R.id.btn_completed_dialog_cancel:
                // Undoes the dark status bar and overlay shown when a non-complete status was
                // saved.
                AppUtils.setStatusBarColor(this, "#FC6B51");
                panelTaskCompleted.setVisibility(View.GONE);
                completePanelShown = false;
                break;
            case R.id.tvAddObject:
                // The task row is fetched on an io thread, and the add-device screen opens on the
                // main thread with its ids.
                getDatabase().taskDetailDao().fetchTask(taskId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(task -> openAddDevice(task));
                break;
            case R.id.btn_save_task:
                // After onTaskLoaded only one panel is visible, so at most one of the two save
                // blocks below acts.
                if (addObjectPanel.getVisibility() == View.VISIBLE) {
                    if (validateObjectForm()) {
                        RadioButton radioButton = findViewById(rgObjectTaskStatus.getCheckedRadioButtonId());
                        String selectedtext = radioButton.getText().toString();
                        // A status other than "complete" opens the reason overlay instead; the
                        // task is then closed by the done button.
                        if (selectedtext.equalsIgnoreCase("complete")) {
                            insertTaskImage();
                            taskCompleted = true;
                            long taskEndTime = System.currentTimeMillis();

                            getDataHelper().putLong("lastTaskCompletedTime", taskEndTime);

                            insertTaskEvent(createTaskEvent(taskId, 4, taskEndTime));

                            // Resetting these keys makes the next onCreate take the fresh-start
                            // branch, which records a start event and starts a new count.
                            getDataHelper().putInt("runningTaskTimerCounter", 0);

                            getDataHelper().putLong("runningTaskPlayPauseTime", 0);
                            getDataHelper().putBoolean("runningTaskStatus", false);
                            getDataHelper().putBoolean("taskRunningScreen", false);
                            getDataHelper().putBoolean("taskCompletedScreen", true);
                            if (timerDisposable != null) timerDisposable.dispose();

                            // Seconds are dropped: 7384 s is 123 min, giving hours 2 and minutes
                            // 3, so the duration reads "02:03 " followed by the hrs string.
                            long minutes = TimeUnit.SECONDS.toMinutes(elapsedSeconds) % 60;
                            long hours = TimeUnit.SECONDS.toMinutes(elapsedSeconds) / 60;

                            StringBuilder taskDuration = new StringBuilder();
                            taskDuration.append(String.format(Locale.getDefault(), "%02d", hours))
                                    .append(":")
                                    .append(String.format(Locale.getDefault(), "%02d", minutes))
                                    .append(" ")
                                    .append(getString(R.string.hrs));

                            getDataHelper().putBoolean("isTaskReachDialog", false);
                            getDataHelper().putBoolean("minimizeByUser", false);
                            sendBroadcast(new Intent(Actions.TASK_UPDATED));
                            getDataHelper().putInt("project_id", 0);
                            // The object path passes only the authorising person, the status text
                            // and the isObjectAdded flag; the fault, device, IMEI, SIM and
                            // resolution values are empty.
                            completeTask(taskEndTime,
                                    taskDuration.toString(),
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    etObjectAuthPerson.getText().toString(),
                                    selectedtext,
                                    "",
                                    "",
                                    getDataHelper().getBoolean("isObjectAdded")
                            );
                            // Cleared only after completeTask's arguments have read the flag.
                            getDataHelper().putBoolean("isObjectAdded", false);
                        } else {
                            // A blurred snapshot of the running-task layout becomes the backdrop
                            // of the reason overlay.
                            bgTaskCompleteImg.setImageBitmap(getBlurHelper().blur(this, MarkerBitmaps.fromView(layTaskStarted, this)));
                            AppUtils.setStatusBarColor(this, "#262626");
                            panelTaskCompleted.setVisibility(View.VISIBLE);
                            completePanelShown = true;
                        }
                    }
                }

                // Maintenance completion also stores the signature as an attachment, as object
                // completion does.
                if (panelMaintenanceTask.getVisibility() == View.VISIBLE) {
                    if (validateMaintenanceForm()) {
                        RadioButton radioButton = findViewById(rgTaskStatus.getCheckedRadioButtonId());
                        String selectedtext = radioButton.getText().toString();
                        if (selectedtext.equalsIgnoreCase("complete")) {

                            if (spinnerDeviceType.getVisibility() == View.VISIBLE) {
                                // result is not used
                                deviceTypeList.get(spinnerFault.getSelectedItemPosition()).getName();
                            }
                            // Hidden fields contribute empty strings rather than stale text.
                            String imeiNo = etImei.getVisibility() == View.VISIBLE ? etImei.getText().toString() : "";
                            String simNo = etSimNo.getVisibility() == View.VISIBLE ? etSimNo.getText().toString() : "";
                            String simProvider = etSimProvider.getVisibility() == View.VISIBLE ? etSimProvider.getText().toString() : "";
                            insertTaskImage();
                            taskCompleted = true;

                            long taskEndTime = System.currentTimeMillis();
                            getDataHelper().putLong("lastTaskCompletedTime", taskEndTime);

                            insertTaskEvent(createTaskEvent(taskId, 4, taskEndTime));

                            getDataHelper().putInt("runningTaskTimerCounter", 0);

                            getDataHelper().putLong("runningTaskPlayPauseTime", 0);
                            getDataHelper().putBoolean("runningTaskStatus", false);
                            getDataHelper().putBoolean("taskRunningScreen", false);
                            getDataHelper().putBoolean("taskCompletedScreen", true);
                            if (timerDisposable != null) timerDisposable.dispose();

                            long minutes = TimeUnit.SECONDS.toMinutes(elapsedSeconds) % 60;
                            long hours = TimeUnit.SECONDS.toMinutes(elapsedSeconds) / 60;

                            StringBuilder taskDuration = new StringBuilder();
                            taskDuration.append(String.format(Locale.getDefault(), "%02d", hours))
                                    .append(":")
                                    .append(String.format(Locale.getDefault(), "%02d", minutes))
                                    .append(" ")
                                    .append(getString(R.string.hrs));

                            // Spinner positions index the lists directly because of the
                            // placeholder at index 0; validation has already rejected id -1.
                            int faultId = faultList.get(spinnerFault.getSelectedItemPosition()).getId();
                            int deviceId = deviceTypeList.get(spinnerDeviceType.getSelectedItemPosition()).getId();
                            // The maintenance path passes false as the object-added flag, whatever
                            // is stored.
                            completeTask(taskEndTime,
                                    taskDuration.toString(),
                                    "",
                                    String.valueOf(faultId),
                                    String.valueOf(deviceId),
                                    imeiNo,
                                    simProvider,
                                    simNo,
                                    etResolution.getText().toString(),
                                    etAuthPerson.getText().toString(),
                                    selectedtext,
                                    "",
                                    "",
                                    false
                            );
                            getDataHelper().putBoolean("isTaskReachDialog", false);
                            sendBroadcast(new Intent(Actions.TASK_UPDATED));
                        } else {
                            bgTaskCompleteImg.setImageBitmap(getBlurHelper().blur(this, MarkerBitmaps.fromView(layTaskStarted, this)));
                            AppUtils.setStatusBarColor(this, "#262626");
                            panelTaskCompleted.setVisibility(View.VISIBLE);
                            completePanelShown = true;
                        }
                    }
                }
                break;
            case R.id.btn_task_pause_play:
                // The toggle returns 2 when pausing and 3 when resuming, recorded at the current
                // time.
                int pauseTaskEvent = togglePausePlay();
                insertTaskEvent(createTaskEvent(taskId, pauseTaskEvent, System.currentTimeMillis()));
                break;
            case R.id.btn_completed_dialog_done:
                // Checks in order: a reason must be chosen, and reason 5087 also needs a non-blank
                // description.
                if (reasonList.get(spReason.getSelectedItemPosition()).getId() == -1) {
                    showShortToast(getString(R.string.select_reason));
                } else if (reasonList.get(spReason.getSelectedItemPosition()).getId() == 5087 && etReasonDescription.getText().toString().trim().equals("")) {
                    showShortToast(getString(R.string.add_description_for_reason));
                } else {
                    // A device type id is sent only when the maintenance panel and its device type
                    // spinner are both visible; otherwise it is empty.
                    String deviceId = panelMaintenanceTask.getVisibility() == View.VISIBLE && spinnerDeviceType.getVisibility() == View.VISIBLE ? String.valueOf(deviceTypeList.get(spinnerDeviceType.getSelectedItemPosition()).getId()) : "";
                    String imeiNo = etImei.getVisibility() == View.VISIBLE ? etImei.getText().toString() : "";
                    String simNo = etSimNo.getVisibility() == View.VISIBLE ? etSimNo.getText().toString() : "";
                    String simProvider = etSimProvider.getVisibility() == View.VISIBLE ? etSimProvider.getText().toString() : "";
                    insertTaskImage();
                    taskCompleted = true;

                    long taskEndTime = System.currentTimeMillis();
                    getDataHelper().putLong("lastTaskCompletedTime", taskEndTime);

                    insertTaskEvent(createTaskEvent(taskId, 4, taskEndTime));

                    getDataHelper().putInt("runningTaskTimerCounter", 0);

                    getDataHelper().putLong("runningTaskPlayPauseTime", 0);
                    getDataHelper().putBoolean("runningTaskStatus", false);
                    getDataHelper().putBoolean("taskRunningScreen", false);
                    getDataHelper().putBoolean("taskCompletedScreen", true);
                    if (timerDisposable != null) timerDisposable.dispose();

                    long minutes = TimeUnit.SECONDS.toMinutes(elapsedSeconds) % 60;
                    long hours = TimeUnit.SECONDS.toMinutes(elapsedSeconds) / 60;

                    StringBuilder taskDuration = new StringBuilder();
                    taskDuration.append(String.format(Locale.getDefault(), "%02d", hours))
                            .append(":")
                            .append(String.format(Locale.getDefault(), "%02d", minutes))
                            .append(" ")
                            .append(getString(R.string.hrs));

                    // Takes the authorising person from whichever panel is showing.
                    String authPerson = (addObjectPanel.getVisibility() == View.VISIBLE ? etObjectAuthPerson : etAuthPerson).getText().toString();
                    // Passing "InComplete" makes completeTask set task status 4; the chosen reason
                    // id and its description are stored with it.
                    completeTask(taskEndTime,
                            taskDuration.toString(),
                            "",
                            panelMaintenanceTask.getVisibility() == View.VISIBLE ? String.valueOf(faultList.get(spinnerFault.getSelectedItemPosition()).getId()) : "",
                            deviceId,
                            imeiNo,
                            simProvider,
                            simNo,
                            etResolution.getText().toString(),
                            authPerson,
                            "InComplete",
                            String.valueOf(reasonList.get(spReason.getSelectedItemPosition()).getId()),
                            etReasonDescription.getText().toString(),
                            getDataHelper().getBoolean("isObjectAdded")
                    );
                    getDataHelper().putBoolean("isTaskReachDialog", false);
                    getDataHelper().putBoolean("minimizeByUser", false);
                    sendBroadcast(new Intent(Actions.TASK_UPDATED));
                }
                break;
        }
    }

    private void openAddDevice(Task task) {
        Intent intent = new Intent(this, AddDeviceActivity.class);
        intent.putExtra("project_id", task.getProjectId());
        intent.putExtra("company_id", task.getCompanyId());
        intent.putExtra("taskId", task.getTaskId());
        intent.putExtra("object_id", task.getObjectId());
        intent.putExtra("branch_id", task.getBranchId());
        // The result comes back in onAddDeviceResult.
        addDeviceLauncher.launch(intent);
    }

    private Long insertTaskImageToDb(TaskAttachment taskAttachment) {
        // Called only from the io thread set up in insertTaskImage.
        return getDatabase().taskAttachmentDao().insert(taskAttachment);
    }

    /**
     * Stores the captured signature as an attachment with imageFor 3, apart from the 0 and 2 used
     * for gallery images. signatureFile is set in the same step as signatureBitmap, which every
     * caller's validation requires; if the file write failed, lastModified yields 0.
     */
    private void insertTaskImage() {
        int techId = getDataHelper().getInt("technicianId");
        long timeStamp = System.currentTimeMillis();
        // Same pattern as the signature file name, with its own timestamp, so the code and file
        // name can differ in the last part.
        String imageCode = techId + "_" + taskId + "_" + (0) + "_" + timeStamp;

        TaskAttachment taskAttachment = new TaskAttachment();
        taskAttachment.setImageCode(imageCode);
        taskAttachment.setImageType(0);
        taskAttachment.setImagePath(signatureFile.getAbsolutePath());
        taskAttachment.setImageTime(signatureFile.lastModified());
        taskAttachment.setTaskId(this.taskId + "");
        taskAttachment.setImageFor(3);
        taskAttachment.setDuration("0");

        // The insert runs on an io thread with no result handling; errors are ignored.
        Observable.fromCallable(() -> insertTaskImageToDb(taskAttachment))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private int togglePausePlay() {
        int event;
        // Flipping first means the branch below sees the new state: pausing shows the play icon,
        // stops ticks and records a user pause for the next onCreate; resuming starts a new
        // interval.
        taskPaused = !taskPaused;
        if (taskPaused) {
            btnTaskPausePlay.setImageResource(R.drawable.ic_play_recording);
            if (timerDisposable != null)
                timerDisposable.dispose();
            getDataHelper().putBoolean("runningTaskPauseByUser", true);
            event = 2;
        } else {
            btnTaskPausePlay.setImageResource(R.drawable.ic_pause_recording);
            getDataHelper().putBoolean("runningTaskPauseByUser", false);
            startTimer();
            event = 3;
        }
        return event;
    }

    private void startTimer() {
        // Counts ticks rather than measuring wall time, so elapsedSeconds grows by one per
        // delivered tick while the subscription lives.
        Observable.interval(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the disposable lets pause, completion and onDestroy stop this
                        // interval.
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        elapsedSeconds++;
                        updateTimerText();
                    }

                    @Override
                    public void onError(Throwable ex) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void updateTimerText() {
        // 3725 s gives seconds 5, minutes 62 % 60 = 2 and hours 62 / 60 = 1, shown as "01", "02",
        // "05"; hours are not capped at two digits.
        long seconds = TimeUnit.SECONDS.toSeconds(elapsedSeconds) % 60;
        long minutes = TimeUnit.SECONDS.toMinutes(elapsedSeconds) % 60;
        long hours = TimeUnit.SECONDS.toMinutes(elapsedSeconds) / 60;
        tvSeconds.setText(String.format(Locale.getDefault(), "%02d", seconds));
        tvMinutes.setText(String.format(Locale.getDefault(), "%02d", minutes));
        tvHours.setText(String.format(Locale.getDefault(), "%02d", hours));
    }

    /**
     * Copies the form values into currentTask and saves it; only an "InComplete" status (any
     * letter case) gives status 4, any other gives 1, and the raw text is kept as the maintenance
     * status.
     */
    private void completeTask(long taskEndTime, String taskDuration, String comment, String faultId, String deviceTypeId, String imeiNo, String simProvider, String simNo, String resolution, String authPerson, String taskStatus, String reason, String reasonDesc, boolean isObjectAdded) {
        currentTask.setAuthPerson(authPerson);
        currentTask.setFaultType(faultId);
        currentTask.setDeviceType(deviceTypeId);
        currentTask.setImeiNo(imeiNo);
        currentTask.setSimProvider(simProvider);
        currentTask.setSimNo(simNo);
        currentTask.setResolution(resolution);
        currentTask.setReason(reason);
        if (taskStatus.equalsIgnoreCase("InComplete")) {
            currentTask.setTaskStatus(4);
        } else {
            currentTask.setTaskStatus(1);
        }
        currentTask.setTaskEndTime(taskEndTime);
        currentTask.setTaskDuration(taskDuration);
        currentTask.setComment(comment);
        currentTask.setMaintenanceStatus(taskStatus);
        currentTask.setSynced(true);
        currentTask.setArchived(false);
        currentTask.setDescription(reasonDesc);
        // The active flag mirrors whether an object was added, as passed by the caller.
        currentTask.setActive(isObjectAdded);
        // The update runs on an io thread; only a delivered result navigates away, and on error
        // the screen stays open.
        Observable.fromCallable(() -> updateTaskInDb())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object result) {
                        navigateToMain();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private Long insertTaskEventToDb(TaskEvent taskEvent) {
        // Called on the io thread from insertTaskEvent.
        return AppDatabase.getInstance(this).getTaskEventDao().insertEvent(taskEvent);
    }

    private Integer updateTaskInDb() {
        return getDatabase().taskDetailDao().update(currentTask);
    }

    private void navigateToMain() {
        // Clears notifications, closes this screen and reopens MainActivity with NEW_TASK and
        // CLEAR_TOP, so activities above an existing MainActivity are cleared.
        NotificationHelper.clearNotifications(this);
        finish();
        startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    private void onAddDeviceResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            // The label follows the stored isObjectAdded flag; a cancelled add-device screen
            // leaves it unchanged.
            if (getDataHelper().getBoolean("isObjectAdded")) {
                tvAddObject.setText(R.string.label_object_added);
                ivObjectIcon.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_edit_object));
            } else {
                tvAddObject.setText(R.string.label_add_object);
                ivObjectIcon.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_attachment_arrow));
            }
        }
    }

    /**
     * The first failing check sets the toast, which is shown only when the form fails: signature,
     * then a non-blank authorising person, then, for a "complete" status, an added object. Other
     * statuses pass once the first two checks hold.
     */
    public boolean validateObjectForm() {
        boolean validForm = false;
        String toast = "";
        if (signatureBitmap == null) {
            toast = getString(R.string.signature_filed_validation_message);
        } else if (etObjectAuthPerson.getText().toString().trim().equals("") || etObjectAuthPerson.getText().length() == 0) {
            toast = getString(R.string.enter_person);
        } else {
            RadioButton radioButton = findViewById(rgObjectTaskStatus.getCheckedRadioButtonId());
            String selectedtext = radioButton.getText().toString();
            if (selectedtext.equalsIgnoreCase("complete")) {
                if (getDataHelper().getBoolean("isObjectAdded")) {
                    validForm = true;
                } else {
                    toast = getString(R.string.please_add_object);
                }
            } else {
                validForm = true;
            }
        }

        if (!validForm) {
            showShortToast(toast);
        }

        return validForm;
    }

    /**
     * The first failing check decides the toast: signature, fault (and device type when shown) not
     * the placeholder, then IMEI, SIM number and provider when visible, then resolution and
     * authorising person. All text checks ignore surrounding spaces.
     */
    public boolean validateMaintenanceForm() {
        boolean validForm = false;
        String toast = "";
        if (signatureBitmap == null) {
            toast = getString(R.string.signature_filed_validation_message);
        } else if (faultList.get(spinnerFault.getSelectedItemPosition()).getId() == -1 || (spinnerDeviceType.getVisibility() == View.VISIBLE && deviceTypeList.get(spinnerDeviceType.getSelectedItemPosition()).getId() == -1)) {
            toast = getString(R.string.select_fault_properly);
        } else if (etImei.getVisibility() == View.VISIBLE && (etImei.getText().toString().trim().equals("") || etImei.getText().length() == 0)) {
            toast = getString(R.string.enter_IMEI);
        } else if (etSimNo.getVisibility() == View.VISIBLE && (etSimNo.getText().toString().trim().equals("") || etSimNo.getText().length() == 0)) {
            toast = getString(R.string.enter_sim);
        } else if (etSimProvider.getVisibility() == View.VISIBLE && (etSimProvider.getText().toString().trim().equals("") || etSimProvider.getText().length() == 0)) {
            toast = getString(R.string.enter_sim_provider);
        } else if (etResolution.getText().toString().trim().equals("") || etResolution.getText().length() == 0) {
            toast = getString(R.string.enter_resolution);
        } else if (etAuthPerson.getText().toString().trim().equals("") || etAuthPerson.getText().length() == 0) {
            toast = getString(R.string.enter_person);
        } else {
            validForm = true;
        }

        if (!validForm) {
            showShortToast(toast);
        }

        return validForm;
    }


    /**
     * Holds one signature panel's close icon and image; onCreate binds two instances under
     * different parent views.
     */
    static class SignaturePanel {

        @BindView(R.id.ivCloseSignature)
        AppCompatImageView ivCloseSignature;
        @BindView(R.id.ivSignature)
        AppCompatImageView ivSignature;

    }
}
