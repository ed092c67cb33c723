/*
 * Binds a ListView to a shared item list, fetches JSON with Volley (or parses a fixed string in
 * debug mode), and keeps a loading/empty placeholder in step with the result. The constructor
 * builds the adapter, whose getCount reads the same items list. setListView then sets up the
 * divider and placeholder, clears items and attaches the adapter. geneItems issues the request,
 * and parseData picks a Gson result type by the name of getDefineType. On success it calls
 * finishParse and then finishLoadDataInUiThread with the list; otherwise handleData shows the
 * server's prompt. setListView must run before the first load when isShowEmptyView is true,
 * because the finishing step uses the views it looks up.
 */
package com.valtavan.port.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.louxun.brokerNew.R;
import com.valtavan.common.util.MyLogger;
import com.valtavan.erp.model.ReturnResult;
import com.valtavan.port.model.AreaResult;
import com.valtavan.port.model.BranchsListResult;
import com.valtavan.port.model.CompanyListResult;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.model.PortRoomPagerResult;
import com.valtavan.port.util.PortUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * step1
 * 继承这个类的话，必须覆盖以下方法：
 * finishParse()  --会在解析完成时调用（可以做一些累的初始化功能），
 * getDefineType()  --包含此方法的主要目的是为了在dao层返回从服务器解析过来的对象时，不用在实例化出来时调用**instanceof
 * getItemView(int position, View convertView, ViewGroup parent)
 * getUrl();
 * getMethod();
 * getParam()  --在初始化时使用http方式请求的数据参数
 * <p/>
 * step2
 * new 一个子类，[用新建出来的这个子类的对象的geneItems()调用 ]
 * 在你指定的ListView上setListView , 具体细节由这个类自行完成
 * 最后，如果重新获取数据源数据，并且重新显示到列表的话【有可能直接使用mAdapter的notifyDataSetChanged()就能完成】，
 * 需要再次调用该类的geneItems()方法,来重新获取对象.
 */

public abstract class ListViewHelperBase<ListViewItemDataType, ListViewType extends ListView, AdapterType extends BaseAdapter> {
    private MyLogger mylogger = MyLogger.getLogger();
    protected int loadMark = 0;
    /**
     * The adapter's getCount and the public getItem read this list directly, so changes show after
     * notifyDataSetChanged. It is cleared in setListView, and in parseData when pullRefresh is
     * set.
     */
    protected ArrayList<ListViewItemDataType> items = new ArrayList<ListViewItemDataType>();
    //[注意]mAdapter的 items是一个共用对象，如更改这里items的内容，在mAdapter通知更新后，列表内容也会做更改，并与items内容相同(地址相同)
    protected AdapterType mAdapter;
    protected ListViewType listView;
    /**
     * When true, parseData empties items before handling each response, so a refresh replaces rows
     * instead of appending.
     */
    protected boolean pullRefresh = false;
    protected Context context;
    /**
     * These placeholder views are looked up in setListView and stay null until it runs with
     * isShowEmptyView true.
     */
    ImageView imageView1;
    TextView tipText;
    TextView tipText2;
    View errorView;
    /**
     * Written into tipText by finishLoadDataInUiThread when a load ends with no rows.
     */
    private String noDataTip = "暂无";
    protected Handler mHandler;
    protected boolean isShowLoadingDialog = false;
    /**
     * Holds the last parsed response and is set before its code is checked, so it is filled for
     * failed results too.
     */
    public ReturnResult handledResult;

    public ReturnResult getResult() {
        return handledResult;
    }

    public void setHandledResult(ReturnResult handledResult) {
        this.handledResult = handledResult;
    }

    /**
     * Requests go through this queue, and only the two-argument constructor assigns it.
     */
    protected RequestQueue mQueue;
    /**
     * Read once at construction. Its sessionId is added to the parameters of every request built
     * here.
     */
    private ModelWrapper.LoginAllData loginData;

    public ListViewHelperBase(final Context context) {
        this.context = context;
        mHandler = new Handler();
        // getListViewAdapter is an overridable call that runs before subclass field initializers,
        // so an override must not depend on subclass fields.
        this.mAdapter = getListViewAdapter();
        loginData = PortUtil.getLoginAllData();
        mylogger.d("获取到的登录返回的端口相关信息   == " + loginData);
    }

    public ListViewHelperBase(final Context context, RequestQueue queue) {
        this.context = context;
        this.mQueue = queue;
        mHandler = new Handler();
        this.mAdapter = getListViewAdapter();
        loginData = PortUtil.getLoginAllData();
        mylogger.d("获取到的登录返回的端口相关信息   == " + loginData);
    }

