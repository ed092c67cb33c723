/*
 * Holds search history strings for a RecyclerView and reports a tap on a row through IItemCliclk,
 * passing that row's text. The list given to the constructor is kept without copying, so add,
 * addAll, reset and getDataList all act on the caller's list. Those three mutators refresh the
 * view only when isNotify is true, so a caller that batches changes with false must call
 * notifyDataSetChanged itself afterwards.
 */
package com.valtavan.erp.adatper;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.louxun.brokerNew.R;

import java.util.List;

/**
 * 客户搜索历史列表适配器
 */
public class SearchCustomerHistoryAdapter extends RecyclerView.Adapter<SearchCustomerHistoryViewHolder> {

    private List<String> dataList;

    IItemCliclk iItemCliclk;

    /**
     * May be set at any time; while it is null, taps do nothing.
     */
    public void setIItemCliclk(IItemCliclk iItemCliclk) {
        this.iItemCliclk = iItemCliclk;
    }

    public SearchCustomerHistoryAdapter(final List<String> dataList) {
        this.dataList = dataList;
    }

    public List<String> getDataList() {
        return dataList;
    }

    public void add(String item, boolean isNotify) {
        this.dataList.add(item);
        if (isNotify) {
            this.notifyDataSetChanged();
        }
    }

    public void addAll(List<String> data, boolean isNotify) {
        this.dataList.addAll(data);
        if (isNotify) {
            this.notifyDataSetChanged();
        }
    }

    public void reset(boolean isNotify) {
        this.dataList.clear();
        if (isNotify) {
            this.notifyDataSetChanged();
        }
    }

    @Override
    public SearchCustomerHistoryViewHolder onCreateViewHolder(ViewGroup parent,
                                                              int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_customer_history, parent, false);
        SearchCustomerHistoryViewHolder vh = new SearchCustomerHistoryViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(SearchCustomerHistoryViewHolder holder, int position) {
        final String model = this.dataList.get(position);
        // A new listener is attached on each bind and captures this position's string, while
        // iItemCliclk is read at tap time, so a callback set after binding still receives taps.
        holder.llItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (iItemCliclk != null) {
                    iItemCliclk.onItemCliclk(model);
                }
            }
        });
        holder.tvName.setText(model);
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    public interface IItemCliclk {
        void onItemCliclk(String name);
    }

}
