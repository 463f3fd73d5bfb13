/*
 * Compound view that hosts a grid of local pictures and keeps the user's selection in checkedLst.
 * Clicking a checkbox toggles that model in or out of the selection, capped at maxPicsLength.
 * Clicking the image of a null item replaces the selection with a new file path under tempPath and
 * starts the camera to write there. Camera and crop intents are started only once load has
 * supplied an activity. The media-store query lists images newest first and attaches thumbnail
 * paths.
 */
package com.eldero.library_v3.view.choosepic;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.eldero.library_v3.R;
import com.eldero.library_v3.util.FileUtil;
import com.eldero.library_v3.view.CustomToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class LocalImagesView extends RelativeLayout implements View.OnClickListener {
	
	/**
	 * Request codes for startActivityForResult, with the same values as the constants in
	 * TackPicturesUtil.
	 */
	public static final int TACK_PIC = 1;
	public static final int CHOOSE_PIC = 2;
	public static final int CROP_PIC = 3;
	
	private Context context;
	private GridView contentGv;
	private LocalImagesAdapter adapter;
	/**
	 * Selection cap; stays 1 until load sets another value.
	 */
	private int maxPicsLength = 1;
	/**
	 * Selected models in click order; getCheckedImages hands out this same list.
	 */
	private ArrayList<ImageModel> checkedLst = new ArrayList<ImageModel>();
	private String tempPath;
	private Activity activity;

	public LocalImagesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		View view = inflate(context, R.layout.table_images, this);
		contentGv = (GridView) view.findViewById(R.id.table_i_content_gridview);
		adapter = new LocalImagesAdapter(context);
		// The adapter routes both checkbox and image clicks back to this view's onClick.
		adapter.setOnClickListener(this);
		contentGv.setAdapter(adapter);
	}

	/**
	 * 每次加载完数据的回调
	 * ps:拥有者想知道数据加载完毕后做处理
	 */
	public interface IOnLoadCompletedListener {
		public void onCompleted();
	}
	
	private IOnLoadCompletedListener listener;

	public IOnLoadCompletedListener getListener() {
		return listener;
	}

	public void setListener(IOnLoadCompletedListener listener) {
		this.listener = listener;
	}

	public String getTempPath() {
		return tempPath;
	}

	public void setTempPath(String tempPath) {
		this.tempPath = tempPath;
	}

	/**
	 * 初始化图片选择View
	 * 
	 * @param maxPicsLength
	 *            最多可加载图片的数量
	 * @param tempPath
	 *            文件存放的路径
	 */
	public void load(int maxPicsLength, String tempPath, Activity activity) {
		this.maxPicsLength = maxPicsLength;
		this.activity = activity;
		this.tempPath = tempPath;
	}

	/**
	 * 从本地媒体库获取图片
	 */
	private List<ImageModel> getLocalThumbnail() {
		ContentResolver cr = context.getContentResolver();
		String[] projection = new String[] { MediaStore.Images.Media._ID,
				MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED };
		String sortOrder = MediaStore.Images.Media.DATE_ADDED + " desc";
		// Sorting by DATE_ADDED descending puts the newest images first.
		Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, sortOrder);
		if (cursor != null && cursor.moveToFirst()) {
			// 获取
			LinkedHashMap<Integer, ImageModel> imagesById = new LinkedHashMap<Integer, ImageModel>();
			// Builds a selection such as "image_id in ( 5,3, " in the loop; the trailing comma is
			// trimmed after it.
			StringBuilder inImageIds = new StringBuilder(MediaStore.Images.Thumbnails.IMAGE_ID);
			inImageIds.append(" in ( ");
			do {
				// 获取某一条记录的图片Id
				int imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
				// 获取图片的完整盘符路径
				String imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
				inImageIds.append(imageId);
				inImageIds.append(",");
				// The thumbnail starts as the full image path, so an image with no thumbnail row
				// still shows the original.
				ImageModel im = new ImageModel(false, imagePath, imagePath);
				// LinkedHashMap keeps the date order from the first query; a repeated id replaces
				// the value but keeps its first position.
				imagesById.put(imageId, im);
			} while (cursor.moveToNext());
			
			// The do-while ran at least once, so there is always a trailing comma to remove,
			// giving e.g. "image_id in ( 5,3 ) ".
			inImageIds.deleteCharAt(inImageIds.length() - 1);
			inImageIds.append(" ) ");
			
			String[] thumbnailProjection = new String[] {
					MediaStore.Images.Thumbnails.DATA, MediaStore.Images.Thumbnails.IMAGE_ID };
			// The first cursor is closed before the variable is reused for the thumbnail query.
			cursor.close();
			//查询出所有对应的缩略图
			cursor = cr.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, thumbnailProjection, inImageIds.toString(), null, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					int imageId = cursor.getInt(cursor
							.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID));
					String thumnbailPath = cursor.getString(cursor
							.getColumnIndex(MediaStore.Images.Thumbnails.DATA));
					// Thumbnail rows whose image id was not in the first result are ignored; if an
					// image has several rows, the last one read wins.
					ImageModel im = imagesById.get(imageId);
					if(im != null) {
						im.setThumbnail(thumnbailPath);
					}
				} while (cursor.moveToNext());

				cursor.close();
				return getResultList(imagesById);
			}
			if (cursor != null) {
				cursor.close();
			}
			// The thumbnail query came back empty or null, so the images keep their full paths as
			// thumbnails.
			return getResultList(imagesById);
		}
		if (cursor != null) {
			cursor.close();
		}
		// No images or no cursor gives an empty list.
		return new ArrayList<ImageModel>(0);
	}

	/**
	 * Copies the map's values into a list in insertion order, i.e. newest first.
	 */
	private List<ImageModel> getResultList(
			LinkedHashMap<Integer, ImageModel> imagesById) {
		List<ImageModel> list = new ArrayList<ImageModel>(imagesById.size());
		Iterator<Integer> it = imagesById.keySet().iterator();
		while (it.hasNext()) {
			Integer key = it.next();
			list.add(imagesById.get(key));
		}
		return list;
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.t_i_item_checked_checkBox) {
			ImageModel im = (ImageModel) v.getTag();
			// The model's flag, not the widget's state, decides whether this click selects or
			// deselects.
			if (im.isChecked()) {
				checkedLst.remove(im);
			} else {
				// At the cap, the adapter is refreshed so the checkbox is redrawn from the
				// unchanged model and a toast shows the limit, e.g. with a cap of 1 and one image
				// already picked, a second pick is refused.
				if (checkedLst.size() >= maxPicsLength) {
					im.setIsChecked(im.isChecked());
					adapter.notifyDataSetChanged();
					CustomToast.getToast(context, "最多选择" + maxPicsLength + "张图片").show();
					return;
				}
				checkedLst.add(im);
			}
			// The model is flipped only after checkedLst is updated, so both stay in step.
			im.setIsChecked(!im.isChecked());
		} else if (viewId == R.id.t_i_item_image_imageView) {// 添加图片
			// Taking a photo discards any current selection and leaves only the new photo's path.
			checkedLst.clear();
			// 路径
			String realPath = getTempPath() + System.currentTimeMillis() + ".jpg";
			ImageModel im = new ImageModel(false, realPath , realPath);
			checkedLst.add(im);
			Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// 根据文件地址创建文件,作为拍照后图片的输出路径
			Uri uri = Uri.fromFile(FileUtil.createNewFolder(realPath));
			// EXTRA_OUTPUT tells the camera app to write the full-size photo to this file.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			if(activity != null) {//拍照
				activity.startActivityForResult(intent, TACK_PIC);
			}
		}
	}

	/**
	 * Returns the live list, so later clicks change what the caller holds.
	 */
	public ArrayList<ImageModel> getCheckedImages() {
		return checkedLst;
	}
	
	/**
	 * Starts a crop activity on the given image at a 1:1 aspect ratio with 250x250 output, written
	 * to the file at tempPath; the result arrives under CROP_PIC.
	 */
	public void cropImageUri(Uri uri, String tempPath) {  
		File outFile = FileUtil.createNewFolder(tempPath);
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
        
        // Also asks the crop activity to put the bitmap into its result Intent.
        intent.putExtra("return-data", true);  
        intent.putExtra("noFaceDetection", true); // face detection  
        if(activity != null) {
        	activity.startActivityForResult(intent, CROP_PIC);
        }
    }  
}
