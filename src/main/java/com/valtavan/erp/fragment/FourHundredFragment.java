/*
 * Shows a paged list of recorded calls that the user can play back or dial, under a tip giving the
 * number of days after which a customer who was not made private becomes a company customer.
 * initView registers a playback-complete receiver and builds the list helper, whose getParams
 * calls buildParms; loadData then starts the first request, and the results or errors switch the
 * AutoLoading box between its states. Playback is driven by intents sent to a player service, and
 * adapter.currentPlayIndex marks the playing row until stopPlay clears it. Dialing stores the
 * number in callPhone, asks for the call permission, and dials only in onPermissionGranted.
 */
package com.valtavan.erp.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.common.adapter.CustomerListAdapter;
import com.valtavan.common.exception.HttpParseException;
import com.valtavan.common.exception.NetworkUnavailableException;
import com.valtavan.common.exception.ServerDataExcepton;
import com.valtavan.common.network.QFBaseOkhttpRequest;
import com.valtavan.common.network.QFOkHttpXListView;
import com.valtavan.common.permission.EasyPermissions;
import com.valtavan.common.util.MyLogger;
import com.valtavan.common.util.TelephoneUtil;
import com.valtavan.common.util.UmengAnalysisUtil;
import com.valtavan.common.util.ViewUtils;
import com.valtavan.common.widget.AutoLoading;
import com.valtavan.common.widget.XListView;
import com.valtavan.constant.ERPUrls;
import com.valtavan.erp.activity.ErpCustomersActivity;
import com.valtavan.erp.adatper.FourHundredAdapter;
import com.valtavan.erp.model.FourHundredModel;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.musicplayer.PlayCompleteReceiver;
import com.valtavan.port.model.PortReturnResult;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 400电话录音列表
 */
public class FourHundredFragment extends BaseFragment implements FourHundredAdapter.AudioListener, View.OnClickListener, EasyPermissions.PermissionCallback {

    /**
     * Overlay for the loading, empty and error states over xListView. loadData builds a new one
     * each time and sets this fragment as its click listener, so its retry button reaches onClick.
     */
    AutoLoading box;
    XListView xListView;
    QFOkHttpXListView<FourHundredModel> xListViewHelper;
    FourHundredAdapter adapter;
    /**
     * Every item the adapter holds after the last completed load, not just the latest page; it is
     * reassigned in onLoadDataComplete.
     */
    List<FourHundredModel> datas;
    /**
     * Last PLAY intent sent, kept so onDestroy can stop the service it started; it stays null if
     * nothing was ever played.
     */
    Intent playIntent;
    boolean voicePlaying;
    PlayCompleteReceiver receiver;
    TextView tvTopTip;
    /**
     * Response of getNonPrivateCount; its expireDay fills the tip when no value was set from
     * outside.
     */
    ErpCustomersActivity.SingleModel model;
    /**
     * Number waiting for the permission result; onPermissionGranted dials whatever was stored here
     * last.
     */
    private String callPhone;

    private int expireDay;//超过多少天未转私将转为公司客户

