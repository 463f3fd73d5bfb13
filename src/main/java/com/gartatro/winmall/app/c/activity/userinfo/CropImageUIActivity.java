/*
 * Lets the user crop a local image and upload the result as the avatar. The image named by the
 * "path" extra is shown in a CropImageView. On save the crop is written to crop.png; while
 * isUpdateIamge is false, it is compressed with Luban and uploaded through a typed callback that
 * returns the server file path as the activity result. The shared onRequestSuccessful handles
 * Result replies by URL: an upload reply sets isUpdateIamge, keeps the path in imagePath and calls
 * editUserInfoC, and that reply returns imagePath.
 */
package com.gartatro.winmall.app.c.activity.userinfo;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.eldero.library_v3.net.okhttp.Result;
import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.util.FileUtil;
import com.eldero.library_v3.util.LogUtils;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.constant.RequestConst;
import com.gartatro.winmall.app.c.view.CropImageView;
import com.gartatro.winmall.app.c.view.ProgressDialog;
import com.gartatro.winmall.app.yihui.bean.UpImgBean;

import java.io.File;
import java.util.HashMap;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CropImageUIActivity extends BaseActivity {
	private Button save;
	private String path;
	ProgressDialog progressDialog;
	/**
	 * This is set only when an upload reply reaches the Result-based onRequestSuccessful. After
	 * that, save skips compression and sends the crop path straight to editUserInfoC.
	 */
	private boolean isUpdateIamge = false;
	private String imagePath = null;

	@Override
	public int getLayoutResId() {
		return R.layout.fragment_cropimage;
	}

	@Override
	public void initTitle() {

	}

	@Override
	public void initData() {
		// Requires the launching intent to carry extras; the "path" value is cast to String.
		path = (String) getIntent().getExtras().get("path");
		progressDialog = new ProgressDialog(this);
		save = (Button) findViewById(R.id.save);
		final CropImageView mCropImage = (CropImageView) findViewById(R.id.cropImg);
		if (path != null) {
			try {
				mCropImage
						.setDrawable(Drawable.createFromPath(path), 300, 300);
			} catch (Exception e) {
				e.printStackTrace();
				LogUtils.d(TAG, e);
				showToast("加载图片失败，请重新加载");
				finish();
			}
		}

		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Because the name is fixed, each save overwrites the previous crop.png at quality
				// 100.
				FileUtil.writeImage(mCropImage.getCropImage(),
						FileUtil.SDCARD_PAHT + "/crop.png", 100);
				if (isUpdateIamge) {
					updateUserInfo(FileUtil.SDCARD_PAHT + "/crop.png");
				} else {
					updatePic(FileUtil.SDCARD_PAHT + "/crop.png");
				}
			}
		});
	}

	private void updatePic(String path) {
		progressDialog.show();
		progressDialog.setCancelable(false);
		progressDialog.setMessage("正在更新头像，请稍后...");
		File file = new File(path);
		compressWithLs(file);
	}

	private void compressWithLs(File file) {
		String realPath = file.getPath();
		// Takes everything from the last dot, so a path ending in "/crop.png" gives ".png". A path
		// with no dot would make lastIndexOf return -1, and substring would throw.
		final String extName = realPath.substring(realPath.lastIndexOf("."),
				realPath.length());
		Luban.get(this)
				.load(file)
				.setFilename(
						getCacheDir() + File.separator + "luban"
								+ File.separator + System.currentTimeMillis()
								+ extName).putGear(Luban.THIRD_GEAR)
				.setCompressListener(new OnCompressListener() {
					@Override
					public void onStart() {

					}

					@Override
					public void onSuccess(File file) {

						HashMap<String, File> files = new HashMap<String, File>();
						files.put("uploadFileName", file);
						sendRequest("https://mall.shop.example/mallfile/file/upload.do",
								RequestConst.uploadImage("updateUserInfo"),
								files, new ResponseCallback<UpImgBean>(
										CropImageUIActivity.this) {
									@Override
									public void onRequestFailed(int code,
											String message) {
										if (progressDialog.isShowing()) {
											progressDialog.dismiss();
										}
										showToast("更新失败，请稍后再试");
									}

									@Override
									public void onRequestSuccessful(
											UpImgBean respone) {
										Log.e("up_img==",respone.getFilePath());
										if (progressDialog.isShowing()) {
											progressDialog.dismiss();
										}
										Intent intent = new Intent();
										intent.putExtra("cropImagePath",
												respone.getFilePath());
										setResult(RESULT_OK, intent);
										finish();
									}
								});
					}

					@Override
					public void onError(Throwable e) {
						if (progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						showToast("更新失败，请稍后再试");

					}
				}).launch();
	}

	/**
	 * Dispatches by URL; replies for any other URL get only the base handling.
	 */
	@Override
	protected void onRequestSuccessful(Result r) {
		super.onRequestSuccessful(r);
		if (r.getUrl().equals("https://mall.shop.example/mallfile/file/upload.do")) {
			isUpdateIamge = true;
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// Reads "filePath" from the JSON result. This server path, not the local file, is what
			// editUserInfoC receives and what is later returned.
			imagePath = r.getResult().getAsJsonObject().get("filePath")
					.getAsString();
			updateUserInfo(imagePath);
		} else if ("https://mall.shop.example/mallservice/editUserInfoC".equals(r.getUrl())) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			showToast(r.getrMessage());
			Intent intent = new Intent();
			intent.putExtra("cropImagePath", imagePath);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	protected void onRequestFailed(Result r) {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// A failed delImageUrl request closes the dialog silently; any other failure also shows a
		// toast.
		if (!"https://mall.shop.example/mallfile/delImageUrl".equals(r.getUrl())) {
			showToast("更新失败，请稍后再试");
		}
	}

	/**
	 * Reopens the dialog only if it is not already showing, so a running message is not reset.
	 * Sends logoUrl with the current user id and empty strings for the other profile fields.
	 */
	private void updateUserInfo(String path) {
		if (!progressDialog.isShowing()) {
			progressDialog.show();
			progressDialog.setCancelable(false);
			progressDialog.setMessage("正在更新头像，请稍后...");
		}

		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("logoUrl", path);
		jsonObject.addProperty("userId", UserInfo.getInstance().getUserId());
		jsonObject.addProperty("userName", "");
		jsonObject.addProperty("email", "");
		jsonObject.addProperty("sex", "");
		jsonObject.addProperty("birthday", "");
		sendRequest("https://mall.shop.example/mallservice/editUserInfoC", jsonObject);
	}

	private void deleteImage() {
		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("imageUrl", imagePath);
		sendRequest("https://mall.shop.example/mallfile/delImageUrl", jsonObject);
	}
}
