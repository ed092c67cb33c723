/*
 * Posts the app's update parameters to the update endpoint and routes the parsed answer to an
 * update listener. If the server reports that an update is needed, the custom update dialog is
 * shown, told whether the new version's APK is already stored locally, and noUpdate is skipped.
 * Otherwise the first listed patch, if any, is passed to the patch manager and noUpdate is called.
 * Network failures call onError after the base callback's own handling.
 */
package com.valtavan.erp.util;

import android.content.Context;
import android.support.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.valtavan.autoupdate.ValtaVanCustomUpdateDialog;
import com.valtavan.autoupdate.Update;
import com.valtavan.autoupdate.UpdateHelper;
import com.valtavan.common.network.QFJsonCallback;
import com.valtavan.common.network.QFOkHttpClient;
import com.valtavan.common.util.MyLogger;
import com.valtavan.constant.ERPUrls;
import com.valtavan.port.model.PortReturnResult;
import com.valtavan.qfangpatch.PatchManger;
import com.valtavan.qfangpatch.bean.PatchInfo;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 应用更新检查工具类
 */
public class UmengUtil {
	public static void checkAppUpdate(final Context context, final ValtaVanCustomUpdateDialog.UpdateListener listener){
		QFOkHttpClient.postRequest(ERPUrls.UPDATE_APP, UpdateHelper.getUpdateParms(context), new QFJsonCallback<PortReturnResult<Update>>() {

			@Override
			public void onResponse(boolean fromCache, PortReturnResult<Update> response, Request request,	@Nullable Response realResponse) {
				Update update = null;
				if(null != response && response.isSucceed() && response.getData() != null) {
						update = response.getData();
						MyLogger.getLogger().i("UmengUtil has update: " + update);
					if(response.getData().needUpdate) {
						boolean hasLocalApk = UpdateHelper.hasLocalApk(context, update.newVersion);
						ValtaVanCustomUpdateDialog.show(context, update, hasLocalApk, listener);
						// Returning here stops listener.noUpdate from firing while the dialog
						// handles the update.
						return;
					}if(update.patchs != null && update.patchs.size()>0){
						PatchInfo patchInfo = update.patchs.get(0);
						PatchManger.get().update(patchInfo);
					}
				}
				// Also reached for a null, failed or data-less response, not only when just a
				// patch or nothing applies.
				if(listener != null){
					listener.noUpdate();
				}
			}

			@Override
			public void onError(boolean fromCache, Call call, @Nullable Response response, @Nullable Exception e) {
				super.onError(fromCache, call, response, e);
				if(listener != null){
					listener.onError();
				}
			}

			@Override
			public Type getParseType() {
				// The TypeToken keeps the generic Update argument, which erasure would drop, so
				// the parser can build the nested data.
				return new TypeToken<PortReturnResult<Update>>() {
				}.getType();
			}
		});
	}

}
