/*
 * A chat input footer view inflates its layout into itself and wires a text box, a send button, a
 * plus button, a press-and-hold voice record button, a tools strip (photo, camera, sale and rent
 * buttons) and an emoji panel. User actions are forwarded to one OnChattingLinstener. Recording
 * runs on shared fields: onTouch arms doReocrdAction and tracks isCancle from finger drag. The
 * public showVoiceDialog, displayAmplitude, removePopuWindow and tooShortPopuWindow drive a popup
 * whose first amplitude update fires onRecordStart. removePopuWindow re-enables the button after
 * 100 ms and stamps currentTimeMillis, which onTouch uses to drop touches arriving within 300 ms.
 */
package com.valtavan.im.widget;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.common.util.ToastHelper;
import com.valtavan.common.util.AnimationUtil;
import com.valtavan.im.util.CCPUtil;
import com.valtavan.im.util.LogUtil;

import java.io.File;

public class ValtaVanChatFooter extends LinearLayout implements View.OnTouchListener, View.OnClickListener, EmojiGrid.OnEmojiItemClickListener {

    /**
     * Upward drag threshold in pixels for cancelling a recording. onTouch subtracts the record
     * button's top screen Y from the finger's raw Y. With the button top at 1700 and the finger at
     * 1630 the distance is -70, which is below -60, so the recording is marked cancelled.
     */
    private final static int CANCLE_DANSTANCE = -60;
    private Context mContext;
    /**
     * Only this code is acted on by ValtaVanChatFooterHandle; it is posted by tooShortPopuWindow
     * to close the popup.
     */
    public static final int WHAT_ON_DIMISS_DIALOG = 1;
    public static final int WHAT_ON_AMPLITUDE = 2;
    private static final int ampValue[] = {0, 200, 400, 800, 1600, 3200, 5000};
    /**
     * Six level images indexed 0 to 5 by displayAmplitude; index 0 is also the quiet state set
     * each time the popup is shown.
     */
    private static final int ampIcon[] = {R.drawable.voice_interphone01, R.drawable.voice_interphone02,
            R.drawable.voice_interphone03, R.drawable.voice_interphone04,
            R.drawable.voice_interphone05, R.drawable.voice_interphone06};
    /**
     * Every callback site in this view checks this for null, so actions are silently dropped until
     * setOnChattingLinstener is called.
     */
    private OnChattingLinstener mRecordingLinstener;

    /**
     * Created lazily by the first showVoiceDialog call and reused after that. The popup child
     * views below stay null until then, which is why several methods null-check them.
     */
    private RecordPopupWindow popupWindow = null;
    private LayoutInflater mInflater;
    /**
     * A no-argument Handler bound to the looper of the thread that builds the view. It runs the
     * delayed re-enable in removePopuWindow and the delayed dismiss from tooShortPopuWindow.
     */
    private ValtaVanChatFooterHandle mHandle = new ValtaVanChatFooterHandle();

    private View mLayoutRoot;
    private LinearLayout mChatPanel;
    private LinearLayout llInput;
    private CCPEditText mImEditText;
    private ImageView mIMsend;
    private Button btnSend;
    private View mVoiceLoading;
    private View mVoiceRecRy;
    private View mVoiceShortLy;
    private ImageView ampImage;
    private View mCancleIcon;
    private TextView rVoiceCancleText;

    /**
     * Screen top of the record button, refreshed on every accepted touch event rather than kept
     * from the touch-down point.
     */
    private float mTouchStartY = 0;
    private float mDistance = 0;
    /**
     * Set by drag distance during ACTION_MOVE and read on ACTION_UP to choose between
     * onRecordCancle and onRecordOver.
     */
    private boolean isCancle = false;
    /**
     * True only from an accepted ACTION_DOWN until removePopuWindow's delayed reset, so an
     * ACTION_UP with no prior down does nothing.
     */
    private boolean doReocrdAction = false;
    /**
     * Timestamp for the 300 ms touch debounce. It is set when the popup is removed and on each
     * rejected touch, and zeroed by onDistory.
     */
    long currentTimeMillis = 0;

    private LinearLayout mToolsStub;
    private Button btnSelectPhoto,btnTakePhoto;
    private Button btnRent,btnSale;
    private ValtavanAudioRecordBtn mVoiceReocrding;
    private ImageView ivBiaoQing,ivContentModel;

