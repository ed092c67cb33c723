/*
 * Shows one paged list of sale or rent houses inside a lazily loaded fragment. The list's query
 * state lives only in the arguments Bundle: newInstance seeds it, the do* and put* methods change
 * it, and buildParms reads it again on every request. loadData resets the adapter, shows the
 * loading overlay and asks the QFOkHttpLRecyclerView helper to fetch; that helper calls back into
 * getParams, parses the reply, and routes it to onLoadDataComplete or handleException, which
 * choose between the list and the empty or error layout in box. onCreateView must run before
 * loadData, because the helper is only built in initView, and the host activity must implement
 * IHouseListClick.
 */
package com.valtavan.erp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.callback.IHouseListClick;
import com.valtavan.common.adapter.RecyclerViewBaseAdapter;
import com.valtavan.common.exception.HttpParseException;
import com.valtavan.common.exception.NetworkUnavailableException;
import com.valtavan.common.exception.ServerDataExcepton;
import com.valtavan.common.network.QFOkHttpLRecyclerView;
import com.valtavan.common.util.ToastHelper;
import com.valtavan.common.util.ViewUtils;
import com.valtavan.common.widget.AutoLoading;
import com.valtavan.constant.ERPUrls;
import com.valtavan.erp.adatper.QFHouseRecylerAdatpterNewUi;
import com.valtavan.erp.adatper.QFHouseRecylerAdatpterV4;
import com.valtavan.erp.model.FilterCondition;
import com.valtavan.erp.model.HouseBean;
import com.valtavan.erp.model.SearchGardenModel;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.erp.qenum.HouseListCategoryEnum;
import com.valtavan.erp.qenum.HouseListTypeEnumV4;
import com.valtavan.erp.qenum.HouseOrderRule;
import com.valtavan.erp.qenum.HouseState;
import com.valtavan.erp.util.AgentUtil;
import com.valtavan.port.model.IBuildSearch;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.model.PortReturnResult;
import com.valtavan.port.util.PortImageLoader;
import com.valtavan.tinker.util.TinkerManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each instance is one page among siblings that share a position-numbered filter bar; the position
 * stored in the arguments decides which filter calls make this page reload.
 */
@SuppressWarnings("unchecked")
public class QFHouseFragmentV4 extends LazyFragment implements View.OnClickListener {
    private LRecyclerView mRecyclerView;
    /**
     * Owns paging, the HTTP request, parsing and the adapter; every callback below runs through
     * the anonymous subclass built in initView.
     */
    QFOkHttpLRecyclerView xListViewHelper;
    /**
     * Overlay for the loading, empty and no-network states; it is created on the first loadData
     * call, so onEmptyData only works after that.
     */
    private AutoLoading box;

    /**
     * Read from the arguments when the adapter is built; it selects the adapter class, and
     * loadData and setHaveImage cast the adapter on the strength of it.
     */
    boolean isHouseList;
    boolean haveImage;
    /**
     * The host activity, cast in onAttach and handed to whichever adapter is built.
     */
    IHouseListClick houseListClick;

    /**
     * Stores every input in the Bundle so it survives recreation; firstLoad makes prepareFetchData
     * load at once, and the Boolean isHouseList is stored as Serializable and read back the same
     * way.
     */
    public static Fragment newInstance(HouseState houseState, HouseListCategoryEnum category, int position, boolean
            needLoad, SearchGardenModel searchGardenModel, ModelWrapper.CustomerIntentHouse customerIntentHouse, boolean
            isHouseList) {
        Fragment panelFragment = new QFHouseFragmentV4();
        Bundle args = new Bundle();

        args.putSerializable("houseState", houseState);
        args.putSerializable("houseCategory", category);
        args.putInt("position", position);
        args.putBoolean("firstLoad", needLoad);
        args.putSerializable("searchGardenModel", searchGardenModel);
        args.putSerializable("customerIntentHouse", customerIntentHouse);
        args.putSerializable("isHouseList", isHouseList);

        panelFragment.setArguments(args);
        return panelFragment;
    }

    /**
     * The rule is saved even when the positions differ, so a sibling page picks it up on its next
     * load; only the page whose position matches reloads now, e.g. a page at position 0 called
     * with 2 stores the rule but makes no request.
     */
    public void doOrder(HouseOrderRule order, int position) {
        getArguments().putSerializable("orderRule", order);
        if (getArguments().getInt("position") == position) {
            loadData();
        }
    }

