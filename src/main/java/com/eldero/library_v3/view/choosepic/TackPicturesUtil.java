/*
 * Turns activity results from the camera, the gallery and the crop screen into local file paths
 * for the activity that owns this object. A camera result uses the static tempPicPath that the
 * caller set before capture. A gallery result is resolved through the media store to its DATA
 * path. With isCrop, a crop activity is started and the path comes back from the later CROP_PIC
 * result instead. Returned paths go into picHistory so clearAllChooseHistory can delete them.
 */
package com.eldero.library_v3.view.choosepic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.eldero.library_v3.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class TackPicturesUtil {
	
	public static final int TACK_PIC = 1;
	public static final int CHOOSE_PIC = 2;
	public static final int CROP_PIC = 3;
	
	/**
	 * Static, so every instance shares it; callers set it before starting the camera.
	 */
	public static String tempPicPath = "";
	private Activity activity;
	private Context context;
	private String picCropTemp;
	private List<String> picHistory;
	
	public TackPicturesUtil(Activity activity) {
		this.activity = activity;
		this.context = activity.getBaseContext();
		this.picHistory = new ArrayList<String>();
	}
	
	/**
	 * 根据setResult的code获取路径
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 *            传递的数据
	 * @return
	 */
	public String getPicture(int requestCode, int resultCode, Intent data, boolean isCrop) {
		Uri uri = null;
		// A cancelled or failed result yields null for every request code.
		if (resultCode != Activity.RESULT_OK) {
			return null;
		}
		switch (requestCode) {
		case TACK_PIC:
			String p = tempPicPath;
			uri = Uri.fromFile(new File(p));
			// Cleared after reading so a later result cannot reuse an old capture path.
			tempPicPath = null;
			if(!isCrop) {
				picHistory.add(p);
				return p;
			}else {
				// The captured file is both the crop source and its destination; null is returned
				// now and the path comes with CROP_PIC.
				cropImageUri(uri, CROP_PIC, p);
			}
			break;
		case CHOOSE_PIC:
			uri = data.getData();
			// Some gallery apps return no URI, only a bitmap under "data"; it is inserted into the
			// media store to get a URI and then recycled.
			if (uri == null) {
				Bundle bundle = data.getExtras();
				Bitmap bitmap = (Bitmap) bundle.get("data");
				uri = Uri.parse(MediaStore.Images.Media.insertImage(
						context.getContentResolver(), bitmap, null, null));
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
			if (uri != null) {
				if(isCrop) {
					cropImageUri(uri, CROP_PIC, tempPicPath);
				}else {
					// Reads the DATA column of the chosen image and returns the first row's path.
					Cursor cursor = context.getContentResolver().query(
							uri,
							new String[] { MediaStore.Images.Media.DATA },
							null, null, null);
					try {
						int column_index = cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						if (cursor.moveToFirst()) {
							String s = cursor.getString(column_index);
							picHistory.add(s);
							return s;
						}
					} finally {
						cursor.close();
					}
				}
			}
			break;
		case CROP_PIC:
			// A CROP_PIC result gives a path only when the caller asked for cropping.
			if(!isCrop) {
				return null;
			}
			FileOutputStream out = null;
			try {
				// Returns the destination that cropImageUri stored when it started the crop.
				return picCropTemp;
			} catch (Exception e) {
				e.printStackTrace();
				Log.d("TackPicturesUtil", e.getMessage(), e);
			} finally {
				if (out != null) {
					try {
						out.flush();
						out.close();
					} catch (Exception e) {
						e.printStackTrace();
						Log.d("TackPicturesUtil", e.getMessage(), e);
					}
				}
			}
			break;
		}
		return null;
	}
	
	private void cropImageUri(Uri uri, int code, String newPath) {
		// Remembered so the CROP_PIC result can report where the cropped image went.
		picCropTemp = newPath;
		File outFile = FileUtil.createNewFolder(newPath);
        Intent intent = new Intent("com.android.camera.action.CROP");  
        intent.setDataAndType(uri, "image/*");  
        intent.putExtra("crop", "true");  
        // aspectX aspectY 是宽高的比例  
        intent.putExtra("aspectX", 1);  
        intent.putExtra("aspectY", 1);  
        // outputX outputY 是裁剪图片宽高  
        intent.putExtra("outputX", 250);  
        intent.putExtra("outputY", 250);  
        intent.putExtra("scale", true);  
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outFile));  
        
        intent.putExtra("return-data", true);  
        intent.putExtra("noFaceDetection", true); // face detection  
        if(activity != null) {
        	activity.startActivityForResult(intent, code);
        }
    } 
	
	/**
	 * Deletes the file of each path recorded in picHistory, then drops the list.
	 */
	public void clearAllChooseHistory() {
		for(int i = 0; i < picHistory.size(); i++) {
			new File(picHistory.get(i)).delete();
		}
		picHistory = null;
	}
}
