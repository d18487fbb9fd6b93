/*
 * Helpers that read styled attribute values. Colors and drawables given as resource references are
 * loaded through AppCompatResources before falling back to the array's own getter. Dimensions
 * given as theme attributes are resolved against the context's theme. Text appearances are built
 * from a referenced style. Two further checks compare the configured font scale against fixed
 * thresholds.
 */
package app.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.resources.TextAppearance;

/**
 * Reads styled attributes, resolving resource references through AppCompatResources first and falling
 * back to the array's own value.
 */
public class TypedArrayReader {
    /**
     * A resource reference is tried through AppCompatResources first; an inline color (resId 0) or a
     * null result falls through to the array's own lookup.
     */
    public static ColorStateList readColorStateList(Context context, TypedArray typedArray, int attrId) {
        if (typedArray.hasValue(attrId)) {
            int resId = typedArray.getResourceId(attrId, 0);
            if (resId != 0) {
                ColorStateList stateList = AppCompatResources.getColorStateList(context, resId);
                if (stateList != null) {
                    return stateList;
                }
            }
        }
        return typedArray.getColorStateList(attrId);
    }

    /**
     * Same lookup order as readColorStateList, for TintTypedArray inputs.
     */
    public static ColorStateList readColorStateListCompat(Context context, TintTypedArray typedArray, int attrId) {
        if (typedArray.hasValue(attrId)) {
            int resId = typedArray.getResourceId(attrId, 0);
            if (resId != 0) {
                ColorStateList stateList = AppCompatResources.getColorStateList(context, resId);
                if (stateList != null) {
                    return stateList;
                }
            }
        }
        return typedArray.getColorStateList(attrId);
    }

    public static int readDimensionPixelSize(Context context, TypedArray typedArray, int attr, int defaultValue) {
        TypedValue typedValue = new TypedValue();
        // A theme attribute reference is resolved against the current theme.
        if (typedArray.getValue(attr, typedValue) && typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
            // For an attribute-type value, data holds the referenced attribute id, so a one-entry
            // styled array reads that attribute at index 0.
            TypedArray attribute = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
            int dimensionPixelSize = attribute.getDimensionPixelSize(0, defaultValue);
            // The temporary array is recycled only after the size has been read from it.
            attribute.recycle();
            return dimensionPixelSize;
        }
        return typedArray.getDimensionPixelSize(attr, defaultValue);
    }

    public static Drawable readDrawable(Context context, TypedArray typedArray, int attr) {
        if (typedArray.hasValue(attr)) {
            int resId = typedArray.getResourceId(attr, 0);
            if (resId != 0) {
                Drawable drawable = AppCompatResources.getDrawable(context, resId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        // Reached for inline values, for absent attributes, or when AppCompatResources returns
        // null. TypedArray.getDrawable returns null when the attribute is undefined.
        return typedArray.getDrawable(attr);
    }

    /**
     * Returns the attribute index itself, not its value. For example, attr 7 gives 7 when present,
     * and def when it is not.
     */
    static int hasValueOrDefault(TypedArray typedArray, int attr, int def) {
        return typedArray.hasValue(attr) ? attr : def;
    }

    /**
     * Returns null when the attribute is absent or is not a resource reference.
     */
    public static TextAppearance readTextAppearance(Context context, TypedArray typedArray, int attr) {
        if (typedArray.hasValue(attr)) {
            int textAppearanceResId = typedArray.getResourceId(attr, 0);
            if (textAppearanceResId != 0) {
                return new TextAppearance(context, textAppearanceResId);
            }
        }

        return null;
    }

    public static boolean isLargeFontScale(Context context) {
        // True at 1.3 or above. The default scale of 1.0 is false, and exactly 1.3 is true.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    public static boolean isExtraLargeFontScale(Context context) {
        // Threshold of 2.0. Any scale passing this check also passes isLargeFontScale.
        return context.getResources().getConfiguration().fontScale >= 2.f;
    }
}
