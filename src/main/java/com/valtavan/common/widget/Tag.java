/*
 * Plain data holder for one tag: text, text size and color, a normal background, and a selected
 * background that the four-argument constructor leaves null.
 */
package com.valtavan.common.widget;

import android.graphics.drawable.Drawable;

public class Tag {

	public String text;
	public float tagTextSize;
	public int tagTextColor;
	public Drawable background;
	public Drawable selectBG;

	public Tag() {
	}

	public Tag(String text, float tagTextSize, int tagTextColor, Drawable background) {
		this.text = text;
		this.tagTextSize = tagTextSize;
		this.tagTextColor = tagTextColor;
		this.background = background;
	}

}
