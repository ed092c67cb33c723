/*
 * Groups the click callback interfaces for the settings RowView and GroupView. The outer class
 * holds nothing but these nested types.
 */
package com.valtavan.xinpantong.ui.view.setting.util;

import com.valtavan.xinpantong.ui.view.setting.GroupView;
import com.valtavan.xinpantong.ui.view.setting.RowView;

/**
 * 描述	      :所有接口定义统一在此
 */
public class Listener {

    public Listener() {
    }

    /**
     * 用于设置RowView的click事件的回调接口
     * */
    public interface OnRowViewClickListener{
        void onRowViewClick(RowView rowView);
    }
    /**
     * 用于GroupView中对应信息点击事件的回调
     * */
    public interface OnGroupViewItemClickListener{
        /**
         * Receives both the containing GroupView and the clicked RowView, so one listener can
         * serve several groups.
         */
        void onItemClick(GroupView groupView, RowView rowView);
    }
}
