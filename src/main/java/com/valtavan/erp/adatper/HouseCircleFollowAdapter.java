/*
 * Binds one row per followed house in a list that groups houses by the user's relation to them.
 * getView reuses each row's Holder, fills in the house image, title, summary and a relation label,
 * and shows up to three recent follow-up entries through the inner adapter. The Holder is the
 * click listener for the house area and the follow-up button, and it opens a screen for the house
 * in the row's bound position. That position is rewritten on every bind, so a recycled row always
 * acts on the house it currently shows.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valtavan.common.adapter.CustomerListAdapter;
import com.valtavan.common.util.Utils;
import com.valtavan.common.widget.LinearLayoutAdapter;
import com.valtavan.common.widget.LinearLayoutListView;
import com.valtavan.common.widget.TagCloudView;
import com.valtavan.constant.Extras;
import com.valtavan.constant.ImageOptionConstant;
import com.valtavan.erp.activity.FollowHouseActivity;
import com.valtavan.erp.activity.HouseDetailV421;
import com.valtavan.erp.qenum.SaleManRoleEnum;
import com.valtavan.erp.util.AgentUtil;
import com.valtavan.port.model.ModelWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 以角色视角来看房源二级页面adapter
 */
public class HouseCircleFollowAdapter extends CustomerListAdapter<ModelWrapper.HouseCircleFollowBean> {
    public HouseCircleFollowAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row inflates a fixed item layout and wires its two click targets once; a recycled
        // row takes its existing Holder back from the view tag.
        Holder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_house_circle_follow_all, null);
            holder = new Holder();
            holder.houseView = convertView.findViewById(R.id.rl_house);
            holder.houseImg = (ImageView) convertView.findViewById(R.id.im_house);
            holder.houseTitle = (TextView) convertView.findViewById(R.id.tv_house_title);
            holder.houseDesc = (TextView) convertView.findViewById(R.id.tv_house_desc);
            holder.houseRoles = (TextView) convertView.findViewById(R.id.tv_house_roles);
            holder.tagCloudView = (TagCloudView) convertView.findViewById(R.id.tagCloudView);
            holder.followParent = convertView.findViewById(R.id.ll_follow_parent);
            holder.llListView = (LinearLayoutListView) convertView.findViewById(R.id.llListView);
            holder.goFollowView = convertView.findViewById(R.id.rl_go_follow);
            holder.houseView.setOnClickListener(holder);
            holder.goFollowView.setOnClickListener(holder);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // This must run on every bind, because the listeners were attached only when the row was
        // created and they read this position when clicked.
        holder.setPosition(position);
        final ModelWrapper.HouseCircleFollowBean bean = getItem(position);
        ImageLoader.getInstance().displayImage(bean.house.path, holder.houseImg, ImageOptionConstant.houseItemOption);
        holder.houseTitle.setText(AgentUtil.formatHouseTitle(bean.house));
        holder.houseDesc.setText(AgentUtil.formatHouseDetail(bean.house));
        // The row's tag cloud is hidden on every bind, and the text label below is shown instead.
        holder.tagCloudView.setVisibility(View.GONE);
        holder.houseRoles.setVisibility(View.VISIBLE);
        // A non-empty roles list gives the role-listing label, and a null or empty list gives the
        // followed-listing label. For example, roles = null shows "关注盘".
        holder.houseRoles.setText(bean.roles != null && bean.roles.size() > 0 ? "角色盘" : "关注盘");
        if (bean.follows != null && bean.follows.size() > 0) {
            holder.followParent.setVisibility(View.VISIBLE);
            // At most the first three follow-ups are shown. With five entries, subList(0, 3) takes
            // indices 0 to 2, and a list of three or fewer is used as it is.
            final List<ModelWrapper.HouseFollowBase> follows = bean.follows.size() > 3 ? bean.follows.subList(0, 3) : bean.follows;
            // Each bind builds a new child adapter, so the nested list always shows this row's
            // follow-ups.
            HouseFollowSpecAdapter madpter = new HouseFollowSpecAdapter(context, R.layout.item_house_circle_follow, follows);
            holder.llListView.setmAdapter(madpter);
        } else {
            holder.followParent.setVisibility(View.GONE);
        }
        return convertView;
    }

    // 跟进记录
    class HouseFollowSpecAdapter extends LinearLayoutAdapter<ModelWrapper.HouseFollowBase> {

        public HouseFollowSpecAdapter(Context context, int itemLayoutId, List<ModelWrapper.HouseFollowBase> mObjects) {
            super(context, itemLayoutId, mObjects);
        }

        @Override
        protected void render(ModelWrapper.HouseFollowBase bean, int position, View itemView) {
            TextView tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvName.setText(bean.personName);
            TextView tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            tvDate.setText(Utils.formatDateStr(bean.followDate));
            TextView tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_content.setText(bean.content);
            List<SaleManRoleEnum> roles = AgentUtil.formatRoles(bean.roles);
            TagCloudView tagCloudView = (TagCloudView) itemView.findViewById(R.id.tc_roles);
            tagCloudView.setVisibility(roles.size() == 0 ? View.GONE : View.VISIBLE);

            // The visibility set just above decides whether tags are built, so an empty role list
            // skips the loop.
            if (tagCloudView.getVisibility() == View.VISIBLE) {
                List<String> tags = new ArrayList<>();
                // Aliases are deduplicated and keep the order in which they first appear. Roles
                // with aliases A, B and A give the tags [A, B].
                for (SaleManRoleEnum role : roles) {
                    if (!tags.contains(role.getAlias())) {
                        tags.add(role.getAlias());
                    }
                }
                tagCloudView.setTags(tags);
            }

            // Every follow-up row hides its dotted separator.
            itemView.findViewById(R.id.dotLine).setVisibility(View.GONE);
        }
    }

    class Holder implements View.OnClickListener {
        View houseView;
        ImageView houseImg;
        TextView houseTitle;
        TextView houseDesc;
        TextView houseRoles;
        TagCloudView tagCloudView;
        View followParent;
        LinearLayoutListView llListView;

        View goFollowView;

        /**
         * The value is -1 until the first bind calls setPosition.
         */
        int position = -1;

        Holder() {
        }

        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * The item is looked up by the position stored at the last bind.
         */
        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                case R.id.rl_house:
                    intent = new Intent(context, HouseDetailV421.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the adapter's context
                    // is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(Extras.STRING_KEY, getmObjects().get(position).house.houseId);
                    context.startActivity(intent);
                    break;
                case R.id.rl_go_follow:
                    Intent intentFollow = new Intent(context, FollowHouseActivity.class);
                    intentFollow.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The follow-up screen receives both the house id and its state. The detail
                    // screen gets only the id.
                    intentFollow.putExtra(Extras.STRING_KEY, getmObjects().get(position).house.houseId);
                    intentFollow.putExtra(Extras.ENUM_KEY, getmObjects().get(position).house.houseState);
                    context.startActivity(intentFollow);
                    break;
                default:
                    break;
            }
        }
    }
}