    /**
     * Same store-then-reload-if-mine rule as doOrder; buildParms turns the category into the type
     * and houseState fields.
     */
    public void doFilterByHouseCategory(HouseListCategoryEnum category, int position) {
        getArguments().putSerializable("houseCategory", category);
        if (getArguments().getInt("position") == position) {
            loadData();
        }
    }

    /**
     * The condition is read field by field in buildParms; a null condition adds no filter fields.
     */
    public void doFilterCondition(FilterCondition condition, int position) {
        getArguments().putSerializable("condition", condition);
        if (getArguments().getInt("position") == position) {
            loadData();
        }
    }

    /**
     * No request is made here; the model takes effect on the next loadData and also decides the
     * nearby display flag there.
     */
    public void putSearchGardenModel(SearchGardenModel model) {
        getArguments().putSerializable("searchGardenModel", model);
    }

    public void putBuildSearchList(ArrayList<IBuildSearch> lists) {
        getArguments().putSerializable("buildSearchList", lists);
    }

    /**
     * Stored with putSerializable and read back with getSerializable cast to String, unlike the
     * room number, which uses putString and getString.
     */
    public void putManualBuild(String building) {
        getArguments().putSerializable("building", building);
    }

    public void putRoomNo(String RoomNo) {
        getArguments().putString("searchRoomNo", RoomNo);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // initView creates the request helper, so nothing may call loadData before this view
        // exists.
        View view = inflater.inflate(R.layout.fragment_common_recylerview, null);
        initView(view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement IHouseListClick fails at attach time with a message
        // naming the missing interface, not later on an item click.
        try {
            houseListClick = (IHouseListClick) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + "must implement onHouseClickV4");
        }
    }

    @Override
    public boolean prepareFetchData() {
        // With firstLoad set, this loads at once and reports true without asking LazyFragment;
        // otherwise the base class decides.
        boolean needLoad = getArguments().getBoolean("firstLoad");
        if (needLoad) {
            fetchData();
            return true;
        }
        return super.prepareFetchData();
    }

    @Override
    public void fetchData() {
        loadData();
    }

    @Override
    protected void onVisible() {
        // Calls the base overload with true each time the page becomes visible.
        prepareFetchData(true);
    }

    public void setEnableRefresh(boolean enable) {
        // The flag can be set before the view exists; the call is then ignored, not stored.
        if (mRecyclerView != null) {
            mRecyclerView.setPullRefreshEnabled(enable);
        }
    }

