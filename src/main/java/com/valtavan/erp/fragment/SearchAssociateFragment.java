/*
 * Hosts the five-tab associate-search result pager (second-hand sale, rent, new house, workmate,
 * customer) under a tab strip that shows each tab's title above a result count. newInstance
 * records which search screen created it, and onCreateView builds the tabs, picks a starting tab
 * and installs a swipe-back listener. Results arrive through setDataAndRefresh, which derives
 * per-tab counts, rebuilds the pager and pushes the bean to every tab; setdata, onTagDelete and
 * the init*Fragment methods refresh only the sale and rent tabs. Tab fragments come from
 * SearchAssociateFragmentFactory's cache, so each index 0–4 used here must match its switch.
 */
package com.valtavan.erp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.AnalyticsFragment;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.common.widget.PagerSlidingTabStrip;
import com.valtavan.constant.Extras;
import com.valtavan.erp.activity.SearchCommonV4Activity;
import com.valtavan.erp.activity.SearchCustomerV4Activity;
import com.valtavan.erp.activity.SearchHomePageV4Activity;
import com.valtavan.erp.activity.SearchHouseListV4Activity;
import com.valtavan.erp.activity.SearchWorkmateV4Activity;
import com.valtavan.erp.model.CommonSearchBean;

import java.util.List;

public class SearchAssociateFragment extends AnalyticsFragment {

    public LinearLayout mLlAssociate;
    /**
     * Latest search result; it is also the bean the factory hands to a tab fragment when it first
     * creates it.
     */
    CommonSearchBean commonSearchBean;
    /**
     * Tab order fixes every index used below: 0 sale, 1 rent, 2 new house, 3 workmate, 4 customer;
     * mSubTitles and the factory's positions follow the same order.
     */
    private String[] mTitles = new String[]{"二手房", "出租房", "新房", "同事","客户"};
    /**
     * Per-tab result counts in mTitles order, shown as each tab's second text line; assigned by
     * setDataAndRefresh.
     */
    private int[] mSubTitles;
    public ViewPager mPager;
    PagerSlidingTabStrip mTabStrip;
    public AssociatePagerAdapter mAdapter;

    /**
     * Index of the tab last selected, kept up to date by the page-change listener.
     */
    public int currentItem;
    /**
     * One of "home", "sale", "rent", "person" or "customer", or null when the host matched none of
     * the checked activity types; initData uses it to choose the starting tab.
     */
    String pageType;

