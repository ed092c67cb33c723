/*
 * Shows the display names of IDisplay items one line at a time, sliding each new line up, and can
 * cycle through them on a timer. setText styles lines, setAnimTime installs the factory and
 * animations, and setTextStillTime creates the handler that the start and stop methods message, so
 * those calls come first. currentId modulo the list size picks both the shown line and the
 * position a click reports.
 */
package com.valtavan.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.valtavan.callback.IDisplay;

import java.util.ArrayList;
import java.util.List;

public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

	private Context mContext;
	private List<IDisplay> textList;
	private float mTextSize = 16;
	private int mPadding = 5;
	private int textColor = Color.BLACK;

	private Handler handler;
	private OnItemClickListener itemClickListener;

	public VerticalTextview(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		textList = new ArrayList<IDisplay>();
	}

	/**
	 * Only makeView reads these, so call this before setAnimTime, whose setFactory builds the
	 * child views.
	 */
	public void setText(float textSize, int padding, int textColor) {
		this.mTextSize = textSize;
		this.mPadding = padding;
		this.textColor = textColor;
	}

	public VerticalTextview(Context context) {
		this(context, null);
		mContext = context;
	}

	public void setAnimTime(long animDuration) {
		setFactory(this);
		// The new line enters from one parent height below while the old one leaves to one parent
		// height above, so text scrolls upward.
		Animation in = new TranslateAnimation(
				Animation.ABSOLUTE, 0f,
				Animation.ABSOLUTE, 0f,
				Animation.RELATIVE_TO_PARENT, 1f,
				Animation.ABSOLUTE, 0f);
		in.setDuration(animDuration);

		in.setInterpolator(new AccelerateInterpolator());

		Animation out = new TranslateAnimation(
				Animation.ABSOLUTE, 0f,
				Animation.ABSOLUTE, 0f,
				Animation.ABSOLUTE, 0f,
				Animation.RELATIVE_TO_PARENT, -1f);
		out.setDuration(animDuration);
		out.setInterpolator(new AccelerateInterpolator());


		setInAnimation(in);
		setOutAnimation(out);
	}

	/**
	 * -1 means nothing has been shown yet. Each display increments it first, so the first line is
	 * index 0; with 3 items, currentId 4 shows index 1.
	 */
	private int currentId = -1;

	/**
	 * time is the pause between lines.
	 */
	public void setTextStillTime(final long time) {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case FLAG_START_AUTO_SCROLL:
						if (textList.size() > 0) {
							currentId++;
							setText(textList.get(currentId % textList.size()).getDisplayName());
						}
						// A single item is shown once; with more, each start message posts the
						// next, looping until a stop message.
						if (textList.size() > 1) {
							handler.sendEmptyMessageDelayed(FLAG_START_AUTO_SCROLL, time);
						}
						break;
					case FLAG_STOP_AUTO_SCROLL:
						handler.removeMessages(FLAG_START_AUTO_SCROLL);
						break;
					default:
						break;
				}
			}
		};

	}

	public void setTextList(List<? extends IDisplay> titles) {
		textList.clear();
		textList.addAll(titles);
		// A running loop is not stopped; it continues from index 0 of the new list.
		currentId = -1;
	}

	private static final int FLAG_START_AUTO_SCROLL = 0;
	private static final int FLAG_STOP_AUTO_SCROLL = 1;

	public void startAutoScroll(List<? extends IDisplay> titles) {
		setTextList(titles);
		// Clearing pending start messages keeps repeated calls from running two loops. A single
		// item is shown without animation, and an empty list leaves the old text.
		if (textList.size() > 1) {
			handler.removeMessages(FLAG_START_AUTO_SCROLL);
			handler.sendEmptyMessage(FLAG_START_AUTO_SCROLL);
		} else if (textList.size() > 0) {
			currentId++;
			setCurrentText(textList.get(currentId % textList.size()).getDisplayName());
		}
	}


	public void stopAutoScroll() {
		handler.sendEmptyMessage(FLAG_STOP_AUTO_SCROLL);
	}

	@Override
	public View makeView() {
		TextView t = new TextView(mContext);
		t.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		t.setMaxLines(1);
		t.setPadding(mPadding, mPadding, mPadding, mPadding);
		t.setTextColor(textColor);
		t.setTextSize(mTextSize);
		t.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		t.setClickable(true);
		t.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With 3 items and currentId 5, position 2 is reported.
				if (itemClickListener != null && textList.size() > 0 && currentId != -1) {
					itemClickListener.onItemClick(currentId % textList.size());
				}
			}
		});
		return t;
	}

	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public interface OnItemClickListener {
		public void onItemClick(int pos);
	}

}
