/*
 * Feeds a paged, pull-to-load branch list for ChooseBranchsActivity. The XListViewHelper base
 * calls getUrl, getMethod, getParam and getDefineType to build a POST request and parse the reply
 * into BranchsListResult. It then calls getItemView for each NormalItem row. Request parameters
 * read companyId and keyWord from the activity at request time. Tapping a row stores the item in
 * the activity and closes it with a result.
 */
package com.valtavan.port.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.constant.PortUrls;
import com.valtavan.port.helper.XListViewHelper;
import com.valtavan.port.model.BranchsListResult;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 获取分行列表
 */
 class BranchsListHelper extends XListViewHelper<BranchsListResult.BranchsBean.NormalItem> {

     /**
      * Shared owner activity: the source of query fields, inflater context, the ViewHolder type
      * and the list footer.
      */
     final ChooseBranchsActivity activity;

    BranchsListHelper(ChooseBranchsActivity baseActivity, Context context, RequestQueue mQueue, int startPage) {
        super(context, mQueue, startPage);
        activity = baseActivity;
    }

    @Override
    public String getUrl() {
        return BaseActivity.portIp + PortUrls.query_branchs_url;
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    public Map<String, String> getParam() {
        Map<String, String> param = new HashMap<String, String>();
        // The current page comes from the base helper and starts at the startPage passed to the
        // constructor.
        param.put("pageIndex", String.valueOf(getPage()));
        // Every page requests 15 rows.
        param.put("pageSize", "15");
        param.put("companyId", activity.companyId);
        // An empty or null keyword is left out entirely, so the query is not filtered by keyword.
        if(!TextUtils.isEmpty(activity.keyWord))
            param.put("keyword", activity.keyWord);
        return param;
    }

    @Override
    public Type getDefineType() {
        return new TypeToken<BranchsListResult>() {
        }.getType();
    }

    @Override
    public void finishParse() {
    }

    /**
     * Returning false keeps the base helper from showing its empty-list view when no branches come
     * back.
     */
    @Override
    public boolean isShowEmptyView() {
        return false;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ChooseBranchsActivity.ViewHolder holder = null;
        final BranchsListResult.BranchsBean.NormalItem item = getItem(position);
        if (convertView == null) {
            // ViewHolder is an inner class of the activity, so it needs an activity instance to be
            // created.
            holder = activity.new ViewHolder();
            convertView = LayoutInflater.from(activity.self).inflate(R.layout.common_item_choose,
                    parent, false);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tvItemName);
            convertView.setTag(holder);
        } else {
            holder = (ChooseBranchsActivity.ViewHolder) convertView.getTag();
        }
        // The listener is rebound on every call because a recycled view may still hold a listener
        // for an earlier item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice must be stored before finishWithResult, which reads chooseItem when
                // closing.
                activity.chooseItem = item;
                activity.finishWithResult();
            }
        });
        holder.tv_title.setText(item.name);
        return convertView;
    }

    @Override
    public boolean isShowOtherItem() {
        return true;
    }

    @Override
    public void showOtherItem() {
        // Delegates to the activity list's footer view so the base helper can toggle the footer's
        // extra item.
        activity.listView1.getmFooterView().showOtherItem();
    }

    @Override
    public void hideOtherItem() {
        activity.listView1.getmFooterView().hideOtherItem();
    }

}
