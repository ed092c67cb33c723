/*
 * Binds HouseBean rows for one tab of the publish-ready list into the item_publish_ready layout
 * and passes row taps to an IPublishReadyClick. The tab's bizType decides which entrust flag is
 * read. It also decides whether the price comes from bean.rent with a monthly unit or from
 * bean.price with the sale unit. Role tags show only where the matching person field on the bean
 * equals the logged-in person id read once in the constructor. Each inflated row gets one Holder
 * that serves as both its tag and its click listener, and every bind resets that Holder's
 * position.
 */
package com.valtavan.port.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valtavan.common.adapter.CustomerListAdapter;
import com.valtavan.common.util.MathUtils;
import com.valtavan.constant.ImageOptionConstant;
import com.valtavan.erp.model.HouseBean;
import com.valtavan.erp.qenum.HouseState;
import com.valtavan.erp.util.AgentUtil;
import com.valtavan.port.activity.PublishReadyListActivity;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.util.PortUtil;

public class PublishReadyAdapter extends CustomerListAdapter<HouseBean>{
    /**
     * Logged-in person's id, taken once at construction and not re-read by this adapter
     * afterwards.
     */
    private String personId ;
    private IPublishReadyClick listClick;
    private PublishReadyListActivity.PublishReadyTabItem tabItem;


    public PublishReadyAdapter(Context context, int resource, PublishReadyListActivity.PublishReadyTabItem tabItem,IPublishReadyClick listClick) {
        super(context, resource);
        this.tabItem = tabItem;
        this.listClick=listClick;
        // getLoginAllData() may return null, and then personId stays null.
        ModelWrapper.LoginAllData loginData= PortUtil.getLoginAllData();
        personId = loginData != null ? loginData.personId : null;
    }

    /**
     * Called by a row's Holder on tap, with the bean at the row's current position and the tab's
     * bizType.
     */
    public interface IPublishReadyClick{
        public void detailClick(HouseBean bean, HouseState bizType);//列表项点击处理
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // Rows are recycled: only a fresh row inflates the layout and looks up its views, while a
        // reused row takes its Holder back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_publish_ready, null);

            holder = new Holder();
            holder.gardenText = (TextView) convertView.findViewById(R.id.tv_house_title);
            holder.descText = (TextView) convertView.findViewById(R.id.tv_house_desc);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
            holder.secondText = (TextView) convertView.findViewById(R.id.tv_second_desc);
            holder.houseImg = (ImageView) convertView.findViewById(R.id.ivIcon);
            holder.hasPublishedImg = (ImageView) convertView.findViewById(R.id.iv_has_publish);

            holder.tv_entrust = (TextView) convertView.findViewById(R.id.tv_entrust);
            holder.tv_room_key = (TextView) convertView.findViewById(R.id.tv_roomkey);
            holder.tv_room_du = (TextView) convertView.findViewById(R.id.tv_du);
            holder.tv_room_wei = (TextView) convertView.findViewById(R.id.tv_wei);
            holder.tv_room_jie = (TextView) convertView.findViewById(R.id.tv_jie);
            holder.tv_room_kan = (TextView) convertView.findViewById(R.id.tv_kan);
            holder.tv_room_qian = (TextView) convertView.findViewById(R.id.tv_qian);

            convertView.setTag(holder);
            // The listener is attached once per row view, so it must read the Holder's position
            // field rather than capture an index.
            convertView.setOnClickListener(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Set on every bind, including for recycled rows, so a tap on a reused view reports the
        // item it now shows.
        holder.setPosition(position);
        HouseBean bean = getItem(position);

        holder.gardenText.setText(bean.getGardenName());
        holder.descText.setText(AgentUtil.formatHouseListDesc(bean));
        ImageLoader.getInstance().displayImage(bean.getImagePath(), holder.houseImg, ImageOptionConstant.houseItemOption);

        //新房不显示
        if (!bean.isBuilding()) {
            //是否委托
            boolean isEntrust = false;
            // The RENT tab reads rentEntrustInfoFull and every other bizType reads
            // saleEntrustInfoFull; the tag shows only for an exact "Y".
            if (tabItem.bizType == HouseState.RENT) {
                isEntrust = TextUtils.equals(bean.rentEntrustInfoFull, "Y");
            } else {
                isEntrust = TextUtils.equals(bean.saleEntrustInfoFull, "Y");

            }
            holder.tv_entrust.setVisibility(isEntrust ? View.VISIBLE : View.GONE);
            holder.tv_room_key.setVisibility(TextUtils.equals(bean.keyPerson, personId) ? View.VISIBLE : View.GONE);
            holder.tv_room_du.setVisibility(TextUtils.equals(bean.exclusivePerson, personId) ? View.VISIBLE : View.GONE);
            holder.tv_room_wei.setVisibility(TextUtils.equals(bean.maintainPerson, personId) ? View.VISIBLE : View.GONE);
            // The receive tag shows when the user is either the sale or the rent receiving person.
            holder.tv_room_jie.setVisibility(TextUtils.equals(bean.saleReceivePerson, personId) || TextUtils.equals(bean.rentReceivePerson, personId) ? View.VISIBLE : View.GONE);
            holder.tv_room_kan.setVisibility(TextUtils.equals(bean.surveyPerson, personId) ? View.VISIBLE : View.GONE);
        } else {
            // All six tags are set to GONE here, so a recycled view that showed tags for an
            // earlier non-building row does not keep them.
            holder.tv_entrust.setVisibility(View.GONE);
            holder.tv_room_key.setVisibility(View.GONE);
            holder.tv_room_du.setVisibility(View.GONE);
            holder.tv_room_wei.setVisibility(View.GONE);
            holder.tv_room_jie.setVisibility(View.GONE);
            holder.tv_room_kan.setVisibility(View.GONE);
        }
        // The signing tag is hidden on every row of this list, whatever the bean holds.
        holder.tv_room_qian.setVisibility(View.GONE);

        holder.hasPublishedImg.setVisibility(bean.isPublished() ? View.VISIBLE : View.GONE);

        // The RENT tab shows the formatted rent followed by the per-month unit; any other tab
        // shows the formatted price followed by the ten-thousand unit.
        if(tabItem.bizType == HouseState.RENT){
            holder.priceText.setText(MathUtils.getPrettyNumber(bean.rent) + "元/月");
        }else{
            holder.priceText.setText(MathUtils.getPrettyNumber(bean.price) + "万元");
        }
        holder.secondText.setText(AgentUtil.formatHouseListAttach(bean, false));

        return convertView;
    }

    class Holder implements View.OnClickListener{

        TextView gardenText, descText, priceText, secondText;
        ImageView houseImg,hasPublishedImg;

        TextView tv_entrust = null;// 是否有委托
        TextView tv_room_key = null;//是否有钥匙
        TextView tv_room_du = null;//是否有独占
        TextView tv_room_wei = null;//是否有维护
        TextView tv_room_jie = null;//是否有接待
        TextView tv_room_kan = null;//是否有实勘
        TextView tv_room_qian = null;//是否有签约

        int position = -1;
        Holder() {
        }
        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if(listClick != null){
                // The item is fetched at click time from the adapter's list via getmObjects(),
                // using the position from the last bind.
                listClick.detailClick(getmObjects().get(position), tabItem.bizType);
            }
        }
    }
}
