/*
 * Narrows a house list by building and room number. onCreate reads the gardens and already
 * selected builds from the intent, restores this agent's history from shared preferences, and
 * starts one getBuildings request per garden. Each response fills that garden's building list,
 * pre-checks the builds found in selectedList and refreshes the garden's checked count.
 * clickPosition routes taps by adapter. The confirm button gathers checked builds from every
 * garden plus checked history rows, records history, posts EventBus messages, saves history and
 * finishes. The clear button only posts CancelSearchHouse and finishes.
 */
package com.valtavan.erp.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.callback.IClickListener;
import com.valtavan.common.network.QFBaseOkhttpRequest;
import com.valtavan.constant.ERPUrls;
import com.valtavan.constant.Extras;
import com.valtavan.erp.adatper.BuildHistoryAdapter;
import com.valtavan.erp.adatper.BuildSearchAdapter;
import com.valtavan.erp.adatper.GardenSearchAdapter;
import com.valtavan.erp.adatper.RoomNoHistoryAdapter;
import com.valtavan.erp.model.HistorySection;
import com.valtavan.erp.model.SearchGardenModel;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.erp.util.AgentUtil;
import com.valtavan.port.model.IBuildSearch;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.model.PortReturnResult;
import com.valtavan.xinpantong.util.SharedPrefUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventMessage;

/**
 * 按楼栋、房号缩小房源列表：Extras.OBJECT_KEY 为列表的 SearchGardenModel，Extras.LIST_KEY 为已选楼栋。
 * 左边是搜到的小区（getBuildings 取楼栋），右边勾选楼栋，下面是历史楼栋、手输楼栋、房号和历史房号；
 * 确定后以 EventMessage 告诉房源列表，清空则取消楼栋房号条件。历史按经纪人存在本机。
 */
