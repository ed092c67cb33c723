/*
 * Binds house list items into a row layout that holds two versions of the same card, one with a
 * photo and one without, and shows only the one chosen by haveImage. onBindItemHolder resolves the
 * house state once and passes it to setImageData and setNoImageData, which fill both versions on
 * every bind. Each clickable view is tagged with its adapter position during binding, and onClick
 * uses that tag to look up the house id and pass it to IHouseListClick. For some list types, a
 * day-group header is shown only on the first item in the list with a given dayDiff.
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
import com.valtavan.callback.HouseListProvider;
import com.valtavan.callback.IHouseListClick;
import com.valtavan.common.adapter.BaseViewHolder;
import com.valtavan.common.adapter.RecyclerViewBaseAdapter;
import com.valtavan.common.util.MathUtils;
import com.valtavan.common.util.ViewUtils;
import com.valtavan.constant.ImageOptionConstant;
import com.valtavan.erp.model.HouseBean;
import com.valtavan.erp.qenum.HouseListTypeEnumV4;
import com.valtavan.erp.qenum.HouseState;
import com.valtavan.erp.qenum.RealSurveyEnum;
import com.valtavan.erp.util.AgentUtil;

/**
 * Description 房源列表荣耀UI
 */
public class QFHouseRecylerAdatpterNewUi extends RecyclerViewBaseAdapter<HouseListProvider> implements View.OnClickListener {

    /**
     * Decides which extras appear: day headers for VALID, SUNPAN and BROWSER_HISTORY, and the
     * recommendation block only for SUNPAN.
     */
    private HouseListTypeEnumV4 listType;
    /**
     * When true, every row shows a distance read from HouseBean, so in this mode all items must be
     * HouseBean instances or binding throws ClassCastException.
     */
    private boolean isNearBy;
    private IHouseListClick houseListClick;
    /**
     * Passed into price formatting, and when non-empty it switches the average-price rules used
     * during binding.
     */
    private String entryType;
    /**
     * Starts as true, so the photo version shows until setHaveImage(false) is called.
     */
    private boolean haveImage = true;

    public QFHouseRecylerAdatpterNewUi(Context context, HouseListTypeEnumV4 listType, IHouseListClick houseListClick, String entryType) {
        super(context, R.layout.item_house_list_new_ui);
        this.listType = listType;
        this.houseListClick = houseListClick;
        this.entryType = entryType;
    }

    /**
     * Does not refresh the list; the new value only shows on rows bound after the call.
     */
    public void setNearBy(boolean nearBy) {
        isNearBy = nearBy;
    }

    /**
     * Rebinds every row so that the visibility of the two versions flips at once.
     */
    public void setHaveImage(boolean haveImage) {
        this.haveImage = haveImage;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Listeners are attached once per holder, not on every bind; the position tag set during
        // binding tells onClick which item was tapped.
        BaseViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        viewHolder.getView(R.id.im_house_image).setOnClickListener(this);
        viewHolder.getView(R.id.ll_house_detial_image).setOnClickListener(this);
        viewHolder.getView(R.id.ll_house_detial_no_image).setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder viewHolder, int position) {

        HouseListProvider bean = getItem(position);
        HouseState build_state = HouseState.getEnumById(bean.getHouseState());

        // Both versions are filled whatever haveImage is, so toggling it only needs the visibility
        // switch below.
        setImageData(viewHolder,position,bean,build_state);
        setNoImageData(viewHolder,position,bean,build_state);

        if(haveImage){
            viewHolder.setVisible(R.id.item_have_image,true);
            viewHolder.setVisible(R.id.item_no_image,false);
        }else{
            viewHolder.setVisible(R.id.item_have_image,false);
            viewHolder.setVisible(R.id.item_no_image,true);
        }
    }