    private void initView(View view) {
        mRecyclerView = (LRecyclerView) view.findViewById(R.id.mRecyclerView);
        PortImageLoader.setRecyclerViewScrollListener(mRecyclerView);

        // The anonymous subclass supplies the layout, parse type, request parameters, divider,
        // adapter and result handling that the helper calls back into.
        xListViewHelper = new QFOkHttpLRecyclerView((BaseActivity) getActivity(), BaseActivity.ip + ERPUrls.query_uri,
                0,
                mRecyclerView, 1, 20) {
            @Override
            public RecyclerView.LayoutManager getLayoutManager() {
                return new LinearLayoutManager(getActivity());
            }

            @Override
            public Type genParseType() {
                // Gson needs the full generic type to parse the reply as a PortReturnResult whose
                // data is a HouseListV4.
                return new TypeToken<PortReturnResult<ModelWrapper.HouseListV4>>() {
                }.getType();
            }

            @Override
            public Map<String, String> getParams() {
                // Parameters are rebuilt from the arguments on every page, so the latest order,
                // filter and search values are always sent.
                return buildParms(getPage(), getPageSize());
            }

            @Override
            public RecyclerView.ItemDecoration getDivider() {
                return new DividerDecoration.Builder(TinkerManager.getTinkerApplicationLike().getApplication())
                        .setHeight(1)
                        .setLeftPadding(R.dimen.common_margin_15dp)
                        .setRightPadding(R.dimen.common_margin_15dp)
                        .setColorResource(R.color.color_divider)
                        .build();
            }

            @Override
            protected boolean isLastPage(List newItems) {
                // The last page is the one whose number equals the pageCount of the reply just
                // parsed; with pageCount 3, loading page 3 stops further paging.
                ModelWrapper.HouseListV4 data = (ModelWrapper.HouseListV4) (resultData.getData());
                return page == data.pageCount;
            }

            @Override
            public RecyclerViewBaseAdapter genListViewAdapter() {
                // The list type is VALID only for the YOUXIAO category; every other category, and
                // a missing one, gives UNKOWN.
                HouseListTypeEnumV4 lisType;
                HouseListCategoryEnum filter = (HouseListCategoryEnum) getArguments()
                        .getSerializable("houseCategory");
                HouseState houseState = (HouseState) getArguments()
                        .getSerializable("houseState");
                isHouseList = (Boolean) getArguments().getSerializable("isHouseList");

                if (filter == null) {
                    lisType = HouseListTypeEnumV4.UNKOWN;
                } else {
                    if (filter == HouseListCategoryEnum.YOUXIAO) {
                        lisType = HouseListTypeEnumV4.VALID;
                    } else {
                        lisType = HouseListTypeEnumV4.UNKOWN;
                    }
                }
                //是否是自己的房源列表
                return isHouseList ? new QFHouseRecylerAdatpterV4(getActivity().getApplicationContext
                        (), lisType, houseListClick, houseState == null ? null : houseState.name())
                        : new QFHouseRecylerAdatpterNewUi(getActivity().getApplicationContext(), lisType, houseListClick, houseState == null ? null : houseState.name());
            }

            @Override
            protected void onParseComplete(PortReturnResult data) {
                // Replies can arrive after the fragment is detached, and resource and activity
                // access then fail, so the result is dropped.
                if (!isAdded()) {
                    return;
                }
                // A null reply and a successful reply with null data both become a
                // ServerDataExcepton, which shows the empty layout with retry; replies that are
                // not successful go to commonHandlerError.
                if (data == null) {
                    handleException(new ServerDataExcepton(context.getString(R.string
                            .server_data_exception)));
                } else if (data.isSucceed()) {
                    onNormalResult(data);
                    if (data.getData() != null) {
                        processData((ModelWrapper.HouseListV4) data.getData());
                    } else {
                        handleException(new ServerDataExcepton(context.getString(R.string
                                .server_data_exception)));
                    }
                } else {
                    commonHandlerError(data);
                }
            }

            private void processData(ModelWrapper.HouseListV4 list) {
                if (!isAdded()) {
                    return;
                }
                // The total count is toasted only for the first page, so loading more pages does
                // not repeat it.
                if (list.recordCount > 0&&list.currentPage==1) {
                    ToastHelper.ToastSht(getString(R.string.query_house_count, list.recordCount), TinkerManager
                            .getTinkerApplicationLike().getApplication()
                    );
                }
                onLoadDataComplete(list.items);
            }

            @Override
            protected void onLoadDataComplete(List newItems) {
                if (!isAdded()) {
                    return;
                }
                HouseListCategoryEnum filter = (HouseListCategoryEnum) getArguments()
                        .getSerializable("houseCategory");
                HouseListTypeEnumV4 lisType;
                if (filter == null) {
                    lisType = HouseListTypeEnumV4.UNKOWN;
                } else {
                    if (filter == HouseListCategoryEnum.YOUXIAO) {
                        lisType = HouseListTypeEnumV4.VALID;
                    } else {
                        lisType = HouseListTypeEnumV4.UNKOWN;
                    }
                }
                ModelWrapper.CustomerIntentHouse customerIntentHouse = (ModelWrapper.CustomerIntentHouse) getArguments()
                        .getSerializable("customerIntentHouse");
                HouseOrderRule orderRule = (HouseOrderRule) getArguments().getSerializable
                        ("orderRule");

                // Client-side category sorting applies only to VALID lists that use no order rule
                // or the DEFAULT one; any other rule keeps the server order.
                boolean needCatgory = orderRule == null ? lisType ==
                        HouseListTypeEnumV4.VALID : orderRule == HouseOrderRule
                        .DEFAULT && lisType == HouseListTypeEnumV4.VALID;
                // Customer-intent lists are never re-sorted.
                if (needCatgory && !(customerIntentHouse != null)) {
                    AgentUtil.sortCategoryByDayDiff(newItems,HouseListTypeEnumV4.VALID);
                }

                if (isAdded()) {
                    super.onLoadDataComplete(newItems);
                    // After the base class merges the new items, the adapter's whole list decides:
                    // any rows hide the overlay, and an empty list shows a no-retry message (with
                    // its own wording for customer matches) and resets the adapter.
                    List<HouseBean> retList = getmAdapter().getmObjects();
                    if (retList != null && retList.size() > 0) {
                        box.hideAll();
                    } else {
                        if (customerIntentHouse != null) {
                            onEmptyData("没有找到适合客户的房源，下次再来试试吧", R.drawable.im_no_data, false);
                        } else {
                            onEmptyData(getString(R.string.common_empty_data), R.drawable.im_no_data, false);
                        }
                        xListViewHelper.getmAdapter().reset();
                    }
                }
            }

            @Override
            protected void handleException(Exception ex) {
                if (!isAdded()) {
                    return;
                }
                // No network shows the no-network layout; parse and server-data errors show their
                // own message with retry; anything else shows the generic server error with retry.
                // The adapter is reset in each case.
                if (ex instanceof NetworkUnavailableException) {
                    ViewUtils.setLoadingNoNetwork((BaseActivity) getActivity(), box);
                } else if (ex instanceof HttpParseException || ex instanceof ServerDataExcepton) {
                    onEmptyData(ex.getMessage(), R.drawable.im_no_data, true);
                } else {
                    onEmptyData(getString(R.string.server_error), R.drawable.im_no_data, true);
                }
                xListViewHelper.getmAdapter().reset();
            }
        };
    }