    /**
     * Only takes effect if called before the view is created, because initView reads expireDay
     * once. A value above 0 sets the tip directly and skips the server request; 0 or less fetches
     * the limit from the server.
     */
    public void setExpireDay(int expireDay) {
        this.expireDay = expireDay;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container);
    }

    /**
     * The steps run in order: receiver, tip, list helper, and loadData last, because loadData
     * needs both xListView and xListViewHelper to exist.
     */
    private View initView(LayoutInflater inflater, ViewGroup container) {
        PlayCompleteReceiver.PlayCompleteListener listener = new PlayCompleteReceiver.PlayCompleteListener() {
            @Override
            public void onCompletion() {
                stopPlay(true);
            }
        };
        // If the view is rebuilt while this fragment instance survives, the old receiver is still
        // registered; removing it first keeps a single listener, so onCompletion runs once per
        // finished track.
        if (receiver != null) {
            mActivity.unregisterReceiver(receiver);
        }
        receiver = new PlayCompleteReceiver(listener);
        // The filter action has to match the one the player broadcasts. The receiver stays
        // registered until the view is created again or onDestroy.
        mActivity.registerReceiver(receiver, new IntentFilter("com.zbore.example.play_complete"));
        View v = inflater.inflate(R.layout.fragment_four_hundred, container, false);
        tvTopTip = (TextView) v.findViewById(R.id.tvTopTip);
        // For example, expireDay 30 puts 30 into the tip at once and sends no request; with 0 the
        // text is filled in later by getNonPrivateCount.
        if (expireDay > 0) {
            tvTopTip.setText("超过" + expireDay + "天未转私将转为公司客户， 不允许再转私");
        } else {
            getNonPrivateCount();
        }
        xListView = (XListView) v.findViewById(R.id.lvResult);
        // The helper drives paging: for each request it calls getParams, which hands its current
        // page and page size to buildParms.
        xListViewHelper = new QFOkHttpXListView<FourHundredModel>(mActivity, BaseActivity.ip + ERPUrls.four_hundred_uri, 0, xListView, 1, 10) {

            @Override
            public Type genParseType() {
                // Each response is parsed as a PortReturnResult wrapping a list of
                // FourHundredModel.
                return new TypeToken<PortReturnResult<List<FourHundredModel>>>() {
                }.getType();
            }


            @Override
            public Map<String, String> getParams() {
                return buildParms(getPage(), getPageSize());
            }


            @Override
            public CustomerListAdapter<FourHundredModel> genListViewAdapter() {
                // The adapter is also kept in a field, because playAudio and stopPlay read and
                // write its currentPlayIndex.
                adapter = new FourHundredAdapter(mActivity, FourHundredFragment.this);
                return adapter;
            }

            @Override
            protected void onLoadDataComplete(List<FourHundredModel> newItems) {
                // super runs first so that the new page is already in the adapter. The empty
                // branch therefore means the whole list is empty, not just this page.
                super.onLoadDataComplete(newItems);
                datas = getmAdapter().getmObjects();
                if (datas != null && datas.size() > 0) {
                    box.hideAll();
                } else {
                    // The callback can arrive after the fragment is detached, so the empty view is
                    // shown only while it is attached.
                    if (isAdded()) {
                        onEmptyData("暂无", R.drawable.im_no_data, false);
                    }
                    xListViewHelper.getmAdapter().reset();
                }
            }

            @Override
            protected void handleException(Exception ex) {
                // No network gets its own view; parse and server-data errors show the server's
                // message with retry; anything else shows the generic server error with retry. The
                // adapter is reset on every path.
                if (ex instanceof NetworkUnavailableException) {
                    ViewUtils.setLoadingNoNetwork(mActivity, box);
                } else if (ex instanceof HttpParseException || ex instanceof ServerDataExcepton) {
                    if (isAdded()) {
                        onEmptyData(ex.getMessage(), R.drawable.im_no_data, true);
                    }
                } else {
                    if (isAdded()) {
                        onEmptyData(getString(R.string.server_error), R.drawable.im_no_data, true);
                    }
                }
                xListViewHelper.getmAdapter().reset();
            }
        };
        loadData();
        return v;
    }


    /**
     * Each call rebuilds the overlay and shows the loading layout before setListView starts the
     * request, so the first response always finds a visible box to hide or replace.
     */
    private void loadData() {
        xListViewHelper.getmAdapter().reset();
        box = new AutoLoading(mActivity, xListView);
        box.setClickListener(this);
        box.showLoadingLayout();
        xListViewHelper.setListView();
    }


    /**
     * Example: page 2 with size 10 gives queryType=PAGE, currentPage=2, pageSize=10, and
     * params="{}", since Gson serializes the empty map as an empty JSON object.
     */
    protected Map<String, String> buildParms(int page, int pageSize) {


        Map<String, String> parms = new HashMap<String, String>();
        parms.put("queryType", CommonQueryType.PAGE.name());
        parms.put("currentPage", String.valueOf(page));
        parms.put("pageSize", String.valueOf(pageSize));

        Map<String, Object> jsonParms = new HashMap<String, Object>();
        Gson gson = new Gson();
        parms.put("params", gson.toJson(jsonParms));
        return parms;
    }

    /**
     * The listener is attached again each time, so the retry button of the error layout calls
     * onClick and reloads.
     */
    private void onEmptyData(String reason, int imgResId, boolean showRetry) {
        box.setClickListener(this);
        box.setEmptyData(reason, imgResId, showRetry);
        box.showExceptionLayout();
    }

    @Override
    public void playAudio(FourHundredModel model, Integer position) {
        // Tapping the row that is playing sends PAUSE and clears the index; tapping any other row
        // starts its URL and marks that row. The one notifyDataSetChanged at the end redraws both
        // cases, which is why stopPlay is called here with false.
        if (adapter != null && adapter.currentPlayIndex == position) {
            MyLogger.getLogger().d("pause " + model.getVoiceResourceUrl() + " at postion: " + position);
            doStartService(mActivity, "com.louxun.brokerNew.musicplayer.action.PAUSE");
            stopPlay(false);
        } else {
            MyLogger.getLogger().d("play " + model.getVoiceResourceUrl() + " at postion: " + position);
            startPlayUrl(model.getVoiceResourceUrl());
            adapter.currentPlayIndex = position;
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * setPackage turns the action-only intent into one aimed at this app; newer Android releases
     * reject starting a service with an implicit intent.
     */
    private void doStartService(Context context, String action) {
        Intent serviceIntent = new Intent(action);
        serviceIntent.setPackage(context.getPackageName());
        context.startService(serviceIntent);
    }

    /**
     * The recording URL goes in as the intent data, and the player service receives it through the
     * PLAY action.
     */
    private void startPlayUrl(String url) {
        voicePlaying = true;
        playIntent = new Intent("com.louxun.brokerNew.musicplayer.action.PLAY");
        playIntent.setPackage(mActivity.getPackageName());
        String playUrl = url;
        Uri fileUri = Uri.parse(playUrl);
        playIntent.setData(fileUri);
        mActivity.startService(playIntent);
    }


    /**
     * The receiver calls this with true so that the play icon clears on its own; playAudio passes
     * false because it refreshes the list itself right after.
     */
    private void stopPlay(boolean refresh) {
        voicePlaying = false;
        if (adapter != null) {
            adapter.currentPlayIndex = -1;
            if (refresh) {
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Stops the service started by the last PLAY intent, sends a STOP action as well, and
     * unregisters the receiver before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        if (playIntent != null) {
            mActivity.stopService(playIntent);
        }
        Intent stopIntent = new Intent("com.louxun.brokerNew.musicplayer.action.STOP");
        stopIntent.setPackage(mActivity.getPackageName());
        mActivity.startService(stopIntent);
        mActivity.unregisterReceiver(receiver);
        super.onDestroy();
    }



    //获取多久没有转私的最新数据
    private void getNonPrivateCount() {
        // Asks for a single object (queryType OBJECT). Only a successful result with data replaces
        // the tip text, so on failure the tip keeps what the layout shows.
        String url = BaseActivity.ip + ERPUrls.getNonPrivateCount;
        QFBaseOkhttpRequest<ErpCustomersActivity.SingleModel> request = new QFBaseOkhttpRequest<ErpCustomersActivity.SingleModel>(mActivity, url, 0) {
            @Override
            public Type genParseType() {
                return new TypeToken<PortReturnResult<ErpCustomersActivity.SingleModel>>() {
                }.getType();
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("queryType", CommonQueryType.OBJECT.name());
                return params;
            }

            @Override
            protected void onNormalResult(PortReturnResult<ErpCustomersActivity.SingleModel> result) {
                if (result.isSucceed() == true && result.getData() != null) {
                    model = result.getData();
                    tvTopTip.setText("超过" + model.expireDay + "天未转私将转为公司客户， 不允许再转私");
                }
            }
        };
        request.execute();
    }

    @Override
    public void onClick(View v) {
        // Only the retry button of the error layout is handled; it reloads the list from the
        // start.
        switch (v.getId()) {
            case R.id.exception_button:
                loadData();
                break;
            default:
                break;
        }
    }

    @Override
    public void callPhone(String phone) {
        // The number is stored first because dialing happens later, in the permission callback.
        // Request code 132 is not checked there.
        callPhone = phone;
        EasyPermissions.requestPermissions(this, 132, new String[]{Manifest.permission.CALL_PHONE});
    }

    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {
        // 统计拨打400电话
        UmengAnalysisUtil.onEvent(mActivity, "customer_contact_400");
        TelephoneUtil.call(mActivity, callPhone);
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {
        // getString needs an attached fragment, so denied permissions are passed on with the call
        // rationale only while it is attached.
        if (isAdded()) {
            EasyPermissions.checkDeniedPermissionsNeverAskAgain(this,
                    getString(R.string.rationale_call_phone),
                    perms);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passing the results on lets EasyPermissions call onPermissionGranted or
        // onPermissionDenied.
        EasyPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
