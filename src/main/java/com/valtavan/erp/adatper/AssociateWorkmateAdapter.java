/*
 * Lists colleagues with their name, area, branch, position and phone, and passes a tapped person
 * to an IItemeCliclk listener. On each bind it reads the search text from the hosting
 * SearchCommonV4Activity and, when that text occurs in the phone number, colours the match and
 * breaks the number into groups with spaces. The list is kept by reference, and add, addAll and
 * reset change it in place.
 */
package com.valtavan.erp.adatper;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.louxun.brokerNew.R;
import com.valtavan.erp.activity.SearchCommonV4Activity;
import com.valtavan.erp.model.CommonSearchBean;

import java.util.List;

public class AssociateWorkmateAdapter extends RecyclerView.Adapter<AssociateWorkmateViewHolder> {

    private List<CommonSearchBean.PersonDataBean.PersonListBean> personList;
    IItemeCliclk iItemeCliclk;
    /**
     * Needed on every bind to read the current search text and the highlight colour.
     */
    SearchCommonV4Activity activity;
    public void setPersonList(List<CommonSearchBean.PersonDataBean.PersonListBean> personList) {
        this.personList = personList;
    }

    public void setIItemCliclkListener(IItemeCliclk iItemeCliclk) {
        this.iItemeCliclk = iItemeCliclk;
    }

    public AssociateWorkmateAdapter(SearchCommonV4Activity activity,List<CommonSearchBean.PersonDataBean.PersonListBean> personList) {
        this.activity = activity;
        this.personList = personList;
    }

    public List<CommonSearchBean.PersonDataBean.PersonListBean> getDataList() {
        return personList;
    }

    /**
     * With isNotify false the caller must trigger the redraw itself later.
     */
    public void add(CommonSearchBean.PersonDataBean.PersonListBean bean, boolean isNotify) {
        personList.add(bean);
        if (isNotify) {
            notifyDataSetChanged();
        }
    }

    public void addAll(List<CommonSearchBean.PersonDataBean.PersonListBean> list, boolean isNotify) {
        personList.addAll(list);
        if (isNotify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Clears the same list the constructor or setPersonList received.
     */
    public void reset(boolean isNotify) {
        personList.clear();
        if (isNotify) {
            notifyDataSetChanged();
        }
    }


    @Override
    public AssociateWorkmateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_associate_workmate, parent, false);
        AssociateWorkmateViewHolder vh = new AssociateWorkmateViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(AssociateWorkmateViewHolder holder, int position) {
        final CommonSearchBean.PersonDataBean.PersonListBean bean = personList.get(position);
        // The bean is captured per bind, so taps report the person the recycled row now shows.
        holder.llWworkmate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iItemeCliclk != null) {
                    iItemeCliclk.onItemCliclk(bean);
                }
            }
        });
        holder.tvName.setText(bean.name);
        holder.tvArea.setText(bean.areaName);
        holder.tvBranch.setText(bean.orgName);
        // The position is wrapped in parentheses, for example "(X)".
        holder.tvPosition.setText("(" + bean.position + ")");
        // Trimmed, so spaces typed around the search text do not stop a match.
        String keyWord = activity.editTagKeyword.getEditText().getText().toString().trim();
        // Both checks guard the contains call: an empty keyword would match every number, and a
        // null phone cannot be searched.
        if (!TextUtils.isEmpty(keyWord) && !TextUtils.isEmpty(bean.phone) && bean.phone.contains(keyWord)) {
            // Only the first occurrence is coloured.
            int start = bean.phone.indexOf(keyWord);
            SpannableStringBuilder spanableInfo = new SpannableStringBuilder(bean.phone);
            ForegroundColorSpan spanColor = new ForegroundColorSpan(activity.getResources().getColor(R.color.text_color_fda910));
            // The span is set before the spaces are added; SpannableStringBuilder moves span
            // bounds as text is inserted, so the colour stays on the matched digits.
            spanableInfo.setSpan(spanColor, start, start + keyWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // For 11 digits "13812345678", inserting at 3 gives length 12, and then at 8 gives
            // "138 1234 5678".
            if (spanableInfo.length() > 7) {
                spanableInfo.insert(3, " ");
                spanableInfo.insert(8, " ");
            } else if (spanableInfo.length() > 3) {
                spanableInfo.insert(3, " ");
            }
            holder.tvPhone.setText(spanableInfo);
        } else {
            holder.tvPhone.setText(bean.phone);
        }
    }


    @Override
    public int getItemCount() {
        return personList != null ? personList.size() : 0;
    }


    public interface IItemeCliclk {
        void onItemCliclk(CommonSearchBean.PersonDataBean.PersonListBean houseBean);
    }
}
