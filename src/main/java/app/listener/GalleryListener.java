/*
 * Two abstract callbacks carry the gallery's events. The two default methods only forward to them,
 * so implementing the first pair is enough to receive both kinds of event.
 */
package app.listener;

import android.view.View;

/**
 * What the gallery grid tells its screen: a tap on an image, and whether every image is selected.
 * The adapter calls the second pair of names, the screen implements the first.
 */
public interface GalleryListener {

    void onImageClick(int position, View view);

    void setAllSelected(boolean allSelected);

    default void onItemClicked(int position, View view) {
        onImageClick(position, view);
    }

    default void onAllSelectionChanged(boolean allSelected) {
        setAllSelected(allSelected);
    }
}
