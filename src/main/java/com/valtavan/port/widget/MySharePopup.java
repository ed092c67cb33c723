/*
 * Shows a popup with two grids of action items, a share grid and an operation grid, plus a dimming
 * background view with its own fade animation. Callers add items and listeners, then call one of
 * the three show methods. Each show method sets the placement mode, lays out the panel, calls
 * preShow, rebuilds the grid adapters if the item lists changed, shows the window and starts a
 * slide-in animation. Item taps and taps on the content call the overridden dismiss, which
 * notifies handleEvent and plays an exit animation picked by the same placement mode. Only after
 * that does it close the window for real, 20 ms later, through dismissTrue.
 */
package com.valtavan.port.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.common.widget.MyAutoFitGridView;
import com.valtavan.port.model.PopShareActionItem;

import java.util.ArrayList;

public class MySharePopup extends PopupWindow {

	private Context mContext;
	private LayoutInflater mInflater;

	protected final int LIST_PADDING = 10;

	private Rect mRect = new Rect();
	private final int[] mLocation = new int[2];
	private int popupGravity = 0;

	// 动作标志列表
	private ArrayList<PopShareActionItem> mShareActionItems = new ArrayList<PopShareActionItem>();
	/**
	 * Positions in this list and in mShareActionItems match the grid positions, and the click
	 * handlers in initUI look items up by those positions.
	 */
	private ArrayList<PopShareActionItem> mOperationActionItems = new ArrayList<PopShareActionItem>();
	private OnItemOnClickListener mShareItemOnClickListener;
	private OnItemOnClickListener mOperationItemOnClickListener;
	private MyAutoFitGridView gridview_share;
	private MyAutoFitGridView gridview_operation;

	// 是否需要添加或更新列表子类项
	private boolean mIsDirty;

	/**
	 * Hidden while the panel slides in and faded in once the slide ends, so the dimming appears
	 * only after the panel is in place.
	 */
	private View bgView;// 背景
	
	/**
	 * layText and layLine are shown or hidden together by showShareView.
	 */
	private View layText;
	private View layLine;
	MyPopupCallback callback;
	
	/**
	 * Read by layoutChanage to choose the vertical rule and by dismiss to choose the exit
	 * animation. showCeneter and showBellowTitleBar both set it to 0.
	 */
	private int pupType = 0;// 0居中 1置底
	// 弹框中控件颜色
	private int textColor;
	/**
	 * Created in the constructor, so the delayed real dismiss runs on the thread that built the
	 * popup.
	 */
	private Handler handler;

	/**
	 * 
	 * @param context
	 * @param width
	 *            列表弹窗的宽度
	 * @param height
	 *            列表弹窗的高度
	 * @param callback
	 *            显示之前或者之后的回调
	 */
	public MySharePopup(Context context, int width, int height, int textColor,
						MyPopupCallback callback) {
		super(LayoutInflater.from(context).inflate(R.layout.mypop_share, null),
				width, height);
		mContext = context;
		this.textColor = textColor;

		this.callback = callback;
		mInflater = LayoutInflater.from(context);
		handler = new Handler();

		// 设置可以获得焦点
		setFocusable(true);
		// 设置弹窗外可点击
		setOutsideTouchable(true);
		// 设置背景
		setBackgroundDrawable(new BitmapDrawable());
		// Must run after the super constructor, because it looks up views in the content view that
		// the super constructor set.
		initUI();

	}

	public MySharePopup(Context context,MyPopupCallback callback) {
		this(context, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Color.WHITE,callback);
	}

