/*
 * Shows every HouseHuxinEnum value as a pop-up list with the first one highlighted, and reports a
 * tapped value and its display name to the listener. buildAdapter is protected so a subclass can
 * supply another adapter; setObjects and setSelectIndex both go through getAdapter.
 */
package com.valtavan.erp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.louxun.brokerNew.R;
import com.valtavan.callback.IDisplay;
import com.valtavan.common.adapter.FilterOptionAdater;
import com.valtavan.common.widget.ViewBaseAction;
import com.valtavan.erp.qenum.HouseHuxinEnum;

import java.util.Arrays;
import java.util.List;

public class HuxinView extends RelativeLayout implements ViewBaseAction {
  protected Context context;

  protected ListView listView;
  protected FilterOptionAdater adatper;
  protected OnSelectListener mOnSelectListener;

  public void setOnSelectListener(OnSelectListener l) {
    mOnSelectListener = l;
  }

  public HuxinView(Context context) {
    super(context);
    init(context);
  }

  public HuxinView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  private void init(Context context) {
    this.context = context;
    LayoutInflater inflater = (LayoutInflater) this.context
      .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.view_popup_huxin, this, true);
    listView = (ListView) findViewById(R.id.lv_popup);
    // Must come after listView is found because buildAdapter uses it; since this runs from the
    // constructor, an override of buildAdapter runs before the subclass's own field initialisers.
    buildAdapter();
  }

  protected void buildAdapter() {
    adatper = new FilterOptionAdater(this.context, Arrays.asList(HouseHuxinEnum.values()), 0);
    listView.setAdapter(adatper);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adatper.setSelectIndex(position);
        if (mOnSelectListener != null) {
          // The cast requires the adapter's list to hold HouseHuxinEnum items, including any list
          // passed to setObjects.
          IDisplay sel = (IDisplay) adatper.getmObjects().get(position);
          mOnSelectListener.onSelectValue((HouseHuxinEnum) sel, sel.getDisplayName());
        }
      }
    });
  }

  public FilterOptionAdater getAdapter() {
    return adatper;
  }

  public void setObjects(List<? extends IDisplay> mObjects) {
    getAdapter().setmObjects(mObjects);
  }

  public void setSelectIndex(int selectIndex) {
    getAdapter().setSelectIndex(selectIndex);
  }

  /**
   * show and hide do nothing, so the highlighted row persists between openings.
   */
  @Override
  public void show() {

  }

  @Override
  public void hide() {

  }

  public static interface OnSelectListener {
    void onSelectValue(HouseHuxinEnum shi, String from);
  }
}
