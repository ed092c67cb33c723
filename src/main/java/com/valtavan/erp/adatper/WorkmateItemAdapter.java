/*
 * Lists colleague search results in a RecyclerView backed directly by the list handed to the
 * constructor. add, addAll and reset change that same list, and each can refresh the whole view.
 * Binding fills the row's text fields from a bean. A click on the row passes that bean to the
 * listener registered through setIItemCliclkListener.
 */
package com.valtavan.erp.adatper;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.louxun.brokerNew.R;
import com.valtavan.erp.model.CommonSearchBean;

import java.util.List;

public class WorkmateItemAdapter extends RecyclerView.Adapter<WorkmateItemViewHolder> {

    /**
     * This is the same list object the caller passed in, so changes made by the caller or by add,
     * addAll and reset appear on both sides.
     */
    private List<CommonSearchBean.PersonDataBean.PersonListBean> personList;


    public WorkmateItemAdapter(List<CommonSearchBean.PersonDataBean.PersonListBean> personsBeans) {
        this.personList = personsBeans;
    }

    public List<CommonSearchBean.PersonDataBean.PersonListBean> getDataList() {
        return personList;
    }

    /**
     * Passing false lets a caller add several items and refresh once afterwards; until some notify
     * runs, the view does not show the new rows.
     */
    public void add(CommonSearchBean.PersonDataBean.PersonListBean bean, boolean needNotify) {
        personList.add(bean);
        if (needNotify) {
            notifyDataSetChanged();
        }
    }

    public void addAll(List<CommonSearchBean.PersonDataBean.PersonListBean> list, boolean needNotify) {
        personList.addAll(list);
        if (needNotify) {
            notifyDataSetChanged();
        }
    }

    /**
     * The list is always cleared; the flag only decides whether the view is refreshed straight
     * away.
     */
    public void reset(boolean needClearAndNotify) {
        personList.clear();
        if (needClearAndNotify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public WorkmateItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_workmate, parent, false);
        WorkmateItemViewHolder vh = new WorkmateItemViewHolder(view);

        return vh;
    }

    @Override
    public void onBindViewHolder(WorkmateItemViewHolder holder, int position) {
        // The click listener is replaced on every bind and captures this final bean, so a recycled
        // holder always reports the item it currently shows.
        final CommonSearchBean.PersonDataBean.PersonListBean bean = personList.get(position);
        holder.llSearchWorkmate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iItemeCliclk != null) {
                    //有回调接口
                    iItemeCliclk.onItemCliclk(bean);
                }
            }
        });
        holder.tvName.setText(bean.name);
        holder.tvArea.setText(bean.areaName);
        holder.tvBranch.setText(bean.orgName);
        holder.tvPhone.setText(bean.phone);
        // The position is wrapped in parentheses, e.g. "经理" shows as "(经理)"; a null position shows
        // as "(null)" through string concatenation.
        holder.tvPosition.setText("(" + bean.position + ")");
    }

    @Override
    public int getItemCount() {
        return personList.size();
    }

    /**
     * Package-private and null until set; while it is null, row clicks do nothing.
     */
    IItemeCliclk iItemeCliclk;

    public void setIItemCliclkListener(IItemeCliclk iItemeCliclk) {
        this.iItemeCliclk = iItemeCliclk;
    }

    public interface IItemeCliclk {
        void onItemCliclk(CommonSearchBean.PersonDataBean.PersonListBean bean);
    }

}
