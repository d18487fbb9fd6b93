/*
 * Shows a three-column grid of the photos attached to a task or an expense, lets the user take new
 * ones with the camera, and deletes a chosen selection. onCreate reads the intent to pick expense,
 * server-view or task mode, and loadImages observes the matching attachment query. populateGallery
 * turns each delivered list into DownloadTask items in galleryItems, which both the adapter and
 * the detail screen use. A capture runs requestCameraPermission, launchCamera and createImageFile,
 * which set imageName and imageFile; onActivityResult then stores a row built from those two
 * fields or deletes the unused file. Deleting removes unsynced photos locally at once and sends
 * the synced ids to the server, whose reply decides whether rows are deleted or only flagged.
 */
package com.welratec.technician.ui.activity.gallery;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Patterns;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.listener.GalleryListener;

import app.api.ApiResponse;
import app.map.BaseActivity;
import app.model.DownloadTask;
import app.taskattachment.TaskAttachment;
import app.util.AppUtils;

import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.adapter.GalleryAdapter;
import com.welratec.technician.roomdatabase.AppDatabase;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GalleryActivity extends BaseActivity implements GalleryListener {

    private static final String TAG = GalleryActivity.class.getSimpleName();
    /**
     * Passed to startActivityForResult by launchCamera, but onActivityResult does not look at the
     * request code, so both modes take the same save-or-discard path.
     */
    final int taskRequestCode = 0, expenseRequestCode = 1;
    @BindView(R.id.rv_gallery)
    RecyclerView rvGallery;
    @BindView(R.id.menu_select)
    AppCompatTextView menuSelect;
    @BindView(R.id.menu_cancel)
    AppCompatTextView menuCancel;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.iv_add_image)
    AppCompatButton ivAddImage;
    @BindView(R.id.iv_delete_image)
    AppCompatButton ivDeleteImage;
    @BindView(R.id.cb_select_all_images)
    AppCompatCheckBox cbSelectAllImages;
    @BindView(R.id.iv_back_arrow)
    AppCompatImageView ivBackArrow;
    @BindView(R.id.tv_no_data)
    AppCompatTextView tvNoData;
    GalleryAdapter adapter;
    /**
     * Entity type for task photos: it filters loadTaskImages and is stored by buildImageRecord. It
     * starts at 1, but readIntentExtras overwrites it with the "image_for" extra (default 0)
     * whenever a non-expense intent carries extras.
     */
    int imageFor = 1;
    private int taskId;
    private String expenseId;
    private boolean isExpenseMode;
    /**
     * Holds the items for the current query result. It is rebuilt in place by populateGallery and
     * also sent whole to the detail screen, so its elements must stay serializable.
     */
    private ArrayList<DownloadTask> galleryItems;
    /**
     * imageName and imageFile are set by createImageFile before the camera starts and read after
     * it returns. onSaveInstanceState keeps them, so a result that arrives in a recreated activity
     * still finds them.
     */
    private String imageName;
    private File imageFile;
    private boolean isFromView;
    private boolean isFromCompletedTask;

    /**
     * Only element 0 is checked and requested. Request code 2 pairs requestCameraPermission and
     * retryPermissionRequest with case 2 in onRequestPermissionsResult.
     */
    private final String[] cameraPermissions = {Manifest.permission.CAMERA};


    /**
     * Runs the Room insert on an io thread, since the database is not used from the main thread
     * here. The result is discarded, and the grid picks up the new row through its observed query.
     */
    private void saveImageRecord() {

        Observable.fromCallable(this::insertImageRecord)
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Deletes the attachment row with the given id and returns the number of rows deleted.
     */
    private Integer deleteImageRecord(String attachmentId) {
        return AppDatabase.getDatabase(GalleryActivity.this)
                .getAttachmentDao()
                .deleteAttachment(attachmentId);
    }

    /**
     * Every error from the delete call becomes a failure response, so onDeleteResponse always runs
     * and takes the flag-for-later branch instead of the stream ending in an error.
     */
    private static ApiResponse toErrorResult(Throwable throwable) {
        return ApiResponse.failure();
    }


    /**
     * Runs on the io thread chosen in deleteImagesOnServer, which lets it call the DAO directly.
     * On success each item's file and row are removed; on failure each row is only flagged through
     * updateDeleteFromMobile and its file stays.
     */
    private ObservableSource onDeleteResponse(ArrayList<DownloadTask> downloadTasks, Context context, ApiResponse apiResponse) {
        if (apiResponse.isSuccess()) {
            Log.d(TAG, "Recording deleted from server!");
            for (DownloadTask downloadTask : downloadTasks) {
                deleteImageFile(downloadTask.getName(), downloadTask.getAttachmentId());

            }
        } else {
            Log.d(TAG, "isDeleteFromMobile field is updated!");
            for (DownloadTask downloadTask : downloadTasks) {
                AppDatabase.getDatabase(context)
                        .getAttachmentDao()
                        .updateDeleteFromMobile(downloadTask.getAttachmentId());
            }
        }
        // flatMap needs an ObservableSource, so the response is re-emitted unchanged.
        return Observable.just(apiResponse);
    }

    /**
     * Unlike the task and server variants, this leaves the select and cancel menu items as they
     * are and only toggles the empty-state text.
     */
    private void onLocalExpenseImagesLoaded(List<TaskAttachment> data) {
        if (data != null) {
            tvNoData.setVisibility(data.size() > 0 ? View.GONE : View.VISIBLE);
            populateGallery((ArrayList<TaskAttachment>) data);
        }
    }

    /**
     * With an empty list, both menu items are hidden, so selection mode cannot be entered on an
     * empty grid.
     */
    private void onLocalTaskImagesLoaded(List<TaskAttachment> data) {
        if (data != null) {
            if (data.size() > 0) {
                menuSelect.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
            } else {
                menuSelect.setVisibility(View.GONE);
                menuCancel.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
            }
            populateGallery((ArrayList<TaskAttachment>) data);
        }
    }

    private void onServerImagesLoaded(List<TaskAttachment> data) {
        if (data != null) {
            if (data.size() > 0) {
                menuSelect.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
            } else {
                menuSelect.setVisibility(View.GONE);
                menuCancel.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
            }
            populateGallery((ArrayList<TaskAttachment>) data);
        }
    }

    private Long insertImageRecord() {
        return getDatabase().getAttachmentDao().insert(buildImageRecord());
    }

    private void onDeleteConfirmed(ArrayList<DownloadTask> selectedImages, DialogInterface dialog, int which) {
        deleteSelectedImages(selectedImages);
    }

    /**
     * onDismissDialog, onCancelDialog and onOkDialog all only close their dialog. They stay
     * separate so that each button has its own handler.
     */
    private static void onDismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onRetryClicked(DialogInterface dialog, int which) {
        openAppSettings();
        dialog.dismiss();
    }

    private static void onCancelDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void onOkDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The dialog is dismissed first, then the same permissions and request code are requested
     * again, so the answer comes back to the matching case in onRequestPermissionsResult.
     */
    private void retryPermissionRequest(String[] permissions, int requestCode, DialogInterface dialog, int which) {
        dialog.dismiss();
        ActivityCompat.requestPermissions(this,
                permissions, requestCode);
    }

    /**
     * The order of checks sets precedence: expense mode wins over isFromView. Server view lists
     * every attachment of the task, while task mode also filters by imageFor.
     */
    private void loadImages() {
        if (adapter != null) {
            if (isExpenseMode) {
                loadExpenseImages(this.expenseId);
            } else if (isFromView) {
                loadServerImages(String.valueOf(this.taskId));
            } else {
                loadTaskImages(String.valueOf(this.taskId));
            }
        }
    }

    private void populateGallery(ArrayList<TaskAttachment> attachments) {
        // The list is cleared rather than replaced because the same instance was already handed to
        // the adapter and may have been sent to the detail screen.
        galleryItems.clear();
        for (TaskAttachment attachment : attachments) {
            File imageFile;
            DownloadTask item;
            // For a URL, the raw path is kept as the name, because getAbsolutePath would prefix it
            // with the working directory, unless the image's local copy under its id exists: that
            // copy is what the screens show and what a delete removes. Local files store their
            // absolute path.
            if (Patterns.WEB_URL.matcher(attachment.getPath()).matches()) {
                imageFile = new File(attachment.getPath());
                item = new DownloadTask();
                item.setFile(imageFile);
                // fromType 1 maps to .expenseImages and any other value to .taskImages. The local
                // copy is expected to be named after the attachment id, for example "57.jpg".
                File localCopy = new File(getExternalFilesDir(attachment.getFromType() != 1 ? ".taskImages" : ".expenseImages"),
                        attachment.getAttachmentId() + ".jpg");
                item.setName(localCopy.exists() ? localCopy.getAbsolutePath() : attachment.getPath());
            } else {
                imageFile = new File(attachment.getPath());
                item = new DownloadTask();
                item.setFile(imageFile);
                item.setName(imageFile.getAbsolutePath());
            }
            item.setCreatedTime(attachment.getCreatedTime());
            item.setSynced(attachment.isSync());
            item.setAttachmentId(attachment.getAttachmentId());
            // fromType 1, an expense's photo, is kept in .expenseImages.
            item.setFromType(attachment.getFromType());
            galleryItems.add(item);
        }
        // Every query delivery replaces the whole adapter content. Selection flags live on the
        // DownloadTask objects, so rebuilt items start unselected.
        adapter.setItems(galleryItems);
    }

    /**
     * When createImageFile yields null, nothing happens and no feedback is shown.
     */
    private void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = createImageFile();
        if (file != null) {
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                    FileProvider.getUriForFile(getApplicationContext(),
                            getPackageName() + ".fileprovider", file) : Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, isExpenseMode ? expenseRequestCode : taskRequestCode);
        }
    }

    /**
     * When the permission is missing, the camera starts only later, from
     * onRequestPermissionsResult after the user grants it.
     */
    private void requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, cameraPermissions[0]) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    cameraPermissions, 2);
        } else {
            launchCamera();
        }
    }

    /**
     * Builds technicianId_referenceId_0_millis. For example, technician "7", task 42 and time
     * 1700000000000 give 7_42_0_1700000000000.jpg in .taskImages. imageId is always 0, so names
     * differ only by the millisecond time.
     */
    private File createImageFile() {
        int imageId = 0;
        Calendar calendar = Calendar.getInstance();
        String currentTime = String.valueOf(calendar.getTimeInMillis());
        String imageStorageDir;
        if (isExpenseMode) {
            imageStorageDir = ".expenseImages";
            imageName = String.valueOf(getDataHelper().getString("technicianId")).concat("_").concat(this.expenseId).concat("_").concat(String.valueOf(imageId)).concat("_").concat(currentTime);
        } else {
            imageStorageDir = ".taskImages";
            imageName = String.valueOf(getDataHelper().getString("technicianId")).concat("_").concat(String.valueOf(this.taskId)).concat("_").concat(String.valueOf(imageId)).concat("_").concat(currentTime);
        }
        // If the external files directory is unavailable, imageFile keeps its previous value,
        // which may be null, and that value is returned.
        File dir = getExternalFilesDir(imageStorageDir);
        if (dir != null) {
            String path = dir.getPath().concat("/").concat(imageName).concat(".jpg");
            imageFile = new File(path);
        }
        return imageFile;
    }

    /**
     * name is a file path and title is an attachment id. The row is deleted even when the file
     * delete returns false, for example when the file is already gone.
     */
    private void deleteImageFile(String name, String title) {
        File del = new File(name);
        if (del.delete()) {
            Log.d(TAG, "Image deleted from phone storage");
        }
        deleteImageRecordAsync(title);
    }

    /**
     * The DAO delete runs on io and the count is observed on the main thread. Errors are swallowed
     * by the empty onError.
     */
    private void deleteImageRecordAsync(String title) {
        Observable.fromCallable(() -> deleteImageRecord(title))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Integer i) {
                        // 0 means no row had that id, which happens when the row was already
                        // removed.
                        if (i > 0) {
                            Log.d(TAG, "Image Deleted");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Items the server already has are queued for server deletion. All other items are removed locally
     * straight away. The whole selection is still handed to deleteImagesOnServer.
     */
    private void deleteSelectedImages(ArrayList<DownloadTask> selectedImages) {
        StringBuilder attachmentIds = new StringBuilder();
        for (DownloadTask downloadTask : selectedImages) {
            if (downloadTask.isSynced()) {
                attachmentIds.append(downloadTask.getAttachmentId()).append(",");
            }else {
                deleteImageFile(downloadTask.getName(), downloadTask.getAttachmentId());

            }
        }
        // The trailing comma is stripped. Example: "12,15," becomes "12,15". No server call is
        // made when no item was synced.
        if (!attachmentIds.toString().equalsIgnoreCase("")) {
            deleteImagesOnServer(this, attachmentIds.substring(0, attachmentIds.length() - 1), selectedImages);
        }
        // Selection mode ends at once, before any server reply arrives.
        setSelectMode(false);
    }

    /**
     * true hides navigation and adding and shows the select-all box and delete button; false
     * restores them. false also unchecks select-all, and it keeps the add button hidden for
     * completed tasks.
     */
    private void setSelectMode(boolean selectable) {
        if (selectable) {
            menuSelect.setVisibility(View.GONE);
            menuCancel.setVisibility(View.VISIBLE);
            tvTitle.setText(getString(R.string.select_image));
            ivBackArrow.setVisibility(View.GONE);
            cbSelectAllImages.setVisibility(View.VISIBLE);
            ivDeleteImage.setVisibility(View.VISIBLE);
            ivAddImage.setVisibility(View.GONE);
            adapter.setSelectionMode(true);
        } else {
            menuSelect.setVisibility(View.VISIBLE);
            tvTitle.setText(getString(R.string.image));
            menuCancel.setVisibility(View.GONE);
            cbSelectAllImages.setVisibility(View.GONE);
            ivBackArrow.setVisibility(View.VISIBLE);
            if (isFromCompletedTask) {
                ivAddImage.setVisibility(View.GONE);
            } else {
                ivAddImage.setVisibility(View.VISIBLE);
            }

            ivDeleteImage.setVisibility(View.GONE);
            // setChecked does not fire the click listener, so this does not call
            // adapter.setAllSelected. The adapter is reset by the next line instead.
            cbSelectAllImages.setChecked(false);
            adapter.setSelectionMode(false);
        }

    }

    /**
     * Returns true only for an intent whose "expense" extra is true. In that case taskId stays 0
     * and imageFor keeps its current value. Without extras, every field keeps its default and task
     * mode is used.
     */
    private boolean readIntentExtras() {
        if (getIntent().getExtras() != null) {
            if (getIntent().getBooleanExtra("expense", false)) {
                this.expenseId = getIntent().getStringExtra("expenseId");
                return true;
            } else {
                this.taskId = getIntent().getIntExtra("taskId", 0);
                this.imageFor = getIntent().getIntExtra("image_for", 0);
            }
        }
        return false;
    }

    /**
     * Must run after a capture, because it reads imageName and imageFile. The path is absolute, so
     * populateGallery later sees a local file rather than a URL. Location is stored as 0.0, 0.0.
     */
    private TaskAttachment buildImageRecord() {
        TaskAttachment attachment = new TaskAttachment();
        attachment.setName(imageName);
        attachment.setStatus(0);
        attachment.setPath(imageFile.getAbsolutePath());
        attachment.setModifiedTime(imageFile.lastModified());
        attachment.setLatitude(0.0);
        attachment.setLongitude(0.0);
        attachment.setDuration("0");
        // Expense photos always get entity type 1; task photos take imageFor.
        int entityType = 1;
        if (isExpenseMode) {
            attachment.setReferenceId(this.expenseId);
        } else {
            entityType = imageFor;
            attachment.setReferenceId(String.valueOf(taskId));
        }
        attachment.setEntityType(entityType);
        return attachment;
    }

    /**
     * The observer runs for each list the query delivers while the activity is active, so later
     * inserts and deletes redraw the grid.
     */
    private void loadExpenseImages(String expenseId) {
        AppDatabase.getDatabase(GalleryActivity.this)
                .getAttachmentDao().getAttachments(expenseId, 0)
                .observe(this, this::onLocalExpenseImagesLoaded);
    }

    private void loadTaskImages(String taskId) {
        getDatabase().getAttachmentDao()
                .getAttachmentsByType(taskId, 0, imageFor)
                .observe(this, this::onLocalTaskImagesLoaded);
    }

    private void loadServerImages(String taskId) {
        getDatabase().getAttachmentDao().getAttachments(taskId, 0)
                .observe(this, this::onServerImagesLoaded);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // Binding must come before any view field is touched below.
        ButterKnife.bind(this);
        AppUtils.setStatusBarColor(GalleryActivity.this, "#ffffff");
        tvTitle.setText(getString(R.string.Image));
        galleryItems = new ArrayList<>();
        adapter = new GalleryAdapter(GalleryActivity.this, this);
        rvGallery.setLayoutManager(new GridLayoutManager(this, 3));
        rvGallery.setAdapter(adapter);
        // Must run before loadImages, which chooses its query from isExpenseMode.
        isExpenseMode = readIntentExtras();
        // The camera may outlive this activity; its shot's name and file come back with the state.
        if (savedInstanceState != null) {
            imageName = savedInstanceState.getString("imageName");
            imageFile = (File) savedInstanceState.getSerializable("imageFile");
        }
        if (getIntent() != null) {
            isFromView = getIntent().getBooleanExtra("isFromView",false);
        }
        if (getIntent() != null) {
            isFromCompletedTask = getIntent().getBooleanExtra("isFromCompletedTask",false);
            ivAddImage.setVisibility(getIntent().getBooleanExtra("expenseDetail",false) ||isFromCompletedTask? View.GONE : View.VISIBLE);
        }
        // Runs last, after isFromView is read and the adapter exists, because loadImages depends
        // on both.
        loadImages();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imageName", imageName);
        // File is Serializable, so the pending capture path survives process death.
        outState.putSerializable("imageFile", imageFile);
    }



    /**
     * An empty grantResults, as for an interrupted request, does nothing. A denial with rationale
     * allowed offers a re-request. A denial without it, as after "don't ask again", shows the
     * dialog that leads to app settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchCamera();
                } else {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, cameraPermissions[0])) {
                            showPermissionDialog(getResources().getString(R.string.permission_denied),
                                    getResources().getString(R.string.without_camera_permission_unable_to_capture), cameraPermissions, 2);
                        } else {
                            showErrorDialog(getResources().getString(R.string.unable_load_picture),
                                    getResources().getString(R.string.camera_permission_denied));

                        }
                    }
                }
            }
        }
    }

    @Override
    public void onImageClick(int position, View view) {
        Intent intent = new Intent(GalleryActivity.this, GalleyDetailActivity.class);
        intent.putExtra("position", position);
        // ArrayList matches the Serializable overload of putExtra, so DownloadTask must be
        // Serializable for this to work.
        intent.putExtra("galleryData", galleryItems);
        startActivity(intent);

    }

    /**
     * Called by the adapter when its selection changes, to keep the select-all box in step.
     */
    @Override
    public void setAllSelected(boolean allSelected) {
        cbSelectAllImages.setChecked(allSelected);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity.RESULT_OK is -1, so only a confirmed capture saves a row. A cancel (0) deletes
        // the file that was reserved for the shot.
        if (resultCode < 0) {
            saveImageRecord();
        } else {
            if (imageFile.delete())
                Log.d("---image", "refused");
        }
    }

    @OnClick({R.id.menu_select, R.id.menu_cancel, R.id.iv_add_image, R.id.iv_delete_image, R.id.cb_select_all_images, R.id.iv_back_arrow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_arrow:
                onBackPressed();
                break;
            case R.id.iv_add_image:
                requestCameraPermission();
                break;
            case R.id.cb_select_all_images:
                // Reads the box's new checked state after the click and pushes it to every item in
                // the adapter.
                adapter.setAllSelected(cbSelectAllImages.isChecked());
                break;
            case R.id.iv_delete_image:
                // The adapter marks selected items through isSelected. Only those items are offered
                // for deletion.
                ArrayList<DownloadTask> images = adapter.getItems();
                ArrayList<DownloadTask> selectedImages = new ArrayList<>();
                // With an empty grid the click is ignored without any message. With items but no
                // selection a toast is shown instead of the dialog.
                if (!(images.size() > 0)) {
                    return;
                } else {
                    for (int i = 0; i < images.size(); i++) {
                        if (images.get(i).isSelected()) {
                            selectedImages.add(images.get(i));
                        }
                    }
                    if (selectedImages.size() > 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(GalleryActivity.this);
                        builder
                                .setTitle(getString(R.string.delete_Image))
                                .setMessage(getString(R.string.are_you_sure_you_want_to_delete_this) + " Image")
                                .setPositiveButton(getString(R.string.confirm), (dialog, which) -> onDeleteConfirmed(selectedImages, dialog, which))
                                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> onDismissDialog(dialog, which));
                        builder.create().show();
                    } else {
                        showShortToast(getString(R.string.you_have_not_selected_any_image_yet));
                    }
                }
                break;
            case R.id.menu_select:
                setSelectMode(true);
                break;
            case R.id.menu_cancel:
                setSelectMode(false);
                break;
        }
    }

    /**
     * Used when the camera permission can no longer be requested: retry calls openAppSettings and
     * cancel just closes the dialog.
     */
    public void showErrorDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);

        builder.setPositiveButton(getResources().getString(R.string.re_try), (dialog, which) -> onRetryClicked(dialog, which));
        builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> onCancelDialog(dialog, which));
        builder.show();
    }

    /**
     * Shown while the system still allows asking again. It uses the AndroidX AlertDialog, unlike
     * showErrorDialog.
     */
    public void showPermissionDialog(String title, String message, String[] permissions, int requestCode) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton(getResources().getString(R.string.im_sure), (dialog, which) -> onOkDialog(dialog, which));
        builder.setPositiveButton(getResources().getString(R.string.re_try), (dialog, which) -> retryPermissionRequest(permissions, requestCode, dialog, which));
        builder.show();
    }

    /**
     * deleteAttachmentIds is the comma-joined list of synced ids, while downloadTasks is the full
     * selection, so onDeleteResponse acts on every selected item. The chain has no observeOn, so
     * all of it runs off the main thread.
     */
    public void deleteImagesOnServer(Context context, String deleteAttachmentIds, ArrayList<DownloadTask> downloadTasks) {

        getApiService().deleteAttachmentOnServer(getDataHelper().getInt("technicianId", 0),
                        deleteAttachmentIds)
                .onErrorReturn(GalleryActivity::toErrorResult)
                .flatMap(apiResponse -> onDeleteResponse(downloadTasks, context, apiResponse))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }
}
