/*
 * Shows a paged customer list from the ERP query endpoint, plus a banner for pending cooperation
 * notices. Before each request the list helper calls buildParms, which packs the three filter
 * enums into a JSON string. loadData clears the adapter, creates a fresh AutoLoading overlay and
 * starts the fetch; the helper's callbacks then hide the overlay or switch it to an empty or error
 * layout. Filter choices go to CustomerFilterActivity and come back in onActivityResult, which
 * updates the filter icon and reloads. EventBus registration lasts from onCreateView to
 * onDestroyView, so refresh and cooperation events arrive only while the view exists.
 */
package com.valtavan.erp.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.callback.IDisplay;
import com.valtavan.common.adapter.CustomerListAdapter;
import com.valtavan.common.exception.HttpParseException;
import com.valtavan.common.exception.NetworkUnavailableException;
import com.valtavan.common.exception.ServerDataExcepton;
import com.valtavan.common.network.QFBaseOkhttpRequest;
import com.valtavan.common.network.QFOkHttpXListView;
import com.valtavan.common.util.DisplayUtil;
import com.valtavan.common.util.UmengAnalysisUtil;
import com.valtavan.common.util.ViewUtils;
import com.valtavan.common.widget.AutoLoading;
import com.valtavan.common.widget.XListView;
import com.valtavan.constant.ERPUrls;
import com.valtavan.constant.Extras;
import com.valtavan.erp.adatper.QFCustomerAdapter;
import com.valtavan.erp.fragment.BaseFragment;
import com.valtavan.erp.model.CustomerBean;
import com.valtavan.erp.model.NotificationBean;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.erp.qenum.MobileMessageTypeEnum;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.model.PortReturnResult;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventMessage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener for the filter and entry bars, the cooperation button and the
 * overlay's retry button, and as the list's item listener.
 */