    private void setImageData(BaseViewHolder viewHolder,int position,HouseListProvider bean,HouseState build_state){
        // 有图片模式
        ImageLoader.getInstance().displayImage(bean.getImagePath(),(ImageView)viewHolder.getView(R.id.im_house_image), ImageOptionConstant.houseItemOption);
        viewHolder.setText(R.id.tv_house_title_image, bean.getGardenName());
        // Badges show only on exact matches: exclusive must be "YES", entrust must be "Y", and the
        // survey value must equal COMPLETED's name; the key badge shows for any non-empty key
        // number.
        viewHolder.setVisible(R.id.tv_exclusive_image, !TextUtils.isEmpty(bean.getExclusive()) && "YES".equals(bean.getExclusive()));
        viewHolder.setVisible(R.id.tv_key_image, !TextUtils.isEmpty(bean.getRawKeyNumber()));
        viewHolder.setVisible(R.id.tv_entrust_image, !TextUtils.isEmpty(bean.getEntrustInfoFull()) && "Y".equals(bean.getEntrustInfoFull()));
        viewHolder.setVisible(R.id.tv_survey_image, !TextUtils.isEmpty(bean.getCheckImge()) && TextUtils.equals(bean.getCheckImge(), RealSurveyEnum.COMPLETED.name()));
        viewHolder.setText(R.id.tv_house_desc_image, bean.isBuilding() ? AgentUtil.formatBuildingListDesc(bean) : AgentUtil.formatHouseListDesc(bean));
        viewHolder.setText(R.id.tv_house_attach_info_image, AgentUtil.formatHouseListAttach(bean,true));
        // The formatted price is split into number and unit, so "350万" puts "350" in the price
        // view and "万" in the unit view; the formatter is called again for each unit check.
        viewHolder.setText(R.id.tv_price_image, AgentUtil.formatHousePrice(bean, build_state, entryType).replace("万","").replace("元/月",""));
        if(AgentUtil.formatHousePrice(bean, build_state, entryType).contains("万")){
            viewHolder.setText(R.id.tv_price_unit_image,"万");
        } else if(AgentUtil.formatHousePrice(bean, build_state, entryType).contains("元/月")){
            viewHolder.setText(R.id.tv_price_unit_image,"元/月");
        }
        // A null status hides the arrow, true shows the price-up drawable, and false shows the
        // price-down drawable.
        if(bean.getChangePriceStatus()==null){
            viewHolder.setVisible(R.id.iv_change_price_status_image,false);
        }else{
            viewHolder.setVisible(R.id.iv_change_price_status_image,true);
            if(bean.getChangePriceStatus()){
                viewHolder.setImageResource(R.id.iv_change_price_status_image, R.drawable.price_up_new_ui);
            }else{
                viewHolder.setImageResource(R.id.iv_change_price_status_image, R.drawable.price_down_new_ui);
            }
        }

        String avagDesc = "";

        // With an entry type set, DATA, STOP and NEW states get no average price, and other states
        // get the average sale price only when entryType equals "SALE"; any other entry type
        // leaves it empty.
        if (!TextUtils.isEmpty(entryType)) {
            if (build_state == HouseState.DATA || build_state == HouseState.STOP || build_state == HouseState.NEW) {
                avagDesc = "";
            } else if (TextUtils.equals(entryType, HouseState.SALE.name())) {
                avagDesc = AgentUtil.formatHouseAvgSalePrice(bean);
            }

        } else {
            // Without an entry type, RENT_SALE shows the monthly rent when it is positive, and
            // SALE shows the average price only when both price and build area are positive.
            if (build_state == HouseState.RENT_SALE) {
                if (bean.getRawRent() > 0) {
                    avagDesc = (MathUtils.plainDescDouble(bean.getRawRent(), 0) + "元/月");
                }
            } else if (build_state == HouseState.SALE) {
                if (bean.getRawPrice() > 0 && bean.getRawBuildArea() > 0) {
                    avagDesc = AgentUtil.formatHouseAvgSalePrice(bean);
                }
            } else {
                avagDesc = "";
            }
        }

        ViewUtils.setVisibleTextViewText(((TextView) viewHolder.getView(R.id.tv_average_price_image)), avagDesc);

        // Distance is formatted by MathUtils.plainDescDouble with 0 as its second argument, then
        // "m" is appended; outside nearby mode an empty string is passed.
        ViewUtils.setVisibleTextViewText(((TextView) viewHolder.getView(R.id.tv_distance_image)), isNearBy ? MathUtils.plainDescDouble((((HouseBean) bean).distance), 0) + "m" : "");

        setDayCategory((TextView) viewHolder.getView(R.id.tv_category_image), position, bean.getDayDiff());

        // The block is set to GONE in every non-showing case, so a recycled row never keeps a
        // previous item's recommendation.
        if (listType == HouseListTypeEnumV4.SUNPAN) {
            if(!TextUtils.isEmpty(bean.getSunPanDesc())){
                viewHolder.getView(R.id.rl_recommand_image).setVisibility(View.VISIBLE);
                ((TextView)viewHolder.getView(R.id.recommand_content_image)).setText("推荐理由:  "+bean.getSunPanDesc());
            }else{
                viewHolder.getView(R.id.rl_recommand_image).setVisibility(View.GONE);
            }
        } else {
            viewHolder.getView(R.id.rl_recommand_image).setVisibility(View.GONE);
        }
        // These two tags are what onClick casts back to int to find the tapped item.
        viewHolder.setTag(R.id.im_house_image, position);
        viewHolder.setTag(R.id.ll_house_detial_image, position);
    }

