package com.gartatro.winmall.app.c.view.bgaphotopick.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Adds photos to a list of chosen ones: asks whether to take a photo or to choose from the
 * gallery, starts the system camera or gallery, keeps each new photo as a file and returns the
 * whole list of file paths (the ones given plus the new ones, at most the given number).
 * Read the result with getSelectedImages.
 */
public class BGAPhotoPickerActivity extends Activity {

    private static final String EXTRA_TAKE_PHOTO_DIR = "EXTRA_TAKE_PHOTO_DIR";
    private static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    private static final String EXTRA_SELECTED_IMAGES = "EXTRA_SELECTED_IMAGES";
    private static final String STATE_CAMERA_FILE = "STATE_CAMERA_FILE";
    private static final String STATE_WAITING = "STATE_WAITING";

    private static final int REQUEST_CODE_TAKE_PHOTO = 1;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 2;

    private File takePhotoDir;
    private int maxChooseCount;
    private ArrayList<String> selectedImages;
    /** The file the camera writes the photo to, while the camera is open. */
    private File cameraFile;
    /** True once the camera or gallery was started, until its result comes. */
    private boolean waitingForResult;

    /**
     * @param takePhotoDir   where new photos are kept (an app folder when it can't be written)
     * @param maxChooseCount the largest number of photos in the returned list
     * @param selectedImages the photos chosen so far, or null
     */
    public static Intent newIntent(Context context, File takePhotoDir, int maxChooseCount, ArrayList<String> selectedImages) {
        Intent intent = new Intent(context, BGAPhotoPickerActivity.class);
        intent.putExtra(EXTRA_TAKE_PHOTO_DIR, takePhotoDir);
        intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
        intent.putStringArrayListExtra(EXTRA_SELECTED_IMAGES, selectedImages);
        return intent;
    }

    /**
     * The file paths of the chosen photos in a result of this activity; empty when there are none.
     */
    public static ArrayList<String> getSelectedImages(Intent intent) {
        ArrayList<String> images = intent == null ? null : intent.getStringArrayListExtra(EXTRA_SELECTED_IMAGES);
        return images == null ? new ArrayList<String>() : images;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        takePhotoDir = (File) getIntent().getSerializableExtra(EXTRA_TAKE_PHOTO_DIR);
        maxChooseCount = getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1);
        selectedImages = getSelectedImages(getIntent());

        if (savedInstanceState != null && savedInstanceState.getBoolean(STATE_WAITING)) {
            // Recreated while the camera or gallery was open: its result is still to come.
            waitingForResult = true;
            String cameraPath = savedInstanceState.getString(STATE_CAMERA_FILE);
            cameraFile = cameraPath == null ? null : new File(cameraPath);
            return;
        }
        if (selectedImages.size() >= maxChooseCount) {
            Toast.makeText(this, "最多只能选择" + maxChooseCount + "张图片", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        new AlertDialog.Builder(this)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            takePhoto();
                        } else {
                            choosePhoto();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_WAITING, waitingForResult);
        if (cameraFile != null) {
            outState.putString(STATE_CAMERA_FILE, cameraFile.getAbsolutePath());
        }
    }

    /** The folder for new photos: the one given, or this app's cache when that can't be written. */
    private File photoDir() {
        if (takePhotoDir != null && (takePhotoDir.isDirectory() || takePhotoDir.mkdirs()) && takePhotoDir.canWrite()) {
            return takePhotoDir;
        }
        File dir = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "BGAPhotoPickerTakePhoto");
        dir.mkdirs();
        return dir;
    }

    private File newPhotoFile(String extension) {
        return new File(photoDir(), "IMG_" + System.currentTimeMillis() + "_" + selectedImages.size() + "." + extension);
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraFile = newPhotoFile("jpg");
        try {
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } catch (RuntimeException e) {
            // No provider shares this folder: the camera then returns a small picture in the result.
            cameraFile = null;
        }
        startForResult(intent, REQUEST_CODE_TAKE_PHOTO);
    }

    private void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxChooseCount - selectedImages.size() > 1);
        startForResult(intent, REQUEST_CODE_CHOOSE_PHOTO);
    }

    private void startForResult(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
            waitingForResult = true;
        } catch (RuntimeException e) {
            // No app can take the request, or the camera permission is missing.
            Toast.makeText(this, "无法打开" + (requestCode == REQUEST_CODE_TAKE_PHOTO ? "相机" : "相册"), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            if (cameraFile != null) {
                cameraFile.delete();
            }
            finish();
            return;
        }
        try {
            if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
                addTakenPhoto(data);
            } else if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
                addChosenPhotos(data);
            }
        } catch (IOException e) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
        }
        Intent result = new Intent();
        result.putStringArrayListExtra(EXTRA_SELECTED_IMAGES, selectedImages);
        setResult(RESULT_OK, result);
        finish();
    }

    private void addTakenPhoto(Intent data) throws IOException {
        if (cameraFile != null && cameraFile.length() > 0) {
            selectedImages.add(cameraFile.getAbsolutePath());
            return;
        }
        Bitmap thumbnail = data == null || data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
        if (thumbnail == null) {
            throw new IOException("the camera returned no photo");
        }
        File file = newPhotoFile("jpg");
        OutputStream out = new FileOutputStream(file);
        try {
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
        }
        selectedImages.add(file.getAbsolutePath());
    }

    /** Copies each chosen picture into the photo folder, up to the largest number allowed. */
    private void addChosenPhotos(Intent data) throws IOException {
        if (data == null) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (selectedImages.size() >= maxChooseCount) {
                Toast.makeText(this, "最多只能选择" + maxChooseCount + "张图片", Toast.LENGTH_SHORT).show();
                break;
            }
            selectedImages.add(copyToFile(uri).getAbsolutePath());
        }
    }

    private File copyToFile(Uri uri) throws IOException {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File file = newPhotoFile(extension == null ? "jpg" : extension);
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }
}
