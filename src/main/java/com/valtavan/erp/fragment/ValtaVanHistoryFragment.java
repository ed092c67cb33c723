/*
 * Loads a customer's browsing-history summary (intended gardens, price, area and layout pattern)
 * for the invited id and fills text views, switching between a scroll view and an empty layout.
 * Loading is lazy: lazyLoad fetches only once onCreateView has set isPrepared and the page is
 * visible, then clears isPrepared so this first fetch runs once. Later fetches come from the
 * SALE/RENT radio buttons or the retry button. The fetched bean is kept in valtaVanHistoryBean and
 * reused by the confirm button and by setOnPageSelected to collapse the app bar.
 */
package com.valtavan.erp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.common.network.QFBaseOkhttpRequest;
import com.valtavan.common.util.TelephoneUtil;
import com.valtavan.common.widget.AutoLoading;
import com.valtavan.constant.ERPUrls;
import com.valtavan.erp.activity.CustomerDetail;
import com.valtavan.erp.activity.ValtaVanMatchHouseListActivity;
import com.valtavan.erp.model.ValtaVanHistoryBean;
import com.valtavan.port.model.PortReturnResult;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 浏览历史Fragment
 */
public class ValtaVanHistoryFragment extends BaseCustomerRecordFragment implements View.OnClickListener {

    /**
     * Static, so it keeps only the most recently created instance across all uses of newInstance.
     */
    private static ValtaVanHistoryFragment fragment;
    private CustomerDetail mContext;
    /**
     * Static and overwritten in onAttach, so every instance shares the id of the last attached
     * host's customer.
     */
    private static String mCustomerId;
    private ScrollView mSvHhistory;
    private LinearLayout mLlEmpty;
    private RadioGroup mRgTitleButton;
    String beInviteId;
    private TextView mTvIntentGarden;
    private TextView mTvIntentPrice;
    private TextView mTvIntentArea;
    private TextView mTvIntentPattern;
    private TextView mTvConfirm;
    /**
     * Selects the listing type sent with the request and the price unit shown by setData; it
     * starts as "SALE" to match the left radio button.
     */
    String houseState = "SALE";//SALE  RENT

    /**
     * The id goes into the arguments so that onCreate can read it back.
     */
    public static Fragment newInstance(String beInviteId) {
        fragment = new ValtaVanHistoryFragment();
        Bundle args = new Bundle();
        args.putSerializable("beInviteId", beInviteId);
        fragment.setArguments(args);
        return fragment;
    }

    public ValtaVanHistoryFragment() {
        super();
    }

