/*
 * Lists trade reports whose request filter has earlyWarnerEnum "TRANSFER_NORECEIVABLE", 15 per
 * page. onCreateView builds the helper, marks the view prepared and calls lazyLoad. lazyLoad
 * fetches only when the view is prepared and the inherited isVisible flag is set, then clears
 * isPrepared so each created view loads once. loadData resets the adapter, builds an AutoLoading
 * box that reloads on click, shows loading and calls setListView; the completion and error
 * callbacks then show rows, an empty prompt or an error in that box. Tapping a row opens
 * TradeReportDetailActivity with "reportId".
 */
package com.valtavan.erp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.common.adapter.CustomerListAdapter;
import com.valtavan.common.exception.HttpParseException;
import com.valtavan.common.exception.NetworkUnavailableException;
import com.valtavan.common.exception.ServerDataExcepton;
import com.valtavan.common.network.QFOkHttpXListView;
import com.valtavan.common.util.ViewUtils;
import com.valtavan.common.widget.AutoLoading;
import com.valtavan.common.widget.XListView;
import com.valtavan.constant.ERPUrls;
import com.valtavan.erp.activity.TradeReportActivity;
import com.valtavan.erp.activity.TradeReportDetailActivity;
import com.valtavan.erp.adatper.TradeReportAdapter;
import com.valtavan.erp.model.TradeReportModel;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.port.model.PortReturnResult;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TranserReportFragment extends LazyLoadFragment {
    /**
     * Holds only the instance created most recently by newInstance.
     */
    private static TranserReportFragment fragment;
    private XListView mXlvTradeReport;
    private QFOkHttpXListView<TradeReportModel> xListViewHelper;

    private AutoLoading box;

    public static Fragment newInstance(){
        fragment = new TranserReportFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transer_trade_report, null);
        mXlvTradeReport = (XListView) view.findViewById(R.id.xlv_trade_report);
        initListView();
        // initListView must run first, because loadData, reached through lazyLoad, calls
        // setListView on the helper.
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // isVisible is inherited; whichever of view creation or becoming visible happens last
        // triggers the load.
        if (!isPrepared || !isVisible) {
            return;
        }
        loadData();
        // 数据加载完毕,恢复标志位
        isPrepared = false;
    }

    private boolean isPrepared;
    /**
     * 加载数据
     */
    private void loadData(){
        if (null != xListViewHelper){
            xListViewHelper.getmAdapter().reset();
        }
        // The hosting activity must be a TradeReportActivity for this cast; each call builds a new
        // box.
        box = new AutoLoading((TradeReportActivity)getActivity(), mXlvTradeReport);
        // A click on the box reruns loadData, which again resets the adapter and builds another
        // box.
        box.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        box.showLoadingLayout();
        xListViewHelper.setListView();
    }

    private void initListView() {
        xListViewHelper = new QFOkHttpXListView<TradeReportModel>((BaseActivity) getActivity(),
                BaseActivity.ip + ERPUrls.trade_report,
                0, mXlvTradeReport, 1, 15) {

            @Override
            public Type genParseType(){
                return new TypeToken<PortReturnResult<List<TradeReportModel>>>(){}.getType();
            }

            @Override
            public Map<String, String> getParams(){
                return buildParms(getPage(), getPageSize());
            }

            @Override
            public CustomerListAdapter<TradeReportModel> genListViewAdapter() {
                return new TradeReportAdapter(TranserReportFragment.this.getContext(), new TradeReportAdapter.ItemClickCallback() {
                    @Override
                    public void detailClick(TradeReportModel tradeReportModel) {
                        // 进入成交报告详情
                        Intent intent = new Intent(TranserReportFragment.this.getContext(), TradeReportDetailActivity.class);
                        // The detail screen receives only the report id under "reportId".
                        intent.putExtra("reportId", tradeReportModel.getId());
                        startActivity(intent);
                    }
                });
            }

            @Override
            protected void onLoadDataComplete(List<TradeReportModel> newItems) {
                super.onLoadDataComplete(newItems);
                List<TradeReportModel> retList = getmAdapter().getmObjects();
                if (retList != null && retList.size() > 0) {
                    box.hideAll();
                } else {
                    onEmptyData("暂无",R.drawable.im_no_data,false);
                    xListViewHelper.getmAdapter().reset();
                }
            }

            @Override
            protected void handleException(Exception ex) {
				// getString and the activity need an attached fragment.
				if (!isAdded()) {
					return;
				}
				if (ex instanceof NetworkUnavailableException) {
						ViewUtils.setLoadingNoNetwork((BaseActivity) TranserReportFragment.this.getActivity(), box);
				} else if (ex instanceof HttpParseException || ex instanceof ServerDataExcepton) {
						onEmptyData(ex.getMessage(),R.drawable.im_no_data,true);
				} else {
						onEmptyData(getString(R.string.server_error),R.drawable.im_no_data,true);
				}
				xListViewHelper.getmAdapter().reset();
            }

        };
    }
     /**
      * Example: page 2, rec 15 gives currentPage "2", pageSize "15" and params
      * {"earlyWarnerEnum":"TRANSFER_NORECEIVABLE"}; there is no other filter.
      */
     private Map<String, String> buildParms(int page, int rec) {
        Map<String, String> parms = new HashMap<String, String>();
         parms.put("queryType", CommonQueryType.PAGE.name());
        parms.put("currentPage", String.valueOf(page));
         parms.put("pageSize", String.valueOf(rec));
        Map<String, Object> jsonparms = new HashMap<>();
         jsonparms.put("earlyWarnerEnum", "TRANSFER_NORECEIVABLE");
        Gson gson = new Gson();
         parms.put("params", gson.toJson(jsonparms));
        return parms;
    }

    /**
     * Sets the reload listener again before showing the exception layout.
     */
    private void onEmptyData(String reason,int imgId, boolean isShow) {
         box.setEmptyData(reason, imgId, isShow);
		box.setClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				loadData();
			}
		});
         box.showExceptionLayout();
     }
}
