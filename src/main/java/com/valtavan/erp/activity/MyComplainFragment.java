/*
 * Shows a paged list of the user's complaint records fetched from the server, and lets the user
 * open a record's details or start a new complaint. onCreateView reads the server base address
 * from the arguments, inflates the layout, registers with EventBus and builds a
 * QFOkHttpIRecyclerView helper whose overrides supply the request parameters, parse type and
 * adapter. loadData then shows the AutoLoading overlay and starts the request. After each load,
 * the helper adapter's object list is stored in mMyConplainList, which the inner adapter reads for
 * binding, counting and clicks. Errors and empty results switch the overlay to an exception layout
 * whose retry button calls loadData again, and an AddComplainSuccess event also reloads.
 */
package com.valtavan.erp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.common.adapter.IRecyclerViewListAdapter;
import com.valtavan.common.exception.HttpParseException;
import com.valtavan.common.exception.NetworkUnavailableException;
import com.valtavan.common.exception.ServerDataExcepton;
import com.valtavan.common.network.QFOkHttpIRecyclerView;
import com.valtavan.common.util.DisplayUtil;
import com.valtavan.common.util.SystemUtil;
import com.valtavan.common.util.ViewUtils;
import com.valtavan.common.widget.AutoLoading;
import com.valtavan.common.widget.IRecyclerView.IRecyclerView;
import com.valtavan.constant.ERPUrls;
import com.valtavan.constant.Extras;
import com.valtavan.erp.fragment.BaseFragment;
import com.valtavan.erp.model.MyComplain;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.erp.qenum.ComplaintCommData;
import com.valtavan.port.model.PortReturnResult;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventMessage;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 投诉举报Fragment
 */
public class MyComplainFragment extends BaseFragment implements View.OnClickListener {

    private ImageButton mIbFabu;
    RelativeLayout mFlMyComplain;
    String ip;
    /**
     * Set in onAttach by a cast, so the host activity must be a ComplainAccusationActivity or
     * attaching throws ClassCastException; it serves as the Context for the helper, layout manager
     * and adapter.
     */
    ComplainAccusationActivity self;
    private AutoLoading box;
    QFOkHttpIRecyclerView<MyComplain> mIrvHelper;
    /**
     * Shared by the helper callbacks and the adapter; it is null until the first load completes,
     * and getItemCount returns 0 until then.
     */
    List<MyComplain> mMyConplainList;
    IRecyclerView irvResult;

    /**
     * Starting values handed to the helper constructor; later requests read the helper's own
     * getPage and getPageSize instead of these fields.
     */
    int page = 1;
    int pageSize = 15;