    /**
     * Mirrors setImageData for the views with the no-image suffix, but loads no photo and tags
     * only the detail area, since this version has no image to click.
     */
    private void setNoImageData(BaseViewHolder viewHolder,int position,HouseListProvider bean,HouseState build_state){
        // 无图片模式
        viewHolder.setText(R.id.tv_house_title_no_image, bean.getGardenName());
        viewHolder.setVisible(R.id.tv_exclusive_no_image, !TextUtils.isEmpty(bean.getExclusive()) && "YES".equals(bean.getExclusive()));
        viewHolder.setVisible(R.id.tv_key_no_image, !TextUtils.isEmpty(bean.getRawKeyNumber()));
        viewHolder.setVisible(R.id.tv_entrust_no_image, !TextUtils.isEmpty(bean.getEntrustInfoFull()) && "Y".equals(bean.getEntrustInfoFull()));
        viewHolder.setVisible(R.id.tv_survey_no_image, !TextUtils.isEmpty(bean.getCheckImge()) && TextUtils.equals(bean.getCheckImge(), RealSurveyEnum.COMPLETED.name()));
        viewHolder.setText(R.id.tv_house_desc_no_image, bean.isBuilding() ? AgentUtil.formatBuildingListDesc(bean) : AgentUtil.formatHouseListDesc(bean));
        viewHolder.setText(R.id.tv_house_attach_info_no_image, AgentUtil.formatHouseListAttach(bean,true));
        viewHolder.setText(R.id.tv_price_no_image, AgentUtil.formatHousePrice(bean, build_state, entryType).replace("万","").replace("元/月",""));
        if(AgentUtil.formatHousePrice(bean, build_state, entryType).contains("万")){
            viewHolder.setText(R.id.tv_price_unit_no_image,"万");
        } else if(AgentUtil.formatHousePrice(bean, build_state, entryType).contains("元/月")){
            viewHolder.setText(R.id.tv_price_unit_no_image,"元/月");
        }
        if(bean.getChangePriceStatus()==null){
            viewHolder.setVisible(R.id.iv_change_price_status_no_image,false);
        }else{
            viewHolder.setVisible(R.id.iv_change_price_status_no_image,true);
            if(bean.getChangePriceStatus()){
                viewHolder.setImageResource(R.id.iv_change_price_status_no_image,  R.drawable.price_up_new_ui);
            }else{
                viewHolder.setImageResource(R.id.iv_change_price_status_no_image,  R.drawable.price_down_new_ui);
            }
        }

        String avagDesc = "";

        if (!TextUtils.isEmpty(entryType)) {
            if (build_state == HouseState.DATA || build_state == HouseState.STOP || build_state == HouseState.NEW) {
                avagDesc = "";
            } else if (TextUtils.equals(entryType, HouseState.SALE.name())) {
                avagDesc = AgentUtil.formatHouseAvgSalePrice(bean);
            }

        } else {
            if (build_state == HouseState.RENT_SALE) {
                if (bean.getRawRent() > 0) {
                    avagDesc = (MathUtils.plainDescDouble(bean.getRawRent(), 0) + "元/月");
                }
            } else if (build_state == HouseState.SALE) {
                if (bean.getRawPrice() > 0 && bean.getRawBuildArea() > 0) {
                    avagDesc = AgentUtil.formatHouseAvgSalePrice(bean);
                }
            } else {
                avagDesc = "";
            }
        }
        ViewUtils.setVisibleTextViewText(((TextView) viewHolder.getView(R.id.tv_average_price_no_image)), avagDesc);
        ViewUtils.setVisibleTextViewText(((TextView) viewHolder.getView(R.id.tv_distance_no_image)), isNearBy ? MathUtils.plainDescDouble((((HouseBean) bean).distance), 0) + "m" : "");
        setDayCategory((TextView) viewHolder.getView(R.id.tv_category_no_image), position, bean.getDayDiff());
        if (listType == HouseListTypeEnumV4.SUNPAN) {
            if(!TextUtils.isEmpty(bean.getSunPanDesc())){
                viewHolder.getView(R.id.rl_recommand_no_image).setVisibility(View.VISIBLE);
                ((TextView)viewHolder.getView(R.id.recommand_content_no_image)).setText("推荐理由:  "+bean.getSunPanDesc());
            }else{
                viewHolder.getView(R.id.rl_recommand_no_image).setVisibility(View.GONE);
            }
        } else {
            viewHolder.getView(R.id.rl_recommand_no_image).setVisibility(View.GONE);
        }
        // Only the detail area is clickable in this version, so this is its only position tag.
        viewHolder.setTag(R.id.ll_house_detial_no_image, position);
    }

