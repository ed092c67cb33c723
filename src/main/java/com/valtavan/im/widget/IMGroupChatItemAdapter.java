/*
 * Renders a conversation's RongIM messages as chat rows. Each row is inflated from one layout that
 * holds both a left (received) and a right (sent) bubble set, and only the block that fits the
 * message is shown. getView resets the cached GroupMsgHolder for the message direction, then binds
 * voice, image or text content and attaches click and long-click listeners. Text is parsed as a
 * JSON IMMessage that may carry plain text, a house card or a public-account post. Voice playback
 * state lives in adapter fields shared by every row, and ViewPlayAnim calls releaseVoiceAnim
 * before starting a clip, so a new clip starts only after the previous one is stopped. Resend and
 * delete write to IMessageSqlManager and then post an empty message to mHandler, whose owner
 * reacts to the change.
 */
package com.valtavan.im.widget;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.louxun.brokerNew.R;
import com.telmera.popujar.PopuItem;
import com.telmera.popujar.PopuJar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valtavan.app.activity.CommonWebActivity;
import com.valtavan.common.util.DateTimeUtils;
import com.valtavan.common.util.MyLogger;
import com.valtavan.common.util.ToastHelper;
import com.valtavan.constant.Extras;
import com.valtavan.constant.ImageOptionConstant;
import com.valtavan.erp.activity.PersonalPictures;
import com.valtavan.im.activity.IMChatActivity;
import com.valtavan.im.db.IMessageSqlManager;
import com.valtavan.im.db.ImgInfoSqlManager;
import com.valtavan.im.model.ChatPublicTypeEnum;
import com.valtavan.im.model.HouseMessage;
import com.valtavan.im.model.IMMessage;
import com.valtavan.im.model.ImgInfo;
import com.valtavan.im.model.QChatPublic;
import com.valtavan.im.util.CCPAudioManager;
import com.valtavan.im.util.MediaPlayTools;
import com.valtavan.port.activity.SetMealDetailActivity;
import com.valtavan.tinker.util.QFTinkerApplicationContext;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Passes layout resource 0 to ArrayAdapter because getView inflates list_item_voice_mseeage
 * itself. The constructor requires an IMChatActivity, whose inflater, strings, loginData and
 * activity launches the rows use.
 */
public class IMGroupChatItemAdapter extends ArrayAdapter<Message> {

    LayoutInflater mInflater;
    static Context context;
    /**
     * Chooses audio routing for playback. It is handed to switchSpeakerEarpiece and, inverted,
     * becomes the speaker flag of playVoice, so false means speaker output.
     */
    private boolean isEarpiece = false;
    /**
     * The bubble image whose background animation is running. It is set together with
     * mVoiceAnimation and cleared together with it in releaseVoiceAnim, which reads this view's id
     * to pick the idle drawable.
     */
    ImageView mVoiceAnimImage;

    /**
     * Non-null only between ViewPlayAnim starting an animation and releaseVoiceAnim stopping it;
     * while it is non-null, mVoiceAnimImage is non-null too.
     */
    AnimationDrawable mVoiceAnimation = null;
    private static final int TYPE_VOICE_PLAYING = 3;
    private static final int TYPE_VOICE_STOP = 4;
    /**
     * Moves to TYPE_VOICE_PLAYING once a clip starts and back to TYPE_VOICE_STOP in
     * releaseVoiceAnim. ViewPlayAnim starts a clip only from the stop state.
     */
    public int mVoicePlayState = TYPE_VOICE_STOP;
    /**
     * List position of the clip last asked to play, or -1 for none. releaseVoiceAnim returns it
     * while a clip is playing, so a second tap on the same row acts as stop.
     */
    private int mPlayPosition = -1;

    /**
     * Position of the row whose long-press menu was last opened.
     */
    int mSelectedRow = 0;
    IMChatActivity chatDemo;
    private DisplayImageOptions options;
    ImageLoader imageLoader;
    /**
     * Receives an empty android.os.Message after a resend result or a delete. The message carries
     * no what code and no data.
     */
    private Handler mHandler;
    /**
     * Avatar URL drawn on received voice, text and image rows. An empty value skips the load, so
     * the avatar view keeps whatever it showed before.
     */
    private String headUrl;
    /**
     * Holds the gallery URI string returned by the last image save, which is then handed to the
     * media scanner.
     */
    private String imagePath;

    /**
     * ArrayAdapter keeps iChatMsg as its backing list, so getItem and getCount read from it. The
     * activity serves as the adapter's context.
     */
    public IMGroupChatItemAdapter(List<Message> iChatMsg, IMChatActivity chatDemo,
                                  DisplayImageOptions options, ImageLoader imageLoader,
                                  Handler mHandler, String headUrl) {
        super(chatDemo, 0, iChatMsg);
        this.chatDemo = chatDemo;
        mInflater = chatDemo.getLayoutInflater();
        this.options = options;
        this.imageLoader = imageLoader;
        this.mHandler = mHandler;
        this.headUrl = headUrl;
    }

    /**
     * Per-row cache of view references, stored as the row's tag. One holder serves both sides
     * because each row view contains both bubble sets.
     */
    class GroupMsgHolder {
        ImageView lavatar;
        ImageView ravatar;
        LinearLayout gLayoutLeft;
        LinearLayout gLayoutRight;
        TextView gTime;
        LinearLayout gVoiceChatLyLeft;
        LinearLayout gVoiceChatLyRight;

