/*
 * Decodes, resizes, recompresses and saves bitmaps. The decode helpers first read only the image
 * bounds and then pick either a sample size (computeSize, used by both compress methods) or a
 * scaling helper in CompressImageUtil (ratio). The compress methods encode to JPEG in memory,
 * write the bytes to the target file and return a bitmap decoded back from those bytes. The
 * gallery helpers write a file, insert a MediaStore row and ask the media scanner to index it,
 * reporting the outcome with a toast.
 */
package com.valtavan.common.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.OnScanCompletedListener;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.graphics.BitmapCompat;

import com.valtavan.erp.activity.PosterActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapHelper2 {

	public static int MAX_IMG_LEN = 300;

	public static Bitmap getBitmap(String imgPath) {
		BitmapFactory.Options newOpts = new Options();
		// 不进行图片抽样时为真实图片大小
		newOpts.inJustDecodeBounds = false;
		newOpts.inSampleSize = 1;
		// RGB_565 uses 2 bytes per pixel instead of 4, halving the memory of a full-size decode
		// that needs no alpha.
		newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
		Bitmap bitmap = BitmapFactory.decodeFile(imgPath, newOpts);
		return bitmap;
	}

	public static Bitmap ratio(String pathName, int width, int height) {
	    BitmapFactory.Options newOpts = new BitmapFactory.Options();
	    // 只读取图片尺寸，不分配像素内存
	    newOpts.inJustDecodeBounds = true;
	    // With inJustDecodeBounds set, only outWidth and outHeight are filled and no bitmap is
	    // returned.
	    BitmapFactory.decodeFile(pathName, newOpts);

	    int ww = newOpts.outWidth;
	    int hh = newOpts.outHeight;

	    int maxWidth = width;
	    int maxHeight = height;
	    float scaleWidth = 1.f;
	    float scaleHeight = 1.f;
	    // A fitted size is worked out only when both sides exceed the limits; otherwise the
	    // all-side helper is used.
	    if (ww > maxWidth && hh > maxHeight) {
	        // 按比例计算缩放后的尺寸
	        float w = (float) ww / (float) hh;
	        float mw = (float) maxWidth / (float) maxHeight;

	        if (hh <= maxHeight && ww <= maxWidth) {

	        } else if (w < mw) {
	            // A relatively taller image fits the height and scales the width by the same
	            // factor.
	            scaleHeight = (float) maxHeight / hh;
	            ww = (int) (ww * scaleHeight);
	            hh = maxHeight;
	        } else if (w > mw) {
	            // Example: 4000x3000 into 1000x1000 gives w 1.33 > mw 1 and scaleWidth 0.25, so
	            // 1000x750, which misses the height limit and leads to the all-side helper.
	            scaleWidth = (float) maxWidth / ww;
	            hh = (int) (hh * scaleWidth);
	            ww = maxWidth;
	        } else {
	            hh = maxHeight;
	            ww = maxWidth;
	        }

	        // The one-side helper is chosen only when the fitted size reaches both limits, as with
	        // equal aspect ratios.
	        if (ww >= maxWidth && hh >= maxHeight) {
	            return CompressImageUtil.createScaleBitmapByOneSide(pathName, width, height);
	        }else{
	            return CompressImageUtil.createScaleBitmapByAllSide(pathName, width, height);
	        }
	    } else {
	        return CompressImageUtil.createScaleBitmapByAllSide(pathName, width, height);
	    }
	}

	/**
	 * 压缩 生成图片
	 * 
	 * @param image
	 * @param outPath
	 * @param maxSize
	 * @throws IOException
	 */
	public static void compressAndGenImage(Bitmap image, String outPath, int maxSize) throws IOException {
		if (image != null) {
			// Example: a 1000x1000 RGB_565 bitmap takes 2,000,000 bytes, about 1953 KB, so it is
			// saved at quality 90.
			int bytes = BitmapCompat.getAllocationByteCount(image);// 返回可以用于储存此位图像素的最小字节数

			if ((bytes / 1024) >= 800) {
				CompressImageUtil.saveBitmapByQuality(image, outPath, 90);
			} else {
				CompressImageUtil.saveBitmapByQuality(image, outPath, 100);
			}
		}
	}

	/**
	 * 压缩图片
	 * 
	 * @param srcImgPath
	 * @param tagImgPath
	 * @return
	 * @throws IOException 
	 */
	public static Bitmap compress(String srcImgPath, String tagImgPath) throws IOException {
		Options options = new Options();
		options.inSampleSize = computeSize(srcImgPath);
		Bitmap tagBitmap = BitmapFactory.decodeFile(srcImgPath, options);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		tagBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
		// The bitmap is recycled once encoded; the returned bitmap is a fresh decode of the JPEG
		// bytes, so it carries the compression loss.
		tagBitmap.recycle();
		FileOutputStream fos = new FileOutputStream(new File(tagImgPath));
		try {
			fos.write(stream.toByteArray());
			fos.flush();
		} finally {
			fos.close();
		}
		// Closing a ByteArrayOutputStream has no effect, so toByteArray still works on the next
		// line.
		stream.close();
		return BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());
	}

	public static Bitmap compress(String srcImgPath, String tagImgPath, int maxSize) throws IOException {
		Options options = new Options();
		options.inSampleSize = computeSize(srcImgPath);
		Bitmap tagBitmap = BitmapFactory.decodeFile(srcImgPath, options);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		int quality = 90;
		tagBitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);

		// Sizes are compared in whole KB; quality steps 90, 80, ... down to 0 and stops there even
		// if the output is still larger than maxSize.
		while (stream.toByteArray().length / 1024 > maxSize && quality > 0) {
			stream.reset();
			quality = quality - 10;
			tagBitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
		}

		tagBitmap.recycle();
		FileOutputStream fos = new FileOutputStream(new File(tagImgPath));
		try {
			fos.write(stream.toByteArray());
			fos.flush();
		} finally {
			fos.close();
		}
		stream.close();

		return BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());
	}

	/**
	 * 计算压缩尺寸
	 * 
	 * @param srcImgPath
	 * @return
	 */
	public static int computeSize(String srcImgPath) {
		Options options = new Options();
		options.inJustDecodeBounds = true;
		options.inSampleSize = 1;
		BitmapFactory.decodeFile(srcImgPath, options);
		int srcWidth = options.outWidth;
		int srcHeight = options.outHeight;
		int inSampleSize = 1;

		// Odd dimensions are rounded up to even before the ratio is taken.
		if (srcWidth % 2 == 1) {
			srcWidth += 1;
		}

		if (srcHeight % 2 == 1) {
			srcHeight += 1;
		}

		int longSide = Math.max(srcWidth, srcHeight);
		int shortSide = Math.min(srcWidth, srcHeight);

		float scale = (float) shortSide / longSide;

		// Example: 3000x4000 has scale 0.75 and longSide 4000, which falls in [1664, 4990) and
		// gives 2.
		if (scale <= 1 && scale > 0.5625) {
			if (longSide >= 1664) {
				// A longSide of exactly 4990, or of 10240 and above, takes the last branch; 12800
				// gives 12800 / 1280 = 10.
				if (longSide < 4990 && longSide >= 1664) {
					inSampleSize = 2;
				} else if (longSide > 4990 && longSide < 10240) {
					inSampleSize = 4;
				} else {
					if ((longSide / 1280) == 0)
						inSampleSize = 1;
					else
						inSampleSize = longSide / 1280;
				}
			}
		} else if (scale <= 0.5625 && scale > 0.5) {
			// Example: 1080x1920 has a scale of exactly 0.5625, lands here, and 1920 / 1280 gives
			// 1.
			if ((longSide / 1280) == 0)
				inSampleSize = 1;
			else
				inSampleSize = longSide / 1280;
		} else {
			// For long, narrow images: 1000x3000 has scale 1/3, so ceil(3000 / 3840) = 1.
			inSampleSize = (int) Math.ceil(longSide / (1280.0 / scale));
		}

		return inSampleSize;
	}

	/**
	 * 获取尺寸最适合的图片地址
	 * 
	 * @param orginUrl
	 */
	public static String getAutoSize(String orginUrl, String replacement) {
		if (orginUrl != null && replacement != null) {
			// Replaces every "{size}" placeholder; a null url or a null replacement returns the
			// url unchanged.
			orginUrl = orginUrl.replace("{size}", replacement);
		}

		return orginUrl;
	}

	public static void saveImageToGallery(Context context, Bitmap bmp, File appDir, String fileName, String imgType) {
		// 首先保存图片
		if (!appDir.exists()) {
			// mkdir creates only the last directory, so appDir's parent must already exist.
			appDir.mkdir();
		}

		File file = new File(appDir, fileName);
		try {
			FileOutputStream fos = new FileOutputStream(file);
			try {
				// 通过io流的方式来压缩保存图片
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
			} finally {
				fos.close();
			}

			addImageToGallery(context.getContentResolver(), file.toString(), imgType, "", "");

			MediaScannerConnection.scanFile(context, new String[] { file.getAbsolutePath() },
					new String[] { "image/" + imgType }, new OnScanCompletedListener() {

						@Override
						public void onScanCompleted(String path, Uri uri) {
							MyLogger.getLogger().d("onScanCompleted: path -> " + path + ", uri -> " + uri);
							// The scan result is only logged; nothing is passed back to the
							// caller.
							String ret = PosterActivity.getFilePathByContentResolver(context, uri);
							MyLogger.getLogger().d("onScanCompleted: parsed realpath -> " + ret);
						}
					});

			// scanFile returns before the scan finishes, so this toast can appear before the
			// callback runs.
			ToastHelper.ToastSht("保存成功", context);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure while writing, inserting or scanning ends here with a failure toast.
			ToastHelper.ToastSht("保存失败", context);
		}
	}

	/**
	 * 添加到图库
	 * 
	 * @param cr
	 * @param fullPath
	 * @param imgType
	 * @param title
	 * @param desc
	 */
	public static Uri addImageToGallery(ContentResolver cr, String fullPath, String imgType, String title,
			String desc) {
		ContentValues values = new ContentValues();
		final long currentTime = System.currentTimeMillis();
		values.put(MediaStore.Images.Media.TITLE, title);
		values.put(MediaStore.Images.Media.DISPLAY_NAME, title);
		values.put(MediaStore.Images.Media.DESCRIPTION, desc);
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + imgType);
		// DATE_ADDED and DATE_MODIFIED are in seconds, DATE_TAKEN in milliseconds.
		values.put(MediaStore.Images.Media.DATE_ADDED, currentTime / 1000);
		values.put(MediaStore.Images.Media.DATE_MODIFIED, currentTime / 1000);
		values.put(MediaStore.Images.Media.DATE_TAKEN, currentTime);
		values.put(MediaStore.Images.Media.DATA, fullPath);

		return cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}

	/**
	 * 检查系统媒体数据库
	 * 
	 * @param context
	 * @param filePath
	 */
	public static void notificationSysLibrary(Context context, String filePath) {
		// With null MIME types the scanner infers the type from the file extension, and with no
		// callback nothing is told when it finishes.
		MediaScannerConnection.scanFile(context, new String[] { filePath }, null, null);
	}

	public static void savePic(Bitmap bitmap, File file) {
		try {
			FileOutputStream fos = new FileOutputStream(file);
			if (fos != null) {
				try {
					// PNG is lossless, so the quality value 100 has no effect here.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
					fos.flush();
				} finally {
					fos.close();
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void savePic(Bitmap bitmap, String parentFilePath, String filePath) {
		try {
			File file = new File(filePath);
			File fileParent = new File(parentFilePath);
			if (!fileParent.exists()) {
				fileParent.mkdirs();
			}
			if (!file.exists()) {
				file.createNewFile();
			}

			FileOutputStream fos = new FileOutputStream(new File(filePath));
			if (fos != null) {
				try {
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
					fos.flush();
				} finally {
					fos.close();
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
