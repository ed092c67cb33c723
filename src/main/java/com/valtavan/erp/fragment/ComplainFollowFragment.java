/*
 * Lists follow-up records for a house, loaded from the complaint-follow endpoint, lets the user
 * tick several of them and returns the ticked ones to the calling activity. The arguments supply
 * the house id and any follows already chosen, and those follows are pre-ticked when data arrives.
 * Rows can also play a voice recording through a separate music service driven by PLAY, PAUSE and
 * STOP intents. The adapter's currentPlayIndex marks the playing row and is cleared on a
 * completion broadcast, when the page is hidden, and after a new follow is added. Registrations
 * made in onCreate are undone in onDestroy.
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
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.AnalyticsFragment;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.common.adapter.CustomerListAdapter;
import com.valtavan.common.exception.HttpParseException;
import com.valtavan.common.exception.NetworkUnavailableException;
import com.valtavan.common.exception.ServerDataExcepton;
import com.valtavan.common.network.QFOkHttpXListView;
import com.valtavan.common.util.MyLogger;
import com.valtavan.common.util.ToastHelper;
import com.valtavan.common.util.ViewUtils;
import com.valtavan.common.widget.AutoLoading;
import com.valtavan.common.widget.XListView;
import com.valtavan.constant.ERPUrls;
import com.valtavan.erp.adatper.ComplainFollowMutiChooseAdapter;
import com.valtavan.erp.model.FollowBean;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.musicplayer.PlayCompleteReceiver;
import com.valtavan.port.model.PortReturnResult;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventMessage;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComplainFollowFragment extends AnalyticsFragment implements  ComplainFollowMutiChooseAdapter.ComplainFollowListener, View.OnClickListener {

    private XListView xListView;

    /**
     * Created in onCreateView by buildXlistView. loadData and the playback helpers all reach the
     * adapter through it, so none of them may run before the view exists.
     */
    QFOkHttpXListView<FollowBean> xListViewHelper;
    private AutoLoading box;
    private BaseActivity mActivty;

    Intent playIntent;

    public ComplainFollowFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_common_xlist, null);

        xListView = (XListView) contentView.findViewById(R.id.xListView);
        buildXlistView(xListView);
        btnSubmit = (Button) contentView.findViewById(R.id.btnSubmit);
        tvTitle = (TextView) contentView.findViewById(R.id.tvTopTitle);
        btnSubmit.setVisibility(View.VISIBLE);
        tvTitle.setText("选择跟进");
        btnSubmit.setOnClickListener(this);
        // Follows chosen earlier; onLoadDataComplete pre-ticks the matching rows. The value is
        // null when none were passed.
        selectFollows = (List<FollowBean>) getArguments().getSerializable("COMPLAIN_FOLLOW");

        btnSubmit.setText("确认");

        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Set before onCreate runs, which needs it to register the completion receiver.
        mActivty = (BaseActivity) activity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView, when xListViewHelper does not exist yet, hence
        // the check. Leaving the page clears the playing row and stops the service.
        if (getView() != null) {// 视图已创建
            if(!isVisibleToUser){
                stopPlay(true);
                doStartService(mActivty, "com.louxun.brokerNew.musicplayer.action.STOP");
            }
        }
    }

    private List<FollowBean> selectFollows;

    private boolean voicePlaying;
    private TextView tvTitle;

    Button btnSubmit;

    public static ComplainFollowFragment newInstance(Bundle bundle) {

        ComplainFollowFragment fragment = new ComplainFollowFragment() ;
        fragment.setArguments(bundle);
        return fragment;
    }

    private Dialog prohibitDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy ties both the bus subscription and the
        // broadcast receiver to the same lifetime.
        EventBus.getDefault().register(this);
        // When the music service broadcasts play_complete, the reset is posted through handler
        // instead of running inside the receiver callback.
        receiver = new PlayCompleteReceiver(new PlayCompleteReceiver.PlayCompleteListener() {
            @Override
            public void onCompletion() {
                handler.post(run);//置所有为停止
            }
        });
        mActivty.registerReceiver(receiver, new IntentFilter("com.zbore.example.play_complete"));
    }


    @Override
    public void onDestroy() {
        // Stops the music service first, then dismisses any open dialog and unregisters both the
        // bus subscription and the receiver registered in onCreate.
        Intent intent = new Intent("com.louxun.brokerNew.musicplayer.action.STOP");
        intent.setPackage(mActivty.getPackageName());
        mActivty.startService(intent);
        if (null != prohibitDialog && prohibitDialog.isShowing()) {
            prohibitDialog.dismiss();
            prohibitDialog = null;
        }
        EventBus.getDefault().unregister(this);
        mActivty.unregisterReceiver(receiver);
        super.onDestroy();
    }

    private Handler handler = new Handler();
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            stopPlay(true);
        }
    };

    /**
     * EventBus calls this on the main thread after a follow is added. Playback is stopped and the
     * list is reloaded so the new record appears.
     */
    public void onEventMainThread(EventMessage.AddFollowSuccessEvent event) {
        stopPlay(true);
        Intent intent = new Intent("com.louxun.brokerNew.musicplayer.action.STOP");
        intent.setPackage(mActivty.getPackageName());
        mActivty.startService(intent);
        loadData();
    }

    PlayCompleteReceiver receiver;

    private void loadData() {

        // Clears the adapter and disables pull-to-refresh and load-more, so each load replaces the
        // whole list. The loading box is created once and reused, with this fragment as its retry
        // handler.
        xListViewHelper.getmAdapter().reset();
        this.xListView.setPullRefreshEnable(false);
        this.xListView.setPullLoadEnable(false);

        if (this.box == null) {
            this.box = new AutoLoading(this.mActivty, this.xListView);
            this.box.setClickListener(this);
        }
        this.box.showLoadingLayout();

        // The result of this load is handled in the helper callbacks below: getParams,
        // onLoadDataComplete and handleException.
        xListViewHelper.setListView();
    }

    private void buildXlistView(final XListView xListView) {

        xListViewHelper = new QFOkHttpXListView<FollowBean>(mActivty, BaseActivity.ip + ERPUrls.GET_COMPLAIN_FOLLOW_LIST, 0, xListView, 1, 1000) {
            @Override
            public Type genParseType() {
                // Gson type token so the response is parsed as a PortReturnResult wrapping a list
                // of FollowBean.
                return new TypeToken<PortReturnResult<List<FollowBean>>>() {
                }.getType();
            }

            @Override
            public Map<String, String> getParams() {
                return buildParms(getPage(), getPageSize());
            }

            @Override
            public CustomerListAdapter<FollowBean> genListViewAdapter() {

                // The adapter is created once and reused across reloads. fullNubmer is passed to
                // its constructor, and this fragment receives its play and selection callbacks.
                if (mAdapter == null) {

                    mAdapter = new ComplainFollowMutiChooseAdapter(ComplainFollowFragment.this.getContext(), new ArrayList<FollowBean>(), ComplainFollowFragment.this, fullNubmer);
                }
                return mAdapter;
            }

            @Override
            protected void onLoadDataComplete(List<FollowBean> data) {
                super.onLoadDataComplete(data);

                // Marks each loaded row whose id equals an id in selectFollows: loaded ids 3, 5
                // and 8 with preselected 5 and 9 tick only 5.
                if (null != selectFollows && !selectFollows.isEmpty() && null != data && !data.isEmpty()) {
                    for (FollowBean bean : data) {
                        for (FollowBean cmpBean : selectFollows) {
                            if (bean.getId().equals(cmpBean.getId())) {
                                bean.isSelect = true;
                            }
                        }
                    }
                }

                // A null or empty result shows the no-data layout, whose button retries.
                if (null == data || data.isEmpty()) {
                    onEmptyData(getString(R.string.nodata), R.drawable.im_no_data, true);
                }
            }

            @Override
            protected void handleException(Exception ex) {
                // Skipped once the fragment is no longer added, since getString needs the fragment
                // attached to an activity.
                if (!isAdded()) {
                    return;
                }
                // No network shows the no-network layout, and parse and server-data errors show
                // the exception's own message. Anything else shows the generic server error text.
                if (ex instanceof NetworkUnavailableException) {
                    ViewUtils.setLoadingNoNetwork(mActivty, box);
                } else if (ex instanceof HttpParseException || ex instanceof ServerDataExcepton) {
                    onEmptyData(ex.getMessage(), R.drawable.im_no_data, true);
                } else {
                    onEmptyData(getString(R.string.server_error), R.drawable.im_no_data, true);
                }
                xListViewHelper.getmAdapter().reset();
            }
        };
    }

    private void onEmptyData(String reason, int imgResId, boolean retry) {
        box.setEmptyData(reason, imgResId, retry);
        box.setClickListener(this);//设置重试的点击事件
        box.showExceptionLayout();
    }

    int fullNubmer = 5;

    /**
     * Builds the form fields for one page: queryType PAGE, currentPage and pageSize as strings,
     * and a params field holding JSON. Page 1 with house id "42" sends params {"houseId":"42"},
     * and an empty id sends {}.
     */
    protected Map<String, String> buildParms(int page, int pageSize) {

        Map<String, String> parms = new HashMap<String, String>();

        parms.put("queryType", CommonQueryType.PAGE.name());
        parms.put("currentPage", String.valueOf(page));
        parms.put("pageSize", String.valueOf(pageSize));

        Map<String, Object> jsonParms = new HashMap<>();

        String id = getArguments().getString("HOUSE_ID");

        if(!TextUtils.isEmpty(id)){
            jsonParms.put("houseId", id );
        }

        Gson gson = new Gson();
        parms.put("params", gson.toJson(jsonParms));
        return parms;
    }


    private void doStartService(Context context, String action) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        context.startService(intent);
    }


    /**
     * Marks playback active and sends the url as the data of a PLAY intent to the app's own music
     * service. The intent is kept so a later play can stop that service first.
     */
    private void startPlayUrl(String url) {
        voicePlaying = true;
        playIntent = new Intent("com.louxun.brokerNew.musicplayer.action.PLAY");
        playIntent.setPackage(mActivty.getPackageName());
        String playUrl = url;
        Uri uri = Uri.parse(playUrl);
        playIntent.setData(uri);
        mActivty.startService(playIntent);
    }

    /**
     * Clears the playing row without touching the service; refresh redraws the list so no row
     * still shows as playing.
     */
    private void stopPlay(boolean refresh) {
        ComplainFollowMutiChooseAdapter adapter = (ComplainFollowMutiChooseAdapter) xListViewHelper.getmAdapter();
        voicePlaying = false;
        if (null != adapter) {
            adapter.currentPlayIndex = -1;
            if (refresh) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void resetFollowPlay(boolean refresh) {
        ComplainFollowMutiChooseAdapter mAdapter = (ComplainFollowMutiChooseAdapter) xListViewHelper.getmAdapter();
        voicePlaying = false;
        if (null != mAdapter) {
            mAdapter.currentPlayIndex = -1;
            if (refresh) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void playAudio(FollowBean item, Integer position) {
        ComplainFollowMutiChooseAdapter mAdapter = (ComplainFollowMutiChooseAdapter) xListViewHelper.getmAdapter();
        if (null != mAdapter && mAdapter.currentPlayIndex == position.intValue()) {
            MyLogger.getLogger().d("pause " + item.url + " at postion: " + position);
            doStartService(getContext(), "com.louxun.brokerNew.musicplayer.action.PAUSE");
            resetFollowPlay(false);
        } else {
            MyLogger.getLogger().d("play " + item.url + " at postion: " + position);
            if (null != playIntent) {
                getActivity().stopService(playIntent);
            }
            startPlayUrl(item.url);
            mAdapter.currentPlayIndex = position;
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSelectListener(int size) {

    }

    @Override
    public void noPermissionPlay() {
        ToastHelper.ToastSht("语音已屏蔽", getContext());
    }

    @Override
    public void onClick(View v) {//选择跟进，exception_button
        switch (v.getId()) {
            // Collects every ticked row in the loaded list, returns the rows under COMPLAIN_FOLLOW
            // with RESULT_OK and finishes the activity. With nothing ticked the click does nothing
            // and the page stays open.
            case R.id.btnSubmit:
                ComplainFollowMutiChooseAdapter mAdapter = (ComplainFollowMutiChooseAdapter) xListViewHelper.getmAdapter();
                List<FollowBean> selects = new ArrayList<>();
                if (mAdapter.getCount() > 0) {
                    for (FollowBean meta : mAdapter.getmObjects()) {
                        if (meta.isSelect) {
                            selects.add(meta);
                        }
                    }
                }
                if (!selects.isEmpty()) {
                    Intent result = new Intent();
                    result.putExtra("COMPLAIN_FOLLOW", (Serializable)selects);

                    getActivity().setResult(Activity.RESULT_OK, result);

                    getActivity().finish();
                }
                break;
            // The retry button of the loading box reloads from scratch.
            case R.id.exception_button:
                loadData();
                break;
        }
    }

}
