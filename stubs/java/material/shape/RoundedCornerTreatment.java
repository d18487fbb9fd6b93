package material.shape;

/** Adapter: Material's RoundedCornerTreatment, keeping its radius where ShapeAppearanceModel reads it. */
public class RoundedCornerTreatment extends com.google.android.material.shape.RoundedCornerTreatment {
    float radius;

    public RoundedCornerTreatment() {
    }
}
