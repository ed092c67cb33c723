package com.valtavan.app.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.common.permission.EasyPermissions;
import com.valtavan.erp.fragment.MyCenterFragmentNew;
import com.valtavan.erp.fragment.MyCenterFragmentV4;
import com.valtavan.im.db.ConversationSqlManager;
import com.valtavan.port.util.PortUtil;

/**
 * 主界面：首页、消息、我的 三个标签
 */
public class MainActivity extends BaseMainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        login(getIntent());
        setUnReadView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        login(intent);
    }

    @Override
    protected boolean hasContainFragment() {
        return true;
    }

    @Override
    protected void showOrAddFragment(FragmentTransaction ft, int index) {
        Fragment fragment = fm.findFragmentByTag(TAG_LIST[index]);
        if (fragment != null) {
            ft.show(fragment);
            return;
        }
        switch (index) {
            case 0:
                fragment = new HomeFragment();
                break;
            case 1:
                fragment = new MessageFragment();
                break;
            default:
                // ERP 人员看 MyCenterFragmentV4；没有 ERP 的新房、Q房网人员看 MyCenterFragmentNew
                fragment = PortUtil.hasERPPermission(loginData) ? new MyCenterFragmentV4() : MyCenterFragmentNew.newInstance();
                break;
        }
        ft.add(R.id.fl_content, fragment, TAG_LIST[index]);
    }

    @Override
    public void setUnReadView() {
        TextView tvUnread = (TextView) findViewById(R.id.tv_unread);
        int count = ConversationSqlManager.getInstance().qureyAllSessionUnreadCount();
        tvUnread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        tvUnread.setText(count > 99 ? "99+" : String.valueOf(count));
        Fragment message = fm.findFragmentByTag(TAG_LIST[1]);
        if (message instanceof MessageFragment) {
            ((MessageFragment) message).refresh();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
