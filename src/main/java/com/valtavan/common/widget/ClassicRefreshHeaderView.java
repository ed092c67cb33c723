/*
 * Draws a pull-to-refresh header made of an arrow that flips when the pull crosses a threshold, a
 * progress spinner shown while refreshing, and a hint line. onStart records the header height.
 * onMove compares each pull distance against that height to choose the arrow direction and hint
 * text. onRefresh, onComplete and onReset swap the visibility of the arrow and the spinner. The
 * rotated flag is shared across these callbacks, so a flip animation starts only when the
 * direction actually changes.
 */
package com.valtavan.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.common.widget.IRecyclerView.RefreshTrigger;

public class ClassicRefreshHeaderView extends RelativeLayout implements
        RefreshTrigger {
	private final int ROTATE_ANIM_DURATION = 180;
	private ImageView mArrowImageView;
	private ProgressBar mProgressBar;
	private TextView mHintTextView;
	private Animation mRotateUpAnim;
	private Animation mRotateDownAnim;
	private int mHeight;
	private boolean rotated = false;

	public ClassicRefreshHeaderView(Context context) {
		this(context, null);
	}

	public ClassicRefreshHeaderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ClassicRefreshHeaderView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		inflate(context, R.layout.xlistview_header_simple, this);

		mArrowImageView = (ImageView) findViewById(R.id.xlistview_header_arrow);
		mHintTextView = (TextView) findViewById(R.id.xlistview_header_hint_textview);

		mProgressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);

		// Rotation pivots on the arrow's center. Fill-after keeps the arrow at its end angle after
		// the 180 ms run, so the rotated flag matches what is on screen.
		mRotateUpAnim = new RotateAnimation(0.0f, -180.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		mRotateUpAnim.setDuration(ROTATE_ANIM_DURATION);
		mRotateUpAnim.setFillAfter(true);

		mRotateDownAnim = new RotateAnimation(-180f, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		mRotateDownAnim.setDuration(ROTATE_ANIM_DURATION);
		mRotateDownAnim.setFillAfter(true);
	}

	@Override
	public void onStart(boolean automatic, int headerHeight, int finalHeight) {
		this.mHeight = headerHeight;
	}

	@Override
	public void onMove(boolean isComplete, boolean automatic, int moved) {
		// After completion, further movement leaves the header unchanged.
		if (!isComplete) {
			mArrowImageView.setVisibility(View.VISIBLE);
			mProgressBar.setVisibility(View.GONE);
			// With a header height of 120, a pull of 130 shows the release hint and flips the
			// arrow up once; dragging back to 100 flips it down and restores the pull hint.
			if (moved <= mHeight) {
				if (rotated) {
					mArrowImageView.clearAnimation();
					mArrowImageView.startAnimation(mRotateDownAnim);
					rotated = false;
				}
				mHintTextView.setText("下拉刷新");
			} else {
				mHintTextView.setText("松开刷新");
				if (!rotated) {
					mArrowImageView.clearAnimation();
					mArrowImageView.startAnimation(mRotateUpAnim);
					rotated = true;
				}
			}
		}
	}

	@Override
	public void onRefresh() {
		mArrowImageView.clearAnimation();
		mArrowImageView.setVisibility(View.INVISIBLE);
		mProgressBar.setVisibility(View.VISIBLE);
		mHintTextView.setText("正在刷新");
	}

	@Override
	public void onRelease() {

	}

	@Override
	public void onComplete() {
		// Clearing the flag means the next pull starts from an unrotated arrow instead of playing
		// a down-flip on its first move.
		rotated = false;
		mArrowImageView.clearAnimation();
		mArrowImageView.setVisibility(View.INVISIBLE);
		mProgressBar.setVisibility(View.GONE);
		mHintTextView.setText("下拉刷新");
	}

	@Override
	public void onReset() {
		rotated = false;
		mArrowImageView.clearAnimation();
		mArrowImageView.setVisibility(View.INVISIBLE);
		mProgressBar.setVisibility(View.GONE);
		mHintTextView.setText("下拉刷新");
	}

}
