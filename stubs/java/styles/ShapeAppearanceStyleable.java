package styles;

import com.google.android.material.R;

/** Adapter: the app's names for Material's ShapeAppearance and MaterialShape styleables. */
public final class ShapeAppearanceStyleable {
    public static final int[] ShapeAppearance = R.styleable.ShapeAppearance;
    public static final int cornerFamily = R.styleable.ShapeAppearance_cornerFamily;
    public static final int cornerFamilyTopLeft = R.styleable.ShapeAppearance_cornerFamilyTopLeft;
    public static final int cornerFamilyTopRight = R.styleable.ShapeAppearance_cornerFamilyTopRight;
    public static final int cornerFamilyBottomRight = R.styleable.ShapeAppearance_cornerFamilyBottomRight;
    public static final int cornerFamilyBottomLeft = R.styleable.ShapeAppearance_cornerFamilyBottomLeft;
    public static final int cornerSize = R.styleable.ShapeAppearance_cornerSize;
    public static final int cornerSizeTopLeft = R.styleable.ShapeAppearance_cornerSizeTopLeft;
    public static final int cornerSizeTopRight = R.styleable.ShapeAppearance_cornerSizeTopRight;
    public static final int cornerSizeBottomRight = R.styleable.ShapeAppearance_cornerSizeBottomRight;
    public static final int cornerSizeBottomLeft = R.styleable.ShapeAppearance_cornerSizeBottomLeft;
    public static final int[] ShapeAppearanceAttributes = R.styleable.MaterialShape;
    public static final int shapeAppearance = R.styleable.MaterialShape_shapeAppearance;
    public static final int shapeAppearanceOverlay = R.styleable.MaterialShape_shapeAppearanceOverlay;

    private ShapeAppearanceStyleable() {
    }
}
