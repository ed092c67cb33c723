/*
 * Loads one complaint bill and lays out its fields, images and related follow-ups as rows in a
 * single vertical layout. It offers appeal actions when the viewer is the complained-about person
 * and a penalty bill exists. loadData fetches the bill and showDetail rebuilds every row, so the
 * screen can reload after a text appeal succeeds or an AppealComplainSuccess event arrives.
 * Follow-up rows come from ComplainFollowAdapter. Playing one marks its index, rebuilds the rows
 * and starts the player service, and the completion broadcast clears the mark. The receiver, the
 * EventBus registration and the appeal dialog are released in onDestroy.
 */
package com.valtavan.erp.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.network.QFBaseOkhttpRequest;
import com.valtavan.common.util.DisplayUtil;
import com.valtavan.common.util.ViewUtils;
import com.valtavan.constant.ERPUrls;
import com.valtavan.constant.Extras;
import com.valtavan.erp.adatper.ComplainFollowAdapter;
import com.valtavan.erp.model.FollowBean;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.erp.util.ComplainAppealUtil;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.musicplayer.PlayCompleteReceiver;
import com.valtavan.port.model.PortReturnResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventMessage;

/**
 * 投诉详情：Extras.STRING_KEY 为投诉单 id。投诉单列表同一地址按 OBJECT 查询单条，
 * 被投诉人且有罚单时可以申诉（文字申诉 ComplainAppealUtil，图片申诉 ComplaintAppealActivity）。
 * 下方列出图片和被投诉的跟进记录，跟进语音交给 MusicService 播放。
 */
