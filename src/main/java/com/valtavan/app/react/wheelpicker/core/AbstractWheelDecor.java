/*
 * Subclasses paint decoration onto a wheel picker using its full and current-item bounds.
 */
package com.valtavan.app.react.wheelpicker.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public abstract class AbstractWheelDecor {
	public abstract void drawDecor(Canvas canvas, Rect rect, Rect curItemRect,
			Paint paint);
}
