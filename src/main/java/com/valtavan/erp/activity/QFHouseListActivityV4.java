/*
 * Shows a tabbed house list for sale or rent, with one QFHouseFragmentV4 per category. onCreate
 * settles the state, builds the categories and their order lists for it, and sets up a pager whose
 * fragments are cached in fragments by tab index. The toolbar buttons act on those cached
 * fragments: sorting and image mode reach every created fragment, while the my-pan picker filters
 * only the MYPAN tab and then switches to it. When the search names one garden in detail, EventBus
 * events from the building search update the building and room number, and reloadWith pushes them
 * into every tab and reloads it.
 */
package com.valtavan.erp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.callback.IHouseListClick;
import com.valtavan.constant.Extras;
import com.valtavan.erp.fragment.QFHouseFragmentV4;
import com.valtavan.erp.model.FilterCondition;
import com.valtavan.erp.model.SearchGardenModel;
import com.valtavan.erp.qenum.HouseListCategoryEnum;
import com.valtavan.erp.qenum.HouseOrderRule;
import com.valtavan.erp.qenum.HouseState;
import com.valtavan.erp.util.AgentUtil;
import com.valtavan.port.model.IBuildSearch;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventMessage;

/**
 * 房源列表：Extras.ENUM_KEY 为 HouseState（SALE/RENT），Extras.OBJECT_KEY 为搜索条件 SearchGardenModel。
 * 每个分类一页 QFHouseFragmentV4（有效盘、我的盘、已售/已租盘、资料盘），可排序、选我的盘、切换图片模式，
 * 点搜索框进入关键字搜索；按小区搜出的列表还可按楼栋、房号缩小（SearchBuildActivity），或看小区房源（GardenHouseListActivity）。
 */
