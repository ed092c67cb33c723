/*
 * Builds a shareable card with the agent's name, organisation, avatar and a QR code for url, saves
 * it as an image file, and can pass that file to a share target. The constructor inflates the card
 * and fills in the text. A caller then uses one of the alreadyToGenerateAndShare overloads, which
 * draws the QR code and starts loading the avatar. Whether the avatar load fails, completes or is
 * cancelled, its callback captures the card. Capturing measures the detached view to screen width,
 * saves its drawing cache to picPath, asks the media scanner to index the file, closes the
 * activity's request dialog and shows a toast; the typed overload then shares the file.
 */
package com.valtavan.erp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.common.util.BitmapHelper2;
import com.valtavan.common.util.QRCode;
import com.valtavan.common.util.UMShareHelper;
import com.valtavan.constant.ImageOptionConstant;
import com.valtavan.port.util.PortImageLoader;

import java.io.File;

public class MyExtendCodeView {
	private View mView;
	private BaseActivity mActivity;
	private ImageView mIvHead;
	private TextView mTvName;
	private TextView mTvBranch;
	private ImageView mIvExtendCode;
	private final String parentPicPath;
	private final String picPath;
	private String headUrl;
	private String agentName;
	private String orgName;
	private  String url;
	UMShareHelper umShareHelper;
    public MyExtendCodeView(BaseActivity activity, String parentPicPath, String picPath, String headUrl, String agentName, String orgName, String url){
        mActivity=activity;
        this.parentPicPath=parentPicPath;
        this.picPath=picPath;
        this.headUrl=headUrl;
        this.agentName=agentName;
        this.orgName=orgName;
        this.url = url;	
        // Inflated with no parent and never attached to a window, so generateBitmap must measure
        // and lay it out by hand before drawing.
        mView=LayoutInflater.from(activity).inflate(R.layout.my_extend_code_share, null);
        umShareHelper=new UMShareHelper(mActivity);
        initViewAndData();
    }

    private void initViewAndData() {
    	mIvHead = (ImageView) mView.findViewById(R.id.iv_head);
    	mIvExtendCode = (ImageView) mView.findViewById(R.id.iv_extend_code);
    	mTvName = (TextView) mView.findViewById(R.id.tv_name);
    	mTvBranch = (TextView) mView.findViewById(R.id.tv_branch);
    	mTvName.setText(agentName);
    	mTvBranch.setText(orgName);
	}

	public void alreadyToGenerateAndShare(){

		// The QR code is set before the avatar request starts, so it is already in place whenever
		// a capture callback fires.
		generateQRCode();
		PortImageLoader.loadImage(headUrl, mIvHead, ImageOptionConstant.myExtendCodeHeadOption, new SimpleImageLoadingListener(){
			   
			   public void onLoadingFailed(String imageUri, View view, FailReason failReason){
				   generateBitmap();
			   }

			   public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage){
				   generateBitmap();
			   }

			   public void onLoadingCancelled(String imageUri, View view){
				   generateBitmap();
			   }
       });
	}
	
	

	/**
	 * Same flow as the overload above, but the capture also passes type on to pick a share target.
	 */
	public void alreadyToGenerateAndShare(final String type){

		generateQRCode();
		PortImageLoader.loadImage(headUrl, mIvHead, ImageOptionConstant.myExtendCodeHeadOption, new SimpleImageLoadingListener(){
			   
			   public void onLoadingFailed(String imageUri, View view, FailReason failReason){
				   generateBitmap(type);
			   }

			   public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage){
				   generateBitmap(type);
			   }

			   public void onLoadingCancelled(String imageUri, View view){
				   generateBitmap(type);
			   }
       });
	}
	

	/**
	 * 生成二维码
	 */
	private void generateQRCode() {
        Bitmap logo = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.my_extend_code_logo);
		// The QR code is encoded from url at size 500 with the logo bitmap drawn in.
		Bitmap extendCodeBitMap =QRCode.createQRCodeWithLogo(url,500, logo);
		mIvExtendCode.setImageBitmap(extendCodeBitMap);
	}

	/*
	 *生成二维码的分享图
	 * */
	public Bitmap  generateBitmap() {

		mView.setDrawingCacheEnabled(true);
		// Width is fixed to the screen width, and the UNSPECIFIED height lets the card take
		// whatever height its content measures to.
		int width = View.MeasureSpec.makeMeasureSpec(mActivity.getResources()
				.getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY);
		int height = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		mView.measure(width, height);
		mView.layout(0, 0, mView.getMeasuredWidth(), mView.getMeasuredHeight());
		mView.buildDrawingCache();
		Bitmap cacheBmp = mView.getDrawingCache();
		BitmapHelper2.savePic(cacheBmp, parentPicPath, picPath);
		mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + picPath)));
		mActivity.canceRequestDialog();
		mActivity.ToastLg("保存成功");
		return cacheBmp;
	}

	public Bitmap generateBitmap(String type) {
		mView.setDrawingCacheEnabled(true);
		int width = View.MeasureSpec.makeMeasureSpec(mActivity.getResources()
				.getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY);
		int height = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		mView.measure(width, height);
		mView.layout(0, 0, mView.getMeasuredWidth(), mView.getMeasuredHeight());
		mView.buildDrawingCache();
		Bitmap cacheBmp = mView.getDrawingCache();
		BitmapHelper2.savePic(cacheBmp, parentPicPath, picPath);
		mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + picPath)));
		mActivity.canceRequestDialog();
		mActivity.ToastLg("保存成功");
		// "QQ", "WEIXIN" and "CIRCLE" pick the share target; any other value, including null, only
		// saves the file, because the comparisons are called on the constant.
		if ("QQ".equals(type)) {
			umShareHelper.shareToQQ(new File(picPath));
		} else if ("WEIXIN".equals(type)) {
			umShareHelper.shareToWeixin(new File(picPath));
		} else if ("CIRCLE".equals(type)) {
			umShareHelper.shareToCircle(new File(picPath));
		}
		return cacheBmp;
	}
}