public class SearchBuildActivity extends TopBaseActivity implements IClickListener, View.OnClickListener {
    /**
     * Cap on the length of each history list; remember trims to it.
     */
    private static final int MAX_HISTORY = 10;
    private GardenSearchAdapter gardenAdapter;
    private BuildSearchAdapter buildAdapter;
    private BuildHistoryAdapter buildHistoryAdapter;
    private RoomNoHistoryAdapter roomNoHistoryAdapter;
    /**
     * One entry per garden in the intent's model, in the same order as the garden adapter's rows,
     * so a row position is also an index here; clickPosition and loadBuildings rely on that.
     */
    private final List<ModelWrapper.SearchBuildingResult> gardens = new ArrayList<>();
    /**
     * Builds chosen on an earlier visit; both the loaded building items and the history rows are
     * matched against it to start checked.
     */
    private ArrayList<IBuildSearch> selectedList;
    /**
     * Preference key made from the agent's personId, so each agent keeps a separate history.
     */
    private String historyKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_build);
        SearchGardenModel model = (SearchGardenModel) getIntent().getSerializableExtra(Extras.OBJECT_KEY);
        selectedList = (ArrayList<IBuildSearch>) getIntent().getSerializableExtra(Extras.LIST_KEY);
        historyKey = "search_build_history_" + loginData.personId;
        // True when the model lists more than one garden; the value goes to the building and both
        // history adapters.
        boolean multiGarden = model.gardenList.size() > 1;
        gardenAdapter = new GardenSearchAdapter(this, R.layout.item_search_build_garden, this);
        buildAdapter = new BuildSearchAdapter(this, R.layout.item_search_build, multiGarden, this);
        buildHistoryAdapter = new BuildHistoryAdapter(this, R.layout.item_search_build, R.layout.item_search_build_head, multiGarden, this);
        roomNoHistoryAdapter = new RoomNoHistoryAdapter(this, R.layout.item_search_build, R.layout.item_search_build_head, multiGarden, this);
        setUpList(R.id.rv_garden, gardenAdapter);
        setUpList(R.id.rv_build, buildAdapter);
        setUpList(R.id.rv_build_history, buildHistoryAdapter);
        setUpList(R.id.rv_room_history, roomNoHistoryAdapter);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.btn_clear).setOnClickListener(this);
        ModelWrapper.SearchHistoryResult history = readHistory();
        // Build history becomes a header row plus one row per item, then gets the same
        // selectedList matching as the loaded buildings.
        buildHistoryAdapter.setmObjects(sections(history.historyList, getString(R.string.search_build_history)));
        AgentUtil.initSelectBuildList(buildHistoryAdapter.getmObjects(), selectedList);
        roomNoHistoryAdapter.setmObjects(sections(history.topList, getString(R.string.search_build_room_history)));
        // Each garden gets an empty buildings list before its request starts; the response appends
        // into that same list object, which the adapters already hold.
        for (SearchGardenModel.GardenItem garden : model.gardenList) {
            ModelWrapper.SearchBuildingResult result = new ModelWrapper.SearchBuildingResult();
            result.gardenId = garden.gardenId;
            result.gardenName = garden.gardenName;
            result.buildings = new ArrayList<>();
            gardens.add(result);
            loadBuildings(result);
        }
        gardenAdapter.setmObjects(gardens);
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.search_build_title);
    }

    private void setUpList(int id, RecyclerView.Adapter adapter) {
        RecyclerView recyclerView = (RecyclerView) findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Requests query_uri with code getBuildings, queryType LIST and params as JSON holding the
     * garden id, for example {"gardenId":"12"}. Each returned id and name becomes a BuildItem
     * tagged with this garden's id. When data is null the list stays empty, but selection
     * matching, the count and the garden row refresh still run.
     */
    private void loadBuildings(final ModelWrapper.SearchBuildingResult garden) {
        new QFBaseOkhttpRequest<List<ModelWrapper.CommonModel>>(this, ip + ERPUrls.query_uri, 0) {
            @Override
            public Type genParseType() {
                return new TypeToken<PortReturnResult<List<ModelWrapper.CommonModel>>>() {
                }.getType();
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> parms = new HashMap<String, String>();
                parms.put("code", "getBuildings");
                parms.put("queryType", CommonQueryType.LIST.name());
                Map<String, String> jsonParms = new HashMap<String, String>();
                jsonParms.put("gardenId", garden.gardenId);
                parms.put("params", new Gson().toJson(jsonParms));
                return parms;
            }

            @Override
            protected void onNormalResult(PortReturnResult<List<ModelWrapper.CommonModel>> data) {
                if (data.getData() != null) {
                    for (ModelWrapper.CommonModel model : data.getData()) {
                        ModelWrapper.BuildItem item = new ModelWrapper.BuildItem();
                        item.buildId = model.id;
                        item.buildName = model.name;
                        item.gardenId = garden.gardenId;
                        garden.buildings.add(item);
                    }
                }
                // Matching and counting come after the items are added; otherwise the garden row
                // would show a stale count.
                AgentUtil.initSelectBuildList(garden.buildings, selectedList);
                garden.checkCount = checkedCount(garden);
                gardenAdapter.notifyDataSetChanged();
                // Only the selected garden's list is pushed to the building adapter. Example:
                // garden 0 is selected and garden 1 answers; garden 1's count updates but the
                // visible building list stays garden 0's.
                if (gardens.indexOf(garden) == gardenAdapter.getSelectPos()) {
                    buildAdapter.setmObjects(garden.buildings);
                }
            }
        }.execute();
    }

    /**
     * Number of checked builds in one garden; an empty list gives 0.
     */
    private static int checkedCount(ModelWrapper.SearchBuildingResult garden) {
        int count = 0;
        for (ModelWrapper.BuildItem item : garden.buildings) {
            count += item.isChecked() ? 1 : 0;
        }
        return count;
    }

    /**
     * Tells the adapters apart by identity, because all four share this activity as their click
     * listener.
     */
    @Override
    public void clickPosition(Object adapter, int position) {
        if (adapter == gardenAdapter) {
            // Selecting a garden row shows that garden's buildings; position indexes gardens
            // because both lists share one order.
            gardenAdapter.switchSelectedState(position);
            buildAdapter.setmObjects(gardens.get(position).buildings);
        } else if (adapter == buildAdapter) {
            // After a build is toggled, only the selected garden's count is recomputed and only
            // its row is redrawn.
            buildAdapter.switchSelectedState(position);
            ModelWrapper.SearchBuildingResult garden = gardens.get(gardenAdapter.getSelectPos());
            garden.checkCount = checkedCount(garden);
            gardenAdapter.notifyItemChanged(gardenAdapter.getSelectPos());
        } else if (adapter == buildHistoryAdapter) {
            // History rows keep their own checked state; confirm reads it through getCheckedList.
            buildHistoryAdapter.switchSelectedState(position);
        } else if (adapter == roomNoHistoryAdapter) {
            ((EditText) findViewById(R.id.et_room_no)).setText(roomNoHistoryAdapter.getItem(position).data.roomNo);
        }
    }

    /**
     * btn_clear leaves without saving history. Any other click is the confirm button.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_clear) {
            EventBus.getDefault().post(new EventMessage.CancelSearchHouse());
            finish();
            return;
        }
        // History is read again here rather than reused from onCreate, and the updated copy is
        // written back below.
        ModelWrapper.SearchHistoryResult history = readHistory();
        ArrayList<IBuildSearch> checkedList = new ArrayList<>();
        // Every checked build in every garden is sent and remembered with its garden's id and
        // name, not just the builds of the garden on screen.
        for (ModelWrapper.SearchBuildingResult garden : gardens) {
            for (ModelWrapper.BuildItem item : garden.buildings) {
                if (item.isChecked()) {
                    checkedList.add(item);
                    remember(history.historyList, new ModelWrapper.SearchHistorytem(item, garden.gardenId, garden.gardenName));
                }
            }
        }
        // Checked history rows are added unless checkedList already holds an equal entry, so the
        // same build is not sent twice.
        for (HistorySection section : buildHistoryAdapter.getCheckedList()) {
            if (!checkedList.contains(section)) {
                checkedList.add(section);
            }
        }
        String building = ((EditText) findViewById(R.id.et_build)).getText().toString().trim();
        String roomNo = ((EditText) findViewById(R.id.et_room_no)).getText().toString().trim();
        if (!TextUtils.isEmpty(roomNo)) {
            ModelWrapper.SearchHistorytem item = new ModelWrapper.SearchHistorytem();
            item.roomNo = roomNo;
            // A room-number history entry carries the first garden's name.
            item.gardenName = gardens.get(0).gardenName;
            // The entry's building text is the formatted names of the checked builds when there
            // are any, otherwise the typed building. Example: nothing checked and "3" typed gives
            // "3".
            item.buildingName = checkedList.isEmpty() ? building : AgentUtil.formatSearchBuildNames(checkedList);
            remember(history.topList, item);
            // The room number goes first; the building's event then reloads the list once with both.
            EventBus.getDefault().post(new EventMessage.AddRoomNoSuccess(roomNo));
        }
        // AddBuildSuccess goes out when any build is checked or only a room number was typed;
        // otherwise typed building text sends AddManualBuildScuess. Example: building "5", room
        // "101", nothing checked: AddRoomNoSuccess("101") then AddManualBuildScuess("5"). With
        // nothing entered, no build event is posted.
        if (AgentUtil.hasCheckedBuild(gardens) || !checkedList.isEmpty() || (TextUtils.isEmpty(building) && !TextUtils.isEmpty(roomNo))) {
            EventBus.getDefault().post(new EventMessage.AddBuildSuccess(checkedList));
        } else if (!TextUtils.isEmpty(building)) {
            EventBus.getDefault().post(new EventMessage.AddManualBuildScuess(building));
        }
        // History is saved even when no entry changed.
        SharedPrefUtil.put(this, historyKey, new Gson().toJson(history));
        finish();
    }

    /**
     * Gson parses the default "{}" into an object whose lists are null; they are swapped for empty
     * lists so callers can add without null checks.
     */
    private ModelWrapper.SearchHistoryResult readHistory() {
        ModelWrapper.SearchHistoryResult history = new Gson().fromJson(SharedPrefUtil.get(this, historyKey, "{}"),
                ModelWrapper.SearchHistoryResult.class);
        history.historyList = history.historyList == null ? new ArrayList<ModelWrapper.SearchHistorytem>() : history.historyList;
        history.topList = history.topList == null ? new ArrayList<ModelWrapper.SearchHistorytem>() : history.topList;
        return history;
    }

    /** Newest first, without repeats, at most MAX_HISTORY. */
    private static void remember(List<ModelWrapper.SearchHistorytem> list, ModelWrapper.SearchHistorytem item) {
        // Walks backwards so a removal does not shift entries still to be checked. An entry counts
        // as a repeat only when building id, room number and building name all match, two nulls
        // counting as equal. Example: ten unique entries plus a new one makes eleven, and the
        // oldest is dropped.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(list.get(i).buildingId, item.buildingId) && TextUtils.equals(list.get(i).roomNo, item.roomNo)
                    && TextUtils.equals(list.get(i).buildingName, item.buildingName)) {
                list.remove(i);
            }
        }
        list.add(0, item);
        while (list.size() > MAX_HISTORY) {
            list.remove(list.size() - 1);
        }
    }

    /**
     * The header row is added only when there are items, so an empty history shows no rows at all.
     */
    private static List<HistorySection> sections(List<ModelWrapper.SearchHistorytem> items, String header) {
        List<HistorySection> sections = new ArrayList<>();
        if (!items.isEmpty()) {
            sections.add(new HistorySection(true, header));
        }
        for (ModelWrapper.SearchHistorytem item : items) {
            sections.add(new HistorySection(item));
        }
        return sections;
    }
}
