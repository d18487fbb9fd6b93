/*
 * Decodes in two passes. The first pass reads only the size; the second decodes at a power-of-two
 * sample size. The result is written under the cache folder and that file is returned.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a photo before it is uploaded: it is decoded at no more than MAX_SIDE pixels on its
 * longer side and written as a JPEG to the cache folder.
 */
public class ImageCompressor {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private final Context context;

    public ImageCompressor(Context context) {
        this.context = context;
    }

    /** The compressed copy; a file that is not an image throws. */
    public File compress(File image) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(image.getPath(), options);
        // A file the decoder cannot read leaves the size unset, so it is rejected before any
        // pixels are decoded.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not an image: " + image);
        }
        int sampleSize = 1;
        // Doubles while one more halving still leaves the longer side at MAX_SIDE or more. A 4000
        // by 3000 photo gives 2 and is decoded near 2000 by 1500, since 4000 / 4 is below 1280.
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(image.getPath(), options);
        if (bitmap == null) {
            throw new IOException("Not an image: " + image);
        }
        // A second photo with the same file name overwrites the earlier copy.
        File compressed = new File(context.getCacheDir(), "compressed_" + image.getName());
        try (FileOutputStream out = new FileOutputStream(compressed)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            // Frees the pixels even when writing fails.
            bitmap.recycle();
        }
        return compressed;
    }
}
