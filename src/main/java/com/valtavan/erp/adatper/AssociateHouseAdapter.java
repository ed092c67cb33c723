/*
 * Shows a list of housing estates, each row with its name, an optional house count and a selected
 * or unselected icon, and reports row taps to a registered IAddDeleteCliclk listener. The list is
 * held by reference, so add, addAll and reset change the caller's list directly and redraw only
 * when isNotify is true. A tap first passes canModify, which reads the hosting
 * SearchCommonV4Activity's tag lists and pager to cap new selections at MAX_HOUSE_COUNT. The
 * adapter swaps only the icon on a tap and never writes bean.isAdd itself.
 */
package com.valtavan.erp.adatper;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.louxun.brokerNew.R;
import com.valtavan.common.util.ToastHelper;
import com.valtavan.erp.activity.SearchCommonV4Activity;
import com.valtavan.erp.model.CommonSearchBean;

import java.util.List;

public class AssociateHouseAdapter extends RecyclerView.Adapter<AssociateHouseViewHolder> {
    /**
     * Upper bound on tags already present before a further unselected estate may be picked; it
     * also appears in the toast text.
     */
    private static final int MAX_HOUSE_COUNT = 5;
    IAddDeleteCliclk iAddDeleteCliclk;
    /**
     * Defaults to true, so rows show the count line unless a caller turns it off before binding.
     */
    boolean hasHouseNumber = true;
    List<CommonSearchBean.HouseListBean> houseList;
    SearchCommonV4Activity activity;


    /**
     * Only this constructor sets activity, which canModify reads on every row tap.
     */
    public AssociateHouseAdapter(SearchCommonV4Activity activity, List<CommonSearchBean.HouseListBean> houseList) {
        this.activity = activity;
        this.houseList = houseList;
    }

    public AssociateHouseAdapter(List<CommonSearchBean.HouseListBean> houseList) {
        this.houseList = houseList;
    }

    public void setHasHouseNumber(boolean hasHouseNumber) {
        this.hasHouseNumber = hasHouseNumber;
    }

    public void setHouseList(List<CommonSearchBean.HouseListBean> houseList) {
        this.houseList = houseList;
    }

    public void setIAddDeleteCliclkListener(IAddDeleteCliclk iAddDeleteCliclk) {
        this.iAddDeleteCliclk = iAddDeleteCliclk;
    }

    public List<CommonSearchBean.HouseListBean> getDataList() {
        return houseList;
    }

    /**
     * Passing isNotify as false lets a caller make several changes and then redraw once.
     */
    public void add(CommonSearchBean.HouseListBean bean, boolean isNotify) {
        houseList.add(bean);
        if (isNotify) {
            notifyDataSetChanged();
        }
    }

    public void addAll(List<CommonSearchBean.HouseListBean> list, boolean isNotify) {
        houseList.addAll(list);
        if (isNotify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Clears the same list object the caller handed in, not a copy.
     */
    public void reset(boolean isNotify) {
        houseList.clear();
        if (isNotify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public AssociateHouseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_house_list, parent, false);
        AssociateHouseViewHolder vh = new AssociateHouseViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final AssociateHouseViewHolder holder, int position) {
        final CommonSearchBean.HouseListBean bean = houseList.get(position);
        holder.tvTitle.setText(bean.gardenName);
        // GONE rather than INVISIBLE, so the row closes up the space of the hidden count.
        if (hasHouseNumber) {
            holder.tvHouseNumber.setVisibility(View.VISIBLE);
            holder.tvHouseNumber.setText("共" + bean.houseCount + "套");
        } else {
            holder.tvHouseNumber.setVisibility(View.GONE);
        }

        // The icon reflects bean.isAdd at bind time, so a rebind after the listener updates the
        // bean shows the stored state.
        if (bean.isAdd) {
            holder.ivAddDelete.setImageResource(R.drawable.house_property_select);
        } else {
            holder.ivAddDelete.setImageResource(R.drawable.house_property_unselect);
        }

        // The bean and holder are captured per bind, so each tap acts on the row's current item.
        holder.llSearchHouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (canModify(bean)) {
                    // Shows the opposite of the current isAdd state at once, before the listener
                    // is told.
                    if (bean.isAdd) {
                        holder.ivAddDelete.setImageResource(R.drawable.house_property_unselect);
                    } else {
                        holder.ivAddDelete.setImageResource(R.drawable.house_property_select);
                    }
                    if (iAddDeleteCliclk != null) {
                        iAddDeleteCliclk.onAddDeleteCliclk(bean);
                    }
                }
            }
        });
    }



    /**
     * Only a tap that would select a row can be refused; a row with isAdd true can always be
     * toggled. A refusal shows a toast and returns false, so the icon stays and the listener is
     * not called.
     */
    private boolean canModify(CommonSearchBean.HouseListBean bean) {
        // With a pager, the cap applies only when the current page matches the first house tag's
        // type. For example, with 5 tags, page 0 and a first house tag of type "sale", the tap is
        // refused, but the same tags on page 1 are allowed.
        if (activity.associateFragment.mPager != null) {
            if (!bean.isAdd
                    && (activity.getEditTagKeyword().getTagList() != null &&
                    activity.getEditTagKeyword().getTagList().size() >= MAX_HOUSE_COUNT &&
                    ((activity.associateFragment.mPager.getCurrentItem() == 0
                            && TextUtils.equals("sale", activity.getEditTagKeyword()
                            .getHouseTagList().get(0).type))
                            || (activity.associateFragment.mPager.getCurrentItem() == 1
                            && TextUtils.equals("rent", activity.getEditTagKeyword()
                            .getHouseTagList().get(0).type))))) {
                ToastHelper.ToastLg("最多同时查看" + MAX_HOUSE_COUNT + "个小区哦", activity);
                return false;
            }
        } else {
            // Without a pager, the cap is just the tag count: 5 or more existing tags refuse any
            // new selection.
            if (!bean.isAdd && activity.getEditTagKeyword().getTagList() != null
                    && activity.getEditTagKeyword().getTagList().size() >= MAX_HOUSE_COUNT) {
                ToastHelper.ToastLg("最多同时查看" + MAX_HOUSE_COUNT + "个小区哦", activity);
                return false;
            }
        }
        return true;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return houseList != null ? houseList.size() : 0;
    }

    public interface IAddDeleteCliclk {
        void onAddDeleteCliclk(CommonSearchBean.HouseListBean bean);
    }

}
