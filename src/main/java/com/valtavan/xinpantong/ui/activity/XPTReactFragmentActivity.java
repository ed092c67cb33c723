/*
 * Hosts the React Native new-house screens. A fragment shows the RN page above a native tab bar
 * that JS can show or hide through showTabBar. A splash screen covers loading, and one
 * ReactNativeHost is kept per activity. Back presses go to React first and come back through
 * invokeDefaultOnBackPressed. An EventBus subscription passes private-customer changes on to JS.
 */
package com.valtavan.xinpantong.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.louxun.brokerNew.R;
import com.valtavan.app.react.RNEventListener;
import com.valtavan.app.react.RNSplashScreen;
import com.valtavan.app.react.XPTReactNativeHost;
import com.valtavan.callback.IReactNativeHostGenerator;
import com.valtavan.xinpantong.ui.fragment.widget.XPTReactMainFragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventMessage;

/**
 * 新房通 React Native 宿主：上面是 RN 页面（参数 "map_data"），下面是原生 tab 栏，JS 可隐藏或显示它。
 * 加载中对话框由 JS 画完首屏后调用 QFReactHelper.hideDialog 关闭。
 */
public class XPTReactFragmentActivity extends BaseActivity implements IReactNativeHostGenerator,
        DefaultHardwareBackBtnHandler {

    private ReactNativeHost mReactNativeHost;
    /**
     * The native tab bar under the React content.
     */
    private View mTabBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xpt_activity_react);
        mTabBar = findViewById(R.id.ll_main_tabbar);
        // The React fragment is added only on first creation. After recreation the fragment
        // manager restores it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_react_content, createReactFragment(getIntent().getBundleExtra("map_data"))).commit();
        }
        // Shown on every creation, including after recreation.
        RNSplashScreen.show(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 新房页面转私的客户保存后，把 privateInfoChange 事件交给 JS
     */
    public void onEventMainThread(EventMessage.TurnPrivateRefreshEvent event) {
        // The customer's name, a true flag and the customer's id are passed to
        // RNEventListener.setPrivateInfoChange.
        RNEventListener.setPrivateInfoChange(event.customerName, true, event.customerId);
    }

    /**
     * A subclass can override this to host another React fragment with the same map_data bundle.
     */
    protected Fragment createReactFragment(Bundle mapData) {
        return XPTReactMainFragment.newInstance(mapData);
    }

    /**
     * 每次调用 XPTReactNativeHost 都会新建一个 host，这里只建一次
     */
    @Override
    public ReactNativeHost getReactNativeHost() {
        if (mReactNativeHost == null) {
            mReactNativeHost = XPTReactNativeHost.getXPTNativeHost();
        }
        return mReactNativeHost;
    }

    public void showTabBar(final boolean show) {
        // Posted to the UI thread so it can be called from any thread, such as a call coming from
        // JS, without touching views off the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTabBar.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // React handles Back first. If JS does not consume it, React calls
        // invokeDefaultOnBackPressed, which runs the normal activity behaviour.
        getReactNativeHost().getReactInstanceManager().onBackPressed();
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Calls super directly, because calling onBackPressed here would send the press back to
        // React.
        super.onBackPressed();
    }
}
