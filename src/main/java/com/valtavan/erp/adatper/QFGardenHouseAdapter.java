/*
 * Renders HouseBean items as rows of the item_garden_lv_sell layout and forwards taps on a row's
 * thumbnail or detail area to an onHouseClick callback. getView caches child views in a Holder
 * stored as the row tag and writes the current position onto the two clickable areas. It then sets
 * each view from the house's state, photo flags, publish count and entrust info. HouseClick reads
 * that position back to fetch the item and calls goToPhoto or goToDetail, which do nothing without
 * a callback. The panelSourceModel and needShowO2OIcons setters affect rows bound after the call.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valtavan.common.adapter.CustomerListAdapter;
import com.valtavan.common.util.ViewUtils;
import com.valtavan.constant.ImageOptionConstant;
import com.valtavan.erp.model.HouseBean;
import com.valtavan.erp.model.PanelSourceModel;
import com.valtavan.erp.qenum.HouseState;
import com.valtavan.erp.qenum.PhoneValidateEnum;
import com.valtavan.erp.qenum.RealSurveyEnum;
import com.valtavan.qservice.BaseServiceUtil;

public class QFGardenHouseAdapter extends CustomerListAdapter<HouseBean>{
	/**
	 * When false, the thumbnail area is hidden and no image is loaded.
	 */
	private boolean showPicture = false;
	private boolean needShowO2OIcons = false;
	/**
	 * Passed only to getFormatPrice; which price views show depends on each house's own houseState
	 * string instead.
	 */
	private HouseState houseState;

	/**
	 * Only its value field is read: the not-maintained-days label needs it to equal
	 * "maintainPerson".
	 */
	private PanelSourceModel panelSourceModel;

	public void setPanelSourceModel(PanelSourceModel panelSourceModel) {
		this.panelSourceModel = panelSourceModel;
	}

	public void setNeedShowO2OIcons(boolean needShowO2OIcons) {
		this.needShowO2OIcons = needShowO2OIcons;
	}

	/**
	 * Null when the four-argument constructor is used; goToPhoto and goToDetail check for that.
	 */
	private onHouseClick houseCick;
	
	public QFGardenHouseAdapter(Context mContext, int mItemLayoutId,boolean showPicture,HouseState houseState,onHouseClick houseCick) {
		super(mContext, mItemLayoutId);
		this.showPicture = showPicture;
		this.houseState = houseState;
		this.houseCick = houseCick;
	}
	
	public QFGardenHouseAdapter(Context mContext, int mItemLayoutId,boolean showPicture,HouseState houseState) {
		this(mContext,mItemLayoutId,showPicture,houseState,null);
	}
	
	@Override
	public View getView(int position, View v, ViewGroup parent) {
		Holder holder;
		if (v == null) {
			holder = new Holder();
			v = mInflater.inflate(R.layout.item_garden_lv_sell, null);
			holder.allParent = v.findViewById(R.id.layoutContainer);
			
			holder.imgParent = v.findViewById(R.id.fl_house_thumbnail);
			holder.ivHouse = (ImageView) v.findViewById(R.id.ivHouse);
			holder.ivPanorama = (ImageView) v.findViewById(R.id.iv_panorama);
			holder.iv_gold_pos = (ImageView) v.findViewById(R.id.iv_gold_pos);
			holder.iv_has_publish = (ImageView) v.findViewById(R.id.iv_has_publish);
			
			holder.detailParent = v.findViewById(R.id.ll_house_detial);
			holder.tvName = (TextView) v.findViewById(R.id.tvTitle);
			holder.tvPrice = (TextView) v.findViewById(R.id.tvPrice);
			holder.ivPriceStatus = (ImageView) v.findViewById(R.id.im_price_status);
			holder.tvBuilding = (TextView) v.findViewById(R.id.tvBuilding);
			holder.tvRoom = (TextView) v.findViewById(R.id.tvRoom);
			holder.tvHouseFormat = (TextView) v.findViewById(R.id.tvHouseFormat);
			holder.tvArea = (TextView) v.findViewById(R.id.tvHouseArea);
			holder.tvHouseDesc = (TextView) v.findViewById(R.id.tvHouseDesc);
			holder.tvPhoneValidate = (TextView) v.findViewById(R.id.tvPhoneValidate);
			holder.tvKey = (TextView) v.findViewById(R.id.tvKey);
			holder.tvWeituo = (TextView) v.findViewById(R.id.tvWeituo);
			holder.tvYezhuWeituo = (TextView) v.findViewById(R.id.tvYezhuWeituo);
			holder.tvFabu = (TextView) v.findViewById(R.id.tvFabu);
			holder.tvUnMaintainTime = (TextView) v.findViewById(R.id.tvUnMaintainTime);
			// Listeners are attached once per inflated row, and the item they act on is chosen at
			// tap time from the position tag.
			holder.imgParent.setOnClickListener(new HouseClick());
			holder.detailParent.setOnClickListener(new HouseClick());
			v.setTag(holder);
		} else {
			holder = (Holder) v.getTag();
		}

		final HouseBean house = getItem(position);
		// Position tags are refreshed on every bind; otherwise a recycled row's listeners would
		// report the item that row last showed.
		holder.imgParent.setTag(position);
		holder.detailParent.setTag(position);
		//是否显示图片
		if(showPicture) {
			holder.imgParent.setVisibility(View.VISIBLE);
			String path = house.getPath();
			ImageLoader.getInstance().displayImage(path, holder.ivHouse, ImageOptionConstant.houseItemOption);
			//设置图片外的图标
			boolean hasPanorama = !TextUtils.isEmpty(house.panoramaImage);//是否有全景图  true 是   false 否
			//是否有实勘
			boolean smShikan = !TextUtils.isEmpty(house.checkImage)
					&& TextUtils.equals(house.checkImage,
					RealSurveyEnum.COMPLETED.name()); //有实勘
			// One icon slot covers three cases: both flags pick the combined icon, one flag picks
			// its own icon, and neither hides the slot. The survey flag needs checkImage to equal
			// RealSurveyEnum.COMPLETED's name.
			if (hasPanorama && smShikan) {
				//实勘和全景都有
				holder.ivPanorama.setVisibility(View.VISIBLE);
				holder.ivPanorama.setImageResource(R.drawable.ic_shikan_panorama);
			} else if (hasPanorama) {
				//有全景
				holder.ivPanorama.setVisibility(View.VISIBLE);
				holder.ivPanorama
						.setImageResource(R.drawable.ic_panorama);
			} else if (smShikan) {
				//有实勘
				holder.ivPanorama.setVisibility(View.VISIBLE);
				holder.ivPanorama.setImageResource(R.drawable.ic_shikan);
			} else {
				holder.ivPanorama.setVisibility(View.GONE);
			}
		} else {
			holder.imgParent.setVisibility(View.GONE);
		}
		// 楼盘名称
		holder.tvName.setText(house.getGardenName());
		//价格
		if (HouseState.valueOf(house.houseState).isYouxiao()){
			// houseState must be the exact name of a HouseState constant, since Enum.valueOf
			// throws for any other string. If isYouxiao is true, the row shows the formatted
			// price, the change arrow and the phone-check tag. The four sold or rented states show
			// only the sold/rented price, and every other state hides all three.
			holder.tvPrice.setVisibility(View.VISIBLE);
			holder.tvPrice.setText(house.getFormatPrice(houseState));
			// A null changePriceStatus hides the arrow; true picks price_up and false picks
			// price_down.
			if (house.changePriceStatus == null){
				holder.ivPriceStatus.setVisibility(View.GONE);
			}else {
				holder.ivPriceStatus.setVisibility(View.VISIBLE);
				holder.ivPriceStatus.setImageResource(house.changePriceStatus ? R.drawable.price_up : R.drawable.price_down);
			}


			// The phone-check tag shows only when checkHouse equals PhoneValidateEnum.RELEASE's
			// name.
			boolean phoneHeshi = !TextUtils.isEmpty(house.checkHouse)
					&& TextUtils.equals(house.checkHouse,
					PhoneValidateEnum.RELEASE.name());//电核合适
			holder.tvPhoneValidate.setVisibility(phoneHeshi ? View.VISIBLE
					: View.GONE);
		}else if (TextUtils.equals(house.houseState, HouseState.COMPANY_SALED.name())
				|| TextUtils.equals(house.houseState, HouseState.COMPANY_RENTED.name())
				|| TextUtils.equals(house.houseState, HouseState.OUTSIDE_SALED.name())
				|| TextUtils.equals(house.houseState, HouseState.OUTSIDE_RENTED.name())){
			// An empty sold or rented price hides the price view rather than leaving it blank.
			String price = house.getSoldRentedPrice();
			if (TextUtils.isEmpty(price)){
				holder.tvPrice.setVisibility(View.GONE);
			}else {
				holder.tvPrice.setVisibility(View.VISIBLE);
				holder.tvPrice.setText(price);
			}

			holder.ivPriceStatus.setVisibility(View.GONE);
			holder.tvPhoneValidate.setVisibility(View.GONE);
		}else {
			holder.tvPrice.setVisibility(View.GONE);
			holder.ivPriceStatus.setVisibility(View.GONE);
			holder.tvPhoneValidate.setVisibility(View.GONE);
		}

		//楼栋
		holder.tvBuilding.setText(house.getBuildingName() + "/");
		holder.tvRoom.setText(house.getRoomNumber()+"室/");
		holder.tvHouseFormat.setText(house.getFormatHouse1() + "/");
		holder.tvArea.setText(house.getFormatArea());
		// 不维护天数
		if (panelSourceModel != null && "maintainPerson".equals(panelSourceModel.value) && !TextUtils.isEmpty(house.getNotMTDays())) {
			// Shown only when panelSourceModel's value is "maintainPerson" and the
			// not-maintained-days text is non-empty; every other case hides it.
			holder.tvUnMaintainTime.setText(house.getNotMTDays());
			holder.tvUnMaintainTime.setVisibility(View.VISIBLE);
		} else {
			holder.tvUnMaintainTime.setVisibility(View.GONE);
		}
		//新盘，刚需房
		String houseDesc = house.getHouseDesc();
		if (TextUtils.isEmpty(houseDesc)){
			holder.tvHouseDesc.setVisibility(View.GONE);
		}else{
			holder.tvHouseDesc.setVisibility(View.VISIBLE);
			// Only the exact text "今日新盘" gets the highlighted background and color; any other
			// description gets the normal style.
			if(TextUtils.equals("今日新盘",houseDesc)){
				holder.tvHouseDesc.setBackgroundResource(R.drawable.shape_xinpan);
				holder.tvHouseDesc.setTextColor(context.getResources().getColor(R.color.color_today_pan));
			}else{
				holder.tvHouseDesc.setBackgroundResource(R.drawable.shape_xinpan_normal);
				holder.tvHouseDesc.setTextColor(context.getResources().getColor(R.color.color_7E));
			}
			holder.tvHouseDesc.setText(houseDesc);
		}
		ViewUtils.setVisibleTextViewText(holder.tvHouseDesc, houseDesc);
		// 有没有钥匙
		if(TextUtils.isEmpty(house.getKeyNumber()) || house.getKeyNumber().equals("无")){
			// A null, empty or "无" key number hides the key tag.
			holder.tvKey.setVisibility(View.GONE);
		}else{
			holder.tvKey.setVisibility(View.VISIBLE);
		}
		// 售和委托
		if(TextUtils.isEmpty(house.entrustInfoFull) || !"Y".equals(house.entrustInfoFull)){
			// Only the exact value "Y" counts as full entrust info; anything else shows the
			// no-entrust text and hides the owner-entrust tag.
			holder.tvWeituo.setVisibility(View.VISIBLE);
			holder.tvWeituo.setText("无委托信息");
			holder.tvYezhuWeituo.setVisibility(View.GONE);
		}else{
			holder.tvWeituo.setVisibility(View.GONE);
			holder.tvYezhuWeituo.setVisibility(View.VISIBLE);
		}
		// Background and gold icon are reset before the publish checks because only some branches
		// below set them, and a recycled row would keep the last item's values.
		holder.allParent.setBackgroundResource(R.drawable.lvitem_bg);
		holder.iv_gold_pos.setVisibility(View.GONE);
		// A non-empty publishCount must parse as an integer, since Integer.parseInt throws
		// otherwise; a positive count greys the name and price.
		if(!TextUtils.isEmpty(house.publishCount) && 0 < Integer.parseInt(house.publishCount)){
			holder.tvFabu.setVisibility(View.GONE);
			if(needShowO2OIcons){
				holder.iv_has_publish.setVisibility(View.VISIBLE);
				// With O2O icons enabled, a count of exactly 3 hides the published icon again and
				// switches the row background to bg_color; a count of 2 keeps the icon.
				if(Integer.valueOf(house.publishCount) == 3){
					holder.iv_has_publish.setVisibility(View.GONE);
					holder.allParent.setBackgroundColor(context.getResources().getColor(R.color.bg_color));
				}
			}
	        holder.tvName.setTextColor(context.getResources().getColor(R.color.huise));
	        holder.tvPrice.setTextColor(context.getResources().getColor(R.color.huise));
		}else{
			// With no positive publish count, the name and price go back to black and orange,
			// which undoes the grey a recycled row may carry.
			holder.iv_has_publish.setVisibility(View.GONE);
			holder.tvFabu.setVisibility(View.GONE);
	        holder.tvName.setTextColor(context.getResources().getColor(R.color.black));
	        holder.tvPrice.setTextColor(context.getResources().getColor(R.color.orange));
	        
	        // 黄金铺位 / 推荐房源 图标
	        if(BaseServiceUtil.isO2OSwitch318() && needShowO2OIcons){
	        	// This runs only when BaseServiceUtil.isO2OSwitch318() and needShowO2OIcons are
	        	// both true; gold wins when both gold and recommended are true.
	        	if(house.isGold()){
	        		holder.iv_gold_pos.setVisibility(View.VISIBLE);
	        		holder.iv_gold_pos.setImageResource(R.drawable.gold_pos);
	        	}else if(house.isTui()){
	        		holder.iv_gold_pos.setVisibility(View.VISIBLE);
	        		holder.iv_gold_pos.setImageResource(R.drawable.tui_pos);
	        	}else{
	        		holder.iv_gold_pos.setVisibility(View.GONE);
	        	}
	        }
		}
		return v;
	}

	class Holder {
		View allParent = null;
		View imgParent,detailParent;
		ImageView ivHouse = null, ivPanorama = null,ivPriceStatus;
		public ImageView iv_gold_pos,iv_has_publish;
		TextView tvName = null, tvPrice = null, tvBuilding = null, tvRoom = null,
		tvHouseFormat = null, tvArea = null;
		TextView tvHouseDesc,tvPhoneValidate,tvKey,tvWeituo,tvYezhuWeituo,tvFabu,tvUnMaintainTime;

		Holder() {
		}
	}
	
	private void goToPhoto(HouseBean house){
		if(houseCick != null){
			houseCick.imgeClick(house);
		}
	}
	private void goToDetail(HouseBean house){
		if(houseCick != null){
			houseCick.detailClick(house);
		}
	}
	
	/**
	 * Both clickable areas share this listener: the view id tells the thumbnail from the detail
	 * area, and the Integer tag set in getView picks the item.
	 */
	class HouseClick implements View.OnClickListener{
		HouseClick() {
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.fl_house_thumbnail:
				QFGardenHouseAdapter.this.goToPhoto(getItem((Integer)v.getTag()));
				break;
			case R.id.ll_house_detial:
				QFGardenHouseAdapter.this.goToDetail(getItem((Integer)v.getTag()));
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * imgeClick receives thumbnail taps and detailClick receives detail-area taps.
	 */
	public interface onHouseClick{
		void imgeClick(HouseBean house);
		void detailClick(HouseBean hosue);
	}

}
