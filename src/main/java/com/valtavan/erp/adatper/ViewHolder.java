/*
 * Caches a row's child views by id so that each id is looked up once per row.
 */
package com.valtavan.erp.adatper;

import android.util.SparseArray;
import android.view.View;

/**
 * 一行视图的子视图缓存，按 id 查找一次。
 */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<View>();
    private final View convertView;

    public ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        // A missing id is stored as null, so the row is searched again each time that id is asked
        // for.
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // result is assigned.
        return (T) view;
    }
}
