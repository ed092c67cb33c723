/*
 * Shows one tab of a pager's published-room list, loading pages from a sale or rent URL chosen by
 * the tab's bizType. newIntance stores the tab item and pager position in the arguments, and the
 * search key and search type are stored there later. buildParms reads all of these back on every
 * page request. loadData builds the loading/empty overlay once, resets the list and starts the
 * request. Replies pass through onParseComplete, processData and onLoadDataComplete, or through
 * handleException, and end in a list, an empty view or an error layout. The host must implement
 * IPublishedHouseClick and be a PublishedListActivity.
 */
package com.valtavan.port.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.common.adapter.CustomerListAdapter;
import com.valtavan.common.exception.HttpParseException;
import com.valtavan.common.exception.NetworkUnavailableException;
import com.valtavan.common.exception.ServerDataExcepton;
import com.valtavan.common.network.QFOkHttpXListView;
import com.valtavan.common.util.SystemUtil;
import com.valtavan.common.util.ViewUtils;
import com.valtavan.common.widget.AutoLoading;
import com.valtavan.common.widget.XListView;
import com.valtavan.constant.PortUrls;
import com.valtavan.erp.fragment.LazyFragment;
import com.valtavan.erp.qenum.HouseState;
import com.valtavan.port.activity.PublishReadyListActivity;
import com.valtavan.port.activity.PublishedListActivity;
import com.valtavan.port.adapter.PublishedHouseAdapter;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.model.PortReturnResult;
import com.valtavan.port.model.PortRoomPagerResult;
import com.valtavan.port.util.PortImageLoader;
import com.valtavan.port.util.PortUtil;
import com.valtavan.tinker.util.TinkerManager;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishedHouseFragment extends LazyFragment implements View.OnClickListener {


    /**
     * Key under which loadData registers the custom empty view in box; onLoadDataComplete looks it
     * up by the same key.
     */
    private static final String NEW_EMPTY_TAG = "new_empty";
    /**
     * The host activity, cast in onAttach and handed to every adapter that genListViewAdapter
     * creates.
     */
    PublishedHouseAdapter.IPublishedHouseClick listClick;
    QFOkHttpXListView<PortRoomPagerResult.RoomItem> xListViewHelper;

    /**
     * Null until the first loadData call. The request callbacks that use it run only after
     * loadData has set it.
     */
    private AutoLoading box;

    private XListView xListView;

    /**
     * The position is later compared with the pager position in doSearchKey and
     * doFilterBySearchType, so only the page on screen reloads at once.
     */
    public static Fragment newIntance(int position, ModelWrapper.PublishedTabItem portPublishedItem) {
        Fragment dd = new PublishedHouseFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("PublishedTabItem", portPublishedItem);
        bundle.putInt("position", position);
        dd.setArguments(bundle);
        return dd;
    }

    public PublishedHouseFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface fails here at attach time, with a
            // message naming the context.
            listClick = (PublishedHouseAdapter.IPublishedHouseClick) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + "must implement IPublishedHouseClick");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_house_circle_record_child, null);
        initView(view);

        return view;
    }

    /**
     * The key is stored on every page, but only the matching page reloads now. For example,
     * position 1 with viewPagerPosition 1 reloads, while position 0 only keeps the key for its
     * next request.
     */
    public void doSearchKey(String data, int viewPagerPosition) {
        getArguments().putSerializable("searchKey", data);
        if (getArguments().getInt("position") == viewPagerPosition) {
            loadData();
        }
    }

    /**
     * Same rule as doSearchKey: the type is stored on every page and only the visible page
     * reloads.
     */
    public void doFilterBySearchType(PublishedListActivity.PublishedFilterSearchType data, int viewPagerPosition) {
        getArguments().putSerializable("searchType", data);
        if (getArguments().getInt("position") == viewPagerPosition) {
            loadData();
        }
    }

    private void initView(View view) {
        xListView = (XListView) view.findViewById(R.id.lvResult);
        PortImageLoader.setListViewScrollListener(xListView);
        ModelWrapper.PublishedTabItem tabItem = (ModelWrapper.PublishedTabItem) getArguments().getSerializable("PublishedTabItem");
        String s;
        // A bizType of SALE gives the URL ending "/SALE"; any other value gives "/RENT".
        if (tabItem.bizType == HouseState.SALE) {
            s = BaseActivity.ip + PortUrls.get_roomlist_url_o2o + "/SALE";
        } else {
            s = BaseActivity.ip + PortUrls.get_roomlist_url_o2o + "/RENT";
        }
        xListViewHelper = new QFOkHttpXListView<PortRoomPagerResult.RoomItem>((BaseActivity) getActivity(), s, 0, xListView, 1, 20) {
            @Override
            public Type genParseType() {
                // Replies are parsed as PublishHouseResult; onParseComplete casts them back to
                // that type.
                return new TypeToken<ModelWrapper.PublishHouseResult>() {
                }.getType();
            }

            @Override
            public Map<String, String> getParams() {
                // Delegating here lets each page request pick up the search key and type current
                // at that moment.
                return PublishedHouseFragment.this.buildParms(getPage(), getPageSize());
            }

            @Override
            public CustomerListAdapter genListViewAdapter() {
                ModelWrapper.PublishedTabItem tabItem = (ModelWrapper.PublishedTabItem) PublishedHouseFragment.this.getArguments().getSerializable("PublishedTabItem");
                return new PublishedHouseAdapter(PublishedHouseFragment.this.getActivity().getApplicationContext(), -1, tabItem, listClick);
            }

            @Override
            protected void onParseComplete(PortReturnResult data) {
                // Drops replies that arrive after the fragment left its activity, since the later
                // steps use getActivity and box.
                if (PublishedHouseFragment.this.isDetached() || !PublishedHouseFragment.this.isAdded()) return;
                if (data == null) {
                    handleException(new ServerDataExcepton(context.getString(R.string.server_data_exception)));
                } else {
                    ModelWrapper.PublishHouseResult newData = (ModelWrapper.PublishHouseResult) data;
                    if (newData.isSucceed()) {
                        // the host's tabs show the totals of the answer
                        ((PublishedListActivity) PublishedHouseFragment.this.getActivity()).showCount(tabItem.roomType, newData.statisticMap);
                        // valueMap carries the room list; a null list is turned into a server-data
                        // error in processData.
                        processData(((ModelWrapper.PublishHouseResult) data).valueMap);
                    } else
                        commonHandlerError(data);
                }
            }

            /**
             * 处理实体数据
             *
             * @param list 实体数据
             */
            private void processData(ModelWrapper.PublishHouseList list) {
                if (!PublishedHouseFragment.this.isDetached()) {
                    if (list != null) {
                        onLoadDataComplete(list.roomCommentList);
                    } else {
                        handleException(new ServerDataExcepton(context.getString(R.string.server_data_exception)));
                    }
                }
            }

            @Override
            protected void onLoadDataComplete(List<PortRoomPagerResult.RoomItem> newItems) {
                if (PublishedHouseFragment.this.isDetached()) return;
                super.onLoadDataComplete(newItems);
                // The outcome is decided by the adapter's whole item list, not just this batch. A
                // non-empty list hides the overlays. An empty list shows the custom empty view,
                // with a message built from the tab title, and resets the adapter.
                List<PortRoomPagerResult.RoomItem> retList = getmAdapter().getmObjects();
                if (retList != null && retList.size() > 0) {
                    box.hideAll();
                } else {
                    ModelWrapper.PublishedTabItem portPublishedItem = (ModelWrapper.PublishedTabItem) PublishedHouseFragment.this.getArguments().getSerializable("PublishedTabItem");
                    TextView exceptionTextView = (TextView) box.findCustomViewByTag(NEW_EMPTY_TAG).findViewById(R.id.exception_message);
                    exceptionTextView.setText(String.format("没有在线%s房源", portPublishedItem.title));
                    box.showCustomView(NEW_EMPTY_TAG);
                    xListViewHelper.getmAdapter().reset();
                }
            }

            @Override
            protected void handleException(Exception ex) {
                if (PublishedHouseFragment.this.isDetached() || !PublishedHouseFragment.this.isAdded()) return;
                // No network shows box's no-network state. Parse and server-data errors show their
                // own message, and anything else shows the generic server-error text. Both of
                // those layouts include a button that onClick routes back to loadData.
                if (ex instanceof NetworkUnavailableException) {
                    ViewUtils.setLoadingNoNetwork((BaseActivity) PublishedHouseFragment.this.getActivity(), box);
                } else if (ex instanceof HttpParseException || ex instanceof ServerDataExcepton) {
                    PublishedHouseFragment.this.onEmptyData(ex.getMessage(), R.drawable.im_no_data, true);
                } else {
                    PublishedHouseFragment.this.onEmptyData(PublishedHouseFragment.this.getString(R.string.server_error), R.drawable.im_no_data, true);
                }
                // The adapter is cleared after every error, so a retry starts from an empty list.
                xListViewHelper.getmAdapter().reset();
            }
        };
    }


    private void loadData() {
        // Resetting first makes a new search or retry replace the list instead of appending to it.
        xListViewHelper.getmAdapter().reset();
        if (box == null) {
            box = new AutoLoading(getActivity(), xListView);
            box.setClickListener(this);
            // The empty view's button leads, through onClick, to PublishReadyListActivity.
            View hcFollowView = LayoutInflater.from(TinkerManager.getTinkerApplicationLike().getApplication()).inflate(R.layout.loading_hc_follow_empty, null);
            ((ImageView) hcFollowView.findViewById(R.id.exception_icon)).setImageResource(R.drawable.im_no_data);
            ((TextView) hcFollowView.findViewById(R.id.btnFollow)).setText("发房");
            hcFollowView.findViewById(R.id.btnFollow).setOnClickListener(this);

            box.addCustomView(hcFollowView, NEW_EMPTY_TAG);
        }
        // The loading layout stays up until a reply reaches onLoadDataComplete or handleException.
        box.showLoadingLayout();
        // 调用工具类完成发送网络请求
        xListViewHelper.setListView();
    }

    /**
     * Example: page 2, size 20, search type "X", key "abc" gives statuss=ENABLED, pg=2,
     * pagesize=20, roomType=<tab's roomType name>, searchType=X, gardenName=abc, plus city when
     * the login data has one. Empty type or key strings are left out.
     */
    protected Map<String, String> buildParms(int page, int pageSize) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("statuss", "ENABLED");
        params.put("pg", String.valueOf(page));
        params.put("pagesize", String.valueOf(pageSize));
        ModelWrapper.LoginAllData loginData = PortUtil.getLoginAllData();
        // The city is checked on PortUtil's login data, but the value put in is read from the host
        // activity's loginData.
        if (loginData != null && !TextUtils.isEmpty(loginData.city)) {
            params.put("city", ((BaseActivity) getActivity()).loginData.city);
        }

        ModelWrapper.PublishedTabItem tabItem = (ModelWrapper.PublishedTabItem) getArguments().getSerializable("PublishedTabItem");
        params.put("roomType", tabItem.roomType.name());
        PublishedListActivity.PublishedFilterSearchType searchType = (PublishedListActivity.PublishedFilterSearchType) getArguments().getSerializable("searchType");
        if (searchType != null) {
            if (!TextUtils.isEmpty(searchType.type))
                params.put("searchType", searchType.type);
        }

        String keyWord = (String) getArguments().getSerializable("searchKey");
        if (!TextUtils.isEmpty(keyWord))
            params.put("gardenName", keyWord);
        return params;
    }

    private void onEmptyData(String data, int iconId, boolean needButton) {
        box.setEmptyData(data, iconId, needButton);
        // The listener is registered again so the retry button in the exception layout reaches
        // onClick.
        box.setClickListener(this);

        box.showExceptionLayout();
    }

    @Override
    public void onClick(View v) {
        // exception_button reloads this tab. btnFollow opens PublishReadyListActivity, passing the
        // tab's bizType as publishFrom.
        switch (v.getId()) {
            case R.id.exception_button:
                loadData();
                break;
            case R.id.btnFollow:
                Map<String, Serializable> params = new HashMap<>();
                params.put("publishFrom", ((ModelWrapper.PublishedTabItem) getArguments().getSerializable("PublishedTabItem")).bizType);
                SystemUtil.gotoActivity(getActivity(), PublishReadyListActivity.class, false, params);
                break;
            default:
                break;
        }
    }

    @Override
    public void fetchData() {
        // LazyFragment's hook for loading goes through the same loadData path as a retry.
        loadData();
    }

    @Override
    protected void onVisible() {
        prepareFetchData(true);
    }
}
