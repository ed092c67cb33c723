/*
 * Fragment for the signed-in user's personal center: avatar, name, organization, phone numbers,
 * evaluation score and level, and rows that open other screens. onCreateView binds the views,
 * registers with EventBus, then runs initData. initData also runs again when the fragment is
 * unhidden and on pull-to-refresh; it toggles the phone rows and posts a person-info query. A
 * successful response fills the views through setData, caches the avatar url and name, saves the
 * name to preferences and may open the level-up dialog. EventBus events update the avatar and
 * name; onDestroyView unregisters and dismisses the dialog.
 */
package com.valtavan.erp.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valtavan.app.ValtaVanTinkerApplicationLike;
import com.valtavan.app.activity.EvaluationReactActivity;
import com.valtavan.app.activity.TaskListReactActivity;
import com.valtavan.app.base.AnalyticsFragment;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.app.base.SmartIdeasActivity;
import com.valtavan.common.network.QFJsonCallback;
import com.valtavan.common.network.QFOkHttpClient;
import com.valtavan.common.util.SystemUtil;
import com.valtavan.common.util.ViewUtils;
import com.valtavan.common.widget.CircleImageView;
import com.valtavan.common.widget.QfSmartRefreshHeader;
import com.valtavan.common.widget.SettingsItemView;
import com.valtavan.constant.ERPUrls;
import com.valtavan.constant.Extras;
import com.valtavan.erp.activity.AofActivity;
import com.valtavan.erp.activity.BrowserHistoryActivity;
import com.valtavan.erp.activity.MeritActivity;
import com.valtavan.erp.activity.MyExtendCodeActivity;
import com.valtavan.erp.activity.MyInviteActivity;
import com.valtavan.erp.activity.PersonDataV4Activity;
import com.valtavan.erp.activity.SettingActivityNew;
import com.valtavan.erp.activity.SunPanListActivity;
import com.valtavan.erp.activity.TradeReportActivity;
import com.valtavan.erp.model.PersonImageBean;
import com.valtavan.erp.model.ReturnResult;
import com.valtavan.erp.model.WorkmateBean;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.model.PortHeaderImageInfo;
import com.valtavan.port.util.PortUtil;
import com.valtavan.qservice.BaseServiceUtil;
import com.valtavan.tinker.util.QFTinkerApplicationContext;
import com.valtavan.tinker.util.TinkerManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 我的首页
 */
public class MyCenterFragmentV4 extends AnalyticsFragment implements View.OnClickListener {
    private CircleImageView mCircleImageView;
    private BaseActivity mActivity;
    private SettingsItemView mRlSetting;
    private LinearLayoutCompat mLlcMyMission;
    private SettingsItemView mLlMyMission;
    private TextView mName;
    /**
     * Null until the first successful person-info response; the performance row and its click
     * handler both depend on it being set.
     */
    private WorkmateBean mPersonalBean;
    private SettingsItemView mLlPerformance;
    private View rlCameramanAppointment;
    private SettingsItemView rlFourhundred;
    private SettingsItemView rlVirtual;
    /**
     * Set by setData to the first non-null image url in the response; also passed as an extra to
     * the extend-code screen.
     */
    private String headUrl;

    private TextView mCompanyName;
    private TextView mTvLevel;
    private TextView mTvLevelName;
    private TextView mTvScore;
    private TextView mTvAddScore;
    private LinearLayout mLlEvaluation;
    private SmartRefreshLayout mSrlRefresh;
    /**
     * agentName and orgName are copied from the response in setData and only used as extras for
     * the extend-code screen, so they are null before the first load.
     */
    private String agentName;
    private String orgName;
    private SettingsItemView mLlTradeReport;
    private TextView MtvBranchRank;
    /**
     * At most one level-up dialog is kept here; showLevelDialog replaces it and onDestroyView
     * dismisses it.
     */
    private Dialog mLevelDialog;
    /**
     * Read once in initView; setData uses it for the store-manager check and onClick uses its
     * session and person ids.
     */
    ModelWrapper.LoginAllData mLoginData ;


