/*
 * Base activity that gives subclasses shared setup and helpers: login data, a request queue, a
 * lazily opened ORMLite helper, MobclickAgent tracking, a single progress dialog, soft-input
 * helpers and broadcast handling. onCreate reads the current login, locks portrait, registers an
 * inner receiver for kicked-off, media and IM actions plus an app-exit receiver, and tints the
 * status bar. onDestroy undoes those registrations and releases the helper. Static fields (ip,
 * portIp, tag and the three executors) are shared by every instance. Subclasses change behavior by
 * overriding hooks such as getStatusColor, hasContainFragment, hasUseUmengShare, handleBackInBase
 * and onReceiveBroadcast.
 */
package com.valtavan.app.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.volley.RequestQueue;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.louxun.brokerNew.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valtavan.common.network.RequestManager;
import com.valtavan.common.util.DialogFactory;
import com.valtavan.common.util.SystemBarTintManager;
import com.valtavan.common.util.SystemUtil;
import com.valtavan.common.util.ToastHelper;
import com.valtavan.db.OrmLiteDatabaseHelper;
import com.valtavan.im.util.CCPUtil;
import com.valtavan.im.util.LogUtil;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.util.PortUtil;
import com.valtavan.service.AppExitReceiver;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import io.rong.imlib.RongIMClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseActivity extends AppCompatActivity {
    /**
     * Filled in onCreate from RequestManager only when still null, so a subclass that sets it
     * earlier keeps its own queue.
     */
    public RequestQueue mQueue;
    public Dialog mDialog = null;
    public ImageLoader imageLoader = null;
    public boolean showPicture = false;
    public BaseActivity self;
    /**
     * Static, so the value written by the latest getCurrentUser call is seen by every activity,
     * and it survives when a later call finds no login.
     */
    public static String ip;
    public ModelWrapper.LoginAllData loginData;
    public String sessionId;
    /**
     * Created on the first registerReceiver(String[]) call and unregistered in onDestroy.
     */
    ImInternalReceiver internalReceiver = null;

    private OrmLiteDatabaseHelper databaseHelper = null;
    /**
     * Static and overwritten in each onCreate, so it holds the simple name of the most recently
     * created subclass, not of this instance.
     */
    public static String tag=BaseActivity.class.getSimpleName();
    /**
     * 端口服务器ip
     */
    public static String portIp = "";


    /**
     * Private preferences file named prefs, opened in onCreate; it is null before then.
     */
    protected SharedPreferences spCache;
    /**
     * 单个线程的任务池
     */
    protected static ExecutorService SINGLE_TASK_EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * 固定线程数量的任务池
     */
    protected static ExecutorService LIMITED_TASK_EXECUTOR = Executors.newFixedThreadPool(7);
    /**
     * 完全自由的任务池
     */
    public static ExecutorService FULL_TASK_EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Run in insertion order on every onPause and emptied in onDestroy; duplicates run once per
     * add.
     */
    List<Runnable> pauseListeners=new ArrayList<Runnable>();

    /**
     * Finishes this activity when an ACTION_APP_EXIT broadcast arrives, as long as it is
     * registered between onCreate and onDestroy.
     */
    private AppExitReceiver appExitReceiver = new AppExitReceiver(new AppExitReceiver.AppExitListener() {
        @Override
        public void onAppExit() {
            finish();
        }
    });


    public BaseActivity() {
        super();
        imageLoader = ImageLoader.getInstance();
        mDialog = null;
        self = this;
    }


    /**
     * Opens the ORMLite helper on first use only; OpenHelperManager counts users, so the single
     * releaseHelper call in onDestroy matches this single getHelper call.
     */
    public OrmLiteDatabaseHelper getHelper() {
        if (databaseHelper == null) {
            databaseHelper =
                    OpenHelperManager.getHelper(this, OrmLiteDatabaseHelper.class);
        }
        return databaseHelper;
    }

    /**
     * 添加一个activity暂停的监听事件
     *
     * @param object
     */
    public void addPauseListener(Runnable object) {
        pauseListeners.add(object);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        spCache = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // Runs before anything else reads ip or sessionId; with no login, sessionId stays null.
        getCurrentUser();
        if (mQueue == null) {
            mQueue = RequestManager.getRequestQueue();
        }
        getShowPicture();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        tag= getClass().getSimpleName();
        // Registers the inner receiver with these three actions plus the fixed exit and CCP
        // actions added inside registerReceiver(String[]).
        registerReceiver(new String[]{"com.valtavan.agent.INTENT_KICKEDOFF", Intent.ACTION_MEDIA_MOUNTED, Intent.ACTION_MEDIA_REMOVED});
        registerReceiver(appExitReceiver, new IntentFilter(AppExitReceiver.ACTION_APP_EXIT));


        // getStatusColor returns -1 unless overridden, which selects the default primary_dark
        // tint.
        initStatusColor(getStatusColor(), this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The share SDK only gets results when a subclass opts in by returning true.
        if(hasUseUmengShare()) {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void initStatusColor(int color, Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarTintManager tintManager = new SystemBarTintManager(context);
            tintManager.setStatusBarTintEnabled(true);
            // -1 is the sentinel for the default color; any other value is treated as a color
            // resource id. Nothing happens below KitKat.
            if (color != -1) {
                tintManager.setStatusBarTintResource(color);
            } else {
                tintManager.setStatusBarTintResource(R.color.primary_dark);
            }
        }
    }


    public void getCurrentUser() {
        loginData = PortUtil.getLoginAllData();
        // When no login data exists, ip, portIp and sessionId keep their previous values.
        if (null != loginData) {
            ip = PortUtil.getUrlPrefix(loginData.ERPHost,true);
            sessionId = loginData.sessionId;
            portIp = ip;
        }
    }

    public static String getIp() {
        return ip;
    }

    private void getShowPicture() {
        showPicture = true;
    }

    public void ToastLg(String msg) {
        ToastHelper.ToastLg(msg, this);
    }

    public void ToastLg(int strId) {
        ToastHelper.ToastLg(strId, this);
    }

    public void ToastSht(String msg) {
        ToastHelper.ToastSht(msg, this);
    }

    public void ToastSht(int strId) {
        ToastHelper.ToastSht(strId, this);
    }

    /**
     * Subclasses return false to stop onBackClick from finishing the activity.
     */
    public boolean handleBackInBase() {
        return true;
    }


    /**
     * Takes a View so it can be bound directly as a click handler.
     */
    public void onBackClick(View v) {
        if (handleBackInBase()) {
            finish();
        }
    }


    /**
     * 当前ACTIVITY是否有Fragment标签，默认是没有
     */
    protected boolean hasContainFragment() {

        // Subclasses return true to stop this activity from reporting its own page start and end;
        // the session calls in onResume and onPause still run.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //如果是新版的Fragment分模块，友盟的计算直接屏蔽。

        if (!hasContainFragment()) {
            MobclickAgent.onPageStart(getClass().getName());
        }
        // Session tracking runs whether or not page tracking is skipped.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (!hasContainFragment()) {
            MobclickAgent.onPageEnd(getClass().getName());
        }

        MobclickAgent.onPause(this);

        // Listeners run after the analytics calls, on the main thread, and an exception in one
        // stops the ones after it.
        for(Runnable run: pauseListeners){
            run.run();
        }
    }

    @Override
    protected void onStop() {
        // Dismisses any progress dialog before the activity stops.
        canceRequestDialog();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both receivers are unregistered after super.onDestroy; internalReceiver was registered
        // in onCreate.
        unregisterReceiver(internalReceiver);
        unregisterReceiver(appExitReceiver);
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
        pauseListeners.clear();

        if(hasUseUmengShare()) {
            UMShareAPI.get(this).release();
        }
    }


    public void showRequestDialog(String text) {
        try {
            // Only one progress dialog is tracked: any existing one is dismissed before a new one
            // is created, and none is shown while finishing. Exceptions here are swallowed.
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
            if (!isFinishing()) {
                mDialog = DialogFactory.creatRequestDialog(this, text);
                mDialog.show();
            }
        } catch (Exception e) {

        }
    }

    public void showSaveDialog(String text) {
        try {
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
            if (!isFinishing()) {
                mDialog = DialogFactory.creatSaveDialog(this, text);
                mDialog.show();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 页面跳转过程中也有可能显示dialog,这很奇怪。。。。需要传context进来
     *
     * @param text
     */
    public void showRequestDialog(Context cz, String text) {
        // Unlike the other variants, the dialog is built on the given context, and nothing is
        // shown unless that context is an Activity that is not finishing. The result is still kept
        // in mDialog, so canceRequestDialog can dismiss it.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        if (cz instanceof Activity) {
            if (!((Activity) cz).isFinishing()) {
                mDialog = DialogFactory.creatRequestDialog(cz, text);
                mDialog.show();
            }
        }

    }

    public void showRequestDialog(int stringId) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        if (!isFinishing()) {
            mDialog = DialogFactory.creatRequestDialog(this, getResources().getString(stringId));
            mDialog.show();
        }
    }

    public void canceRequestDialog() {
        try {
            // mDialog is cleared only when the dialog was showing; one that is not showing stays
            // referenced until the next show call replaces it.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
                mDialog = null;
            }
        } catch (Exception e) {

        }
    }

    public void hideInput() {
        // peekDecorView returns null before the window's decor exists, in which case there is
        // nothing to hide.
        View v = getWindow().peekDecorView();
        if (null != v) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    protected void showInput(final View view) {
        // Shows the keyboard 200 ms later, once the view has had time to be laid out and focused.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);
    }

    public void fixRepeatSubmit(final View v) {
        // Disables the view for 1000 ms. A call made while it is already disabled does nothing, so
        // a tap at 0 ms and another at 500 ms still re-enable it at 1000 ms.
        if (v.isEnabled()) {
            v.setEnabled(false);
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.setEnabled(true);
                }
            }, 1000);
        }
    }


    public void registerReceiver(String[] actionArray) {
        if (actionArray != null) {
            // A null array registers nothing. Otherwise the filter always includes exit_demo and
            // the two CCP connect/disconnect actions besides the given ones.
            IntentFilter intentfilter = new IntentFilter("exit_demo");
            intentfilter.addAction("com.valtavan.agent.INTENT_CONNECT_CCP");
            intentfilter.addAction("com.valtavan.agent.INTENT_DISCONNECT_CCP");

            for (String action : actionArray) {
                intentfilter.addAction(action);
            }

            // The same receiver instance is reused across calls.
            if (internalReceiver == null) {
                internalReceiver = new ImInternalReceiver();
            }
            registerReceiver(internalReceiver, intentfilter);
        }
    }

    class ImInternalReceiver extends BroadcastReceiver {

        Context mContext;
        boolean mExternalStorageAvailable = false;
        boolean mExternalStorageWriteable = false;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Keeps the delivering context for the dialog and toast built later.
            mContext = context;
            if (intent == null) {
                return;
            }

            // Checked first: the offline dialog appears only when login data exists and has ERP
            // permission.
            if ("com.valtavan.agent.INTENT_KICKEDOFF".equals(intent.getAction())) {
                //被挤下线
                ModelWrapper.LoginAllData loginData = PortUtil.getLoginAllData();
                if (loginData != null && PortUtil.hasERPPermission(loginData)) {

                    String str = "您的账号在其他设备已经登录";
                    Dialog dialog = new AlertDialog.Builder(mContext).setTitle("下线通知").setIcon(R.drawable.navigation_bar_help_icon).setMessage(str)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // On confirm: leave to login, log out of the Rong IM client,
                                    // then relaunch the start UI with needManualLogin set to true.
                                    PortUtil.exitToLogin(BaseActivity.this);
                                    RongIMClient.getInstance().logout();
                                    Map<String, Serializable> params = new HashMap<String, Serializable>();
                                    params.put("needManualLogin", true);

                                    SystemUtil.gotoLaunchUI(BaseActivity.this,params);
                                }
                            }).create();
                    dialog.show();

                }

            } else if (intent != null && "exit_demo".equals(intent.getAction())) {
                LogUtil.d("Launcher destory.");
                CCPUtil.exitCCPDemo();
            } else if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
                // Both media actions are compared case-insensitively and only refresh the storage
                // flags; other non-empty actions, such as the CCP ones, go to onReceiveBroadcast.
                if (Intent.ACTION_MEDIA_REMOVED.equalsIgnoreCase(intent.getAction())
                        || Intent.ACTION_MEDIA_MOUNTED.equalsIgnoreCase(intent.getAction())) {
                    updateExternalStorageState();
                } else {
                    onReceiveBroadcast(intent);
                }
            }
        }

        void updateExternalStorageState() {
            String state = Environment.getExternalStorageState();
            // Mounted means readable and writable; read-only means available but not writable; any
            // other state clears both flags.
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                mExternalStorageAvailable = mExternalStorageWriteable = true;
            } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
                mExternalStorageAvailable = true;
                mExternalStorageWriteable = false;
            } else {
                mExternalStorageAvailable = mExternalStorageWriteable = false;
            }
            handleExternalStorageState(mExternalStorageAvailable, mExternalStorageWriteable);
        }

        void handleExternalStorageState(boolean available, boolean writeable) {
            // The toast shows whenever storage is missing or read-only, so a read-only card also
            // triggers it.
            if (!available || !writeable) {
                ToastHelper.ToastSht("储存卡已拔出，Demo语音功能将暂时不可用", mContext);

            }

        }

    }

    /**
     * 获取不同界面的状态栏颜色
     *
     * @return
     */
    public int getStatusColor() {
        // -1 means use the default color in initStatusColor.
        return -1;
    }

    /**
     * Empty hook that receives any broadcast action that this receiver does not handle itself.
     */
    protected void onReceiveBroadcast(Intent intent) {
    }

    /**
     * 是否有增加友盟分享功能，默认没有，所以返回false
     *
     * @return
     */
    protected boolean hasUseUmengShare() {
        // Controls both forwarding of onActivityResult and the release call in onDestroy.
        return false;
    }

}
