/*
 * Describes a shape as four corners, each a treatment plus a size, and four edges, with a nested
 * Builder that holds the same twelve fields. Static factories read styles from view attributes.
 * readAttributesBuilder finds the shapeAppearance and overlay style ids, and readStyleBuilder
 * resolves each corner's family and size, falling back from the per-corner attribute to the shared
 * one and then to a default. withCornerSize and transformCornerSizes go through toBuilder and
 * build, so they return a new model and leave the receiver's fields as they were. Builder and
 * model pass treatment and size objects by reference, so the same instances can be shared between
 * them.
 */
package material.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import com.google.android.material.R;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.RelativeCornerSize;

public class ShapeAppearanceModel {
	/**
	 * RelativeCornerSize scales by the shorter side of the bounds, so on a 80x100 rect this gives
	 * a size of 40.
	 */
	public static final CornerSize HALF_CORNER_SIZE = new RelativeCornerSize(0.5f);
	
	/**
	 * Corner shapes are kept apart from corner sizes, so a treatment can be swapped without losing
	 * its size and the other way round.
	 */
	CornerTreatment topLeftCorner;
	CornerTreatment topRightCorner;
	CornerTreatment bottomRightCorner;
	CornerTreatment bottomLeftCorner;

	/**
	 * A size of 0 yields a sharp corner whatever the treatment.
	 */
	CornerSize topLeftCornerSize;
	CornerSize topRightCornerSize;
	CornerSize bottomRightCornerSize;
	CornerSize bottomLeftCornerSize;

	EdgeTreatment topEdge;
	EdgeTreatment rightEdge;
	EdgeTreatment bottomEdge;
	EdgeTreatment leftEdge;
	
	/**
	 * Matches the defaults of Builder(): default treatments, size 0 on every corner and default
	 * edges.
	 */
	public ShapeAppearanceModel() {
		topLeftCorner = ShapeUtils.createDefaultCornerTreatment();
		topRightCorner = ShapeUtils.createDefaultCornerTreatment();
		bottomRightCorner = ShapeUtils.createDefaultCornerTreatment();
		bottomLeftCorner = ShapeUtils.createDefaultCornerTreatment();
		topLeftCornerSize = new AbsoluteCornerSize(0);
		topRightCornerSize = new AbsoluteCornerSize(0);
		bottomRightCornerSize = new AbsoluteCornerSize(0);
		bottomLeftCornerSize = new AbsoluteCornerSize(0);
		topEdge = ShapeUtils.createDefaultEdgeTreatment();
		rightEdge = ShapeUtils.createDefaultEdgeTreatment();
		bottomEdge = ShapeUtils.createDefaultEdgeTreatment();
		leftEdge = ShapeUtils.createDefaultEdgeTreatment();
	}

	/**
	 * Reached only through Builder.build, and it takes over the builder's object references.
	 */
	private ShapeAppearanceModel(Builder builder) {
		topLeftCorner = builder.topLeftCorner;
		topRightCorner = builder.topRightCorner;
		bottomRightCorner = builder.bottomRightCorner;
		bottomLeftCorner = builder.bottomLeftCorner;
		topLeftCornerSize = builder.topLeftCornerSize;
		topRightCornerSize = builder.topRightCornerSize;
		bottomRightCornerSize = builder.bottomRightCornerSize;
		bottomLeftCornerSize = builder.bottomLeftCornerSize;
		topEdge = builder.topEdge;
		rightEdge = builder.rightEdge;
		bottomEdge = builder.bottomEdge;
		leftEdge = builder.leftEdge;
	}
	
	public static Builder builder() {
		return new Builder();
	}
	
	/**
	 * With no default given, corners that the style leaves unsized get an absolute size of 0.
	 */
	public static Builder builderFromStyle(Context context, int attrResId, int themeResId) {
		return builderFromStyleWithDefault(context, attrResId, themeResId, 0);
	}
	
	private static Builder builderFromStyleWithDefault(Context context, int attrResId, int themeResId, int defaultCornerSize) {
		return readStyleBuilder(context, attrResId, themeResId, new AbsoluteCornerSize(defaultCornerSize));
	}
	
