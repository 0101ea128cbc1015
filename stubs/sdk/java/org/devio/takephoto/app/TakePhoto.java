// Stand-in for TakePhoto's TakePhoto: picks start the system gallery/camera intents for result; the
// picked image is copied to a file, cut to the crop aspect (centre) into the given output, compressed
// when enabled, and its path handed to takeSuccess.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhoto {
    public interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }

    private static final int PICK_GALLERY = 0x5101, PICK_CAMERA = 0x5102;
    private final Activity activity;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private CropOptions cropOptions;
    /**
     * outUri, cropOptions and captureFile live only in this object and are not saved in any
     * Bundle. TakePhoto restores them through its onCreate and onSaveInstanceState, but here an
     * activity recreated while the camera or gallery is open has lost them by onActivityResult.
     */
    private Uri outUri;
    private File captureFile;

    public TakePhoto(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** no progress dialog here: compressing is done at once */
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    public void onPickFromGallery() {
        pickFromGallery(null, null);
    }

    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        pickFromGallery(outPutUri, options);
    }

    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        outUri = outPutUri;
        cropOptions = options;
        captureFile = new File(activity.getCacheDir(), "capture_" + System.currentTimeMillis() + ".jpg");
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", captureFile);
        } catch (RuntimeException e) { // no FileProvider declared for it
            uri = Uri.fromFile(captureFile);
        }
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), PICK_CAMERA);
    }

    private void pickFromGallery(Uri outPutUri, CropOptions options) {
        outUri = outPutUri;
        cropOptions = options;
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_GALLERY);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_GALLERY && requestCode != PICK_CAMERA) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        TImage image = null;
        try {
            File source = captureFile;
            if (requestCode == PICK_GALLERY) {
                source = new File(activity.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
                copy(activity.getContentResolver().openInputStream(data.getData()), new FileOutputStream(source));
            }
            if (cropOptions != null) {
                File out = new File(outUri.getPath());
                crop(source, out);
                source = out;
            }
            image = new TImage(source.getPath());
            if (compressConfig != null) {
                File small = new File(activity.getCacheDir(), "compress_" + source.getName());
                compress(source, small);
                image.setCompressPath(small.getPath());
            }
            listener.takeSuccess(new TResult(image));
        } catch (Exception e) {
            listener.takeFail(new TResult(image), e.toString());
        }
    }

    private void crop(File source, File out) throws Exception {
        Bitmap b = decode(source);
        int ax = Math.max(1, cropOptions.getAspectX()), ay = Math.max(1, cropOptions.getAspectY());
        int w = Math.min(b.getWidth(), b.getHeight() * ax / ay), h = w * ay / ax;
        write(Bitmap.createBitmap(b, (b.getWidth() - w) / 2, (b.getHeight() - h) / 2, Math.max(1, w), Math.max(1, h)), out, 95);
    }

    /** the long side scaled down to maxPixel, then JPEG quality lowered until the file is under maxSize */
    private void compress(File source, File out) throws Exception {
        Bitmap b = decode(source);
        float scale = Math.min(1f, compressConfig.getMaxPixel() / (float) Math.max(b.getWidth(), b.getHeight()));
        if (scale < 1) {
            b = Bitmap.createScaledBitmap(b, Math.max(1, Math.round(b.getWidth() * scale)), Math.max(1, Math.round(b.getHeight() * scale)), true);
        }
        for (int quality = 90; ; quality -= 10) {
            write(b, out, quality);
            if (out.length() <= compressConfig.getMaxSize() || quality <= 10) {
                return;
            }
        }
    }

    private static Bitmap decode(File f) throws Exception {
        Bitmap b = BitmapFactory.decodeFile(f.getPath());
        if (b == null) throw new Exception("not an image: " + f);
        return b;
    }

    private static void write(Bitmap b, File out, int quality) throws Exception {
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            b.compress(Bitmap.CompressFormat.JPEG, quality, os);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws Exception {
        try (InputStream i = in; OutputStream o = out) {
            byte[] buf = new byte[8192];
            for (int n; (n = i.read(buf)) > 0; ) {
                o.write(buf, 0, n);
            }
        }
    }
}
