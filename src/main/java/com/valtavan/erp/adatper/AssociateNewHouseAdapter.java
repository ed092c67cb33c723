/*
 * Lists new-house entries as one line each, showing the estate name followed by the city in
 * parentheses, and passes the tapped entry to an IItemeCliclk listener. The list is kept by
 * reference, and add, addAll and reset change it in place, redrawing only when asked.
 */
package com.valtavan.erp.adatper;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.louxun.brokerNew.R;
import com.valtavan.erp.model.CommonSearchBean;

import java.util.List;

public class AssociateNewHouseAdapter extends RecyclerView.Adapter<AssociateNewHouseViewHolder> {

    private List<CommonSearchBean.NewHouseDataBean.NewHouseListBean> newHouseList;
    /**
     * Read when a tap happens, not when the row is bound, so a listener set after binding still
     * receives taps.
     */
    IItemeCliclk iItemeCliclk;

    public void setNewHouseList(List<CommonSearchBean.NewHouseDataBean.NewHouseListBean> newHouseList) {
        this.newHouseList = newHouseList;
    }

    public void setIItemCliclkListener(IItemeCliclk iItemeCliclk) {
        this.iItemeCliclk = iItemeCliclk;
    }

    public AssociateNewHouseAdapter(List<CommonSearchBean.NewHouseDataBean.NewHouseListBean> newHouseList) {
        this.newHouseList = newHouseList;
    }

    public List<CommonSearchBean.NewHouseDataBean.NewHouseListBean> getDataList() {
        return newHouseList;
    }

    /**
     * isNotify set to false defers the redraw so several changes can share one
     * notifyDataSetChanged.
     */
    public void add(CommonSearchBean.NewHouseDataBean.NewHouseListBean bean, boolean isNotify) {
        newHouseList.add(bean);
        if (isNotify) {
            notifyDataSetChanged();
        }
    }

    public void addAll(List<CommonSearchBean.NewHouseDataBean.NewHouseListBean> list, boolean isNotify) {
        newHouseList.addAll(list);
        if (isNotify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the caller's own list object.
     */
    public void reset(boolean isNotify) {
        newHouseList.clear();
        if (isNotify) {
            notifyDataSetChanged();
        }
    }


    @Override
    public AssociateNewHouseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_associate_new_house, parent, false);
        AssociateNewHouseViewHolder vh = new AssociateNewHouseViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(AssociateNewHouseViewHolder holder, int position) {
        final CommonSearchBean.NewHouseDataBean.NewHouseListBean bean = newHouseList.get(position);
        // The bean is captured for each bind, so a recycled row reports the item it currently
        // shows.
        holder.llAssociateNewHouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iItemeCliclk != null) {
                    iItemeCliclk.onItemCliclk(bean);
                }
            }
        });
        // Two spaces separate name and city; a name "A" with city "B" shows as "A  (B)".
        holder.tvName.setText(bean.gardenName + "  (" + bean.city +")" );
    }



    @Override
    public int getItemCount() {
        // A null list is treated as zero rows.
        return newHouseList != null ? newHouseList.size() : 0;
    }


    public interface IItemeCliclk {
        void onItemCliclk(CommonSearchBean.NewHouseDataBean.NewHouseListBean houseBean);
    }
}
