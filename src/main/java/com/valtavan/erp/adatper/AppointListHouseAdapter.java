/*
 * Lists the houses attached to an appointment and lets the user record an intention and a remark
 * for each one. A row shows a resale property, a new-development project or a bare new-house name,
 * each with a coloured type tag. The remark EditText and the intention RadioGroup write straight
 * into the bound AppointmentLeadProperty, so the adapter's items are also the edited data.
 * Constructor flags decide whether rows get a working delete button and whether the intention
 * section is offered at all.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.common.adapter.BaseViewHolder;
import com.valtavan.common.adapter.RecyclerViewBaseAdapter;
import com.valtavan.erp.qenum.HouseState;
import com.valtavan.erp.util.AgentUtil;
import com.valtavan.port.model.ModelWrapper;

public class AppointListHouseAdapter extends RecyclerViewBaseAdapter<ModelWrapper.AppointmentLeadProperty> {
    private boolean showDelete;
    private boolean showAddIntent;

    public AppointListHouseAdapter(Context context, boolean showDelete) {
        // The two-argument form always offers the intention section.
        this(context, showDelete, true);
    }

    public AppointListHouseAdapter(Context context, boolean showDelete, boolean showAddIntent) {
        super(context, R.layout.item_appointment_list_house);
        this.showDelete = showDelete;
        this.showAddIntent = showAddIntent;
    }

    @Override
    protected void setItemChildListener(BaseViewHolder helper) {
        if (!showDelete) {
            // Clears any earlier listener when deletion is off, matching the delete area that
            // onBindItemHolder hides.
            helper.getView(R.id.rl_delete).setOnClickListener(null);
        } else {
            helper.getView(R.id.rl_delete).setOnClickListener(new View.OnClickListener() { // 删除
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured, because rows shift
                    // after removals. getAdapterPosition gives -1 (NO_POSITION) while the holder
                    // has no valid position, and the check below skips that case.
                    int position = helper.getAdapterPosition();
                    if (position >= 0) {
                        remove(position);
                    }
                }
            });
        }

        if (showAddIntent) {
            ((ViewGroup) helper.getView(R.id.ll_intent).getParent()).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_add_intent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { // 添加意向
                    // Tapping add only reveals the form and hides the button; nothing is written
                    // to the item until the user types text or picks an option.
                    helper.setVisible(R.id.ll_intent, true);
                    helper.setVisible(R.id.tv_add_intent, false);
                }
            });
        } else {
            ((ViewGroup) helper.getView(R.id.ll_intent).getParent()).setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindItemHolder(final BaseViewHolder holder, int position) {
        // tvdesc and tv_type are made visible first because later branches hide them, and a
        // recycled holder would otherwise keep them hidden.
        holder.setVisible(R.id.tvdesc, true);
        holder.setVisible(R.id.rl_delete, showDelete);
        holder.setVisible(R.id.tv_type, true);
        final ModelWrapper.AppointmentLeadProperty item = getItem(position);
        if (((ViewGroup) holder.getView(R.id.ll_intent).getParent()).getVisibility() == View.VISIBLE) {
            // With both intention and remark empty, only the add button shows. Otherwise the form
            // is shown directly with the saved values.
            if (TextUtils.isEmpty(item.leadIntention) && TextUtils.isEmpty(item.remark)) {
                holder.setVisible(R.id.tv_add_intent, true);
                holder.setVisible(R.id.ll_intent, false);
            } else {
                holder.setVisible(R.id.tv_add_intent, false);
                holder.setVisible(R.id.ll_intent, true);
            }
        }

        TextView typeView = holder.getView(R.id.tv_type);
        // The branches are tried in order. A houseId gives the resale text, with "室" after the
        // room number and "m²" after the area, and a price formatted for the house state. Next
        // comes newHouseId, then a bare newHouse name with no description. With none of these, the
        // type tag is hidden.
        if (!TextUtils.isEmpty(item.houseId)) {
            holder.setText(R.id.tvName, AgentUtil.joinStr("  ", item.gardenName, item.buildingName, item.roomNum + "室"));
            holder.setText(R.id.tvdesc, AgentUtil.joinStr("  ", item.roomPattern, item.houseArea + "m²", AgentUtil.formatHousePirceV415(HouseState.getEnumById(item.houseState), item.salePrice, item.rentPrice)));
            typeView.setText(item.houseStateDesc);
            typeView.setBackgroundResource(R.drawable.shape_see_house_sale);
        } else if (!TextUtils.isEmpty(item.newHouseId)) {
            holder.setText(R.id.tvName, item.newHouse);
            holder.setText(R.id.tvdesc, AgentUtil.joinStr("  ", item.newHouseCity, item.newHouseArea, item.newHousePrice + "元/㎡"));
            typeView.setText("新");
            typeView.setBackgroundResource(R.drawable.shape_see_house_new);
        } else if (!TextUtils.isEmpty(item.newHouse)) {
            holder.setText(R.id.tvName, item.newHouse);
            holder.setVisible(R.id.tvdesc, false);
            typeView.setText("新");
            typeView.setBackgroundResource(R.drawable.shape_see_house_new);
        } else {
            holder.setVisible(R.id.tv_type, false);
        }

        EditText editText = holder.getView(R.id.etMask);

        // 先取出设置在EditText中的TextWatcher，移除监听
        TextWatcher textWatcher = (TextWatcher) editText.getTag();
        // Without this removal, a recycled EditText would keep the previous item's watcher, and
        // typing would write into that other item's remark.
        if (textWatcher != null) {
            editText.removeTextChangedListener(textWatcher);
        }

        // 创建一个新的TextWatcher
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.remark = s.toString().trim();
            }
        };
        // The watcher is attached before setText, so setText itself fires afterTextChanged and
        // stores the trimmed text back. A null remark becomes "" and " note " becomes "note".
        editText.addTextChangedListener(textWatcher);
        editText.setText(item.remark);
        // The tag keeps this watcher so the next bind of this view can find and remove it.
        editText.setTag(textWatcher);


        RadioGroup mStatusRadioGroup = holder.getView(R.id.mRadioGroup);
        // The listener is dropped before check or clearCheck so that restoring the saved state
        // does not write back into the item.
        mStatusRadioGroup.setOnCheckedChangeListener(null);
        if (!TextUtils.isEmpty(item.leadIntention)) {
            if ("HAS_INTENTION".equals(item.leadIntention)) {// 有意向
                mStatusRadioGroup.check(R.id.radio_hasIntent);
            } else if ("NOT_INTENTION".equals(item.leadIntention)) {// 无意向
                mStatusRadioGroup.check(R.id.radio_notIntent);
            } else if ("CONSIDER_AGAIN".equals(item.leadIntention)) {// 再考虑
                mStatusRadioGroup.check(R.id.radio_consider);
            } else {
                // An unrecognised intention string leaves no option checked.
                mStatusRadioGroup.clearCheck();
            }
        } else {
            mStatusRadioGroup.clearCheck();
        }

        mStatusRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Ids other than the three options, such as the -1 reported when the check is
                // cleared, leave leadIntention unchanged.
                switch (checkedId) {
                    case R.id.radio_hasIntent:// 有意向
                        item.leadIntention = "HAS_INTENTION";
                        break;
                    case R.id.radio_notIntent:// 无意向
                        item.leadIntention = "NOT_INTENTION";
                        break;
                    case R.id.radio_consider:// 再考虑
                        item.leadIntention = "CONSIDER_AGAIN";
                        break;
                }
            }
        });
    }
}
