/*
 * Turns marker layouts into bitmaps for map-style markers. Each create method inflates its own
 * layout, fills in the label and, for task markers, picks arrow, pin and label-background
 * drawables from a status code; it then passes the view to MarkerIconBuilder, whose build call
 * yields the bitmap. viewToBitmap, also reachable through fromView, draws any view straight to a
 * bitmap. Every method is static and keeps no state between calls, so each call inflates a fresh
 * view.
 */
package app.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.stgmobile.stgtechnicien.R;

import icon.MarkerIconBuilder;

public class MarkerBitmaps {

    /**
     * Takes one of two paths depending on whether the view already has a measured height. Any
     * exception falls back to the transparent_image resource, so callers get a bitmap rather than
     * a crash. For example, Bitmap.createBitmap throws IllegalArgumentException when a width or
     * height is 0, as it would for a view with no content.
     */
    public static Bitmap viewToBitmap(View view, Context context) {
        try {
            // A view that has not been measured has no size to draw at, so it is measured and laid
            // out here before drawing.
            if (view.getMeasuredHeight() <= 0) {
                view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                Bitmap b;
                b = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(b);
                // Layout must come before draw, so that the view's bounds match the bitmap it
                // paints into.
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                view.draw(c);
                return b;
            } else {
                // This path uses the view's current laid-out size and does not measure it again.
                Bitmap b = Bitmap.createBitmap(
                        view.getWidth(),
                        view.getHeight(),
                        Bitmap.Config.ARGB_8888
                );
                Canvas c = new Canvas(b);
                // The canvas is filled first, with the view's background drawable or with white
                // when there is none, and the view then draws over it.
                Drawable d = view.getBackground();
                if (d != null) {
                    d.draw(c);
                } else {
                    c.drawColor(Color.WHITE);
                }
                view.draw(c);
                return b;
            }
        } catch (Exception e) {
            // The fallback is decoded from resources on each failure, so it is a new bitmap and
            // not shared.
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.transparent_image);
        }
    }

    /**
     * Same result as viewToBitmap, with the same fallback on failure.
     */
    public static Bitmap fromView(View view, Context context) {
        return viewToBitmap(view, context);
    }

    /**
     * Uses a fixed completed-pin image and the localized completed label. The repetition text is
     * blanked, and build() is called without a title, unlike the other two markers.
     */
    public static Bitmap createCompletedMarker(Context context) {
        MarkerIconBuilder markerIconBuilder = new MarkerIconBuilder(context);
        View customMarkerView = LayoutInflater.from(context).inflate(R.layout.lay_completed_task_marker, null);
        AppCompatTextView tvTaskRepetition = customMarkerView.findViewById(R.id.tv_task_repetition);
        AppCompatImageView ivTaskMarker = customMarkerView.findViewById(R.id.img_marker);
        AppCompatTextView tvLabel = customMarkerView.findViewById(R.id.tv_label);

        ivTaskMarker.setImageResource(R.drawable.ic_completed_task_marker);
        tvTaskRepetition.setText("");
        tvLabel.setText(context.getString(R.string.completed));
        markerIconBuilder.setView(customMarkerView);
        markerIconBuilder.setIcon(null);
        return markerIconBuilder.build();
    }

    /**
     * Maps the status code to a drawable set. 1 with markCompleted true gives the completed set. 1
     * with markCompleted false, and also 2, give the missed set. 0 gives the upcoming set. Any
     * other value leaves the drawables the layout already defines. For example, (status 1,
     * markCompleted false) renders exactly like status 2.
     */
    public static Bitmap createTaskMarker(
            Context context,
            String titleText,
            int taskStatusCompleted,
            boolean markCompleted
    ) {
        MarkerIconBuilder markerIconBuilder = new MarkerIconBuilder(context);
        View customMarkerView = LayoutInflater.from(context).inflate(R.layout.lay_task_detail_marker, null);
        AppCompatImageView ivArrow = customMarkerView.findViewById(R.id.iv_arrow);
        AppCompatImageView ivTaskMarker = customMarkerView.findViewById(R.id.iv_task_marker);
        AppCompatTextView tvLabel = customMarkerView.findViewById(R.id.tv_label);
        AppCompatTextView tvRepetition = customMarkerView.findViewById(R.id.tv_task_repetition);
        tvLabel.setText(titleText);
        // GONE, unlike INVISIBLE, removes the repetition view from layout, so it takes no space in
        // the rendered bitmap.
        tvRepetition.setVisibility(View.GONE);

        switch (taskStatusCompleted) {
            case 1:
                if (markCompleted) {
                    setMarkerIcons(
                            context,
                            ivArrow,
                            ivTaskMarker,
                            tvLabel,
                            R.drawable.ic_completed_triangle,
                            R.drawable.ic_marker_task_completed,
                            R.drawable.bg_marker_completed
                    );
                } else {
                    setMarkerIcons(
                            context,
                            ivArrow,
                            ivTaskMarker,
                            tvLabel,
                            R.drawable.ic_missed_triangle,
                            R.drawable.ic_marker_task_missed,
                            R.drawable.bg_marker_missed
                    );
                }
                break;
            case 2:
                setMarkerIcons(
                        context,
                        ivArrow,
                        ivTaskMarker,
                        tvLabel,
                        R.drawable.ic_missed_triangle,
                        R.drawable.ic_marker_task_missed,
                        R.drawable.bg_marker_missed);

                break;
            case 0: {
                setMarkerIcons(
                        context,
                        ivArrow,
                        ivTaskMarker,
                        tvLabel,
                        R.drawable.ic_upcoming_triangle,
                        R.drawable.ic_marker_task_upcoming,
                        R.drawable.bg_marker_upcoming);
                break;
            }
        }

        markerIconBuilder.setView(customMarkerView);
        markerIconBuilder.setIcon(null);
        // This variant passes the title to build, as createUpcomingMarker also does.
        return markerIconBuilder.build(titleText);
    }

    /**
     * Never calls setMarkerIcons, so the upcoming layout's own drawables are kept as they are.
     * Only the label and the blank repetition text are set.
     */
    public static Bitmap createUpcomingMarker(Context context, String title) {
        MarkerIconBuilder markerIconBuilder = new MarkerIconBuilder(context);
        View customMarkerView = LayoutInflater.from(context).inflate(R.layout.lay_upcoming_task_marker, null);
        AppCompatTextView tvTaskRepetition = customMarkerView.findViewById(R.id.tv_task_repetition);
        AppCompatTextView tvLabel = customMarkerView.findViewById(R.id.tv_label);

        tvTaskRepetition.setText("");
        tvLabel.setText(title);
        markerIconBuilder.setView(customMarkerView);
        markerIconBuilder.setIcon(null);
        return markerIconBuilder.build(title);
    }

    /**
     * The last argument is a drawable id used as the label's background, not an image.
     */
    private static void setMarkerIcons(
            Context context,
            ImageView ivArrow,
            ImageView ivTaskMarker,
            AppCompatTextView tvLabel,
            int arrowIcon,
            int markerIcon,
            int labelBackground
    ) {
        ivArrow.setImageResource(arrowIcon);
        ivTaskMarker.setImageResource(markerIcon);
        // ContextCompat resolves the drawable against the context's theme on every API level.
        tvLabel.setBackground(ContextCompat.getDrawable(context, labelBackground));
    }
}
