/*
 * Fetches the home-page ads and uses them in two ways. The INDEX list feeds a slide show or a
 * caller callback. The first START item is saved as JSON under UrlConstant.AD_KEY, or set to an
 * empty string when there is none. loadAd wraps an instance whose doRequest sends the user's
 * product permissions and reports to a LoadADListener with onSuccess or onEror, each followed by
 * onNextAction. loadAdByV400 sends the same request inline and reports through AdsListener
 * directly. It saves the START item before its image downloads, while loadAd saves it only once
 * the download completes.
 */
package com.valtavan.app.base;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.valtavan.app.ValtaVanTinkerApplicationLike;
import com.valtavan.common.network.QFBaseOkhttpRequest;
import com.valtavan.common.util.MyLogger;
import com.valtavan.common.widget.SlideShowView;
import com.valtavan.constant.PortUrls;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.model.PortReturnResult;
import com.valtavan.port.util.PortUtil;
import com.valtavan.tinker.util.TinkerManager;
import com.valtavan.xinpantong.constant.UrlConstant;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadADHelper {

	/**
	 * Gets the raw ADModel, or null when the response has no data or INDEX.
	 */
	private LoadADListener listener;

	private BaseActivity context;

	/**
	 * Caller-facing callbacks; onNextAction follows both success and failure, so the caller can
	 * move on either way.
	 */
	public interface AdsListener{
		void onSuccess(List<ModelWrapper.ADItem> data);
		void onFail();
		void onNextAction();
	}

	/**
	 * listener may be null; adParentView is hidden whenever INDEX yields no items.
	 */
	public static void loadAd(final View adParentView, final SlideShowView slideView, BaseActivity mActivity, final AdsListener listener){
		MyLogger.getLogger().i("loading url: loadding add");
		new LoadADHelper(mActivity, new LoadADListener() {
			@Override
			public void onSuccess(final ModelWrapper.ADModel adList) {
				// Example: an INDEX.DEF with 0 items sets the parent GONE, skips START and leaves
				// any saved ad unchanged.
				if(adList!=null &&adList.INDEX!=null&& adList.INDEX.DEF!=null&&adList.INDEX.DEF.size()>0){
					if(listener!=null){
						listener.onSuccess(adList.INDEX.DEF);
					}
					adParentView.setVisibility(View.VISIBLE);
					slideView.startup(adList.INDEX.DEF);
					// START is read only when INDEX had items.
					if(adList.START!=null&& adList.START.DEF!=null&&adList.START.DEF.size()>0){
						DisplayImageOptions.Builder bulder = new DisplayImageOptions.Builder();
						bulder.cacheOnDisk(true);
						// Fetches the image into the disk cache; only onLoadingComplete saves the
						// ad, so a failed or cancelled load leaves the saved ad as it was.
						ImageLoader.getInstance().loadImage(adList.START.DEF.get(0).PICURL,bulder.build(), new ImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri, View view) {
								MyLogger.getLogger().i(  "start loading url:"+imageUri);
							}

							@Override
							public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
								MyLogger.getLogger().i( "loading url:"+imageUri+" fail!");
							}

							@Override
							public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
								MyLogger.getLogger().i( "loading url:"+imageUri+" success");
								//保存广告信息
								SharedPreferences sp = ((ValtaVanTinkerApplicationLike) TinkerManager.getTinkerApplicationLike()).getSpCache();

								// The saved item carries only PICURL, taken from the loaded uri,
								// and URL.
								ModelWrapper.ADItem item = new ModelWrapper.ADItem();
								item.PICURL = imageUri;
								item.URL = adList.START.DEF.get(0).URL;
								sp.edit().putString(UrlConstant.AD_KEY, new Gson().toJson(item)).commit();
								MyLogger.getLogger().i( "--tom: save item"+item.toString());
							}

							@Override
							public void onLoadingCancelled(String imageUri, View view) {
								MyLogger.getLogger().i( "loading url:"+imageUri+"cancel");
							}
						});
					}else{//清空广告
						// An empty string marks that no start ad should be used.
						SharedPreferences sp = ((ValtaVanTinkerApplicationLike) TinkerManager.getTinkerApplicationLike()).getSpCache();
						sp.edit().putString(UrlConstant.AD_KEY, "").commit();
					}
				}else{
					adParentView.setVisibility(View.GONE);
				}
			}

			@Override
			public void onEror(Exception ex) {
				// Logs the error and reports failure; onNextAction arrives separately from
				// doRequest.
				MyLogger.getLogger().error(ex);
				if(listener!=null){
					listener.onFail();
				}
			}

			@Override
			public void onNextAction() {
				if(listener!=null){
					listener.onNextAction();
				}
			}
		}).doRequest();

	}

	/**
	 * Only stores the activity and listener; nothing is sent until doRequest is called.
	 */
	public LoadADHelper(BaseActivity context,LoadADListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public void doRequest() {
		String url = BaseActivity.portIp + PortUrls.GET_HOMEPAE_AD;
		QFBaseOkhttpRequest<ModelWrapper.ADModel> requst = new QFBaseOkhttpRequest<ModelWrapper.ADModel>(context, url, 1){

			@Override
			public Type genParseType() {
				return new TypeToken<PortReturnResult<ModelWrapper.ADModel>>() {
				}.getType();
			}

			@Override
			public Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// Adds "permission" and "osType" only when there is login data with a non-empty
				// permission list; otherwise the map goes out empty.
				ModelWrapper.LoginAllData loginAllData = PortUtil.getLoginAllData();
				if (loginAllData == null || loginAllData.productPermissionList == null || loginAllData.productPermissionList.size() <= 0) {
					// 异常
				} else {
					StringBuilder perm = new StringBuilder();
					for (ModelWrapper.Permission permission : loginAllData.productPermissionList) {
						perm.append(permission.productId + ",");
					}
					// Drops the trailing comma, which always exists because the list is non-empty
					// here. Example: ids 3 and 7 give "3,7," and then "3,7".
					perm.deleteCharAt(perm.toString().length() - 1);
					String perResult = perm.toString();
					params.put("permission", perResult);
					params.put("osType", "Android");
				}
				return params;
			}

			@Override
			protected void onNormalResult(PortReturnResult<ModelWrapper.ADModel> data) {
				// A null result, data or INDEX becomes onSuccess(null), which loadAd treats as no
				// ads.
				if(data==null
						||data.getData() == null
						||data.getData().INDEX==null){
					LoadADHelper.this.listener.onSuccess(null);
				}else{
					List<ModelWrapper.ADItem> list = data.getData().INDEX.DEF;
					LoadADHelper.this.listener.onSuccess(data.getData());
				}
				LoadADHelper.this.listener.onNextAction();
			}

			@Override
			protected void handleException(Exception ex) {
				// Replaces a null exception, so onEror always gets a non-null value to log.
				if(ex == null ){
					ex = new NullPointerException("net work exception");
				}
				// onEror comes before onNextAction, so loadAd's caller sees onFail first.
				LoadADHelper.this.listener.onEror(ex);
				LoadADHelper.this.listener.onNextAction();
			}
		};
		requst.execute();
	}

	public interface LoadADListener {
		void onSuccess(ModelWrapper.ADModel data);

		void onEror(Exception ex);

		void onNextAction();
	}
	/**
	 * Reports straight to AdsListener without the LoadADListener layer, and never touches views;
	 * listener may be null.
	 */
	public static void loadAdByV400(BaseActivity context,final AdsListener listener) {
		String url = BaseActivity.portIp + PortUrls.GET_HOMEPAE_AD;
		QFBaseOkhttpRequest<ModelWrapper.ADModel> requst = new QFBaseOkhttpRequest<ModelWrapper.ADModel>(context, url, 1){

			@Override
			public Type genParseType() {
				return new TypeToken<PortReturnResult<ModelWrapper.ADModel>>() {
				}.getType();
			}

			@Override
			public Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				ModelWrapper.LoginAllData loginAllData = PortUtil.getLoginAllData();
				if (loginAllData == null || loginAllData.productPermissionList == null || loginAllData.productPermissionList.size() <= 0) {
					// 异常
				} else {
					StringBuilder perm = new StringBuilder();
					for (ModelWrapper.Permission permission : loginAllData.productPermissionList) {
						perm.append(permission.productId + ",");
					}
					perm.deleteCharAt(perm.toString().length() - 1);
					String perResult = perm.toString();
					params.put("permission", perResult);
					params.put("osType", "Android");
				}
				return params;
			}

			@Override
			protected void onNormalResult(PortReturnResult<ModelWrapper.ADModel> data) {
				// No data means failure followed by onNextAction, and the saved start ad is left
				// unchanged.
				if (data.getData() == null) {
					if(listener!=null){
						listener.onFail();
						listener.onNextAction();
					}
				} else {
					ModelWrapper.ADModel adModel = data.getData();
				// An empty INDEX reports onFail, yet START is still processed below.
				if(adModel.INDEX!=null&&adModel.INDEX.DEF!=null&&adModel.INDEX.DEF.size()>0){
					if(listener!=null){
						listener.onSuccess(adModel.INDEX.DEF);
					}
				}else{
					if(listener!=null){
						listener.onFail();
					}
				}
				// Saves the ad right away and then warms the disk cache;
				// SimpleImageLoadingListener ignores whether that download succeeds.
				if(adModel.START!=null&& adModel.START.DEF!=null&&adModel.START.DEF.size()>0){
						//保存广告信息
						SharedPreferences sp = ((ValtaVanTinkerApplicationLike) TinkerManager.getTinkerApplicationLike()).getSpCache();

								ModelWrapper.ADItem item = new ModelWrapper.ADItem();
								item.PICURL = adModel.START.DEF.get(0).PICURL;
								item.URL = adModel.START.DEF.get(0).URL;
								String s = new Gson().toJson(item);
								sp.edit().putString(UrlConstant.AD_KEY, s).commit();

								DisplayImageOptions.Builder bulder = new DisplayImageOptions.Builder();
								bulder.cacheOnDisk(true);
								ImageLoader.getInstance().loadImage(adModel.START.DEF.get(0).PICURL,bulder.build(), new SimpleImageLoadingListener());
				}else{//清空广告
					SharedPreferences sp = ((ValtaVanTinkerApplicationLike) TinkerManager.getTinkerApplicationLike()).getSpCache();
					sp.edit().putString(UrlConstant.AD_KEY, "").commit();
				}
				// Runs after both the INDEX and START handling, whichever way each went.
				if(listener!=null){
					listener.onNextAction();
				}
				}

			}

			@Override
			protected void handleException(Exception ex) {
				// The exception is not logged here; the caller only gets onFail, then
				// onNextAction.
				if(listener!=null){
					listener.onFail();
					listener.onNextAction();
				}
			}
		};
		requst.execute();
	}

}