	private void initUI() {
		gridview_share = (MyAutoFitGridView) getContentView().findViewById(R.id.gridview_share);
		gridview_operation = (MyAutoFitGridView) getContentView().findViewById(R.id.gridview_operation);
		
		bgView = getContentView().findViewById(R.id.alphaBg);
		
		layText = getContentView().findViewById(R.id.layText);
		layLine = getContentView().findViewById(R.id.layLine);
		
		gridview_share.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						// At this point dismiss has only started the exit animation, so the
						// listener runs while the window is still on screen.
						dismiss();
						if (mShareItemOnClickListener != null) {
							mShareItemOnClickListener.onItemClick(
									mShareActionItems.get(position), position);
						}
					}
				});
		gridview_operation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						dismiss();
						if (mOperationItemOnClickListener != null) {
							mOperationItemOnClickListener.onItemClick(
									mOperationActionItems.get(position), position);
						}
					}
				});
		// A tap on any part of the content that does not handle the click itself also closes the
		// popup with the exit animation.
		getContentView().setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	/**
	 * Only changes visibility, so it can be called before or after a show method.
	 */
	public void showShareView(boolean showShare){
		if(showShare){
			layText.setVisibility(View.VISIBLE);
			layLine.setVisibility(View.VISIBLE);
		}else{
			layText.setVisibility(View.GONE);
			layLine.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * Replaces whatever layout params llayWheel had with fresh WRAP_CONTENT ones. The rules are
	 * RelativeLayout rules, so they take effect only if llayWheel sits in a RelativeLayout. Mode 0
	 * centres the panel vertically and mode 1 pins it to the bottom.
	 */
	private void layoutChanage() {
		RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		View view = getContentView().findViewById(R.id.llayWheel);
		if(pupType==0){
			parms.addRule(RelativeLayout.CENTER_VERTICAL);
		}else{
			parms.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		}
		view.setLayoutParams(parms);
	}

	/**
	 * 居中显示的popupwindow
	 * @param parent
	 */
	public void showCeneter(View parent) {
		// pupType is reset here, so the layout and the exit animation are always the centred ones,
		// whatever the last show was.
		pupType=0;
		layoutChanage();
		if (callback != null) {
			callback.preShow();
		}

		// Adapters are rebuilt only when an add or clean call changed a list since the last build.
		// A first show with no items added leaves the grids without an adapter.
		if (mIsDirty) {
			populateActions();
		}

		this.showAtLocation(parent, Gravity.CENTER, 0, 0);
		Animation animation = AnimationUtils.loadAnimation(mContext,
				R.anim.common_slide_down_in);
		animation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				bgView.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				bgView.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				bgView.setVisibility(View.VISIBLE);
				bgView.startAnimation(AnimationUtils.loadAnimation(mContext,
						R.anim.common_fade_in));
			}
		});
		
		// The popup is already showing here, so the animation runs on a content view that is
		// attached to a window.
		this.getContentView().startAnimation(animation);
	}
	
	
	/**
	 * 显示在传入控件的下方
	 * 
	 * @param parent
	 */
	public void showBellowTitleBar(View parent) {
		pupType=0;
		layoutChanage();
		if (callback != null) {
			callback.preShow();
		}

		if (mIsDirty) {
			populateActions();
		}

		// getLocationInWindow gives window coordinates. For example, a parent at y 100 with height
		// 48 gives a y offset of 148, so with TOP gravity the popup starts just under the parent.
		int[] location=new int[2];
		parent.getLocationInWindow(location);
		this.showAtLocation(parent, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, location[1]+parent.getHeight());
		Animation animation = AnimationUtils.loadAnimation(mContext,
				R.anim.common_slide_down_in);
		animation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				bgView.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				bgView.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				bgView.setVisibility(View.VISIBLE);
				bgView.startAnimation(AnimationUtils.loadAnimation(mContext,
						R.anim.common_fade_in));
			}
		});
		
		this.getContentView().startAnimation(animation);
	}
	/**
	 * 底部显示 属性
	 * 
	 * @param parent
	 */
	public void showAtBottom(View parent) {
		// Mode 1 pins the panel to the bottom, and dismiss will pick the slide-down exit to match
		// this slide-up entry.
		pupType=1;
		layoutChanage();
		if (callback != null) {
			callback.preShow();
		}

		if (mIsDirty) {
			populateActions();
		}

		showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		
		Animation animation = AnimationUtils.loadAnimation(mContext,
				R.anim.common_slide_up_in);
		// Unlike the other show methods, this one does not hide bgView when the slide starts, so
		// bgView keeps whatever visibility it had, which is GONE after any earlier dismiss.
		animation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				bgView.setVisibility(View.VISIBLE);
				bgView.startAnimation(AnimationUtils.loadAnimation(mContext,
						R.anim.common_fade_in));
			}
		});
		this.getContentView().startAnimation(animation);
	}

	@Override
	public void dismiss() {
		// Called before the exit animation starts, which is the order the callback interface
		// documents.
		if (callback != null) {
			callback.handleEvent();
		}
		bgView.setVisibility(View.GONE);

		Animation animationTmp;
		if(pupType==0){
			animationTmp= AnimationUtils.loadAnimation(mContext,
					R.anim.common_slide_up_out);
		}else{
			animationTmp = AnimationUtils.loadAnimation(mContext,
					R.anim.common_slide_down_out);
		}
		
		// Keeps the content at the animation's end position during the 20 ms wait, so it does not
		// jump back before the window closes.
		animationTmp.setFillAfter(true);
		animationTmp.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				bgView.setAnimation(null);
				bgView.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The real close happens through the handler 20 ms after the animation ends, not
				// straight away in this listener.
				postDelayed(new Runnable() {

					@Override
					public void run() {
						dismissTrue();
					}
				}, 20);
			}
		});

		this.getContentView().startAnimation(animationTmp);

	}

	/**
	 * Skips the callback and the animation and closes the window at once.
	 */
	public void dismissTrue() {
		super.dismiss();
	}

	public void postDelayed(Runnable run, int delay) {
		handler.postDelayed(run, delay);
	}


	/**
	 * 为分享和功能列表设置适配器
	 */
	private void populateActions() {
		// The flag is cleared before the adapters are built, so later add or clean calls mark the
		// lists as changed again.
		mIsDirty = false;
		gridview_share.setAdapter(new BaseAdapter() {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A new item view is inflated on every call and convertView is ignored, so no view
				// is reused.
				convertView = mInflater.inflate(R.layout.item_lv_share, null);
				ImageView mImageView = (ImageView) convertView
						.findViewById(R.id.imgFunctionPic);
				TextView tvFunctionName = (TextView) convertView
						.findViewById(R.id.tvFunctionName);
				PopShareActionItem actionItem = mShareActionItems.get(position);
				tvFunctionName.setText(actionItem.mFunctionName);
				// mFunctionImg is used as a drawable resource id and set as the background, not as
				// the image source.
				mImageView.setBackgroundResource(actionItem.mFunctionImg);
				return convertView;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public Object getItem(int position) {
				return mShareActionItems.get(position);
			}

			@Override
			public int getCount() {
				return mShareActionItems.size();
			}
		});
		gridview_operation.setAdapter(new BaseAdapter() {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				convertView = mInflater.inflate(R.layout.item_lv_share, null);
				ImageView mImageView = (ImageView) convertView
						.findViewById(R.id.imgFunctionPic);
				TextView tvFunctionName = (TextView) convertView
						.findViewById(R.id.tvFunctionName);
				PopShareActionItem actionItem = mOperationActionItems.get(position);
				tvFunctionName.setText(actionItem.mFunctionName);
				mImageView.setBackgroundResource(actionItem.mFunctionImg);
				return convertView;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public Object getItem(int position) {
				return mOperationActionItems.get(position);
			}

			@Override
			public int getCount() {
				return mOperationActionItems.size();
			}
		});
	}

	/**
	 * 添加分享Action
	 * 
	 * @param action
	 */
	public void addShareAction(PopShareActionItem action) {
		// A null action is ignored, so neither list ever holds null.
		if (action != null) {
			mShareActionItems.add(action);
			mIsDirty = true;
		}
	}

	/**
	 * 添加功能Action
	 * 
	 * @param action
	 */
	public void addOPerationAction(PopShareActionItem action) {
		if (action != null) {
			mOperationActionItems.add(action);
			mIsDirty = true;
		}
	}

	public void cleanShareAction() {
		// Clearing an empty list does not mark the adapters as out of date.
		if (!mShareActionItems.isEmpty()) {
			mShareActionItems.clear();
			mIsDirty = true;
		}
	}

	/**
	 * 清空列表项
	 */
	public void cleanOperationAction() {
		if (!mOperationActionItems.isEmpty()) {
			mOperationActionItems.clear();
			mIsDirty = true;
		}
	}

	/**
	 * An index outside 0 to size minus 1 returns null instead of throwing. For example, position 3
	 * in a list of 3 gives null.
	 */
	public PopShareActionItem getShareAction(int position) {
		if (position < 0 || position >= mShareActionItems.size())
			return null;
		return mShareActionItems.get(position);
	}

	public PopShareActionItem getOperationAction(int position) {
		if (position < 0 || position >= mOperationActionItems.size())
			return null;
		return mOperationActionItems.get(position);
	}

	/**
	 * 设置分享item的点击监听事件
	 * 
	 * @param onItemOnClickListener
	 */
	public void setShareItemOnClickListener(
			OnItemOnClickListener onItemOnClickListener) {
		// Replaces any earlier listener. With null, a tap still closes the popup but reports
		// nothing.
		this.mShareItemOnClickListener = onItemOnClickListener;
	}

	/**
	 * 设置功能item的点击监听事件
	 * 
	 * @param onItemOnClickListener
	 */
	public void setOperationItemOnClickListener(
			OnItemOnClickListener onItemOnClickListener) {
		this.mOperationItemOnClickListener = onItemOnClickListener;
	}

	/**
	 * 弹窗的回调接口 show之前和弹窗消失时都是由这个接口回调完成的
	 */
	public interface MyPopupCallback {

		/**
		 * 弹窗popupwindow显示之前回调该方法 显示之前在这个回调方法中对要显示的内容进行调整
		 */
		public void preShow();

		/**
		 * 弹窗消失时回调该方法，隐藏动画执行之前调用
		 */
		public void handleEvent();
	}

	/**
	 * Receives the tapped item together with its index in its own list, which is the share list or
	 * the operation list depending on which grid was tapped.
	 */
	public interface OnItemOnClickListener {
		public void onItemClick(PopShareActionItem item, int position);
	}



}