public class ErpCustomersFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Owns paging and the adapter; its anonymous subclass in initView supplies the parse type,
     * params, adapter and result handling.
     */
    QFOkHttpXListView<CustomerBean> xListViewHelper;
    /**
     * Current filter selection, set to UNLIMIT in initData and replaced from the filter screen's
     * result; UNLIMIT or null adds no key to the request.
     */
    CustomerTypeEnum typeEnum;
    CustomerIntentEnum intentEnum;
    CustomerLabelEnum labelEnum;
    LinearLayout llEntry;
    LinearLayout llFilter;
    TextView tvFilter;
    ImageView ivFilter;
    LinearLayout llBottom;
    private View rootView;
    private XListView xListView;
    private Rect rect = new Rect();
    /**
     * Request codes that onActivityResult uses to tell a filter result from a detail result.
     */
    private int rc_filter = 100;
    /**
     * Loading, empty and error overlay over the list; it is recreated on every loadData and set to
     * null while the filter screen is open.
     */
    private AutoLoading box;
    private int rc_customerdetail = 101;
    /**
     * Position of the last tapped row as the list reports it, reused when the detail screen
     * returns.
     */
    private int mCurrentPosition;

    public ErpCustomersFragment() {
    }



    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so the two handlers below touch views only
        // while those views exist.
        EventBus.getDefault().register(this);
        return initView(inflater, container);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads the list with the current filters whenever a customer refresh is posted.
     */
    public void onEventMainThread(EventMessage.CustomerRefreshEvent event) {
        loadData();
    }

    /**
     * Re-queries only the cooperation banner and leaves the list as it is.
     */
    public void onEventMainThread(EventMessage.ProcessCooperate event) {
        loadCooperation();
    }

    /**
     * Inflates the layout, wires listeners, builds the paging helper and starts both network
     * loads; the helper has to exist before loadData, and initData runs first so the filters hold
     * UNLIMIT when the first request is built.
     */
    private View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.activity_qf_customer_list, container, false);
        rootView = view.findViewById(R.id.rootView);
        tvFilter = (TextView) view.findViewById(R.id.tv_filter);
        ivFilter = (ImageView) view.findViewById(R.id.iv_filter);
        xListView = (XListView) view.findViewById(R.id.lvResult);
        xListView.setOnItemClickListener(this);
        llBottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        llFilter = (LinearLayout) view.findViewById(R.id.ll_filter);
        llEntry = (LinearLayout) view.findViewById(R.id.ll_entry);
        llEntry.setOnClickListener(this);
        llFilter.setOnClickListener(this);

        // Each request takes its params from buildParms, using the helper's current page and page
        // size.
        xListViewHelper = new QFOkHttpXListView<CustomerBean>(mActivity, BaseActivity.ip + ERPUrls.query_uri, 0, xListView, 1,
                10) {
            @Override
            public Type genParseType() {
                // Gson type token for the response envelope whose data wraps a customer list.
                return new TypeToken<PortReturnResult<ModelWrapper.CustomerList>>() {
                }.getType();
            }

            @Override
            public Map<String, String> getParams() {
                return buildParms(getPage(), getPageSize());
            }

            @Override
            public CustomerListAdapter<CustomerBean> genListViewAdapter() {
                return new QFCustomerAdapter(mActivity.getApplicationContext(), -1);
            }

            @Override
            protected void onLoadDataComplete(List<CustomerBean> respObjs) {
                // The emptiness test below reads the adapter's rows after super has run, not
                // respObjs.
                super.onLoadDataComplete(respObjs);
                UmengAnalysisUtil.onEvent(mActivity, "CustomerList");
                // 数据为空的处理
                List<CustomerBean> retList = getmAdapter().getmObjects();
                // With rows, the loading overlay is removed; with none, the no-customers layout
                // appears without a retry button and the adapter is cleared.
                if (retList != null && retList.size() > 0) {
                    box.hideAll();
                } else {
                    onEmptyData(mActivity.getString(R.string.house_empty_customer_promt), R.drawable.im_no_data, false);
                    xListViewHelper.getmAdapter().reset();
                }
            }

            @Override
            protected void handleException(Exception ex) {
                // No network gets the dedicated no-network layout, and parse or server-data errors
                // show the exception's own message with a retry button. Anything else shows a
                // generic server error, but only while the fragment is attached, because getString
                // needs a context. The adapter is cleared in every case.
                if (ex instanceof NetworkUnavailableException) {
                    ViewUtils.setLoadingNoNetwork(mActivity, box);
                } else if (ex instanceof HttpParseException || ex instanceof ServerDataExcepton) {
                    onEmptyData(ex.getMessage(), R.drawable.im_no_data, true);
                } else {
                    if (isAdded())
                        onEmptyData(getString(R.string.server_error), R.drawable.im_no_data, true);
                }
                xListViewHelper.getmAdapter().reset();
            }
        };
        initData(view);
        loadData();
        loadCooperation();
        return view;
    }

    /**
     * Resets all three filters to UNLIMIT. For store managers it also hides the add-customer entry
     * and its two separators and narrows the bottom bar to 93dp, leaving only the filter control.
     */
    private void initData(View view) {
        typeEnum = CustomerTypeEnum.UNLIMIT;
        intentEnum = CustomerIntentEnum.UNLIMIT;
        labelEnum = CustomerLabelEnum.UNLIMIT;

        if (((BaseActivity) mActivity).loginData.isSTOREMANAGER()) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llBottom.getLayoutParams();
            layoutParams.width = DisplayUtil.dip2px(mActivity, 93);
            llBottom.setLayoutParams(layoutParams);
            llEntry.setVisibility(View.GONE);
            view.findViewById(R.id.view_separate1).setVisibility(View.GONE);
            view.findViewById(R.id.view_separate2).setVisibility(View.GONE);
        }
    }

    /**
     * The click listener is set again so taps on the overlay reach onClick, where exception_button
     * triggers loadData.
     */
    private void onEmptyData(String reason, int imgResId, boolean showRetry) {
        box.setEmptyData(reason, imgResId, showRetry);
        box.setClickListener(this);
        box.showExceptionLayout();
    }


    /**
     * 生成列表请求数据方法，由网络请求框架在请求前调用
     */
    protected Map<String, String> buildParms(int currentPage, int pageSize) {
        // Fixed paging keys sit at the top level, and the filters are nested as a JSON string
        // under params. Example: type PRIVATE, intent BUY and label UNLIMIT give
        // {"cooperationTransType":"PRIVATE","intentionType":"BUY"}; the key order follows HashMap
        // iteration.
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", "customerList");
        params.put("queryType", CommonQueryType.PAGE.name());
        params.put("currentPage", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(pageSize));


        Map<String, Object> jsonParms = new HashMap<>();
        // The enums do not override toString, so String.valueOf below yields the same constant
        // name as name(); with all three unset, params is {}.
        if (typeEnum != null && typeEnum != CustomerTypeEnum.UNLIMIT)
            jsonParms.put("cooperationTransType", typeEnum.name());
        if (intentEnum != null && intentEnum != CustomerIntentEnum.UNLIMIT)
            jsonParms.put("intentionType", String.valueOf(intentEnum));
        if (labelEnum != null && labelEnum != CustomerLabelEnum.UNLIMIT)
            jsonParms.put("privateLabels", String.valueOf(labelEnum));
        params.put("params", new Gson().toJson(jsonParms));

        return params;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Saved so onActivityResult can find this row again after the detail screen closes.
        mCurrentPosition = position;
        Intent intent = new Intent(mActivity, CustomerDetail.class);
        // The list position is one ahead of the adapter index, so tapping position 1 opens item 0.
        CustomerBean bean = xListViewHelper.getmAdapter().getmObjects().get(mCurrentPosition - 1);
        intent.putExtra(Extras.STRING_KEY, bean.getId());
        // Started for a result so that a returned isNewLeadRead flag can clear the row's new-lead
        // marker.
        startActivityForResult(intent, rc_customerdetail);
    }

    @Override
    public void onClick(View v) {
        // btn_view gets this listener only after loadCooperation finds pending notices;
        // exception_button belongs to the overlay.
        switch (v.getId()) {
            case R.id.btn_view:
                goToCooperation();
                break;
            case R.id.ll_filter:
                gotoFilter();
                break;
            case R.id.ll_entry:
                goToAddCustomer();
                break;
            case R.id.exception_button:
                loadData();
                break;
        }
    }

    private void gotoFilter() {
        //跳转到筛选后界面需要把listview的隐藏掉,否则会一直在面出现,并且需要释放对象,等回来时重新初始化
        if (box != null) {
            box.hideAll();
            box = null;
        }

        // The current selections travel as serializable extras under type, intent and label, the
        // same keys onActivityResult reads back.
        Intent intent = new Intent(mActivity, CustomerFilterActivity.class);
        intent.putExtra("type", typeEnum);
        intent.putExtra("intent", intentEnum);
        intent.putExtra("label", labelEnum);
        startActivityForResult(intent, rc_filter);

    }

    private void goToAddCustomer() {
        Intent intent = new Intent(mActivity, CustomerEntryV4Activity.class);
        startActivity(intent);

    }

    /**
     * Opens the notification list limited to customer cooperation messages.
     */
    private void goToCooperation() {
        Intent intent = new Intent(mActivity, SystemNotificationActivity.class);
        intent.putExtra("messageType", MobileMessageTypeEnum.CUSTOMER_COOPERATION.name());
        startActivity(intent);
    }

    /**
     * Asks the query endpoint for up to 10 manager approval items of type TransCooperation, then
     * shows or hides the new-cooperation banner based on whether any came back.
     */
    private void loadCooperation() {
        QFBaseOkhttpRequest<ArrayList<NotificationBean>> request = new QFBaseOkhttpRequest<ArrayList<NotificationBean>>(mActivity, BaseActivity.ip + ERPUrls.query_uri, 0) {
            @Override
            public Type genParseType() {
                return new TypeToken<PortReturnResult<ArrayList<NotificationBean>>>() {
                }.getType();
            }

            @Override
            protected void onNormalResult(PortReturnResult<ArrayList<NotificationBean>> result) {
                // The view button's listener is attached only when the banner is shown; a null or
                // empty list hides the banner.
                if (result.getData() != null && result.getData().size() > 0) {
                    rootView.findViewById(R.id.ll_new_cooperation).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.btn_view).setOnClickListener(ErpCustomersFragment.this);
                } else {
                    rootView.findViewById(R.id.ll_new_cooperation).setVisibility(View.GONE);
                }
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("code", "queryManagerApproverInfos");
                params.put("queryType", CommonQueryType.LIST.name());
                params.put("pageSize", String.valueOf(10));
                Map<String, Object> jsonParms = new HashMap<>();
                jsonParms.put("type", "TransCooperation");
                params.put("params", new Gson().toJson(jsonParms));
                return params;
            }
        };
        request.execute();
    }

    /**
     * Clears the shown rows and puts a new overlay in its loading state before the helper fetches
     * with the current filters.
     */
    private void loadData() {
        xListViewHelper.getmAdapter().reset();
        box = new AutoLoading(mActivity, xListView);
        box.setClickListener(this);
        box.showLoadingLayout();
        xListViewHelper.setListView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // gotoFilter dropped the overlay, so it is rebuilt for any filter result, even a cancelled
        // one, because the helper's callbacks dereference box.
        if (requestCode == rc_filter && box == null) {
            box = new AutoLoading(mActivity, xListView);
            box.setClickListener(this);
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == rc_filter) {
                if (data != null) {
                    // An extra that is missing leaves its field null, which buildParms treats like
                    // UNLIMIT.
                    typeEnum = (CustomerTypeEnum) data.getSerializableExtra("type");
                    intentEnum = (CustomerIntentEnum) data.getSerializableExtra("intent");
                    labelEnum = (CustomerLabelEnum) data.getSerializableExtra("label");
                    onFilterUIChanaged();
                    loadData();
                }
            } else if (requestCode == rc_customerdetail) {

                // The detail screen reports whether the customer's new lead was viewed; the
                // default is false.
                boolean isNewLeadRead = data.getBooleanExtra("isNewLeadRead", false);

                if (isNewLeadRead) {

                    // Looks the tapped customer up again by the saved position, then clears
                    // hasNewLead on every row with the same id, so duplicates of that customer are
                    // covered too.
                    CustomerBean customerBean = xListViewHelper.getmAdapter().getItem(mCurrentPosition - 1);
                    List<CustomerBean> customerList = xListViewHelper.getmAdapter().getmObjects();

                    for (int i = 0; i < customerList.size(); i++) {

                        CustomerBean bean = customerList.get(i);
                        if (TextUtils.equals(customerBean.getId(), bean.getId())) {
                            bean.hasNewLead = false;
                            customerList.set(i, bean);
                        }
                    }

                    // Writes the list back and redraws only the visible row rather than refreshing
                    // the whole adapter.
                    xListViewHelper.getmAdapter().setmObjects(customerList);
                    updateSingleRow(xListView, customerBean.getId());
                }
            }
        }
    }

    /**
     * Scans the visible positions and, for the matching row, calls the adapter's getView with the
     * existing child view so the row rebinds in place. Example: with first visible 3 and last 8, a
     * match at 5 reuses child 2.
     */
    private void updateSingleRow(ListView listView, String id) {
        if (listView != null) {
            int start = listView.getFirstVisiblePosition();
            int end = listView.getLastVisiblePosition();
            for (int i = start; i <= end; i++) {
                if (id == xListViewHelper.getmAdapter().getItem(i).getId()) {
                    View view = listView.getChildAt(i - start);
                    listView.getAdapter().getView(i, view, listView);
                    break;
                }
            }

        }

    }

    /**
     * The filter control shows as active unless all three selections are UNLIMIT.
     */
    private void onFilterUIChanaged() {
        if (CustomerTypeEnum.UNLIMIT == typeEnum && CustomerIntentEnum.UNLIMIT == intentEnum && CustomerLabelEnum.UNLIMIT == labelEnum) {
            onFilterSet(false);
        } else {
            onFilterSet(true);
        }
    }

    /**
     * Active uses laser_color text with the checked icon; inactive uses white text with the normal
     * icon.
     */
    private void onFilterSet(boolean filter) {
        if (filter) {
            tvFilter.setTextColor(getResources().getColor(R.color.laser_color));
            ivFilter.setImageResource(R.drawable.ic_filter_checked);
        } else {
            tvFilter.setTextColor(getResources().getColor(R.color.white));
            ivFilter.setImageResource(R.drawable.ic_filter_normal);
        }
    }

    /**
     * Constant names are what the request sends as cooperationTransType, while desc is the display
     * text returned by getDisplayName.
     */
    enum CustomerTypeEnum implements IDisplay {
        UNLIMIT("不限"),
        PRIVATE("私客"),
        OTHER("客户合作");

        public String desc;

        CustomerTypeEnum(String desc) {
            this.desc = desc;
        }

        @Override
        public String getDisplayName() {
            return desc;
        }
    }

    /**
     * Sent as intentionType when not UNLIMIT, and passed to and from the filter screen as a
     * serializable extra.
     */
    public enum CustomerIntentEnum implements IDisplay {
        UNLIMIT("不限"),
        BUY("买房"),
        RENT("租房");

        public String desc;

        CustomerIntentEnum(String desc) {
            this.desc = desc;
        }

        @Override
        public String getDisplayName() {
            return desc;
        }
    }

    public enum CustomerCategoryEnum implements IDisplay {
        UNLIMIT("不限"),
        MAIN_ATTACK("主攻"),
        ATTENTION("关注"),
        TRAIN("培养");

        public String desc;

        CustomerCategoryEnum(String desc) {
            this.desc = desc;
        }

        @Override
        public String getDisplayName() {
            return desc;
        }
    }

    /**
     * Sent as privateLabels when not UNLIMIT, and passed to and from the filter screen as a
     * serializable extra.
     */
    public enum CustomerLabelEnum implements IDisplay {
        UNLIMIT("不限"),
        HAS_RESERVE("有预约带看"),
        HAS_LEAD("有已完成带看"),
        HAS_EVALUATION("有客户带看评价"),
        NO_EVALUATION("无客户带看评价");

        public String desc;

        CustomerLabelEnum(String desc) {
            this.desc = desc;
        }

        @Override
        public String getDisplayName() {
            return desc;
        }
    }

}
