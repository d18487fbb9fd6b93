/*
 * Shows a swipeable pager of full-screen images from the DownloadTask list passed in the intent,
 * and lets the user delete the image on screen. onCreate hands the same list object to
 * GalleryPagerAdapter, so removeItem also shrinks the activity's images field, and the delete
 * handler relies on that when it checks for an empty list. After a confirmation, a synced task is
 * deleted on the server through deleteImage and handleDeleteResult, while any other task goes
 * straight to deleteFileAndRecord and deleteRecordAsync. The page leaves the pager at once,
 * without waiting for the server call, and the activity closes when no image is left.
 */
package com.welratec.technician.ui.activity.gallery;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;

import app.api.ApiResponse;
import app.map.BaseActivity;
import app.model.DownloadTask;
import app.util.AppUtils;
import app.util.DateTimeUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;
import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.roomdatabase.AppDatabase;
import com.welratec.technician.widget.GalleryViewPager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

public class GalleyDetailActivity extends BaseActivity {

    private static final String TAG = GalleyDetailActivity.class.getSimpleName();
    @BindView(R.id.iv_back_arrow)
    AppCompatImageView ivBackArrow;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.view_page_gallery)
    GalleryViewPager viewPagerGallery;
    @BindView(R.id.tv_delete_image)
    TextView tvDeleteImage;

    GalleryPagerAdapter adapter;
    /**
     * Same list instance the adapter holds, so removing through the adapter changes this list as
     * well.
     */
    ArrayList<DownloadTask> images;

    private AppUtils statusBarHelper;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_galley_detail);
        ButterKnife.bind(this);
        AppUtils.setStatusBarColor(this, "#ffffff");
        statusBarHelper = new AppUtils(this);
        tvTitle.setText(this.getString(R.string.Image));

        Bundle extras = getIntent().getExtras();
        // Without extras no adapter is set, so the pager stays empty.
        if (extras != null) {
            @SuppressWarnings("unchecked")
            ArrayList<DownloadTask> parsed = (ArrayList<DownloadTask>) getIntent().getSerializableExtra("galleryData");
            images = parsed;
            adapter = new GalleryPagerAdapter(this, images);
            viewPagerGallery.setAdapter(adapter);

            // Defaults to the first page when no position is passed.
            int startPosition = getIntent().getIntExtra("position", 0);
            viewPagerGallery.setCurrentItem(startPosition);
        }
    }

    @OnClick({R.id.iv_back_arrow, R.id.tv_delete_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_arrow:
                onBackPressed();
                break;
            case R.id.tv_delete_image:
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle(this.getString(R.string.delete_Image))
                        .setMessage(this.getString(R.string.are_you_sure_you_want_to_delete_this) + " Image")
                        .setPositiveButton(this.getString(R.string.confirm), (d, which) -> {
                            // Read before the removal so the pager can step back one page
                            // afterwards; for example, deleting index 3 of 5 images leaves 4 and
                            // reselects index 2.
                            int shownPosition = viewPagerGallery.getCurrentItem();
                            DownloadTask task = images.get(shownPosition);
                                // A synced task goes through deleteImage; any other task has
                                // its file and row removed locally right away.
                                if (task.isSynced()) {
                                    // Delete on the server first, then locally
                                    deleteImage(task.getName(), task.getAttachmentId());
                                } else {
                                    deleteFileAndRecord(task.getName(), task.getAttachmentId());

                                }
                                // 1. Remove from the data list
                                adapter.removeItem(viewPagerGallery.getCurrentItem());
                                // images is the adapter's own list, so this check already sees the
                                // removal just made.
                                if (images.size() == 0) {
                                    finish();
                                } else {
                                    // 2. Rebuild the adapter with the remaining images
                                    adapter = new GalleryPagerAdapter(GalleyDetailActivity.this, images);
                                    // The adapter does not override getItemPosition, whose
                                    // PagerAdapter default keeps pages already created, so a fresh
                                    // adapter is set to rebuild every page after the removal.
                                    viewPagerGallery.setAdapter(adapter);
                                    // The page before the deleted one; setCurrentItem clamps an index below 0 to the first page.
                                    viewPagerGallery.setCurrentItem(shownPosition - 1);
                                }
                        }).setNegativeButton(this.getString(R.string.cancel), (d, which) -> d.dismiss());
                // Nothing is deleted unless the confirm button is tapped; cancel only dismisses
                // the dialog.
                dialog.create().show();
        }
    }

    /**
     * Pager adapter whose page keys are the inflated page views themselves; it reads and removes
     * from the list it was given, not from a copy.
     */
    class GalleryPagerAdapter extends PagerAdapter {

        private final Context context;
        private final ArrayList<DownloadTask> images;

        GalleryPagerAdapter(Context context, ArrayList<DownloadTask> images) {
            this.context = context;
            this.images = images;
        }

        /**
         * Notifying alone does not refresh pages already built, which is why the activity sets a
         * new adapter after calling this.
         */
        void removeItem(int position) {
            images.remove(position);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view as its key, so an identity check is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated with attachToRoot false and attached by addView at the end, as ViewPager
            // expects from instantiateItem.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // RESPONSIBLE FOR INFLATING FOR EVERY PAGE
            View lay_album_image = inflater.inflate(R.layout.lay_full_screen_gallery, container, false);

            // BIND THE VIEW
            PhotoView iv_image_detail = lay_album_image.findViewById(R.id.iv_image_detail);
            final AppCompatTextView tvImageDate = lay_album_image.findViewById(R.id.tv_image_date);
            final AppCompatTextView tvImageTime = lay_album_image.findViewById(R.id.tv_image_time);

            DownloadTask task = images.get(position);
            final File imageFile = new File(task.getFile().getAbsolutePath());
            // Both the date and the time are formatted from getCreatedTime(), the photo's time in epoch
            // milliseconds.
            tvImageDate.setText(DateTimeUtils.formatMillisWithPattern("dd-MM-yyyy", task.getCreatedTime()));
            // The pattern comes from the stored "timeFormat" preference, and the result is
            // lowercased, so an "AM" marker shows as "am".
            tvImageTime.setText(DateTimeUtils.formatMillisWithPattern(AppUtils.getTimeFormatPattern(getDataHelper().getString("timeFormat"), true), task.getCreatedTime()).toLowerCase());

            String imagePath = task.getName();
            // Prefer local file if it exists
            File localDir = context.getExternalFilesDir(
                    task.getFromType() != 1 ? ".taskImages" : ".expenseImages"
            );
            // getExternalFilesDir can return null when external storage is unavailable, and then
            // the page loads getName() as is; getFromType() of 1 selects .expenseImages, any other
            // value .taskImages.
            if (localDir != null) {
                // For attachment id "42" on a task image this is ".../.taskImages/42.jpg"; only a
                // file that exists replaces the default path.
                File localFile = new File(localDir.getAbsolutePath().concat("/").concat(task.getAttachmentId()).concat(".jpg"));
                if (localFile.exists()) {
                    imagePath = localFile.getAbsolutePath();
                }
            }
            // Shows a half-size thumbnail first, then the full bitmap center-cropped at high
            // priority into the PhotoView.
            Glide.with(context)
                    .asBitmap()
                    .thumbnail(0.5f)
                    .load(imagePath)
                    .apply(new RequestOptions().centerCrop().priority(Priority.HIGH))
                    .into(iv_image_detail);

            iv_image_detail.setZoomable(true);

            container.addView(lay_album_image);
            return lay_album_image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Deletes the image file from device storage and then removes its record asynchronously.
     * @param imagePath Local path of the image file.
     * @param attachmentId ID of the attachment in the Room DB.
     */
    private void deleteFileAndRecord(String imagePath, String attachmentId) {

        // The result of delete() only decides the log line; the database row is removed whether or
        // not the file existed.
        File fileToDelete = new File(imagePath);
        if (fileToDelete.delete()) {
            Log.d(TAG, "Image deleted from phone storage");
        }
        deleteRecordAsync(attachmentId);
    }

    // Deletes the attachment on the server; on failure it is only flagged in the database
    public void deleteImage(String path, String attachmentId) {
        // onErrorReturn turns any request error into a failed ApiResponse, so handleDeleteResult
        // runs for every outcome, on the io scheduler because nothing switches back to the main
        // thread.
        getApiService()
                .deleteAttachment(getDataHelper().getInt("technicianId", 0), attachmentId)
                .onErrorReturn(error -> errorResult(error))
                .flatMap(response -> handleDeleteResult(path, attachmentId, response))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    private static ApiResponse errorResult(Throwable e) { // convert Throwable to a failed ApiResponse
        return ApiResponse.failure();
    }

    /**
     * Runs on the io thread, so the Room calls here and in deleteFileAndRecord stay off the main
     * thread; the response is re-emitted unchanged.
     */
    private ObservableSource handleDeleteResult(String path, String attachmentId, ApiResponse response) {
        if (response.isSuccess()) {
            Log.d(TAG, "Recording deleted from server!");
            deleteFileAndRecord(path, attachmentId);
        } else {
            // Mark the record as deleted from mobile
            Log.d(TAG, "isDeleteFromMobile field is updated!");
            // On a failed request the row is kept and only flagged, and the local file is left in
            // place.
            AppDatabase.getDatabase(this).getAttachmentDao().markDeletedFromMobile(attachmentId);
        }
        return Observable.just(response);
    }

    private Integer deleteRecordFromDatabase(String attachmentId) {
        return AppDatabase.getDatabase(this).getAttachmentDao().deleteAttachment(attachmentId);
    }

    private void deleteRecordAsync(String attachmentId) {
        // Runs the delete on the io scheduler and delivers the row count on the main thread; an
        // error reaches onError, which does nothing.
        Observable.fromCallable(() -> deleteRecordFromDatabase(attachmentId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override public void onSubscribe(Disposable d) {}
                    @Override public void onNext(Integer rowsDeleted) {
                        if (rowsDeleted > 0) {
                            Log.d(TAG, "Image Deleted");
                        }
                    }
                    @Override public void onError(Throwable e) {}
                    @Override public void onComplete() {}
                });
    }

}