    /**
     * OBJECT_KEY holds null until setDataAndRefresh or setdata stores a result. The page type
     * comes from the concrete host class: a house-list host maps to "sale" only when its
     * houseState equals "sale", and any other state maps to "rent".
     */
    public static Fragment newInstance(SearchCommonV4Activity activity) {
        Fragment fragment = new SearchAssociateFragment();
        Bundle bundle = new Bundle();
        CommonSearchBean bean = null;
        bundle.putSerializable(Extras.OBJECT_KEY, bean);
        if(activity instanceof SearchHomePageV4Activity) {
            bundle.putSerializable(Extras.STRING_KEY, "home");
        }else if(activity instanceof  SearchHouseListV4Activity){
            if(TextUtils.equals("sale",((SearchHouseListV4Activity) activity).houseState))
                bundle.putSerializable(Extras.STRING_KEY, "sale");
            else
                bundle.putSerializable(Extras.STRING_KEY, "rent");
        }else if(activity instanceof SearchWorkmateV4Activity){
            bundle.putSerializable(Extras.STRING_KEY, "person");
        }else if(activity instanceof SearchCustomerV4Activity){
            bundle.putSerializable(Extras.STRING_KEY, "customer");
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments Bundle set by newInstance.
        pageType = getArguments().getString(Extras.STRING_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_associate, null);
        // initView must run before initData, which uses mTabStrip and mPager, and the listener is
        // added once the adapter is in place.
        initView(view);
        initData();
        initListenter();
        return view;
    }

    private void initListenter() {
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Becomes true once the current gesture enters the settling state, so a fling that
            // merely lands on page 0 is not treated as a swipe back.
            private boolean flag;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The numeric states are ViewPager's dragging (1), settling (2) and idle (0).
                // Example: if the user is on page 0 and the states run 1 then 0 with no 2 in
                // between, flag stays false and the host closes. A fling from page 1 to page 0
                // runs 1, 2, 0, so flag is true and the pager stays open.
                switch (state) {
                    case 1: //开始拖动
                        flag = false;
                        break;
                    case 2://惯性滑动
                        flag = true;
                        break;
                    case 0://滚动停止
                        if (mPager.getCurrentItem() == 0 && !flag) { //停在第一页且没有惯性滑动时，视为左滑返回。
                            // Uses mActivity from onAttach; finish is followed by a custom
                            // transition for the exit.
                            mActivity.finish();
                            mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initView(View view) {
        mLlAssociate = (LinearLayout) view.findViewById(R.id.ll_associate);
        mPager = (ViewPager) view.findViewById(R.id.main_pager);
        mTabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.main_tabs);

        // Two-line tabs show the title from mTitles and, below it, the count supplied later
        // through setSubTitles.
        mTabStrip.setTwoTextLine(true);
        mTabStrip.setTitles(mTitles);
        mTabStrip.setTextColor(getResources().getColor(R.color.color_3A), getResources().getColor(R.color.orange));
        mTabStrip.setTextSize(getResources().getDimensionPixelSize(R.dimen.item_text_size));
        // A colour value of 0 is fully transparent ARGB, which hides the dividers.
        mTabStrip.setDividerColor(0);
    }

    /**
     * Runs from onCreateView and again from setDataAndRefresh. Each run creates a fresh adapter
     * over the child fragment manager and reselects the starting tab.
     */
    public void initData() {
        mTabStrip.setSubTitles(mSubTitles);
        mAdapter = new AssociatePagerAdapter(getChildFragmentManager());

        mPager.setAdapter(mAdapter);
        mTabStrip.setViewPager(mPager);

        // Home searches open the first tab with a positive count. For example, counts {0, 0, 3, 1,
        // 0} select tab 2, and all zeros fall back to tab 0. Every other page type opens its own
        // fixed tab.
        if(TextUtils.equals("home", pageType)) {
            boolean isSubTitlesEmpty = true;
            for(int i=0;i<mSubTitles.length;i++){
                if(mSubTitles[i]>0){
                    isSubTitlesEmpty = false;
                    mPager.setCurrentItem(i);
                    break;
                }
            }
            if(isSubTitlesEmpty){
                mPager.setCurrentItem(0);
            }
        }else if(TextUtils.equals("sale", pageType)){
            mPager.setCurrentItem(0);
        }else if(TextUtils.equals("rent", pageType)){
            mPager.setCurrentItem(1);
        }else if(TextUtils.equals("person", pageType)){
            mPager.setCurrentItem(3);
        }else if(TextUtils.equals("customer", pageType)){
            mPager.setCurrentItem(4);
        }
    }

    /**
     * Host activity, held between onAttach and onDetach for the swipe-back exit; the cast requires
     * the host to extend BaseActivity.
     */
    BaseActivity mActivity;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (BaseActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    /**
     * Clears isAdd on every entry whose id matches the removed tag, then refreshes that tab. It
     * searches the sale list when bean.type is "sale" and the rent list for any other type. The
     * tab is refreshed even when the matching data block is null, and bean is dereferenced
     * whenever searchBean is non-null.
     */
    public void onTagDelete(CommonSearchBean searchBean,CommonSearchBean.HouseListBean bean){
        if(searchBean!=null){
            if(TextUtils.equals("sale",bean.type)){
                if(searchBean.saleData!=null){
                    List<CommonSearchBean.HouseListBean> saleList = searchBean.saleData.list;
                    for(int i=0;i<saleList.size();i++){
                        CommonSearchBean.HouseListBean houseListBean = saleList.get(i);
                        if(TextUtils.equals(bean.id,houseListBean.id)){
                            houseListBean.isAdd = false;
                        }
                    }
                }
                refreshSaleFragment(searchBean);
            }else{
                if(searchBean.rentData!=null){
                    List<CommonSearchBean.HouseListBean> rentList = searchBean.rentData.list;
                    for(int i=0;i<rentList.size();i++){
                        CommonSearchBean.HouseListBean houseListBean = rentList.get(i);
                        if(TextUtils.equals(bean.id,houseListBean.id)){
                            houseListBean.isAdd = false;
                        }
                    }
                }
                refreshRentFragment(searchBean);
            }
        }
    }

    /**
     * Position 0 is cast to the sale-house fragment and position 1 to the rent-house fragment,
     * matching the factory's switch.
     */
    private void refreshSaleFragment(CommonSearchBean bean){
        AssociateSaleHouseFragment fragment = (AssociateSaleHouseFragment) getFragment(0);
        fragment.refreshData(bean);
    }
    private void refreshRentFragment(CommonSearchBean bean){
        AssociateRentHouseFragment fragment = (AssociateRentHouseFragment) getFragment(1);
        fragment.refreshData(bean);
    }
    /**
     * Resets isAdd on every sale entry before handing the bean to tab 0; bean.saleData must be
     * non-null.
     */
    public void initSaleFragment(CommonSearchBean bean){
        AssociateSaleHouseFragment fragment = (AssociateSaleHouseFragment) getFragment(0);
        List<CommonSearchBean.HouseListBean> saleList = bean.saleData.list;
        for(int i=0;i<saleList.size();i++){
            CommonSearchBean.HouseListBean houseListBean = saleList.get(i);
            houseListBean.isAdd = false;
        }
        fragment.refreshData(bean);
    }
    /**
     * Does the same for the rent list and tab 1; bean.rentData must be non-null.
     */
    public void initRentFragment(CommonSearchBean bean){
        AssociateRentHouseFragment fragment = (AssociateRentHouseFragment) getFragment(1);
        List<CommonSearchBean.HouseListBean> rentList = bean.rentData.list;
        for(int i=0;i<rentList.size();i++){
            CommonSearchBean.HouseListBean houseListBean = rentList.get(i);
            houseListBean.isAdd = false;
        }
        fragment.refreshData(bean);
    }

    public void setDataAndRefresh(CommonSearchBean bean) {
        // The bean is stored in the arguments Bundle and read back from it, so commonSearchBean
        // and the arguments hold the same value.
        getArguments().putSerializable(Extras.OBJECT_KEY, bean);
        commonSearchBean = (CommonSearchBean) getArguments().getSerializable(Extras.OBJECT_KEY);
        int saleCount = 0;
        int rentCount = 0;
        int newhouseCount = 0;
        int personCount = 0;
        int customerCount = 0;
        // Each count falls back to 0 when its block is missing or its count is not positive; for
        // example, saleData.count = -1 gives 0.
        if(commonSearchBean.saleData!=null&&commonSearchBean.saleData.count>0){
            saleCount = commonSearchBean.saleData.count;
        }
        if(commonSearchBean.rentData!=null&&commonSearchBean.rentData.count>0){
            rentCount = commonSearchBean.rentData.count;
        }
        if(commonSearchBean.newHouseData!=null&&commonSearchBean.newHouseData.count>0){
            newhouseCount = commonSearchBean.newHouseData.count;
        }
        if(commonSearchBean.personData!=null&&commonSearchBean.personData.count>0){
            personCount = commonSearchBean.personData.count;
        }
        if(commonSearchBean.customerData!=null&&commonSearchBean.customerData.count>0){
            customerCount = commonSearchBean.customerData.count;
        }


        // Counts are kept in tab order, so the tab strip and initData's home-page selection line
        // up with mTitles.
        mSubTitles = new int[]{saleCount, rentCount,newhouseCount, personCount,customerCount};
        // initData rebuilds the pager with the new counts before the tabs receive the bean. An
        // exception in either step is caught here, and one thrown by initData skips the refresh.
        try {
            initData();
            refreshSubFragmentData();
        } catch (Exception e) {
        }
    }

    /**
     * Pushes the same bean to all five tabs by index; each cast assumes the factory's fixed
     * position-to-class mapping.
     */
    private void refreshSubFragmentData() {

        AssociateSaleHouseFragment associateSaleHouseFragment = (AssociateSaleHouseFragment) getFragment(0);
        associateSaleHouseFragment.refreshData(commonSearchBean);

        AssociateRentHouseFragment associateRentHouseFragment = (AssociateRentHouseFragment) getFragment(1);
        associateRentHouseFragment.refreshData(commonSearchBean);

        AssociateNewHouseFragment associateNewHouseFragment = (AssociateNewHouseFragment) getFragment(2);
        associateNewHouseFragment.refreshData(commonSearchBean);

        AssociateWorkmateFragment associateWorkmateFragment = (AssociateWorkmateFragment) getFragment(3);
        associateWorkmateFragment.refreshData(commonSearchBean);

        AssociateCustomerFragment associateCustomerFragment = (AssociateCustomerFragment) getFragment(4);
        associateCustomerFragment.refreshData(commonSearchBean);

    }

    /**
     * Replaces the stored bean but refreshes only the sale and rent tabs; tab counts and the other
     * three tabs keep their previous data.
     */
    public void setdata(CommonSearchBean bean) {
        getArguments().putSerializable(Extras.OBJECT_KEY, bean);

        commonSearchBean = (CommonSearchBean) getArguments().getSerializable(Extras.OBJECT_KEY);

        AssociateSaleHouseFragment associateSaleHouseFragment = (AssociateSaleHouseFragment) getFragment(0);
        associateSaleHouseFragment.refreshData(commonSearchBean);

        AssociateRentHouseFragment associateRentHouseFragment = (AssociateRentHouseFragment) getFragment(1);
        associateRentHouseFragment.refreshData(commonSearchBean);
    }

    /**
     * Goes through the adapter to the factory cache, so it returns the instance already created
     * for that position or creates and caches a new one.
     */
    public Fragment getFragment(int position) {
        return mAdapter.getItem(position);
    }

    class AssociatePagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.TwoTitleTabProvider {

        public AssociatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returning null means the pager saves no adapter state.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        /**
         * After the first call for a position, the factory returns the cached fragment and ignores
         * commonSearchBean, which is why new results are pushed through refreshData.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = SearchAssociateFragmentFactory.getFragment(position, commonSearchBean);
            return fragment;
        }

        @Override
        public int getCount() {
            // Always 5 with the fixed titles.
            return mTitles != null ? mTitles.length : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
