/*
 * Shows one day's house counts as a four-bar histogram above four tabbed pages. Before
 * super.onCreate, a missing "time" extra is set to today as yyyy-MM-dd. That way everything
 * reading the intent afterwards, including the queries here, sees a date. onCreate sets up the
 * pager, then fires one count request per BAR_QUERIES row. Each reply stores its own slot in
 * counts and pushes a copy to the histogram, so the bars fill in as replies arrive, in any order.
 */
package com.valtavan.erp.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.network.QFBaseOkhttpRequest;
import com.valtavan.constant.ERPUrls;
import com.valtavan.erp.fragment.FragmentFactory;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.erp.widget.HistogramView;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.model.PortReturnResult;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 今日房源："time" 为日期（缺省为今天）。柱状图是当天新增盘源、完成核查、完成实勘、新增主打盘的套数，
 * 下面四页由 FragmentFactory 提供。
 */
public class TodayHouseActivity extends TopBaseActivity {
    /**
     * Gives the page count and tab labels. The page for each position comes from FragmentFactory.
     */
    private static final String[] TITLES = {"新增", "核查", "实勘", "主打"};
    /** Each bar's query: type, then the date keys and extra filter of the matching fragment. */
    private static final String[][] BAR_QUERIES = {
            {"ALL", "receiveDateBegin", "receiveDateEnd", null},
            {"ALL", "checkHouseStartTime", "checkHouseEndTime", "special=CHECKHOUSE"},
            {"ALL", "surveyStartTime", "surveyEndTime", "hasSurveyPerson=1"},
            {"GARDENMAIN", "receiveDateBegin", "receiveDateEnd", null}};
    /**
     * One slot per bar, in BAR_QUERIES order. A slot stays 0 until its reply arrives.
     */
    private final int[] counts = new int[BAR_QUERIES.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Done before super.onCreate so that anything run inside it, such as recreated fragments,
        // already finds a date.
        if (getIntent().getStringExtra("time") == null) {
            getIntent().putExtra("time", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_house);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return FragmentFactory.getFragment(position);
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
        // All four requests run at once; none waits for another.
        for (int i = 0; i < BAR_QUERIES.length; i++) {
            loadCount(i);
        }
    }

    @Override
    public String getTopTitle() {
        return "今日房源";
    }

    private void loadCount(final int bar) {
        new QFBaseOkhttpRequest<ModelWrapper.HouseSourceList>(this, ip + ERPUrls.query_uri, 0) {
            @Override
            public Type genParseType() {
                return new TypeToken<PortReturnResult<ModelWrapper.HouseSourceList>>() {
                }.getType();
            }

            @Override
            public Map<String, String> getParams() {
                // bar is the final index captured from loadCount, so each request reads its own
                // row.
                String[] query = BAR_QUERIES[bar];
                String time = getIntent().getStringExtra("time");
                Map<String, String> parms = new HashMap<String, String>();
                parms.put("code", "querySaleHouse");
                parms.put("queryType", CommonQueryType.PAGE.name());
                parms.put("currentPage", "1");
                // Only recordCount is read from the reply, so a single row per page is enough.
                parms.put("pageSize", "1");
                Map<String, String> jsonParms = new HashMap<String, String>();
                jsonParms.put("type", query[0]);
                // The begin and end keys both get the same date, so the count covers that one day.
                // Row 1, for example, sends type ALL, checkHouseStartTime and checkHouseEndTime as
                // the date, plus special=CHECKHOUSE.
                jsonParms.put(query[1], time);
                jsonParms.put(query[2], time);
                if (query[3] != null) {
                    // The filter text is split on "=": "hasSurveyPerson=1" becomes key
                    // hasSurveyPerson and value "1".
                    jsonParms.put(query[3].split("=")[0], query[3].split("=")[1]);
                }
                parms.put("params", new Gson().toJson(jsonParms));
                return parms;
            }

            @Override
            protected void onNormalResult(PortReturnResult<ModelWrapper.HouseSourceList> data) {
                // A null data counts as 0. The histogram then gets a clone, so it holds a snapshot
                // that later writes to counts do not change until the next setCount.
                counts[bar] = data.getData() == null ? 0 : data.getData().recordCount;
                ((HistogramView) findViewById(R.id.histogram)).setCount(counts.clone());
                findViewById(R.id.histogram).invalidate();
            }
        }.execute();
    }
}
