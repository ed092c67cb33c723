/*
 * Provides a labelled text input whose edit area can be collapsed and expanded with a toggle icon.
 * The label and hint come from the view's styleable attributes at inflation. The opened flag
 * tracks which state open() or close() last applied, and the icon and divider are switched to
 * match. Collapsing through toggle on the view with id school_ev also records an analytics event.
 */
package com.valtavan.erp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.common.util.UmengAnalysisUtil;

/**
 * 带标签、可展开收起的信息输入控件
 */
public class DistricInfoEditView extends LinearLayout implements View.OnClickListener {
	private TextView mLabelTv;
	private EditText mInfoEt;
	private ImageView mToggleIv;
	private View mEditContainer;
	private View mDivider;

	/**
	 * Starts true without calling open(), so the initial visibility is whatever the layout
	 * declares until open or close runs.
	 */
	private boolean opened = true;

	public DistricInfoEditView(Context context) {
		this(context, null);
	}

	public DistricInfoEditView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DistricInfoEditView(Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}


	private void init(Context context, final AttributeSet attrs) {
		LayoutInflater.from(context).inflate(
				R.layout.layout_distric_info, this, true);
		mLabelTv = (TextView)findViewById(R.id.label_tv);
		mInfoEt = (EditText) findViewById(R.id.info_et);
		mToggleIv = (ImageView) findViewById(R.id.toggle_iv);
		mToggleIv.setOnClickListener(this);
		mEditContainer = findViewById(R.id.edit_container);
		mDivider = findViewById(R.id.divider);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.DistricInfoEditView);
		// 第0项为标签文字，第1项为输入提示
		String label = a.getString(0);
		String hint = a.getString(1);
		a.recycle();
		setLabel(label);
		setHint(hint);
	}


	public void setLabel(String label) {
		if (label != null) {
			mLabelTv.setText(label);
		}
	}


	public void setHint(String hint) {
		if (hint != null) {
			mInfoEt.setHint(hint);
		}
	}

	public void setInfoContent(String info) {
		mInfoEt.setText(info);
	}

	public String getInfoContent() {
		return mInfoEt.getText().toString();
	}

	/**
	 * 展开输入区域并隐藏分隔线
	 */
	public void open() {
        mDivider.setVisibility(View.GONE);
		mEditContainer.setVisibility(View.VISIBLE);
		mToggleIv.setImageResource(R.drawable.erp_house_delete);
		opened = true;
	}


	public void close() {
        mDivider.setVisibility(View.VISIBLE);
		mEditContainer.setVisibility(View.GONE);
		mToggleIv.setImageResource(R.drawable.erp_house_add);
		opened = false;
	}


	public void toggle() {
		// The flag is flipped first and then the matching method runs, which sets it again to the
		// same value.
		opened = !opened;
		if(opened) {
			open();
		} else {
			// The analytics event fires only on a collapse through toggle, not on a direct close()
			// call.
			if(getId() ==  R.id.school_ev) {
				UmengAnalysisUtil.onEvent(getContext().getApplicationContext(), "QF_HouseDetail_Share_DelScholl");
			}
			close();
		}
	}

	public EditText getInfoEt() {
		return mInfoEt;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.toggle_iv:
				toggle();
				break;
		}
	}
}
