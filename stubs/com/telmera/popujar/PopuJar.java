// Stand-in for the PopuJar popup menu (com.telmera.popujar): a row (or column) of PopuItems in a popup above or below an anchor view.
package com.telmera.popujar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A tap on an item tells the listener the item's position and action id, then closes the popup.
 */
public class PopuJar {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public interface OnPopuItemClickListener {
        void onItemClick(PopuJar source, int pos, int actionId);
    }

    private final Context mContext;
    private final int mOrientation;
    private final LinearLayout mTrack;
    private final PopupWindow mWindow;
    private final List<PopuItem> mPopuItems = new ArrayList<PopuItem>();
    private OnPopuItemClickListener mItemClickListener;

    /**
     * @param orientation HORIZONTAL (0) or VERTICAL (1)
     */
    public PopuJar(Context context, int orientation) {
        mContext = context;
        mOrientation = orientation;
        mTrack = new LinearLayout(context);
        mTrack.setOrientation(orientation == VERTICAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xEE333333);
        background.setCornerRadius(6 * context.getResources().getDisplayMetrics().density);
        mTrack.setBackground(background);

        mWindow = new PopupWindow(mTrack, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.setOutsideTouchable(true);
    }

    public void addPopuItem(final PopuItem popuItem) {
        final int pos = mPopuItems.size();
        mPopuItems.add(popuItem);

        int padding = (int) (10 * mContext.getResources().getDisplayMetrics().density);
        TextView itemView = new TextView(mContext);
        itemView.setText(popuItem.getTitle());
        itemView.setTextColor(Color.WHITE);
        itemView.setGravity(Gravity.CENTER);
        itemView.setPadding(padding * 2, padding, padding * 2, padding);
        if (popuItem.getIcon() != null) {
            if (mOrientation == VERTICAL) {
                itemView.setCompoundDrawablesWithIntrinsicBounds(popuItem.getIcon(), null, null, null);
            } else {
                itemView.setCompoundDrawablesWithIntrinsicBounds(null, popuItem.getIcon(), null, null);
            }
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(PopuJar.this, pos, popuItem.getActionId());
                }
                mWindow.dismiss();
            }
        });
        mTrack.addView(itemView);
    }

    public PopuItem getPopuItem(int index) {
        return mPopuItems.get(index);
    }

    public void setOnPopuItemClickListener(OnPopuItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mWindow.setOnDismissListener(listener);
    }

    /**
     * Shows the popup above the anchor when there is room for it there, else below.
     */
    public void show(View anchor) {
        mTrack.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int height = mTrack.getMeasuredHeight();
        if (location[1] > height) {
            mWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] - height);
        } else {
            mWindow.showAsDropDown(anchor);
        }
    }
}
