/*
 * Auto-advancing image banner built on a ViewPager inside the inflated view_image_slide layout.
 * startup builds a page indicator (dots or a "current/total" text) and creates one ImageView per
 * ImageProvider, loaded through ImageLoader. It then installs the adapter and page listener and
 * schedules task on a Handler. task and the page listener share currentItem, so auto-advance
 * continues from the page the user last settled on. Dragging cancels the pending task; the pager
 * going idle or a new startup reschedules it, and shutdown removes it.
 */
package com.valtavan.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.valtavan.callback.ImageProvider;
import com.valtavan.common.util.MyLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片播放器
 */
public class SlideShowView extends FrameLayout {
	private Context context;
	// 轮播banner的数据
	private List<? extends ImageProvider> data;
	// 放轮播图片的ImageView 的list
	private List<ImageView> imageViews;
	// 放圆点的View的list
	private List<ImageView> dots;
	// 轮播间隔时间
	private int delayTime;
	// 轮播当前位置
	private int currentItem = 0;
	private DisplayImageOptions options;
	private ViewPager viewPager;

	/**
	 * A no-argument Handler binds to the constructing thread's Looper, so task runs on that
	 * thread.
	 */
	private Handler handler = new Handler();
	private LinearLayout dotWraper;
	private ClickCallback callback;
	private boolean showDots = true;
	private TextView tvIndicator;

	public void setShowDots(boolean showDots) {
		this.showDots = showDots;
	}

	public SlideShowView(Context context) {
		this(context, null);
	}

