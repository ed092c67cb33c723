/*
 * A pop-up list menu that is filled from a list of PopActionItem entries and shown either under an
 * anchor view or at the bottom of the screen, with slide animations. Callers add items with
 * addAction, then call one of the show methods, which rebuild the list adapter only when the items
 * changed since the last show. Tapping a row reports the item and its position to the item
 * listener and closes the pop-up. Every dismiss call first fires MyPopupCallback, plays a
 * slide-out animation chosen by pupType, and removes the window 20 ms after that animation ends.
 */
package com.valtavan.port.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.common.util.DisplayUtil;
import com.valtavan.common.util.MyLogger;
import com.valtavan.port.model.PopActionItem;

import java.util.ArrayList;

public class MyMenuPopup extends PopupWindow {
	private Context mContext;
	private ListView mListView;
	private OnItemOnClickListener mItemOnClickListener;
	/**
	 * Horizontal pixel offset subtracted from the anchor's x position in show.
	 */
	protected final int LIST_PADDING = 10;
	/**
	 * Reused for the anchor's screen bounds on each show call.
	 */
	private Rect mRect = new Rect();
	private final int[] mLocation = new int[2];
	/**
	 * Set when the item list changes; the next show call rebuilds the adapter and clears it.
	 */
	private boolean mIsDirty;
	private MyLogger mylogger = MyLogger.getLogger();
	private int popupGravity = Gravity.NO_GRAVITY;
	private int textColor;
	MyPopupCallback callback;
	private Handler handler;
	private ArrayList<PopActionItem> mPopActionItems = new ArrayList<PopActionItem>();
	/**
	 * Chooses the exit animation in dismiss: 0 for the drop-down from the title bar, 1 for the
	 * bottom sheet with the dimmed backdrop.
	 */
	private int pupType = 0;
	/**
	 * Passes WRAP_CONTENT for both sizes and -1 for text colour and layout id.
	 */
	public MyMenuPopup(Context context, MyPopupCallback callback) {
		this(context, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, -1,
				-1, callback);
	}
	public MyMenuPopup(Context context, int width, int height, int textColor,
			int layoutId, MyPopupCallback callback) {
		// The inflated layout must contain a ListView with id title_list, which initUI looks up.
		super(LayoutInflater.from(context).inflate(layoutId, null), width,
				height);

		mContext = context;
		this.textColor = textColor;
		this.callback = callback;
		// A Handler made with no arguments uses the looper of the constructing thread, so the
		// delayed close in dismiss runs there.
		handler = new Handler();
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		setWidth(width);
		setHeight(height);
		// A non-null background lets PopupWindow close on outside touches and the back key.
		setBackgroundDrawable(new BitmapDrawable());
		initUI();
	}
	
