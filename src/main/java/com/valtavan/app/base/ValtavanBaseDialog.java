/*
 * Abstract dialog that builds itself in a fixed order in onCreate: doBusiness with the stored
 * context, then initView to produce the content view, then setContentView, and finally initData.
 */
package com.valtavan.app.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.louxun.brokerNew.R;

/**
 * 在需要使用Dialog的地方 extends ValtavanBaseDialog 使用doBusiness 来初始化获取相关参数
 * 用 initView 来初始化Dialog 的View 对象
 * <p/>
 */
public abstract class ValtavanBaseDialog extends Dialog {

    /**
     * 上下文环境
     */
    public Context mContext;

    /**
     * 标题，可以不用赋值
     */
    public String mTitle;

    /**
     * 构建器，为了加载布局
     */
    private LayoutInflater inflater;

    public ValtavanBaseDialog(Context context) {
        // Both constructors apply the blend_theme_dialog style; only the second one sets mTitle.
        super(context, R.style.blend_theme_dialog);
        this.mContext = context;
    }

    public ValtavanBaseDialog(Context context, String title) {
        super(context, R.style.blend_theme_dialog);
        this.mContext = context;
        this.mTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.inflater = LayoutInflater.from(mContext);

        // doBusiness runs before initView so values it prepares are ready when the view is built;
        // initData runs after setContentView, once the views exist.
        doBusiness(mContext);
        View contentView = initView(inflater);

        setContentView(contentView);
        initData();
    }

    // 一些参数的初始化
    public void initData() {

    }

    /**
     * 初始化 View
     *
     * @param inflater
     * @return
     */
    public abstract View initView(LayoutInflater inflater);

    /**
     * 依赖context 做一些初始化工作
     *
     * @param context
     */
    public abstract void doBusiness(Context context);
}
