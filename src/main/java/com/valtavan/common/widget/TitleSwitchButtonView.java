/*
 * A two-button switch inflated into this layout. A click on either button first calls that side's
 * optional listener, then gives the clicked button the color_FCB836 text color and the other one
 * white.
 */
package com.valtavan.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.louxun.brokerNew.R;

public class TitleSwitchButtonView extends LinearLayout {

    private Button mLeft;
    private Button mRight;
    private OnLeftClickListener onLeftClickListener;
    private OnRightClickListener onRightClickListener;

    public TitleSwitchButtonView(Context context) {
        super(context);
        init();
    }

    public TitleSwitchButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TitleSwitchButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor runs this. Inflating with this as the root attaches the layout here, so
     * the button lookups below must come after it.
     */
    public void init() {
        View view = View.inflate(getContext(), R.layout.title_switch_button, this);
        mLeft = (Button) view.findViewById(R.id.btn_left);
        mRight = (Button) view.findViewById(R.id.btn_right);

        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; with none set, the click still switches the colors.
                if (onLeftClickListener != null) {
                    onLeftClickListener.onLeftClickListener();
                }
                // No colors are set at inflation, so both buttons keep their layout colors until
                // the first click.
                mRight.setTextColor(getResources().getColor(R.color.white));
                mLeft.setTextColor(getResources().getColor(R.color.color_FCB836));
            }
        });

        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRightClickListener != null) {
                    onRightClickListener.onRightClickListener();
                }
                mLeft.setTextColor(getResources().getColor(R.color.white));
                mRight.setTextColor(getResources().getColor(R.color.color_FCB836));
            }
        });
    }


    /**
     * Calling setOnClickListener on a returned button replaces the handler set in init, dropping
     * both the recoloring and the listener call.
     */
    public Button getLeftButton() {
        return mLeft;
    }

    public Button getRightButton() {
        return mRight;
    }


    /**
     * Passing null clears only the callback; clicks keep switching colors.
     */
    public void setOnLeftClickListener(OnLeftClickListener onLeftClickListener) {
        this.onLeftClickListener = onLeftClickListener;
    }

    public void setOnRightClickListener(OnRightClickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
    }

    public interface OnLeftClickListener {
        void onLeftClickListener();
    }

    public interface OnRightClickListener {
        void onRightClickListener();
    }

}
