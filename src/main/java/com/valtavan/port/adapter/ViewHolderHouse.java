/*
 * Plain holder for the text, image, checkbox and container views of one house-listing row, with no
 * behaviour of its own. Every field is public and starts null, so the code that inflates a row
 * must assign each view it later reads; a field left unassigned stays null.
 */
package com.valtavan.port.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolderHouse {
	/** 标题 */
	public TextView tv_title = null;

	/** 金额 */
	public TextView tv_price = null;

	/** 楼层,地址 */
	public TextView tv_floor = null;

	/** 房间号 */
	public TextView tv_roomnum = null;

	/** 面积 */
	public TextView tv_area = null;

	/** 有效期（即还要几天（公客））/ 所有者（私客）*/
	public TextView tv_valid = null;

	/** 出售状态 */
	public TextView tv_roomstat = null;

	/** 更新时间 */
	public TextView tv_updated = null;

	/** 昨日刷新 */
	public TextView tv_yesterdayCount = null;

	/** 本月刷新 */
	public TextView tv_refresh = null;

	/** 钥匙编号 */
	public TextView tv_room_key = null;

	/** 杜客数 */
	public TextView tv_room_du = null;

	/** 带看数 */
	public TextView tv_room_kan = null;

	/** 预约数 */
	public TextView tv_room_jie = null;

	/** 图片数 */
	public TextView tv_room_wei = null;

    //登记日（私客）
    public TextView tv_room_qian = null;

	/** 钥匙 提示图 */
	public ImageView imgRoomKey = null;

    /**
     * Typed as plain View, so any layout or widget can be assigned to it.
     */
    public View llay_refresh = null;

	/** 高，低 */
	public ImageView ivIcon, ivGold = null;

	/** 选择项 */
	public CheckBox ckb_item = null;

	/**
	 * The fields from here on have no explicit initializer but start null just like the ones
	 * above.
	 */
	public TextView tvPosButton;

	public ImageView ivPosIcon;

	public TextView tv_roomkey_num;

	public ImageView ivRightArrow;

	public View llContainer;
	
	public View rlPosChoose;

}