	/**
	 * Corner family and size are resolved on their own for each corner. For example, a style with
	 * cornerSize 8dp and cornerSizeTopLeft 50% gives a relative 0.5 top-left size and, at density
	 * 2, absolute 16 px sizes on the other three corners. A corner family that is set nowhere
	 * resolves to 0.
	 */
	private static Builder readStyleBuilder(Context context, int style, int themeResId, CornerSize defaultCornerSize) {
		Builder builder = null;
		// With an overlay, the base style becomes the theme and the overlay is read on top of it
		if(themeResId != 0) {
			context = new ContextThemeWrapper(context, style);
			// From here on, style holds the overlay id, so the attributes are read from the
			// overlay, resolved within the base style's theme.
			style = themeResId;
		}
		TypedArray typedArray = context.obtainStyledAttributes(style, R.styleable.ShapeAppearance);

		try {
			int commonCf = typedArray.getInt(R.styleable.ShapeAppearance_cornerFamily, 0);
			int cfTopLeft = typedArray.getInt(R.styleable.ShapeAppearance_cornerFamilyTopLeft, commonCf);
			int cfBottomRight = typedArray.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomRight, commonCf);
			int cfBottomLeft = typedArray.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomLeft, commonCf);
			int cfTopRight = typedArray.getInt(R.styleable.ShapeAppearance_cornerFamilyTopRight, commonCf);
			// The shared size is read first so that it can serve as the fallback for each
			// per-corner read below.
			CornerSize commonCs = readCornerSize(typedArray, R.styleable.ShapeAppearance_cornerSize, defaultCornerSize);
			CornerSize csTopLeft = readCornerSize(typedArray, R.styleable.ShapeAppearance_cornerSizeTopLeft, commonCs);
			CornerSize csTopRight = readCornerSize(typedArray, R.styleable.ShapeAppearance_cornerSizeTopRight, commonCs);
			CornerSize csBottomRight = readCornerSize(typedArray, R.styleable.ShapeAppearance_cornerSizeBottomRight, commonCs);
			CornerSize csBottomLeft = readCornerSize(typedArray, R.styleable.ShapeAppearance_cornerSizeBottomLeft, commonCs);
			
