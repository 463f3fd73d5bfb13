/*
 * Makes a smaller JPEG copy of an image file. getZipImg decodes the file with a sample size chosen
 * from its longest side, rotates it by the EXIF orientation tag, picks a JPEG quality from the
 * original file size, and writes the result. Each step hands its Bitmap to the next.
 * getCompressImage recycles the bitmap it receives, and rotation recycles the source whenever it
 * rotates. So a Bitmap must not be used after it has been passed in.
 */
package com.eldero.library_v3.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.SoftReference;

public class ImageUtil {

	/**
	 * Returns null when either path is empty or when writing fails. newPath is a prefix, not a
	 * folder: with newPath "out/img_" the file becomes "out/img_" followed by the current
	 * millisecond count and ".jpg".
	 */
	public static String getZipImg(String realPath,String newPath,int maxSize) {
		if (TextUtils.isEmpty(realPath) || TextUtils.isEmpty(newPath)) {
			return null;
		}
		int quality = 0;
		Bitmap bitmap = getZoomImg(realPath, maxSize);
		bitmap = rotateByExifOrientation(realPath, bitmap);
		quality = getQuality(realPath);

		return getCompressImage(bitmap, newPath + System.currentTimeMillis()
				+ ".jpg", quality);
	}

	/**
	 * 按最大边长计算采样率并解码图片
	 * 
	 * @param realPath
	 * @return
	 */
	private static Bitmap getZoomImg(String realPath, int maxSize) {
		Bitmap bitmap = null;
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 先只读取图片尺寸
		newOpts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(realPath, newOpts);
		// Must be reset before the second decode, or that call would again return only the bounds
		// and no pixels.
		newOpts.inJustDecodeBounds = false;
		// 以宽高中较大的一边计算采样率
		int max = Math.max(newOpts.outWidth, newOpts.outHeight);
		int be = 1;
		if (max > maxSize) {
			// Integer division truncates, and the decoder rounds the sample size down to a power
			// of two. For example, with maxSize 720 a long side of 2000 gives 2000/720 = 2, so the
			// result is about 1000 px, still above 720.
			be = max / maxSize;
		}
		// Covers a negative maxSize: then max / maxSize is zero or below, and this resets it to 1,
		// meaning no downsampling.
		if (be <= 0) {
			be = 1;
		}
		newOpts.inSampleSize = be;// 设置采样率
		// 使用RGB_565解码以减少内存占用
		newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
		// 读入图片到内存中
		bitmap = BitmapFactory.decodeFile(realPath, newOpts);
		// 容器
		SoftReference<Bitmap> soft = new SoftReference<Bitmap>(bitmap);
		return soft.get();
	}

	/**
	 * 根据新路径生成新文件
	 * 
	 * @param image
	 * @param newFilePath
	 * @param quality
	 * @return
	 */
	public static String getCompressImage(Bitmap image, String newFilePath,
			int quality) {
		OutputStream out = null;
		try {
			FileUtil.createNewFolder(newFilePath);
			out = new FileOutputStream(newFilePath);
			// 直接压缩到输出流
			image.compress(Bitmap.CompressFormat.JPEG, quality, out);
			// The path is returned only after compress has run, and the finally block still
			// recycles the bitmap and flushes and closes the stream before the caller receives it.
			return newFilePath;
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("ImageUtil", e.getMessage(), e);
		} finally {
			try {
				if (image != null && !image.isRecycled()) {
					image.recycle();
				}
				if (out != null) {
					out.flush();
					out.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.d("ImageUtil", e.getMessage(), e);
			}

		}
		return null;
	}

	private static int getQuality(String realPath) {
		int quality;
		// The thresholds are inclusive. A file of exactly 3,145,728 bytes (3 MB) gets 70, one byte
		// more gets 60, and anything above 5 MB gets 40.
		long fileSize = FileUtil.getFileSize(realPath);
		// 3m
		long size_3M = 3 * 1024 * 1024;
		// 4m
		long size_4M = 4 * 1024 * 1024;
		// 5m
		long size_5M = 5 * 1024 * 1024;
		// 6m
		long size_6M = 6 * 1024 * 1024;
		if (fileSize <= size_3M) {
			quality = 70;
		} else if (fileSize <= size_4M) {
			quality = 60;
		} else if (fileSize <= size_5M) {
			quality = 50;
		} else if (fileSize <= size_6M) {
			quality = 40;
		} else {
			quality = 40;
		}
		return quality;
	}

	// 按图片属性中的旋转角度旋转图片
	public static Bitmap rotateByExifOrientation(String path, Bitmap bitmap) {
		int degree = readPictureDegree(path);
		if (degree == 0) {
			return bitmap;
		}
		return rotateBitmap(degree, bitmap);
	}

	private static int readPictureDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface
					.getAttributeInt(ExifInterface.TAG_ORIENTATION,
							ExifInterface.ORIENTATION_NORMAL);
			// Only the three plain rotation tags map to an angle. Any other value, including the
			// mirrored orientations, and a failure to read the file leave 0, so no rotation is
			// applied.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
			Log.d("ImageUtil", e.getMessage(), e);
		}
		return degree;
	}

	/*
	 * 旋转图片
	 * 
	 * @param angle
	 * 
	 * @param bitmap
	 * 
	 * @return Bitmap
	 */
	private static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
		// 旋转图片 动作
		Matrix matrix = new Matrix();
		// createBitmap with this matrix sizes the result to the rotated bounds, so a 90 or 270
		// degree turn swaps width and height; the filter flag smooths the resampled pixels.
		matrix.postRotate(angle);
		// 创建新的图片
		Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		return rotatedBitmap;
	}

}
