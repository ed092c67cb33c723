/*
 * Plain holder for the title text, arrow image and checkbox views of one choice-list row; each
 * field starts null until the code that inflates the row assigns it.
 */
package com.valtavan.port.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolderCommonChoose {
    /**
     * 标题
     */
    public TextView tvItemName = null;

    /**
     * 指向图片
     */
    public ImageView imgMore = null;

    /**
     * 选择项
     */
    public CheckBox ckb_item = null;

}