			// Each corner's treatment is set before its size, so the size resolved from the style
			// wins over any size the treatment brings with it.
			builder =  new Builder()
					.setTopLeftCorner(cfTopLeft, csTopLeft)
					.setTopRightCorner(cfTopRight, csTopRight)
					.setBottomRightCorner(cfBottomRight, csBottomRight)
					.setBottomLeftCorner(cfBottomLeft, csBottomLeft);
		} finally {
			// Recycling in finally releases the array even when a read throws. That exception then
			// propagates, so null is never returned through a normal exit.
			typedArray.recycle();
		}
		
		return builder;
	}
	
	/**
	 * defStyleAttr is passed as the default style attribute and defStyleRes as the default style
	 * resource.
	 */
	public static Builder builderFromAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		return builderFromAttributesWithDefault(context, attrs, defStyleAttr, defStyleRes, 0);
	}
	
	public static Builder builderFromAttributesWithDefault(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int defaultCornerSize) {
		return readAttributesBuilder(context, attrs, defStyleAttr, defStyleRes, new AbsoluteCornerSize(defaultCornerSize));
	}
	
	/**
	 * Reads only the two style ids from the view's attributes. Both default to 0, and the array is
	 * recycled before the styles are read. With no overlay, readStyleBuilder reads the base style
	 * directly.
	 */
	public static Builder readAttributesBuilder(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, CornerSize defaultCornerSize) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialShape, defStyleAttr, defStyleRes);
		
		int shapeAppearanceResourceId = a.getResourceId(R.styleable.MaterialShape_shapeAppearance, 0);
		int shapeAppearanceOverlayResourceId = a.getResourceId(R.styleable.MaterialShape_shapeAppearanceOverlay, 0);
		
		a.recycle();
		
		return readStyleBuilder(context, shapeAppearanceResourceId, shapeAppearanceOverlayResourceId, defaultCornerSize);
	}
	
	/**
	 * Returns defaultCornerSize when the attribute is unset or is neither a dimension nor a
	 * fraction. A dimension becomes whole pixels, so 8dp at density 2 gives 16. A fraction keeps
	 * its raw value, so 50% gives 0.5 and is later scaled by the bounds.
	 */
	private static CornerSize readCornerSize(TypedArray a, int index, CornerSize defaultCornerSize) {
		TypedValue value = a.peekValue(index);
		
		if(value == null) {
			return defaultCornerSize;
		}
		
		if(value.type == TypedValue.TYPE_DIMENSION) {
			return new AbsoluteCornerSize(TypedValue.complexToDimensionPixelSize(value.data, a.getResources().getDisplayMetrics()));
		} else if(value.type == TypedValue.TYPE_FRACTION) {
			return new RelativeCornerSize(value.getFraction(1.0f, 1.0f));
		}
		
		return defaultCornerSize;
	}
	
	public EdgeTreatment getBottomEdge() {
		return bottomEdge;
	}
	
	public CornerTreatment getBottomLeftCorner() {
		return bottomLeftCorner;
	}
	
	public CornerSize getBottomLeftCornerSize() {
		return bottomLeftCornerSize;
	}
	
	public CornerTreatment getBottomRightCorner() {
		return bottomRightCorner;
	}
	
	public CornerSize getBottomRightCornerSize() {
		return bottomRightCornerSize;
	}
	
	public EdgeTreatment getLeftEdge() {
		return leftEdge;
	}
	
	public EdgeTreatment getRightEdge() {
		return rightEdge;
	}
	
	public EdgeTreatment getTopEdge() {
		return topEdge;
	}
	
	public CornerTreatment getTopLeftCorner() {
		return topLeftCorner;
	}
	
	public CornerSize getTopLeftCornerSize() {
		return topLeftCornerSize;
	}
	
	public CornerTreatment getTopRightCorner() {
		return topRightCorner;
	}
	
	public CornerSize getTopRightCornerSize() {
		return topRightCornerSize;
	}
	
	/**
	 * True only when all three checks pass for the given bounds. Every edge's class must be
	 * exactly EdgeTreatment, so a subclass fails. All four sizes must evaluate to exactly the same
	 * float. Every corner must be a RoundedCornerTreatment. Mixed kinds can still match:
	 * HALF_CORNER_SIZE and an absolute size of 40 are equal on 80x100 bounds.
	 */
	public boolean isRoundRect(RectF bounds) {
		boolean hasDefaultEdges = leftEdge.getClass().equals(EdgeTreatment.class)
				&& rightEdge.getClass().equals(EdgeTreatment.class) 
				&& topEdge.getClass().equals(EdgeTreatment.class)
				&& bottomEdge.getClass().equals(EdgeTreatment.class);
		
		// Corner sizes are compared as evaluated against these bounds, not as objects, so relative
		// and absolute sizes can match.
		float topLeftCornerSize = this.topLeftCornerSize.getCornerSize(bounds);
		
		boolean cornerSizeEquals = this.topRightCornerSize.getCornerSize(bounds) == topLeftCornerSize
				&& this.bottomLeftCornerSize.getCornerSize(bounds) == topLeftCornerSize
				&& this.bottomRightCornerSize.getCornerSize(bounds) == topLeftCornerSize;
		
		boolean roundedCorner = topRightCorner instanceof RoundedCornerTreatment
				&& topLeftCorner instanceof RoundedCornerTreatment
				&& bottomRightCorner instanceof RoundedCornerTreatment
				&& bottomLeftCorner instanceof RoundedCornerTreatment;
		
		return hasDefaultEdges && cornerSizeEquals && roundedCorner;
	}
	
	/**
	 * The new builder starts with this model's references, and later changes to the builder do not
	 * touch this model.
	 */
	public Builder toBuilder() {
		return new Builder(this);
	}
	
	/**
	 * Only the sizes change: every corner gets an absolute size, and the treatments and edges are
	 * carried over.
	 */
	public ShapeAppearanceModel withCornerSize(float cornerSize) {
		return toBuilder().setAllCornerSizes(cornerSize).build();
	}
	
	public ShapeAppearanceModel withCornerSize(CornerSize cornerSize) {
		return toBuilder().setAllCornerSizes(cornerSize).build();
	}
	
	/**
	 * The operator is called exactly once per corner and gets that corner's current size.
	 * Treatments and edges are kept as they are.
	 */
	public ShapeAppearanceModel transformCornerSizes(CornerSizeUnaryOperator operator) {
		return toBuilder()
				.setTopLeftCornerSize(operator.apply(getTopLeftCornerSize()))
				.setTopRightCornerSize(operator.apply(getTopRightCornerSize()))
				.setBottomLeftCornerSize(operator.apply(getBottomLeftCornerSize()))
				.setBottomRightCornerSize(operator.apply(getBottomRightCornerSize()))
				.build();
	}
	
	/**
	 * A fresh Builder starts with the same defaults as the model's no-arg constructor. Every
	 * setter returns the builder for chaining.
	 */
	public static final class Builder {
		private CornerTreatment topLeftCorner;
		private CornerTreatment topRightCorner;
		private CornerTreatment bottomRightCorner;
		private CornerTreatment bottomLeftCorner;
		private CornerSize topLeftCornerSize;
		private CornerSize topRightCornerSize;
		private CornerSize bottomRightCornerSize;
		private CornerSize bottomLeftCornerSize;
		private EdgeTreatment topEdge;
		private EdgeTreatment rightEdge;
		private EdgeTreatment bottomEdge;
		private EdgeTreatment leftEdge;
		
		public Builder() {
			topLeftCorner = ShapeUtils.createDefaultCornerTreatment();
			topRightCorner = ShapeUtils.createDefaultCornerTreatment();
			bottomRightCorner = ShapeUtils.createDefaultCornerTreatment();
			bottomLeftCorner = ShapeUtils.createDefaultCornerTreatment();
			topLeftCornerSize = new AbsoluteCornerSize(0.0f);
			topRightCornerSize = new AbsoluteCornerSize(0.0f);
			bottomRightCornerSize = new AbsoluteCornerSize(0.0f);
			bottomLeftCornerSize = new AbsoluteCornerSize(0.0f);
			topEdge = ShapeUtils.createDefaultEdgeTreatment();
			rightEdge = ShapeUtils.createDefaultEdgeTreatment();
			bottomEdge = ShapeUtils.createDefaultEdgeTreatment();
			leftEdge = ShapeUtils.createDefaultEdgeTreatment();
		}
		
		/**
		 * Copies the model's references, so the builder and the model share the same treatment and
		 * size objects until a setter replaces one.
		 */
		public Builder(ShapeAppearanceModel model) {
			topLeftCorner = model.topLeftCorner;
			topRightCorner = model.topRightCorner;
			bottomRightCorner = model.bottomRightCorner;
			bottomLeftCorner = model.bottomLeftCorner;
			topLeftCornerSize = model.topLeftCornerSize;
			topRightCornerSize = model.topRightCornerSize;
			bottomRightCornerSize = model.bottomRightCornerSize;
			bottomLeftCornerSize = model.bottomLeftCornerSize;
			topEdge = model.topEdge;
			rightEdge = model.rightEdge;
			bottomEdge = model.bottomEdge;
			leftEdge = model.leftEdge;
		}
		
		// Returns -1 when the treatment carries no size of its own
		private static float cornerSizeOf(CornerTreatment cornerTreatment) {
			// Only these two treatment kinds bring a size: a rounded corner with radius 12 reports
			// 12, and a cut corner reports its cut size.
			if(cornerTreatment instanceof RoundedCornerTreatment) {
				return ((RoundedCornerTreatment) cornerTreatment).radius;
			} else if(cornerTreatment instanceof CutCornerTreatment) {
				return ((CutCornerTreatment) cornerTreatment).size;
			}
			
			return -1;
		}
		
		public Builder setTopLeftCornerSize(float size) {
			topLeftCornerSize = new AbsoluteCornerSize(size);
			return this;
		}
		
		public Builder setTopLeftCornerSize(CornerSize cornerSize) {
			this.topLeftCornerSize = cornerSize;
			return this;
		}
		
		/**
		 * The treatment is made from the family id first, and the given size then replaces any
		 * size that the treatment carried.
		 */
		public Builder setTopRightCorner(int cornerFamily, CornerSize cornerSize) {
			return setTopRightCorner(ShapeUtils.createCornerTreatment(cornerFamily)).setTopRightCornerSize(cornerSize);
		}
		
		/**
		 * When the treatment carries a size, the corner size is replaced with an absolute size of
		 * that value, so a cut treatment of size 6 gives AbsoluteCornerSize(6). Otherwise the
		 * existing corner size stays.
		 */
		public Builder setTopRightCorner(CornerTreatment cornerTreatment) {
			this.topRightCorner = cornerTreatment;
			float size = cornerSizeOf(topRightCorner);
			if(size != -1) {
				setTopRightCornerSize(size);
			}
			return this;
		}
		
		public Builder setTopRightCornerSize(float size) {
			topRightCornerSize = new AbsoluteCornerSize(size);
			return this;
		}

		public Builder setTopRightCornerSize(CornerSize cornerSize) {
			topRightCornerSize = cornerSize;
			return this;
		}
		
		/**
		 * The builder remains usable after build, and models built from it share its current
		 * references.
		 */
		public ShapeAppearanceModel build() {
			return new ShapeAppearanceModel(this);
		}
	
		/**
		 * Each corner gets its own AbsoluteCornerSize instance, and the treatments are left
		 * unchanged.
		 */
		public Builder setAllCornerSizes(float cornerSize) {
			return setTopLeftCornerSize(cornerSize)
					.setTopRightCornerSize(cornerSize)
					.setBottomRightCornerSize(cornerSize)
					.setBottomLeftCornerSize(cornerSize);
		}
		
		/**
		 * Unlike the float overload, all four corners share this one CornerSize instance.
		 */
		public Builder setAllCornerSizes(CornerSize cornerSize) {
			return setTopLeftCornerSize(cornerSize)
					.setTopRightCornerSize(cornerSize)
					.setBottomRightCornerSize(cornerSize)
					.setBottomLeftCornerSize(cornerSize);
		}
		
		/**
		 * Same order as the other corner setters: treatment first, then the given size replaces
		 * any size the treatment brought.
		 */
		public Builder setBottomLeftCorner(int cornerFamily, CornerSize cornerSize) {
			return setBottomLeftCorner(ShapeUtils.createCornerTreatment(cornerFamily)).setBottomLeftCornerSize(cornerSize);
		}
		
		/**
		 * A sized treatment overwrites the bottom-left size, while an unsized one leaves the
		 * previous size in place.
		 */
		public Builder setBottomLeftCorner(CornerTreatment cornerTreatment) {
			bottomLeftCorner = cornerTreatment;
			float size = cornerSizeOf(bottomLeftCorner);
			if(size != -1) {
				setBottomLeftCornerSize(size);
			}
			return this;
		}
		
		public Builder setBottomLeftCornerSize(float size) {
			bottomLeftCornerSize = new AbsoluteCornerSize(size);
			return this;
		}
		
		public Builder setBottomLeftCornerSize(CornerSize cornerSize) {
			this.bottomLeftCornerSize = cornerSize;
			return this;
		}
		
		public Builder setBottomRightCorner(int cornerFamily, CornerSize cornerSize) {
			return setBottomRightCorner(ShapeUtils.createCornerTreatment(cornerFamily)).setBottomRightCornerSize(cornerSize);
		}
		
		/**
		 * Same rule as the other corners: only a rounded or cut treatment replaces the stored
		 * size.
		 */
		public Builder setBottomRightCorner(CornerTreatment cornerTreatment) {
			bottomRightCorner = cornerTreatment;
			float size = cornerSizeOf(bottomRightCorner);
			if(size != -1) {
				setBottomRightCornerSize(size);
			}
			return this;
		}
		
		public Builder setBottomRightCornerSize(float size) {
			bottomRightCornerSize = new AbsoluteCornerSize(size);
			return this;
		}

		public Builder setBottomRightCornerSize(CornerSize cornerSize) {
			bottomRightCornerSize = cornerSize;
			return this;
		}
		
		public Builder setTopLeftCorner(int cornerFamily, CornerSize cornerSize) {
			return setTopLeftCorner(ShapeUtils.createCornerTreatment(cornerFamily)).setTopLeftCornerSize(cornerSize);
		}
		
		/**
		 * setTopLeftCorner(int, CornerSize) relies on this method returning the builder so that
		 * the explicit size can be applied last.
		 */
		public Builder setTopLeftCorner(CornerTreatment cornerTreatment) {
			topLeftCorner = cornerTreatment;
			float size = cornerSizeOf(topLeftCorner);
			if(size != -1) {
				setTopLeftCornerSize(size);
			}
			return this;
		}
	}
	
	/**
	 * Maps one corner size to another. transformCornerSizes calls it once for each of the four
	 * corners.
	 */
	public interface CornerSizeUnaryOperator { CornerSize apply(CornerSize cornerSize); }
}
