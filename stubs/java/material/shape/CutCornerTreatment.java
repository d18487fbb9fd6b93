package material.shape;

/** Adapter: Material's CutCornerTreatment, keeping its size where ShapeAppearanceModel reads it. */
public class CutCornerTreatment extends com.google.android.material.shape.CutCornerTreatment {
    float size;

    public CutCornerTreatment() {
    }
}