public class QFHouseListActivityV4 extends TopBaseActivity implements IHouseListClick, View.OnClickListener {
    /**
     * Resolved once in onCreate. It then decides the title, the categories, the orders and the
     * extras of every screen started from here.
     */
    private HouseState houseState;
    private SearchGardenModel searchGardenModel;
    private List<HouseListCategoryEnum> categories;
    /**
     * Indexed by tab position in parallel with categories; the sort button reads the entry for the
     * current tab.
     */
    private List<ArrayList<HouseOrderRule>> orderLists;
    /**
     * Filled by the adapter. A slot stays null until its fragment is made or restored, so every
     * use checks for null.
     */
    private QFHouseFragmentV4[] fragments;
    private ViewPager viewPager;
    /**
     * Starts in image mode and is toggled by tv_image_mode.
     */
    private boolean haveImage = true;
    /**
     * The last building list from AddBuildSuccess. It is sent back to SearchBuildActivity so that
     * screen opens with the same selection.
     */
    private ArrayList<IBuildSearch> buildSearchList;
    /**
     * Kept across events so that a building change reloads with the last room number.
     */
    private String roomNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qf_house_list_v4);
        searchGardenModel = (SearchGardenModel) getIntent().getSerializableExtra(Extras.OBJECT_KEY);
        houseState = (HouseState) getIntent().getSerializableExtra(Extras.ENUM_KEY);
        if (houseState == null) {
            // With no state extra: no model or a SECOND search gives SALE, a RENT search gives
            // RENT, and any other search follows its isSale flag. For example, a model from
            // another source with isSale false gives RENT.
            boolean isSale = searchGardenModel == null
                    || searchGardenModel.searchFromEnum == SearchGardenModel.SearchFromEnum.SECOND
                    || (searchGardenModel.searchFromEnum != SearchGardenModel.SearchFromEnum.RENT && searchGardenModel.isSale);
            houseState = isSale ? HouseState.SALE : HouseState.RENT;
        }
        boolean isSale = houseState == HouseState.SALE;
        categories = HouseListCategoryEnum.getBaseHouseListCategor(isSale, true);
        orderLists = HouseOrderRule.getAllTabOrderList(isSale, true);
        fragments = new QFHouseFragmentV4[categories.size()];

        TextView tvSearch = (TextView) findViewById(R.id.tv_search);
        tvSearch.setText(AgentUtil.foramtSearchGardenNames(searchGardenModel));
        tvSearch.setOnClickListener(this);
        findViewById(R.id.tv_sort).setOnClickListener(this);
        findViewById(R.id.tv_my_pan).setOnClickListener(this);
        findViewById(R.id.tv_image_mode).setOnClickListener(this);
        if (AgentUtil.isSearchDetailGarden(searchGardenModel)) {
            findViewById(R.id.ll_build_search).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_build_search).setOnClickListener(this);
            findViewById(R.id.tv_garden_houses).setOnClickListener(this);
            // Registers only in this case; onDestroy checks isRegistered before unregistering.
            EventBus.getDefault().register(this);
        }

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // Keeps every other page alive, so each fragment stays attached once created and
        // broadcasts reach all tabs; e.g. four categories give a limit of three.
        viewPager.setOffscreenPageLimit(categories.size() - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Only the first tab gets true for the position == 0 argument.
                fragments[position] = (QFHouseFragmentV4) QFHouseFragmentV4.newInstance(houseState,
                        categories.get(position), position, position == 0, searchGardenModel, null, false);
                return fragments[position];
            }

            @Override
            public Object instantiateItem(android.view.ViewGroup container, int position) {
                // FragmentPagerAdapter reuses a fragment the FragmentManager already holds, such
                // as one restored after recreation, without calling getItem. The cache is
                // therefore refreshed here as well.
                Object fragment = super.instantiateItem(container, position);
                fragments[position] = (QFHouseFragmentV4) fragment;
                return fragment;
            }

            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categories.get(position).getDisplayName();
            }
        });
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void onEventMainThread(EventMessage.AddBuildSuccess event) {
        buildSearchList = event.buildSearchList;
        // Reuses the stored room number with the new building list.
        reloadWith(buildSearchList, null, roomNo);
    }

    public void onEventMainThread(EventMessage.AddManualBuildScuess event) {
        // A manual building replaces any chosen list. The list is cleared so it is not sent to
        // SearchBuildActivity again.
        buildSearchList = null;
        reloadWith(null, event.building, roomNo);
    }

    /** Kept for the building's event that follows it, which reloads the list. */
    public void onEventMainThread(EventMessage.AddRoomNoSuccess event) {
        roomNo = event.roomNo;
    }

    public void onEventMainThread(EventMessage.CancelSearchHouse event) {
        buildSearchList = null;
        roomNo = null;
        // Clears the building and room number in every tab and restores the default label.
        reloadWith(null, null, null);
    }

    /** Puts the building and room number into every tab and loads each again. */
    private void reloadWith(ArrayList<IBuildSearch> builds, String building, String roomNo) {
        // A building list takes precedence over the manual building. When both names and room
        // number are empty, the label falls back to house_list_build_search.
        String names = builds == null ? building : AgentUtil.formatSearchBuildNames(builds);
        ((TextView) findViewById(R.id.tv_build_search)).setText(TextUtils.isEmpty(names) && TextUtils.isEmpty(roomNo)
                ? getString(R.string.house_list_build_search) : AgentUtil.joinStr(" ", names, roomNo));
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] != null) {
                fragments[i].putBuildSearchList(builds);
                fragments[i].putManualBuild(building);
                fragments[i].putRoomNo(roomNo);
                // Each tab filters again with the condition it was created with, passed back
                // together with its own index.
                fragments[i].doFilterCondition((FilterCondition) fragments[i].getArguments().getSerializable("condition"), i);
            }
        }
    }

    @Override
    public String getTopTitle() {
        return getString(houseState == HouseState.SALE ? R.string.house_list_sale_title : R.string.house_list_rent_title);
    }

    @Override
    public void onClick(View v) {
        // Captured at tap time, so the sort dialog later works on the tab that was current when
        // the button was tapped.
        final int position = viewPager.getCurrentItem();
        switch (v.getId()) {
            case R.id.tv_search:
                Intent intent = new Intent(this, SearchHouseListV4Activity.class);
                intent.putExtra("houseState", houseState == HouseState.SALE ? "sale" : "rent");
                startActivity(intent);
                break;
            case R.id.tv_sort:
                final List<HouseOrderRule> orders = orderLists.get(position);
                String[] orderNames = new String[orders.size()];
                for (int i = 0; i < orders.size(); i++) {
                    orderNames[i] = orders.get(i).getDisplayName();
                }
                new AlertDialog.Builder(this).setItems(orderNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((TextView) findViewById(R.id.tv_sort)).setText(orders.get(which).getDisplayName());
                        for (QFHouseFragmentV4 fragment : fragments) {
                            if (fragment != null) {
                                // The chosen rule goes to every created fragment, always with the
                                // captured tab index.
                                fragment.doOrder(orders.get(which), position);
                            }
                        }
                    }
                }).show();
                break;
            case R.id.tv_my_pan:
                // Relies on categories containing MYPAN; otherwise indexOf returns -1.
                final int myPanIndex = categories.indexOf(HouseListCategoryEnum.MYPAN);
                final List<HouseListCategoryEnum> myCategories = HouseListCategoryEnum
                        .getMyHouseListCategory(houseState == HouseState.SALE, true, false);
                String[] categoryNames = new String[myCategories.size()];
                for (int i = 0; i < myCategories.size(); i++) {
                    categoryNames[i] = myCategories.get(i).getDisplayName();
                }
                new AlertDialog.Builder(this).setItems(categoryNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((TextView) findViewById(R.id.tv_my_pan)).setText(myCategories.get(which).getDisplayName());
                        // The category goes in before the page shows, so that its first (lazy) load filters too.
                        if (fragments[myPanIndex] != null) {
                            fragments[myPanIndex].doFilterByHouseCategory(myCategories.get(which), myPanIndex);
                        }
                        viewPager.setCurrentItem(myPanIndex);
                    }
                }).show();
                break;
            case R.id.tv_build_search:
                Intent buildIntent = new Intent(this, SearchBuildActivity.class);
                buildIntent.putExtra(Extras.OBJECT_KEY, searchGardenModel);
                buildIntent.putExtra(Extras.LIST_KEY, buildSearchList);
                startActivity(buildIntent);
                break;
            case R.id.tv_garden_houses:
                Intent gardenIntent = new Intent(this, GardenHouseListActivity.class);
                // Opens only the first garden of the search. The button is reachable only in a
                // detail garden search.
                gardenIntent.putExtra(Extras.OBJECT_KEY, searchGardenModel.gardenList.get(0));
                gardenIntent.putExtra(Extras.ENUM_KEY, houseState);
                startActivity(gardenIntent);
                break;
            case R.id.tv_image_mode:
                haveImage = !haveImage;
                ((TextView) v).setText(haveImage ? R.string.house_list_image_mode : R.string.house_list_text_mode);
                for (QFHouseFragmentV4 fragment : fragments) {
                    // Fragments that have no view yet are skipped.
                    if (fragment != null && fragment.getView() != null) {
                        fragment.setHaveImage(haveImage);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void imgeClick(String houseId) {
        // An empty id opens nothing.
        if (TextUtils.isEmpty(houseId)) {
            return;
        }
        Intent intent = new Intent(this, QFPHousePhotoActivity.class);
        intent.putExtra(Extras.STRING_KEY, houseId);
        startActivity(intent);
    }

    @Override
    public void detailClick(String houseId) {
        Intent intent = new Intent(this, HouseDetailV421.class);
        intent.putExtra(Extras.STRING_KEY, houseId);
        intent.putExtra(Extras.ENUM_KEY, houseState);
        startActivity(intent);
    }
}