    /**
     * 空内容
     */
    private void onEmptyData(final String reason, final int imgResId, boolean isRetry) {
        // Registering this fragment as the listener is what routes the retry button to onClick and
        // so back into loadData.
        box.setEmptyData(reason, imgResId, isRetry);
        box.setClickListener(this);
        box.showExceptionLayout();
    }

    /**
     * 构建查询参数
     */
    @SuppressWarnings("static-access")
    protected Map<String, String> buildParms(int page, int pageSize) {

        // Every value is read fresh from the arguments, so the result reflects the latest do* and
        // put* calls.
        HouseState houseState = (HouseState) getArguments().getSerializable("houseState");
        HouseListCategoryEnum houseCategory = (HouseListCategoryEnum) getArguments().getSerializable("houseCategory");
        FilterCondition condition = (FilterCondition) getArguments().getSerializable("condition");
        SearchGardenModel searchGardenModel = (SearchGardenModel) getArguments()
                .getSerializable("searchGardenModel");
        HouseOrderRule orderRule = (HouseOrderRule) getArguments().getSerializable("orderRule");
        int position = getArguments().getInt("position");

        Map<String, String> parms = new HashMap<String, String>();
        // Paging and the query code go as plain form fields; all filters go inside one JSON string
        // under "params".
        parms.put("code", "querySaleHouse");
        parms.put("queryType", CommonQueryType.PAGE.name());
        parms.put("currentPage", String.valueOf(page));
        parms.put("pageSize", String.valueOf(pageSize));

        Map<String, Object> jsonParms = new HashMap<String, Object>();

        if (houseState != null) {
            jsonParms.put("houseState", String.valueOf(houseState));
        }

        // A YOUXIAO-type category sends its value as type and keeps houseState; any other category
        // sends type "ALL" and uses its own value as houseState, replacing the one set just above.
        if (houseCategory.isYouxiaoPan()) {
            jsonParms.put("type", houseCategory.value);

            if (houseState != null) {
                jsonParms.put("houseState", String.valueOf(houseState));
            }
        } else {
            jsonParms.put("type", "ALL");
            jsonParms.put("houseState", houseCategory.value);
        }

        if (searchGardenModel != null) {
            // The search source picks the fields: recent days, a position with radius, or garden
            // ids, which are left out when the formatted id string is empty.
            switch (searchGardenModel.searchFromEnum) {
                case LASTED:
                    jsonParms.put("recDate", String.valueOf((searchGardenModel).latestDay));
                    break;
                case NEARBY:
                    jsonParms.put("app_lat", String.valueOf((searchGardenModel).latitude));
                    jsonParms.put("app_lng", String.valueOf((searchGardenModel).longitude));
                    jsonParms.put("app_dist", String.valueOf((searchGardenModel).dist));
                    break;
                case SECOND:
                case RENT:
                    String ids = AgentUtil.formatSearchGardenIds(searchGardenModel);
                    if (!TextUtils.isEmpty(ids)) {
                        jsonParms.put("gardenId", ids);
                    }
                    break;
                default:
                    break;
            }
        }

        ArrayList<IBuildSearch> buildSearchList = (ArrayList<IBuildSearch>) getArguments()
                .getSerializable("buildSearchList");
        // A non-empty building list is sent as formatted building ids.
        if (buildSearchList != null && buildSearchList.size() > 0) {
            jsonParms.put("buildingId", AgentUtil.formatSearchBuildIds
                    (buildSearchList));
        }

        String building = (String) getArguments().getSerializable("building");
        if (!TextUtils.isEmpty(building)) {
            jsonParms.put("building", building);
        }

        String RoomNo = (String) (getArguments().getString("searchRoomNo"));
        if (!TextUtils.isEmpty(RoomNo)) {
            jsonParms.put("roomNo", RoomNo);
        }

        // The mixed keyword is sent only when no building list, building name or room number is
        // given, so an explicit building search wins.
        if (searchGardenModel != null && !TextUtils.isEmpty(searchGardenModel.mixKeyword) && (buildSearchList == null
                || buildSearchList.size() <= 0) && TextUtils.isEmpty(building) && TextUtils.isEmpty(RoomNo)) {
            jsonParms.put("mixKeyword", (searchGardenModel).mixKeyword);
        }

        if (condition != null) {
            // "UNLIMIT" means no restriction and is never sent, like the other choice fields
            // below.
            if (!TextUtils.isEmpty(condition.roomPattern) && !TextUtils.equals(condition.roomPattern, "UNLIMIT")) {
                jsonParms.put("roomPattern", condition.roomPattern);
            }

            // A range is sent only when its upper bound is positive; areaFrom 50 with areaTo 0
            // sends neither bound.
            if (condition.areaTo > 0) {
                jsonParms.put("areaFrom", String.valueOf(condition.areaFrom));
                jsonParms.put("areaTo", String.valueOf(condition.areaTo));
            }

            // The price fields depend on houseState: sale prices for SALE, rent prices for RENT,
            // none otherwise.
            if (houseState == HouseState.SALE) {
                if (condition.spriceTo > 0) {
                    jsonParms.put("spriceFrom", String.valueOf(condition.spriceFrom));
                    jsonParms.put("spriceTo", String.valueOf(condition.spriceTo));
                }
            } else if (houseState == HouseState.RENT) {
                if (condition.rpriceTo > 0) {
                    jsonParms.put("rpriceFrom", String.valueOf(condition.rpriceFrom));
                    jsonParms.put("rpriceTo", String.valueOf(condition.rpriceTo));
                }
            }

            if (!TextUtils.isEmpty(condition.cityArea)) {
                jsonParms.put("cityArea", condition.cityArea);
            }

            if (!TextUtils.isEmpty(condition.subArea)) {
                jsonParms.put("subArea", condition.subArea);
            }
            if (!TextUtils.isEmpty(condition.crTypeValue) && !TextUtils.equals(condition.crTypeValue, "UNLIMIT")) {
                jsonParms.put("crTypeValue", condition.crTypeValue);
            }
            if (!TextUtils.isEmpty(condition.fitment) && !TextUtils.equals(condition.fitment, "UNLIMIT")) {
                jsonParms.put("fitment", condition.fitment);
            }
            if (!TextUtils.isEmpty(condition.special) && !TextUtils.equals(condition.special, "UNLIMIT")) {
                jsonParms.put("special", condition.special);
            }
            // When noMainPerson is false, hasMaintainPerson "false" is sent; when it is true,
            // nothing is sent.
            if (!condition.noMainPerson) {
                jsonParms.put("hasMaintainPerson", "false");
            }

            if (condition.floorTo > 0) {
                jsonParms.put("floorFrom", String.valueOf(condition.floorFrom));
                jsonParms.put("floorTo", String.valueOf(condition.floorTo));
            }
            if (!TextUtils.isEmpty(condition.towards) && !TextUtils.equals("UNLIMIT",condition.towards)) {
                jsonParms.put("toward", condition.towards);
            }
        }

        // 搜索条件设置
        ModelWrapper.CustomerIntentHouse customerIntentHouse = (ModelWrapper.CustomerIntentHouse) getArguments()
                .getSerializable("customerIntentHouse");
        // Customer-intent values are put after the filter fields, so on the same keys they replace
        // houseState, gardenId, price, area and roomPattern; -1 at either end of a range leaves
        // that range out.
        if (customerIntentHouse != null) {
            jsonParms.put("houseState", customerIntentHouse.type);
            String ids = AgentUtil.formatIds(customerIntentHouse.attentionGarden);
            if (!TextUtils.isEmpty(ids)) {
                jsonParms.put("gardenId", ids);
            }

            if (TextUtils.equals(HouseState.SALE.name(), customerIntentHouse.type)) {
                if (customerIntentHouse.attentionPrice.min != -1 && customerIntentHouse.attentionPrice.max != -1) {
                    jsonParms.put("spriceFrom", String.valueOf(customerIntentHouse.attentionPrice.min));
                    jsonParms.put("spriceTo", String.valueOf(customerIntentHouse.attentionPrice.max));
                }
            } else if (TextUtils.equals(HouseState.RENT.name(), customerIntentHouse.type)) {
                if (customerIntentHouse.attentionPrice.min != -1 && customerIntentHouse.attentionPrice.max != -1) {
                    jsonParms.put("rpriceFrom", String.valueOf(customerIntentHouse.attentionPrice.min));
                    jsonParms.put("rpriceTo", String.valueOf(customerIntentHouse.attentionPrice.max));
                }
            }

            if (customerIntentHouse.attentionBuildArea.min != -1 && customerIntentHouse.attentionBuildArea.max != -1) {
                jsonParms.put("areaFrom", String.valueOf(customerIntentHouse.attentionBuildArea.min));
                jsonParms.put("areaTo", String.valueOf(customerIntentHouse.attentionBuildArea.max));
            }
            String roomPattern = AgentUtil.formatIds(customerIntentHouse.attentionPattern);
            if (!TextUtils.isEmpty(roomPattern)) {
                jsonParms.put("roomPattern", roomPattern);
            }

            jsonParms.put("permission", "1");
        }

        // A non-default rule sends its own sort and dir; DEFAULT and a missing rule both fall back
        // to the page's default order.
        if (orderRule != null) {
            if (orderRule == HouseOrderRule.DEFAULT) {
                addDefualtOrder(jsonParms, position);
            } else {
                jsonParms.put("sort", orderRule.getSort());
                jsonParms.put("dir", orderRule.getDir());
            }
        } else {
            addDefualtOrder(jsonParms, position);
        }
        Gson gson = new Gson();
        // Gson turns the map into the JSON text of the "params" field.
        parms.put("params", gson.toJson(jsonParms));

        return parms;
    }

