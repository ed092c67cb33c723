/*
 * Shows a centered toast with an icon and a message in a custom layout, using the application
 * context from TinkerManager so that no activity is needed.
 */
package com.valtavan.common.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.louxun.brokerNew.R;
import com.valtavan.tinker.util.TinkerManager;

public class FavoriteToast {
	public static void show(int imgResId, String massage, int duration) {
		Context context = TinkerManager.getTinkerApplicationLike().getApplication();
		View inflate = LayoutInflater.from(context).inflate(R.layout.toast_favorite, null);
		ImageView image = (ImageView) inflate.findViewById(R.id.toast_iv);
		image.setImageResource(imgResId);
		TextView title = (TextView) inflate.findViewById(R.id.toast_tv);
		title.setText(massage);
		Toast toast = new Toast(context);
		toast.setGravity(Gravity.CENTER, 0, 0);
		// The duration is passed to Toast unchanged, so it should be LENGTH_SHORT or LENGTH_LONG.
		toast.setDuration(duration);
		toast.setView(inflate);
		toast.show();
	}

}
