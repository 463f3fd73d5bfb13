// Stand-in for ImageSelector 1.x (com.yuyh.library.imgsel), written for this project: the library
// is not served by any registry. Instead of its own gallery screen this screen opens the system's
// image picker (with the camera offered beside it) and answers its caller the way the library
// did: RESULT_OK with the local file paths of the chosen images under the extra "result".
package com.yuyh.library.imgsel;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImgSelActivity extends Activity {
    private static final String INTENT_RESULT = "result";
    private static final String KEY_CAMERA_URI = "cameraUri";
    private static final int REQUEST_PICK = 1;
    /** The config of the last startActivity (it is not parcelable, so it does not go in the intent). */
    private static ImgSelConfig config;
    /** Where the camera writes its photo, if it is chosen. */
    private Uri cameraUri;

    public static void startActivity(Activity activity, ImgSelConfig selConfig, int requestCode) {
        config = selConfig;
        activity.startActivityForResult(new Intent(activity, ImgSelActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Made again while the picker was open: the picker's answer still comes here.
            cameraUri = savedInstanceState.getParcelable(KEY_CAMERA_URI);
            return;
        }
        ImgSelConfig selConfig = config != null ? config : new ImgSelConfig.Builder(null).build();
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selConfig.multiSelect);
        Intent chooser = Intent.createChooser(pick, selConfig.title);
        if (selConfig.needCamera && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            } catch (RuntimeException e) {
                cameraUri = null;
            }
            // Without a place to write, the camera answers with a small picture in the result.
            if (cameraUri != null) {
                camera.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        startActivityForResult(chooser, REQUEST_PICK);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_CAMERA_URI, cameraUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> paths = new ArrayList<>();
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK) {
            ClipData clip = data == null ? null : data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    addCopy(paths, clip.getItemAt(i).getUri());
                }
            } else if (data != null && data.getData() != null) {
                addCopy(paths, data.getData());
            }
            if (paths.isEmpty() && cameraUri != null) {
                addCopy(paths, cameraUri);
            }
            if (paths.isEmpty() && data != null && data.getExtras() != null
                    && data.getExtras().get("data") instanceof Bitmap) {
                File file = newFile();
                if (writeJpeg((Bitmap) data.getExtras().get("data"), file)) {
                    paths.add(file.getPath());
                }
            }
        }
        if (cameraUri != null) {
            // The photo, if one was taken, has been copied; the gallery keeps no entry of ours.
            try {
                getContentResolver().delete(cameraUri, null, null);
            } catch (RuntimeException e) {
                // Left in the gallery.
            }
            cameraUri = null;
        }
        ImgSelConfig selConfig = config != null ? config : new ImgSelConfig.Builder(null).build();
        if (selConfig.needCrop && paths.size() == 1 && !cropSquare(new File(paths.get(0)))) {
            paths.clear();
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(INTENT_RESULT, paths));
        }
        finish();
    }

    private File newFile() {
        File folder = new File(getCacheDir(), "imgsel");
        folder.mkdirs();
        return new File(folder, System.nanoTime() + ".jpg");
    }

    /** Copies the image at uri into the cache folder and adds that file's path; nothing if empty or unreadable. */
    private void addCopy(ArrayList<String> paths, Uri uri) {
        File file = newFile();
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return;
            }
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
        } catch (IOException | RuntimeException e) {
            file.delete();
            return;
        }
        if (file.length() > 0) {
            paths.add(file.getPath());
        } else {
            file.delete();
        }
    }

    /** Cuts the largest centred square out of the image file, turned upright, and writes it back. */
    private static boolean cropSquare(File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            return false;
        }
        Matrix matrix = new Matrix();
        try {
            int orientation = new ExifInterface(file.getPath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
            }
        } catch (IOException e) {
            // Without readable EXIF data the image is taken as upright.
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                (bitmap.getHeight() - side) / 2, side, side, matrix, true);
        return writeJpeg(square, file);
    }

    private static boolean writeJpeg(Bitmap bitmap, File file) {
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            return false;
        }
    }
}
