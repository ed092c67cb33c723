/*
 * Lists the customers the current user invited, fetched page by page from the ERP query endpoint
 * through a QFOkHttpXListView helper and shown by MyInviteAdapter. The chosen filter lives in one
 * field that getParams reads on every request, so changing it and calling loadData is all a
 * refresh needs. loadData must run before any response arrives, because it creates the AutoLoading
 * box that the completion and error callbacks use. The filter choice goes out to
 * CommonListSelectOneValueActivity and comes back through onActivityResult, and tapping an item
 * opens that customer's history page.
 */
package com.valtavan.erp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.activity.ValtavanHistoryReactActivity;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.adapter.CustomerListAdapter;
import com.valtavan.common.exception.NetworkUnavailableException;
import com.valtavan.common.network.QFOkHttpXListView;
import com.valtavan.common.util.SystemUtil;
import com.valtavan.common.util.ViewUtils;
import com.valtavan.common.widget.AutoLoading;
import com.valtavan.common.widget.XListView;
import com.valtavan.constant.ERPUrls;
import com.valtavan.constant.Extras;
import com.valtavan.erp.adatper.MyInviteAdapter;
import com.valtavan.erp.model.InviteBean;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.erp.qenum.MyInviteFilterEnum;
import com.valtavan.port.model.PortReturnResult;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我邀请的客户（我的页面 rl_my_invite）：按 MyInviteFilterEnum 筛选，点客户看其浏览记录（React 页面 History），点电话复制。
 */
public class MyInviteActivity extends TopBaseActivity implements View.OnClickListener, MyInviteAdapter.IMyInviteClick {
    /**
     * Request code that onActivityResult matches to recognise a returning filter picker.
     */
    static final int REQUEST_FILTER = 103;

    /**
     * Current filter. It starts at ALL, is sent as the filter value of each request, and is
     * replaced only by a picker result.
     */
    private MyInviteFilterEnum filter = MyInviteFilterEnum.ALL;
    private TextView tvFilter;
    private XListView xListView;
    /**
     * Loading and empty-state overlay over the list; every loadData call creates a new one.
     */
    private AutoLoading box;
    private QFOkHttpXListView<InviteBean> xListViewHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invite);
        tvFilter = (TextView) findViewById(R.id.tv_filter);
        tvFilter.setText(filter.getDisplayName());
        tvFilter.setOnClickListener(this);
        xListView = (XListView) findViewById(R.id.xListView);
        // Anonymous helper subclass that supplies the parse type, the request parameters, the
        // adapter and the result handling for the paged list.
        xListViewHelper = new QFOkHttpXListView<InviteBean>(this, BaseActivity.ip + ERPUrls.query_uri, 0, xListView, 1, 15) {
            @Override
            public Type genParseType() {
                return new TypeToken<PortReturnResult<List<InviteBean>>>() {
                }.getType();
            }

            @Override
            public Map<String, String> getParams() {
                // Builds the form fields: a fixed code, the PAGE query type, paging values from
                // the helper, and a JSON string in params that carries only the filter, for
                // example {"filter": value of the current enum}.
                Map<String, String> parms = new HashMap<String, String>();
                parms.put("code", "getInviteCustomers");
                parms.put("queryType", CommonQueryType.PAGE.name());
                parms.put("currentPage", String.valueOf(getPage()));
                parms.put("pageSize", String.valueOf(getPageSize()));
                Map<String, String> jsonParms = new HashMap<String, String>();
                jsonParms.put("filter", filter.value);
                parms.put("params", new Gson().toJson(jsonParms));
                return parms;
            }

            @Override
            public CustomerListAdapter<InviteBean> genListViewAdapter() {
                return new MyInviteAdapter(MyInviteActivity.this, MyInviteActivity.this);
            }

            @Override
            protected void onLoadDataComplete(List<InviteBean> newItems) {
                super.onLoadDataComplete(newItems);
                // Checks the adapter's accumulated items rather than newItems, so an empty later
                // page keeps earlier rows visible, and the empty state shows only when nothing has
                // loaded at all.
                List<InviteBean> datas = getmAdapter().getmObjects();
                if (datas != null && datas.size() > 0) {
                    box.hideAll();
                } else {
                    onEmptyData("暂无", false);
                }
            }

            @Override
            protected void handleException(Exception ex) {
                // A missing network gets its own layout. Any other failure shows its message, or
                // the server error string when the message is null, together with a retry button.
                if (ex instanceof NetworkUnavailableException) {
                    ViewUtils.setLoadingNoNetwork(MyInviteActivity.this, box);
                } else {
                    onEmptyData(ex.getMessage() == null ? getString(R.string.server_error) : ex.getMessage(), true);
                }
                // Clears the adapter after a failure so the next load starts from an empty list.
                getmAdapter().reset();
            }
        };
        loadData();
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.my_invite_title);
    }

    private void loadData() {
        // The order matters: the adapter is cleared and the box is created and showing before
        // setListView starts a request whose callbacks use box.
        xListViewHelper.getmAdapter().reset();
        box = new AutoLoading(this, xListView);
        box.setClickListener(this);
        box.showLoadingLayout();
        xListViewHelper.setListView();
    }

    private void onEmptyData(String reason, boolean showRetry) {
        // This listener routes exception_button back to onClick, which treats it as a retry and
        // calls loadData again.
        box.setClickListener(this);
        box.setEmptyData(reason, R.drawable.im_no_customer, showRetry);
        box.showExceptionLayout();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exception_button:
                loadData();
                break;
            case R.id.tv_filter:
                Intent intent = new Intent(this, CommonListSelectOneValueActivity.class);
                intent.putExtra(Extras.STRING_KEY, getString(R.string.my_invite_filter));
                intent.putExtra(Extras.LIST_KEY, MyInviteFilterEnum.getMyInviteListCategory());
                // Passes the title, the option list, and the index of the current filter within
                // that same list, so the picker can mark the present choice.
                intent.putExtra(Extras.INT_KEY, MyInviteFilterEnum.findIndex(MyInviteFilterEnum.getMyInviteListCategory(), filter));
                startActivityForResult(intent, REQUEST_FILTER);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing Intent leaves both the filter and the list unchanged.
        if (requestCode == REQUEST_FILTER && resultCode == RESULT_OK && data != null) {
            // The picker returns the chosen enum under OBJECT_KEY. The label is updated before
            // reloading so the text matches the request that is sent.
            filter = (MyInviteFilterEnum) data.getSerializableExtra(Extras.OBJECT_KEY);
            tvFilter.setText(filter.getDisplayName());
            loadData();
        }
    }

    @Override
    public void itemClick(InviteBean bean) {
        // Opens the history page for the tapped customer and passes the sessionId field inherited
        // from the base activity.
        SystemUtil.gotoValtavanHistoryReactActity(this, ValtavanHistoryReactActivity.class, bean, sessionId);
    }
}
