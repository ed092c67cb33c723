/*
 * Shows customer search results, each row with the name, the intention type and the latest
 * follow-up. Taps on a row go to the listener set through setIItemCliclkListener. The list from
 * the constructor or setter is used directly and mutated by add, addAll and reset. Each of these
 * redraws the whole list only when isNotify is true, so callers can batch several changes.
 */
package com.valtavan.erp.adatper;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.louxun.brokerNew.R;
import com.valtavan.erp.model.CommonSearchBean;

import java.util.List;

public class AssociateCustomerAdapter extends RecyclerView.Adapter<AssociateCustomerViewHolder> {
    List<CommonSearchBean.CustomerDataBean.CustomerListBean> customerList;
    IItemeCliclk iItemeCliclk;

    public void setCustomerList(List<CommonSearchBean.CustomerDataBean.CustomerListBean> customerList) {
        this.customerList = customerList;
    }

    public void setIItemCliclkListener(IItemeCliclk iItemeCliclk) {
        this.iItemeCliclk = iItemeCliclk;
    }

    public AssociateCustomerAdapter(List<CommonSearchBean.CustomerDataBean.CustomerListBean> dataList) {
        this.customerList = dataList;
    }

    public List<CommonSearchBean.CustomerDataBean.CustomerListBean> getDataList() {
        return customerList;
    }

    /**
     * add, addAll and reset call into customerList directly and need it non-null, whereas
     * getItemCount returns 0 for a null list.
     */
    public void add(CommonSearchBean.CustomerDataBean.CustomerListBean bean, boolean isNotify) {
        customerList.add(bean);
        if (isNotify) {
            notifyDataSetChanged();
        }
    }

    public void addAll(List<CommonSearchBean.CustomerDataBean.CustomerListBean> list, boolean isNotify) {
        customerList.addAll(list);
        if (isNotify) {
            notifyDataSetChanged();
        }
    }

    public void reset(boolean isNotify) {
        customerList.clear();
        if (isNotify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public AssociateCustomerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_associate_customer, parent, false);
        AssociateCustomerViewHolder vh = new AssociateCustomerViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(AssociateCustomerViewHolder holder, int position) {
        CommonSearchBean.CustomerDataBean.CustomerListBean bean = customerList.get(position);
        // A fresh listener is set on every bind, and it reads iItemeCliclk at tap time. A listener
        // registered after binding therefore still gets taps, and with none set taps are ignored.
        holder.llCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iItemeCliclk != null) {
                    iItemeCliclk.onItemCliclk(bean);
                }
            }
        });
        holder.tvName.setText(bean.name);
        holder.tvIntent.setText(bean.intentionType);
        // Without a last follow-up, the row says the customer has not been followed up yet and
        // hides the date. The date is made visible again when a recycled row binds a customer that
        // has one.
        if (TextUtils.isEmpty(bean.lastFollow)) {
            holder.tvIntentDes.setText("你还没跟进过该客户");
            holder.tvDate.setVisibility(View.GONE);
        } else {
            holder.tvIntentDes.setText(bean.lastFollow);
            holder.tvDate.setVisibility(View.VISIBLE);
            holder.tvDate.setText(bean.lastFollowDate);
        }
    }

    @Override
    public int getItemCount() {
        return customerList != null ? customerList.size() : 0;
    }

    /**
     * Callback that receives the customer bean of the tapped row.
     */
    public interface IItemeCliclk {
        void onItemCliclk(CommonSearchBean.CustomerDataBean.CustomerListBean bean);
    }
}
