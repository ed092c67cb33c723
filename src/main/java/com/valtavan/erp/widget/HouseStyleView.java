/*
 * Shows a pop-up list of house source filters and reports the chosen one. The options are built
 * once at construction from the house state and two flags; a tap highlights the row and passes the
 * model with its display name to the listener. setObjects and setSelectIndex let callers replace
 * the options or move the highlight later.
 */
package com.valtavan.erp.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.louxun.brokerNew.R;
import com.valtavan.callback.IDisplay;
import com.valtavan.common.adapter.FilterOptionAdater;
import com.valtavan.erp.model.PanelSourceModel;
import com.valtavan.erp.qenum.HouseState;

import java.util.ArrayList;
import java.util.List;

public class HouseStyleView extends LinearLayout {
  private Context context;

  private ListView listView;
  private FilterOptionAdater adatper;
  private OnSelectListener mOnSelectListener;

  public void setOnSelectListener(OnSelectListener l) {
    mOnSelectListener = l;
  }

  public HouseStyleView(Context context, HouseState houseState, boolean isSaleMan, boolean isMainTainOpen) {
    super(context);
    init(context, houseState, isSaleMan, isMainTainOpen);
  }

  private void init(Context context, HouseState houseState, boolean isSaleman, boolean isMainTainOpen) {
    this.context = context;
    LayoutInflater inflater = (LayoutInflater) this.context
      .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.view_popup_fangyuan_filter, this, true);
    listView = (ListView) findViewById(R.id.lv_popup);
    // Compares enum names, so this is true only for HouseState.SALE.
    boolean isSell = TextUtils.equals(houseState.name(), HouseState.SALE.name());
    // A selection index of -1 leaves no row highlighted at first.
    adatper = new MyAdapter(this.context, getPanelSourceList(isSell, isSaleman, isMainTainOpen), -1);
    listView.setAdapter(adatper);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adatper.setSelectIndex(position);
        if (mOnSelectListener != null) {
          // Reads from the adapter's current list, so any list passed to setObjects must still
          // hold PanelSourceModel items for this cast.
          IDisplay sel = (IDisplay) adatper.getmObjects().get(position);
          mOnSelectListener.onSelectValue((PanelSourceModel) sel, sel.getDisplayName());
        }
      }
    });
  }

  private List<PanelSourceModel> getPanelSourceList(boolean isSell, boolean isSaleman, boolean isMainTainOpen) {
    List<PanelSourceModel> retList = new ArrayList<PanelSourceModel>();
    retList.add(PanelSourceModel.RECEIVE);
    retList.add(PanelSourceModel.KEYPERSON);
    // MAINTAINPERSON goes third only when all three flags are true, giving five options; otherwise
    // there are four: RECEIVE, KEYPERSON, CHECKIMAGEPERSON, FAVORITE.
    if (isSell && isSaleman && isMainTainOpen) {
      retList.add(PanelSourceModel.MAINTAINPERSON);
    }
    retList.add(PanelSourceModel.CHECKIMAGEPERSON);
    retList.add(PanelSourceModel.FAVORITE);
    return retList;
  }

  public void setObjects(List<? extends IDisplay> mObjects) {
    adatper.setmObjects(mObjects);
  }

  public void setSelectIndex(int selectIndex) {
    adatper.setSelectIndex(selectIndex);
  }

  public static interface OnSelectListener {
    void onSelectValue(PanelSourceModel shi, String from);
  }

  /**
   * Inner class so it can use the view's context; it supplies its own row layout and colours only
   * the title, orange for the selected row and grey for the rest.
   */
  private class MyAdapter extends FilterOptionAdater {

    public MyAdapter(Context context, List<? extends IDisplay> mObjects, int selectIndex) {
      super(context, mObjects, selectIndex);
    }

    @Override
    protected int getLayoutId() {
      return R.layout.item_popup_fangyuan_filter;
    }

    @Override
    protected void onSelection(int position, FilterOptionAdater.PropHoder hoder) {
      if (selectIndex == position) {
        hoder.title.setTextColor(context.getResources().getColor(R.color.color_orange));
      } else {
        hoder.title.setTextColor(context.getResources().getColor(R.color.color_7E));
      }
    }

  }
}
