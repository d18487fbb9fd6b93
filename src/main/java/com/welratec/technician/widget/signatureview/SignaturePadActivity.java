/*
 * Builds a full-screen pad in code, with no layout file: a SignatureView fills all the height that
 * a row of two equal buttons leaves over. The view records finger movement in one Path that both
 * onDraw and toBitmap paint, so the saved image is exactly what is on screen. Clear empties the
 * path in place, while Done reads the path once, sets the result and closes the activity.
 */
package com.welratec.technician.widget.signatureview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.stgmobile.stgtechnicien.R;

import java.io.ByteArrayOutputStream;

/**
 * The customer signs with a finger. "Done" returns the signature as PNG bytes in the extra
 * "signature" with RESULT_OK; nothing drawn, or back, returns RESULT_CANCELED.
 */
public class SignaturePadActivity extends AppCompatActivity {

    /**
     * Created in onCreate and shared by both button listeners, so Clear and Done always act on the
     * same strokes.
     */
    private SignatureView signatureView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        signatureView = new SignatureView(this);
        Button clear = new Button(this);
        clear.setText(R.string.clear);
        clear.setOnClickListener(v -> signatureView.clear());
        Button done = new Button(this);
        done.setText(R.string.done);
        done.setOnClickListener(v -> finishWithSignature());

        LinearLayout buttons = new LinearLayout(this);
        buttons.addView(clear, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(done, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Height 0 with weight 1 lets the pad take every pixel the button row does not use.
        root.addView(signatureView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private void finishWithSignature() {
        // isEmpty asks the path itself, so a pad that was cleared after drawing counts as blank
        // again.
        if (signatureView.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // toBitmap needs the view laid out, because a zero width or height makes createBitmap
            // throw; the pad has its size by the time a button can be tapped. PNG is lossless, so
            // the quality of 100 is ignored.
            signatureView.toBitmap().compress(Bitmap.CompressFormat.PNG, 100, bytes);
            setResult(RESULT_OK, new Intent().putExtra("signature", bytes.toByteArray()));
        }
        finish();
    }

    /** Black strokes on white, following the finger. */
    static class SignatureView extends View {
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        SignatureView(Context context) {
            super(context);
            setBackgroundColor(Color.WHITE);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            // Converts six density-independent pixels to screen pixels: on a density of 2.0 the
            // stroke is 12 pixels wide.
            paint.setStrokeWidth(6f * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // getAction is not masked, so extra-finger down and up events match neither branch,
            // and getX and getY read only the first pointer. ACTION_DOWN starts a new stroke that
            // is not joined to the last one.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                path.moveTo(event.getX(), event.getY());
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                path.lineTo(event.getX(), event.getY());
            }
            invalidate();
            // Returning true claims the gesture; without it the view would get the ACTION_DOWN but
            // none of the moves that follow.
            return true;
        }

        boolean isEmpty() {
            return path.isEmpty();
        }

        void clear() {
            path.reset();
            invalidate();
        }

        Bitmap toBitmap() {
            // draw paints the white background and then the path, so the image is black strokes on
            // an opaque white ground.
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            draw(new Canvas(bitmap));
            return bitmap;
        }
    }
}
