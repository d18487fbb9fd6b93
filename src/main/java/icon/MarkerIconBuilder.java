/*
 * Renders a view off screen. build measures the view at its natural size, lays it out at the
 * origin, then paints the optional background stretched to that size and the view on top into a
 * new bitmap. setView must be called before either build, since both use the view field.
 * build(title) changes the label and then rebuilds, so each call measures the new text afresh.
 */
package icon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.stgmobile.stgtechnicien.R;

/**
 * Draws a marker's view, over an optional background, into a bitmap for the map.
 */
public class MarkerIconBuilder {
    private View view;
    private Drawable icon;

    public MarkerIconBuilder(Context context) {
    }

    public void setView(View view) {
        this.view = view;
    }

    /** The background drawn under the view; null draws none. */
    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public Bitmap build() {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        // createBitmap throws on a zero side, so an empty view still yields a 1 by 1 bitmap.
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (icon != null) {
            icon.setBounds(0, 0, width, height);
            icon.draw(canvas);
        }
        view.draw(canvas);
        return bitmap;
    }

    /** The title goes on the view's label (tv_label), if it has one. */
    public Bitmap build(String title) {
        TextView label = view.findViewById(R.id.tv_label);
        if (label != null) {
            label.setText(title);
        }
        return build();
    }
}
