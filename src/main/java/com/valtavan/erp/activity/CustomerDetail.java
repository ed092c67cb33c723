/*
 * Loads one customer by id through the shared query endpoint and shows name, phone and need in the
 * header. Only then does it build the record pager, because the pages depend on fields of the
 * loaded customer. Pages are kept in a four-slot array so the app bar, page selection and EventBus
 * events can reach the live fragment at a position. Saving a follow-up posts
 * AddFollowSuccessEvent, which this screen also receives to refresh the follow page. A saved
 * viewing refreshes the second page the same way. On finish, the result reports whether a
 * NewLeadRead event arrived.
 */
package com.valtavan.erp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.network.QFBaseOkhttpRequest;
import com.valtavan.common.util.TelephoneUtil;
import com.valtavan.constant.ERPUrls;
import com.valtavan.constant.Extras;
import com.valtavan.erp.fragment.BaseCustomerRecordFragment;
import com.valtavan.erp.fragment.CustomerFragmentFactory;
import com.valtavan.erp.model.CustomerBean;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.port.model.PortReturnResult;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventMessage;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 客户详情：Extras.STRING_KEY 为客户 id。头部是客户资料，下面是跟进、带看、合作和（有 beInviteId 时）浏览记录四个页签，
 * 页面由 CustomerFragmentFactory 提供；底部可写跟进、约看和拨打。
 */
