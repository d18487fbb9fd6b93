package app.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.resources.TextAppearance;

import compat.TintResources;

/**
 * Reads styled attributes, resolving resource references through TintResources first and falling
 * back to the array's own value.
 */
public class TypedArrayReader {
    /**
     * A resource reference is tried through TintResources first; an inline color (resId 0) or a
     * null result falls through to the array's own lookup.
     */
    public static ColorStateList readColorStateList(Context context, TypedArray buttonArray, int attrId) {
        if (buttonArray.hasValue(attrId)) {
            int resId = buttonArray.getResourceId(attrId, 0);
            if (resId != 0) {
                ColorStateList stateList = TintResources.getColorStateList(context, resId);
                if (stateList != null) {
                    return stateList;
                }
            }
        }
        return buttonArray.getColorStateList(attrId);
    }

    /**
     * Same lookup order as readColorStateList, for a TintTypedArray.
     */
    public static ColorStateList readColorStateListCompat(Context context, TintTypedArray buttonArray, int attrId) {
        if (buttonArray.hasValue(attrId)) {
            int resId = buttonArray.getResourceId(attrId, 0);
            if (resId != 0) {
                ColorStateList stateList = TintResources.getColorStateList(context, resId);
                if (stateList != null) {
                    return stateList;
                }
            }
        }
        return buttonArray.getColorStateList(attrId);
    }

    public static int readDimensionPixelSize(Context context, TypedArray buttonArray, int attr, int defaultValue) {
        TypedValue typedValue = new TypedValue();
        // Type 2 is a theme attribute reference; resolve it against the current theme.
        if (buttonArray.getValue(attr, typedValue) && typedValue.type == 2) {
            // The referenced attribute becomes index 0 of a one-element styled array, so the
            // dimension is read at index 0.
            TypedArray attribute = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
            int dimensionPixelSize = attribute.getDimensionPixelSize(0, defaultValue);
            // Recycled once the value has been read into an int, before returning.
            attribute.recycle();
            return dimensionPixelSize;
        }
        return buttonArray.getDimensionPixelSize(attr, defaultValue);
    }

    public static Drawable readDrawable(Context context, TypedArray buttonArray, int attr) {
        if (buttonArray.hasValue(attr)) {
            int resId = buttonArray.getResourceId(attr, 0);
            if (resId != 0) {
                Drawable drawable = TintResources.getDrawable(context, resId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return buttonArray.getDrawable(attr);
    }

    /**
     * Returns the attribute index itself when it is set, not its value; otherwise def.
     */
    static int hasValueOrDefault(TypedArray buttonArray, int attr, int def) {
        return buttonArray.hasValue(attr) ? attr : def;
    }

    /**
     * Returns null when the attribute is absent or holds no resource reference.
     */
    public static TextAppearance readTextAppearance(Context context, TypedArray textAppearance, int resId) {
        if (textAppearance.hasValue(resId)) {
            int textAppearanceResId = textAppearance.getResourceId(resId, 0);
            if (textAppearanceResId != 0) {
                return new TextAppearance(context, textAppearanceResId);
            }
        }

        return null;
    }

    public static boolean isLargeFontScale(Context context) {
        // A scale of 2.0 passes both checks, so extra large always also counts as large.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    public static boolean isExtraLargeFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale >= 2.f;
    }
}
