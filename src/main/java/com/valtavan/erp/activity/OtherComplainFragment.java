/*
 * Shows a paged list of complaint bills fetched from the server address in the fragment arguments,
 * requested with searchType beComplaint. initData builds a QFOkHttpIRecyclerView helper whose
 * callbacks supply the request parameters, parse type, layout manager and adapter. loadData shows
 * the AutoLoading overlay and starts the helper. Results come back through onLoadDataComplete or
 * handleException, which either hide the overlay or show an empty or error page. The loaded list
 * is kept in mMyConplainList, and the inner adapter reads both its row count and its rows from it.
 * A retry button click or an AppealComplainSuccess event calls loadData again.
 */
package com.valtavan.erp.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OtherComplainFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Starting page number and page size handed to the helper; buildParms instead receives the
     * helper's current values through getPage and getPageSize.
     */
    int page = 1;
    int pageSize = 15;
    /**
     * Created by the first loadData and reused afterwards; onLoadDataComplete, handleException and
     * onEmptyData all expect it to be set already.
     */
    private AutoLoading box;
    RelativeLayout mFlMyComplain;
    IRecyclerView irvResult;
    /**
     * Holds the adapter's object list after each load, so the click handler and MyComplainAadapter
     * index into the same data; it stays null until the first load completes, which getItemCount
     * treats as zero rows.
     */
    List<MyComplain> mMyConplainList;
    QFOkHttpIRecyclerView<MyComplain> mIrvHelper;
    //服务端的IP
    String ip;
    /**
     * Host activity captured in onAttach and used as the Context for the helper, layout manager,
     * adapter and loading overlay.
     */
    ComplainAccusationActivity self;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The server address is read from the arguments under Extras.STRING_KEY and prefixed to
        // the complaint list path in initData, so the arguments must be present here.
        ip = getArguments().getString(Extras.STRING_KEY);
        // Registered so an AppealComplainSuccess event reloads the list; the matching unregister
        // is in onDestroyView.
        EventBus.getDefault().register(this);
        return initView(inflater, container);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so the next view creation can register
        // this instance again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast throws ClassCastException unless the host is a ComplainAccusationActivity.
        self = (ComplainAccusationActivity) activity;
        super.onAttach(activity);
    }

    private View initView(LayoutInflater inflater, ViewGroup container) {

        // The inflated layout supplies the title bar, the input button, the recycler view and the
        // container that hosts the loading overlay.
        View view = inflater.inflate(R.layout.activity_my_complain, container, false);

        TextView tvTopTitle = (TextView) view.findViewById(R.id.tvTopTitle);
        tvTopTitle.setText("举报投诉");

        View rightButton = view.findViewById(R.id.btn_input_complain);
        // The input button from the shared layout is hidden on this screen.
        rightButton.setVisibility(View.GONE);


        irvResult = (IRecyclerView) view.findViewById(R.id.irv_result);
        mFlMyComplain = (RelativeLayout) view.findViewById(R.id.rl_my_complain);

        // Must run after irvResult and mFlMyComplain are looked up, because the helper is built
        // with irvResult and loadData attaches the overlay to mFlMyComplain.
        initData();
        return view;
    }

    private void initData() {
        // The helper receives the host activity, the full list URL, the recycler view and the
        // starting page and size; the 0 argument is passed through unchanged.
        mIrvHelper = new QFOkHttpIRecyclerView<MyComplain>(self, ip + ERPUrls.COMPLAIN_TBILL_LIST, 0, irvResult, page, pageSize) {


            @Override
            public RecyclerView.LayoutManager getLayoutManager() {
                return new LinearLayoutManager(self);
            }

            @Override
            public Type genParseType() {
                // Responses are parsed as a PortReturnResult wrapping a list of MyComplain; the
                // anonymous TypeToken subclass keeps the generic type available to Gson at run
                // time.
                return new TypeToken<PortReturnResult<List<MyComplain>>>() {
                }.getType();
            }

            @Override
            public Map<String, String> getParams() {
                // Parameters are rebuilt for every request from the helper's current page and page
                // size.
                return buildParms(getPage(), getPageSize());
            }

            @Override
            public IRecyclerViewListAdapter<MyComplain> genListViewAdapter() {
                MyComplainAadapter myComplainAadapter = new MyComplainAadapter(self);
                myComplainAadapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        // The position has already had the two header rows removed by
                        // getIAdapterPosition, so it indexes the loaded list directly.
                        MyComplain myComplain = mMyConplainList.get(position);
                        SystemUtil.goToComplainDetail(self, myComplain.id);
                    }
                });
                return myComplainAadapter;
            }

            @Override
            protected void onLoadDataComplete(List<MyComplain> newItems) {
                super.onLoadDataComplete(newItems);
                // Read back from the adapter after super.onLoadDataComplete has handled newItems,
                // so the adapter and this fragment share one list.
                mMyConplainList = getmAdapter().getmObjects();
                if (mMyConplainList != null && mMyConplainList.size() > 0) {
                    box.hideAll();
                } else {
                    // getString needs the fragment attached to its activity, so the empty page is
                    // skipped when the response arrives after detaching; the adapter is reset in
                    // either case.
                    if (isAdded()) {
                        String reason = getString(R.string.empty_other_complain);
                        onEmptyData(reason, R.drawable.im_no_complain, false);
                    }
                    mIrvHelper.getmAdapter().reset();
                }
            }


            @Override
            protected void handleException(Exception ex) {
                // A missing network gets the dedicated no-network page. Parse and server-data
                // errors show the exception's own message. Any other error shows the server_error
                // text, but only while the fragment is attached, because that text is read from
                // resources. The last two cases offer a retry button.
                if (ex instanceof NetworkUnavailableException) {
                    ViewUtils.setLoadingNoNetwork(self, box);
                } else if (ex instanceof HttpParseException || ex instanceof ServerDataExcepton) {
                    onEmptyData(ex.getMessage(), R.drawable.im_no_data, true);
                } else {
                    if (isAdded()) {
                        String reason = getString(R.string.server_error);
                        onEmptyData(reason, R.drawable.im_no_data, true);
                    }
                }
                // The adapter is reset after every failure, whichever branch ran.
                mIrvHelper.getmAdapter().reset();
            }
        };
        // Loading starts only once mIrvHelper exists, because loadData calls setListView on it.
        loadData();
    }


    /**
     * Example: currentPage 2 and pageSize 15 give currentPage "2", pageSize "15", queryType "PAGE"
     * and params {"searchType":"beComplaint"}, where the last value is a JSON string produced by
     * Gson.
     */
    protected Map<String, String> buildParms(int currentPage, int pageSize) {
        Map<String, String> maps = new HashMap<>();
        maps.put("currentPage", String.valueOf(currentPage));
        maps.put("pageSize", String.valueOf(pageSize));
        maps.put("queryType", CommonQueryType.PAGE.name());

        Map<String, Object> params = new HashMap<>();
        params.put("searchType", "beComplaint");

        Gson gson = new Gson();
        maps.put("params", gson.toJson(params));
        return maps;
    }

    private void loadData() {
        // The overlay is built only on the first call, so retries and event-driven reloads reuse
        // the same instance.
        if (box == null) {
            box = new AutoLoading(self, mFlMyComplain);
            box.setClickListener(this);
        }

        // The loading layout is shown before the helper starts; onLoadDataComplete or
        // handleException later replaces it.
        box.showLoadingLayout();
        mIrvHelper.setListView();
    }

    private void onEmptyData(String reason, int imgResId, boolean showRetryBtn) {
        box.setEmptyData(reason, imgResId, showRetryBtn);
        // The click listener is set again on each call so the overlay's exception_button keeps
        // routing to onClick, which reloads.
        box.setClickListener(this);
        box.showExceptionLayout();
    }


    @Override
    public void onClick(View v) {
        int idView = v.getId();
        switch (idView) {
            // Only the overlay's retry button is handled; clicks from any other view id are
            // ignored.
            case R.id.exception_button:
                loadData();
                break;
        }
    }

    @SuppressWarnings("deprecation")
    private void setComplainBillStatus(TextView textView, int resId) {
        Drawable drawable1 = getResources().getDrawable(resId);
        // setCompoundDrawables draws nothing for a drawable without bounds, so a 20dp square is
        // set first; the icon sits to the left of the text with 1dp of padding.
        drawable1.setBounds(0, 0, DisplayUtil.dip2px(mActivity, 20), DisplayUtil.dip2px(mActivity, 20));
        textView.setCompoundDrawables(drawable1, null, null, null);
        textView.setCompoundDrawablePadding(DisplayUtil.dip2px(mActivity, 1));
    }

    /**
     * While this fragment is registered, EventBus calls this on the main thread for each posted
     * AppealComplainSuccess, which reloads the list behind the loading overlay.
     */
    public void onEventMainThread(EventMessage.AppealComplainSuccess event) {
        loadData();
    }

    /**
     * Click callback used by MyComplainAadapter; the position passed in is the list index with the
     * header rows removed.
     */
    public interface OnItemClickListener<T> {

        void onItemClick(int position, View v);
    }

    /**
     * Reads its rows from the fragment's mMyConplainList rather than from its own storage, so it
     * relies on onLoadDataComplete having stored that list.
     */
    public class MyComplainAadapter extends IRecyclerViewListAdapter<MyComplain> {

        private OnItemClickListener mOnItemClickListener;

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.mOnItemClickListener = listener;
        }

        public MyComplainAadapter(Context mContext) {
            super(mContext);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Rows are inflated with the fragment's host activity, not with the parent's context.
            View view = LayoutInflater.from(self).inflate(R.layout.item_other_complain, parent, false);
            final MyViewHolder holder = new MyViewHolder(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = holder.getIAdapterPosition();
                    // Negative positions are dropped, whether they come from header rows or from
                    // an unbound holder, where getAdapterPosition returns -1 and so gives -3.
                    if (mOnItemClickListener != null && position >= 0) {
                        mOnItemClickListener.onItemClick(position, view);
                    }
                }
            });
            return holder;
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Binding makes three passes over the same item: the status label, the fine row, and
            // the punish-point row, and the last pass can hide the fine row again.
            MyViewHolder viewHolder = (MyViewHolder) holder;
            MyComplain myComplain = mMyConplainList.get(position);
            viewHolder.tvComplaintTypeDesc.setText(myComplain.complaintSubTypeDesc);
            viewHolder.tvCreated.setText(myComplain.createdAt);
            viewHolder.tvRoomAddress.setText(myComplain.roomAddress);
            viewHolder.tvProcessDesc.setText(myComplain.processDesc);

            // With an appeal state present, UN_PROCESS shows the appeal description in grey,
            // PROCESSED shows it in green, SUCCESS shows a fixed red text with the fail icon, and
            // FAIL shows the bill status description in green with the success icon.
            if (!TextUtils.isEmpty(myComplain.appealStateName)) {
                if (ComplaintCommData.AppealStateEnum.UN_PROCESS.name().equals(myComplain.appealStateName)) {
                    viewHolder.tvAppealStateName.setTextColor(getResources().getColor(R.color.color_BBBBBB));
                    viewHolder.tvAppealStateName.setText(myComplain.appealStateDesc);
                    setComplainBillStatus(viewHolder.tvAppealStateName, R.drawable.ic_complain_un_process);

                } else if (ComplaintCommData.AppealStateEnum.PROCESSED.name().equals(myComplain.appealStateName)) {
                    viewHolder.tvAppealStateName.setTextColor(getResources().getColor(R.color.qf_dark_green));
                    viewHolder.tvAppealStateName.setText(myComplain.appealStateDesc);
                    setComplainBillStatus(viewHolder.tvAppealStateName, R.drawable.ic_complain_success);

                } else if (ComplaintCommData.AppealStateEnum.SUCCESS.name().equals(myComplain.appealStateName)) {
                    viewHolder.tvAppealStateName.setTextColor(getResources().getColor(R.color.orange_red));
                    viewHolder.tvAppealStateName.setText("投诉作废");
                    setComplainBillStatus(viewHolder.tvAppealStateName, R.drawable.ic_complain_fail);

                } else if (ComplaintCommData.AppealStateEnum.FAIL.name().equals(myComplain.appealStateName)) {
                    viewHolder.tvAppealStateName.setTextColor(getResources().getColor(R.color.qf_dark_green));
                    viewHolder.tvAppealStateName.setText(myComplain.complaintBillStatusDesc);
                    setComplainBillStatus(viewHolder.tvAppealStateName, R.drawable.ic_complain_success);
                }
            } else {
                // Without an appeal state, a VALID bill status shows green, a pending one grey;
                // the INVALID complaint-type branch and every other case show red.
                if (ComplaintCommData.ComplaintBillStatusEnum.VALID.name().equals(myComplain.complaintBillStatusName)) {
                    viewHolder.tvAppealStateName.setTextColor(getResources().getColor(R.color.qf_dark_green));
                    viewHolder.tvAppealStateName.setText(myComplain.complaintBillStatusDesc);
                    setComplainBillStatus(viewHolder.tvAppealStateName, R.drawable.ic_complain_success);

                } else if (ComplaintCommData.ComplaintBillStatusEnum.UN_PROCESS.name().equals(myComplain.complaintBillStatusName)) {
                    viewHolder.tvAppealStateName.setTextColor(getResources().getColor(R.color.color_BBBBBB));
                    viewHolder.tvAppealStateName.setText(myComplain.complaintBillStatusDesc);
                    setComplainBillStatus(viewHolder.tvAppealStateName, R.drawable.ic_complain_un_process);

                } else if (ComplaintCommData.ComplaintTypeEnum.INVALID.name().equals(myComplain.complaintTypeName)) {
                    viewHolder.tvAppealStateName.setTextColor(getResources().getColor(R.color.orange_red));
                    viewHolder.tvAppealStateName.setText(myComplain.complaintBillStatusDesc);
                    setComplainBillStatus(viewHolder.tvAppealStateName, R.drawable.ic_complain_fail);
                } else {
                    viewHolder.tvAppealStateName.setTextColor(getResources().getColor(R.color.orange_red));
                    viewHolder.tvAppealStateName.setText("投诉作废");
                    setComplainBillStatus(viewHolder.tvAppealStateName, R.drawable.ic_complain_fail);
                }
            }

            // The fine row follows the appeal state first. FAIL and the no-appeal case both fall
            // back to the amercement state: NO_SEND_RP hides the row, PAYMENTED shows the fine_pay
            // text right-aligned, and any other state shows fine_delay_alarm filled with
            // timeoutBetweenStr.
            if (!TextUtils.isEmpty(myComplain.appealStateName)) {
                if (ComplaintCommData.AppealStateEnum.UN_PROCESS.name().equals(myComplain.appealStateName) || ComplaintCommData.AppealStateEnum.PROCESSED.name().equals(myComplain.appealStateName)) {
                    viewHolder.llMoneyDesc.setVisibility(View.VISIBLE);
                    viewHolder.tvRewardPunishMoney.setText(getString(R.string.fine_money, String.valueOf(myComplain.rewardPunishMoney)));
                    viewHolder.tvTimeoutBetweenStr.setText("");

                } else if (ComplaintCommData.AppealStateEnum.SUCCESS.name().equals(myComplain.appealStateName)) {
                    viewHolder.llMoneyDesc.setVisibility(View.VISIBLE);
                    viewHolder.tvRewardPunishMoney.setText(getString(R.string.fine_money, String.valueOf(myComplain.rewardPunishMoney)));
                    viewHolder.tvTimeoutBetweenStr.setText(R.string.appeal_success);
                    viewHolder.tvTimeoutBetweenStr.setGravity(Gravity.RIGHT);
                } else if (ComplaintCommData.AppealStateEnum.FAIL.name().equals(myComplain.appealStateName)) {
                    if (ComplaintCommData.AmercementStateEnum.NO_SEND_RP.name().equals(myComplain.amercementStateName)) {
                        viewHolder.llMoneyDesc.setVisibility(View.GONE);
                    } else if (ComplaintCommData.AmercementStateEnum.PAYMENTED.name().equals(myComplain.amercementStateName)) {
                        viewHolder.llMoneyDesc.setVisibility(View.VISIBLE);
                        viewHolder.tvRewardPunishMoney.setText(getString(R.string.fine_money, String.valueOf(myComplain.rewardPunishMoney)));
                        viewHolder.tvTimeoutBetweenStr.setText(R.string.fine_pay);
                        viewHolder.tvTimeoutBetweenStr.setGravity(Gravity.RIGHT);
                    } else {
                        viewHolder.llMoneyDesc.setVisibility(View.VISIBLE);
                        viewHolder.tvRewardPunishMoney.setText(getString(R.string.fine_money, String.valueOf(myComplain.rewardPunishMoney)));
                        viewHolder.tvTimeoutBetweenStr.setText(getString(R.string.fine_delay_alarm, myComplain.timeoutBetweenStr));

                        // Text that wraps to more than one line is left-aligned; a single line
                        // keeps whatever gravity the view already had.
                        if (viewHolder.tvTimeoutBetweenStr.getLineCount() > 1) {
                            viewHolder.tvTimeoutBetweenStr.setGravity(Gravity.LEFT);
                        }
                    }
                }
            } else {
                if (ComplaintCommData.AmercementStateEnum.NO_SEND_RP.name().equals(myComplain.amercementStateName)) {
                    viewHolder.llMoneyDesc.setVisibility(View.GONE);
                } else if (ComplaintCommData.AmercementStateEnum.PAYMENTED.name().equals(myComplain.amercementStateName)) {
                    viewHolder.llMoneyDesc.setVisibility(View.VISIBLE);
                    viewHolder.tvRewardPunishMoney.setText(getString(R.string.fine_money, String.valueOf(myComplain.rewardPunishMoney)));
                    viewHolder.tvTimeoutBetweenStr.setText(R.string.fine_pay);
                    viewHolder.tvTimeoutBetweenStr.setGravity(Gravity.RIGHT);
                } else {
                    viewHolder.llMoneyDesc.setVisibility(View.VISIBLE);
                    viewHolder.tvRewardPunishMoney.setText(getString(R.string.fine_money, String.valueOf(myComplain.rewardPunishMoney)));
                    viewHolder.tvTimeoutBetweenStr.setText(getString(R.string.fine_delay_alarm, myComplain.timeoutBetweenStr));

                    if (viewHolder.tvTimeoutBetweenStr.getLineCount() > 1) {
                        viewHolder.tvTimeoutBetweenStr.setGravity(Gravity.LEFT);
                    }
                }
            }


            // For POINT punishments in any of the listed bill or appeal states, the fine row is
            // hidden and the point row is shown; in every other case the point row is hidden.
            if (TextUtils.equals("POINT", myComplain.punishType) &&
                    (ComplaintCommData.ComplaintBillStatusEnum.VALID.name().equals(myComplain.complaintBillStatusName)
                            || ComplaintCommData.AppealStateEnum.UN_PROCESS.name().equals(myComplain.appealStateName)
                            || ComplaintCommData.AppealStateEnum.PROCESSED.name().equals(myComplain.appealStateName)
                            || ComplaintCommData.ComplaintBillStatusEnum.ABOLITION.name().equals(myComplain.complaintBillStatusName)
                            || ComplaintCommData.AppealStateEnum.FAIL.name().equals(myComplain.appealStateName))) {
                viewHolder.llMoneyDesc.setVisibility(View.GONE);
                viewHolder.llPunishPoint.setVisibility(View.VISIBLE);
                NumberFormat nf = NumberFormat.getInstance();
                String punishPointRate;
                // A zero rate or zero points get fixed text; otherwise NumberFormat formats them
                // in the default locale, so a rate of 0.05 becomes "5%" and 3 points become
                // "(3分)".
                if (myComplain.punishPointRate == 0) {
                    punishPointRate = "0%";
                } else {
                    punishPointRate = nf.format(myComplain.punishPointRate * 100) + "%";
                }
                String punishPoint;
                if (myComplain.punishPoint == 0) {
                    punishPoint = "(0分)";
                } else {
                    punishPoint = "(" + nf.format(myComplain.punishPoint) + "分)";
                }
                viewHolder.tvPunishPoint.setText("扣星分: " + punishPointRate + punishPoint);

                // ABOLITION shows the fixed cancellation message; every other matching state shows
                // the fixed pending text.
                if (ComplaintCommData.ComplaintBillStatusEnum.ABOLITION.name().equals(myComplain.complaintBillStatusName)) {
                    viewHolder.tvPunishPointState.setText("申诉成功，取消扣星分");
                } else {
                    viewHolder.tvPunishPointState.setText("待扣");
                }
            } else {
                viewHolder.llPunishPoint.setVisibility(View.GONE);
            }
        }


        @Override
        public int getItemCount() {
            // A null list before the first load yields zero rows.
            return mMyConplainList != null ? mMyConplainList.size() : 0;
        }

        /**
         * Looks up each row view once per holder so that binding does not repeat findViewById.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tvComplaintTypeDesc;
            TextView tvCreated;
            TextView tvRoomAddress;
            TextView tvProcessDesc;
            TextView tvAppealStateName;
            LinearLayout llMoneyDesc;
            TextView tvRewardPunishMoney;
            TextView tvTimeoutBetweenStr;
            LinearLayout llPunishPoint;
            TextView tvPunishPoint;
            TextView tvPunishPointState;

            public MyViewHolder(View itemView) {
                super(itemView);
                tvComplaintTypeDesc = (TextView) itemView.findViewById(R.id.tv_complaint_type_desc);
                tvCreated = (TextView) itemView.findViewById(R.id.tv_created);
                tvRoomAddress = (TextView) itemView.findViewById(R.id.tv_room_address);
                tvProcessDesc = (TextView) itemView.findViewById(R.id.tv_process_desc);
                tvAppealStateName = (TextView) itemView.findViewById(R.id.tv_appeal_state_name);
                llMoneyDesc = (LinearLayout) itemView.findViewById(R.id.ll_money_desc);
                tvRewardPunishMoney = (TextView) itemView.findViewById(R.id.tv_reward_punish_money);
                tvTimeoutBetweenStr = (TextView) itemView.findViewById(R.id.tv_timeout_between_str);
                llPunishPoint = (LinearLayout) itemView.findViewById(R.id.ll_punish_point);
                tvPunishPoint = (TextView) itemView.findViewById(R.id.tv_punish_point);
                tvPunishPointState = (TextView) itemView.findViewById(R.id.tv_punish_point_state);
            }

            // adapter position without the list's two header rows
            public final int getIAdapterPosition() {
                // For example, the first data row at adapter position 2 maps to list index 0,
                // while header positions 0 and 1 map to -2 and -1.
                return getAdapterPosition() - 2;
            }
        }
    }
}