        CCPTextView imFileNameLeft;
        CCPTextView imFileNameRight;
        ImageView imFileIconL;
        ImageView imFileIconR;
        LinearLayout llRightHouse;
        ImageView ivRightHousePhoto;
        TextView tvRightTitle;
        TextView tvRightFormat;
        LinearLayout llRightTextMsg;
        LinearLayout llRightPhoto;
        LinearLayout llLeftHouse;
        ImageView ivLeftHousePhoto;
        TextView tvLeftTitle;
        TextView tvLeftFormat;
        LinearLayout llLeftTextMsg;
        LinearLayout llLeftPhoto;
        LinearLayout llLeftGZH;
        ImageView ivLeftGZH;
        TextView tvLeftGZHTitle;
        TextView tvLeftGZHDdesc;

        ProgressBar rProBar;
        TextView lDuration;
        TextView rDuration;
        ImageView vChatContentFrom, vChatContentTo;
        ImageView vErrorIcon;


        /**
         * Shows only the outgoing half and hides each of its content blocks, the time header, the
         * progress bar and the error icon. getView then reveals the one block for the message and
         * the status views. The right avatar is not touched here.
         */
        private void setRightDefult() {
            gLayoutLeft.setVisibility(View.GONE);
            gLayoutRight.setVisibility(View.VISIBLE);
            gVoiceChatLyRight.setVisibility(View.GONE);
            llRightHouse.setVisibility(View.GONE);
            llRightTextMsg.setVisibility(View.GONE);
            llRightPhoto.setVisibility(View.GONE);
            gTime.setVisibility(View.GONE);
            rProBar.setVisibility(View.GONE);
            vErrorIcon.setVisibility(View.GONE);
        }

        /**
         * Shows only the incoming half, with each content block, the public-account card and the
         * time header hidden. getView then reveals the block that fits the message.
         */
        private void setLeftDefult() {
            gLayoutLeft.setVisibility(View.VISIBLE);
            gLayoutRight.setVisibility(View.GONE);
            gVoiceChatLyLeft.setVisibility(View.GONE);
            llLeftTextMsg.setVisibility(View.GONE);
            llLeftPhoto.setVisibility(View.GONE);
            llLeftHouse.setVisibility(View.GONE);
            gTime.setVisibility(View.GONE);
            llLeftGZH.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the public-account card with title, picture and summary. With show true, a tap
     * anywhere on the card opens the detail page; with show false, the detail link inside the card
     * is hidden instead. Both calls in getView pass true.
     */
    private void showPictureText(View chatView, TextView tvLeftGZHTitle, ImageView ivLeftGZH, TextView tvLeftGZHDdesc, boolean show, final QChatPublic chatPublic) {
        tvLeftGZHTitle.setText(chatPublic.title);
        imageLoader.displayImage(chatPublic.picture, ivLeftGZH, options);
        tvLeftGZHDdesc.setText(chatPublic.summary);
        if (show) {
            chatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoGZHDetail(chatPublic);
                }
            });
        } else {
            chatView.findViewById(R.id.tvLeftGZHDetail).setVisibility(View.GONE);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GroupMsgHolder groupHolder;
        // A view without a tag is inflated again, so only views created here are ever cast to
        // GroupMsgHolder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = mInflater.inflate(R.layout.list_item_voice_mseeage, null);
            groupHolder = new GroupMsgHolder();

            // Setting the tag now lets later getView calls for this reused view skip the
            // findViewById lookups below.
            convertView.setTag(groupHolder);
            groupHolder.lavatar = (ImageView) convertView.findViewById(R.id.voice_chat_avatar_l);
            groupHolder.ravatar = (ImageView) convertView.findViewById(R.id.voice_chat_avatar_r);
            groupHolder.gLayoutLeft = (LinearLayout) convertView.findViewById(R.id.voice_item_left);
            groupHolder.gLayoutRight = (LinearLayout) convertView.findViewById(R.id.voice_item_right);
            groupHolder.gTime = (TextView) convertView
                    .findViewById(R.id.voice_chat_time);
            groupHolder.gVoiceChatLyLeft = (LinearLayout) convertView.findViewById(R.id.voice_chat_ly_l);
            groupHolder.gVoiceChatLyRight = (LinearLayout) convertView.findViewById(R.id.voice_chat_ly_r);
            groupHolder.imFileIconL = (ImageView) convertView.findViewById(R.id.im_chatting_file_icon_l);
            groupHolder.imFileIconR = (ImageView) convertView.findViewById(R.id.im_chatting_file_icon);
            groupHolder.imFileNameLeft = (CCPTextView) convertView.findViewById(R.id.file_name_left);
            groupHolder.imFileNameRight = (CCPTextView) convertView.findViewById(R.id.file_name_right);
            groupHolder.ivRightHousePhoto = (ImageView) convertView.findViewById(R.id.ivRightHousePhoto);
            groupHolder.ivLeftHousePhoto = (ImageView) convertView.findViewById(R.id.ivLeftHousePhoto);
            groupHolder.rProBar = (ProgressBar) convertView.findViewById(R.id.voice_sending_r);
            groupHolder.lDuration = (TextView) convertView.findViewById(R.id.voice_content_len_l);
            groupHolder.rDuration = (TextView) convertView.findViewById(R.id.voice_content_len_r);
            groupHolder.vChatContentFrom = (ImageView) convertView.findViewById(R.id.voice_chat_recd_tv_l);
            groupHolder.vChatContentTo = (ImageView) convertView.findViewById(R.id.voice_chat_recd_tv_r);
            groupHolder.vErrorIcon = (ImageView) convertView.findViewById(R.id.error_Icon);
            groupHolder.llRightHouse = (LinearLayout) convertView.findViewById(R.id.llRightHouse);
            groupHolder.llRightTextMsg = (LinearLayout) convertView.findViewById(R.id.llRightTextMsg);
            groupHolder.llRightPhoto = (LinearLayout) convertView.findViewById(R.id.llRightPhoto);
            groupHolder.llLeftHouse = (LinearLayout) convertView.findViewById(R.id.llLeftHouse);
            groupHolder.llLeftTextMsg = (LinearLayout) convertView.findViewById(R.id.llLeftTextMsg);
            groupHolder.llLeftPhoto = (LinearLayout) convertView.findViewById(R.id.llLeftPhoto);
            groupHolder.tvRightTitle = (TextView) convertView.findViewById(R.id.tvRightTitle);
            groupHolder.tvRightFormat = (TextView) convertView.findViewById(R.id.tvRightFormat);
            groupHolder.tvLeftTitle = (TextView) convertView.findViewById(R.id.tvLeftTitle);
            groupHolder.tvLeftFormat = (TextView) convertView.findViewById(R.id.tvLeftFormat);
            groupHolder.llLeftGZH = (LinearLayout) convertView.findViewById(R.id.llLeftGZH);
            groupHolder.tvLeftGZHTitle = (TextView) convertView.findViewById(R.id.tvLefGZHTitle);
            groupHolder.ivLeftGZH = (ImageView) convertView.findViewById(R.id.ivLefGZH);
            groupHolder.tvLeftGZHDdesc = (TextView) convertView.findViewById(R.id.tvLeftGZHDesc);
        } else {
            groupHolder = (GroupMsgHolder) convertView.getTag();
        }
        final Message item = getItem(position);