    /**
     * Uses the item's dayDiff as its section key.
     */
    public int getSectionForPosition(int position) {
        return getmObjects().get(position).getDayDiff();
    }

    /**
     * Linear scan that returns the first index whose dayDiff equals section, or -1 if none
     * matches; for dayDiffs [0,0,2], section 0 gives 0, section 2 gives 2, and section 5 gives -1.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            int sectionNum = getmObjects().get(i).getDayDiff();
            if (sectionNum == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A header shows only when the row is the first in the list with its dayDiff; for dayDiffs
     * [0,0,2], rows 0 and 2 show headers and row 1 hides its header. Each call scans the list, so
     * binding costs grow with list size.
     */
    private void setDayCategory(TextView view, int position, int dayDiff) {
        if (listType == HouseListTypeEnumV4.VALID || listType == HouseListTypeEnumV4.SUNPAN || listType == HouseListTypeEnumV4.BROWSER_HISTORY) {
            // A negative dayDiff never gets a header.
            if (dayDiff >= 0) {
                int section = getSectionForPosition(position);
                //if this is first view in the same section
                if (position == getPositionForSection(section)) {
                    String str = AgentUtil.formatHouseDayDiff(dayDiff, listType);
                    ViewUtils.setVisibleTextViewText(view, str);
                } else {//if this is not first view in the same section
                    view.setVisibility(View.GONE);
                }
            } else {
                view.setVisibility(View.GONE);
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }
    @Override
    public void onClick(View view) {
        // The tag read here is the adapter position stored at bind time, and it indexes
        // getmObjects to get the house id; nothing happens when no callback was given.
        switch (view.getId()) {
            case R.id.im_house_image://荣耀UI有图片
                if (houseListClick != null)
                    houseListClick.imgeClick(getmObjects().get((int) view.getTag()).getHouseId());
                break;
            case R.id.ll_house_detial_image://荣耀UI有图片
            case R.id.ll_house_detial_no_image://荣耀UI无图片
                if (houseListClick != null)
                    houseListClick.detailClick(getmObjects().get((int) view.getTag()).getHouseId());
                break;
            default:
                break;
        }
    }
}
