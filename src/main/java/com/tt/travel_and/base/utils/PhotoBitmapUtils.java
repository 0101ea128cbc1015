/*
 * Rewrites a photo whose EXIF orientation says it is rotated. It reads the angle, decodes and
 * rotates the bitmap, and saves a JPEG copy in the app cache. If decoding or writing fails, the
 * input path is returned unchanged.
 */
package com.tt.travel_and.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoBitmapUtils {

    /**
     * 按 EXIF 方向把照片转正，另存到缓存目录并返回新路径；不需要旋转或处理失败时返回原路径。
     */
    public static String amendRotatePhoto(String path, Context context) {
        int degree = readPictureDegree(path);
        // Mirrored or unknown orientations also map to 0, so those files are returned untouched.
        if (degree == 0) {
            return path;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Filtering is on, which smooths the rotated pixels. For 90 and 270 degrees, the output
        // width and height swap.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The copy is named after the source file, so rotating the same file twice overwrites one
        // cache copy.
        File out = new File(context.getCacheDir(), "amend_" + new File(path).getName());
        try (FileOutputStream fos = new FileOutputStream(out)) {
            rotated.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (IOException e) {
            return path;
        }
        return out.getAbsolutePath();
    }

    private static int readPictureDegree(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
