/*
 * Fills a three-column grid of tool shortcuts, each with an icon and a name. getCount pads the
 * item total up to a whole number of rows, and getView draws padding cells as invisible, disabled
 * placeholders. Tapping a real cell that has a URL records an analytics event and opens
 * CommonWebActivity with the URL and the tool name. The context must be an Activity, because it is
 * cast for navigation.
 */
package com.valtavan.erp.adatper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.app.activity.CommonWebActivity;
import com.valtavan.common.util.SystemUtil;
import com.valtavan.constant.Extras;
import com.valtavan.erp.model.HouseToolBean;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HouseToolAdapter extends BaseAdapter {


    private List<HouseToolBean> mDatas;
    /**
     * Must match the grid's column count for the padding in getCount to complete the last row.
     */
    private static final int numCloumns = 3;
    private Context mContext;


    public HouseToolAdapter(Context context) {
        this(null, context);
    }

    public HouseToolAdapter(List<HouseToolBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
    }

    public void setDatas(List<HouseToolBean> datas) {
        this.mDatas = datas;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        int count;
        if (mDatas == null) {
            count = 0;
        } else {
            count = mDatas.size();
            // 补齐到整行，空位显示为不可见
            if (count % numCloumns != 0) {
                // Rounds up to the next multiple of three; for example, 7 tools gives 7 % 3 = 1,
                // so the count becomes (7 / 3) * 3 + 3 = 9, and positions 7 and 8 are
                // placeholders.
                count = (count / numCloumns)
                        * numCloumns + numCloumns;
            }
        }
        return count;

    }

    /**
     * Returns null and 0 for every position, so callers cannot use getItem or getItemId to look up
     * tools.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_house_tool, null);
            holder = new ViewHolder();
            holder.toolNameTv = (TextView) convertView.findViewById(R.id.tool_name);
            holder.toolImg = (ImageView) convertView.findViewById(R.id.tool_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Positions at or past the real size are padding cells; a null list never reaches here
        // because getCount then returns 0.
        if (position < mDatas.size()) {
            holder.toolImg.setVisibility(View.VISIBLE);
            holder.toolNameTv.setVisibility(View.VISIBLE);
            // Re-enables and re-shows views because a recycled view may have been used as a
            // placeholder before.
            convertView.setEnabled(true);
            final HouseToolBean bean = mDatas.get(position);
            holder.toolNameTv.setText(bean.toolName);
            holder.toolImg.setImageResource(bean.iconId);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tools without a URL render normally but do nothing when tapped.
                    if (!TextUtils.isEmpty(bean.url)) {
                        MobclickAgent.onEvent(mContext, bean.eventName);
                        Map<String, Serializable> parms = new HashMap<String, Serializable>();
                        parms.put(Extras.STRING_KEY, bean.url);
                        parms.put(Extras.STRING_KEY1, bean.toolName);
                        SystemUtil.gotoActivity((Activity) mContext, CommonWebActivity.class, false, parms);
                    }
                }
            });

        }else{
            holder.toolImg.setVisibility(View.INVISIBLE);
            holder.toolNameTv.setVisibility(View.INVISIBLE);
            // Hidden with INVISIBLE rather than GONE so the cell keeps its grid slot, and disabled
            // so it does not respond to taps that reach a listener left over from a recycled row.
            convertView.setEnabled(false);
        }


        return convertView;
    }

    private class ViewHolder {
        public TextView toolNameTv;
        public ImageView toolImg;

        private ViewHolder() {
        }
    }
}
