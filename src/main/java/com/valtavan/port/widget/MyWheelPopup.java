/*
 * A popup window that holds a row of WheelView pickers added by the caller, and shows a label
 * built from their current values. Each wheel is paired by position with a start value and a
 * suffix text. As a wheel turns, the label is rebuilt from the optional dayStr prefix followed by
 * each wheel's (start + selected index) and its suffix. The popup opens either below an anchor,
 * sliding down, or at the bottom of the screen, sliding up and then fading in a backdrop. pupType
 * records which way it opened, so dismiss plays the matching exit animation and only then removes
 * the window. The expected order of calls is addWheelView for each wheel, then setWheelListener,
 * then one of the show methods.
 */
package com.valtavan.port.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.common.adapter.WheelHighlightAdapter;
import com.valtavan.common.util.DisplayUtil;
import com.valtavan.common.util.MyLogger;
import com.valtavan.port.model.PopActionItem;

import java.util.ArrayList;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

/**
 * 弹出层组件
 *
 */
public class MyWheelPopup extends PopupWindow {

    private MyLogger mylogger = MyLogger.getLogger();
    /**
     * Set to true by addWheelView and cleanAction, and cleared again when a show method runs
     * populateActions.
     */
    private boolean mIsDirty;

    protected final int LIST_PADDING = 10;

    /**
     * Screen bounds of the anchor from the last call to show or showBellowTitleBar; show takes its
     * bottom edge for the y position.
     */
    private Rect mRect = new Rect();
    private final int[] mLocation = new int[2];
    /**
     * Gravity passed to showAtLocation by show; nothing in this class reassigns it.
     */
    private int popupGravity = Gravity.NO_GRAVITY;

    private Context mContext;

    private LinearLayout llayContent;

    /**
     * Suffix texts, kept in step by index with beginValItems and with the children of llayContent.
     */
    private ArrayList<String> displayItems = new ArrayList<String>();

    /**
     * Start offsets added to each wheel's selected index; entry i belongs to the i-th wheel.
     */
    private ArrayList<Integer> beginValItems = new ArrayList<Integer>();

    private ArrayList<PopActionItem> mActionItems = new ArrayList<PopActionItem>();

    /**
     * Set by showBellowTitleBar and showAtBottom and read by dismiss; show leaves it as it was, so
     * it starts at 0.
     */
    private int pupType = 0;//0表示下弹，1表示上弹
    private Button btnCancel;
    private Button btnOk;
    private TextView tvValue;
    /**
     * Prefix placed before the wheel values in the label when it is neither null nor empty.
     */
    private String dayStr;
    private int textColor;
    private OnWheelChooseOnClickListener mOnWheelChooseOnClickListener;

    /**
     * Created on the thread that builds the popup; postDelayed uses it to run the deferred real
     * dismissal.
     */
    private Handler handler;

    /**
     * onOKClick returns true to let the OK button close the popup, or false to keep it open.
     */
    public interface OnWheelChooseOnClickListener {
        public boolean onOKClick();
    }

    /**
     * 隐藏弹出框时调用
     */
    MyPopupCallback callback;

    /**
     * 构造器
     *
     * @param context 上下文
     */
    public MyWheelPopup(Context context, MyPopupCallback callback) {
        // Wraps content in both directions and passes -1 as textColor.
        this(context, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, -1, callback);
    }

    /**
     * 构造器
     *
     * @param width   宽度
     * @param height  高度
     */
    public MyWheelPopup(Context context, int width, int height, int textColor, MyPopupCallback callback) {
        // The inflated layout becomes the content view, so initUI can look up the buttons, the
        // value label and the wheel container right after this call.
        super(LayoutInflater.from(context).inflate(R.layout.mypop_wheel, null), width, height);

        this.mContext = context;
        this.textColor = textColor;
        this.callback = callback;
        handler = new Handler();

        this.setFocusable(true);
        this.setTouchable(true);
        // Outside touches close the popup, and they do so through the overridden dismiss, so they
        // also get the callback and the exit animation.
        this.setOutsideTouchable(true);

        this.setWidth(width);
        this.setHeight(height);

        // A non-null background is what lets PopupWindow react to outside touches and the back key
        // on older Android versions.
        this.setBackgroundDrawable(new BitmapDrawable());

        initUI();
    }