	public SlideShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.view_image_slide, this, true);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlideShowView);
		// Styleable index 0 picks the indicator style and defaults to dots; setShowDots only takes
		// effect at the next startup call.
		showDots = a.getBoolean(0, true);
		a.recycle();
		initData();
	}

	/**
	 * 初始化相关Data
	 */
	private void initData() {
		delayTime = 2000;
		viewPager = (ViewPager) findViewById(R.id.vp);
		dotWraper = (LinearLayout) findViewById(R.id.dot_wraper);
		tvIndicator = (TextView) findViewById(R.id.tv_indicator);
		imageViews = new ArrayList<ImageView>();
		dots = new ArrayList<ImageView>();
		// 创建imageLoader
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.house_detail_image_default_v4) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.house_detail_image_default_v4) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.house_detail_image_default_v4).cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	/**
	 * 获取轮播图更换的时间间隔
	 */
	public int getDelayTime() {
		return delayTime;
	}

	/**
	 * 设置轮播图更换的时间间隔，默认为2000
	 */
	public void setDelayTime(int delayTime) {
		this.delayTime = delayTime;
	}

	/**
	 * 启动播放，传入数据
	 */
	public void startup(final List<? extends ImageProvider> adList) {
		dots.clear();
		dotWraper.removeAllViews();
		dotWraper.setVisibility(showDots ? View.VISIBLE : View.GONE);
		tvIndicator.setVisibility(showDots ? View.GONE : View.VISIBLE);
		// With two or more items an indicator is shown; with one or none both are hidden, because
		// the visibility set above already hid the unused one.
		if (adList.size() > 1) {
			for (int i = 0; i < adList.size(); i++) {
				ImageView iv_dot = null;
				if (showDots) {
					iv_dot = new ImageView(context);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					params.leftMargin = 5;
					params.rightMargin = 5;
					iv_dot.setImageResource(R.drawable.dot_blur);
					dots.add(iv_dot);
					dotWraper.addView(iv_dot, params);
				}
			}
			if (showDots) {
				// The first dot gets focus because startup always resets currentItem to 0.
				dots.get(0).setImageResource(R.drawable.dot_focus);
			} else {
				tvIndicator.setText("1/" + adList.size());
			}
		} else {

			if (showDots) {
				dotWraper.setVisibility(View.GONE);
			} else {
				tvIndicator.setVisibility(View.GONE);
			}
		}

		data = adList;
		currentItem = 0;
		addDynamicView();
		MyPagerAdapter adapter = new MyPagerAdapter();
		viewPager.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// A limit of size minus one keeps every page attached, so the shared ImageViews are not
		// removed and re-added while swiping; five items give a limit of 4.
		viewPager.setOffscreenPageLimit(adList.size() - 1);
		viewPager.setOnPageChangeListener(new MyPageChangeListener());
		start();
	}

	/**
	 * 动态添加View
	 */

	private void addDynamicView() {
		imageViews.clear();
		// 根据轮播图个数，创建imageviews
		for (int i = 0; i < data.size(); i++) {
			ImageView imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			ImageLoader.getInstance().displayImage(data.get(i).getImgUrl(), imageView, options);
			imageViews.add(imageView);
		}
	}

	/**
	 * 定义图片轮换任务
	 */
	private final Runnable task = new Runnable() {
		@Override
		public void run() {
			// 没有图片时不轮播
			if (imageViews.isEmpty()) {
				// Returning without reposting ends the loop, so an empty list is never
				// rescheduled.
				return;
			}
			// Wraps around: with three images, currentItem 2 becomes (2+1)%3 = 0, back to the
			// first page; with one image it stays 0 while the task keeps reposting.
			currentItem = (currentItem + 1) % imageViews.size();
			viewPager.setCurrentItem(currentItem);
			handler.postDelayed(task, delayTime);
		}
	};

	/**
	 * 轮播图切换
	 */
	private void start() {
		// Removing first keeps at most one task pending, so repeated idle events or startup calls
		// do not speed up the rotation.
		handler.removeCallbacks(task);
		handler.postDelayed(task, delayTime);
	}

	/**
	 * 停止滚动
	 */
	public void shutdown() {
		handler.removeCallbacks(task);
	}

	private class MyPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imageViews.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			MyLogger.getLogger().i("instantiateItem");
			// Each position reuses its prebuilt ImageView, which destroyItem must have removed
			// from the pager before it is added again.
			ImageView iv = imageViews.get(position);
			((ViewPager) container).addView(iv);
			iv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (callback != null) {
						int realPosition = toRealPosition(position);
						Log.d("SlideShowView", "positon: " + position + " , realPositin: " + realPosition);
						// The callback receives the adapter position and the item at that same
						// index in data.
						callback.perform(position, data.get(position));
					}
				}
			});
			return iv;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			MyLogger.getLogger().i("destroyItem");
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the ImageView itself as the key, so identity comparison
			// matches a page to its view.
			return view == object;
		}
	}
	/**
	 * ViewPager的监听器
	 * 当ViewPager中页面的状态发生改变时调用
	 */

	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
			// Dragging cancels the pending advance so the page does not jump under the finger;
			// idle restarts a full delay, and settling leaves things as they are.
			switch (state) {
			case ViewPager.SCROLL_STATE_IDLE:
				start();
				break;
			case ViewPager.SCROLL_STATE_DRAGGING:
				shutdown();
				break;
			case ViewPager.SCROLL_STATE_SETTLING:
				break;
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int i) {
			// Storing the settled page makes the next task tick advance from here.
			currentItem = i;
			if (showDots) {
				for (int dotIndex = 0; dotIndex < dots.size(); dotIndex++) {
					if (dotIndex == i) {
						((ImageView) dots.get(dotIndex)).setImageResource(R.drawable.dot_focus);
					} else {
						((ImageView) dots.get(dotIndex)).setImageResource(R.drawable.dot_blur);
					}
				}
			} else {
				// Shows a 1-based position, e.g. the third of five pages displays 3/5.
				tvIndicator.setText((i + 1) + "/" + imageViews.size());
			}

		}
	}

	/**
	 * 如果ViewPager中有n个view，则下标position对应的真实下标为realPositon = (position - 1) % n
	 */
	public int toRealPosition(int position) {
		// Java's % keeps the dividend's sign, so a negative result is shifted into range: with 3
		// views, position 0 gives (0-1)%3 = -1, then 2.
		int realPosition = (position - 1) % imageViews.size();
		if (realPosition < 0) {
			realPosition += imageViews.size();
		}
		return realPosition;
	}

	public interface ClickCallback {
		public void perform(int position, ImageProvider info);
	}

	public void setCallback(ClickCallback callback) {
		this.callback = callback;
	}

}