	private void initUI() {
		mListView = (ListView) getContentView()
				.findViewById(R.id.title_list);
		mylogger.w("mListView == "+mListView);
		mListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView,
							View view, int position, long lg) {

						// The listener runs before dismiss here, so it sees the pop-up still
						// showing.
						if (mItemOnClickListener != null)
							mItemOnClickListener.onItemClick(	mPopActionItems.get(position),
									position);
	               dismiss();
					}
				});

		// Taps on the content view outside the list rows close the pop-up.
		getContentView().setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						dismiss();
					}
				});
	}

	/**
	 * Shows the menu in the anchor's window without setting pupType, so dismiss uses the value
	 * left by the last show. The y position adds the anchor's top to its screen bottom: an anchor
	 * at screen y 100 that is 40 px tall with top 20 gives y 160.
	 */
	public void show(View bindView) {
		bindView.getLocationOnScreen(mLocation);
		mRect.set(mLocation[0], mLocation[1], mLocation[0]
				+ bindView.getWidth(), mLocation[1] + bindView.getHeight());

		if (mIsDirty) {
			populateActions();
		}
		int[] location = new int[2];
		bindView.getLocationInWindow(location);
		showAtLocation(bindView, popupGravity, location[0] - LIST_PADDING,
				mRect.bottom + bindView.getTop());
	}

	/**
	 * The y offset centres the menu against a 50-unit bar: if dip2px returns 100 and the anchor is
	 * 60 px tall, the menu drops 20 px below it.
	 */
	public void showBellowTitleBar(View bindView) {
		pupType = 0;
		bindView.getLocationOnScreen(mLocation);
		mRect.set(mLocation[0], mLocation[1], mLocation[0]
				+ bindView.getWidth(), mLocation[1] + bindView.getHeight());

		if (mIsDirty) {
			populateActions();
		}
		int[] location = new int[2];
		bindView.getLocationInWindow(location);
		showAsDropDown(
				bindView,
				0,
				(DisplayUtil.dip2px(mContext, 50) - bindView.getHeight()) / 2);
		Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.common_slide_down_in);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
		getContentView().startAnimation(animation);
	}

	/**
	 * The layout must contain a view with id alphaBg; it is shown and faded in only after the
	 * slide-up finishes.
	 */
	public void showAtBottom(View bindView) {
		pupType = 1;
		bindView.getLocationOnScreen(mLocation);
		if (mIsDirty) {
			populateActions();
		}
		int[] location = new int[2];
		bindView.getLocationInWindow(location);
		showAtLocation(bindView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
		Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.common_slide_up_in);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				View alphaView = (View) getContentView().findViewById(R.id.alphaBg);
				alphaView.setVisibility(View.VISIBLE);
				Animation alphaAnimation = AnimationUtils.loadAnimation(mContext, R.anim.common_fade_in);
				alphaView.startAnimation(alphaAnimation);
			}
		});
		getContentView().startAnimation(animation);
	}


	@Override
	public void dismiss() {
		 if(callback!=null){
			 callback.handleEvent();
		 }
		Animation animationTmp;
		if(pupType==0){
			animationTmp = AnimationUtils.loadAnimation(mContext, R.anim.common_slide_up_out);
		}else{
			animationTmp = AnimationUtils.loadAnimation(mContext, R.anim.common_slide_down_out);
		}
		// Keeps the content at its final slid-out frame until the window is removed, so it does
		// not jump back for a moment.
		animationTmp.setFillAfter(true);
		animationTmp.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				if(pupType!=0){
					View alphaView = (View) getContentView().findViewById(R.id.alphaBg);
					// Clears any running fade on the backdrop before hiding it, so it disappears
					// as soon as the slide-down starts.
					alphaView.setAnimation(null);
					alphaView.setVisibility(View.GONE);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				postDelayed(new Runnable() {
					@Override
					public void run() {
						dismissTrue();
					}

				}, 20);
			}
		});
		getContentView().startAnimation(animationTmp);
	}
	/**
	 * Removes the window immediately with no animation or callback.
	 */
	public void dismissTrue(){
		super.dismiss();
	}


	public void postDelayed(Runnable r, int delayTime) {
		handler.postDelayed(r, delayTime);
	}

	private void populateActions() {
		// Each rebuild installs a new adapter over the current list, so items added after a show
		// appear only on the next show.
		mIsDirty = false;

		mListView.setAdapter(new BaseAdapter() {
			@Override
			public View getView(int position, View convertView,
					ViewGroup parent) {
				if (convertView == null) {
					convertView = View.inflate(mContext, R.layout.common_item_text_center,
							null);
				} 
				TextView tvTitle = (TextView) convertView.findViewById(R.id.tvContent);
				PopActionItem item = mPopActionItems.get(position);
				// Assumes each item's mTitle is a non-null String; leading and trailing spaces are
				// trimmed before display.
				String title = (String) item.mTitle;
				title = title.trim();
				tvTitle.setText(title);
				return convertView;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public Object getItem(int position) {
				return mPopActionItems.get(position);
			}

			@Override
			public int getCount() {
				return mPopActionItems.size();
			}
		});

	}

	public void addAction(PopActionItem action) {
		// Null items are ignored and do not mark the list changed.
		if (action != null) {
			mPopActionItems.add(action);
			mIsDirty = true;
		}
	}

	public void cleanAction() {
		// Clearing an already empty list leaves the dirty flag as it is.
		if (!mPopActionItems.isEmpty()) {
			mPopActionItems.clear();
			mIsDirty = true;
		}
	}

	/**
	 * Returns null for positions outside 0 to size minus one rather than throwing.
	 */
	public PopActionItem getAction(int position) {
		if (position >= 0 && position < mPopActionItems.size())
			return mPopActionItems.get(position);
		else
			return null;
	}

	public void setItemOnClickListener(
			OnItemOnClickListener onItemOnClickListener) {
		this.mItemOnClickListener = onItemOnClickListener;
	}

	public interface OnItemOnClickListener {
		public void onItemClick( PopActionItem item,
				int position);
	}
	
	/**
	 * Called at the start of every dismiss, before the exit animation plays.
	 */
	public interface MyPopupCallback{ 
		public void handleEvent();
		
	}
}