    /**
     * Takes no arguments, since all data comes from the host activity and the network.
     */
    public static Fragment newInstance() {
        Fragment dd = new MyCenterFragmentV4();
        return dd;
    }


    /**
     * Casts the host to BaseActivity, so any other host type throws ClassCastException here;
     * sessionId and loginData are later read from it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (BaseActivity) activity;
    }

    /**
     * initData runs before the view is returned, so the request starts as soon as the views are
     * bound.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater);
        initData();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    /**
     * Reloads only when the fragment becomes visible again, as when it is shown after being hidden
     * in a show/hide container.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initData();
        }
    }

    /**
     * Inflates with a null parent, then binds views and listeners; mSrlRefresh must be assigned
     * before initHeader, which uses it.
     */
    private View initView(LayoutInflater inflater) {
        mLoginData = PortUtil.getLoginAllData();
        View view = inflater.inflate(R.layout.fragment_my_center_v4, null);
        mSrlRefresh = (SmartRefreshLayout) view.findViewById(R.id.srl_refresh);
        initHeader();
        mCircleImageView = (CircleImageView) view.findViewById(R.id.iv_head);
        rlFourhundred = (SettingsItemView) view.findViewById(R.id.rlFourhundred);
        rlVirtual = (SettingsItemView) view.findViewById(R.id.rlVirtual);
        RelativeLayout relative = (RelativeLayout) view.findViewById(R.id.rl_person_data);
        relative.setOnClickListener(this);
        //经纪人可见
        if(PortUtil.hasERPPermission(((BaseActivity) mActivity).loginData)){
            // With the ERP permission these three rows become visible and clickable; without it
            // they are hidden and get no listener.
            view.findViewById(R.id.rl_browser_history).setVisibility(View.VISIBLE);
            view.findViewById(R.id.rl_browser_history).setOnClickListener(this);
            view.findViewById(R.id.rl_sunpan).setVisibility(View.VISIBLE);
            view.findViewById(R.id.rl_sunpan).setOnClickListener(this);
            view.findViewById(R.id.rl_my_extend_code).setVisibility(View.VISIBLE);
            view.findViewById(R.id.rl_my_extend_code).setOnClickListener(this);
        }else{
            view.findViewById(R.id.rl_browser_history).setVisibility(View.GONE);
            view.findViewById(R.id.rl_sunpan).setVisibility(View.GONE);
            view.findViewById(R.id.rl_my_extend_code).setVisibility(View.GONE);
        }
        mRlSetting = (SettingsItemView) view.findViewById(R.id.rl_setting);
        mRlSetting.setOnClickListener(this);
        mLlcMyMission = (LinearLayoutCompat) view.findViewById(R.id.llc_my_mission);
        mLlMyMission = (SettingsItemView) view.findViewById(R.id.ll_my_mission);
        mLlMyMission.setOnClickListener(this);
        // No click listener is set here; getErpData adds it once person data has arrived.
        mLlPerformance = (SettingsItemView) view.findViewById(R.id.ll_my_performance);
        mLlTradeReport = (SettingsItemView) view.findViewById(R.id.ll_trade_report);
        mLlTradeReport.setOnClickListener(this);
        view.findViewById(R.id.rl_commission).setOnClickListener(this);
        view.findViewById(R.id.rl_my_invite_customer).setOnClickListener(this);
        mName = (TextView) view.findViewById(R.id.tv_name);
        mCompanyName = (TextView) view.findViewById(R.id.tv_company);
        View rlSmartIdea = view.findViewById(R.id.rl_smart_idea);
        // The 400-number and virtual-number rows only display a value and have no click listener,
        // so their arrows are hidden.
        rlVirtual.findViewById(R.id.ivRightArrow).setVisibility(View.GONE);
        rlFourhundred.findViewById(R.id.ivRightArrow).setVisibility(View.GONE);
        rlCameramanAppointment = view.findViewById(R.id.rl_cameraman_appointment);
        rlCameramanAppointment.setOnClickListener(this);

        mTvLevelName = (TextView) view.findViewById(R.id.tv_level_name);
        mLlEvaluation = (LinearLayout) view.findViewById(R.id.ll_evaluation);
        mLlEvaluation.setOnClickListener(this);
        mTvScore = (TextView) view.findViewById(R.id.tv_score);
        mTvAddScore = (TextView) view.findViewById(R.id.tv_add_score);
        mTvLevel = (TextView) view.findViewById(R.id.tv_level);
        MtvBranchRank = (TextView) view.findViewById(R.id.tv_branch_rank);

        rlSmartIdea.setOnClickListener(this);
        // isSTOREMANAGER is called on this value without a null check, so login data must already
        // exist when the view is built.
        ModelWrapper.LoginAllData loginData = PortUtil.getLoginAllData();

        // The appointment row shows only when the survey-and-appointment switch is on and the user
        // is not a store manager.
        if (BaseServiceUtil.isSurveyAndAppointmentOpen() && !loginData.isSTOREMANAGER()) {
            rlCameramanAppointment.setVisibility(View.VISIBLE);
        } else {
            rlCameramanAppointment.setVisibility(View.GONE);
        }

        setViewVisiable((ViewGroup) view.findViewById(R.id.ll_group1));
        setViewVisiable((ViewGroup) view.findViewById(R.id.ll_group2));
        setViewVisiable((ViewGroup) view.findViewById(R.id.ll_group3));
        setViewVisiable((ViewGroup) view.findViewById(R.id.ll_group4));
        // Registration happens on every view creation and is undone in onDestroyView, which keeps
        // register and unregister paired across view rebuilds.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * The refresh listener calls initData and then finishes the refresh at once; the request is
     * asynchronous, so the indicator closes before the response arrives.
     */
    private void initHeader() {
        QfSmartRefreshHeader header = new QfSmartRefreshHeader(mActivity);
        header.setEnableLastTime(false);
        header.setArrowResource(R.drawable.xlistview_arrow);
        header.setFinishDuration(100);
        mSrlRefresh.setRefreshHeader(header);
        mSrlRefresh.setHeaderHeight(120);
        mSrlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
                mSrlRefresh.finishRefresh();
            }
        });
    }

    private void setViewVisiable(ViewGroup parent) {
        ViewUtils.setVisiableHasChild(parent);
        ViewUtils.setViewGoneOnlyChild(parent);
    }


    /**
     * Phone rows update synchronously from the switches; the person data follows asynchronously
     * through getErpData.
     */
    private void initData() {

        setPhoneView();

        getErpData();

    }

    /**
     * The switches are read again on every initData, so a changed setting takes effect on the next
     * show or refresh.
     */
    private void setPhoneView() {
        if (!BaseServiceUtil.isCornet400Switch()) {
            rlFourhundred.setVisibility(View.GONE);
        } else {
            rlFourhundred.setVisibility(View.VISIBLE);
        }

        if (!BaseServiceUtil.isVirtualNumberSwitch()) {
            rlVirtual.setVisibility(View.GONE);
        } else {
            rlVirtual.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends a form with sessionId, code, queryType set to the OBJECT enum name, and params holding
     * the JSON of the person id plus pageType CENTER, posted to BaseActivity.ip plus the query
     * path.
     */
    private void getErpData() {
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("sessionId", ((BaseActivity) this.mActivity).sessionId);
        parms.put("code", "getPersonBaseInfo");
        parms.put("queryType", CommonQueryType.OBJECT.name());

        Map<String, String> jsonParms = new HashMap<String, String>();
        jsonParms.put("id", ((BaseActivity) mActivity).loginData.personId);
        jsonParms.put("pageType", "CENTER");
        parms.put("params", new Gson().toJson(jsonParms));

        QFOkHttpClient.postRequest(BaseActivity.ip + ERPUrls.query_uri, parms, new QFJsonCallback<ReturnResult<WorkmateBean>>() {

            // A TypeToken is needed because the generic ReturnResult<WorkmateBean> type is erased
            // at runtime and Gson needs it to parse the data field.
            @Override
            public Type getParseType() {
                return new TypeToken<ReturnResult<WorkmateBean>>() {
                }.getType();
            }

            // result is used without a null check; on success with non-null data the views are
            // filled, on success with null data nothing changes, and on failure showPromptAndSkip
            // handles the prompt.
            @Override
            public void onResponse(boolean isFromCache, ReturnResult<WorkmateBean> result, Request request, @Nullable Response response) {
                if (result.isSucceed()) {
                    mPersonalBean = result.getData();
                    if (mPersonalBean != null) {
                        setData();
                        // Enabling the click only after data exists keeps MeritActivity from being
                        // opened without a bean; onClick checks for null as well.
                        mLlPerformance.setOnClickListener(MyCenterFragmentV4.this);
                    }
                } else {
                    result.showPromptAndSkip((BaseActivity) mActivity);
                }
            }
        });
    }

    /**
     * Fills every data-driven view from mPersonalBean and also writes the name and avatar to local
     * storage.
     */
    private void setData() {
        mLlPerformance.setValue(mPersonalBean.getPerFormatformance());
        ArrayList<PersonImageBean> personImages = mPersonalBean.getPersonImages();
        if (personImages != null && personImages.size() >= 0) {
            // Picks the first image whose url is not null and stops there.
            for (int i = 0; i < personImages.size(); i++) {
                PersonImageBean personImageBean = personImages.get(i);
                if(personImageBean.getUrl() != null){
                    headUrl = personImageBean.getUrl();
                    break;
                }
            }
        }
        // With an avatar url the image loads and the cache stores url and name; without one only
        // the name is cached.
        if (headUrl != null) {
            ImageLoader.getInstance().displayImage(headUrl, mCircleImageView);
            cacheHeadAndName(headUrl,mPersonalBean.getName());
        } else {
            cacheHeadAndName(null,mPersonalBean.getName());
        }
        agentName = mPersonalBean.getName();
        orgName = mPersonalBean.getOrgName();
        mName.setText(mPersonalBean.getName());
        mCompanyName.setText(mPersonalBean.getOrgName());

        // Empty numbers leave the row's previous value in place rather than clearing it.
        if (!TextUtils.isEmpty(mPersonalBean.getNumber400())) {
            rlFourhundred.setValue(mPersonalBean.getNumber400());
        }

        if (!TextUtils.isEmpty(mPersonalBean.getVirtualNumber())) {
            rlVirtual.setValue(mPersonalBean.getVirtualNumber());
        }

        saveNameToSp(mPersonalBean.getName());

        // The dialog opens on every load that reports upgrade as true, including pull-to-refresh.
        setUpgradeDialog();

        // The evaluation block and mission row show only when the evaluation switch is on and the
        // user is not a store manager.
        if (mPersonalBean.evaluationSwitch && !mLoginData.isSTOREMANAGER()) {
            mTvLevelName.setVisibility(View.VISIBLE);
            mLlEvaluation.setVisibility(View.VISIBLE);
            mLlcMyMission.setVisibility(View.VISIBLE);

            mTvLevelName.setText(mPersonalBean.levelName);
            mTvScore.setText(String.valueOf(mPersonalBean.score));

            // Example: addScore 5 shows "(+5)" in color_43C573, -3 shows "(-3)" in color_FF9933,
            // and 0 hides the label.
            if (mPersonalBean.addScore > 0) {
                mTvAddScore.setVisibility(View.VISIBLE);
                mTvAddScore.setTextColor(mActivity.getResources().getColor(R.color.color_43C573));
                mTvAddScore.setText("(+" + mPersonalBean.addScore + ")");
            } else if (mPersonalBean.addScore < 0) {
                mTvAddScore.setVisibility(View.VISIBLE);
                mTvAddScore.setTextColor(mActivity.getResources().getColor(R.color.color_FF9933));
                mTvAddScore.setText("(" + mPersonalBean.addScore + ")");
            } else {
                mTvAddScore.setVisibility(View.GONE);
            }

            // Example: level 3 shows "LV3".
            mTvLevel.setText(String.valueOf("LV" + mPersonalBean.level));

            // A branch rank of 0 shows the placeholder 暂无; any other rank is shown as its number,
            // e.g. 12 shows "12".
            MtvBranchRank.setText(
                    !TextUtils.isEmpty(String.valueOf(mPersonalBean.branchRank)) && mPersonalBean.branchRank != 0 ? String
                            .valueOf(mPersonalBean.branchRank) : "暂无"

            );

        } else {
            mTvLevelName.setVisibility(View.GONE);
            mLlEvaluation.setVisibility(View.GONE);
            mLlcMyMission.setVisibility(View.GONE);
        }

    }

    private void setUpgradeDialog() {
        if (mPersonalBean.upgrade) {
            showLevelDialog();
        }
    }

    /**
     * Any existing dialog is dismissed and dropped first, so the rebuilt dialog always reflects
     * the current bean and a dismissed one is never reused.
     */
    protected void showLevelDialog() {
        if (mLevelDialog != null) {
            mLevelDialog.dismiss();
            mLevelDialog = null;
        }

        if (mLevelDialog == null) {
            mLevelDialog = new Dialog(mActivity, R.style.custom_dialog);
            mLevelDialog.setCanceledOnTouchOutside(true);
            mLevelDialog.setContentView(R.layout.dialog_level_update);

            TextView tvLevelLame = (TextView) mLevelDialog.findViewById(R.id.tv_level_name);
            TextView tvOldLevel = (TextView) mLevelDialog.findViewById(R.id.tv_old_level);
            TextView tvNewlevel = (TextView) mLevelDialog.findViewById(R.id.tv_new_level);
            TextView tvWatchTask = (TextView) mLevelDialog.findViewById(R.id.tv_watch_task);
            TextView tvAddTask = (TextView) mLevelDialog.findViewById(R.id.tv_add_task);
            // Example: oldLevel 2 and level 3 give "2" and " > 3" side by side; the title wraps
            // levelName in 获得…称号.
            tvLevelLame.setText("获得" + mPersonalBean.levelName + "称号");
            tvOldLevel.setText(String.valueOf(mPersonalBean.oldLevel));
            tvNewlevel.setText(" > "+mPersonalBean.level);
            // This button opens the task list but leaves the dialog open; the dialog closes on
            // outside touch or in onDestroyView.
            tvWatchTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gotoMyMission();
                }
            });
            // The new-task line is hidden when addTask is zero or negative.
            if (mPersonalBean.addTask > 0) {
                tvAddTask.setText("新增" + mPersonalBean.addTask + "个任务, 快去看看吧");
            } else {
                tvAddTask.setVisibility(View.GONE);
            }
        }

        if (!mLevelDialog.isShowing()) {
            mLevelDialog.show();
        }

    }

    /**
     * Shared by the mission row and the dialog's watch-task button, passing the host's session id.
     */
    private void gotoMyMission(){
        SystemUtil.gotoTaskListReactActity(mActivity,TaskListReactActivity.class,mActivity.sessionId);
    }

    /**
     * commit writes synchronously on the calling thread, here the main thread, under the key
     * brokersName.
     */
    private void saveNameToSp(String name) {
        PreferenceManager.getDefaultSharedPreferences(QFTinkerApplicationContext.application).edit().putString("brokersName", name).commit();
    }

    /**
     * Dispatches on view id; only views given this listener in initView or getErpData reach it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_person_data:
                Intent intent = new Intent(mActivity,PersonDataV4Activity.class);
                mActivity.startActivity(intent);
                break;
            case R.id.ll_my_performance:
                // Guards against taps before data arrives, since the bean is sent as the screen's
                // extra.
                if (mPersonalBean == null)
                    return;
                Intent intentPer = new Intent(mActivity, MeritActivity.class);
                intentPer.putExtra(Extras.OBJECT_KEY, mPersonalBean);
                mActivity.startActivity(intentPer);
                break;
            case R.id.rl_cameraman_appointment:
                // The React appointment list needs the session, person id, scene type and server
                // base address; with no login data the tap does nothing.
                if (mLoginData != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("sessionId", mLoginData.sessionId);
                    bundle.putString("personId", mLoginData.personId);
                    bundle.putString("sceneType", "AppointmentList");
                    bundle.putString("domain", BaseActivity.ip);
                    SystemUtil.enterReact(view.getContext(), bundle);
                }
                break;
            case R.id.rl_sunpan:
                SystemUtil.gotoActivity(mActivity, SunPanListActivity.class, false);
                break;
            case R.id.rl_browser_history:
                SystemUtil.gotoActivity(mActivity, BrowserHistoryActivity.class, false);
                break;
            case R.id.rl_my_extend_code:
                // headUrl, agentName and orgName are null until setData has run, so the
                // extend-code screen may receive nulls.
                Intent intentExtendCode = new Intent(mActivity,MyExtendCodeActivity.class);
                intentExtendCode.putExtra("headUrl",headUrl);
                intentExtendCode.putExtra("agentName",agentName);
                intentExtendCode.putExtra("orgName",orgName);
                mActivity.startActivity(intentExtendCode);
                break;

            case R.id.rl_smart_idea:
                startActivity(new Intent(view.getContext(), SmartIdeasActivity.class));
                break;
            case R.id.rl_setting:
                Intent settingIntent = new Intent(mActivity,SettingActivityNew.class);
                mActivity.startActivity(settingIntent);
                break;
            case R.id.ll_evaluation:
                // mLoginData.personId is read without a null check, unlike the appointment case.
                SystemUtil.gotoEvaluationReactActity(mActivity, EvaluationReactActivity.class, mActivity.sessionId
                        , mLoginData.personId);
                break;
            case R.id.ll_my_mission:
                gotoMyMission();
                break;
            case R.id.ll_trade_report:
                gotoTradeReportActivity();
                break;
            case R.id.rl_commission:
                startActivity(new Intent(mActivity, AofActivity.class));
                break;
            case R.id.rl_my_invite_customer:
                startActivity(new Intent(mActivity, MyInviteActivity.class));
                break;
        }

    }

    private void gotoTradeReportActivity() {
        Intent intent = new Intent(mActivity, TradeReportActivity.class);
        startActivity(intent);
    }


    /**
     * EventBus delivers this on the main thread, so the avatar view can be changed directly with
     * the bitmap from the event.
     */
    public void onEventMainThread(PortHeaderImageInfo portHeaderImageInfo) {
        mCircleImageView.setImageBitmap(portHeaderImageInfo.getBitmap());
    }

    /**
     * Any String posted to the default bus arrives here; empty strings are ignored, others replace
     * the displayed name.
     */
    public void onEventMainThread(String personDataName) {
        if (!TextUtils.isEmpty(personDataName)) {
            mName.setText(personDataName);
        }
    }

    /**
     * Unregistering matches the register in initView, and dismissing the dialog keeps it from
     * outliving its window.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mLevelDialog != null) {
            mLevelDialog.dismiss();
            mLevelDialog = null;
        }
    }

    /**
     * Stores under the login cell number either "url,name" or, without an avatar, just the name;
     * e.g. url u and name n give "u,n".
     */
    public void cacheHeadAndName(String imageurl, String name) {
        if (imageurl == null) {
            ((ValtaVanTinkerApplicationLike)TinkerManager.getTinkerApplicationLike()).getTinyDb().putString(((BaseActivity) mActivity).loginData.cell, name);
        } else {
            ((ValtaVanTinkerApplicationLike)TinkerManager.getTinkerApplicationLike()).getTinyDb().putString(((BaseActivity) mActivity).loginData.cell, imageurl +"," + name);
        }
    }
}
