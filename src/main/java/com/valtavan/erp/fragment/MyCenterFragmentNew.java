/*
 * Builds the personal-centre screen, whose rows and data depend on the ERP, XPT and PORT flags
 * read from the login data. onCreateView calls initView, which sets the permission set, shows or
 * hides rows and registers with EventBus. It then calls initData, which picks the ERP or XPT
 * request for that set. Responses fill the name, organisation, avatar and phone numbers, and cache
 * the head URL and name in TinyDb and the default SharedPreferences. Clicks open other screens
 * with the loaded beans or cached strings. EventBus events update the avatar and name until
 * onDestroyView unregisters.
 */
package com.valtavan.erp.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valtavan.app.ValtaVanTinkerApplicationLike;
import com.valtavan.app.base.AnalyticsFragment;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.app.base.SmartIdeasActivity;
import com.valtavan.common.network.QFBaseOkhttpRequest;
import com.valtavan.common.network.QFJsonCallback;
import com.valtavan.common.network.QFOkHttpClient;
import com.valtavan.common.util.SystemUtil;
import com.valtavan.common.util.ToastHelper;
import com.valtavan.common.util.UmengAnalysisUtil;
import com.valtavan.common.util.ViewUtils;
import com.valtavan.common.widget.SettingsItemView;
import com.valtavan.constant.ERPUrls;
import com.valtavan.constant.Extras;
import com.valtavan.erp.activity.BrowserHistoryActivity;
import com.valtavan.erp.activity.HeadActivity;
import com.valtavan.erp.activity.MeritActivity;
import com.valtavan.erp.activity.MyExtendCodeActivity;
import com.valtavan.erp.activity.PersonDataActivity;
import com.valtavan.erp.activity.SettingActivityNew;
import com.valtavan.erp.activity.SunPanListActivity;
import com.valtavan.erp.activity.TradeReportActivity;
import com.valtavan.erp.model.PersonImageBean;
import com.valtavan.erp.model.ReturnResult;
import com.valtavan.erp.model.WorkmateBean;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.port.model.AgentInfo2;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.model.PortHeaderImageInfo;
import com.valtavan.port.model.PortReturnResult;
import com.valtavan.port.model.XPTReturnResult;
import com.valtavan.port.util.PortUtil;
import com.valtavan.qservice.BaseServiceUtil;
import com.valtavan.tinker.util.QFTinkerApplicationContext;
import com.valtavan.tinker.util.TinkerManager;
import com.valtavan.xinpantong.constant.UrlConstant;
import com.valtavan.xinpantong.manager.UserManager;
import com.valtavan.xinpantong.pojo.ImageLoadResultInfo;
import com.valtavan.xinpantong.pojo.UserInfo;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class MyCenterFragmentNew extends AnalyticsFragment implements View.OnClickListener {
    BaseActivity mActivity;
    private ImageView mCircleImageView;
    private TextView mName, mCompanyName;
    private SettingsItemView mLlPerformance, mLlTradeReport, mRlSetting;
    /**
     * Permission flags taken once in initView; initData and onClick branch on them, so they stay
     * null until onCreateView has run initView.
     */
    private ModelWrapper.PermissionSet set;
    private ModelWrapper.XPTUserData mXptPersonDataBean;
    /**
     * Records whether the soft keyboard was toggled open by getFocusAndMethod. Because
     * toggleSoftInput flips state, this flag keeps each opening toggle paired with exactly one
     * closing toggle.
     */
    private boolean isEtPersonSignClicked = false;
    private RelativeLayout mRlPersonData;
    private ImageView mIvVip;
    /**
     * ERP profile from getErpData; null until that request succeeds, and the performance row
     * ignores clicks while it is null.
     */
    private WorkmateBean mPersonalBean;
    /**
     * PORT agent info; every read in this class checks it for null first.
     */
    private AgentInfo2 mAgentinfo2;
    private AgentInfo2.SetMealBean curSetMealBean;
    private AgentInfo2.IntegralsBean integrals;
    private int vipServiceCount;
    private AgentInfo2.SetMealBean nextSetMealBean;
    private int curlevel;
    private String vipInviterPhone;
    private SettingsItemView rlFourhundred;
    private SettingsItemView rlVirtual;
    private View rlCameramanAppointment;
    /**
     * Shared ImageLoader singleton used for every avatar load on this screen.
     */
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * headUrl, agentName and orgName are filled by initXptData or initErpData and sent as extras
     * to MyExtendCodeActivity; they stay null if no data has loaded.
     */
    private String headUrl;
    private String agentName;
    private String orgName;

    public static Fragment newInstance() {
        Fragment fragment = new MyCenterFragmentNew();
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The cast requires the host to be a BaseActivity. Every view setup, request and
        // navigation below reads loginData, sessionId or dialogs from it, so onAttach must run
        // before onCreateView.
        mActivity = (BaseActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before initData, because initData branches on the permission set that
        // initView assigns.
        View view = null;

        view = initView(inflater);

        initData();

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, its data is requested again, so values changed
        // elsewhere are reloaded; initView is not rerun, so row visibility keeps the state from
        // the first setup except what setPhoneView changes.
        if (!hidden) {//重新显示到最前端中 走重写的方法 响应 作相应的处理
            initData();
        }
    }

    private View initView(LayoutInflater inflater) {
        // Inflated with a null parent, so the root's layout params from XML are not applied
        // against a container; the view is returned from onCreateView and attached by the fragment
        // manager.
        View view = inflater.inflate(R.layout.fragment_my_center_new, null);


        mCircleImageView = (ImageView) view.findViewById(R.id.iv_my_center_new_head_picture);
        mCircleImageView.setOnClickListener(this);

        rlFourhundred = (SettingsItemView) view.findViewById(R.id.rlFourhundred);
        rlVirtual = (SettingsItemView) view.findViewById(R.id.rlVirtual);
        mRlPersonData = (RelativeLayout) view.findViewById(R.id.rl_person_data);
        mRlPersonData.setOnClickListener(this);
        // These three rows depend on PortUtil.hasERPPermission, a separate check from set.hasERP
        // used further down.
        if (PortUtil.hasERPPermission(mActivity.loginData)) {
            view.findViewById(R.id.rl_browser_history).setVisibility(View.VISIBLE);
            view.findViewById(R.id.rl_browser_history).setOnClickListener(this);
            view.findViewById(R.id.rl_sunpan).setVisibility(View.VISIBLE);
            view.findViewById(R.id.rl_sunpan).setOnClickListener(this);
            view.findViewById(R.id.rl_my_extend_code).setVisibility(View.VISIBLE);
            view.findViewById(R.id.rl_my_extend_code).setOnClickListener(this);
        } else {
            view.findViewById(R.id.rl_browser_history).setVisibility(View.GONE);
            view.findViewById(R.id.rl_sunpan).setVisibility(View.GONE);
            view.findViewById(R.id.rl_my_extend_code).setVisibility(View.GONE);
        }
        mRlSetting = (SettingsItemView) view.findViewById(R.id.rl_setting);
        mRlSetting.setOnClickListener(this);
        mLlPerformance = (SettingsItemView) view.findViewById(R.id.ll_my_performance);
        mLlTradeReport = (SettingsItemView) view.findViewById(R.id.llTradeReport);
        mLlTradeReport.setOnClickListener(this);
        mName = (TextView) view.findViewById(R.id.tv_my_center_name);
        mName.setText("  ");
        mCompanyName = (TextView) view.findViewById(R.id.tv_my_center_company_name);
        View rlSmartIdea = view.findViewById(R.id.rl_smart_idea);

        // The 400 and virtual-number rows only display values and get no click listener, so their
        // arrows are hidden.
        rlVirtual.findViewById(R.id.ivRightArrow).setVisibility(View.GONE);
        rlFourhundred.findViewById(R.id.ivRightArrow).setVisibility(View.GONE);
        rlCameramanAppointment = view.findViewById(R.id.rl_cameraman_appointment);
        rlCameramanAppointment.setOnClickListener(this);
        set = PortUtil.getPermission(mActivity.loginData);
        //根据权限进行显示
        if (set.hasERP) {
            mLlPerformance.setVisibility(View.VISIBLE);
            rlFourhundred.setVisibility(View.VISIBLE);
            rlVirtual.setVisibility(View.VISIBLE);
            mLlTradeReport.setVisibility(View.VISIBLE);

            // 智能点评和ERP一起
            rlSmartIdea.setVisibility(View.VISIBLE);
            rlSmartIdea.setOnClickListener(this);

        } else if (!set.hasERP && set.hasXPT && set.hasPORT) {
            mLlPerformance.setVisibility(View.GONE);
            rlFourhundred.setVisibility(View.GONE);
            rlVirtual.setVisibility(View.GONE);
            mLlTradeReport.setVisibility(View.GONE);


        } else if (!set.hasERP && set.hasXPT && !set.hasPORT) {
            mLlPerformance.setVisibility(View.GONE);
            rlFourhundred.setVisibility(View.GONE);
            rlVirtual.setVisibility(View.GONE);
            mLlTradeReport.setVisibility(View.GONE);


        } else if (!set.hasERP && !set.hasXPT && set.hasPORT) {
            rlFourhundred.setVisibility(View.GONE);
            rlVirtual.setVisibility(View.GONE);
            mLlTradeReport.setVisibility(View.GONE);
            mLlPerformance.setVisibility(View.GONE);


        }

        ModelWrapper.LoginAllData loginData = PortUtil.getLoginAllData();
        // The appointment row needs all three conditions: the service switch open, a user who is
        // not a store manager, and ERP permission.
        if (BaseServiceUtil.isSurveyAndAppointmentOpen() && !loginData.isSTOREMANAGER() && set.hasERP) {
            rlCameramanAppointment.setVisibility(View.VISIBLE);
        } else {
            rlCameramanAppointment.setVisibility(View.GONE);
        }

        // Groups are processed after every row's visibility has been decided, since the group
        // handling depends on how its children are currently shown.
        setViewVisiable((ViewGroup) view.findViewById(R.id.ll_group1));
        setViewVisiable((ViewGroup) view.findViewById(R.id.ll_group2));
        setViewVisiable((ViewGroup) view.findViewById(R.id.ll_group3));
        setViewVisiable((ViewGroup) view.findViewById(R.id.ll_group4));
        mIvVip = (ImageView) view.findViewById(R.id.iv_my_center_new_vip);

        // Registered here in the view setup and unregistered in onDestroyView, so a recreated view
        // registers again without being registered twice.
        EventBus.getDefault().register(this);

        return view;
    }

    /**
     * Both steps are delegated to ViewUtils and act on one block whose rows already have their
     * final visibility from initView.
     */
    private void setViewVisiable(ViewGroup parent) {
        ViewUtils.setVisiableHasChild(parent);
        // 只有区块下只有一个子view, 并且仅仅只有一个可见,则把这个区块隐藏
        ViewUtils.setViewGoneOnlyChild(parent);

    }

    /**
     * ERP takes priority, and XPT is used only without ERP. Example: hasERP false, hasXPT false,
     * hasPORT true falls to the else branch and only shows the toast, with no request.
     */
    private void initData() {
        //根据权限拉取数据
        if (set.hasERP) {
            //有ERP权限,只需要拉ERP数据就行了
            setPhoneView();
            getErpData();


        } else if (!set.hasERP && set.hasXPT) {
            //没有ERP权限

            getXptData();


        } else {
            ToastHelper.ToastLg("您没有任何权限", getActivity());
        }
    }

    /**
     * Toggles the keyboard only when it is not already marked open, then marks it;
     * loseFocusAndMethod below reverses this under the opposite condition.
     */
    private void getFocusAndMethod() {
        if (!isEtPersonSignClicked) {
            isEtPersonSignClicked = true;
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    private void loseFocusAndMethod() {
        if (isEtPersonSignClicked) {
            isEtPersonSignClicked = false;
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Clears the flag without touching the keyboard; used before leaving the screen and in
     * onDestroy.
     */
    private void loseFocus() {
        if (isEtPersonSignClicked) {
            isEtPersonSignClicked = false;
        }
    }

    /**
     * Posts the person edit to the ERP host as a form with one "params" field. Its value is JSON
     * holding a "person" key whose value is the string from setErpPersonJson. Success logs an
     * analytics event, and an exception cancels the host's request dialog.
     */
    public void commitErpSign() {
        String url = BaseActivity.ip + ERPUrls.person_edi_uri;
        QFBaseOkhttpRequest<Void> request = new QFBaseOkhttpRequest<Void>(mActivity, url, 0) {
            @Override
            public Type genParseType() {
                return new TypeToken<PortReturnResult<Void>>() {
                }.getType();
            }

            @Override
            public Map<String, String> getParams() {
                // Double encoding: the person string is placed in a map and that map is serialised
                // into "params", giving params={"person":<string>}.
                Map<String, String> signParms = new HashMap<String, String>();
                signParms.put("person", setErpPersonJson());
                Map<String, String> parms = new HashMap<String, String>();
                Gson gson = new Gson();
                parms.put("params", gson.toJson(signParms));
                return parms;
            }

            @Override
            protected void onNormalResult(PortReturnResult<Void> data) {
                UmengAnalysisUtil.onEvent(mActivity, "ucenter_editMotto");
            }

            @Override
            protected void handleException(Exception ex) {
                mActivity.canceRequestDialog();
            }
        };

        request.execute();


    }

    private String setErpPersonJson() {

        return "";
    }

    private void commitPortSign() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loseFocus();
    }

    /**
     * The session check reads PortUtil's login data, while the request itself is built from the
     * host activity's sessionId.
     */
    private void getXptData() {
        HashMap<String, Object> params = new HashMap<>();


        ModelWrapper.LoginAllData data = PortUtil.getLoginAllData();

        if (data != null && !TextUtils.isEmpty(data.sessionId)) {
            //sessionId没有过期可以执行请求


            QFOkHttpClient.postRequest(UrlConstant.GET_BROKER_INFO, UrlConstant.genCommonParams(mActivity.sessionId),
                    new QFJsonCallback<XPTReturnResult<ModelWrapper.XPTBrokerInfo>>() {
                        @Override
                        public Type getParseType() {
                            return new TypeToken<XPTReturnResult<ModelWrapper.XPTBrokerInfo>>() {
                            }.getType();
                        }

                        @Override
                        public void onResponse(boolean isFromCache, XPTReturnResult<ModelWrapper.XPTBrokerInfo> result,
                                               Request request, @Nullable Response response) {
                            // The callback can arrive after the fragment is detached; isAdded
                            // guards against touching views or mActivity then, and a null result
                            // is ignored.
                            if (result == null || !MyCenterFragmentNew.this.isAdded()) {
                                //do nothing
                                return;
                            }
                            if (result.isSucceed()) {

                                // A missing result body leaves the bean null, so nothing is
                                // rendered or stored.
                                mXptPersonDataBean = result.result == null ? null : result.result.broker;
                                MyCenterFragmentNew.this.mXptPersonDataBean = mXptPersonDataBean;
                                if (mXptPersonDataBean != null) {
                                    // The bean is tagged before it is wrapped in UserInfo and
                                    // stored in UserManager with the application context, so the
                                    // stored copy carries the tag.
                                    mXptPersonDataBean.companyType = "xptUserData";
                                    UserInfo info = new UserInfo(mXptPersonDataBean);
                                    UserManager.getInstance().setUserInfo(TinkerManager.getTinkerApplicationLike().getApplication(), info);
                                    initXptData();
                                }
                            } else {
                                ToastHelper.ToastSht(result.message, mActivity.getApplicationContext());
                            }
                        }
                    });

        } else {
            // Without a session no request is sent; a ReturnResult carrying the message is built
            // only to run its session-expired handling on the host.
            ReturnResult<Object> dummyData = new ReturnResult<>("会话过期!!!");
            dummyData.onSessionExpire(mActivity);
        }
    }

    /**
     * The icon URL is a template: "{size}" is replaced with the 200x200 size constant, so
     * ".../a_{size}.jpg" becomes ".../a_" plus that constant plus ".jpg". Head and name are cached
     * only when an icon URL exists.
     */
    private void initXptData() {
        if (mXptPersonDataBean != null && mXptPersonDataBean.brokerIcon != null && !TextUtils.isEmpty(mXptPersonDataBean.brokerIcon.url)) {
            headUrl = mXptPersonDataBean.brokerIcon.url.replace("{size}", UrlConstant.ImgSize_200_200);
            imageLoader.displayImage(headUrl, mCircleImageView);
            cacheHeadAndName(headUrl, mXptPersonDataBean.name);
        }
        if (mXptPersonDataBean != null) {
            // Name and store name are overwritten only when non-empty, so earlier text stays
            // otherwise.
            if (!TextUtils.isEmpty(mXptPersonDataBean.name)) {
                agentName = mXptPersonDataBean.name;
                mName.setText(mXptPersonDataBean.name);
                saveNameToSp(mXptPersonDataBean.name);
            }
            if (!TextUtils.isEmpty(mXptPersonDataBean.txtStoreName)) {
                orgName = mXptPersonDataBean.txtStoreName;
                mCompanyName.setText(mXptPersonDataBean.txtStoreName);
            }
        }
    }

    /**
     * commit() writes synchronously on the calling thread, which is the main thread for both
     * callers here; the key is "brokersName".
     */
    private void saveNameToSp(String name) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(QFTinkerApplicationContext.application);
        defaultSharedPreferences.edit().putString("brokersName", name).commit();
    }

    /**
     * Form fields: sessionId, code, queryType set to the OBJECT enum name, and params as JSON of
     * the staff id. Example: personId "7" gives params {"id":"7"}.
     */
    private void getErpData() {
        Map<String, String> parms = new HashMap<>();
        parms.put("sessionId", mActivity.sessionId);
        parms.put("code", "getPersonBaseInfo");
        parms.put("queryType", CommonQueryType.OBJECT.name());
        Map<String, String> jsonParms = new HashMap<String, String>();
        jsonParms.put("id", mActivity.loginData.personId);// 员工id
        Gson gson = new Gson();
        parms.put("params", gson.toJson(jsonParms));
        QFOkHttpClient.postRequest(BaseActivity.ip + ERPUrls.query_uri, parms, new QFJsonCallback<ReturnResult<WorkmateBean>>() {
            @Override
            public Type getParseType() {
                return new TypeToken<ReturnResult<WorkmateBean>>() {
                }.getType();
            }

            @Override
            public void onResponse(boolean isFromCache, ReturnResult<WorkmateBean> result,
                                   Request request, @Nullable Response response) {
                // A null result is dropped; a failed result is passed to showPromptAndSkip on the
                // host activity.
                if (result == null) {
                    return;
                }
                if (result.isSucceed()) {
                    mPersonalBean = result.getData();
                    if (mPersonalBean != null) {
                        initErpData();

                        // The performance row gets its listener only once an ERP bean has arrived,
                        // so it does nothing before then.
                        mLlPerformance.setOnClickListener(MyCenterFragmentNew.this);
                    }
                } else {
                    result.showPromptAndSkip(mActivity);
                }
            }
        });


    }

    /**
     * Runs on every initData, so these service switches override the visibility set in initView
     * and are re-read each time the fragment is shown again.
     */
    private void setPhoneView() {
        // 400电话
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
     * Performance value, avatar, name, organisation and numbers all come from the ERP bean; the
     * name is also written to SharedPreferences at the end.
     */
    private void initErpData() {
        // 个人绩效
        mLlPerformance.setValue(mPersonalBean.getPerFormatformance());
        ArrayList<PersonImageBean> personImages = mPersonalBean.getPersonImages();
        if (personImages != null && personImages.size() >= 0) {
            // Takes the first image with a non-null URL. Example: URLs [null, "a", "b"] give
            // headUrl "a".
            for (int i = 0; i < personImages.size(); i++) {
                PersonImageBean personImageBean = personImages.get(i);
                if (personImageBean.getUrl() != null) {
                    headUrl = personImageBean.getUrl();
                    break;
                }
            }
        }
        // headUrl is a field, so if this response had no image it may still hold a value from an
        // earlier load or image event, and that value is shown and cached.
        if (headUrl != null) {
            imageLoader.displayImage(headUrl, mCircleImageView);
            cacheHeadAndName(headUrl, mPersonalBean.getName());
        } else {
            cacheHeadAndName(null, mPersonalBean.getName());
        }
        agentName = mPersonalBean.getName();
        orgName = mPersonalBean.getOrgName();
        mName.setText(mPersonalBean.getName());
        mCompanyName.setText(mPersonalBean.getOrgName());

        // The 400 and virtual numbers are set only when non-empty, otherwise the row keeps its
        // previous value.
        if (!TextUtils.isEmpty(mPersonalBean.getNumber400())) {
            rlFourhundred.setValue(mPersonalBean.getNumber400());
        }
        if (!TextUtils.isEmpty(mPersonalBean.getVirtualNumber())) {
            rlVirtual.setValue(mPersonalBean.getVirtualNumber());
        }

        //保存到缓存中
        saveNameToSp(mPersonalBean.getName());
    }


    @Override
    public void onClick(View view) {
        // Login data is re-read on each click; only the appointment case uses it.
        ModelWrapper.LoginAllData loginData = PortUtil.getLoginAllData();
        switch (view.getId()) {
            case R.id.rl_person_data:
                loseFocus();
                Intent intent = new Intent(mActivity, PersonDataActivity.class);
                // The extra matches the permission branch; if the matching bean has not loaded
                // yet, the activity still starts, just without an extra.
                if (set.hasERP && mPersonalBean != null) {
                    intent.putExtra("PersonalBean", mPersonalBean);
                } else if (!set.hasERP && set.hasXPT && mXptPersonDataBean != null) {
                    intent.putExtra("XptPersonDataBean", mXptPersonDataBean);
                } else if (!set.hasERP && !set.hasXPT && set.hasPORT && mAgentinfo2 != null) {
                    intent.putExtra("Agentinfo", mAgentinfo2);
                }
                mActivity.startActivity(intent);
                break;
            case R.id.iv_my_center_new_head_picture:
                // The ERP branch passes the PORT agent's header image, not the ERP headUrl, so
                // without agent info the activity opens with no image extra.
                if (set.hasERP) {
                    Intent intent1 = new Intent(mActivity, HeadActivity.class);
                    if (mAgentinfo2 != null) {
                        intent1.putExtra(Extras.STRING_KEY, mAgentinfo2.getHeaderImage());
                    }
                    mActivity.startActivity(intent1);

                } else if (!set.hasERP && set.hasXPT) {
                    //没有ERP权限
                    Intent intent1 = new Intent(mActivity, HeadActivity.class);
                    if (mXptPersonDataBean != null && mXptPersonDataBean.brokerIcon != null && !TextUtils.isEmpty(mXptPersonDataBean.brokerIcon.url)) {
                        // Same URL template as initXptData, but sized with the 800x600 constant
                        // for the larger view.
                        String imageurl = mXptPersonDataBean.brokerIcon.url.replace("{size}", UrlConstant.ImgSize_800_600);
                        intent1.putExtra(Extras.STRING_KEY, imageurl);
                    }
                    mActivity.startActivity(intent1);
                } else if (!set.hasERP && set.hasXPT && set.hasPORT) {
                    //没有erp权限,有XPT权限,有port权限
                    Intent intent1 = new Intent(mActivity, HeadActivity.class);
                    if (mXptPersonDataBean != null && mXptPersonDataBean.brokerIcon != null && !TextUtils.isEmpty(mXptPersonDataBean.brokerIcon.url)) {
                        String imageurl = mXptPersonDataBean.brokerIcon.url.replace("{size}", UrlConstant.ImgSize_800_600);
                        intent1.putExtra(Extras.STRING_KEY, imageurl);
                    }
                    mActivity.startActivity(intent1);

                } else if (!set.hasERP && !set.hasXPT && set.hasPORT) {
                    //直接拿到port请求数据
                    Intent intent1 = new Intent(mActivity, HeadActivity.class);
                    if (mAgentinfo2 != null) {
                        intent1.putExtra(Extras.STRING_KEY, mAgentinfo2.getHeaderImage());
                    }
                    mActivity.startActivity(intent1);

                }
                break;
            case R.id.llTradeReport:
                loseFocus();

                gotoTradeReportActivity();

                break;


            case R.id.ll_my_performance:
                // Returns before loseFocus, so a click before the ERP data arrives changes
                // nothing.
                if (mPersonalBean == null) {
                    return;
                }
                loseFocus();
                Intent intent1 = new Intent(mActivity, MeritActivity.class);
                intent1.putExtra(Extras.OBJECT_KEY, mPersonalBean);
                mActivity.startActivity(intent1);


                break;
            case R.id.rl_cameraman_appointment:
                // Opens a React screen through SystemUtil with the session, person id, the scene
                // name and the server domain; nothing happens if login data is null.
                if (loginData != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("sessionId", loginData.sessionId);
                    bundle.putString("personId", loginData.personId);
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
                // The extras may be null when neither data request has completed.
                Intent intent2 = new Intent(mActivity, MyExtendCodeActivity.class);
                intent2.putExtra("headUrl", headUrl);
                intent2.putExtra("agentName", agentName);
                intent2.putExtra("orgName", orgName);
                mActivity.startActivity(intent2);
                break;
            case R.id.rl_smart_idea:
                startActivity(new Intent(view.getContext(), SmartIdeasActivity.class));
                break;
            case R.id.rl_setting: {
                loseFocus();
                Intent settingIntent = new Intent(mActivity, SettingActivityNew.class);
                mActivity.startActivity(settingIntent);
                break;
            }
        }

    }


    private void gotoTradeReportActivity() {
        Intent intent = new Intent(mActivity, TradeReportActivity.class);
        startActivity(intent);
    }


    /**
     * Stores the raw URL template into the XPT bean, so a later avatar click can size it to
     * 800x600, and shows it here at 200x200. event.getUrl() is dereferenced, so it must be
     * non-null.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(ImageLoadResultInfo event) {
        if (mXptPersonDataBean != null && mXptPersonDataBean.brokerIcon != null) {
            mXptPersonDataBean.brokerIcon.url = event.getUrl();
        }

        String imageurl = event.getUrl().replace("{size}", UrlConstant.ImgSize_200_200);

        imageLoader.displayImage(imageurl, mCircleImageView);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(PortHeaderImageInfo portHeaderImageInfo) {
        // Shows the bitmap carried by the event directly instead of loading from the URL; the URL
        // is kept only on the agent info.
        mCircleImageView.setImageBitmap(portHeaderImageInfo.getBitmap());
        if (mAgentinfo2 != null) mAgentinfo2.setHeaderImage(portHeaderImageInfo.getUrl());
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(String personDataName) {
        if (!TextUtils.isEmpty(personDataName)) {
            mName.setText(personDataName);
            if (mAgentinfo2 != null) mAgentinfo2.setName(personDataName);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in initView; events posted after this no longer reach the
        // handlers.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Caches under the user's cell number from login data. With an image the value is "url,name",
     * for example "h" and "n" give "h,n"; with a null image only the name is stored, and a null
     * name becomes "h,null" through string concatenation.
     */
    public void cacheHeadAndName(String imageurl, String name) {
        //这里存入tiny数据库中,是为了缓存
        if (imageurl == null) {

            ((ValtaVanTinkerApplicationLike) TinkerManager.getTinkerApplicationLike())
                    .getTinyDb().putString(mActivity.loginData.cell, name);
            return;
        }
        ((ValtaVanTinkerApplicationLike) TinkerManager.getTinkerApplicationLike())
                .getTinyDb().putString(mActivity.loginData.cell, imageurl + "," + name);

    }

}
