/*
 * Binds house list items into a single card layout with a photo area and a detail area.
 * onBindItemHolder fills the badges, the price with its unit, the average price, the distance, a
 * day-group header and a SUNPAN recommendation block, then tags both clickable views with the
 * position. onClick reads that tag to pass the house id to IHouseListClick as either an image
 * click or a detail click.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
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
 * 房源列表
 */
public class QFHouseRecylerAdatpterV4 extends RecyclerViewBaseAdapter<HouseListProvider> implements View.OnClickListener {

    /**
     * Decides whether day headers (VALID, SUNPAN, BROWSER_HISTORY) and the recommendation block
     * (SUNPAN) appear.
     */
    private HouseListTypeEnumV4 listType;
    /**
     * In nearby mode each item is cast to HouseBean for its distance, so the list must contain
     * only HouseBean instances.
     */
    private boolean isNearBy;
    private IHouseListClick houseListClick;
    /**
     * Used in price formatting, and when non-empty it changes which average price is shown.
     */
    private String entryType;

    public QFHouseRecylerAdatpterV4(Context context, HouseListTypeEnumV4 listType, IHouseListClick houseListClick, String entryType) {
        super(context, R.layout.item_house_list_v4);
        this.listType = listType;
        this.houseListClick = houseListClick;
        this.entryType = entryType;
    }

    /**
     * Takes effect only on rows bound after the call, because there is no refresh here.
     */
    public void setNearBy(boolean nearBy) {
        isNearBy = nearBy;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Click listeners are set once per holder; the bind step sets a new position tag each
        // time.
        BaseViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        viewHolder.getView(R.id.im_house).setOnClickListener(this);
        viewHolder.getView(R.id.ll_house_detial).setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder viewHolder, int position) {

        HouseListProvider bean = getItem(position);
        HouseState build_state = HouseState.getEnumById(bean.getHouseState());

        ImageLoader.getInstance().displayImage(bean.getImagePath(),(ImageView)viewHolder.getView(R.id.im_house), ImageOptionConstant.houseItemOption);
        viewHolder.setText(R.id.tv_house_title, bean.getGardenName());
        // Badges need exact matches: "YES" for exclusive, "Y" for entrust, COMPLETED's name for
        // survey, and any non-empty key number for the key badge.
        viewHolder.setVisible(R.id.tv_exclusive, !TextUtils.isEmpty(bean.getExclusive()) && "YES".equals(bean.getExclusive()));
        viewHolder.setVisible(R.id.tv_key, !TextUtils.isEmpty(bean.getRawKeyNumber()));
        viewHolder.setVisible(R.id.tv_entrust, !TextUtils.isEmpty(bean.getEntrustInfoFull()) && "Y".equals(bean.getEntrustInfoFull()));
        viewHolder.setVisible(R.id.tv_survey, !TextUtils.isEmpty(bean.getCheckImge()) && TextUtils.equals(bean.getCheckImge(), RealSurveyEnum.COMPLETED.name()));
        viewHolder.setText(R.id.tv_house_desc, bean.isBuilding() ? AgentUtil.formatBuildingListDesc(bean) : AgentUtil.formatHouseListDesc(bean));
        viewHolder.setText(R.id.tv_house_attach_info, AgentUtil.formatHouseListAttach(bean,true));
        // The whole formatted price, including its unit, stays in one view.
        viewHolder.setText(R.id.tv_price, AgentUtil.formatHousePrice(bean, build_state, entryType));

        // The average-price view is reset to 12sp and color_7E on every bind because the rent case
        // below changes it to 13sp orange; without the reset, recycled rows would keep the rent
        // styling.
        String avagDesc = "";
        ((TextView) viewHolder.getView(R.id.tv_average_price)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        ((TextView) viewHolder.getView(R.id.tv_average_price)).setTextColor(context.getResources().getColor(R.color.color_7E));

        // With an entry type, DATA, STOP and NEW show nothing, and only an entry type equal to
        // "SALE" shows the average sale price.
        if (!TextUtils.isEmpty(entryType)) {
            if (build_state == HouseState.DATA || build_state == HouseState.STOP || build_state == HouseState.NEW) {
                avagDesc = "";
            } else if (TextUtils.equals(entryType, HouseState.SALE.name())) {
                avagDesc = AgentUtil.formatHouseAvgSalePrice(bean);
            }

        } else {
            if (build_state == HouseState.RENT_SALE) {
                // A positive rent is shown as the monthly rent in the larger orange style instead
                // of an average price.
                if (bean.getRawRent() > 0) {
                    ((TextView) viewHolder.getView(R.id.tv_average_price)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    ((TextView) viewHolder.getView(R.id.tv_average_price)).setTextColor(context.getResources().getColor(R.color.tag_orange_dark));
                    avagDesc = (MathUtils.plainDescDouble(bean.getRawRent(), 0) + "元/月");
                }
            } else if (build_state == HouseState.SALE) {
                // The average sale price needs both price and build area to be positive.
                if (bean.getRawPrice() > 0 && bean.getRawBuildArea() > 0) {
                    avagDesc = AgentUtil.formatHouseAvgSalePrice(bean);
                }
            } else {
                avagDesc = "";
            }
        }

        ViewUtils.setVisibleTextViewText(((TextView) viewHolder.getView(R.id.tv_average_price)), avagDesc);

        ViewUtils.setVisibleTextViewText(((TextView) viewHolder.getView(R.id.tv_distance)), isNearBy ? MathUtils.plainDescDouble((((HouseBean) bean).distance), 0) + "m" : "");

        setDayCategory((TextView) viewHolder.getView(R.id.tv_category), position, bean.getDayDiff());

        // Any case that does not show the block sets it to GONE, which clears a recommendation
        // left over from a recycled row.
        if (listType == HouseListTypeEnumV4.SUNPAN) {
            if(!TextUtils.isEmpty(bean.getSunPanDesc())){
                viewHolder.getView(R.id.rl_recommand).setVisibility(View.VISIBLE);
                ((TextView)viewHolder.getView(R.id.recommand_content)).setText("推荐理由:  "+bean.getSunPanDesc());
            }else{
                viewHolder.getView(R.id.rl_recommand).setVisibility(View.GONE);
            }
        } else {
            viewHolder.getView(R.id.rl_recommand).setVisibility(View.GONE);
        }
        viewHolder.setTag(R.id.im_house, position);
        viewHolder.setTag(R.id.ll_house_detial, position);
    }

    public int getSectionForPosition(int position) {
        return getmObjects().get(position).getDayDiff();
    }

    /**
     * Returns the first index whose dayDiff matches, or -1; setDayCategory compares this with the
     * row's position to decide whether to show the header.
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

    private void setDayCategory(TextView view, int position, int dayDiff) {
        // For dayDiffs [1,1,3], rows 0 and 2 show headers formatted by formatHouseDayDiff, and row
        // 1 hides its header; negative dayDiff and other list types never show one.
        if (listType == HouseListTypeEnumV4.VALID || listType == HouseListTypeEnumV4.SUNPAN || listType == HouseListTypeEnumV4.BROWSER_HISTORY) {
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
        // The tag cast to int is the position set in onBindItemHolder, used to index getmObjects
        // for the house id.
        switch (view.getId()) {
            case R.id.im_house://旧版UI
                if (houseListClick != null)
                    houseListClick.imgeClick(getmObjects().get((int) view.getTag()).getHouseId());
                break;
            case R.id.ll_house_detial://旧版UI
                if (houseListClick != null)
                    houseListClick.detailClick(getmObjects().get((int) view.getTag()).getHouseId());
                break;
            default:
                break;
        }
    }
}
