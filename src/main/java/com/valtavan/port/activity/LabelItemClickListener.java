/*
 * Handles a tap on a label row. It toggles the row's checkbox, then adds or removes the label in
 * the activity's chosen list, changing checkNum along with it. If the change breaks a limit, it
 * undoes it and shows a toast. With O2O release enabled, the only limit is three labels. Otherwise
 * the remaining use count must be above zero, and no more than three labels may be chosen, nor
 * more than that count.
 */
package com.valtavan.port.activity;

import android.view.View;
import android.widget.CheckBox;

import com.louxun.brokerNew.R;
import com.valtavan.common.util.ToastHelper;
import com.valtavan.port.model.EnumsResult;
import com.valtavan.qservice.BaseServiceUtil;

/**
 * 特色标签选中事件监听器
 */
class LabelItemClickListener implements View.OnClickListener
{
    final LabelListHelper helper;

    LabelItemClickListener(LabelListHelper helper)
    {
        this.helper = helper;
    }

    @Override
    public void onClick(View v)
    {
        // The row's label comes from the tag that LabelListHelper sets on each bind.
        helper.activity.currentLabel = (EnumsResult.DescValue) v.getTag();
        // A label chosen before this screen opened is another object of the same name: that one
        // is the label in the chosen list.
        for (EnumsResult.DescValue chosen : helper.activity.chooseLabelValues)
        {
            if (chosen.name.equals(helper.activity.currentLabel.name))
            {
                helper.activity.currentLabel = chosen;
            }
        }
        //切换子项中的checkbox选中状态
        CheckBox chkbox = (CheckBox) v.findViewById(R.id.ckb_item);
        // A click anywhere on the row flips the checkbox, and the box's new state decides whether
        // the label is added or removed.
        chkbox.toggle();

        //一旦选中,则加判断取消重复添加,并计数
        if (chkbox.isChecked())
        {
            //如果没有在选中列表中,则加入
            if (!helper.activity.chooseLabelValues.contains(helper.activity.currentLabel))
            {
                helper.activity.chooseLabelValues.add(helper.activity.currentLabel);
                helper.activity.checkNum++;
            }
        }
        else
        {
            if (helper.activity.chooseLabelValues.contains(helper.activity.currentLabel))
            {
                helper.activity.checkNum--;
                helper.activity.chooseLabelValues.remove(helper.activity.currentLabel);
            }
        }

        //特色标签选中提醒，判断是否是o2o房源
        if (BaseServiceUtil.isO2OReleaseHouseEnabled())
        {
            //设置3个特色标签
            if (helper.activity.checkNum > 3)
            {
                ToastHelper.ToastSht("特色标签不能超过3个", helper.activity.getApplicationContext());
                chkbox.toggle();
                //取消后，取消次数和选中列表需要-1
                helper.activity.checkNum--;
                helper.activity.chooseLabelValues.remove(helper.activity.currentLabel);
            }
        }
        else
        {
            // With no remaining uses, any new check is refused.
            if (helper.activity.labelCount <= 0)
            {
                ToastHelper.ToastSht("标签剩余使用次数为0", helper.activity.getApplicationContext());
                // Only a check is undone: an uncheck has already taken the label out above.
                if (chkbox.isChecked())
                {
                    chkbox.toggle();
                    //取消后，取消次数和选中列表需要-1
                    helper.activity.checkNum--;
                    helper.activity.chooseLabelValues.remove(helper.activity.currentLabel);
                }
            }
            else if (helper.activity.checkNum > 3)
            {
                ToastHelper.ToastSht("特色标签不能超过3个", helper.activity.getApplicationContext());
                chkbox.toggle();
                //取消后，取消次数和选中列表需要-1
                helper.activity.checkNum--;
                helper.activity.chooseLabelValues.remove(helper.activity.currentLabel);
            }
            else if (helper.activity.checkNum > helper.activity.labelCount)
            {
                ToastHelper.ToastSht("选择标签数不能大于剩余使用数", helper.activity.getApplicationContext());
                chkbox.toggle();
                //取消后，取消次数和选中列表需要-1
                helper.activity.checkNum--;
                helper.activity.chooseLabelValues.remove(helper.activity.currentLabel);
            }
        }

        helper.activity.mylogger.i("已选中数据==" + String.valueOf(helper.activity.chooseLabelValues));
    }
}
