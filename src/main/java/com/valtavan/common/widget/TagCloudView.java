/*
 * Creates a styled TextView per tag and flows them into rows. onMeasure simulates the wrapping to
 * find the width and height needed, and onLayout places the children by the same rule, so the two
 * must change together. Tags from setTags report taps to OnTagClickListener and tags from
 * setSearchTags to OnSearchTagClickListener, each with the index in the list passed in; every call
 * replaces the earlier tags.
 */
package com.valtavan.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.common.util.DisplayUtil;
import com.valtavan.erp.model.AssociateListBean;

import java.util.List;

/**
 * Tags laid out left to right, wrapping to a new line when a row is full. A tap on a tag reports
 * its position to the listener of the kind of tags shown.
 */
public class TagCloudView extends ViewGroup {
    /**
     * Horizontal gap between tags in a row; lineSpacing is the gap between rows. Both are 8dp.
     */
    private int tagSpacing;
    private int lineSpacing;
    private OnTagClickListener onTagClickListener;
    private OnSearchTagClickListener onSearchTagClickListener;

    public interface OnTagClickListener {
        void onTagClick(int position);
    }

    /**
     * Same shape as OnTagClickListener; which of the two hears a tap depends only on whether the
     * tags came from setTags or setSearchTags.
     */
    public interface OnSearchTagClickListener {
        void onTagClick(int position);
    }

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tagSpacing = DisplayUtil.dip2px(context, 8);
        lineSpacing = DisplayUtil.dip2px(context, 8);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setOnSearchTagClickListener(OnSearchTagClickListener listener) {
        this.onSearchTagClickListener = listener;
    }

    public void setTags(List<String> tags) {
        setTags(tags, null);
    }

    /**
     * backgrounds, when given, holds a drawable for each tag in the same order.
     */
    public void setTags(List<String> tags, List<Integer> backgrounds) {
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            // A short list of backgrounds covers only the first tags: with three tags and two
            // backgrounds, the third gets tag_cloud_bg.
            int background = backgrounds != null && i < backgrounds.size() ? backgrounds.get(i) : R.drawable.tag_cloud_bg;
            TextView tag = createTagView(tags.get(i), background);
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so one set after setTags still receives
                    // taps.
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(position);
                    }
                }
            });
            addView(tag);
        }
    }

    /**
     * One tag per search, showing its showName (or name when that is empty).
     */
    public void setSearchTags(List<AssociateListBean.AssociateBean> searchTags) {
        removeAllViews();
        for (int i = 0; i < searchTags.size(); i++) {
            AssociateListBean.AssociateBean bean = searchTags.get(i);
            TextView tag = createTagView(TextUtils.isEmpty(bean.showName) ? bean.name : bean.showName, R.drawable.tag_cloud_bg);
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSearchTagClickListener != null) {
                        onSearchTagClickListener.onTagClick(position);
                    }
                }
            });
            addView(tag);
        }
    }

    /**
     * Single line and ellipsized at the end, so a tag measured narrower than its text is cut off
     * rather than wrapped onto a second line.
     */
    protected TextView createTagView(String text, int backgroundResId) {
        TextView tag = new TextView(getContext());
        tag.setText(text);
        tag.setSingleLine(true);
        tag.setEllipsize(TextUtils.TruncateAt.END);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tag.setTextColor(getResources().getColor(R.color.tag_cloud_text));
        tag.setBackgroundResource(backgroundResId);
        int h = DisplayUtil.dip2px(getContext(), 8);
        int v = DisplayUtil.dip2px(getContext(), 3);
        tag.setPadding(h, v, h, v);
        return tag;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Available content width; with UNSPECIFIED there is no limit and every tag lands in one
        // row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each tag is measured AT_MOST the content width, so no tag is wider than a row; the
            // height spec is passed through unchanged.
            measureChild(child, MeasureSpec.makeMeasureSpec(maxWidth == Integer.MAX_VALUE ? 0 : maxWidth,
                    maxWidth == Integer.MAX_VALUE ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST), heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            // Wrap test: with a content width of 300, spacing 16, a row already 200 wide and a
            // 100-wide tag, 200 + 16 + 100 = 316 > 300 starts a new row. The lineWidth > 0 check
            // puts the first tag of a row there even if it alone is too wide.
            if (lineWidth > 0 && lineWidth + tagSpacing + childWidth > maxWidth) {
                totalHeight += lineHeight + lineSpacing;
                usedWidth = Math.max(usedWidth, lineWidth);
                lineWidth = childWidth;
                lineHeight = child.getMeasuredHeight();
            } else {
                lineWidth += (lineWidth > 0 ? tagSpacing : 0) + childWidth;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            }
        }
        // Folds in the last row, which the loop never closes.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;
        // EXACTLY uses the given width; otherwise the widest row plus padding, capped by an
        // AT_MOST limit.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        setMeasuredDimension(width, resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge of the content area in this view's own coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same test as in onMeasure: x past the left padding means the row already holds a
            // tag, and x already includes the spacing after that tag.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + lineSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + tagSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
