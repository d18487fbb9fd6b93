package material.shape;

import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.EdgeTreatment;

/** Adapter: the treatments Material's MaterialShapeUtils makes (its own makers are not public). */
final class ShapeUtils {
    private ShapeUtils() {
    }

    /**
     * Gives this package's subclasses, where MaterialShapeUtils gives Material's own treatments.
     */
    static CornerTreatment createCornerTreatment(int cornerFamily) {
        return cornerFamily == CornerFamily.CUT ? new CutCornerTreatment() : createDefaultCornerTreatment();
    }

    static CornerTreatment createDefaultCornerTreatment() {
        return new RoundedCornerTreatment();
    }

    static EdgeTreatment createDefaultEdgeTreatment() {
        return new EdgeTreatment();
    }
}
