/*
 * Shows image thumbnails in cells and switches between plain tapping and a checkbox selection
 * mode. Each cell prefers a local JPEG named after the item's attachment id, in a folder chosen by
 * the item's from-type. If that file is absent it passes the item's name to Glide. In selection
 * mode a tap toggles the item's flag and reports whether all items are selected. Outside selection
 * mode a tap reports the position, and rebinding clears the flags of bound items.
 */
package com.welratec.technician.adapter;

import app.listener.GalleryListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.model.DownloadTask;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.stgmobile.stgtechnicien.R;

import java.io.File;
import java.util.ArrayList;

import app.util.AppUtils;

/**
 * Grid of task or expense images with an optional multi-select mode. DownloadTask's selected flag
 * serves as each cell's selected state.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    private ArrayList<DownloadTask> items;
    private final GalleryListener listener;
    private boolean selectionMode = false;
    private final Context context;
    private final AppUtils helper;

    public GalleryAdapter(Context context, GalleryListener listener) {
        this.context = context;
        this.listener = listener;
        items = new ArrayList<>();
        helper = new AppUtils(context);
    }

    /**
     * Counts selected items from the start and stops at the first unselected one, so the count
     * equals the size only when all items are selected. Example: for selected, selected,
     * unselected it stops at two of three and reports false. An empty list reports true.
     */
    private void updateSelectAllState() {
        ArrayList<Boolean> selected = new ArrayList<>();
        for (DownloadTask task : items) {
            if (task.isSelected()) {
                selected.add(task.isSelected());
            } else {
                break;
            }
        }
        listener.onAllSelectionChanged(selected.size() == items.size());
    }

    public void setItems(ArrayList<DownloadTask> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public ArrayList<DownloadTask> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryAdapter.ViewHolder holder, int position) {
        holder.bindCell(holder.getAdapterPosition());
    }

    @NonNull
    @Override
    public GalleryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.lay_gallery_cell, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Sets the flag on every item, not only on bound cells. While selection mode is off, bindCell
     * resets each bound item to unselected again.
     */
    public void setAllSelected(boolean isAllSelected) {
        for (DownloadTask image : items) {
            image.setSelected(isAllSelected);
        }
        notifyDataSetChanged();
    }

    public void setSelectionMode(boolean enableSelectionMode) {
        selectionMode = enableSelectionMode;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cell)
        AppCompatImageView ivCell;
        @BindView(R.id.chk_select_cell)
        CheckBox chkSelectCell;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindCell(int position) {
            DownloadTask downloadTask = items.get(position);
            String image = downloadTask.getName();
            File file = null;
            File directory;
            // A from-type of 1 selects the expense image folder; any other value selects the task
            // image folder.
            if (downloadTask.getFromType() != 1) {
                directory = context.getExternalFilesDir(".taskImages");
            } else {
                directory = context.getExternalFilesDir(".expenseImages");

            }
            // getExternalFilesDir returns null when shared storage is unavailable; the item name
            // is then used unchanged.
            if (directory != null) {
                // Example: attachment id 42 in the task folder gives <folder>/42.jpg, used only if
                // that file exists.
                file = new File(directory.getAbsolutePath().concat("/").concat(downloadTask.getAttachmentId()).concat(".jpg"));
                if (file.exists()) {
                    image = file.getAbsolutePath();
                }
            }

            // A 20% size thumbnail shows first, then the full image, center-cropped at high
            // priority.
            Glide.with(context).asBitmap().
                    thumbnail(0.2f).
                    load(image).
                    apply(new RequestOptions().centerCrop().priority(Priority.HIGH)).
                    into(ivCell);

            ivCell.setOnClickListener(v -> onCellClicked(downloadTask, v));
            if (selectionMode) {
                chkSelectCell.setVisibility(View.VISIBLE);
            } else {
                downloadTask.setSelected(false);
                chkSelectCell.setVisibility(View.GONE);
            }
            // Runs after the mode check so a recycled checkbox always shows the item's flag,
            // including a flag just cleared.
            chkSelectCell.setChecked(downloadTask.isSelected());
        }

        private void onCellClicked(DownloadTask item, View v) {
            if (selectionMode) {
                // The new state comes from the checkbox and is then copied to the item, so the two
                // stay equal.
                boolean isSelected = !chkSelectCell.isChecked();
                chkSelectCell.setChecked(isSelected);
                item.setSelected(isSelected);
                updateSelectAllState();
            } else if (listener != null) {
                listener.onItemClicked(getAdapterPosition(), v);
            }
        }
    }
}
