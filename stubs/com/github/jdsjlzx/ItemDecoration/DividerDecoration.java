// Stand-in for LRecyclerView (com.github.jdsjlzx): a line under each row of a vertical list, left out under the refresh header and the footer.
package com.github.jdsjlzx.ItemDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final int mHeight;
    private final int mLeftPadding;
    private final int mRightPadding;
    private final Paint mPaint;

    private DividerDecoration(int height, int leftPadding, int rightPadding, int color) {
        this.mHeight = height;
        this.mLeftPadding = leftPadding;
        this.mRightPadding = rightPadding;
        this.mPaint = new Paint();
        this.mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isRow(view, parent)) {
            outRect.set(0, 0, 0, mHeight);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + mLeftPadding;
        int right = parent.getWidth() - parent.getPaddingRight() - mRightPadding;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!isRow(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }

    private static boolean isRow(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        if (parent.getAdapter() instanceof LRecyclerViewAdapter) {
            LRecyclerViewAdapter adapter = (LRecyclerViewAdapter) parent.getAdapter();
            return !adapter.isRefreshHeader(position) && !adapter.isFooter(position);
        }
        return true;
    }

    public static class Builder {
        private final Context mContext;
        private int mHeight = 1;
        private int mLeftPadding;
        private int mRightPadding;
        private int mColor = 0xFFDDDDDD;

        public Builder(Context context) {
            this.mContext = context;
        }

        /** @param heightDp the line's height in dp */
        public Builder setHeight(float heightDp) {
            mHeight = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp,
                    mContext.getResources().getDisplayMetrics()));
            return this;
        }

        /** @param resource a dimension resource */
        public Builder setLeftPadding(int resource) {
            mLeftPadding = mContext.getResources().getDimensionPixelSize(resource);
            return this;
        }

        /** @param resource a dimension resource */
        public Builder setRightPadding(int resource) {
            mRightPadding = mContext.getResources().getDimensionPixelSize(resource);
            return this;
        }

        /** @param resource a colour resource */
        public Builder setColorResource(int resource) {
            mColor = ContextCompat.getColor(mContext, resource);
            return this;
        }

        public DividerDecoration build() {
            return new DividerDecoration(mHeight, mLeftPadding, mRightPadding, mColor);
        }
    }
}