    public MyComplainFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments must be non-null and carry STRING_KEY, because ip is the prefix of the list
        // URL built in initData.
        ip = getArguments().getString(Extras.STRING_KEY);
        View localView = initView(inflater, container);
        return localView;
    }

    @Override
    public void onAttach(Activity activity) {
        // self must be assigned before onCreateView runs, since initView and initData use it as
        // their Context.
        self = (ComplainAccusationActivity) activity;
        super.onAttach(activity);
    }

    private View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.activity_my_complain, container, false);
        TextView textView = (TextView) view.findViewById(R.id.tvTopTitle);
        textView.setText("举报投诉");
        mIbFabu = (ImageButton) view.findViewById(R.id.btn_input_complain);
        mIbFabu.setOnClickListener(this);

        irvResult = (IRecyclerView) view.findViewById(R.id.irv_result);
        mFlMyComplain = (RelativeLayout) view.findViewById(R.id.rl_my_complain);

        // 在fragment的onCreateView或activity的onCreate方法中注册
        EventBus.getDefault().register(this);

        // initData ends in loadData, which builds the overlay on mFlMyComplain, so every view
        // lookup above must happen first.
        initListener();
        initData();
        return view;
    }

    private void initListener() {
        irvResult.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy hides the publish button while the list scrolls toward later
                // items, and a negative dy shows it again; dy of 0 changes nothing, and the
                // visibility checks avoid setting a state that is already in place.
                if (dy > 0) {
                    if (mIbFabu.getVisibility() != View.GONE) mIbFabu.setVisibility(View.GONE);
                } else if (dy < 0) {
                    if (mIbFabu.getVisibility() != View.VISIBLE) mIbFabu.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView. Each new view registers again, so skipping
        // this would make the next register fail or leave the fragment receiving events without a
        // view.
        EventBus.getDefault().unregister(this);
    }

    private void initData() {

        // The helper's own load calls these overrides: getParams for the query, genParseType to
        // parse the response, genListViewAdapter for rows, and the complete or exception hooks
        // afterwards.
        mIrvHelper = new QFOkHttpIRecyclerView<MyComplain>(self, ip + ERPUrls.COMPLAIN_TBILL_LIST,
                0, irvResult, page, pageSize) {
            @Override
            public RecyclerView.LayoutManager getLayoutManager() {
                return new LinearLayoutManager(self);
            }

            @Override
            public Type genParseType() {
                // The anonymous TypeToken subclass keeps the full generic type
                // PortReturnResult<List<MyComplain>>, so Gson can build the list elements as
                // MyComplain objects.
                Type type = (new TypeToken<PortReturnResult<List<MyComplain>>>() {
                }).getType();
                return type;
            }

            @Override
            public Map<String, String> getParams() {
                // Rebuilt for every request, so each page asks for the helper's current page
                // number.
                return buildParms(getPage(), getPageSize());
            }

            @Override
            public IRecyclerViewListAdapter<MyComplain> genListViewAdapter() {
                MyComplainAadapter myComplainAadapter = new MyComplainAadapter(self);
                myComplainAadapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        // The position comes from getIAdapterPosition in the adapter's click
                        // handler and indexes the same list the rows were bound from.
                        MyComplain myComplain = mMyConplainList.get(position);
                        // 进入投诉详情
                        SystemUtil.goToComplainDetail(self, myComplain.id);
                    }
                });
                return myComplainAadapter;
            }

            @Override
            protected void onLoadDataComplete(List<MyComplain> newItems) {
                super.onLoadDataComplete(newItems);
                // Takes the adapter's own object list, so onBindViewHolder, getItemCount and
                // clicks all see the items that were just loaded.
                mMyConplainList = this.getmAdapter().getmObjects();
                if (mMyConplainList != null && mMyConplainList.size() > 0) {
                    box.hideAll();
                } else {
                    // getString throws IllegalStateException when the fragment is not attached, so
                    // the empty-state text is only set while it is added.
                    if (isAdded()) {
                        // 显示无数据详情
                        box.setEmptyDataAndDes(getString(R.string.empty_complain), getString(R.string.empty_complain_des), R.drawable.im_no_data, false);
                        box.showExceptionLayout();
                    }
                    mIrvHelper.getmAdapter().reset();
                }
            }

            @Override
            protected void handleException(Exception ex) {
                // No network gets the shared no-network layout, parse and server-data errors show
                // the exception's message, and anything else shows a generic server error string;
                // every case can be retried.
                if (ex instanceof NetworkUnavailableException) {
                    ViewUtils.setLoadingNoNetwork(self, box);
                } else if (ex instanceof HttpParseException || ex instanceof ServerDataExcepton) {
                    onEmptyData(ex.getMessage(), R.drawable.im_no_data, true);
                } else {
                    if (isAdded()) {
                        String msg = getString(R.string.server_error);
                        onEmptyData(msg, R.drawable.im_no_data, true);
                    }
                }
                // Runs after every error branch, including the detached case where no layout is
                // shown.
                mIrvHelper.getmAdapter().reset();
            }

        };
        loadData();
    }

    /**
     * For example, page 2 with size 15 gives currentPage "2", pageSize "15", queryType "PAGE", and
     * params holding the JSON {"searchType":"launch"}.
     */
    protected Map<String, String> buildParms(int page, int pageSize) {
        Map<String, String> parms = new HashMap<String, String>();
        // 分页信息
        parms.put("currentPage", String.valueOf(page));
        parms.put("pageSize", String.valueOf(pageSize));
        parms.put("queryType", CommonQueryType.PAGE.name());

        Map<String, Object> jsonParms = new HashMap<String, Object>();//参数
        jsonParms.put("searchType", "launch");

        Gson gson = new Gson();
        parms.put("params", gson.toJson(jsonParms));
        return parms;
    }


    private void loadData() {
        // The overlay is created once and reused, so retries and event-driven reloads draw over
        // the same container. Clicks route back to onClick, where exception_button triggers a
        // retry.
        if (box == null) {
            box = new AutoLoading(self, mFlMyComplain);
            box.setClickListener(this);
        }
        box.showLoadingLayout();
        // Starts the helper's request; the overlay stays up until onLoadDataComplete or
        // handleException replaces it.
        mIrvHelper.setListView();
    }

    private void onEmptyData(String reason, int imgResId, boolean showRetry) {
        box.setEmptyData(reason, imgResId, showRetry);
        // Sets the listener again when the error layout is shown, so its retry button reaches
        // onClick.
        box.setClickListener(this);
        box.showExceptionLayout();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_input_complain:// 进入新增投诉页面
                intent = new Intent(this.mActivity, AddComplainActivity.class);
                startActivity(intent);
                break;
            // The overlay's retry button runs the whole load again, including the loading layout.
            case R.id.exception_button:
                loadData();
                break;
            default:

                break;
        }
    }

    private void setComplainBillStatus(TextView tvComplainBillStatusDesc, int drawable) {
        Drawable leftDrawable = getResources().getDrawable(drawable);
        // setCompoundDrawables, unlike the WithIntrinsicBounds variant, uses the drawable's
        // current bounds, so a 20dp square is set first; without bounds the icon would not show.
        leftDrawable.setBounds(0, 0, DisplayUtil.dip2px(mActivity, 20), DisplayUtil.dip2px(mActivity, 20));
        tvComplainBillStatusDesc.setCompoundDrawables(leftDrawable, null, null, null);
        tvComplainBillStatusDesc.setCompoundDrawablePadding(DisplayUtil.dip2px(mActivity, 1));
    }

    // 添加投诉举报成功后刷新列表
    public void onEventMainThread(EventMessage.AddComplainSuccess event) {
        // Called by EventBus on the main thread when a new complaint is posted, so it can touch
        // the views directly.
        loadData();
    }

    /**
     * Callback the adapter uses to report a row tap with its position in the data list.
     */
    public interface OnItemClickListener<T> {
        /**
         * Callback for when a list item is clicked.
         *
         * @param position The position of the item that was clicked.
         * @param view     The clicked item view.
         */
        void onItemClick(int position, View view);
    }

    /**
     * Binds rows from the enclosing fragment's mMyConplainList rather than a list of its own;
     * after each load that field is set to this adapter's objects.
     */
    public class MyComplainAadapter extends IRecyclerViewListAdapter<MyComplain> {

        private OnItemClickListener mOnItemClickListener;

        public void setOnItemClickListener(OnItemClickListener l) {
            this.mOnItemClickListener = l;
        }

        public MyComplainAadapter(Context mContext) {
            super(mContext);
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tvComplaintTypeDesc; // 投诉类型描述
            TextView tvCreated; // 日期
            TextView tvRoomAddress; // 房源信息
            TextView tvBeComplainPersonName; // 被投诉人信息
            TextView tvComplainBillStatusDesc; // 是否受理，处理结果

            public MyViewHolder(View view) {
                super(view);
                tvComplaintTypeDesc = (TextView) view.findViewById(R.id.tv_complaint_type_desc);
                tvCreated = (TextView) view.findViewById(R.id.tv_created);
                tvRoomAddress = (TextView) view.findViewById(R.id.tv_room_address);
                tvBeComplainPersonName = (TextView) view.findViewById(R.id.tv_beomplain_person_name);
                tvComplainBillStatusDesc = (TextView) view.findViewById(R.id.tv_complain_bill_status_desc);

            }

            public final int getIAdapterPosition() {
                // Subtracts 2 from the RecyclerView position to get the index into the data list;
                // positions that come out negative are ignored by the click handler.
                return getAdapterPosition() - 2;
            }

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(self).inflate(R.layout.item_complain, parent, false);
            final MyViewHolder holder = new MyViewHolder(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getIAdapterPosition();
                    // Clicks before a listener is set, or on positions that map below zero, are
                    // ignored.
                    if (mOnItemClickListener != null && position >= 0) {
                        mOnItemClickListener.onItemClick(position, v);
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            MyViewHolder myViewHolder = (MyViewHolder) holder;
            MyComplain myComplain = mMyConplainList.get(position);
            if (myComplain != null) {
                myViewHolder.tvComplaintTypeDesc.setText(myComplain.complaintSubTypeDesc);
                myViewHolder.tvCreated.setText(myComplain.createdAt);
                myViewHolder.tvRoomAddress.setText(myComplain.roomAddress);
                myViewHolder.tvBeComplainPersonName.setText(myComplain.beComplaintPersonName);
                myViewHolder.tvComplainBillStatusDesc.setText(myComplain.complaintBillStatusDesc);

                // Colors and icons depend on complaintBillStatusName matched against enum names:
                // UN_PROCESS is gray with the pending icon, PROCESSED and VALID are dark green
                // with the success icon, and NOT_VALID and ABOLITION are orange-red with the fail
                // icon.
                if (ComplaintCommData.ComplaintBillStatusEnum.UN_PROCESS.name().equals(myComplain.complaintBillStatusName)) {
                    // 待处理
                    myViewHolder.tvComplainBillStatusDesc.setTextColor(getResources().getColor(R.color.color_BBBBBB));
                    setComplainBillStatus(myViewHolder.tvComplainBillStatusDesc, R.drawable.ic_complain_un_process);
                } else if (ComplaintCommData.ComplaintBillStatusEnum.PROCESSED.name().equals(myComplain.complaintBillStatusName)) {
                    // 已处理
                    myViewHolder.tvComplainBillStatusDesc.setTextColor(getResources().getColor(R.color.qf_dark_green));
                    setComplainBillStatus(myViewHolder.tvComplainBillStatusDesc, R.drawable.ic_complain_success);
                } else if (ComplaintCommData.ComplaintBillStatusEnum.VALID.name().equals(myComplain.complaintBillStatusName)) {
                    // 有效
                    myViewHolder.tvComplainBillStatusDesc.setTextColor(getResources().getColor(R.color.qf_dark_green));
                    setComplainBillStatus(myViewHolder.tvComplainBillStatusDesc, R.drawable.ic_complain_success);
                } else if (ComplaintCommData.ComplaintBillStatusEnum.NOT_VALID.name().equals(myComplain.complaintBillStatusName)) {
                    // 无效
                    myViewHolder.tvComplainBillStatusDesc.setTextColor(getResources().getColor(R.color.orange_red));
                    setComplainBillStatus(myViewHolder.tvComplainBillStatusDesc, R.drawable.ic_complain_fail);
                } else if (ComplaintCommData.ComplaintBillStatusEnum.ABOLITION.name().equals(myComplain.complaintBillStatusName)) {
                    // 作废
                    myViewHolder.tvComplainBillStatusDesc.setTextColor(getResources().getColor(R.color.orange_red));
                    setComplainBillStatus(myViewHolder.tvComplainBillStatusDesc, R.drawable.ic_complain_fail);
                }

            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 before the first load, while the list is still null.
            return mMyConplainList != null ? mMyConplainList.size() : 0;
        }
    }
}
