/*
 * Shows a filter panel with two panes: a summary pane with price, area, purpose and order rows
 * plus tag check boxes, and a single-choice list pane. Tapping a row records which row it was,
 * swaps to the list and fills it with that row's options and last chosen position. Picking an item
 * writes the value and its index, refreshes the row text and swaps back. Check boxes edit the tag
 * list of the same GardenMoreV directly, and the OK button hands that object to the listener. The
 * house state given at construction decides the price options and which tags appear.
 */
package com.valtavan.erp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.common.adapter.FilterOptionAdater;
import com.valtavan.common.widget.ViewBaseAction;
import com.valtavan.erp.model.GardenMoreV;
import com.valtavan.erp.model.QFInterval;
import com.valtavan.erp.qenum.HouseOrderEnum;
import com.valtavan.erp.qenum.HousePurposeEnum;
import com.valtavan.erp.qenum.HouseState;
import com.valtavan.erp.qenum.HouseTagEnum;
import com.valtavan.erp.util.FilterUtil;

import java.util.Arrays;
import java.util.List;

public class GardenMoreView extends FrameLayout implements ViewBaseAction, OnClickListener {

    /**
     * Selection object shared by every handler here: rows, list picks and check boxes all write
     * into it, and OK passes this same instance, not a copy, to the listener.
     */
    private GardenMoreV moreValue = new GardenMoreV();
    private OnSelectListener mOnSelectListener;
    private Context mContext;
    private View contentView;
    private TextView tvPirceDesc;
    private TextView tvPrice, tvArea, tvPurpose, tvOrder;

    private View otherParentView;
    private FilterOptionAdater singleAdapter;
    private ListView lvSingle;

    private List<QFInterval> priceList;
    private List<QFInterval> areaList;

    /**
     * Last chosen list position per row, used to highlight it when that row's list is reopened;
     * all start at 0.
     */
    private int priceIndex;
    private int areaIndex;
    private int purposeIndex;
    private int orderInex = 0;

    /**
     * Row whose options the list pane is showing, -1 until a row is tapped; onSingleLVItemClick
     * switches on it to know which field a pick belongs to.
     */
    private int curentSelectOtherId = -1;
    private HouseState houseState;

    public void setOnSelectListener(OnSelectListener l) {
        mOnSelectListener = l;
    }