public class ComplaintDetailActivity extends TopBaseActivity implements ComplainFollowAdapter.ComplainFollowListener,
        PlayCompleteReceiver.PlayCompleteListener {
    private String complaintId;
    private LinearLayout llDetail;
    private LinearLayout llFollows;
    /**
     * Backing list shared with followAdapter. showDetail clears and refills it in place so the
     * adapter keeps the same list.
     */
    private final List<FollowBean> follows = new ArrayList<>();
    private ComplainFollowAdapter followAdapter;
    /**
     * Created with this activity as its listener. It is registered in onCreate for
     * ACTION_PLAY_COMPLETE and unregistered in onDestroy.
     */
    private final PlayCompleteReceiver playCompleteReceiver = new PlayCompleteReceiver(this);
    private Button btnAppeal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_rows);
        complaintId = getIntent().getStringExtra(Extras.STRING_KEY);
        llDetail = (LinearLayout) findViewById(R.id.ll_detail);
        btnAppeal = (Button) findViewById(R.id.btn_bottom);
        btnAppeal.setText(R.string.complain_appeal);
        followAdapter = new ComplainFollowAdapter(this, follows, this);
        registerReceiver(playCompleteReceiver, new IntentFilter(PlayCompleteReceiver.ACTION_PLAY_COMPLETE));
        // Lets onEventMainThread reload the detail after an image appeal. It is paired with the
        // unregister call in onDestroy.
        EventBus.getDefault().register(this);
        loadData();
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.complain_detail_title);
    }

    private void loadData() {
        // The dialog is cancelled in both the result path and the error path, so it does not stay
        // on screen.
        showRequestDialog(R.string.loading);
        // The list endpoint, queried with OBJECT and the bill id, returns this single bill.
        new QFBaseOkhttpRequest<ModelWrapper.ComplainDetailModel>(this, BaseActivity.ip + ERPUrls.COMPLAIN_TBILL_LIST, 0) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> parms = new HashMap<String, String>();
                parms.put("queryType", CommonQueryType.OBJECT.name());
                Map<String, String> jsonParms = new HashMap<String, String>();
                jsonParms.put("id", complaintId);
                parms.put("params", new Gson().toJson(jsonParms));
                return parms;
            }

            @Override
            public Type genParseType() {
                return new TypeToken<PortReturnResult<ModelWrapper.ComplainDetailModel>>() {
                }.getType();
            }

            @Override
            protected void onNormalResult(PortReturnResult<ModelWrapper.ComplainDetailModel> data) {
                canceRequestDialog();
                // A success without data leaves the current rows as they are.
                if (data.getData() != null) {
                    showDetail(data.getData());
                }
            }

            @Override
            protected void showErrorReason(String reason) {
                canceRequestDialog();
                super.showErrorReason(reason);
            }
        }.execute();
    }

    private void showDetail(final ModelWrapper.ComplainDetailModel model) {
        // Clearing first lets a reload replace all rows instead of adding to them. The follow
        // container is also rebuilt below for the same reason.
        llDetail.removeAllViews();
        ViewUtils.addDetailRow(llDetail, R.string.complain_type, model.complaintTypeDesc);
        ViewUtils.addDetailRow(llDetail, R.string.complain_sub_type, model.complaintSubTypeDesc);
        ViewUtils.addDetailRow(llDetail, R.string.complain_status, model.complaintBillStatusDesc);
        ViewUtils.addDetailRow(llDetail, R.string.complain_address, model.roomAddress);
        ViewUtils.addDetailRow(llDetail, R.string.complain_be_person, model.beComplaintPersonName);
        ViewUtils.addDetailRow(llDetail, R.string.complain_creator, model.creatorName);
        ViewUtils.addDetailRow(llDetail, R.string.complain_created_at, model.createdAt);
        ViewUtils.addDetailRow(llDetail, R.string.complain_process, model.processDesc);
        ViewUtils.addDetailRow(llDetail, R.string.complain_appeal_state, model.appealStateDesc);
        ViewUtils.addDetailRow(llDetail, R.string.complain_punish_type, model.punishTypeDesc);
        // The money row is added only for a positive amount.
        if (model.rewardPunishMoney > 0) {
            ViewUtils.addDetailRow(llDetail, R.string.complain_money, String.valueOf(model.rewardPunishMoney));
        }
        // A positive point count shows as, for example, 3 (desc). Otherwise null is passed as the
        // value.
        ViewUtils.addDetailRow(llDetail, R.string.complain_punish_point, model.punishPoint > 0
                ? model.punishPoint + " (" + model.punishPointStateDesc + ")" : null);
        ViewUtils.addDetailRow(llDetail, R.string.complain_amercement_state, model.amercementStateDesc);
        ViewUtils.addDetailRow(llDetail, R.string.complain_pay_limit, model.timeoutBetweenStr);
        ViewUtils.addDetailRow(llDetail, R.string.complain_remark, model.remark);
        addImages(model.complaintImages);
        addImages(model.indoorImages);
        addImages(model.layoutImages);
        follows.clear();
        if (model.houseFollows != null) {
            follows.addAll(model.houseFollows);
        }
        // A fresh follow-up container is appended after the images, so follow rows sit at the
        // bottom of the detail.
        llFollows = new LinearLayout(this);
        llFollows.setOrientation(LinearLayout.VERTICAL);
        llDetail.addView(llFollows);
        showFollows();
        // The top-right button is relabelled for image appeals. It is shown under the same rule as
        // the bottom button: the viewer is the complained-about person and a penalty bill id
        // exists.
        View btnPhotoAppeal = findViewById(R.id.btn_top_right);
        ((TextView) btnPhotoAppeal).setText(R.string.appeal_with_photos);
        btnPhotoAppeal.setVisibility(model.isBeComplaint && !TextUtils.isEmpty(model.punishBillId) ? View.VISIBLE : View.GONE);
        btnPhotoAppeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ComplaintDetailActivity.this, ComplaintAppealActivity.class);
                // The image appeal is filed against the penalty bill id, not the complaint id.
                intent.putExtra(Extras.STRING_KEY, model.punishBillId);
                startActivity(intent);
            }
        });
        if (model.isBeComplaint && !TextUtils.isEmpty(model.punishBillId)) {
            btnAppeal.setVisibility(View.VISIBLE);
            btnAppeal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A text appeal that succeeds reloads the detail so the appeal state row and
                    // buttons update.
                    ComplainAppealUtil.showComplainDialog(ComplaintDetailActivity.this, model.punishBillId,
                            new ComplainAppealUtil.AppealListener() {
                                @Override
                                public boolean postNotify() {
                                    return true;
                                }

                                @Override
                                public void onAppealSuccess() {
                                    loadData();
                                }
                            });
                }
            });
        } else {
            btnAppeal.setVisibility(View.GONE);
        }
    }

    /**
     * Each image becomes a full-width, 160 dp tall, center-cropped row loaded by ImageLoader. A
     * null list adds nothing.
     */
    private void addImages(List<ModelWrapper.ComplainImgItem> images) {
        if (images == null) {
            return;
        }
        for (ModelWrapper.ComplainImgItem image : images) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(this, 160)));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            llDetail.addView(imageView);
            ImageLoader.getInstance().displayImage(image.getImgUrl(), imageView);
        }
    }

    /**
     * 跟进记录：一条一行，正在播放的一条显示播放动画
     */
    private void showFollows() {
        llFollows.removeAllViews();
        // Rows are rebuilt through the adapter without recycled views, so a change such as
        // currentPlayIndex shows on every row.
        for (int i = 0; i < followAdapter.getCount(); i++) {
            llFollows.addView(followAdapter.getView(i, null, llFollows));
        }
    }

    @Override
    public void playAudio(FollowBean followBean, Integer index) {
        // Marks the row to animate before redrawing. The intent is limited to this package, so
        // only the app's own player service receives it.
        followAdapter.currentPlayIndex = index;
        showFollows();
        Intent intent = new Intent("com.louxun.brokerNew.musicplayer.action.PLAY");
        intent.setPackage(getPackageName());
        // The follow-up's audio url is sent as the intent data.
        intent.setData(Uri.parse(followBean.url));
        startService(intent);
    }

    @Override
    public void noPermissionPlay() {
        ToastSht("语音已屏蔽");
    }

    @Override
    public void onCompletion() {
        // -1 marks no row as playing, which stops the animation on every row.
        followAdapter.currentPlayIndex = -1;
        showFollows();
    }

    /**
     * Fired when an image appeal succeeds. Reloading updates the appeal state and the buttons.
     */
    public void onEventMainThread(EventMessage.AppealComplainSuccess event) {
        loadData();
    }


    @Override
    protected void onDestroy() {
        // Balances the registrations made in onCreate. Dismissing the appeal dialog keeps it from
        // outliving the activity.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(playCompleteReceiver);
        ComplainAppealUtil.dismissComplainDialog();
        super.onDestroy();
    }
}