    private AppPanel mAppPanel;

    private InputMethodManager mInputMethodManager;
    /**
     * Last mode passed to setMode: 1 is text input, 2 shows the tools strip, 3 shows tools and
     * emoji panel.
     */
    private int mode;

    public ValtaVanChatFooter(Context context) {
        this(context, null);
    }

    public ValtaVanChatFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The whole view tree is built here, so the inflated layout must contain every id looked up in
     * initChatFooter and initToolsBar.
     */
    public ValtaVanChatFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        mContext = context;
        mInputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        mInflater = LayoutInflater.from(getContext());
        mHandle = new ValtaVanChatFooterHandle();
        initChatFooter();
    }

    @Override
    public boolean isInEditMode() {
        return super.isInEditMode();
    }

    private void initChatFooter() {
        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout, so mLayoutRoot refers to this view itself.
        mLayoutRoot = inflate(mContext, R.layout.qf_chatting_footer, this);
        mChatPanel = (LinearLayout) mLayoutRoot.findViewById(R.id.chatting_bottom_panel);
        llInput = (LinearLayout)mLayoutRoot.findViewById(R.id.llInput);
        mImEditText = (CCPEditText) mLayoutRoot.findViewById(R.id.im_content_et);
        // Touching the text box switches to mode 1, which hides tools and emoji panel and shows
        // the keyboard. Returning false lets the edit text still handle focus and cursor
        // placement.
        mImEditText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setMode(1);
                return false;
            }
        });
        mImEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = mImEditText.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    if(btnSend.getVisibility() == 0) {
                        mIMsend.setVisibility(View.VISIBLE);
                        AnimationUtil.setAnimation(mContext,btnSend, R.anim.qf_scale_little, new AnimationUtil.AnimationListner() {
                            @Override
                            public void endAnimation() {
                                // Text may have been typed while the shrink animation ran, so the
                                // box is rechecked. If it is no longer empty, the send button is
                                // kept and the plus icon hidden again.
                                if (TextUtils.isEmpty(mImEditText.getText())) {
                                    btnSend.setVisibility(View.GONE);
                                } else {
                                    mIMsend.setVisibility(View.INVISIBLE);
                                }
                            }
                        });

                    }
                } else {
                    if(btnSend.getVisibility() != 0) {
                        mIMsend.setVisibility(View.INVISIBLE);
                        btnSend.setVisibility(View.VISIBLE);
                        AnimationUtil.setAnimation(mContext,btnSend, R.anim.qf_scale_large, new AnimationUtil.AnimationListner() {
                            @Override
                            public void endAnimation() {
                            }
                        });
                    }
                }
            }
        });
        // The watcher above reads mIMsend and btnSend only when text changes, so the text must not
        // change before these assignments run.
        mIMsend = (ImageView) mLayoutRoot.findViewById(R.id.im_send_btn);
        mIMsend.setOnClickListener(this);
        btnSend = (Button) mLayoutRoot.findViewById(R.id.btnSend);
        btnSend.setOnClickListener(this);
        initToolsBar();
    }

    private void initToolsBar() {
        mToolsStub = (LinearLayout) mLayoutRoot.findViewById(R.id.tools_stub);
        mVoiceReocrding = (ValtavanAudioRecordBtn) mLayoutRoot.findViewById(R.id.btnVoice);
        // A missing record permission, as reported by the record button, is forwarded to the host
        // as onRecordReqPerms.
        mVoiceReocrding.setAudioPermsListener(new ValtavanAudioRecordBtn.AudioPermissionListener() {
            @Override
            public void hasNoPermission() {
                if (mRecordingLinstener != null) {
                    mRecordingLinstener.onRecordReqPerms();
                }
            }
        });
        // This footer's onTouch handles recording. ACTION_UP detaches this listener and
        // removePopuWindow reattaches it.
        mVoiceReocrding.setOnTouchListener(this);

        btnSale = (Button) mLayoutRoot.findViewById(R.id.btnSale);
        btnSale.setOnClickListener(this);
        btnRent = (Button) mLayoutRoot.findViewById(R.id.btnRent);
        btnRent.setOnClickListener(this);
        btnTakePhoto = (Button) mLayoutRoot.findViewById(R.id.btnTakePhoto);
        btnTakePhoto.setOnClickListener(this);
        btnSelectPhoto = (Button) mLayoutRoot.findViewById(R.id.btnSelectPhoto);
        btnSelectPhoto.setOnClickListener(this);
        ivBiaoQing = (ImageView) mLayoutRoot.findViewById(R.id.ivBiaoQing);
        ivBiaoQing.setOnClickListener(this);
        ivContentModel = (ImageView) mLayoutRoot.findViewById(R.id.ivContentModel);
        ivContentModel.setOnClickListener(this);

        mAppPanel = (AppPanel) findViewById(R.id.chatting_app_panel);
        mAppPanel.setOnEmojiItemClickListener(this);
        // This sets the initial text-input layout without raising the keyboard. mAppPanel must
        // already be assigned because resetChatFooter uses it.
        setMode(1, false);
    }

    public Button getAudioBtn() {
        return mVoiceReocrding;
    }

    /**
     * Converts 180 dp to pixels from densityDpi; at 480 dpi that is 180*480/160 = 540. The popup
     * top is (screenHeight - 540)/2 plus dipSub, which is 690 plus dipSub for a 1920 px screen.
     * The popup is reset to its loading state each time.
     */
    public void showVoiceDialog(int screenHeight) {
        int dipHeight = Math.round(180 * getResources().getDisplayMetrics().densityDpi / 160.0f);
        int dipSub = CCPUtil.getMetricsDensity(getContext(), 50);
        if (popupWindow == null) {
            View view = mInflater.inflate(R.layout.voice_rec_dialog, null);
            popupWindow = new RecordPopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            ampImage = (ImageView) popupWindow.getContentView().findViewById(R.id.dialog_img);
            mCancleIcon = popupWindow.getContentView().findViewById(R.id.voice_rcd_cancle_icon);
            rVoiceCancleText = (TextView) popupWindow.getContentView().findViewById(R.id.voice_rcd_cancel);
            mVoiceLoading = (View) popupWindow.getContentView().findViewById(R.id.voice_rcd_hint_loading);
            mVoiceRecRy = (View) popupWindow.getContentView().findViewById(R.id.voice_rcd_rl);
            mVoiceShortLy = (View) popupWindow.getContentView().findViewById(R.id.voice_rcd_tooshort);
        }

        mVoiceLoading.setVisibility(View.VISIBLE);
        mVoiceShortLy.setVisibility(View.GONE);
        mVoiceRecRy.setVisibility(View.GONE);
        ampImage.setVisibility(View.VISIBLE);
        ampImage.setBackgroundResource(ampIcon[0]);
        mCancleIcon.setVisibility(View.GONE);
        popupWindow.showAtLocation(this, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, (screenHeight - dipHeight) / 2 + dipSub);
    }

    /**
     * Dismisses the popup and pre-sets its children to the recording layout with the normal cancel
     * hint. It then restores the button label, meaning "hold to talk". After 100 ms it re-enables
     * the button, reattaches the touch listener and clears doReocrdAction. It also stamps
     * currentTimeMillis, so touches in the next 300 ms are ignored.
     */
    public synchronized void removePopuWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            mVoiceRecRy.setVisibility(View.VISIBLE);
            ampImage.setVisibility(View.VISIBLE);
            mCancleIcon.setVisibility(View.GONE);
            mVoiceLoading.setVisibility(View.GONE);
            mVoiceShortLy.setVisibility(View.GONE);
            rVoiceCancleText.setText(R.string.voice_cancel_rcd);
        }
        mVoiceReocrding.setText("按住 说话");
        mHandle.postDelayed(new Runnable() {
            @Override
            public void run() {
                mVoiceReocrding.setEnabled(true);
                mVoiceReocrding.setOnTouchListener(ValtaVanChatFooter.this);
                doReocrdAction = false;
                currentTimeMillis = System.currentTimeMillis();
                LogUtil.d("ValtaVanChatFooter remove recording window , set enable true");
            }
        }, 100);
    }

    /**
     * The button is disabled at once and the "too short" view is shown. removeMessages before
     * resending makes repeated calls restart the 500 ms dismissal rather than queue several. The
     * handler then calls removePopuWindow, which re-enables the button about 100 ms later.
     */
    public synchronized void tooShortPopuWindow() {
        LogUtil.d("ValtaVanChatFooter voice to short , then set enable false");
        mVoiceReocrding.setEnabled(false);
        if (popupWindow != null) {
            mVoiceShortLy.setVisibility(View.VISIBLE);
            mVoiceLoading.setVisibility(View.GONE);
            mVoiceRecRy.setVisibility(View.GONE);
            popupWindow.update();
        }
        if (mHandle != null) {
            mHandle.removeMessages(WHAT_ON_DIMISS_DIALOG);
            mHandle.sendEmptyMessageDelayed(WHAT_ON_DIMISS_DIALOG, 500);
        }
    }

    /**
     * Does nothing before the first showVoiceDialog, since mVoiceLoading is still null.
     * onRecordStart fires only on the first call after the popup is shown, because this call then
     * hides the loading view.
     */
    public void displayAmplitude(double voiceValue) {
        if (mVoiceLoading != null) {
            if (mVoiceLoading.getVisibility() == View.VISIBLE && mRecordingLinstener != null) {
                mRecordingLinstener.onRecordStart();//loading 消失之后再进行录音
            }
            mVoiceRecRy.setVisibility(View.VISIBLE);
            mVoiceLoading.setVisibility(View.GONE);
            mVoiceShortLy.setVisibility(View.GONE);
            // Values map to levels in 6-wide bands from 20 up to 44. For example 30.0 fails the
            // checks below 20 and 26 but passes the check below 32, so it selects ampIcon[2].
            if (voiceValue < 20.0) {
                ampImage.setBackgroundResource(ampIcon[0]);
            } else if (voiceValue < 26.0) {
                ampImage.setBackgroundResource(ampIcon[1]);
            } else if (voiceValue < 32.0) {
                ampImage.setBackgroundResource(ampIcon[2]);
            } else if (voiceValue < 38.0) {
                ampImage.setBackgroundResource(ampIcon[3]);
            } else if (voiceValue < 44.0) {
                ampImage.setBackgroundResource(ampIcon[4]);
            } else {
                ampImage.setBackgroundResource(ampIcon[5]);
            }
        }
    }

    /**
     * Releases the app panel and clears the debounce stamp, so the next touch is not rejected as
     * too quick.
     */
    public void onDistory() {
        if (mAppPanel != null) {
            mAppPanel.releaseAppPanel();
            mAppPanel = null;
        }
        currentTimeMillis = 0;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSelectPhoto:
                if (null != mRecordingLinstener) {
                    // 选择图片
                    mRecordingLinstener.onSelectPhoto();
                }
                break;
            case R.id.btnTakePhoto:
                if (null != mRecordingLinstener) {
                    // 拍照
                    mRecordingLinstener.onTakePhoto();
                }
                break;
            case R.id.ivContentModel:
                // The tag records the current input mode, switched by setContentModel.
                String contentModel = (String)ivContentModel.getTag();
                setContentModel(contentModel);
                break;
            case R.id.ivBiaoQing:
                // Toggles the emoji panel: it closes the panel and tools if the panel is showing,
                // and otherwise opens the panel with the tools strip hidden.
                hideKeyboard();
                if(mAppPanel.isPanelVisible()) {
                    resetChatFooter(false, false);
                }else {
                    resetChatFooter(false, true);
                }
                break;
            case R.id.im_send_btn:
                hideKeyboard();
                // If the voice tag is set, setContentModel switches back to the text box first, so
                // the tools strip opens alongside text input.
                String s = (String)ivContentModel.getTag();
                if("语音" == s) {
                    setContentModel(s);
                }
                // A second press on the plus icon closes the tools strip and raises the keyboard.
                // Otherwise the tools strip opens and the emoji panel closes.
                if(mToolsStub.getVisibility() == View.VISIBLE) {
                    resetChatFooter(false, false);
                    popKeybord();
                }else {
                    resetChatFooter(true, false);
                }
                break;
            case R.id.btnSend:
                if (null != mRecordingLinstener) {
                    // 点击文本消息按钮回调 传入当前聊天内容
                    String message = mImEditText.getText().toString();
                    mRecordingLinstener.onSendTextMesage(message);
                    mImEditText.setText("");
                }
                break;
            case R.id.btnSale:
                if (null != mRecordingLinstener) {
                    mRecordingLinstener.onSelectSaleHouse();
                }
                break;
            case R.id.btnRent:
                if (null != mRecordingLinstener) {
                    mRecordingLinstener.onSelectRentHouse();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Cross-fades between the text box and the record button. Tag "文本" means text mode is showing,
     * and the call switches to voice and tags "语音". Any other tag, including null, switches back
     * to text. The fading-out view is made INVISIBLE, not GONE, when its animation ends, so it
     * keeps its space in the layout.
     */
    private void setContentModel(String contentModel) {
        if("文本".equals(contentModel)) {
            ivContentModel.setTag("语音");
            ivContentModel.setBackgroundResource(R.drawable.chatting_setmode_keyboard_btn);
            AnimationUtil.setAnimation(mContext,llInput, R.anim.apha, new AnimationUtil.AnimationListner() {
                @Override
                public void endAnimation() {
                    llInput.setVisibility(View.INVISIBLE);
                }
            });

            AnimationUtil.setAnimation(mContext,mVoiceReocrding, R.anim.apha1, new AnimationUtil.AnimationListner() {
                @Override
                public void endAnimation() {
                    mVoiceReocrding.setVisibility(View.VISIBLE);
                }
            });
            resetChatFooter(false,false);
            hideKeyboard();

        }else {
            ivContentModel.setTag("文本");
            ivContentModel.setBackgroundResource(R.drawable.chatting_setmode_voice_btn);
            AnimationUtil.setAnimation(mContext,mVoiceReocrding, R.anim.apha, new AnimationUtil.AnimationListner() {
                @Override
                public void endAnimation() {
                    mVoiceReocrding.setVisibility(View.INVISIBLE);
                }
            });

            AnimationUtil.setAnimation(mContext,llInput, R.anim.apha1, new AnimationUtil.AnimationListner() {
                @Override
                public void endAnimation() {
                    llInput.setVisibility(View.VISIBLE);
                }
            });

        }
    }

    /**
     * 录音
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The guards run in this order for every event type, including moves: less than 10 MB
        // free, a touch within 300 ms of the stamp, then no external storage. A rejected quick
        // touch re-stamps the time, so rapid repeated touches keep being rejected.
        if (getAvailaleSize() < 10) {
            LogUtil.i("sdcard no memory ");
            ToastHelper.ToastSht(com.louxun.brokerNew.R.string.media_no_memory, mContext);
        } else if ((System.currentTimeMillis() - currentTimeMillis) <= 300) {
            LogUtil.i("Invalid click ");
            currentTimeMillis = System.currentTimeMillis();
        } else if (!CCPUtil.isExistExternalStore()) {
            // 判断是否存在sd
            ToastHelper.ToastSht(com.louxun.brokerNew.R.string.media_ejected, mContext);
        } else {
            // The button's own screen position, not the touch-down point, is the reference for the
            // cancel drag distance.
            int location[] = new int[2];
            v.getLocationOnScreen(location);
            mTouchStartY = location[1];
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Arms the up handler, clears any earlier cancel state and lets the host
                    // prepare. The label changes to "release to end".
                    doReocrdAction = true;
                    LogUtil.i("ValtaVanChatFooter voice recording action down");
                    if (mRecordingLinstener != null) {
                        setCancle(false);
                        mRecordingLinstener.onRecordInit();
                    }
                    mVoiceReocrding.setText("松开 结束");
                    break;
                case MotionEvent.ACTION_UP:
                    if (doReocrdAction) { // action_down再做
                        // The button is disabled and its listener detached, so no new recording
                        // can start until removePopuWindow restores them. The last move event
                        // decides cancel versus finish.
                        mVoiceReocrding.setEnabled(false);
                        mVoiceReocrding.setOnTouchListener(null);
                        LogUtil.i("ValtaVanChatFooter voice recording action up , then set enabel false");
                        if (mRecordingLinstener != null) {
                            if (isCancle) {
                                mRecordingLinstener.onRecordCancle();
                            } else {
                                mRecordingLinstener.onRecordOver();
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    mDistance = event.getRawY() - mTouchStartY;
                    if (mDistance < CANCLE_DANSTANCE) {
                        // The popup's views exist only after showVoiceDialog, so the hint is
                        // updated only if they do, while isCancle is always updated.
                        if (rVoiceCancleText != null) {
                            rVoiceCancleText.setText(R.string.voice_cancel_rcd_release);
                            mCancleIcon.setVisibility(View.VISIBLE);
                            ampImage.setVisibility(View.GONE);
                        }
                        isCancle = true;
                    } else {
                        if (rVoiceCancleText != null) {
                            rVoiceCancleText.setText(R.string.voice_cancel_rcd);
                            mCancleIcon.setVisibility(View.GONE);
                            ampImage.setVisibility(View.VISIBLE);
                        }
                        isCancle = false;
                    }
                    break;
                default:
                    break;
            }
        }
        // Returning false lets the record button's own touch handling run after this listener.
        return false;
    }

    public void onResume() {

    }

    public void onPause() {
    }

    public boolean isVoiceRecordCancle() {
        return isCancle;
    }

    public void setCancle(boolean fg) {
        isCancle = fg;
    }

    /**
     * Same as setMode(mode, true), which also shows the soft keyboard.
     */
    public void setMode(int mode) {
        setMode(mode, true);
    }

    /**
     * Mode 1 focuses the text box with tools and panel hidden. Mode 2 shows the tools only, and
     * mode 3 shows tools and emoji panel. Any other value only makes the footer visible and leaves
     * the panels as they were.
     */
    public void setMode(int mode, boolean input) {
        this.mode = mode;
        switch (mode) {
            case 1:
                mImEditText.requestFocus();
                resetChatFooter(false);
                break;
            case 2:
                resetChatFooter(true, false);
                break;
            case 3:
                resetChatFooter(true, true);
                break;
            default:
                setVisibility(View.VISIBLE);
                break;
        }
        if (input) {
            mInputMethodManager.showSoftInput(mImEditText, 0);
        } else {
            mInputMethodManager.hideSoftInputFromWindow(mImEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    private void resetChatFooter(boolean isTools) {
        resetChatFooter(isTools, false);
    }
    /**
     * The chat panel is always made visible. The tools strip and emoji panel are set independently
     * from the two flags.
     */
    private void resetChatFooter(boolean isTools, boolean isEmoji) {
        mChatPanel.setVisibility(View.VISIBLE);
        if (!isTools) {
            mToolsStub.setVisibility(View.GONE);
        } else {
            mToolsStub.setVisibility(View.VISIBLE);
        }

        if (isEmoji) {
            mAppPanel.swicthToPanel(AppPanel.APP_PANEL_NAME_DEFAULT);
            mAppPanel.setVisibility(View.VISIBLE);
        } else {
            mAppPanel.setPanelGone();
        }

    }

    public int getMode() {
        return mode;
    }

    public void setOnChattingLinstener(OnChattingLinstener l) {
        mRecordingLinstener = l;
    }

    /**
     * Maps WHAT_ON_DIMISS_DIALOG to removePopuWindow on the handler's looper; other codes are
     * ignored.
     */
    final class ValtaVanChatFooterHandle extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_ON_DIMISS_DIALOG:
                    removePopuWindow();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each click, touch or permission event in this view maps to one of these calls, and every
     * call site null-checks the listener first.
     */
    public interface OnChattingLinstener {
        public void onSendTextMesage(String txt);

        public void onRecordInit();

        public void onRecordStart();

        public void onRecordCancle();

        public void onRecordOver();
        public void onRecordReqPerms();

        public void onSelectVideo();

        public void onSelectFile();

        public void onSelectPhoto();

        public void onTakePhoto();

        public void onSelectSaleHouse();

        public void onSelectRentHouse();

    }

    @Override
    public void onEmojiItemClick(int emojiid, String emojiName) {
        // Inserts the emoji's name through CCPEditText, which fires the text watcher like typed
        // text.
        mImEditText.setEmojiText(emojiName);
    }

    @Override
    public void onEmojiDelClick() {
        // 删除emoji表情
        mImEditText.getInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        mImEditText.getInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }

    /**
     * Free external storage in whole megabytes, computed in long. For example 2,500 free blocks of
     * 4096 bytes is 10,240,000 bytes, which is 10000 KB and then 9 MB after flooring. That is
     * below onTouch's limit of 10, so recording is refused.
     */
    public long getAvailaleSize() {
        File path = Environment.getExternalStorageDirectory(); // 取得sdcard文件路径
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize / 1024 / 1024;
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses this footer's window token with no flags, which hides the keyboard whether it was
        // opened explicitly or implicitly.
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }
    /**
     * 弹出键盘
     */
    private void popKeybord(){
        InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A toggle, so the result depends on the current keyboard state. The only caller here runs
        // hideKeyboard first, so this call raises the keyboard.
        imm.toggleSoftInputFromWindow(getWindowToken(), 0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
