/*
 * Loads key numbers page by page into a list and drives the empty, error and no-network states of
 * the SelectKey screen it belongs to. The parent class requests each page with the parameters
 * built here and parses the reply as a wrapped list of KeyNumberBean. After each load or failure
 * the loader updates SelectKey's state box and resets SelectKey's list helper adapter. SelectKey
 * must be the context passed in, because the adapter is created through it during construction.
 */
package com.valtavan.erp.activity;

import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.common.adapter.CustomerListAdapter;
import com.valtavan.common.exception.HttpParseException;
import com.valtavan.common.exception.NetworkUnavailableException;
import com.valtavan.common.exception.ServerDataExcepton;
import com.valtavan.common.network.QFOkHttpXListView;
import com.valtavan.common.util.ViewUtils;
import com.valtavan.common.widget.XListView;
import com.valtavan.erp.model.KeyNumberBean;
import com.valtavan.port.model.PortReturnResult;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

class KeyNumberListLoader extends QFOkHttpXListView<KeyNumberBean> {
    final SelectKey selectKey;

    /**
     * startPage and minPageSize go to the parent class, which keeps the current page; selectKey is
     * set only after super returns.
     */
    KeyNumberListLoader(SelectKey selectKey, BaseActivity context, String url, int networkType, XListView listView, int startPage, int minPageSize) {
        super(context, url, networkType, listView, startPage, minPageSize);
        this.selectKey = selectKey;
    }

    @Override
    public Type genParseType() {
        // The anonymous TypeToken keeps the full generic type, so the reply is parsed as a result
        // wrapper holding a list of beans rather than raw maps.
        return new TypeToken<PortReturnResult<List<KeyNumberBean>>>() {
        }.getType();
    }

    @Override
    public Map<String, String> getParams() {
        // SelectKey builds the request map, and the page and page size come from the parent's
        // paging state, so each page request carries its own page number.
        return selectKey.buildParms(getPage(), getPageSize());
    }

    @Override
    public CustomerListAdapter<KeyNumberBean> genListViewAdapter() {
        // The adapter is stored on selectKey so SelectKey works with the same instance this loader
        // fills. This runs inside the super constructor, before the field selectKey is set; the
        // context handed in is that SelectKey.
        SelectKey selectKey = (SelectKey) context;
        selectKey.adapter = selectKey.new SingAdapter(selectKey, -1);
        return selectKey.adapter;
    }

    @Override
    protected void onLoadDataComplete(List<KeyNumberBean> newItems) {
        super.onLoadDataComplete(newItems);
        // The adapter's whole list is checked, not newItems, so an empty later page still hides
        // the state box when earlier pages gave rows.
        List<KeyNumberBean> datas = getmAdapter().getmObjects();
        if (datas != null && datas.size() > 0) {
            selectKey.box.hideAll();
        } else {
            selectKey.onEmptyData("暂无", R.drawable.im_no_customer, false);
            // The helper adapter is reset after the empty state is shown, so the screen starts
            // over from the state shown on the next load.
            selectKey.xListViewHelper.getmAdapter().reset();
        }
    }

    @Override
    protected void handleException(Exception ex) {
        if (ex instanceof NetworkUnavailableException) {
            ViewUtils.setLoadingNoNetwork(selectKey.self, selectKey.box);//显示没有网络状态
        } else if (ex instanceof HttpParseException || ex instanceof ServerDataExcepton) {
            selectKey.onEmptyData(ex.getMessage(), R.drawable.im_no_data, true);
        } else {
            selectKey.onEmptyData(selectKey.getString(R.string.server_error), R.drawable.im_no_data, true);
        }
        // Every error path ends in the same reset, whichever message was shown above.
        selectKey.xListViewHelper.getmAdapter().reset();
    }
}
