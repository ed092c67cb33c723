/*
 * Loads the feature-label list for ChooseLabelActivity and draws it as checkbox rows. The request
 * URL and parameters depend on whether O2O release is enabled. finishParse hands the parsed reply
 * to a LabelCountUpdater on the UI thread. Each row carries its label in its view tag for
 * LabelItemClickListener, and its checkbox is set from the activity's chosen list by label name.
 */
package com.valtavan.port.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.constant.PortUrls;
import com.valtavan.port.helper.ListViewHelper;
import com.valtavan.port.model.EnumsResult;
import com.valtavan.qservice.BaseServiceUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

class LabelListHelper extends ListViewHelper<EnumsResult.DescValue>
{
    final ChooseLabelActivity activity;

    LabelListHelper(ChooseLabelActivity activity, Context context, RequestQueue mQueue)
    {
        super(context, mQueue);
        this.activity = activity;
    }

    @Override
    public String getUrl()
    {
        // With O2O, four URLs under ip are split by living room versus whole building and by rent
        // versus sale. Without it, two URLs under portIp are split by rent versus sale. Any
        // bizType other than "rent", null included, takes the sale URL.
        String url;
        if (BaseServiceUtil.isO2OReleaseHouseEnabled())
        {
            if (activity.isLivingRoom)
            {
                if ("rent".equals(activity.bizType))//租赁
                {
                    url = BaseActivity.ip + PortUrls.get_rent_roomlabel_url_o2o;
                }
                else //买卖
                {
                    url = BaseActivity.ip + PortUrls.get_sale_roomlabel_url_o2o;
                }
            }
            else // 整栋楼
            {
                if ("rent".equals(activity.bizType))//租赁
                {
                    url = BaseActivity.ip + PortUrls.get_rent_roomlabel_url_building_o2o;
                }
                else //买卖
                {
                    url = BaseActivity.ip + PortUrls.get_sale_roomlabel_url_building_o2o;
                }
            }
        }
        else
        {
            if ("rent".equals(activity.bizType))//租赁
            {
                url = BaseActivity.portIp + PortUrls.get_rent_roomlabel_url;
            }
            else //买卖
            {
                url = BaseActivity.portIp + PortUrls.get_sale_roomlabel_url;
            }
        }

        return url;
    }

    @Override
    public int getMethod()
    {
        return Request.Method.POST;
    }

    @Override
    public Map<String, String> getParam()
    {
        Map<String, String> param = new HashMap<String, String>();
        // Only the O2O endpoints get the login city; otherwise the map is empty.
        if (BaseServiceUtil.isO2OReleaseHouseEnabled())
        {
            param.put("city", ((ChooseLabelActivity) activity).loginData.city);
        }

        return param;
    }

    @Override
    public Type getDefineType()
    {
        return new LabelListTypeToken(this).getType();
    }

    @Override
    public void finishParse()
    {
        // handledResult is cast to EnumsResult, the type named by getDefineType.
        EnumsResult results = (EnumsResult) handledResult;
        //判断当前是否已经领取标签
        final boolean isReceiveLabel = results.isReceiveLabel();
        // The count and the button are views, so they are updated on the UI thread.
        activity.runOnUiThread(new LabelCountUpdater(this, results, isReceiveLabel));
    }

    @Override
    protected void geneItems()
    {
        super.geneItems();
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            // One listener is attached per inflated row and then reused. It reads the row's
            // current label from the tag rather than holding one itself.
            convertView = activity.getLayoutInflater().inflate(R.layout.item_checkbox_choose, parent, false);
            CheckBox box = (CheckBox) convertView.findViewById(R.id.ckb_item);
            convertView.setOnClickListener(new LabelItemClickListener(this));
        }

        final EnumsResult.DescValue labelItem = getItem(position);
        TextView tvLabel = (TextView) convertView.findViewById(R.id.txt);
        CheckBox ckb_item = (CheckBox) convertView.findViewById(com.louxun.brokerNew.R.id.ckb_item);
        tvLabel.setText(labelItem.value);
        // Matching by name also marks labels chosen earlier that are other objects. The loop stops
        // at the first match.
        for (EnumsResult.DescValue val : activity.chooseLabelValues)
        {
            if (labelItem.name.equals(val.name))
            {
                ckb_item.setChecked(true);
                break;
            }
            else
            {
                ckb_item.setChecked(false);
            }
        }

        // The tag is refreshed on every bind, so a recycled row's listener sees this position's
        // label.
        convertView.setTag(labelItem);
        return convertView;
    }
}
