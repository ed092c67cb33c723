/*
 * Binds PortRoomPagerResult.RoomItem rows for one published-house tab into item_publish_house and
 * passes taps to an IPublishedHouseClick along with the tab's bizType and roomType. Unlike the
 * ready list, the role tags come straight from the item's own boolean methods, not from a
 * comparison with a login id. The tab's roomType switches every tag off for BUILDING rows. A
 * single badge image shows gold, tui or nothing. As in the sibling adapter, each row's Holder is
 * both its tag and its click listener, and every bind resets its position.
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
import com.valtavan.constant.ImageOptionConstant;
import com.valtavan.erp.qenum.HousePurposeEnum;
import com.valtavan.erp.qenum.HouseState;
import com.valtavan.erp.util.AgentUtil;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.model.PortRoomPagerResult;

public class PublishedHouseAdapter extends CustomerListAdapter<PortRoomPagerResult.RoomItem>{

    /**
     * Tab settings shared by all rows: bizType picks the entrust flag and the price unit, and
     * roomType decides whether the role tags can show.
     */
    private ModelWrapper.PublishedTabItem tabItem;
    private IPublishedHouseClick listClick;//处理列表项点击事件
    public interface IPublishedHouseClick{
        /**
         * roomType comes from the tab, not from the tapped item.
         */
        public void detailClick(PortRoomPagerResult.RoomItem bean, HouseState bizType, HousePurposeEnum roomType);//列表项点击处理
    }

    public PublishedHouseAdapter(Context context, int resource, ModelWrapper.PublishedTabItem tabItem,IPublishedHouseClick listClick) {
        super(context, resource);
        this.tabItem = tabItem;
        this.listClick=listClick;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // Only a fresh row inflates and looks up views; a recycled row reuses the Holder stored in
        // its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_publish_house, null);

            holder = new Holder();
            holder.gardenText = (TextView) convertView.findViewById(R.id.tv_house_title);
            holder.descText = (TextView) convertView.findViewById(R.id.tv_house_desc);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
            holder.secondText = (TextView) convertView.findViewById(R.id.tv_second_desc);
            holder.houseImg = (ImageView) convertView.findViewById(R.id.ivIcon);
            holder.goldImg = (ImageView) convertView.findViewById(R.id.ivGold);

            holder.tv_room_key = (TextView) convertView.findViewById(R.id.tv_roomkey);
            holder.tv_entrust = (TextView) convertView.findViewById(R.id.tv_entrust);
            holder.tv_room_du = (TextView) convertView.findViewById(R.id.tv_du);
            holder.tv_room_wei = (TextView) convertView.findViewById(R.id.tv_wei);
            holder.tv_room_jie = (TextView) convertView.findViewById(R.id.tv_jie);
            holder.tv_room_kan = (TextView) convertView.findViewById(R.id.tv_kan);
            holder.tv_room_qian = (TextView) convertView.findViewById(R.id.tv_qian);


            convertView.setTag(holder);
            convertView.setOnClickListener(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Reset on every bind, so the click listener attached at inflation reports the item now
        // shown.
        holder.setPosition(position);
        PortRoomPagerResult.RoomItem bean = getItem(position);

        holder.gardenText.setText(bean.gradenName);
        holder.descText.setText(AgentUtil.formatPublishedListDesc(bean));

        // Starts as "", so displayImage is still called on every bind, with an empty path when
        // navigationPicture is null or empty.
        String imagePath = "";
        if(!TextUtils.isEmpty(bean.navigationPicture)){
            // For example, "p_{size}.jpg" becomes "p_180x135.jpg"; a path without the placeholder
            // is passed through unchanged.
            imagePath = bean.navigationPicture.replace("{size}", "180x135");
        }
        ImageLoader.getInstance().displayImage(imagePath, holder.houseImg, ImageOptionConstant.houseItemOption);

        // For non-BUILDING tabs each tag follows its RoomItem predicate. The entrust tag uses the
        // sale flag on the SALE tab and the rent flag on any other tab, which is the reverse of
        // the RENT test used in the ready list.
        if(tabItem.roomType != HousePurposeEnum.BUILDING) {
            //---------------------------- 是否有钥匙 ---------------------------------//
            holder.tv_room_key.setVisibility(bean.isKeyMan() ? View.VISIBLE : View.GONE);
            //---------------------------- 是否有委托 ---------------------------------//
            holder.tv_entrust.setVisibility((tabItem.bizType == HouseState.SALE ?  bean.isSaleEntrustPerson() : bean.isRentEntrustPerson()) ? View.VISIBLE : View.GONE);
            //---------------------------- 是否有独占 ---------------------------------//
            holder.tv_room_du.setVisibility(bean.isExcludePerson() ? View.VISIBLE : View.GONE);
            //---------------------------- 是否有维护 ---------------------------------//
            holder.tv_room_wei.setVisibility(bean.isMaintainPerson() ? View.VISIBLE : View.GONE);
            //---------------------------- 是否有接待 ---------------------------------//
            holder.tv_room_jie.setVisibility(bean.isReceivePerson() ? View.VISIBLE : View.GONE);
            //---------------------------- 是否有实勘 ---------------------------------//
            holder.tv_room_kan.setVisibility(bean.isSurveyPerson() ? View.VISIBLE : View.GONE);
            //---------------------------- 是否有签约 ---------------------------------//
            holder.tv_room_qian.setVisibility(bean.isSignPerson() ? View.VISIBLE : View.GONE);
        }else{
            // Every tag is set to GONE so a recycled view keeps no tags from an earlier row.
            holder.tv_room_key.setVisibility(View.GONE);
            holder.tv_entrust.setVisibility(View.GONE);
            holder.tv_room_du.setVisibility(View.GONE);
            holder.tv_room_wei.setVisibility(View.GONE);
            holder.tv_room_jie.setVisibility(View.GONE);
            holder.tv_room_kan.setVisibility(View.GONE);
            holder.tv_room_qian.setVisibility(View.GONE);
        }


        // Gold wins: an item where both isGold() and isTui() are true gets gold_pos, and an item
        // with neither hides the badge.
        if(bean.isGold() )
        {
            holder.goldImg.setVisibility(View.VISIBLE);
            holder.goldImg.setImageResource(R.drawable.gold_pos);
        }
        else if(bean.isTui()){
            holder.goldImg.setVisibility(View.VISIBLE);
            holder.goldImg.setImageResource(R.drawable.tui_pos) ;
        }
        else {
            holder.goldImg.setVisibility(View.GONE);
        }

        // roomPrice is concatenated without formatting. For example, 3500 on the RENT tab gives
        // "3500元/月", and on any other tab it gives "3500万元".
        if(tabItem.bizType == HouseState.RENT){
            holder.priceText.setText(bean.roomPrice + "元/月");
        }else{
            holder.priceText.setText(bean.roomPrice + "万元");
        }

        // The second line shows roomCreatTime as given.
        holder.secondText.setText(bean.roomCreatTime);

        return convertView;
    }

    class Holder implements View.OnClickListener{
        TextView gardenText ,descText ,priceText;
        TextView secondText;
        ImageView houseImg,goldImg;

        TextView tv_room_key = null;//是否有钥匙
        TextView tv_entrust = null;// 是否有委托
        TextView tv_room_du = null;//是否有独占
        TextView tv_room_wei = null;//是否有维护
        TextView tv_room_jie = null;//是否有接待
        TextView tv_room_kan = null;//是否有实勘
        TextView         tv_room_qian = null;//是否有签约

        /**
         * Holds -1 until the first setPosition; getView always sets it before returning the row.
         */
        int position = -1;
        Holder() {
        }
        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if(listClick != null){
                // The item is looked up from getmObjects() at click time rather than captured at
                // bind time.
                listClick.detailClick(getmObjects().get(position), tabItem.bizType, tabItem.roomType);
            }
        }
    }
}