    /**
     * Created in lazyLoad; the request callbacks hide it and it routes its retry button to
     * onClick.
     */
    private AutoLoading box;
    /**
     * 是否已初始化数据
     */
    private boolean isPrepared;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments set by newInstance; a fragment built any other way has null arguments
        // and throws here.
        beInviteId = (String) getArguments().getSerializable("beInviteId");
    }

    /**
     * 是否对用户可见
     */
    protected boolean isVisible;

    /**
     * This can be called before the view exists, in which case lazyLoad does nothing because
     * isPrepared is still false and the call from onCreateView performs the load instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // The host must be a CustomerDetail or this cast throws; its customer bean supplies
        // mCustomerId.
        mContext = (CustomerDetail) activity;
        mCustomerId = mContext.mCustomerBean.getId();

        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_valtavan_history, null);
        mSvHhistory = (ScrollView) view.findViewById(R.id.sv_history);
        mLlEmpty = (LinearLayout) view.findViewById(R.id.ll_empty);
        mRgTitleButton = (RadioGroup) view.findViewById(R.id.rg_title_button);
        mTvIntentGarden = (TextView) view.findViewById(R.id.tv_intent_garden);
        mTvIntentPrice = (TextView) view.findViewById(R.id.tv_intent_price);
        mTvIntentArea = (TextView) view.findViewById(R.id.tv_intent_area);
        mTvIntentPattern = (TextView) view.findViewById(R.id.tv_intent_pattern);
        mTvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        mTvConfirm.setOnClickListener(this);
        // Each button reloads only when the state actually changes, so re-checking the current tab
        // does not send a duplicate request.
        RadioGroup.OnCheckedChangeListener OnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbtn_left:
                        if (!TextUtils.equals("SALE", houseState)) {
                            houseState = "SALE";
                            LoadValtaVanHistory();
                        }
                        break;
                    case R.id.rbtn_right:
                        if (!TextUtils.equals("RENT", houseState)) {
                            houseState = "RENT";
                            LoadValtaVanHistory();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        mRgTitleButton.setOnCheckedChangeListener(OnCheckedChangeListener);

        // Marks the views as ready before calling lazyLoad, which fetches now only if the page is
        // already visible.
        isPrepared = true;
        //初始化的时候去加载数据
        lazyLoad();
        return view;
    }


    /**
     * 懒加载
     */
    protected void lazyLoad() {
        // After the first load isPrepared becomes false, so later visibility changes do not fetch
        // again.
        if (isPrepared && isVisible) {
            box = new AutoLoading(mContext, mSvHhistory, true);
            box.setClickListener(this);
            box.showLoadingLayout();
            LoadValtaVanHistory();
            isPrepared = false;
        }
    }

    ValtaVanHistoryBean valtaVanHistoryBean;

    /**
     * method desc：更新浏览历史
     */
    private void LoadValtaVanHistory() {
        QFBaseOkhttpRequest<ValtaVanHistoryBean> request = new QFBaseOkhttpRequest<ValtaVanHistoryBean>(mContext,
                BaseActivity.ip + ERPUrls.QUERY_VALTAVAN_BROWSE_HISTORY, 0) {

            @Override
            public Type genParseType() {
                // The TypeToken keeps the generic wrapper type so the response parses into
                // PortReturnResult<ValtaVanHistoryBean>.
                return new TypeToken<PortReturnResult<ValtaVanHistoryBean>>() {
                }.getType();
            }

            @Override
            public Map<String, String> getParams() {
                TelephoneUtil.TeleInfo info = TelephoneUtil.getOverallIEME(mContext.getApplicationContext());
                // The server receives a single "params" field whose value is a JSON object with
                // beInviteId, houseState and deviceId, e.g. houseState "RENT" after the right tab
                // is chosen.
                Map<String, String> params = new HashMap<String, String>();
                Map<String, String> jsonParms = new HashMap<String, String>();
                jsonParms.put("beInviteId", beInviteId);
                jsonParms.put("houseState", houseState);
                jsonParms.put("deviceId", info.imei_1);
                Gson gson = new Gson();
                params.put("params", gson.toJson(jsonParms));
                return params;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void onNormalResult(PortReturnResult<ValtaVanHistoryBean> result) {
                box.hideAll();
                mContext.canceRequestDialog();
                // The field is overwritten with whatever data came back, even when the call did
                // not succeed.
                valtaVanHistoryBean = result.getData();
                // A failed result or missing data shows the empty layout instead of the history.
                if (result.isSucceed() && valtaVanHistoryBean != null) {
                    setData(valtaVanHistoryBean);
                } else {
                    mSvHhistory.setVisibility(View.GONE);
                    mLlEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void handleException(Exception ex) {
                // Any request error also hides the loader and falls back to the empty layout.
                super.handleException(ex);
                box.hideAll();
                mSvHhistory.setVisibility(View.GONE);
                mLlEmpty.setVisibility(View.VISIBLE);
            }
        };
        request.execute();
    }

    /**
     * method desc：初始化数据
     */
    private void setData(ValtaVanHistoryBean valtaVanHistoryBean) {
        // If setOnPageSelected stored an app bar before data arrived, it is collapsed here once
        // and then released so it is not collapsed again.
        if (valtaVanHistoryBean != null && mAppBarLayout != null) {
            mAppBarLayout.setExpanded(false);
            mAppBarLayout = null;
        }
        // The empty layout appears only when all four sections are null; empty but non-null
        // sections still show the scroll view with "暂无数据" placeholders.
        if (valtaVanHistoryBean.attentionPattern == null && valtaVanHistoryBean.attentionPrice == null && valtaVanHistoryBean.attentionGarden == null && valtaVanHistoryBean.attentionBuildArea == null) {
            mSvHhistory.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.VISIBLE);
        } else {
            mSvHhistory.setVisibility(View.VISIBLE);
            mLlEmpty.setVisibility(View.GONE);
            List<ValtaVanHistoryBean.AttentionGardenBean> attentionGardenList = valtaVanHistoryBean.attentionGarden;
            if (attentionGardenList != null && attentionGardenList.size() > 0) {
                StringBuffer garden = new StringBuffer();
                // Names are comma-joined with no trailing comma, e.g. A, B, C becomes "A,B,C";
                // setText repeats each pass, so the final text holds the whole list.
                for (int i = 0; i < attentionGardenList.size(); i++) {
                    ValtaVanHistoryBean.AttentionGardenBean attentionGardenBean = attentionGardenList.get(i);
                    if (i == attentionGardenList.size() - 1) {
                        garden.append(attentionGardenBean.name);
                    } else {
                        garden.append(attentionGardenBean.name + ",");
                    }
                    mTvIntentGarden.setText(garden.toString());
                }
            } else {
                mTvIntentGarden.setText("暂无数据");
            }

            ValtaVanHistoryBean.AttentionPriceBean attentionPrice = valtaVanHistoryBean.attentionPrice;
            if (attentionPrice != null) {
                // Both bounds must be non-empty; sale prices use "万", e.g. min 100 and max 200
                // give "100-200万", while rent prices use "元/平米".
                if (TextUtils.equals("SALE", houseState)) {
                    if (!TextUtils.isEmpty(attentionPrice.min) && !TextUtils.isEmpty(attentionPrice.max)) {
                        mTvIntentPrice.setText(attentionPrice.min + "-" + attentionPrice.max + "万");
                    } else {
                        mTvIntentPrice.setText("暂无数据");
                    }
                } else {
                    if (!TextUtils.isEmpty(attentionPrice.min) && !TextUtils.isEmpty(attentionPrice.max)) {
                        mTvIntentPrice.setText(attentionPrice.min + "-" + attentionPrice.max + "元/平米");
                    } else {
                        mTvIntentPrice.setText("暂无数据");
                    }
                }

            } else {
                mTvIntentPrice.setText("暂无数据");
            }

            ValtaVanHistoryBean.AttentionBuildAreaBean attentionArea = valtaVanHistoryBean.attentionBuildArea;
            if (attentionArea != null) {
                if (!TextUtils.isEmpty(attentionArea.min) && !TextUtils.isEmpty(attentionArea.max)) {
                    // For example min 80 and max 120 give "80-120平米".
                    mTvIntentArea.setText(attentionArea.min + "-" + attentionArea.max + "平米");
                } else {
                    mTvIntentArea.setText("暂无数据");
                }
            } else {
                mTvIntentArea.setText("暂无数据");
            }

            List<ValtaVanHistoryBean.AttentionPatternBean> attentionPatternList = valtaVanHistoryBean.attentionPattern;
            if (attentionPatternList != null && attentionPatternList.size() > 0) {
                StringBuffer pattern = new StringBuffer();
                for (int i = 0; i < attentionPatternList.size(); i++) {
                    ValtaVanHistoryBean.AttentionPatternBean attentionPatternBean = attentionPatternList.get(i);
                    // Patterns are space-separated and keep a trailing space, e.g. "A B ".
                    pattern.append(attentionPatternBean.name + " ");
                }
                mTvIntentPattern.setText(pattern.toString());
            } else {
                mTvIntentPattern.setText("暂无数据");
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tags the loaded bean with the current houseState and passes it as JSON in the "args"
            // extra to the matching-house list screen.
            case R.id.tv_confirm:
                Intent intent = new Intent(mContext, ValtaVanMatchHouseListActivity.class);
                valtaVanHistoryBean.type = houseState;
                Gson gson = new Gson();
                intent.putExtra("args", gson.toJson(valtaVanHistoryBean));
                mContext.startActivity(intent);
                break;
            // This id comes from the AutoLoading box's retry button, which lazyLoad routes to this
            // listener.
            case R.id.exception_button:
                LoadValtaVanHistory();
                break;
            default:
                break;
        }
    }

    AppBarLayout mAppBarLayout;

    /**
     * When data is already loaded the app bar collapses at once; otherwise it is kept until
     * setData collapses it.
     */
    @Override
    public void setOnPageSelected(AppBarLayout appBarLayout) {
        mAppBarLayout = appBarLayout;
        if (valtaVanHistoryBean != null) {
            mAppBarLayout.setExpanded(false);
            mAppBarLayout = null;
        }
    }
}
