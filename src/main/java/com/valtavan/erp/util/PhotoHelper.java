/*
 * Launches either the photo picker or the system camera for a result, and checks the camera's
 * output file afterwards. doTakePhoto creates a timestamped file path under the app's temp SD
 * folder and stores it in the shared static tempPhoto. checkCameraPhoto later reads that same
 * field, so it only sees the most recent capture started in this process. The picker is opened in
 * multi-select mode without its camera button.
 */
package com.valtavan.erp.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.louxun.brokerNew.R;
import com.valtavan.common.util.FileUtil;
import com.valtavan.common.util.MyLogger;
import com.valtavan.common.util.ToastHelper;
import com.valtavan.common.util.Utils;
import com.valtavan.photopicker.activity.PhotoPickerActivity;
import com.valtavan.photopicker.verify.ReleaseHouseVerfiyImpl;

import java.io.File;

public class PhotoHelper {
	public static final String TEMP_PHOTO_FILE = "tempPhoto.jpg";
    /**
     * 拍照生成的图片
     */
    public static File tempPhoto;
    /**
     * 拍照获取到的图片路径
     */
    private static Uri mPhotoUri;

    /**
     * 从相册选择图片
     */
    public static void doPickPhotoFormGallery(Activity self, int actionCode, int existPhotoSize) {
        Intent intent = new Intent(self, PhotoPickerActivity.class);

        intent.putExtra("is_show_camera", false);  //是否显示拍照按钮
        ReleaseHouseVerfiyImpl verfiyImpl = new ReleaseHouseVerfiyImpl();
        intent.putExtra("verfiyObject", verfiyImpl);
        intent.putExtra("select_mode", 1);  //0单选 1多选
        // existPhotoSize is passed unchanged as the picker's maximum selection count.
        intent.putExtra("max_num", existPhotoSize);  //最多可以选择多少张图片

        self.startActivityForResult(intent, actionCode);
    }

    public static void doTakePhoto(Activity activity, int actionCode) {
        try {
            // getTempUri also assigns tempPhoto as a side effect; a null result means the SD card
            // is not mounted, and no camera intent is sent.
            mPhotoUri = getTempUri(activity);
            if (mPhotoUri == null) {
                MyLogger.getLogger().e("拍照出错：SD卡未挂载");
                return;
            }
            // 启动图像捕获Action
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT makes the camera app write the full image into tempPhoto rather than
            // return a thumbnail.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempPhoto));
            intent.putExtra("return-data", false);
            activity.startActivityForResult(intent, actionCode);
        } catch (ActivityNotFoundException e) {
            MyLogger.getLogger().e("拍照出错：" + e.toString());
        }
    }

    private static Uri getTempUri(Activity activity) {
        tempPhoto = getTempFile(activity);
        return tempPhoto == null ? null : Uri.fromFile(tempPhoto);
    }

    private static File getTempFile(Activity activity) {
        if (Utils.isSDCardMounted()) {
            // The name is the current time in whole seconds followed by "_tempPhoto.jpg", so two
            // captures within the same second share one name.
            File cPhotoFile = new File(FileUtil.getAppTempSDPath(activity), String.valueOf(System.currentTimeMillis() / 1000) + "_" + TEMP_PHOTO_FILE);
            return cPhotoFile;
        } else {
            return null;
        }
    }


    public static boolean checkCameraPhoto(Context ctx) {
        ReleaseHouseVerfiyImpl impl = new ReleaseHouseVerfiyImpl();
        boolean isvalid;
        // Passes only when a capture path was recorded, the file exists on disk (it may be absent
        // if the camera was cancelled) and the picker's verifier accepts it; otherwise a short
        // toast is shown and false is returned.
        if (tempPhoto != null && tempPhoto.exists() && impl.isVaild(tempPhoto.getAbsolutePath())) {
            isvalid = true;
        } else {
            ToastHelper.ToastSht(R.string.alarm_release_house_photo, ctx.getApplicationContext());
            isvalid = false;
        }
        return isvalid;
    }

}