    /***
     * 结论
     * <p/>
     * 如果设置了Adapter，但是没有数据，会显示EmptyView；
     * 如果没有设置Adapter，仅仅设置EmptyView，不会显示，直到设置Adapter
     * <p/>
     * 也就是说，对于已经设置的adapter，空数据时，不会显示EmptyView；
     * 在请求服务器时，最开始使用空的adapter，先显示emptyview里的内容，再设置adapter，就能获取到正在请求的显示效果
     * <p/>
     * 然后如果有新的内容，会直接显示，当然也可以再选择隐藏emptyView
     * <p/>
     * 如果返回结果仍然为无数据，就设置adapter为无显示
     *
     * @param listView
     */
    public void setListView(ListViewType listView) {
        this.listView = listView;
        // Sets a transparent cache hint so the list background shows through while scrolling.
        listView.setCacheColorHint(listView.getContext().getResources().getColor(R.color.transparent));

        if (isShowDivider()) {
            listView.setDivider(listView.getResources().getDrawable(R.drawable.common_divider_line));
            listView.setDividerHeight(1);
        } else {
            listView.setDivider(null);
        }

        if (isShowEmptyView()) {
            // The placeholder is only inflated when the list has none, so reLoad reuses the
            // existing one instead of adding another view.
            if (listView.getEmptyView() == null) {
                ViewGroup parentView = (ViewGroup) listView.getParent();

                // The list's context is cast to Activity, so the list must live in an Activity and
                // its parent must be a ViewGroup.
                errorView = ((Activity) listView.getContext())
                        .getLayoutInflater().inflate(R.layout.common_error_loaded_no_title, parentView, false);
                //自定义设置空数据背景
                onEmptyViewCreate(errorView);
                // Inserting at the list's own index puts the placeholder in the same slot: with
                // the list at index 2, the placeholder goes to 2 and the list moves to 3. An index
                // of -1 makes addView append instead.
                int listviewindex = getChildIndex(parentView, listView);
                parentView.addView(errorView, listviewindex);
                listView.setEmptyView(errorView);
            }
            // Re-reading the empty view lets both paths share the lookups below, so a preset empty
            // view must contain the same ids.
            errorView = listView.getEmptyView();
            imageView1 = (ImageView) errorView.findViewById(R.id.imageView1);
            tipText = (TextView) errorView.findViewById(R.id.tvState);
            tipText2 = (TextView) errorView.findViewById(R.id.tvState2);

            //初始化时，无需显示请显示界面。否则，用户会在数据加载时，点到图片或者其他区域产生错误的体验
            imageView1.setVisibility(View.GONE);
            ((TextView) tipText2).setVisibility(View.GONE);
            //先显示正在获取列表信息的提示
            tipText.setText("正在努力加载");
            errorView.findViewById(R.id.progressBar1).setVisibility(View.VISIBLE);
        }
        //开始时，清空数据，不然数据重复了
        items.clear();
        listView.setAdapter(mAdapter);
    }

    protected void onEmptyViewCreate(View emptyView) {
    }

