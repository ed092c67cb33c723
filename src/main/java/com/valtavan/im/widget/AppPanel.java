/*
 * A vertical LinearLayout that holds one EmojiGrid, whose height comes from
 * CCPUtil.getMetricsDensity(context, 180). It forwards the emoji click listener to the grid and
 * shows the grid when the "emoji" panel is asked for. releaseAppPanel detaches and drops the grid,
 * after which the grid-related methods do nothing.
 */
package com.valtavan.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.valtavan.im.util.CCPUtil;

/**
 * 聊天底部的面板，目前只有表情面板
 */
public class AppPanel extends LinearLayout {

    /**
     * The only panel name that swicthToPanel acts on.
     */
    public static final String APP_PANEL_NAME_DEFAULT = "emoji";

    private EmojiGrid mEmojiGrid;

    public AppPanel(Context context) {
        this(context, null);
    }

    public AppPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mEmojiGrid = new EmojiGrid(context);
        addView(mEmojiGrid, new LayoutParams(LayoutParams.MATCH_PARENT, CCPUtil.getMetricsDensity(context, 180)));
    }

    public void setOnEmojiItemClickListener(EmojiGrid.OnEmojiItemClickListener listener) {
        // After releaseAppPanel the grid is null, so the listener is not stored anywhere.
        if (mEmojiGrid != null) {
            mEmojiGrid.setOnEmojiItemClickListener(listener);
        }
    }

    public boolean isPanelVisible() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * 切换到指定面板
     */
    public void swicthToPanel(String panelName) {
        // Other names are ignored. This makes only the grid visible, not the panel, so a panel
        // hidden by setPanelGone stays gone.
        if (APP_PANEL_NAME_DEFAULT.equals(panelName) && mEmojiGrid != null) {
            mEmojiGrid.setVisibility(View.VISIBLE);
        }
    }

    public void setPanelGone() {
        setVisibility(View.GONE);
    }

    public void releaseAppPanel() {
        if (mEmojiGrid != null) {
            // The listener is cleared before the views are removed. A second call does nothing
            // because the grid is already null.
            mEmojiGrid.setOnEmojiItemClickListener(null);
            removeAllViews();
            mEmojiGrid = null;
        }
    }
}
