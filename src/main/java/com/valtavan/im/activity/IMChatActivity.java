/*
 * Runs a one-to-one RongCloud chat with the account in sessionId. The list always shows what
 * IMessageSqlManager holds for the session, and reload refills it. Text and house cards go out as
 * IMMessage JSON inside a text message; voice and photos go out as their own message types. Every
 * send passes through sendMessage, whose callbacks write to the local store and post to mHandler
 * so the list reloads on the UI thread. Incoming messages for this session arrive by broadcast and
 * are marked read before reloading. Recording runs from onRecordInit to onRecordOver or
 * onRecordCancle, and stopRecord is its only teardown.
 */
package com.valtavan.im.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ListView;

import com.google.gson.Gson;
import com.louxun.brokerNew.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.permission.EasyPermissions;
import com.valtavan.common.util.MyLogger;
import com.valtavan.common.util.ToastHelper;
import com.valtavan.constant.Extras;
import com.valtavan.constant.ImageOptionConstant;
import com.valtavan.erp.activity.AppointmentHouseChooseActivity;
import com.valtavan.erp.model.HouseBean;
import com.valtavan.erp.qenum.HouseState;
import com.valtavan.im.db.IMessageSqlManager;
import com.valtavan.im.model.HouseMessage;
import com.valtavan.im.model.IMMessage;
import com.valtavan.im.util.CCPIntentUtils;
import com.valtavan.im.util.FileAccessor;
import com.valtavan.im.util.RongCloudIMUtils;
import com.valtavan.im.util.preference.ECPreferences;
import com.valtavan.im.widget.IMGroupChatItemAdapter;
import com.valtavan.im.widget.ValtaVanChatFooter;
import com.valtavan.port.model.IAppointmentHouse;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventMessage;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.util.ArrayList;

/**
 * 单聊界面：Extras.STRING_KEY 为对方的IM账号，Extras.STRING_KEY1 为对方名称，Extras.STRING_KEY2 为对方头像
 */
public class IMChatActivity extends TopBaseActivity implements ValtaVanChatFooter.OnChattingLinstener {
    /**
     * Request codes used to tell the gallery, camera and audio permission results apart.
     */
    private static final int REQUEST_SELECT_PHOTO = 1;
    private static final int REQUEST_TAKE_PHOTO = 2;
    private static final int REQUEST_RECORD_AUDIO = 3;
    /**
     * %1$s takes the house id and %2$s the HouseState name, so id 123 for a rental ends in
     * id=123&houseStatus=RENT.
     */
    private static final String HOUSE_SHARE_URL = "http://share.example/agent-management/mobile/broker-app-h5/pages/share/share.html?id=%1$s&houseStatus=%2$s";

    /**
     * The other party's IM account. It is both the RongCloud target id and the local session key.
     */
    private String sessionId;
    private String title;
    private ListView lvChat;
    private ValtaVanChatFooter chatFooter;
    private IMGroupChatItemAdapter adapter;
    /**
     * The same list object is given to the adapter; reload refills it in place instead of
     * replacing it.
     */
    private final ArrayList<Message> messages = new ArrayList<Message>();
    /**
     * Not null only while a recording is running; amplitudeRunnable and onRecordOver test this.
     */
    private MediaRecorder recorder;
    private File voiceFile;
    private File photoFile;
    private long recordStartTime;
    /**
     * Set only by chooseHouse, so that house events sent while another screen uses the chooser are
     * ignored here.
     */
    private boolean choosingHouse;

    /** 任何消息（空消息）都重新读取聊天记录 */
    private final Handler mHandler = new Handler() {
        // Created on the UI thread, so RongCloud callbacks from other threads reach reload through
        // it. It is also passed to the adapter.
        @Override
        public void handleMessage(android.os.Message msg) {
            reload();
        }
    };

    private final Handler amplitudeHandler = new Handler();
    private final Runnable amplitudeRunnable = new Runnable() {
        @Override
        public void run() {
            // Polling stops by itself once stopRecord clears recorder, in addition to
            // removeCallbacks.
            if (recorder != null) {
                int amplitude = recorder.getMaxAmplitude();
                // Converts to decibels: an amplitude of 1000 gives 60, and values of 0 or 1 give
                // 0, avoiding log10(0).
                chatFooter.displayAmplitude(amplitude > 1 ? 20 * Math.log10(amplitude) : 0);
                amplitudeHandler.postDelayed(this, 100);
            }
        }
    };