    public String getDayStr() {
        return dayStr;
    }

    public void setDayStr(String dayStr) {
        this.dayStr = dayStr;
    }

    private void initUI() {
        btnCancel = (Button) getContentView().findViewById(R.id.btnCancel);
        btnOk = (Button) getContentView().findViewById(R.id.btnOk);
        tvValue = (TextView) getContentView().findViewById(R.id.tvValue);
        llayContent = (LinearLayout) getContentView().findViewById(R.id.llayContent);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // With no listener, OK always dismisses; with a listener, it dismisses only when onOKClick
        // returns true.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnWheelChooseOnClickListener != null) {
                    boolean flag = mOnWheelChooseOnClickListener.onOKClick();
                    if (flag) {
                        dismiss();
                    }
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * Example: with dayStr empty and two wheels with starts 1 and 0, suffixes "h" and "m", and
     * selected indexes 3 and 15, the label reads "4h15m". The loop counts displayItems, so every
     * wheel must have been added through addWheelView.
     */
    private void setDislayMsg() {
        int count = displayItems.size();
        StringBuffer sbf = new StringBuffer();

        if (dayStr != null && !"".equals(dayStr)) {
            sbf.append(dayStr);
        }
        for (int ii = 0; ii < count; ii++) {
            WheelView wheel = (WheelView) llayContent.getChildAt(ii);
            int wheelNum = wheel.getCurrentItem();
            // beginValItems.get(ii) unboxes to int, so this is an arithmetic sum that is appended
            // as a number.
            sbf.append(beginValItems.get(ii) + wheelNum).append(displayItems.get(ii));
        }
        tvValue.setText(sbf);
    }

    /**
     * Attaches the change listener only to wheels present at the time of the call, then fills the
     * label once so it is correct before any wheel moves.
     */
    public void setWheelListener() {
        int count = llayContent.getChildCount();
        StringBuffer sbf = new StringBuffer();
        if (dayStr != null && !"".equals(dayStr)) {
            sbf.append(dayStr);
        }
        for (int ii = 0; ii < count; ii++) {
            WheelView wheel = (WheelView) llayContent.getChildAt(ii);
            wheel.addChangingListener(listener);
            int wheelNum = wheel.getCurrentItem();
            sbf.append(beginValItems.get(ii) + wheelNum).append(displayItems.get(ii));
        }
        tvValue.setText(sbf);
    }

    /**
     * Rebuilds the label on every change. If the wheel's adapter is a WheelHighlightAdapter, it
     * also passes the new index to the adapter and redraws the wheel, so the highlight follows the
     * selection.
     */
    OnWheelChangedListener listener = new OnWheelChangedListener() {
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            setDislayMsg();
            if (wheel.getViewAdapter() != null && wheel.getViewAdapter() instanceof WheelHighlightAdapter) {
                ((WheelHighlightAdapter) wheel.getViewAdapter()).setCurrentValue(newValue);
                wheel.invalidateWheel(false);
            }
        }
    };

    /**
     * Only the x value of the window location is used. The y value is the anchor's screen bottom
     * plus its getTop(); for example, an anchor at screen y 200, height 40 and top 30 gives y 270,
     * and an anchor at window x 16 gives x 6.
     */
    public void show(View anchor) {
        anchor.getLocationOnScreen(mLocation);

        mRect.set(mLocation[0], mLocation[1], mLocation[0] + anchor.getWidth(), mLocation[1] + anchor.getHeight());

        if (mIsDirty) {
            populateActions();
        }

        int[] location = new int[2];
        anchor.getLocationInWindow(location);

        showAtLocation(anchor, popupGravity, location[0] - 10, mRect.bottom + anchor.getTop());
    }

