/*
 * RecyclerView adapter over customer search results that shows each customer's name and passes a
 * tap on the row to the registered listener. The list given to the constructor is used directly.
 * add, addAll and reset change it in place, and they notify the RecyclerView only when asked to.
 */
package com.valtavan.erp.adatper;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.louxun.brokerNew.R;
import com.valtavan.erp.model.CommonSearchBean;

import java.util.List;

/**
 * 客户搜索结果适配器
 */
public class CustomerItemAdapter extends RecyclerView.Adapter<CustomerItemViewHolder> {
    /**
     * Must not be null, since the count and every mutator call it directly. getDataList returns
     * this same list, not a copy.
     */
    private List<CommonSearchBean.CustomerDataBean.CustomerListBean> personList;
    IItemeCliclk iItemeCliclk;

    public void setIItemCliclkListener (IItemeCliclk iItemCliclk){
        this.iItemeCliclk = iItemCliclk;
    }

    public  CustomerItemAdapter(List<CommonSearchBean.CustomerDataBean.CustomerListBean> personList){
        this.personList = personList;
    }

    public List<CommonSearchBean.CustomerDataBean.CustomerListBean> getDataList() {
        return personList;
    }

    /**
     * Passing refresh as false lets a caller make several changes and notify once at the end.
     */
    public void add(CommonSearchBean.CustomerDataBean.CustomerListBean bean, boolean refresh) {
        personList.add(bean);
        if (refresh) {
            this.notifyDataSetChanged();
        }
    }

    public void addAll(List<CommonSearchBean.CustomerDataBean.CustomerListBean> list, boolean refresh) {
        personList.addAll(list);
        if (refresh) {
            this.notifyDataSetChanged();
        }
    }

    /**
     * Clears the caller's list itself, so anyone holding that list sees it empty too.
     */
    public void reset(boolean refresh) {
        personList.clear();
        if (refresh) {
            this.notifyDataSetChanged();
        }
    }

    @Override
    public CustomerItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_customer, parent, false);
        CustomerItemViewHolder vh = new CustomerItemViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(CustomerItemViewHolder holder, int position) {
        final CommonSearchBean.CustomerDataBean.CustomerListBean bean = personList.get(position);
        // A new listener is made on every bind and captures the bean for this position, so a
        // recycled holder always reports its current item.
        holder.llSearchCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Taps are ignored until a listener has been set.
               if (iItemeCliclk != null){
                   iItemeCliclk.onItemCliclk(bean);
               }
            }
        });
        holder.tvName.setText(bean.name);
    }

    @Override
    public int getItemCount() {
        return personList.size();
    }

    public interface IItemeCliclk{
        void onItemCliclk(CommonSearchBean.CustomerDataBean.CustomerListBean bean);
    }

}