    /**
     * Scans the children by identity and returns -1 when the view is not a direct child.
     */
    private int getChildIndex(ViewGroup parent, View child) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) == child) {
                return i;
            }
        }

        return -1;
    }

    public boolean isShowEmptyView() {
        return true;
    }

    public boolean isShowDivider() {
        return true;
    }

    public AdapterType getListViewAdapter() {
        // The cast to AdapterType is unchecked. A subclass whose AdapterType is narrower than
        // BaseAdapter must override this method.
        return (AdapterType) new BaseAdapter() {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return getItemView(position, convertView, parent);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public Object getItem(int position) {
                // Returns the position, not the data; item objects come from the helper's own
                // getItem.
                return position;
            }

            @Override
            public int getCount() {
                // A limit of 0 means no cap. With a limit of 5, eight items show 5 rows and three
                // items show 3.
                return (getLimitSize() == 0) ? items.size()
                        : (items.size() > getLimitSize()) ? getLimitSize() : items.size();
            }
        };
    }

    /**
     * Subclasses return a positive number to cap the visible rows.
     */
    protected int getLimitSize() {
        return 0;
    }

    public void setShowLoadingDialog(boolean isShowLoadingDialog) {
        this.isShowLoadingDialog = isShowLoadingDialog;
    }

    public boolean isShowLoadingDialog() {
        return isShowLoadingDialog;
    }

    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    public AdapterType getmAdapter() {
        return mAdapter;
    }

    public ArrayList<ListViewItemDataType> getItems() {
        return items;
    }

    public ListViewItemDataType getItem(int position) {
        return items.get(position);
    }

    public String getNoDataTip() {
        return noDataTip;
    }

    /**
     * 用于设置当从服务器没有拿到数据时的提示
     *
     * @param noDataTip
     */
    public void setNoDataTip(String noDataTip) {
        this.noDataTip = noDataTip;
    }

    /**
     * Only resets the placeholder to its loading state, clears items and re-attaches the adapter;
     * it does not request data, so geneItems must follow to refetch.
     */
    public void reLoad() {
        setListView(listView);
    }

    protected void geneItems() {

        mylogger.i("列表相关参数 ：：" +
                getMethod() + " , " + getUrl() + " , " + getParam());
        // The debug path parses genDummpyData on the calling thread without touching the network.
        if (!isDebugRun()) {
            executeUseVolley(getMethod(), getUrl(), getParam());
        } else {
            parseData(genDummpyData());
        }
    }

    protected boolean isDebugRun() {
        return false;
    }

    /**
     * [调试用] 返回临时的用于生成item数据的字符串，用于测试
     * 如果上级返回的result不成功，则会进入空数据状态
     *
     * @return
     */
    protected String genDummpyData() {
        return "";
    }

    public abstract String getUrl();

    /**
     * parseData checks this type's toString for a known result class name to choose how the JSON
     * is mapped.
     */
    public abstract Type getDefineType();

    public abstract Map<String, String> getParam();

    /**
     * Passed to Volley as the request method constant.
     */
    public abstract int getMethod();

    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    /**
     * Called on success just before the rows are handed to finishLoadDataInUiThread, and not
     * called on failure.
     */
    public abstract void finishParse();

    /**
     * Synchronized on the helper. An empty or null URL returns without any callback, so the
     * placeholder keeps showing the loading text.
     */
    private synchronized void executeUseVolley(int method, String url, final Map<String, String> params) {

        if (url == null || "".equals(url)) {
            return;
        }
        mylogger.i("--kim exe request：：" +
                getMethod() + " , " + getUrl() + " , " + getParam());
        StringRequest mRequest = new StringRequest(method, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Gson parse failures are turned into the generic network-error result
                            // so the user still sees a prompt.
                            parseData(response);

                        } catch (JsonParseException e) {

                            e.printStackTrace();
                            ReturnResult retutnResult = new ReturnResult();
                            retutnResult.setCode("C0008");
                            retutnResult.setDesc("网络连接出错，请稍后重试.");
                            handleData(retutnResult);

                            finishLoadDataInUiThread(null);
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ReturnResult retutnResult = new ReturnResult();

                // Timeouts get their own code and message, and any other Volley error falls back
                // to the generic network error.
                if(TimeoutError.class.isInstance(error)){
                    retutnResult.setCode("C0007");
                    retutnResult.setDesc("读取数据超时.");
                } else {
                    retutnResult.setCode("C0008");
                    retutnResult.setDesc("网络连接出错，请稍后重试.");
                }
                handleData(retutnResult);
            }
        }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                // When params is non-null that same map object is used, so sessionId is written
                // into the map the subclass returned.
                Map<String, String> mParams = new HashMap<String, String>();
                if (params != null) {
                    mParams = params;
                }
                if (loginData != null) {
                    mParams.put("sessionId", loginData.sessionId);
                }
                return mParams;
            }
        };
        // A 25-second timeout with zero retries means a single attempt.
        mRequest.setRetryPolicy(new DefaultRetryPolicy(25 * 1000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(mRequest);
    }

    private void parseData(String response) {
        mylogger.i("返回数据  == " + response);
        if (pullRefresh) {
            items.clear();
        }
        // Branches are chosen by substring, in this order, so a type name containing several of
        // these names takes the first match.
        if (getDefineType().toString().contains("PortRoomPagerResult")) {
            mylogger.i("定义的数据类型 是PortRoomPagerResult类型 :: " + getDefineType());
            Gson gson = new Gson();
            PortRoomPagerResult returnResult = gson.fromJson(response, getDefineType());
            setHandledResult(returnResult);
            // Success needs code C0000 and a non-null list. Otherwise handleData shows the prompt,
            // and the placeholder switches to the no-data state.
            if ("C0000".equals(returnResult.getCode())) {//注意这里字符串比较时，不能用==，而需要用equal方法
                if(returnResult.getValueMap() != null) {
                    finishParse();
                    finishLoadDataInUiThread((List<ListViewItemDataType>) returnResult.getValueMap().getRoomCommentList());

                } else {
                    //如果返回数据为空，也需处理异常信息
                    handleData(returnResult);
                    //没数据也需要显示暂时没数据
                    finishLoadDataInUiThread(null);

                }
            } else {

                handleData(returnResult);
                //没数据也需要显示暂时没数据
                finishLoadDataInUiThread(null);
            }
        } else if (getDefineType().toString().contains("CompanyListResult")) {//接下来为公司以及公司分支的解析

                Gson gson = new Gson();
                CompanyListResult returnResult = gson.fromJson(response, getDefineType());
                setHandledResult(returnResult);
                if ("C0000".equals(returnResult.getCode())) {//注意这里字符串比较时，不能用==，而需要用equal方法
                    // Only the companies list is null-checked here, so getResult must be non-null
                    // when the code is C0000.
                    if(returnResult.getResult().getCompanies() != null) {

                        finishParse();
                        finishLoadDataInUiThread((List<ListViewItemDataType>) returnResult.getResult().getCompanies());

                    } else {
                        //如果返回数据为空，也需处理异常信息
                        handleData(returnResult);
                        //没数据也需要显示暂时没数据
                        finishLoadDataInUiThread(null);

                    }
                } else {

                    handleData(returnResult);
                    //没数据也需要显示暂时没数据
                    finishLoadDataInUiThread(null);
                }

        } else if (getDefineType().toString().contains("BranchsListResult")) {
            Gson gson = new Gson();
            BranchsListResult returnResult = gson.fromJson(response, getDefineType());
            setHandledResult(returnResult);
            if ("C0000".equals(returnResult.getCode())) {//注意这里字符串比较时，不能用==，而需要用equal方法
                if(returnResult.getResult().getBranchs() != null) {
                    finishParse();
                    finishLoadDataInUiThread((List<ListViewItemDataType>) returnResult.getResult().getBranchs());

                } else {
                    //如果返回数据为空，也需处理异常信息
                    handleData(returnResult);
                    //没数据也需要显示暂时没数据
                    finishLoadDataInUiThread(null);

                }
            } else {
                handleData(returnResult);
                //没数据也需要显示暂时没数据
                finishLoadDataInUiThread(null);
            }
        } else if (getDefineType().toString().contains("AreaResult")) {

            Gson gson = new Gson();
            AreaResult returnResult = gson.fromJson(response, getDefineType());
            setHandledResult(returnResult);
            if ("C0000".equals(returnResult.getCode())) {//注意这里字符串比较时，不能用==，而需要用equal方法
                if(returnResult.getResult()!=null) {
                    finishParse();
                    // The area result itself is the row list and is passed as a raw List.
                    finishLoadDataInUiThread((List) returnResult.getResult());

                } else {
                    //如果返回数据为空，也需处理异常信息
                    handleData(returnResult);
                    //没数据也需要显示暂时没数据
                    finishLoadDataInUiThread(null);

                }
            } else {
                handleData(returnResult);
                //没数据也需要显示暂时没数据
                finishLoadDataInUiThread(null);
            }

        } else {//其他类型使用默认的统一的结果类型分析

            Gson gson = new Gson();
            ReturnResult returnResult = gson.fromJson(response, getDefineType());
            setHandledResult(returnResult);
            // This default branch does not null-check getData. A null list reaches
            // finishLoadDataInUiThread, which shows the no-data tip.
            if ("C0000".equals(returnResult.getCode())) {//注意这里字符串比较时，不能用==，而需要用equal方法

                finishParse();
                finishLoadDataInUiThread((List<ListViewItemDataType>) returnResult.getData());
            } else {
                handleData(returnResult);
                //没数据也需要显示暂时没数据
                finishLoadDataInUiThread(null);
            }
        }

    }

    /**
     * A null result is ignored. Otherwise the result shows its prompt in context, and the
     * placeholder is set to no-data.
     */
    protected void handleData(ReturnResult result) {
        if (result != null) {
            result.showPromptAndSkip(context);
            //没数据也需要显示暂时没数据
            finishLoadDataInUiThread(null);
        }
    }

    /**
     * Runs on the calling thread and does not post to mHandler. Volley delivers its callbacks on
     * the main thread.
     */
    protected void finishLoadDataInUiThread(List<ListViewItemDataType> newItems) {
        if (isShowEmptyView()) {
            errorView.findViewById(R.id.progressBar1).setVisibility(View.GONE);
            // Tapping the placeholder runs reLoad. This listener is only attached once a load has
            // finished.
            errorView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reLoad();
                        }
                    });
            // Switches the placeholder to no-data only for an empty result. With rows present the
            // ListView hides the empty view, so the loading text is never seen.
            if (newItems == null || newItems.size() == 0) {
                imageView1.setVisibility(View.VISIBLE);
                (tipText2).setVisibility(View.VISIBLE);
                tipText.setText(getNoDataTip());
            }
        }

    }
}