        // A null item returns the view without any rebinding.
        if (item != null) {
            // RECEIVE uses the left layout. Every other direction, including SEND, uses the right
            // layout with the send-status views.
            if (item.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                groupHolder.setLeftDefult();
                // Reset on each bind because PICTURE_TEXT and AD rows hide the left avatar, and
                // the view may come back for a different message.
                groupHolder.lavatar.setVisibility(View.VISIBLE);
                if (item.getContent() instanceof VoiceMessage) {
                    groupHolder.gVoiceChatLyLeft.setVisibility(View.VISIBLE);
                    final VoiceMessage voiceMessage = (VoiceMessage) item.getContent();
                    if (!TextUtils.isEmpty(headUrl))
                        imageLoader.displayImage(headUrl, groupHolder.lavatar, ImageOptionConstant.circleCustomerOption);
                    // Duration is read only when IMChatActivity.checkeDeviceHelper() holds, and 0
                    // is shown as 1. A clip of 0 therefore reads 1'' and one of 7 reads 7''.
                    int duration = 0;
                    if (IMChatActivity.checkeDeviceHelper())
                        duration = ((VoiceMessage) item.getContent()).getDuration();
                    if (duration == 0)
                        duration = 1;
                    groupHolder.lDuration.setText(duration + "''");
                    // The row position is passed through so ViewPlayAnim can tell a tap on the
                    // playing row from a tap on another row. An empty file path only shows a
                    // toast.
                    groupHolder.gVoiceChatLyLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(((VoiceMessage) voiceMessage).getUri().getPath())) {
                                ViewPlayAnim(groupHolder.vChatContentFrom, ((VoiceMessage) voiceMessage).getUri().getPath(), position);
                            } else {
                                ToastHelper.ToastSht(R.string.media_ejected, chatDemo);
                            }
                        }
                    });

                } else if (item.getContent() instanceof TextMessage) {
                    // Text messages carry JSON mapped to IMMessage. Text that Gson cannot map
                    // throws, and the catch block below shows it raw; a null parse result leaves
                    // every left content block hidden.
                    final String content = ((TextMessage) item.getContent()).getContent();
                    try {
                        Gson gson = new Gson();
                        final IMMessage result = gson.fromJson(content, IMMessage.class);
                        if (result != null) {
                            if (!TextUtils.isEmpty(headUrl))
                                imageLoader.displayImage(headUrl, groupHolder.lavatar, ImageOptionConstant.circleCustomerOption);
                            // Type 1 is plain text and type 2 a house card. Any other type is
                            // bound only when it carries a public-account payload, otherwise
                            // nothing but the avatar shows.
                            if (result.getType() == 1) {
                                groupHolder.imFileNameLeft.setEmojiText(result.getMessage());
                                groupHolder.llLeftTextMsg.setVisibility(View.VISIBLE);
                            } else if (result.getType() == 2) {
                                groupHolder.llLeftHouse.setVisibility(View.VISIBLE);
                                // Without house data the card stays visible, but no fields are
                                // filled and no click listener is set for this bind.
                                if (null != result.getHosue()) {
                                    String url = result.getHosue().getThumbnail();
                                    // Thumbnail URLs are size templates. For example, a URL ending
                                    // in {size}.jpg becomes one ending in 386x289.jpg before
                                    // loading.
                                    if (!TextUtils.isEmpty(url) && url.contains("{size}"))
                                        url = url.replace("{size}", "386x289");
                                    imageLoader.displayImage(url, groupHolder.ivLeftHousePhoto, options);

                                    groupHolder.tvLeftTitle.setText(result.getHosue().getTitile());
                                    groupHolder.tvLeftFormat.setText(getHouseFormat(result.getHosue()));
                                    groupHolder.llLeftHouse.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            setOnLookHouse(result);
                                        }
                                    });

                                }
                            } else if (result.getChatPublic() != null) {
                                QChatPublic chatPublic = result.getChatPublic();
                                // Enum.valueOf throws for a type name with no matching constant.
                                // The catch block then shows the raw JSON in a text bubble.
                                ChatPublicTypeEnum typeEnum = ChatPublicTypeEnum.valueOf(chatPublic.type);
                                // TEXT shows the content. AUDIO and LINK show the URL as text.
                                // PICTURE shows one image that opens the viewer. PICTURE_TEXT and
                                // AD show the card without an avatar.
                                switch (typeEnum) {
                                    case TEXT:
                                        groupHolder.llLeftTextMsg.setVisibility(View.VISIBLE);
                                        groupHolder.imFileNameLeft.setEmojiText(chatPublic.content);
                                        break;
                                    case AUDIO:
                                        groupHolder.llLeftTextMsg.setVisibility(View.VISIBLE);
                                        groupHolder.imFileNameLeft.setEmojiText(chatPublic.url);
                                        break;
                                    case PICTURE_TEXT:// 显示为一个图片和文本组合
                                        groupHolder.lavatar.setVisibility(View.GONE);
                                        groupHolder.llLeftGZH.setVisibility(View.VISIBLE);
                                        showPictureText(groupHolder.llLeftGZH, groupHolder.tvLeftGZHTitle, groupHolder.ivLeftGZH, groupHolder.tvLeftGZHDdesc, true,chatPublic);
                                        break;
                                    case PICTURE:// 显示为单个图片
                                        groupHolder.llLeftPhoto.setVisibility(View.VISIBLE);
                                        imageLoader.displayImage(chatPublic.picture, groupHolder.imFileIconL, options);
                                        // The viewer receives a one-item list and starting index 0
                                        // under Extras.LIST_KEY.
                                        View.OnClickListener photoClickListener = new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ArrayList<String> datas = new ArrayList<String>();
                                                datas.add(chatPublic.picture);
                                                if (null != datas && !datas.isEmpty()) {
                                                    Intent intent = new Intent(chatDemo, PersonalPictures.class);
                                                    intent.putExtra("IMAGE_POSITION", 0);
                                                    intent.putExtra(Extras.LIST_KEY, datas);
                                                    chatDemo.startActivity(intent);
                                                }
                                            }
                                        };
                                        groupHolder.llLeftPhoto.setOnClickListener(photoClickListener);
                                        break;
                                    case LINK:
                                        groupHolder.llLeftTextMsg.setVisibility(View.VISIBLE);
                                        groupHolder.imFileNameLeft.setEmojiText(chatPublic.url);
                                        break;
                                    case AD:
                                        groupHolder.lavatar.setVisibility(View.GONE);
                                        groupHolder.llLeftGZH.setVisibility(View.VISIBLE);
                                        showPictureText(groupHolder.llLeftGZH, groupHolder.tvLeftGZHTitle, groupHolder.ivLeftGZH, groupHolder.tvLeftGZHDdesc, true,chatPublic);
                                        break;

                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while parsing or binding lands here. Blocks already
                        // revealed before the throw stay visible beside the raw-text bubble.
                        groupHolder.imFileNameLeft.setEmojiText(content);
                        groupHolder.llLeftTextMsg.setVisibility(View.VISIBLE);
                        MyLogger.getLogger().e(e.toString());
                    }
                } else if (item.getContent() instanceof ImageMessage) {
                    groupHolder.llLeftPhoto.setVisibility(View.VISIBLE);
                    ImageMessage imageMessage = (ImageMessage) item.getContent();
                    if (!TextUtils.isEmpty(headUrl))
                        imageLoader.displayImage(headUrl, groupHolder.lavatar, ImageOptionConstant.circleCustomerOption);
                    // The bubble draws from the local URI, or from the remote URI while no local
                    // copy exists. The full view opens from the remote URI.
                    Uri shownUri = imageMessage.getLocalUri() != null ? imageMessage.getLocalUri() : imageMessage.getRemoteUri();
                    imageLoader.displayImage(shownUri != null ? shownUri.toString() : null, groupHolder.imFileIconL, options);
                    // The full view prefers the remote URI. Without one it falls back to the
                    // ImgInfo record for this message, taking the big image path before the
                    // thumbnail path.
                    View.OnClickListener photoClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<String> datas = new ArrayList<String>();
                            Uri uri = ((ImageMessage) item.getContent()).getRemoteUri();
                            if (null != uri && !TextUtils.isEmpty(uri.toString())) {
                                datas.add(uri.toString());
                            } else {
                                // ImgInfo rows are keyed by the message id as a string; for
                                // example, id 42 is looked up as "42".
                                ImgInfo imgInfo = ImgInfoSqlManager.getInstance().getImgInfo("" + item.getMessageId());
                                if (null != imgInfo) {
                                    if (!TextUtils.isEmpty(imgInfo.getBigImgPath())) {
                                        datas.add(imgInfo.getBigImgPath());
                                    } else if (!TextUtils.isEmpty(imgInfo.getThumbImgPath())) {
                                        datas.add(imgInfo.getThumbImgPath());
                                    }
                                }
                            }
                            // When neither source yields a path, a toast saying no picture is
                            // available replaces the viewer.
                            if (null != datas && !datas.isEmpty()) {
                                Intent intent = new Intent(chatDemo, PersonalPictures.class);
                                intent.putExtra("IMAGE_POSITION", 0);
                                intent.putExtra(Extras.LIST_KEY, datas);
                                chatDemo.startActivity(intent);
                            } else {
                                ToastHelper.ToastSht("暂无图片!", QFTinkerApplicationContext.application);
                            }
                        }
                    };
                    groupHolder.llLeftPhoto.setOnClickListener(photoClickListener);
                }
            } else {
                groupHolder.setRightDefult();
                // Outgoing rows show the signed-in user's photo from the activity's loginData.
                // When loginData is null, the avatar keeps whatever a reused row showed.
                if (((IMChatActivity) chatDemo).loginData != null) {
                    imageLoader.displayImage(((IMChatActivity) chatDemo).loginData.photoUrl, groupHolder.ravatar, options);
                }

                // Duration and tap handling match the incoming voice bubble, but use the
                // right-side animation image and load no avatar here.
                if (item.getContent() instanceof VoiceMessage) {

                    groupHolder.gVoiceChatLyRight.setVisibility(View.VISIBLE);
                    final VoiceMessage voiceMessage = (VoiceMessage) item.getContent();
                    int duration = 0;
                    if (IMChatActivity.checkeDeviceHelper())
                        duration = ((VoiceMessage) item.getContent()).getDuration();
                    if (duration == 0)
                        duration = 1;
                    groupHolder.rDuration.setText(duration + "''");

                    groupHolder.gVoiceChatLyRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(((VoiceMessage) voiceMessage).getUri().getPath())) {
                                ViewPlayAnim(groupHolder.vChatContentTo, ((VoiceMessage) voiceMessage).getUri().getPath(), position);
                            } else {
                                ToastHelper.ToastSht(R.string.media_ejected, chatDemo);
                            }
                        }
                    });

                } else if (item.getContent() instanceof TextMessage) {


                    // Unlike the left side, outgoing JSON has no public-account branch: type 1 is
                    // text and every other type shows the house card.
                    String content = ((TextMessage) item.getContent()).getContent();
                    try {
                        Gson gson = new Gson();
                        final IMMessage result = gson.fromJson(content, IMMessage.class);
                        if (result != null) {
                            if (result.getType() == 1) {
                                groupHolder.imFileNameRight.setEmojiText(result.getMessage());
                                groupHolder.llRightTextMsg.setVisibility(View.VISIBLE);
                            } else {
                                groupHolder.llRightHouse.setVisibility(View.VISIBLE);
                                if (null != result.getHosue()) {
                                    String url = result.getHosue().getThumbnail();
                                    if (!TextUtils.isEmpty(url) && url.contains("{size}"))
                                        url = url.replace("{size}", "386x289").trim();
                                    imageLoader.displayImage(url, groupHolder.ivRightHousePhoto, options);

                                    groupHolder.tvRightTitle.setText(result.getHosue().getTitile());
                                    groupHolder.tvRightFormat.setText(getHouseFormat(result.getHosue()));
                                    groupHolder.llRightHouse.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            setOnLookHouse(result);
                                        }
                                    });


                                }
                            }
                        }
                    } catch (Exception e) {
                        groupHolder.imFileNameRight.setEmojiText(content);
                        groupHolder.llRightTextMsg.setVisibility(View.VISIBLE);
                        MyLogger.getLogger().e(e.toString());
                    }
                } else if (item.getContent() instanceof ImageMessage) {
                    groupHolder.llRightPhoto.setVisibility(View.VISIBLE);
                    ImageMessage imageMessage = (ImageMessage) item.getContent();
                    // Outgoing images are drawn from the local URI, not the remote one.
                    imageLoader.displayImage(imageMessage.getLocalUri().toString(), groupHolder.imFileIconR, options);
                    View.OnClickListener photoClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<String> datas = new ArrayList<String>();
                            // The full view opens from the local URI, falling back to the ImgInfo
                            // paths in the same order as for received images.
                            Uri uri = ((ImageMessage) item.getContent()).getLocalUri();
                            if (null != uri && !TextUtils.isEmpty(uri.toString())) {
                                datas.add(uri.toString());
                            } else {
                                ImgInfo imgInfo = ImgInfoSqlManager.getInstance().getImgInfo("" + item.getMessageId());
                                if (null != imgInfo) {
                                    if (!TextUtils.isEmpty(imgInfo.getBigImgPath())) {
                                        datas.add(imgInfo.getBigImgPath());
                                    } else if (!TextUtils.isEmpty(imgInfo.getThumbImgPath())) {
                                        datas.add(imgInfo.getThumbImgPath());
                                    }
                                }
                            }
                            if (null != datas && !datas.isEmpty()) {
                                Intent intent = new Intent(chatDemo, PersonalPictures.class);
                                intent.putExtra("IMAGE_POSITION", 0);
                                intent.putExtra(Extras.LIST_KEY, datas);
                                chatDemo.startActivity(intent);
                            } else {
                                ToastHelper.ToastSht("暂无图片!", QFTinkerApplicationContext.application);
                            }
                        }
                    };
                    groupHolder.llRightPhoto.setOnClickListener(photoClickListener);
                }
                // SENDING shows the spinner and SENT shows neither indicator. FAILED shows the
                // error icon, which resends on tap. Any other status keeps both hidden as
                // setRightDefult left them.
                if (item.getSentStatus() == Message.SentStatus.SENDING) {
                    groupHolder.rProBar.setVisibility(View.VISIBLE);
                    groupHolder.vErrorIcon.setVisibility(View.GONE);
                } else if (item.getSentStatus() == Message.SentStatus.SENT) {
                    groupHolder.rProBar.setVisibility(View.GONE);
                    groupHolder.vErrorIcon.setVisibility(View.GONE);
                } else if (item.getSentStatus() == Message.SentStatus.FAILED) {
                    groupHolder.vErrorIcon.setVisibility(View.VISIBLE);
                    groupHolder.rProBar.setVisibility(View.GONE);
                    groupHolder.vErrorIcon.setTag(position);
                    groupHolder.vErrorIcon
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    reSend(item);
                                }
                            });
                }

            }

            // 长按重发、复制和删除
            android.view.View.OnLongClickListener longClick = new android.view.View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    setOnLongClick(position, v, item);
                    return true;
                }

            };
            groupHolder.llRightTextMsg.setOnLongClickListener(longClick);
            groupHolder.gVoiceChatLyRight.setOnLongClickListener(longClick);
            groupHolder.llRightPhoto.setOnLongClickListener(longClick);
            groupHolder.llRightHouse.setOnLongClickListener(longClick);

            groupHolder.gVoiceChatLyLeft.setOnLongClickListener(longClick);
            groupHolder.llLeftTextMsg.setOnLongClickListener(longClick);
            groupHolder.llLeftPhoto.setOnLongClickListener(longClick);
            groupHolder.llLeftHouse.setOnLongClickListener(longClick);
            groupHolder.llLeftGZH.setOnLongClickListener(longClick);


            // The first row always shows its time; later rows show it only when more than 5
            // minutes (300000 ms) passed since the previous message. Example: previous at 10:00:00
            // and this one at 10:05:01 gives 301000 ms, so the header shows. A gap of exactly
            // 300000 ms hides it.
            if (position == 0) {
                groupHolder.gTime
                        .setText(DateTimeUtils.getInterval(new Date(item.getSentTime())));
                groupHolder.gTime.setVisibility(View.VISIBLE);
            } else {
                Message itemLast = getItem(position - 1);
                long lasttime = itemLast.getSentTime();
                long thistime = item.getSentTime();
                if (thistime - lasttime > 5 * 60 * 1000) {
                    groupHolder.gTime
                            .setText(DateTimeUtils.getInterval(new Date(item.getSentTime())));
                    groupHolder.gTime.setVisibility(View.VISIBLE);
                } else {
                    groupHolder.gTime.setVisibility(View.GONE);
                }

            }
        }
        return convertView;
    }

    /**
     * 更新 声音播放模式
     */
    private void updateVoicePlayModelView(boolean earpieceMode) {
        if (earpieceMode) {
            chatDemo.getString(R.string.voice_listen_earpiece);
        } else {
            chatDemo.getString(R.string.voice_listen_speaker);
        }
    }

    /**
     * 播放声音动画
     *
     * @param animView 动画图片
     * @param path     音频路径
     * @param position 当前点击位置
     */
    void ViewPlayAnim(ImageView animView, final String path, final int position) {
        // 暂停当前的声音播放
        int pos = releaseVoiceAnim(position);
        // releaseVoiceAnim returns the playing position, so equality means the tapped row was
        // playing and this tap only stops it. Example: with row 3 playing, tapping row 3 stops it.
        // Tapping row 5 gets 3 back, which differs from 5, so row 5 starts.
        if (pos == position) {
            return;
        }
        // 播放新的声音
        mPlayPosition = position;


        try {
            // Playback starts only with a non-empty path, from the stop state, and when
            // checkeDeviceHelper() holds. mPlayPosition was set above, so if this test fails it
            // keeps the tapped position while nothing plays.
            if (!TextUtils.isEmpty(path) && mVoicePlayState == TYPE_VOICE_STOP && IMChatActivity.checkeDeviceHelper()) {
                // The bubble's background must be an AnimationDrawable. Any other drawable throws
                // ClassCastException here, which the catch below swallows before anything starts.
                mVoiceAnimation = (AnimationDrawable) animView.getBackground();
                mVoiceAnimImage = animView;// 保存当前播放语音的IMAGEVIEW
                // Routing is set before playVoice so the clip starts on the chosen output.
                CCPAudioManager.getInstance().switchSpeakerEarpiece(chatDemo, isEarpiece);

                // 播放语音
                MediaPlayTools.getInstance().playVoice(path, !isEarpiece);
                // On completion the same position is released, which stops the animation, resets
                // routing and returns the state to stop.
                MediaPlayTools.getInstance().setOnVoicePlayCompletionListener(new MediaPlayTools.OnVoicePlayCompletionListener() {
                    @Override
                    public void OnVoicePlayCompletion() {
                        releaseVoiceAnim(position);
                    }
                });

                updateVoicePlayModelView(isEarpiece);

                mVoiceAnimation.start();//播放动画
                // The state flips only after playback and the animation start, so an exception
                // above leaves it at stop.
                mVoicePlayState = TYPE_VOICE_PLAYING;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 停止播放原先播放的声音
     * 声音播放状态改为未播放
     * 语音播放 停止动画播放
     *
     * @return int
     */
    public int releaseVoiceAnim(int pos) {
        // Returns mPlayPosition only when a clip was playing and checkeDeviceHelper() holds,
        // otherwise -1. The animation is stopped and reset whether or not that check passes.
        int result = -1;
        if (mVoiceAnimation != null) {
            mVoiceAnimation.stop();
            int res = 0;
            if (mVoiceAnimImage.getId() == R.id.voice_chat_recd_tv_l) {
                res = R.anim.voice_play_from;
            } else if (mVoiceAnimImage.getId() == R.id.voice_chat_recd_tv_r) {
                res = R.anim.voice_play_to;
            }
            // Clearing to 0 first makes the next call load a fresh drawable, because View ignores
            // setBackgroundResource with the id it already holds. The animation therefore restarts
            // from its first frame. An image with neither bubble id is left with no background.
            mVoiceAnimImage.setBackgroundResource(0);
            mVoiceAnimImage.setBackgroundResource(res);
            mVoiceAnimation = null;
            mVoiceAnimImage = null;
        }

        // Only -1 resets the remembered position. A real position leaves it unchanged so it can be
        // returned below.
        if (pos == -1) {
            mPlayPosition = pos;
        }

        // Stops the player and resets speaker routing, after a completion or when another row is
        // tapped.
        if (mVoicePlayState == TYPE_VOICE_PLAYING && IMChatActivity.checkeDeviceHelper()) {
            MediaPlayTools.getInstance().stop();
            CCPAudioManager.getInstance().resetSpeakerState(chatDemo);
            mVoicePlayState = TYPE_VOICE_STOP;
            result = mPlayPosition;
        }
        return result;


    }

    /**
     * 判断本地是否存在要发送的语音文件
     *
     * @param localPath 本地路径
     */
    boolean isLocalAmr(String localPath) {
        // Returns whether the file exists and shows a toast when it does not. A null path makes
        // the File constructor throw NullPointerException.
        boolean isExist = false;

        File file = new File(localPath);
        if (file.exists()) {
            isExist = true;
        } else {
            ToastHelper.ToastSht(R.string.toast_local_voice_file_does_not_exist, this.chatDemo);
        }

        return isExist;
    }


    /**
     * 重发消息
     */
    void reSend(final Message message) {
        // Asks for confirmation first. Only the positive button sends, and only when message is
        // non-null and checkeDeviceHelper() holds.
        AlertDialog.Builder builder = new AlertDialog.Builder(chatDemo);
        builder.setMessage("确认重发改消息？");
        builder.setTitle("重发");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    if (null != message && IMChatActivity.checkeDeviceHelper()) {
                        // Sends with a push title and empty push data. The send callback records
                        // SENT or FAILED in the local store and posts to mHandler. The result
                        // callback hands the message returned by the client to changeResendMsg.
                        RongIMClient.getInstance()
                                .sendMessage(message, "推送消息", "",
                                        new RongIMClient.SendMessageCallback() {
                                            @Override
                                            public void onSuccess(Integer integer) {
                                                // Status is stored as the enum ordinal, so the
                                                // stored numbers depend on the declaration order of
                                                // Message.SentStatus.
                                                IMessageSqlManager.setIMessageSendStatus("" + message.getMessageId(), Message.SentStatus.SENT.ordinal());
                                                android.os.Message msg = new android.os.Message();
                                                mHandler.sendMessage(msg);
                                            }

                                            @Override
                                            public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                                                IMessageSqlManager.setIMessageSendStatus("" + message.getMessageId(), Message.SentStatus.FAILED.ordinal());
                                                android.os.Message msg = new android.os.Message();
                                                mHandler.sendMessage(msg);
                                            }
                                        }, new RongIMClient.ResultCallback<Message>() {
                                            @Override
                                            public void onSuccess(Message imMessage) {
                                                // Keys the update by the id of the message the
                                                // client returns, not by the id of the message
                                                // passed in.
                                                IMessageSqlManager.changeResendMsg(imMessage.getMessageId(), imMessage);
                                            }

                                            @Override
                                            public void onError(RongIMClient.ErrorCode errorCode) {

                                            }
                                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 根据路径获取 Uri
     */
    String getLoadString(String localPath) {
        File loadFile = new File(localPath);
        Uri uri = Uri.fromFile(loadFile);
        return uri.toString();
    }

    /**
     * The first line is the price with a unit chosen by type: type 1 is a total in ten-thousands
     * of yuan, type 3 an average per square metre, and any other type a monthly rent. The price
     * line is skipped when the price is empty. Each later line starts with a newline, so an empty
     * price makes the text begin with a line break. Example: type 1, price 300, apartment 3室, area
     * 120 gives 总价:300万元, 户型:3室 and 面积:120平米 on three lines.
     */
    private String getHouseFormat(HouseMessage house) {
        StringBuffer sb = new StringBuffer();
        String price;
        if (!TextUtils.isEmpty(house.getPrice())) {
            if (house.getType() == 1) {
                price = "总价:" + house.getPrice() + "万元";
                sb.append(price);
            } else if (house.getType() == 3) {
                price = "均价:" + house.getPrice() + "元/平米";
                sb.append(price);
            } else {
                price = "租价:" + house.getPrice() + "元/月";
                sb.append(price);
            }
        }

        // Detail lines depend on the type. Type 1 gives layout, then area in square metres. Type 2
        // gives region, then layout. Type 3 gives region only. Other types give region, then
        // layout. getArea fills the region label for every type except 1.
        if (house.getType() == 1) {
            if (!TextUtils.isEmpty(house.getApartment())) {
                sb.append("\n户型:" + house.getApartment().toString());
            }
            if (!TextUtils.isEmpty(house.getArea())) {
                sb.append("\n面积:" + house.getArea() + "平米");
            }
        } else if (house.getType() == 2) {
            if (!TextUtils.isEmpty(house.getArea())) {
                sb.append("\n区域:" + house.getArea());
            }
            if (!TextUtils.isEmpty(house.getApartment())) {
                sb.append("\n户型:" + house.getApartment());
            }
        } else if (house.getType() == 3) {
            if (!TextUtils.isEmpty(house.getArea())) {
                sb.append("\n区域:" + house.getArea());
            }
        } else {
            if (!TextUtils.isEmpty(house.getArea())) {
                sb.append("\n区域:" + house.getArea());
            }
            if (!TextUtils.isEmpty(house.getApartment())) {
                sb.append("\n户型:" + house.getApartment().toString());
            }
        }
        return sb.toString();
    }

    /**
     * Opens SetMealDetailActivity with the house URL under "setMealUrl" and the title under
     * Extras.STRING_KEY. It is called only from branches where getHosue() is non-null.
     */
    private void setOnLookHouse(IMMessage msg) {
        Intent setMealArg = new Intent(chatDemo,
                SetMealDetailActivity.class);
        setMealArg.putExtra("setMealUrl", msg.getHosue().getUrl());
        setMealArg.putExtra(Extras.STRING_KEY, msg.getHosue().getTitile());
        chatDemo.startActivity(setMealArg);
    }

    /**
     * 跳转到公众号详情页面
     *
     * @param chatPublic
     */
    private void gotoGZHDetail(QChatPublic chatPublic) {
        // Opens the post URL in CommonWebActivity, with the URL under Extras.STRING_KEY and the
        // title under Extras.STRING_KEY1.
        Intent detailIntent = new Intent(chatDemo, CommonWebActivity.class);
        detailIntent.putExtra(Extras.STRING_KEY, chatPublic.url);
        detailIntent.putExtra(Extras.STRING_KEY1, chatPublic.title);
        chatDemo.startActivity(detailIntent);
    }

    /**
     * 长按弹出重发、复制和删除菜单
     */
    @SuppressLint("NewApi")
    private void setOnLongClick(final int position, final View view, final Message item) {
        // Builds the menu per message: resend (action 0) only for a failed send, copy (action 1)
        // only for text messages, and delete (action 2) for every message. Because copy is offered
        // only for TextMessage, the cast in the copy handler holds.
        final ClipboardManager cm = (ClipboardManager) chatDemo
                .getSystemService(Context.CLIPBOARD_SERVICE);
        final PopuItem reSendItem = new PopuItem(0, "重发", null);
        final PopuItem copyItem = new PopuItem(1, "复制", null);
        final PopuItem delItem = new PopuItem(2, "删除", null);
        final PopuJar mPopuJar = new PopuJar(chatDemo, 0);

        if (item.getSentStatus() == Message.SentStatus.FAILED) {
            mPopuJar.addPopuItem(reSendItem);
        }

        if (item.getContent() instanceof VoiceMessage) {
            mPopuJar.addPopuItem(delItem);
        } else if (item.getContent() instanceof TextMessage) {
            mPopuJar.addPopuItem(copyItem);
            mPopuJar.addPopuItem(delItem);
        } else {
            mPopuJar.addPopuItem(delItem);
        }

        // Actions dispatch by id: 1 copies, 0 resends through the confirmation dialog, 3 saves the
        // visible image to the gallery, and any other id, including delete's 2, deletes.
        mPopuJar.setOnPopuItemClickListener(new PopuJar.OnPopuItemClickListener() {

            @Override
            public void onItemClick(PopuJar PopuJar, int pos, int actionId) {
                // Copy puts the text message for type 1, the house URL when present, and otherwise
                // the public-account or message text on the clipboard. Content that fails to parse
                // is copied raw.
                if (actionId == 1) {
                    String content = ((TextMessage) item.getContent()).getContent();
                    try {
                        Gson gson = new Gson();
                        final IMMessage result = gson.fromJson(content, IMMessage.class);
                        if (result != null) {
                            if (result.getType() == 1)
                                cm.setText((result.getMessage()));
                            else if (result.getHosue() != null)
                                cm.setText(result.getHosue().getUrl());
                            else if (result.getChatPublic() != null)
                                cm.setText(result.getChatPublic().content);
                            else
                                cm.setText(result.getMessage());
                        }
                    } catch (Exception e) {
                        cm.setText(content);
                        MyLogger.getLogger().e(e.toString());
                    }
                } else if (actionId == 0) {
                    reSend(item);
                } else if (actionId == 3) {
                    // Both bubble images are looked up in the long-pressed view. Whichever is
                    // visible is inserted into MediaStore as a new image, and a toast reports it.
                    ImageView sendImg = (ImageView) view.findViewById(R.id.im_chatting_file_icon);
                    ImageView receiveImg = (ImageView) view.findViewById(R.id.im_chatting_file_icon_l);
                    if (sendImg != null && sendImg.getVisibility() == View.VISIBLE) {
                        imagePath = MediaStore.Images.Media.insertImage(chatDemo.getContentResolver(),
                                ((BitmapDrawable) sendImg.getDrawable()).getBitmap(), "", "");
                        ToastHelper.ToastSht("保存成功", chatDemo);
                    }

                    if (receiveImg != null && receiveImg.getVisibility() == View.VISIBLE) {
                        imagePath = MediaStore.Images.Media.insertImage(chatDemo.getContentResolver(),
                                ((BitmapDrawable) receiveImg.getDrawable()).getBitmap(), "", "");
                        ToastHelper.ToastSht("保存成功", chatDemo);
                    }

                    // insertImage returns the new item's URI string, which is passed to the media
                    // scanner. The scan result is only logged.
                    if (!TextUtils.isEmpty(imagePath))
                        MediaScannerConnection.scanFile(chatDemo, new String[]{imagePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.i("ExternalStorage", "Scanned " + path + ":");
                                Log.i("ExternalStorage", "-> uri=" + uri);
                            }
                        });
                } else {
                    try {
                        // Removes the message from the local store by its id string, then posts to
                        // mHandler. The adapter's list is not changed here.
                        IMessageSqlManager.deleteIMMessageByMsgId("" + item.getMessageId());
                        android.os.Message msg = new android.os.Message();
                        mHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // mSelectedRow is recorded first, then the popup is anchored to the long-pressed view.
        mSelectedRow = position;
        mPopuJar.show(view);
    }
}