    public void showBellowTitleBar(View anchor) {
        pupType = 0;
        anchor.getLocationOnScreen(mLocation);

        mRect.set(mLocation[0], mLocation[1], mLocation[0] + anchor.getWidth(), mLocation[1] + anchor.getHeight());

        if (mIsDirty) {
            populateActions();
        }

        int[] location = new int[2];
        anchor.getLocationInWindow(location);

        // Offsets the drop-down by (dip2px of 50 minus the anchor height) / 2; for example, if
        // dip2px returns 100 and the anchor is 60 tall, the popup shifts 20 px down.
        showAsDropDown(anchor, 0, (DisplayUtil.dip2px(mContext, 50.0F) - anchor.getHeight()) / 2);
        Animation animation1;
        animation1 = AnimationUtils.loadAnimation(mContext, R.anim.common_slide_down_in);
        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });

        this.getContentView().startAnimation(animation1);
    }

    /**
     * Opens centered at the bottom of the window with a slide-up animation. The alphaBg backdrop
     * is shown and faded in only after the slide ends.
     */
    public void showAtBottom(View anchor) {
        pupType = 1;
        anchor.getLocationOnScreen(mLocation);


        if (mIsDirty) {
            populateActions();
        }

        int[] location = new int[2];
        anchor.getLocationInWindow(location);

        showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        Animation animation1 = AnimationUtils.loadAnimation(mContext, R.anim.common_slide_up_in);
        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                View alphaBg = MyWheelPopup.this.getContentView().findViewById(R.id.alphaBg);
                alphaBg.setVisibility(View.VISIBLE);
                alphaBg.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.common_fade_in));
            }
        });

        this.getContentView().startAnimation(animation1);
    }

    /**
     * The callback fires when dismissal is requested, before any animation. The window is removed
     * only after the exit animation ends, plus a 20 ms delay.
     */
    @Override
    public void dismiss() {
        if (callback != null) {
            callback.handleEvent();
        }
        final Animation animationTmp;
        if (pupType == 0) {
            animationTmp = AnimationUtils.loadAnimation(mContext, R.anim.common_slide_up_out);
        } else {
            animationTmp = AnimationUtils.loadAnimation(mContext, R.anim.common_slide_down_out);
        }
        // Keeps the content at the end of the animation, so it does not jump back into view during
        // the gap before dismissTrue.
        animationTmp.setFillAfter(true);
        animationTmp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // In bottom mode, the backdrop is hidden as soon as the exit starts rather than
                // sliding out with the panel.
                if (pupType != 0) {
                    View alphaBg = MyWheelPopup.this.getContentView().findViewById(R.id.alphaBg);
                    alphaBg.setAnimation(null);
                    alphaBg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                MyWheelPopup.this.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissTrue();
                    }
                }
                                              , 20
                );

            }
        });
        this.getContentView().startAnimation(animationTmp);
    }

    /**
     * Removes the window at once, with no animation and no callback.
     */
    public void dismissTrue() {
        super.dismiss();
    }

    public void postDelayed(Runnable runnable, int time) {
        handler.postDelayed(runnable, time);
    }

    private void populateActions() {
        mIsDirty = false;
    }

    /**
     * 添加wheelView tv
     */
    public void addWheelView(WheelView wheelView, String tvContent, Integer numStart) {
        if (wheelView != null) {
            llayContent.addView(wheelView);
            displayItems.add(tvContent);
            beginValItems.add(numStart);
            mIsDirty = true;
        }
    }

    /**
     * Also resets the prefix to "", so a later label starts directly with the first wheel's value.
     */
    public void cleanAction() {
        llayContent.removeAllViews();
        displayItems.clear();
        beginValItems.clear();
        setDayStr("");
        mIsDirty = true;
    }

    /**
     * 获取指定位置的子WheelView
     *
     * @param position 位置
     */
    public WheelView getChildWheel(int position) {
        int length = llayContent.getChildCount();
        if (position >= 0 && position <= length) {
            WheelView wheelView = (WheelView) llayContent.getChildAt(position);
            return wheelView;
        }
        return null;
    }

    /**
     * handleEvent runs at the start of every dismiss call, including those from Cancel, OK and
     * outside touches.
     */
    public interface MyPopupCallback {
        void handleEvent();
    }

    public void setOnWheelChooseOnClickListener(OnWheelChooseOnClickListener onWheelChooseOnClickListener) {
        this.mOnWheelChooseOnClickListener = onWheelChooseOnClickListener;
    }

    public boolean hasChildView(){
        return llayContent.getChildCount() > 0 ;
    }
}