    private final BroadcastReceiver receiveReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // TextUtils.equals also copes with a missing extra; broadcasts for other sessions are
            // ignored.
            if (TextUtils.equals(sessionId, intent.getStringExtra("VoipId"))) {
                IMessageSqlManager.setSessionRead(sessionId);
                reload();
            }
        }
    };

    /** 融云客户端可用时才读语音时长、播放语音和重发 */
    public static boolean checkeDeviceHelper() {
        return RongIMClient.getInstance() != null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_chat);
        sessionId = getIntent().getStringExtra(Extras.STRING_KEY);
        title = getIntent().getStringExtra(Extras.STRING_KEY1);
        lvChat = (ListView) findViewById(R.id.lv_chat);
        chatFooter = (ValtaVanChatFooter) findViewById(R.id.chat_footer);
        chatFooter.setOnChattingLinstener(this);
        // The adapter gets the other party's avatar from Extras.STRING_KEY2.
        adapter = new IMGroupChatItemAdapter(messages, this, ImageOptionConstant.houseItemOption,
                ImageLoader.getInstance(), mHandler, getIntent().getStringExtra(Extras.STRING_KEY2));
        lvChat.setAdapter(adapter);
        // Clears the unread state on opening, as the receiver does for each new message.
        IMessageSqlManager.setSessionRead(sessionId);
        reload();
        // Registered here and unregistered in onDestroy. The EventBus registration is what
        // delivers ChooseAppointHouseEvent to onEventMainThread.
        registerReceiver(receiveReceiver, new IntentFilter(CCPIntentUtils.INTENT_IM_RECIVE));
        EventBus.getDefault().register(this);
    }

    @Override
    public String getTopTitle() {
        return title;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // CHAT_WINDOW is true only between onResume and onPause; commit writes it synchronously.
        getSharedPreferences("prefs", MODE_PRIVATE).edit().putBoolean(ECPreferences.CHAT_WINDOW, true).commit();
        chatFooter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getSharedPreferences("prefs", MODE_PRIVATE).edit().putBoolean(ECPreferences.CHAT_WINDOW, false).commit();
        chatFooter.onPause();
        adapter.releaseVoiceAnim(-1);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiveReceiver);
        EventBus.getDefault().unregister(this);
        // Releases the recorder if the screen closes mid-recording.
        stopRecord();
        chatFooter.onDistory();
        super.onDestroy();
    }

    private void reload() {
        messages.clear();
        messages.addAll(IMessageSqlManager.queryIMessages(sessionId));
        adapter.notifyDataSetChanged();
        lvChat.setSelection(messages.size() - 1);
    }

    /**
     * 发送一条消息：融云存下消息后写入本地库（发送中），发送结果再更新其状态
     */
    private void sendMessage(MessageContent content) {
        Message message = new Message();
        message.setTargetId(sessionId);
        message.setConversationType(Conversation.ConversationType.PRIVATE);
        message.setSenderUserId(RongCloudIMUtils.getQChatCurrentUserId());
        message.setContent(content);
        // Two callbacks. The ResultCallback fires when RongCloud has stored the message, and the
        // SendMessageCallback fires with the send result for the same message id. The status is
        // saved as the SentStatus ordinal under that id as a string.
        RongIMClient.getInstance().sendMessage(message, "推送消息", "", new RongIMClient.SendMessageCallback() {
            @Override
            public void onSuccess(Integer messageId) {
                IMessageSqlManager.setIMessageSendStatus("" + messageId, Message.SentStatus.SENT.ordinal());
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void onError(Integer messageId, RongIMClient.ErrorCode errorCode) {
                IMessageSqlManager.setIMessageSendStatus("" + messageId, Message.SentStatus.FAILED.ordinal());
                mHandler.sendEmptyMessage(0);
            }
        }, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message stored) {
                IMessageSqlManager.insertRCMessage(stored, IMessageSqlManager.BOX_SEND);
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // When storing fails, nothing is written locally, so the message never appears in
                // the list.
                ToastHelper.ToastSht("发送失败", IMChatActivity.this);
            }
        });
    }

    /** 每条消息的附加信息都带上自己的资料（IMMessage 类型3），对方收到后保存为联系人 */
    private String agentInfo() {
        // loginData comes from the base activity; when it is null, the extra is null.
        return loginData == null ? null : RongCloudIMUtils.genAgentInfo(loginData);
    }

    @Override
    public void onSendTextMesage(String txt) {
        // A text of only whitespace is dropped, but the untrimmed text is what gets sent.
        if (TextUtils.isEmpty(txt.trim())) {
            return;
        }
        IMMessage imMessage = new IMMessage();
        imMessage.setType(1);
        imMessage.setMessage(txt);
        sendIMMessage(imMessage);
    }

    /** 文本和房源消息都以 IMMessage 的 JSON 作为文本消息发出 */
    private void sendIMMessage(IMMessage imMessage) {
        // The JSON of the whole IMMessage becomes the text body; receivers tell text and house
        // cards apart by its type field.
        TextMessage textMessage = TextMessage.obtain(new Gson().toJson(imMessage));
        textMessage.setExtra(agentInfo());
        sendMessage(textMessage);
    }

    @Override
    public void onRecordInit() {
        FileAccessor.initFileAccess();
        // The millisecond timestamp gives each recording its own file name.
        voiceFile = new File(FileAccessor.IMESSAGE_VOICE, "voice_" + System.currentTimeMillis() + ".amr");
        try {
            // MediaRecorder needs this exact order of source, format, encoder, file, prepare and
            // start; any other order throws IllegalStateException.
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            MyLogger.getLogger().e(e.toString());
            // On failure the recorder is released and nulled, but the dialog and polling below
            // still start; onRecordOver then sees no recorder and deletes the file.
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            ToastHelper.ToastSht("录音失败", this);
        }
        recordStartTime = System.currentTimeMillis();
        chatFooter.showVoiceDialog(getResources().getDisplayMetrics().heightPixels);
        amplitudeHandler.post(amplitudeRunnable);
    }

    @Override
    public void onRecordStart() {
    }

    @Override
    public void onRecordCancle() {
        stopRecord();
        voiceFile.delete();
        chatFooter.removePopuWindow();
    }

    @Override
    public void onRecordOver() {
        if (recorder == null) {
            voiceFile.delete();
            chatFooter.removePopuWindow();
            return;
        }
        stopRecord();
        // Whole seconds, truncated: 1.9 s gives 1 and is sent, 0.8 s gives 0 and is rejected as
        // too short.
        int duration = (int) ((System.currentTimeMillis() - recordStartTime) / 1000);
        if (duration < 1) {
            voiceFile.delete();
            chatFooter.tooShortPopuWindow();
            return;
        }
        chatFooter.removePopuWindow();
        VoiceMessage voiceMessage = VoiceMessage.obtain(Uri.fromFile(voiceFile), duration);
        voiceMessage.setExtra(agentInfo());
        sendMessage(voiceMessage);
    }

    private void stopRecord() {
        // Stops amplitude polling before the recorder is released.
        amplitudeHandler.removeCallbacks(amplitudeRunnable);
        if (recorder != null) {
            try {
                // stop() throws when nothing usable was recorded; catching it lets release still
                // run.
                recorder.stop();
            } catch (Exception e) {
                MyLogger.getLogger().e(e.toString());
            }
            recorder.release();
            recorder = null;
        }
    }

    @Override
    public void onRecordReqPerms() {
        // The result comes back through onRequestPermissionsResult, which passes it on to
        // EasyPermissions.
        EasyPermissions.requestPermissions(this, REQUEST_RECORD_AUDIO, new String[]{Manifest.permission.RECORD_AUDIO});
    }

    @Override
    public void onSelectVideo() {
    }

    @Override
    public void onSelectFile() {
    }

    @Override
    public void onSelectPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_SELECT_PHOTO);
    }

    @Override
    public void onTakePhoto() {
        FileAccessor.initFileAccess();
        photoFile = new File(FileAccessor.IMESSAGE_IMAGE, "photo_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT, the camera writes to photoFile and may return no data, so
        // onActivityResult reads photoFile instead of the intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    @Override
    public void onSelectSaleHouse() {
        // Sale and rent open the same chooser; each chosen house's own state decides which card is
        // built.
        chooseHouse();
    }

    @Override
    public void onSelectRentHouse() {
        chooseHouse();
    }

    /** 选房源：用约看的选房页（二手房、租房两页），勾选的房源由 ChooseAppointHouseEvent 带回 */
    private void chooseHouse() {
        choosingHouse = true;
        startActivity(new Intent(this, AppointmentHouseChooseActivity.class));
    }

    public void onEventMainThread(EventMessage.ChooseAppointHouseEvent event) {
        if (!choosingHouse) {
            return;
        }
        choosingHouse = false;
        // One message per chosen house, in list order; items that are not HouseBean are skipped.
        for (IAppointmentHouse house : event.list) {
            if (house instanceof HouseBean) {
                sendHouse((HouseBean) house);
            }
        }
    }

    /** 房源消息（IMMessage 类型2）：出售为总价、户型、面积，出租为租价、区域、户型；点开是房源分享页 */
    private void sendHouse(HouseBean house) {
        // Only RENT counts as a rental; any other state, null included, builds a sale card with
        // type 1.
        boolean rent = HouseState.RENT.name().equals(house.getHouseState());
        String state = rent ? HouseState.RENT.name() : HouseState.SALE.name();
        HouseMessage card = new HouseMessage(rent ? 2 : 1, house.getGardenName(), house.getImagePath(),
                house.getFormatHouseNoBalcony(), rent ? house.getGeographeAreaName() : house.getBuildArea(),
                rent ? house.getRent() : house.getPrice(), String.format(HOUSE_SHARE_URL, house.getId(), state), house.getId());
        IMMessage imMessage = new IMMessage();
        imMessage.setType(2);
        imMessage.setHosue(card);
        sendIMMessage(imMessage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and photos send nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        Uri uri = null;
        if (requestCode == REQUEST_SELECT_PHOTO && data != null) {
            uri = data.getData();
        } else if (requestCode == REQUEST_TAKE_PHOTO && photoFile != null) {
            uri = Uri.fromFile(photoFile);
        }
        if (uri != null) {
            // The same uri serves as both thumbnail and local image.
            ImageMessage imageMessage = ImageMessage.obtain(uri, uri);
            imageMessage.setExtra(agentInfo());
            sendMessage(imageMessage);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
