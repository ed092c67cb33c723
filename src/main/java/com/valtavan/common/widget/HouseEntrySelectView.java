/*
 * Builds a selection row from a title, the currently chosen value and a right arrow, inflated into
 * a FrameLayout. getAttrs reads the title and initial value from XML attributes and makes the
 * whole row report taps to the onSelectListener. Callers show the chosen value with setContent and
 * read it back with getContent. The arrow's visibility doubles as the row's selectable state. Only
 * the attribute constructors inflate the layout; the one-argument constructor leaves the child
 * views null.
 */
package com.valtavan.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.louxun.brokerNew.R;

public class HouseEntrySelectView extends FrameLayout{
    private LinearLayout mLlSelect;
    private TextView mTvTitle;
    private TextView mTvContent;
    private ImageView mIvRightArrow;
    private String title;
    private String content;
    private onSelectListener listener;

    public HouseEntrySelectView(Context context) {
        super(context);
    }

    public HouseEntrySelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttrs(context,attrs);
    }

    public HouseEntrySelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrs(context,attrs);
    }
    private void getAttrs(Context context,AttributeSet attrs){
        LayoutInflater.from(context).inflate(R.layout.item_house_entry_select,this,true);
        mLlSelect = (LinearLayout) findViewById(R.id.ll_select);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mIvRightArrow = (ImageView) findViewById(R.id.iv_right_arrow);
        // Index 0 is the title and index 1 the content, following the declared order of the
        // HouseEntrySelectView styleable.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.HouseEntrySelectView);
        title = typedArray.getString(0);
        content = typedArray.getString(1);
        typedArray.recycle();
        if(!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
        if(!TextUtils.isEmpty(content)) {
            mTvContent.setText(content);
        }
        // A tap fires onSelect whether or not the arrow is visible. The listener is read at tap
        // time, so it may be set after inflation.
        mLlSelect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onSelect();
                }
            }
        });
    }

    public void setOnSelectListaner(onSelectListener listaner){
        this.listener = listaner;
    }

    public void setTitle(String title){
        mTvTitle.setText(title);
    }
    public void setContent(String content){
        mTvContent.setText(content);
    }

    /**
     * Selectability is judged from the arrow alone, so hiding it with setRightArrowVisible(false)
     * makes this return false.
     */
    public boolean canSelect(){
        return mIvRightArrow.getVisibility()==View.VISIBLE;
    }

    public void setRightArrowVisible(boolean isVisible){
        // GONE rather than INVISIBLE, so a hidden arrow frees its space in the row.
        mIvRightArrow.setVisibility(isVisible?View.VISIBLE:View.GONE);
    }

    public String getContent(){
        return mTvContent.getText().toString();
    }
    public interface onSelectListener{
        void onSelect();
    }
}
