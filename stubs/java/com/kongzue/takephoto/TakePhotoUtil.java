// Stand-in for the kongzue TakePhoto library (com.kongzue.takephoto), written for this project:
// the library is not served by any registry. It opens the system camera or gallery for an
// activity and, from the activity's onActivityResult, hands the listener the local file path of
// the photo (a copy in the app's cache folder, which the caller may overwrite).
package com.kongzue.takephoto;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TakePhotoUtil {
    private static final int REQUEST_CAMERA = 0x7E01;
    private static final int REQUEST_GALLERY = 0x7E02;
    private static final int REQUEST_CAMERA_PERMISSION = 0x7E03;
    /** One helper per live activity, so that each keeps the listener its activity set. */
    private static final Map<Activity, TakePhotoUtil> INSTANCES = new HashMap<>();
    /** Where the camera writes its photo; kept across a remake of the activity while it is open. */
    private static Uri cameraUri;

    private final Activity activity;
    private ReturnPhoto returnPhoto;

    public interface ReturnPhoto {
        void onGetPhotos(String[] selectImagePaths);

        void onError(Exception e);
    }

    private TakePhotoUtil(Activity activity) {
        this.activity = activity;
    }

    public static TakePhotoUtil getInstance(Activity activity) {
        for (Iterator<Activity> it = INSTANCES.keySet().iterator(); it.hasNext(); ) {
            if (it.next().isDestroyed()) {
                it.remove();
            }
        }
        TakePhotoUtil util = INSTANCES.get(activity);
        if (util == null) {
            util = new TakePhotoUtil(activity);
            INSTANCES.put(activity, util);
        }
        return util;
    }

    public TakePhotoUtil setReturnPhoto(ReturnPhoto listener) {
        returnPhoto = listener;
        return this;
    }

    /** Opens the camera; without the camera permission it asks for it, and the user tries again. */
    public void doOpenCamera() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            fail(new SecurityException("camera permission not granted"));
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            cameraUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } catch (RuntimeException e) {
            cameraUri = null;
        }
        // Without a place to write, the camera answers with a small picture in the result.
        if (cameraUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        start(intent, REQUEST_CAMERA);
    }

    public void doOpenGallery() {
        start(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                .setType("image/*"), REQUEST_GALLERY);
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            fail(e);
        }
    }

    /** To be called from the activity's onActivityResult; answers only to its own requests. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY) {
            return;
        }
        Uri output = requestCode == REQUEST_CAMERA ? cameraUri : null;
        cameraUri = null;
        String path = null;
        try {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getData() != null) {
                    path = copy(data.getData());
                }
                if (path == null && output != null) {
                    path = copy(output);
                }
                if (path == null && data != null && data.getExtras() != null
                        && data.getExtras().get("data") instanceof Bitmap) {
                    path = save((Bitmap) data.getExtras().get("data"));
                }
            }
        } catch (IOException | RuntimeException e) {
            fail(e);
            return;
        } finally {
            if (output != null) {
                // The photo, if one was taken, has been copied; the gallery keeps no entry of ours.
                try {
                    activity.getContentResolver().delete(output, null, null);
                } catch (RuntimeException e) {
                    // Left in the gallery.
                }
            }
        }
        if (path == null) {
            // Cancelled, or nothing came back.
            if (resultCode == Activity.RESULT_OK) {
                fail(new IOException("no photo in the result"));
            }
            return;
        }
        if (returnPhoto != null) {
            returnPhoto.onGetPhotos(new String[]{path});
        }
    }

    private void fail(Exception e) {
        if (returnPhoto != null) {
            returnPhoto.onError(e);
        }
    }

    private File newFile() {
        File folder = new File(activity.getCacheDir(), "takephoto");
        folder.mkdirs();
        return new File(folder, System.currentTimeMillis() + ".jpg");
    }

    /** Copies the image at uri into the cache folder; null if there is none or it is empty. */
    private String copy(Uri uri) throws IOException {
        InputStream in;
        try {
            in = activity.getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            // The camera wrote nothing there (it answered with a small picture instead).
            return null;
        }
        if (in == null) {
            return null;
        }
        File file = newFile();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        if (file.length() == 0) {
            file.delete();
            return null;
        }
        return file.getPath();
    }

    private String save(Bitmap bitmap) throws IOException {
        File file = newFile();
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file.getPath();
    }
}
