/*
 * A settings row that, when built from XML attributes, inflates settings_item_layout into itself.
 * It fills the title, value and icon from the SettingsItemView styleable. The inflated row is
 * returned by getParentLayout, and setValue changes the value text afterwards.
 */
package com.valtavan.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.louxun.brokerNew.R;

public class SettingsItemView extends LinearLayout {
	View layout;
	TextView tvTitle;
	TextView tvValue;
	ImageView icon;

	public SettingsItemView(Context context) {
		this(context, null);
	}

	public SettingsItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SettingsItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Only the attribute path inflates the row; with null attrs the view stays an empty
		// LinearLayout and layout, tvTitle, tvValue and icon remain null.
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.SettingsItemView, defStyle, 0);

			layout = View.inflate(context, R.layout.settings_item_layout, null);
			LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER;
			addView(layout, params);
			tvTitle = (TextView) layout.findViewById(R.id.tvTitle);
			tvValue = (TextView) layout.findViewById(R.id.tvValue);
			icon = ((ImageView) layout.findViewById(R.id.icon));
			// The drawable attribute is shown in this ivIcon child, not in the icon field, which
			// the local variable of the same name shadows below.
			ImageView ivIcon = (ImageView) layout.findViewById(R.id.ivIcon);
			// default setting
			String title = a.getString(1);
			Drawable icon = a.getDrawable(0);
			String value = a.getString(2);

			if (icon != null) {
				ivIcon.setImageDrawable(icon);
			}
			if (!TextUtils.isEmpty(title)) {
				tvTitle.setText(title);
			}
			if (!TextUtils.isEmpty(value)) {
				tvValue.setText(value);
			}
			// Recycling has to come after every read from the TypedArray.
			a.recycle();
		}
	}

	private void initView() {
		layout = View.inflate(getContext(), R.layout.settings_item_layout, null);
		addView(layout);
	}

	private void setTitle(String title) {
		tvTitle.setText(title);
	}

	public void setValue(String value) {
		tvValue.setText(value);
	}

	public View getParentLayout() {
		return layout;
	}

}
