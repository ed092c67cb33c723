/*
 * Builds the home tab: an advert slideshow loaded through LoadADHelper, a search bar that opens
 * the search page, and a grid of feature icons. The ICONS array drives both the grid adapter,
 * which draws each entry's text and drawable, and the click listener. The listener maps the tapped
 * position back to the same entry. onIconClick then sends it to a house list, another screen or a
 * SystemUtil route. The slideshow is shut down when the view is destroyed.
 */
package com.valtavan.app.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.common.util.SystemUtil;
import com.valtavan.common.widget.SlideShowView;
import com.valtavan.constant.Extras;
import com.valtavan.erp.activity.ComplainAccusationActivity;
import com.valtavan.erp.activity.ErpCustomersActivity;
import com.valtavan.erp.activity.HouseCircleActivity;
import com.valtavan.erp.activity.HouseToolActivity;
import com.valtavan.erp.activity.QFHouseListActivityV4;
import com.valtavan.erp.activity.SearchHomePageV4Activity;
import com.valtavan.erp.activity.WorkMateListActivity;
import com.valtavan.erp.qenum.HouseListFromEnum;
import com.valtavan.erp.qenum.HouseState;
import com.valtavan.erp.qenum.MainIconEnum;

/**
 * 首页：顶部广告轮播，下面是功能图标（MainIconEnum）
 */
public class HomeFragment extends AnalyticsFragment {
    /**
     * The grid follows this array's order: position 0 is RESOLD_HOUSE and position 8 is
     * HOUSE_DYNAMIC. Reordering it changes both the icon shown in a cell and the screen that cell
     * opens.
     */
    private static final MainIconEnum[] ICONS = {MainIconEnum.RESOLD_HOUSE, MainIconEnum.RENT_HOUSE,
            MainIconEnum.NEW_HOUSE, MainIconEnum.VALTAVAN_WEB, MainIconEnum.CUSTOMER_MANAGER,
            MainIconEnum.ADDRESS_BOOK, MainIconEnum.REPORT_COMPLAINTS, MainIconEnum.HOUSE_TOOLS,
            MainIconEnum.HOUSE_DYNAMIC};
    private SlideShowView slideShowView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        View adParent = view.findViewById(R.id.rl_ad);
        slideShowView = (SlideShowView) view.findViewById(R.id.slide_show_view);
        // The host activity must be a BaseActivity, or this cast fails.
        LoadADHelper.loadAd(adParent, slideShowView, (BaseActivity) getActivity(), null);
        view.findViewById(R.id.tv_home_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchHomePageV4Activity.class));
            }
        });
        GridView gvIcons = (GridView) view.findViewById(R.id.gv_main_icon);
        gvIcons.setAdapter(new IconAdapter(inflater));
        gvIcons.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The position indexes ICONS directly, matching what the adapter's getItem returns
                // for the same position.
                onIconClick(ICONS[position]);
            }
        });
        return view;
    }

    private void onIconClick(MainIconEnum icon) {
        BaseActivity activity = (BaseActivity) getActivity();
        // Every entry in ICONS has its own case; the default covers only enum values that are not
        // placed in the grid.
        switch (icon) {
            case RESOLD_HOUSE:
                // Resold and rental houses share one list screen and differ only in the HouseState
                // passed.
                openHouseList(activity, HouseState.SALE);
                break;

            case RENT_HOUSE:
                openHouseList(activity, HouseState.RENT);
                break;

            case NEW_HOUSE:
                SystemUtil.goToXPTMain(activity);
                break;

            case VALTAVAN_WEB:
                SystemUtil.goToValtavanPortV4(activity);
                break;

            case CUSTOMER_MANAGER:
                startActivity(new Intent(activity, ErpCustomersActivity.class));
                break;

            case ADDRESS_BOOK:
                startActivity(new Intent(activity, WorkMateListActivity.class));
                break;

            case REPORT_COMPLAINTS:
                startActivity(new Intent(activity, ComplainAccusationActivity.class));
                break;

            case HOUSE_TOOLS:
                activity.startActivity(new Intent(activity, HouseToolActivity.class));
                break;

            case HOUSE_DYNAMIC:
                activity.startActivity(new Intent(activity, HouseCircleActivity.class));
                break;

            default:
                break;
        }
    }

    /**
     * Both house entries open QFHouseListActivityV4, with the state under ENUM_KEY and RENTSALE as
     * the source under FORM_KEY. For example, RENT_HOUSE sends HouseState.RENT.
     */
    private static void openHouseList(BaseActivity activity, HouseState houseState) {
        Intent intent = new Intent(activity, QFHouseListActivityV4.class);
        intent.putExtra(Extras.ENUM_KEY, houseState);
        intent.putExtra(Extras.FORM_KEY, HouseListFromEnum.RENTSALE);
        activity.startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        // Stops the slideshow before the view goes away.
        slideShowView.shutdown();
        super.onDestroyView();
    }

    private static class IconAdapter extends BaseAdapter {
        private final LayoutInflater inflater;

        IconAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override
        public int getCount() {
            return ICONS.length;
        }

        @Override
        public Object getItem(int position) {
            return ICONS[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell when one is given. The cast means the root of item_main_icon
            // must be a TextView.
            TextView tvIcon = (TextView) (convertView != null ? convertView
                    : inflater.inflate(R.layout.item_main_icon, parent, false));
            tvIcon.setText(ICONS[position].getText());
            // Puts the icon drawable above the label text, with no drawable on the other sides.
            tvIcon.setCompoundDrawablesWithIntrinsicBounds(0, ICONS[position].getDrawId(), 0, 0);
            return tvIcon;
        }
    }
}