public class CustomerDetail extends TopBaseActivity implements View.OnClickListener {
    /**
     * Null until loadCustomer succeeds. onClick ignores taps while it is null.
     */
    public CustomerBean mCustomerBean;
    private String customerId;
    /**
     * Set by NewLeadRead and returned to the caller in finish.
     */
    private boolean isNewLeadRead;
    private ViewPager viewPager;
    /**
     * One slot per possible tab, indexed by pager position. Slots are filled by getItem and
     * instantiateItem and stay null for pages not yet created.
     */
    private final Fragment[] pages = new Fragment[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_detail);
        // A new screen gets new record pages; the cached ones belonged to the last detail shown.
        CustomerFragmentFactory.clear();
        customerId = getIntent().getStringExtra(Extras.STRING_KEY);
        findViewById(R.id.btn_add_follow).setOnClickListener(this);
        findViewById(R.id.btn_appointment).setOnClickListener(this);
        findViewById(R.id.btn_call).setOnClickListener(this);
        EventBus.getDefault().register(this);
        loadCustomer();
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.customer_detail_title);
    }

    /**
     * Every request in this class goes to query_uri. code picks the server operation, queryType is
     * OBJECT, and the JSON params carry the operation's arguments.
     */
    private Map<String, String> buildParms(String code, Map<String, String> jsonParms) {
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("code", code);
        parms.put("queryType", CommonQueryType.OBJECT.name());
        parms.put("params", new Gson().toJson(jsonParms));
        return parms;
    }

    private void loadCustomer() {
        new QFBaseOkhttpRequest<CustomerBean>(this, ip + ERPUrls.query_uri, 0) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> jsonParms = new HashMap<String, String>();
                jsonParms.put("id", customerId);
                return buildParms("customerDetail", jsonParms);
            }

            @Override
            public Type genParseType() {
                return new TypeToken<PortReturnResult<CustomerBean>>() {
                }.getType();
            }

            @Override
            protected void onNormalResult(PortReturnResult<CustomerBean> data) {
                // Results that arrive while the screen is finishing are dropped, so no views are
                // set on a closing activity.
                if (data.getData() != null && !isFinishing()) {
                    mCustomerBean = data.getData();
                    showCustomer();
                }
            }
        }.execute();
    }

    /**
     * The record pages read mCustomerBean when they attach, so the pager is set up only now.
     */
    private void showCustomer() {
        ((TextView) findViewById(R.id.tv_customer_name)).setText(mCustomerBean.getName());
        ((TextView) findViewById(R.id.tv_customer_cell)).setText(mCustomerBean.getCell());
        ((TextView) findViewById(R.id.tv_customer_need)).setText(mCustomerBean.getNeed());
        // The fourth tab, browsing history, exists only when the customer has a beInviteId.
        final boolean hasHistory = !TextUtils.isEmpty(mCustomerBean.beInviteId);
        final String[] titles = getResources().getStringArray(R.array.customer_detail_tabs);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // With four titles the limit is 3, so every page stays attached and keeps its view for
        // refreshPage.
        viewPager.setOffscreenPageLimit(titles.length - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Viewings at position 1 use the main customer id when there is one, and this
                // customer's id otherwise. Position 3 uses beInviteId, and the other pages use
                // only the position.
                if (position == 1) {
                    pages[position] = CustomerFragmentFactory.getFragment(TextUtils.isEmpty(mCustomerBean.mainCustomerId)
                            ? mCustomerBean.getId() : mCustomerBean.mainCustomerId, 1);
                } else if (position == 3) {
                    pages[position] = CustomerFragmentFactory.getFragment(3, mCustomerBean.beInviteId);
                } else {
                    pages[position] = CustomerFragmentFactory.getFragment(position);
                }
                return pages[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After recreation the manager returns existing fragments without calling getItem,
                // so the slot is updated here too.
                pages[position] = (Fragment) super.instantiateItem(container, position);
                return pages[position];
            }

            @Override
            public int getCount() {
                // Dropping the last title hides the history tab; for example, 4 titles give 3
                // pages when there is no beInviteId.
                return hasHistory ? titles.length : titles.length - 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        final AppBarLayout appBar = (AppBarLayout) findViewById(R.id.app_bar);
        // On selection, the new page receives the app bar through setOnPageSelected.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((BaseCustomerRecordFragment) pages[position]).setOnPageSelected(appBar);
            }
        });
        // Pull-to-refresh on the current page is enabled only while the app bar is fully expanded,
        // which is offset 0.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                ((BaseCustomerRecordFragment) pages[viewPager.getCurrentItem()])
                        .setEnableRefresh(verticalOffset == 0);
            }
        });
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }

    public void onEventMainThread(EventMessage.NewLeadRead event) {
        isNewLeadRead = true;
    }

    /**
     * A follow-up or viewing saved for this customer reloads its page.
     */
    public void onEventMainThread(EventMessage.AddFollowSuccessEvent event) {
        refreshPage(0);
    }

    public void onEventMainThread(EventMessage.SaveAppointmentSeeSuccess event) {
        refreshPage(1);
    }

    /**
     * Does nothing if that page was never created or has no view yet. Otherwise it switches to the
     * page and refreshes its srl_refresh layout. Refresh is enabled first because the app bar
     * listener may have turned it off.
     */
    private void refreshPage(int position) {
        if (pages[position] == null) {
            return;
        }
        View page = pages[position].getView();
        if (page != null) {
            viewPager.setCurrentItem(position);
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) page.findViewById(R.id.srl_refresh);
            refreshLayout.setEnableRefresh(true);
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        // The buttons do nothing until the customer has loaded, because every branch reads
        // mCustomerBean.
        if (mCustomerBean == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_add_follow:
                showAddFollow();
                break;
            case R.id.btn_appointment:
                Intent intent = new Intent(this, AppointmentSeeV4Activity.class);
                // The appointment screen gets this customer's id as mainCustomerId.
                intent.putExtra("mainCustomerId", mCustomerBean.getId());
                startActivity(intent);
                break;
            case R.id.btn_call:
                TelephoneUtil.call(this, mCustomerBean.getCell());
                break;
        }
    }

    private void showAddFollow() {
        // The dialog layout's root is the EditText itself, so the inflated view is cast directly.
        final EditText etContent = (EditText) getLayoutInflater().inflate(R.layout.dialog_customer_follow, null);
        new AlertDialog.Builder(this).setTitle(R.string.customer_add_follow).setView(etContent)
                .setNegativeButton(R.string.customer_cancel, null)
                .setPositiveButton(R.string.customer_save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveFollow(etContent.getText().toString().trim());
                    }
                }).show();
    }

    private void saveFollow(final String content) {
        // Text that is empty after trimming is rejected with a toast, and no request is sent.
        if (TextUtils.isEmpty(content)) {
            ToastSht(R.string.customer_follow_empty);
            return;
        }
        new QFBaseOkhttpRequest<Object>(this, ip + ERPUrls.query_uri, 0) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> jsonParms = new HashMap<String, String>();
                jsonParms.put("customerId", mCustomerBean.getId());
                jsonParms.put("content", content);
                return buildParms("saveCustomerFollow", jsonParms);
            }

            @Override
            public Type genParseType() {
                return new TypeToken<PortReturnResult<Object>>() {
                }.getType();
            }

            @Override
            protected void onNormalResult(PortReturnResult<Object> data) {
                // No local refresh happens here. The posted event comes back to onEventMainThread,
                // which refreshes page 0.
                EventBus.getDefault().post(new EventMessage.AddFollowSuccessEvent());
            }
        }.execute();
    }

    @Override
    public void finish() {
        // The flag is attached on every finish, back presses included, so the caller always gets
        // RESULT_OK.
        setResult(RESULT_OK, new Intent().putExtra("isNewLeadRead", isNewLeadRead));
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Balances the register call in onCreate, so events stop reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
