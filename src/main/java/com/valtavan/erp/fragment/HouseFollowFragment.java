/*
 * Shows the paged follow-up records of one house and lets the user play their audio or block and
 * unblock it. A QFOkHttpXListView helper sends the paging parameters built by buildParms and feeds
 * the parsed FollowBean rows to a FollowHouseAdapter. Playback runs in a separate service driven
 * by PLAY, PAUSE and STOP intents, while the adapter's currentPlayIndex marks the row drawn as
 * playing. The adapter calls back into playAudio, toogleProhibit and noPermissionPlay. onAttach
 * must run first because onCreate and onCreateView use mActivty, and the helper built in
 * onCreateView must exist before fetchData, events or stopPlay reach it.
 */
package com.valtavan.erp.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.common.adapter.CustomerListAdapter;
import com.valtavan.common.exception.HttpParseException;
import com.valtavan.common.exception.NetworkUnavailableException;
import com.valtavan.common.exception.ServerDataExcepton;
import com.valtavan.common.network.QFBaseOkhttpRequest;
import com.valtavan.common.network.QFOkHttpXListView;
import com.valtavan.common.util.MyLogger;
import com.valtavan.common.util.ToastHelper;
import com.valtavan.common.util.UmengAnalysisUtil;
import com.valtavan.common.util.ViewUtils;
import com.valtavan.common.widget.AutoLoading;
import com.valtavan.common.widget.XListView;
import com.valtavan.constant.ERPUrls;
import com.valtavan.erp.activity.FollowHouseActivity;
import com.valtavan.erp.adatper.FollowHouseAdapter;
import com.valtavan.erp.model.FollowBean;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.erp.qenum.FollowTypeEnum;
import com.valtavan.musicplayer.PlayCompleteReceiver;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.model.PortReturnResult;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventMessage;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class HouseFollowFragment extends LazyFragment implements FollowHouseAdapter.FollowListener, View.OnClickListener {

    private XListView xListView;
    /**
     * Set to true by startPlayUrl and back to false by stopPlay.
     */
    private boolean voicePlaying ;
    /**
     * The last PLAY intent sent, kept so that playAudio can stop the service with it before it
     * starts another URL.
     */
    Intent playIntent ;
    /**
     * Registered on the activity in onCreate and unregistered in onDestroy, so those two calls
     * must stay paired.
     */
    PlayCompleteReceiver receiver;
    /**
     * Created in buildXlistView from onCreateView; loadData, stopPlay and playAudio all reach the
     * adapter through it.
     */
    QFOkHttpXListView<FollowBean> xListViewHelper;
    /**
     * Created lazily by the first loadData, so onEmptyData and the parse callbacks depend on
     * loadData having run before any reply arrives.
     */
    private AutoLoading box;
    /**
     * Built once by showProhibitDialog and reused for later prohibit requests; onDestroy dismisses
     * it and clears it.
     */
    private Dialog prohibitDialog;
    /**
     * Cast in onAttach, so hosting this fragment in any other activity fails with a
     * ClassCastException.
     */
    private FollowHouseActivity mActivty;

    public HouseFollowFragment() {

    }

    /**
     * The no-argument Handler is bound to the looper of the thread that constructs the fragment,
     * and run is posted there when playback completes.
     */
    private Handler handler = new Handler();
    /**
     * Clears the playing marker and redraws the rows once the service reports that a clip has
     * finished.
     */
    private Runnable run = new Runnable() {
        @Override
        public void run() {
           stopPlay(true);
        }
    };

    /**
     * @return A new instance of fragment HouseFollowFragment.
     */
    public static HouseFollowFragment newInstance(String houseId, FollowTypeEnum
            followTypeEnum, String followType) {
        // buildParms later reads houseId and type, and adapter creation and playAudio read
        // followTypeEnum, so these keys must match those reads.
        HouseFollowFragment fragment = new HouseFollowFragment();
        Bundle bundle = new Bundle();
        bundle.putString("houseId", houseId);
        bundle.putSerializable("followTypeEnum", followTypeEnum);
        bundle.putString("type", followType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_follow_house, null);
        xListView = (XListView) contentView.findViewById(R.id.lvResult);
        // The helper is built here, so no load may start before the view has been created.
        buildXlistView(xListView);
        return contentView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivty = (FollowHouseActivity)activity;
    }

    @Override
    protected void onInvisible() {
        // Acts only after the view exists, because stopPlay dereferences the list helper that
        // onCreateView creates.
        if (getView() != null) {
            stopPlay(true);
            doStartService(mActivty,"com.louxun.brokerNew.musicplayer.action.STOP");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets onEventMainThread receive AddFollowSuccessEvent; onDestroy unregisters it to match.
        EventBus.getDefault().register(this);
        receiver = new PlayCompleteReceiver(new PlayCompleteReceiver.PlayCompleteListener() {
            @Override
            public void onCompletion() {
                // Goes through the handler rather than calling stopPlay directly, so the adapter
                // is touched on the handler's thread.
                handler.post(run);
            }
        });
        mActivty.registerReceiver(receiver, new IntentFilter("com.zbore.example.play_complete"));

    }

    @Override
    public void onDestroy() {
        // Playback lives in a service, so without this STOP the audio would keep going after the
        // fragment is gone.
        Intent intent = new Intent("com.louxun.brokerNew.musicplayer.action.STOP");
        intent.setPackage(mActivty.getPackageName());
        mActivty.startService(intent);
        if (prohibitDialog != null && prohibitDialog.isShowing()) {
            prohibitDialog.dismiss();
            prohibitDialog = null;
        }
        EventBus.getDefault().unregister(this);
        mActivty.unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void fetchData() {

        loadData();
    }

    /**
     * After a follow-up is added, stops any playing clip and reloads the list so that the new
     * record appears.
     */
    public void onEventMainThread(EventMessage.AddFollowSuccessEvent event) {
        stopPlay(true);
        Intent intent = new Intent("com.louxun.brokerNew.musicplayer.action.STOP");
        intent.setPackage(mActivty.getPackageName());
        mActivty.startService(intent);
        loadData();
    }

    private void loadData() {
        xListViewHelper.getmAdapter().reset();
        // The box must exist before setListView sends the request, because onParseComplete and
        // handleException call into it.
        if (box == null) {
            box = new AutoLoading(mActivty, xListView);
            box.setClickListener(this);
        }
        box.showLoadingLayout();
        xListViewHelper.setListView();
    }

    /**
     * Errors pass showRetry as true and empty results pass false; the retry button reaches
     * onClick, which calls loadData again.
     */
    private void onEmptyData(String emptyString, int resId, boolean showRetry) {
        box.setEmptyData(emptyString, resId, showRetry);
        box.setClickListener(this);
        box.showExceptionLayout();
    }

    private void buildXlistView(XListView xListView) {

        // getParams is called for each request and hands the helper's current page and page size
        // to buildParms.
        xListViewHelper = new QFOkHttpXListView<FollowBean>(mActivty,
                FollowHouseActivity.ip + ERPUrls.query_uri,
                0, xListView, 1, 10) {

            @Override
            public Type genParseType() {
                return new TypeToken<PortReturnResult<ModelWrapper.FollowHouseList>>() {
                }.getType();
            }

            @Override
            public Map<String, String> getParams() {
                return buildParms(getPage(), getPageSize());
            }

            @Override
            public CustomerListAdapter<FollowBean> genListViewAdapter() {
                // The adapter receives whatever enum the arguments hold, which is null if the
                // fragment was not built by newInstance.
                FollowTypeEnum followType = (FollowTypeEnum) getArguments().getSerializable("followTypeEnum");
                return new FollowHouseAdapter(mActivty, -1, followType, HouseFollowFragment.this);
            }

            @Override
            protected void onParseComplete(PortReturnResult data) {
                // Replies can arrive after the fragment is detached, and getString would then
                // throw, so the whole callback is skipped.
                if (isAdded()) {
                    if (data == null) {
                        handleException(new ServerDataExcepton(context.getString(R.string
                                .server_data_exception)));
                        return;
                    }

                    if (data.isSucceed()) {
                        if (data.getData() == null)//对null置灰
                        {
                            if (isAdded()) {
                                onEmptyData(getString(R.string.no_house_follow), R.drawable.im_no_data, false);
                            }
                        } else {
                            ModelWrapper.FollowHouseList dataList = (ModelWrapper.FollowHouseList) data
                                    .getData();
                            // A missing otherValue turns the adapter's prohibit switch off.
                            boolean value = dataList.otherValue != null ? dataList.otherValue
                                    .prohibitSwitch : false;
                            ((FollowHouseAdapter) getmAdapter()).setProhibitSwitch(value);
                            //description:有可能data不为空，但里面没有item数据
                            if (dataList.items != null && dataList.items.size() > 0) {
                                box.hideAll();
                            } else {
                                if (isAdded()) {
                                    onEmptyData(getString(R.string.no_house_follow), R.drawable.im_no_data, false);
                                }
                            }


                            // This runs for both empty and non-empty pages, so the helper receives
                            // every successful page, even one whose items list is null.
                            onLoadDataComplete(dataList.items);
                        }
                    } else {
                        // A reply marked as not succeeded is passed to commonHandlerError, and the
                        // loading layout is hidden so the list is not left blocked.
                        commonHandlerError(data);
                        box.hideAll();
                    }
                }
            }

            @Override
            protected void handleException(Exception ex) {
                if (ex instanceof NetworkUnavailableException) {
                    ViewUtils.setLoadingNoNetwork(mActivty, box);
                } else if (ex instanceof HttpParseException || ex instanceof ServerDataExcepton) {
                    if (isAdded()) {
                        onEmptyData(ex.getMessage(), R.drawable.im_no_data, true);
                    }
                } else {
                    if (isAdded()) {
                        onEmptyData(getString(R.string.server_error), R.drawable.im_no_data, true);
                    }
                }
                // The adapter is reset in every branch, so a failed load leaves no partial page
                // behind.
                xListViewHelper.getmAdapter().reset();
            }
        };
    }

    /**
     * For example, page 2, size 10, houseId h1 and type t give code getFollowupByHouseID,
     * queryType PAGE, currentPage 2, pageSize 10, and params holding the JSON of houseId h1 and
     * type t. An empty or missing houseId is left out of params, but type is always put in.
     */
    protected Map<String, String> buildParms(int page, int pageSize) {
        Map<String, String> parms = new HashMap<>();
        parms.put("code", "getFollowupByHouseID");
        parms.put("queryType", CommonQueryType.PAGE.name());
        parms.put("currentPage", String.valueOf(page));
        parms.put("pageSize", String.valueOf(pageSize));
        Map<String, Object> jsonParms = new HashMap<>();
        String id = getArguments().getString("houseId");
        if (!TextUtils.isEmpty(id)) {
            jsonParms.put("houseId", id);
        }
        jsonParms.put("type", getArguments().getString("type"));
        Gson gson = new Gson();
        parms.put("params", gson.toJson(jsonParms));

        return parms;
    }

    /**
     * Setting the package makes the service intent explicit, which Android requires from API 21
     * onward; without it, startService throws IllegalArgumentException.
     */
    private void doStartService(Context context, String action) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        context.startService(intent);
    }

    private void startPlayUrl(String url){
        // A null URL sends nothing and leaves voicePlaying unchanged.
        if(url != null){
            voicePlaying = true;
            playIntent = new Intent("com.louxun.brokerNew.musicplayer.action.PLAY");
            playIntent.setPackage(mActivty.getPackageName());
            String playUrl = url ;
            Uri uri = Uri.parse(playUrl);
            playIntent.setData(uri);
            mActivty.startService(playIntent);
        }

    }

    /**
     * playAudio passes false because it redraws the list itself straight afterwards.
     */
    private void stopPlay(boolean refresh){
        FollowHouseAdapter adapter = (FollowHouseAdapter) xListViewHelper.getmAdapter();
        voicePlaying = false ;
        if (adapter != null) {
            adapter.currentPlayIndex = -1;
            if(refresh){
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void playAudio(FollowBean item, Integer position) {
        FollowTypeEnum followTypeEnum = (FollowTypeEnum) getArguments().getSerializable("followTypeEnum");
        if (followTypeEnum != null) {
            // The analytics event is chosen by follow type: SaleFollow sends the sale event, any
            // other value sends the rent event, and a null type sends nothing.
            UmengAnalysisUtil.onEvent(mActivty, followTypeEnum == FollowTypeEnum.SaleFollow ? "sale_followListenRecording" : "rent_followListenRecording");
        }
        FollowHouseAdapter adapter = (FollowHouseAdapter) xListViewHelper.getmAdapter();

        // A second tap on the playing row pauses it and clears the marker; a tap on another row
        // starts that row's clip. For example, with row 3 playing, tapping row 3 pauses it, while
        // tapping row 5 stops the service and plays row 5's URL with currentPlayIndex set to 5.
        if (adapter != null && adapter.currentPlayIndex == position) {
            MyLogger.getLogger().d("pause "+item.url+" at postion: " + position);
            doStartService(mActivty, "com.louxun.brokerNew.musicplayer.action.PAUSE");
            stopPlay(false);
        }else{
            MyLogger.getLogger().d("play "+item.url+" at postion: " + position);
            if(playIntent != null){
                // Stops the service that the previous PLAY intent started before the new URL is
                // sent.
                mActivty.stopService(playIntent);
            }
            startPlayUrl(item.url);
            adapter.currentPlayIndex = position;
        }
        // One redraw covers both branches, so the play and pause icons match currentPlayIndex.
        adapter.notifyDataSetChanged();
    }


    @Override
    public void toogleProhibit(String followId, Boolean toProhibit) {
        showProhibitDialog(followId, toProhibit);

    }

    @Override
    public void noPermissionPlay() {
        ToastHelper.ToastSht("录音跟进已屏蔽!",mActivty.getApplicationContext());
    }

    /**
     * The dialog is built once, but the checkboxes are reset and their listeners and the OK
     * handler are rebound on every call, so the closures capture the current followId and
     * toProhibit.
     */
    private void showProhibitDialog(final String followId, final Boolean toProhibit) {
        if (prohibitDialog == null) {
            prohibitDialog = new Dialog(mActivty, R.style.custom_dialog);
            prohibitDialog.setCancelable(true);
            prohibitDialog.setCanceledOnTouchOutside(false);
            prohibitDialog.setContentView(R.layout.dialog_dial_prohibit);
        }

        final CheckBox detailCB = (CheckBox) prohibitDialog.findViewById(R.id.cb_detail);
        final CheckBox privacyCB = (CheckBox) prohibitDialog.findViewById(R.id.cb_privacy);
        detailCB.setChecked(false);
        // The two reasons exclude each other: checking one unchecks the other, and both may end up
        // unchecked.
        detailCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    privacyCB.setChecked(false);
                }
            }
        });
        privacyCB.setChecked(false);
        privacyCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    detailCB.setChecked(false);
                }
            }
        });
        Button btn_ok = (Button) prohibitDialog.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one reason is required; the label of the checked box becomes the
                // context sent by doProhibit.
                if (!detailCB.isChecked() && !privacyCB.isChecked()) {
                    ToastHelper.ToastSht("请选择屏蔽原因",mActivty.getApplicationContext());
                    return;
                }
                String text;
                text = detailCB.isChecked() ? detailCB.getText().toString() : privacyCB.getText().toString();

                doProhibit(followId,toProhibit,text);
            }
        });

        // Prevents a second show call when the dialog is already on screen.
        if (!prohibitDialog.isShowing()) {
            prohibitDialog.show();
        }
    }

    private void doProhibit(final String followId, final Boolean toProhibit, final String contextStr) {
        // A null or false toProhibit sends RELEASE; only true sends REJECTED.
        final String statusValue = toProhibit != null && toProhibit.booleanValue() ? "REJECTED" : "RELEASE";
        QFBaseOkhttpRequest<String> request = new QFBaseOkhttpRequest<String>(mActivty, FollowHouseActivity.ip + ERPUrls.query_uri, 0) {

            @Override
            public Type genParseType() {
                return new TypeToken<PortReturnResult<String>>() {
                }.getType();
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> parms = new HashMap<>();
                parms.put("code", "prohibitAudio");
                parms.put("queryType", CommonQueryType.OBJECT.name());
                Map<String, String> jsonParms = new HashMap<>();
                jsonParms.put("followId", followId);
                jsonParms.put("status", statusValue);
                jsonParms.put("context", contextStr);
                Gson gson = new Gson();
                parms.put("params", gson.toJson(jsonParms));
                return parms;
            }

            @Override
            protected void onNormalResult(PortReturnResult<String> data) {
                // SUCCESS closes the dialog, stops audio and reloads the list. Any other non-empty
                // status leaves the dialog open and shows the server's description or a fallback
                // message, and an empty result shows server_data_exception only while the fragment
                // is attached.
                String ret = data.getData();
                if (!TextUtils.isEmpty(ret)) {
                    if (ModelWrapper.CommonStatus.SUCCESS.name().equals(ret)) {
                        if (prohibitDialog != null) {
                            prohibitDialog.dismiss();
                        }
                        stopPlay(true);
                        doStartService(mActivty,"com.louxun.brokerNew.musicplayer.action.STOP");
                        loadData();
                    } else {
                        ToastHelper.ToastSht(TextUtils.isEmpty(data.getDesc()) ? "操作失败!" : data.getDesc(), mActivty.getApplicationContext());

                    }
                } else if (isAdded()) {
                    ToastHelper.ToastSht(R.string.server_data_exception, mActivty.getApplicationContext());
                }
            }
        };
        request.execute();
    }

    @Override
    public void onClick(View v) {
        // The exception_button is the retry button in the AutoLoading layouts that onEmptyData
        // sets up, so a click reloads the list from the start.
        switch (v.getId()) {
            case R.id.exception_button:
                loadData();
                break;
        }
    }

}
