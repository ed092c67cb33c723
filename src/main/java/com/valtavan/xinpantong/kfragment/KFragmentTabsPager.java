/*
 * Builds a TabHost in code whose real pages live in a ViewPager, so tabs and swipes stay in step.
 * onCreateView lays out a tab strip, an empty tab-content frame and the pager, then calls setup.
 * onViewCreated creates TabsPagerAdapter, which hooks itself to both widgets. Only then does it
 * call the subclass's initTab, which adds each tab with addTab. Each tab keeps a fragment class
 * and its arguments, and the pager creates that fragment only when the page is first needed.
 */
package com.valtavan.xinpantong.kfragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * TabHost 加 ViewPager 的 Fragment：子类在 initTab 里添加各页，点 tab 或左右滑动切换
 */
public abstract class KFragmentTabsPager extends Fragment {

    /**
     * The tab host, pager and adapter are created in onCreateView and onViewCreated. They are
     * shared with the inner adapter, which reads the first two.
     */
    private TabHost mTabHost;
    private ViewPager mViewPager;
    private TabsPagerAdapter mTabsAdapter;

    protected abstract void initTab(TabsPagerAdapter mTabsAdapter, TabHost mTabHost);

    public abstract KFragmentBase.TabConfig getTabConfig();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        // TabHost.setup looks up its children by the framework ids android.R.id.tabhost, tabs and
        // tabcontent, so these ids must stay as they are.
        mTabHost = new TabHost(context, null);
        mTabHost.setId(android.R.id.tabhost);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        TabWidget tabWidget = new TabWidget(context);
        tabWidget.setId(android.R.id.tabs);
        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tabParams.gravity = getTabConfig().getGravity();
        content.addView(tabWidget, tabParams);
        FrameLayout tabContent = new FrameLayout(context);
        tabContent.setId(android.R.id.tabcontent);
        // TabHost requires a tabcontent frame. It gets zero size because page content is shown by
        // the pager below, not by the tab host.
        content.addView(tabContent, new LinearLayout.LayoutParams(0, 0));
        mViewPager = new ViewPager(context);
        // The pager needs an id because FragmentPagerAdapter tags its page fragments with it.
        // View.generateViewId needs API 17 or higher.
        mViewPager.setId(View.generateViewId());
        // A height of 0 with weight 1 lets the pager fill all the height the tab strip leaves.
        content.addView(mViewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mTabHost.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // setup must run before any tab is added, and initTab adds tabs only later, in
        // onViewCreated.
        mTabHost.setup();
        return mTabHost;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Creating the adapter here, after onCreateView, matters because its constructor uses
        // mViewPager and mTabHost. It uses the child fragment manager so the page fragments belong
        // to this fragment.
        mTabsAdapter = new TabsPagerAdapter(getChildFragmentManager());
        initTab(mTabsAdapter, mTabHost);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    /**
     * Serves as the pager adapter and as the listener for both widgets. Tab i and page i stay
     * matched because addTab appends to the two lists and to the tab host in the same order.
     */
    public class TabsPagerAdapter extends FragmentPagerAdapter implements TabHost.OnTabChangeListener,
            ViewPager.OnPageChangeListener {
        private final List<Class<?>> mClasses = new ArrayList<Class<?>>();
        private final List<Bundle> mArgs = new ArrayList<Bundle>();

        TabsPagerAdapter(FragmentManager fm) {
            super(fm);
            mViewPager.setAdapter(this);
            mViewPager.addOnPageChangeListener(this);
            mTabHost.setOnTabChangedListener(this);
        }

        public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
            // The tab host must have content for each tab. It gets an empty zero-size view,
            // because the real page is a fragment in the pager.
            tabSpec.setContent(new TabHost.TabContentFactory() {
                @Override
                public View createTabContent(String tag) {
                    View v = new View(getActivity());
                    v.setMinimumWidth(0);
                    v.setMinimumHeight(0);
                    return v;
                }
            });
            mClasses.add(clss);
            mArgs.add(args);
            // The pager is told about the new page before the tab goes in. The first tab added to
            // a TabHost is selected at once, which calls onTabChanged and moves the pager to that
            // index.
            notifyDataSetChanged();
            mTabHost.addTab(tabSpec);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment exists yet for the position.
            // The fragment is built from the stored class name and arguments, which may be null.
            return Fragment.instantiate(getActivity(), mClasses.get(position).getName(), mArgs.get(position));
        }

        @Override
        public int getCount() {
            return mClasses.size();
        }

        @Override
        public void onTabChanged(String tabId) {
            // Tab to page. The two listeners call each other, but setting a tab or page that is
            // already current does nothing, so the calls stop after one round.
            mViewPager.setCurrentItem(mTabHost.getCurrentTab());
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Page to tab, the mirror of onTabChanged after a swipe.
            mTabHost.setCurrentTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