    /**
     * The page at position 3 orders by the FOLLOW rule by default; every other position uses
     * DEFAULT.
     */
    private void addDefualtOrder(Map<String, Object> jsonParms, int positon) {
        if (positon == 3) {
            jsonParms.put("sort", HouseOrderRule.FOLLOW.getSort());
            jsonParms.put("dir", HouseOrderRule.FOLLOW.getDir());
        } else {
            jsonParms.put("sort", HouseOrderRule.DEFAULT.getSort());
            jsonParms.put("dir", HouseOrderRule.DEFAULT.getDir());
        }
    }

    private void loadData() {
        // Clearing the adapter first makes each load a fresh first page, not an append.
        xListViewHelper.getmAdapter().reset();
        boolean isNearBy = false;
        SearchGardenModel model = (SearchGardenModel) getArguments().getSerializable("searchGardenModel");
        if (model != null && model.searchFromEnum == SearchGardenModel.SearchFromEnum.NEARBY) {
            isNearBy = true;
        }
        //是否是自己的房源列表
        if (isHouseList) {
            ((QFHouseRecylerAdatpterV4) xListViewHelper.getmAdapter()).setNearBy(isNearBy);
        } else
            ((QFHouseRecylerAdatpterNewUi) xListViewHelper.getmAdapter()).setNearBy(isNearBy);

        if (box == null) {
            box = new AutoLoading(getActivity(), (ViewGroup) mRecyclerView.getParent());
            box.setClickListener(this);
        }

        // 搜索条件设置
        ModelWrapper.CustomerIntentHouse customerIntentHouse = (ModelWrapper.CustomerIntentHouse) getArguments()
                .getSerializable("customerIntentHouse");
        // A customer intent with no usable match data shows the empty message at once, and no
        // request is sent.
        if (AgentUtil.isEmptyValtaVanMatchIntentData(customerIntentHouse)) {
            onEmptyData("没有找到适合客户的房源，下次再来试试吧", R.drawable.im_no_data, false);
        } else {
            box.showLoadingLayout();
            xListViewHelper.setListView();
        }
    }

    /**
     * Only the retry button of the exception layout is handled; it runs a full reload.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exception_button:
                loadData();
                break;
            default:
                break;
        }
    }

    /**
     * Casts to QFHouseRecylerAdatpterNewUi, the adapter built when isHouseList is false.
     */
    public void setHaveImage(boolean b) {
        ((QFHouseRecylerAdatpterNewUi) xListViewHelper.getmAdapter()).setHaveImage(b);
    }
}
