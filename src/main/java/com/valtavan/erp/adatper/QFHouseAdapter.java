/*
 * Binds HouseBean items into the rows of a house list and reuses each inflated row through a
 * Holder kept in the row's tag. getView inflates the row layout only for a new row, then on every
 * call fills the title, price, badges, key mark and publish markers from the bean. The fields
 * showPicture, houseState, needShowO2OIcons and panelSourceModel decide which parts are drawn. The
 * thumbnail and detail areas carry the row position in their tags, so HouseClick can look up the
 * item at click time and pass it to the optional onHouseClick callback. The setters only store
 * values that later getView calls read.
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

public class QFHouseAdapter extends CustomerListAdapter<HouseBean> {
    //是否显示图片
    private boolean showPicture = false;
    /**
     * Passed to getFormatPrice to format prices; validity is decided separately from each bean's
     * own houseState string.
     */
    private HouseState houseState;

    /**
     * Null when the four-argument constructor is used; goToPhoto and goToDetail then do nothing on
     * click.
     */
    private onHouseClick houseCick;
    //判断是否O2O相关的标记
    private boolean needShowO2OIcons = false;

    public QFHouseAdapter(Context context, int itemLayoutId, boolean showPicture, HouseState houseState) {
        // Delegates with a null callback, so row clicks are ignored.
        this(context, itemLayoutId, showPicture, houseState, null);
    }

    /**
     * Read only in getView, where it gates the publish icon, the fully-published background and
     * the gold/tui badges.
     */
    public void setNeedShowO2OIcons(boolean needShowO2OIcons) {
        this.needShowO2OIcons = needShowO2OIcons;
    }

    /**
     * @param context
     * @param itemLayoutId
     * @param showPicture
     * @param houseState   房源状态
     */
    public QFHouseAdapter(Context context, int itemLayoutId, boolean showPicture, HouseState houseState, onHouseClick houseCick) {
        super(context, itemLayoutId);
        this.showPicture = showPicture;
        this.houseState = houseState;
        this.houseCick = houseCick;
    }

    /**
     * Caches the views found once per inflated row, so a recycled row skips the findViewById
     * calls.
     */
    class Holder {
        //总的父布局
        View allParent = null;
        // 缩略图
        View imgParent;
        ImageView ivHouse = null;
        ImageView ivPanorama = null;
        // 详情
        View detailParent;
        TextView tvName = null;// 标题
        TextView tvPrice = null;// 价格
        ImageView ivPriceStatus;//房源价格状态
        TextView tvBuilding = null;// 栋
        TextView tvRoom = null;// 室
        TextView tvHouseFormat = null;// 居室格式
        TextView tvArea = null;// 面积

        TextView tvHouseDesc;//联合看房等

        TextView tvPhoneValidate;

        TextView tvKey;//带钥匙

        TextView tvFabu;
        TextView tvUnMaintainTime;

        public ImageView iv_gold_pos;

        public ImageView iv_has_publish;

    }

    /**
     * convertView为null时，创建实例并修改布局
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;

        if (convertView == null) {
            holder = new Holder();
            convertView = mInflater.inflate(R.layout.item_lv_sell, null);
            holder.allParent = convertView.findViewById(R.id.layoutContainer);
            holder.imgParent = convertView.findViewById(R.id.fl_house_thumbnail);
            holder.ivHouse = (ImageView) convertView.findViewById(R.id.ivHouse);
            holder.ivPanorama = (ImageView) convertView.findViewById(R.id.iv_panorama);

            holder.iv_gold_pos = (ImageView) convertView.findViewById(R.id.iv_gold_pos);
            holder.iv_has_publish = (ImageView) convertView.findViewById(R.id.iv_has_publish);

            holder.detailParent = convertView.findViewById(R.id.ll_house_detial);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            holder.ivPriceStatus = (ImageView) convertView.findViewById(R.id.im_price_status);
            holder.tvBuilding = (TextView) convertView.findViewById(R.id.tvBuilding);
            holder.tvRoom = (TextView) convertView.findViewById(R.id.tvRoom);
            holder.tvHouseFormat = (TextView) convertView.findViewById(R.id.tvHouseFormat);
            holder.tvArea = (TextView) convertView.findViewById(R.id.tvHouseArea);
            holder.tvHouseDesc = (TextView) convertView.findViewById(R.id.tvHouseDesc);
            holder.tvPhoneValidate = (TextView) convertView.findViewById(R.id.tvPhoneValidate);
            holder.tvKey = (TextView) convertView.findViewById(R.id.tvKey);
            holder.tvFabu = (TextView) convertView.findViewById(R.id.tvFabu);
            holder.tvUnMaintainTime = (TextView) convertView.findViewById(R.id.tvUnMaintainTime);

            // HouseClick dispatches on the view id, so both areas can share the class; each area
            // reads its position from its tag when clicked.
            holder.imgParent.setOnClickListener(new HouseClick());
            holder.detailParent.setOnClickListener(new HouseClick());

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        HouseBean bean = getItem(position);
        // The tags are reset on every bind, not only on creation, because a recycled row may now
        // show a different position.
        holder.imgParent.setTag(position);
        holder.detailParent.setTag(position);
        if (showPicture) {
            holder.imgParent.setVisibility(View.VISIBLE);
            String path = bean.getPath();
            ImageLoader.getInstance().displayImage(path, holder.ivHouse, ImageOptionConstant.houseItemOption);
            boolean hasPanorama = false;
            if (!TextUtils.isEmpty(bean.panoramaImage)) {
                hasPanorama = true;
            }

            boolean smShikan = false;
            if (!TextUtils.isEmpty(bean.checkImage)) {
                // The badge counts only when checkImage equals the COMPLETED constant name
                // exactly.
                if (TextUtils.equals(bean.checkImage, RealSurveyEnum.COMPLETED.name())) {
                    smShikan = true;
                }
            }
            // Panorama and completed survey give the combined icon; for example, a bean with a
            // panorama but checkImage empty gets ic_panorama, and a bean with neither hides the
            // badge.
            if (hasPanorama && smShikan) {
                holder.ivPanorama.setVisibility(View.VISIBLE);
                holder.ivPanorama.setImageResource(R.drawable.ic_shikan_panorama);
            } else if (hasPanorama) {
                holder.ivPanorama.setVisibility(View.VISIBLE);
                holder.ivPanorama.setImageResource(R.drawable.ic_panorama);
            } else if (smShikan) {
                holder.ivPanorama.setVisibility(View.VISIBLE);
                holder.ivPanorama.setImageResource(R.drawable.ic_shikan);
            } else {
                holder.ivPanorama.setVisibility(View.GONE);
            }

        } else {
            // The whole thumbnail area is hidden, so the badge state inside it is left unchanged.
            holder.imgParent.setVisibility(View.GONE);
        }

        holder.tvName.setText(bean.getGardenName());

        //房源是否有效
        if (HouseState.valueOf(bean.houseState).isYouxiao()) { //正常
            holder.tvPrice.setVisibility(View.VISIBLE);
            holder.tvPrice.setText(bean.getFormatPrice(houseState));

            // changePriceStatus is a Boolean with three states: null hides the arrow, true shows
            // price_up, false shows price_down.
            if (bean.changePriceStatus == null) {
                holder.ivPriceStatus.setVisibility(View.GONE);
            } else {
                holder.ivPriceStatus.setVisibility(View.VISIBLE);
                holder.ivPriceStatus.setImageResource(bean.changePriceStatus ? R.drawable.price_up : R.drawable.price_down);
            }

            //电话
            boolean phoneHeshi = false;
            if (!TextUtils.isEmpty(bean.checkHouse)) {
                if (TextUtils.equals(bean.checkHouse, PhoneValidateEnum.RELEASE.name())) {
                    phoneHeshi = true;
                }
            }
            holder.tvPhoneValidate.setVisibility(phoneHeshi ? View.VISIBLE : View.GONE);
        } else {
            // Only these four sold or rented states show a price, taken from getSoldRentedPrice;
            // any other invalid state hides it.
            if (TextUtils.equals(bean.houseState, HouseState.COMPANY_SALED.name())
                    || TextUtils.equals(bean.houseState, HouseState.COMPANY_RENTED.name())
                    || TextUtils.equals(bean.houseState, HouseState.OUTSIDE_SALED.name())
                    || TextUtils.equals(bean.houseState, HouseState.OUTSIDE_RENTED.name())) {
                String price = bean.getSoldRentedPrice();
                if (TextUtils.isEmpty(price)) {
                    holder.tvPrice.setVisibility(View.GONE);
                } else {
                    holder.tvPrice.setVisibility(View.VISIBLE);
                    holder.tvPrice.setText(price);
                }
            } else {
                holder.tvPrice.setVisibility(View.GONE);
            }
            // Both views are hidden on this path, so a recycled row cannot keep the arrow or phone
            // mark from a valid house.
            holder.ivPriceStatus.setVisibility(View.GONE);
            holder.tvPhoneValidate.setVisibility(View.GONE);
        }

        // The suffixes join the four views into one line such as building/room室/layout/area.
        holder.tvBuilding.setText(bean.getBuildingName() + "/");
        holder.tvRoom.setText(bean.getRoomNumber() + "室/");
        holder.tvHouseFormat.setText(bean.getFormatHouse1() + "/");
        holder.tvArea.setText(bean.getFormatArea());

        //未维护天数
        if (panelSourceModel != null && "maintainPerson".equals(panelSourceModel.value)
                && !TextUtils.isEmpty(bean.getNotMTDays())) {
            holder.tvUnMaintainTime.setText(bean.getNotMTDays());
            holder.tvUnMaintainTime.setVisibility(View.VISIBLE);
        } else {
            holder.tvUnMaintainTime.setVisibility(View.GONE);
        }

        //房源描述标签的显示
        String houseDesc = bean.getHouseDesc();
        // The exact text 今日新盘 gets the highlighted background and colour; any other non-empty text
        // gets the normal style.
        if (TextUtils.isEmpty(houseDesc)) {
            holder.tvHouseDesc.setVisibility(View.GONE);
        } else {
            holder.tvHouseDesc.setVisibility(View.VISIBLE);
            if (TextUtils.equals("今日新盘", houseDesc)) {
                holder.tvHouseDesc.setBackgroundResource(R.drawable.shape_xinpan);
                holder.tvHouseDesc.setTextColor(context.getResources().getColor(R.color.color_today_pan));
            } else {
                holder.tvHouseDesc.setBackgroundResource(R.drawable.shape_xinpan_normal);
                holder.tvHouseDesc.setTextColor(context.getResources().getColor(R.color.color_7E));
            }
            holder.tvHouseDesc.setText(houseDesc);
        }
        ViewUtils.setVisibleTextViewText(holder.tvHouseDesc, houseDesc);

        //是否有钥匙
        boolean hasKey = !TextUtils.isEmpty(bean.getKeyNumber()) && !bean.getKeyNumber().equals("无");
        holder.tvKey.setVisibility(hasKey ? View.VISIBLE : View.GONE);

        // The background and gold badge are reset first so a recycled row starts plain; the
        // published branch may then replace the background.
        holder.allParent.setBackgroundResource(R.drawable.lvitem_bg);
        holder.iv_gold_pos.setVisibility(View.GONE);
        //已发布过的房源
        if (!TextUtils.isEmpty(bean.publishCount) && Integer.parseInt(bean.publishCount) > 0) {
            holder.tvFabu.setVisibility(View.GONE);

            if (needShowO2OIcons) {
                //显示O2O的按钮和图标
                holder.iv_has_publish.setVisibility(View.VISIBLE);
                // For example, a count of "3" hides the publish icon and sets the bg_color
                // background, while "1" or "2" keeps the icon visible on the default background.
                if (Integer
                        .valueOf(bean.publishCount)
                        .intValue() == 3) {
                    //全都发布
                    holder.iv_has_publish.setVisibility(View.GONE);
                    holder.allParent.setBackgroundColor(context.getResources()
                            .getColor(
                                    R.color.bg_color));
                }
            }
            holder.tvName.setTextColor(context.getResources().getColor(R.color.huise));
            holder.tvPrice.setTextColor(context.getResources().getColor(R.color.huise));
        } else {
            holder.iv_has_publish.setVisibility(View.GONE);
            holder.tvFabu.setVisibility(View.GONE);
            holder.tvName.setTextColor(context.getResources().getColor(R.color.black));
            holder.tvPrice.setTextColor(context.getResources().getColor(R.color.orange));

            //显示金玺和推图标
            if (BaseServiceUtil.isO2OSwitch318() && needShowO2OIcons) {
                //房源标签如果是金牌房源，优先展示金牌房源
                if (bean.isGold()) {
                    holder.iv_gold_pos.setVisibility(View.VISIBLE);
                    holder.iv_gold_pos.setImageResource(R.drawable.gold_pos);
                } else if (bean.isTui()) {
                    holder.iv_gold_pos.setVisibility(View.VISIBLE);
                    holder.iv_gold_pos.setImageResource(R.drawable.tui_pos);
                } else {
                    holder.iv_gold_pos.setVisibility(View.GONE);
                }
            }


        }
        return convertView;
    }


    /**
     * 去图片详情
     *
     * @param houseBean
     */
    private void goToPhoto(HouseBean houseBean) {
        // Forwards the tapped thumbnail's bean to the callback when one was given.
        if (houseCick != null) {
            houseCick.imgeClick(houseBean);
        }
    }

    /**
     * 去详情
     *
     * @param houseBean
     */
    private void goToDetail(HouseBean houseBean) {
        // Forwards the tapped detail area's bean to the callback when one was given.
        if (houseCick != null) {
            houseCick.detailClick(houseBean);
        }
    }

    /**
     * Maps the clicked view id to the photo or detail action; clicks from any other id fall
     * through without effect.
     */
    class HouseClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.fl_house_thumbnail:
                    // The tag is the Integer position set in getView, so the bean looked up is the
                    // one the row shows at click time.
                    goToPhoto(getItem((Integer) v.getTag()));
                    break;
                case R.id.ll_house_detial:
                    goToDetail(getItem((Integer) v.getTag()));
                    break;
            }
        }
    }


    /**
     * Callback set through the constructor; imgeClick receives thumbnail taps and detailClick
     * receives detail-area taps.
     */
    public interface onHouseClick {
        void detailClick(HouseBean houseBean);

        void imgeClick(HouseBean houseBean);
    }

    //当前的列表状态
    private PanelSourceModel panelSourceModel;

    /**
     * Read in getView; while it is null the unmaintained-days label is never shown.
     */
    public void setPanelSourceModel(PanelSourceModel panelSourceModel) {
        this.panelSourceModel = panelSourceModel;
    }
}
