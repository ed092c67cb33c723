/*
 * Lists contacts with a letter header above the first contact of each letter group, implementing
 * SectionIndexer by using the first character of sortLetters as the section number. Names and
 * header letters come from the list given to setmCallLogModels, while the entry-status flag comes
 * from the base adapter's own item at the same position, so the two lists must line up. Rows past
 * the end of the sortLetters list are hidden instead of removed.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.view.View;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.erp.model.SortModel;

import java.util.List;
import java.util.Locale;

public class SortContactsAdapter extends SimpleBaseAdapter<SortModel> implements SectionIndexer {

    private List<SortModel> mCallLogModels;

    /**
     * Must be called before the first getView; every other method reads this list without a null
     * check.
     */
    public void setmCallLogModels(List<SortModel> mCallLogModels) {
        this.mCallLogModels = mCallLogModels;
    }

    public SortContactsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemResource() {
        return R.layout.item_contact;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        // The base adapter may report more rows than this list holds; the extra rows are kept but
        // made invisible.
        if (position < mCallLogModels.size()) {
            convertView.setVisibility(View.VISIBLE);
            SortModel localBean = mCallLogModels.get(position);
            SortModel mContent = getItem(position);
            TextView tvTitle = holder.getView(R.id.title);
            TextView tvEntryStatus = holder.getView(R.id.tvEntryStatus);
            TextView tvLetter = holder.getView(R.id.catalog);
            // 获取Ascii值
            int section = getSectionForPosition(position);
            // 如果当前位置的等于该分类首字母的Char的位置，则认为是第一次出现
            if (position == getPositionForSection(section)) {
                tvLetter.setVisibility(View.VISIBLE);
                tvLetter.setText(localBean.sortLetters);
            } else {
                tvLetter.setVisibility(View.GONE);
            }

            tvTitle.setText(localBean.getFormatName());
            // Any positive number on the base item shows the entry-status label; zero or less
            // hides it.
            if (mContent.getNumber() > 0) {
                tvEntryStatus.setVisibility(View.VISIBLE);
            } else {
                tvEntryStatus.setVisibility(View.GONE);
            }
        } else {
            convertView.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the raw character code without upper-casing, and fails on an empty sortLetters
        // string.
        return mCallLogModels.get(position).sortLetters.charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan, so it returns the first match only, or -1 when no entry starts with that
        // letter.
        for (int i = 0; i < mCallLogModels.size(); i++) {
            String sortStr = mCallLogModels.get(i).sortLetters;
            // Upper-cases before comparing, so a lower-case first letter still matches an
            // upper-case section code.
            char firstChar = sortStr.toUpperCase(Locale.CHINESE).charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