    /**
     * Inflation from XML carries no house state, so this path always gets the sale prices and the
     * eight sale tags.
     */
    public GardenMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, HouseState.SALE);
    }

    public GardenMoreView(Context context, HouseState houseState) {
        super(context);
        init(context, houseState);
    }

    private void init(Context context, HouseState houseState) {
        mContext = context;
        this.houseState = houseState;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_popup_garden_more, this, true);
        // Giving the root a click listener makes it clickable, so taps on empty panel space are
        // consumed and end in onClick's default branch instead of reaching views behind the panel.
        findViewById(R.id.rootView).setOnClickListener(this);
        contentView = findViewById(R.id.contentView);

        // 这个是所有item的父布局
        otherParentView = findViewById(R.id.ll_single_parent);
        lvSingle = (ListView) findViewById(R.id.lv_single);
        singleAdapter = new FilterOptionAdater(mContext, -1);
        lvSingle.setAdapter(singleAdapter);

        tvPirceDesc = (TextView) findViewById(R.id.tv_price_desc);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvArea = (TextView) findViewById(R.id.tv_area);
        tvPurpose = (TextView) findViewById(R.id.tv_purpose);
        tvOrder = (TextView) findViewById(R.id.tv_order);
        // Row labels start from the default values of a fresh GardenMoreV.
        tvPrice.setText(moreValue.priceInterval.desc);
        tvArea.setText(moreValue.areaInterVal.desc);
        tvPurpose.setText(moreValue.purpose.getDesc());
        tvOrder.setText(moreValue.order.getDesc());

        findViewById(R.id.ll_price).setOnClickListener(this);
        findViewById(R.id.ll_area).setOnClickListener(this);
        findViewById(R.id.ll_purpose).setOnClickListener(this);
        findViewById(R.id.ll_order).setOnClickListener(this);

        // Area options are the same for rent and sale; price options are chosen in initTagList.
        areaList = FilterUtil.getAllArea(false);


        // Must run after tvPirceDesc is looked up, since it sets that label's text.
        initTagList();

        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.btn_other_back).setOnClickListener(this);
        lvSingle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                onSingleLVItemClick(position);
            }
        });
    }

    /**
     * Pairs check box ids with tags by position, so both arrays must have the same length and
     * order. Rent uses six boxes and hides 7 and 8 with INVISIBLE, which keeps their space in the
     * layout; sale uses all eight. The same box can mean a different tag: cb_tag_5 is EXCLUSIVE
     * for rent but RED for sale.
     */
    private void initTagList() {
        int[] ids;
        HouseTagEnum[] tagList;
        if (houseState == HouseState.RENT) {
            priceList = FilterUtil.getAllRentPrice(false);
            tvPirceDesc.setText(mContext.getResources().getString(R.string.qf_rent_price));
            findViewById(R.id.cb_tag_7).setVisibility(INVISIBLE);
            findViewById(R.id.cb_tag_8).setVisibility(INVISIBLE);
            ids = new int[]{R.id.cb_tag_1, R.id.cb_tag_2, R.id.cb_tag_3, R.id.cb_tag_4,
                    R.id.cb_tag_5, R.id.cb_tag_6};
            tagList = new HouseTagEnum[]{HouseTagEnum.HAVEKEYNUMBER, HouseTagEnum.CHECKHOUSE,
                    HouseTagEnum.CHECKIMAGE, HouseTagEnum.ROOMIMAGE,
                    HouseTagEnum.EXCLUSIVE, HouseTagEnum.ROOMCATEGORY};

        } else {
            priceList = FilterUtil.getAllSalePrice(false);
            tvPirceDesc.setText(mContext.getResources().getString(R.string.qf_sale_price));
            findViewById(R.id.cb_tag_7).setVisibility(VISIBLE);
            findViewById(R.id.cb_tag_8).setVisibility(VISIBLE);
            ids = new int[]{R.id.cb_tag_1, R.id.cb_tag_2, R.id.cb_tag_3, R.id.cb_tag_4,
                    R.id.cb_tag_5, R.id.cb_tag_6, R.id.cb_tag_7, R.id.cb_tag_8};
            tagList = new HouseTagEnum[]{HouseTagEnum.HAVEKEYNUMBER, HouseTagEnum.CHECKHOUSE,
                    HouseTagEnum.CHECKIMAGE, HouseTagEnum.ROOMIMAGE, HouseTagEnum.RED,
                    HouseTagEnum.ABOVEYEAR2, HouseTagEnum.EXCLUSIVE, HouseTagEnum.ROOMCATEGORY};
        }
        setHouseTag(ids, tagList);
    }

    private void setHouseTag(int[] ids, HouseTagEnum[] tagList) {
        // One listener serves every box and recovers the tag from the enum name stored on the box
        // in the loop below.
        CompoundButton.OnCheckedChangeListener onChecked = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String tag = (String) buttonView.getTag();
                HouseTagEnum houseTag = HouseTagEnum.valueOf(tag);
                // Checking adds the tag at most once; unchecking removes it only if present.
                if (isChecked) {
                    if (!moreValue.tagList.contains(houseTag)) {
                        moreValue.tagList.add(houseTag);
                    }
                } else {
                    if (moreValue.tagList.contains(houseTag)) {
                        moreValue.tagList.remove(houseTag);
                    }
                }
            }
        };
        for (int i = 0; i < ids.length; i++) {
            CheckBox cb = (CheckBox) findViewById(ids[i]);
            // Stored as the enum name so valueOf in the listener maps it back to the constant.
            cb.setTag(tagList[i].name());
            cb.setText(tagList[i].getDesc());
            cb.setOnCheckedChangeListener(onChecked);
        }
    }

    /**
     * Stores the picked item and its position in the field for the row recorded in
     * curentSelectOtherId, then updates that row's text. Each cast matches the list displayOther
     * loaded for that row. With no known row, such as -1, nothing changes, but the summary pane is
     * still shown.
     */
    protected void onSingleLVItemClick(int position) {
        switch (curentSelectOtherId) {
            case R.id.ll_price:
                priceIndex = position;
                moreValue.priceInterval = (QFInterval) singleAdapter.getItem(position);
                tvPrice.setText(moreValue.priceInterval.desc);
                break;
            case R.id.ll_area:
                areaIndex = position;
                moreValue.areaInterVal = (QFInterval) singleAdapter.getItem(position);
                tvArea.setText(moreValue.areaInterVal.desc);
                break;

            case R.id.ll_purpose:
                purposeIndex = position;
                moreValue.purpose = (HousePurposeEnum) singleAdapter.getItem(position);
                tvPurpose.setText(moreValue.purpose.getDesc());
                break;

            case R.id.ll_order:
                orderInex = position;
                moreValue.order = (HouseOrderEnum) singleAdapter.getItem(position);
                tvOrder.setText(moreValue.order.getDesc());
                break;

            default:
                break;
        }
        showView(ViewShower.CONTENT);
    }

    /**
     * Records the row first so a later item click knows which field to fill, then shows the list
     * pane and loads that row's options with its last position highlighted. Order and purpose
     * options are every constant of their enum in declaration order, so position 2 means the third
     * constant.
     */
    private void displayOther(int viewId) {
        curentSelectOtherId = viewId;
        showView(ViewShower.OTHER);
        switch (viewId) {
            case R.id.ll_price:
                singleAdapter.setSelectIndex(priceIndex);
                singleAdapter.setmObjects(priceList);
                break;
            case R.id.ll_area:
                singleAdapter.setSelectIndex(areaIndex);
                singleAdapter.setmObjects(areaList);
                break;
            case R.id.ll_order:
                singleAdapter.setSelectIndex(orderInex);
                singleAdapter.setmObjects(Arrays.asList(HouseOrderEnum.values()));
                break;
            case R.id.ll_purpose:
                singleAdapter.setSelectIndex(purposeIndex);
                singleAdapter.setmObjects(Arrays.asList(HousePurposeEnum.values()));
                break;

            default:
                break;
        }
    }

    enum ViewShower {
        CONTENT, OTHER;

        ViewShower() {
        }
    }

    /**
     * Exactly one pane is visible; GONE takes the hidden one out of layout so the other gets its
     * space.
     */
    private void showView(ViewShower vs) {
        switch (vs) {
            case CONTENT:
                contentView.setVisibility(View.VISIBLE);
                otherParentView.setVisibility(View.GONE);
                break;
            case OTHER:
                contentView.setVisibility(View.GONE);
                otherParentView.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }


    @Override
    public void show() {
    }

    @Override
    public void hide() {
        // Resets to the summary pane so the panel reopens there even if it was closed while the
        // list was showing.
        showView(ViewShower.CONTENT);
    }

    @Override
    public void onClick(View v) {
        // The row cases share one call that opens the list for the tapped row; btn_other_back
        // returns to the summary without changing any value.
        switch (v.getId()) {
            case R.id.btn_ok:
                if (mOnSelectListener != null) {
                    mOnSelectListener.onSelectValue(moreValue, moreValue.getDisplayName());
                }
                break;
            case R.id.ll_price:
            case R.id.ll_area:
            case R.id.ll_purpose:
            case R.id.ll_tag:

            case R.id.ll_order:
                displayOther(v.getId());
                break;
            case R.id.btn_other_back:
                showView(ViewShower.CONTENT);
                break;
            default:
                break;
        }
    }

    public static interface OnSelectListener {
        void onSelectValue(GardenMoreV moreV, String displayName);
    }

}
