/*
 * Lists the houses of one garden for a given HouseState, narrowed by four popup panels: building,
 * room pattern, "more" (price, area, purpose, tags, sort) and a panel-source choice. Each tab's
 * panel is built on its first tap and kept in filterViews, so it holds its selection. A choice in
 * a panel is stored in a field, relabels the tab, closes the popup and calls loadData. loadData
 * builds one querySaleHouse page request from all stored filter fields, so every reload applies
 * the whole current filter set. Tapping a row opens the house detail; tapping an image opens the
 * photo gallery.
 */
package com.valtavan.erp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.network.QFBaseOkhttpRequest;
import com.valtavan.constant.ERPUrls;
import com.valtavan.constant.Extras;
import com.valtavan.erp.adatper.QFGardenHouseAdapter;
import com.valtavan.erp.model.GardenMoreV;
import com.valtavan.erp.model.HouseBean;
import com.valtavan.erp.model.PanelSourceModel;
import com.valtavan.erp.model.SearchGardenModel;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.erp.qenum.HouseHuxinEnum;
import com.valtavan.erp.qenum.HousePurposeEnum;
import com.valtavan.erp.qenum.HouseState;
import com.valtavan.erp.qenum.HouseTagEnum;
import com.valtavan.erp.widget.BuildView;
import com.valtavan.erp.widget.GardenMoreView;
import com.valtavan.erp.widget.HouseStyleView;
import com.valtavan.erp.widget.HuxinView;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.model.PortReturnResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 小区房源：Extras.OBJECT_KEY 为小区（SearchGardenModel.GardenItem），Extras.ENUM_KEY 为 HouseState。
 * 顶部四个弹出筛选：楼栋（BuildView）、户型（HuxinView）、更多（GardenMoreView）、我的（HouseStyleView），
 * 选中即按条件重查 querySaleHouse；点房源进详情，点图片看相册。
 */
