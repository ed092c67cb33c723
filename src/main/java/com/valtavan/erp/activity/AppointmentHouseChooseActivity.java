/*
 * Lets the user pick houses for a viewing across three tabbed pages, and optionally type a
 * new-house name, then posts the combined list on EventBus and closes. The pager adapter records
 * each fragment it creates or restores into pages. On confirm, onClick walks that array and
 * collects the selected houses from every page whose view exists, then appends the typed name.
 * AppointmentSeeV4Activity receives the posted event and adds the houses to its list.
 */
package com.valtavan.erp.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.erp.fragment.AppointmentPKHouseFragment;
import com.valtavan.erp.fragment.AppointmentXFHouseFragment;
import com.valtavan.erp.qenum.HouseState;
import com.valtavan.port.model.IAppointmentHouse;
import com.valtavan.port.model.ModelWrapper;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventMessage;

import java.util.ArrayList;

/**
 * 选择带看房源：二手房、租房、新房三个页签勾选房源，或手动输入新房；确定后以 ChooseAppointHouseEvent 交给约看页。
 */
public class AppointmentHouseChooseActivity extends TopBaseActivity implements View.OnClickListener {
    /**
     * Indexed by tab position. Slots 0 and 1 hold AppointmentPKHouseFragment for SALE and RENT,
     * and slot 2 holds AppointmentXFHouseFragment. A slot stays null until the adapter builds or
     * restores that page.
     */
    private final Fragment[] pages = new Fragment[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_house_choose);
        final String[] titles = getResources().getStringArray(R.array.appointment_house_tabs);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        // Every tab keeps its page, so 确定 reads the houses ticked on each.
        viewPager.setOffscreenPageLimit(titles.length - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                pages[position] = position == 2 ? new AppointmentXFHouseFragment()
                        : AppointmentPKHouseFragment.newInstance(position == 0 ? HouseState.SALE : HouseState.RENT);
                return pages[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // FragmentPagerAdapter can return a fragment that the FragmentManager restored
                // without calling getItem, so the slot is set here too. Without this, pages could
                // stay null or point at an instance that is no longer shown, and its selections
                // would be missed.
                pages[position] = (Fragment) super.instantiateItem(container, position);
                return pages[position];
            }

            @Override
            public int getCount() {
                // The count follows the string array, but pages has three slots, so the array must
                // hold at most three titles.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.appointment_choose_house_title);
    }

    @Override
    public void onClick(View v) {
        ArrayList<IAppointmentHouse> list = new ArrayList<IAppointmentHouse>();
        for (Fragment page : pages) {
            // Pages whose view is null, because they were never created or have been destroyed,
            // are skipped. Any other non-null page is cast to AppointmentPKHouseFragment.
            if (page instanceof AppointmentXFHouseFragment && page.getView() != null) {
                list.addAll(((AppointmentXFHouseFragment) page).getSelectedHouse());
            } else if (page != null && page.getView() != null) {
                list.addAll(((AppointmentPKHouseFragment) page).getSelectedHouse());
            }
        }
        // The typed name is trimmed and appended after all ticked houses as an XFInputItem. Blank
        // input adds nothing.
        String newHouse = ((EditText) findViewById(R.id.et_new_house)).getText().toString().trim();
        if (!TextUtils.isEmpty(newHouse)) {
            list.add(new ModelWrapper.XFInputItem(newHouse));
        }
        // The list is posted even when it is empty, and then the receiver's loop adds nothing.
        EventBus.getDefault().post(new EventMessage.ChooseAppointHouseEvent(list));
        finish();
    }
}
