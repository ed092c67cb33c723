/*
 * Drives the paged list screen of AofActivity: it parses each response as a PortReturnResult
 * wrapping a list of AofModel, builds request parameters through the activity, and fills an
 * AofAdapter. After each load it shows or hides the activity's status box from the adapter's whole
 * item list, and on failure it picks an error message by exception type. The helper and the
 * activity share the status box and the list helper's adapter.
 */
package com.valtavan.erp.activity;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.common.adapter.CustomerListAdapter;
import com.valtavan.common.exception.HttpParseException;
import com.valtavan.common.exception.NetworkUnavailableException;
import com.valtavan.common.exception.ServerDataExcepton;
import com.valtavan.common.network.QFOkHttpXListView;
import com.valtavan.common.util.ViewUtils;
import com.valtavan.common.widget.XListView;
import com.valtavan.erp.adatper.AofAdapter;
import com.valtavan.erp.model.AofModel;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

class AofListHelper extends QFOkHttpXListView<AofModel> {
    final AofActivity activity;

    AofListHelper(AofActivity activity, BaseActivity context, String url, int networkType, XListView listView, int startPage, int minPageSize) {
        super(context, url, networkType, listView, startPage, minPageSize);
        this.activity = activity;
    }

    /**
     * Gson needs the full generic type to deserialize the wrapped list, so a TypeToken subclass
     * supplies it.
     */
    public Type genParseType() {
        return (new AofListTypeToken(this)).getType();
    }

    /**
     * Paging state comes from this helper, while the activity owns how the page number and size
     * become request parameters.
     */
    public Map<String, String> getParams() {
        return activity.buildParms(this.getPage(), this.getPageSize());
    }

    public CustomerListAdapter<AofModel> genListViewAdapter() {
        // Runs inside the super constructor, before activity is assigned; context is already set.
        return new AofAdapter(this.context);
    }

    /**
     * The check reads the adapter's whole list, not newItems, so an empty later page leaves
     * earlier rows visible instead of showing the empty state.
     */
    protected void onLoadDataComplete(List<AofModel> newItems) {
        super.onLoadDataComplete(newItems);
        List<AofModel> datas = this.getmAdapter().getmObjects();
        if(datas != null && datas.size() > 0) {
            this.activity.box.hideAll();
        } else {
            this.activity.onEmptyData("暂无", R.drawable.im_no_customer, false);
        }

    }

    /**
     * Network loss gets the no-network view, parse and server-data failures show the exception's
     * own message, and any other exception falls back to the generic server_error text.
     */
    protected void handleException(Exception ex) {
        if(ex instanceof NetworkUnavailableException) {
            ViewUtils.setLoadingNoNetwork(this.activity.self, this.activity.box);
        } else if(!(ex instanceof HttpParseException) && !(ex instanceof ServerDataExcepton)) {
            this.activity.onEmptyData(this.activity.getString(R.string.server_error), R.drawable.im_no_data, true);
        } else {
            this.activity.onEmptyData(ex.getMessage(), R.drawable.im_no_data, true);
        }

        // Runs after every branch, so the adapter is reset whatever the failure type.
        this.activity.xListViewHelper.getmAdapter().reset();
    }
}