public class GardenHouseListActivity extends TopBaseActivity implements View.OnClickListener, QFGardenHouseAdapter.onHouseClick {
    private SearchGardenModel.GardenItem garden;
    private HouseState houseState;
    private QFGardenHouseAdapter adapter;
    private FrameLayout popup;
    /**
     * Maps each filter tab's view id to its panel; panels are created once and reused, and onClick
     * compares against this map to tell whether the tapped tab's panel is the one already open.
     */
    private final Map<Integer, View> filterViews = new HashMap<>();
    /**
     * Null or empty means every building, and loadData then sends no buildingId.
     */
    private String buildingId;
    /**
     * UNLIMIT means any room pattern, and loadData then sends no roomPattern.
     */
    private HouseHuxinEnum huxin = HouseHuxinEnum.UNLIMIT;
    /**
     * Starts at its defaults; loadData sends a price or area range only when its upper bound is
     * above 0, and sends the purpose only when it is not UNLIMIT.
     */
    private GardenMoreV more = new GardenMoreV();
    /**
     * Null until the fourth panel reports a choice; while null, the request type is sent as ALL.
     */
    private PanelSourceModel panelSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras are read before super.onCreate; garden supplies the top title and the
        // gardenId, and houseState is needed by the adapter, the panels and every request.
        garden = (SearchGardenModel.GardenItem) getIntent().getSerializableExtra(Extras.OBJECT_KEY);
        houseState = (HouseState) getIntent().getSerializableExtra(Extras.ENUM_KEY);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_garden_house_list);
        adapter = new QFGardenHouseAdapter(this, R.layout.item_garden_lv_sell, true, houseState, this);
        ((ListView) findViewById(R.id.lv_garden_house)).setAdapter(adapter);
        popup = (FrameLayout) findViewById(R.id.fl_filter_popup);
        popup.setOnClickListener(this);
        // All four tabs share this activity as their listener, and onClick tells them apart by
        // view id.
        for (int id : new int[]{R.id.tv_filter_build, R.id.tv_filter_huxin, R.id.tv_filter_more, R.id.tv_filter_mine}) {
            findViewById(id).setOnClickListener(this);
        }
        loadData();
    }

    @Override
    public String getTopTitle() {
        return garden.gardenName;
    }

    @Override
    public void onClick(View v) {
        // Closes the popup when the backdrop is tapped or when the tapped tab's panel is already
        // shown, since && binds tighter than ||. For example, tapping the room-pattern tab opens
        // HuxinView; tapping it again finds that view as child 0 and closes the popup, while
        // tapping the building tab instead swaps the panels.
        if (v == popup || popup.getChildCount() > 0 && popup.getChildAt(0) == filterViews.get(v.getId())) {
            popup.removeAllViews();
            popup.setVisibility(View.GONE);
            return;
        }
        // Only one panel shows at a time: the previous one is removed, which also detaches it so
        // it can be added again later, before the tapped tab's panel is added.
        popup.removeAllViews();
        popup.addView(filterView(v.getId()));
        popup.setVisibility(View.VISIBLE);
    }

    /** The popup of one filter tab, made on its first tap and kept, so that it keeps its choice. */
    private View filterView(final int tabId) {
        View view = filterViews.get(tabId);
        if (view != null) {
            return view;
        }
        if (tabId == R.id.tv_filter_build) {
            BuildView buildView = new BuildView(this, garden.gardenId);
            buildView.setOnSelectListener(new BuildView.OnSelectListener() {
                @Override
                public void onSelectValue(ModelWrapper.CommonModel buildModel, String value) {
                    buildingId = buildModel.id;
                    // A null building id is the "all" choice, so the tab returns to its default
                    // label; otherwise the picked value becomes the label.
                    onFilterChosen(tabId, buildingId == null ? getString(R.string.garden_house_build) : value);
                }
            });
            view = buildView;
        } else if (tabId == R.id.tv_filter_huxin) {
            HuxinView huxinView = new HuxinView(this);
            huxinView.setOnSelectListener(new HuxinView.OnSelectListener() {
                @Override
                public void onSelectValue(HouseHuxinEnum shi, String from) {
                    huxin = shi;
                    // UNLIMIT returns the tab to its default label; any other pattern shows the
                    // text the panel supplied.
                    onFilterChosen(tabId, shi == HouseHuxinEnum.UNLIMIT ? getString(R.string.garden_house_huxin) : from);
                }
            });
            view = huxinView;
        } else if (tabId == R.id.tv_filter_more) {
            GardenMoreView moreView = new GardenMoreView(this, houseState);
            moreView.setOnSelectListener(new GardenMoreView.OnSelectListener() {
                @Override
                public void onSelectValue(GardenMoreV moreV, String displayName) {
                    more = moreV;
                    // An empty display name means nothing is narrowed, so the tab shows its
                    // default label.
                    onFilterChosen(tabId, TextUtils.isEmpty(displayName) ? getString(R.string.garden_house_more) : displayName);
                }
            });
            view = moreView;
        } else {
            // The first loaded row decides whether maintenance options are enabled in the panel,
            // and the value is false when no rows have loaded yet. Because the panel is cached,
            // this value is fixed when the tab is first opened.
            boolean isMainTainOpen = adapter.getCount() > 0 && adapter.getItem(0).isMainTainOpen();
            HouseStyleView styleView = new HouseStyleView(this, houseState, houseState == HouseState.SALE, isMainTainOpen);
            styleView.setOnSelectListener(new HouseStyleView.OnSelectListener() {
                @Override
                public void onSelectValue(PanelSourceModel shi, String from) {
                    panelSource = shi;
                    // The adapter gets the choice as well, so rows already reflect it when the
                    // reload arrives.
                    adapter.setPanelSourceModel(shi);
                    onFilterChosen(tabId, from);
                }
            });
            view = styleView;
        }
        filterViews.put(tabId, view);
        return view;
    }

    /**
     * Shared end of every panel choice: label the tab, close the popup, then request page one
     * again with the updated fields.
     */
    private void onFilterChosen(int tabId, String text) {
        ((TextView) findViewById(tabId)).setText(text);
        popup.removeAllViews();
        popup.setVisibility(View.GONE);
        loadData();
    }

    private void loadData() {
        new QFBaseOkhttpRequest<ModelWrapper.HouseListV4>(this, ip + ERPUrls.query_uri, 0) {
            @Override
            public Type genParseType() {
                return new TypeToken<PortReturnResult<ModelWrapper.HouseListV4>>() {
                }.getType();
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> parms = new HashMap<String, String>();
                parms.put("code", "querySaleHouse");
                parms.put("queryType", CommonQueryType.PAGE.name());
                // Only the first page of 20 is requested; nothing in this screen asks for further
                // pages.
                parms.put("currentPage", "1");
                parms.put("pageSize", "20");
                Map<String, String> jsonParms = new HashMap<String, String>();
                jsonParms.put("houseState", houseState.name());
                jsonParms.put("type", panelSource == null ? "ALL" : panelSource.value);
                jsonParms.put("gardenId", garden.gardenId);
                if (!TextUtils.isEmpty(buildingId)) {
                    jsonParms.put("buildingId", buildingId);
                }
                if (huxin != HouseHuxinEnum.UNLIMIT) {
                    jsonParms.put("roomPattern", huxin.name());
                }
                // The price keys depend on the state. For SALE with a range of 100 to 200, the
                // params get spriceFrom and spriceTo with those values; any other state uses
                // rpriceFrom and rpriceTo.
                String price = houseState == HouseState.SALE ? "sprice" : "rprice";
                // An upper bound of 0 means no price filter, so a lower bound alone is never sent.
                if (more.priceInterval.to > 0) {
                    jsonParms.put(price + "From", String.valueOf(more.priceInterval.from));
                    jsonParms.put(price + "To", String.valueOf(more.priceInterval.to));
                }
                // The area range follows the same rule as the price range: it is sent only when
                // the upper bound is above 0.
                if (more.areaInterVal.to > 0) {
                    jsonParms.put("areaFrom", String.valueOf(more.areaInterVal.from));
                    jsonParms.put("areaTo", String.valueOf(more.areaInterVal.to));
                }
                if (more.purpose != HousePurposeEnum.UNLIMIT) {
                    jsonParms.put("crTypeValue", more.purpose.name());
                }
                // Selected tags are sent as one comma-joined string of their enum names, for
                // example two tags become "A,B"; with no tags, the special key is left out.
                List<String> tags = new ArrayList<String>();
                for (HouseTagEnum tag : more.tagList) {
                    tags.add(tag.name());
                }
                if (!tags.isEmpty()) {
                    jsonParms.put("special", TextUtils.join(",", tags));
                }
                // The sort field and direction are always sent, taken from the order's two values.
                jsonParms.put("sort", more.order.getValue1());
                jsonParms.put("dir", more.order.getValue2());
                parms.put("params", new Gson().toJson(jsonParms));
                return parms;
            }

            @Override
            protected void onNormalResult(PortReturnResult<ModelWrapper.HouseListV4> data) {
                // A missing payload or item list becomes an empty list, so old rows are cleared
                // and the empty text shows rather than stale results.
                List<HouseBean> items = data.getData() == null || data.getData().items == null
                        ? new ArrayList<HouseBean>() : data.getData().items;
                adapter.reload(items);
                // The empty text is toggled here by hand after each load, following the row count.
                findViewById(R.id.tv_empty).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }.execute();
    }

    @Override
    public void imgeClick(HouseBean house) {
        // The gallery receives only the house id.
        Intent intent = new Intent(this, QFPHousePhotoActivity.class);
        intent.putExtra(Extras.STRING_KEY, house.getHouseId());
        startActivity(intent);
    }

    @Override
    public void detailClick(HouseBean house) {
        // Passes this screen's state under ENUM_KEY, which HouseDetailV421 reads when no
        // HOUSE_STATE extra is present.
        Intent intent = new Intent(this, HouseDetailV421.class);
        intent.putExtra(Extras.STRING_KEY, house.getHouseId());
        intent.putExtra(Extras.ENUM_KEY, houseState);
        startActivity(intent);
    }
}
