/*
 * Shows three fixed picture groups in an ExpandableListView, each with exactly one child row that
 * holds a four-column GridView of that group's PictureBean items. childList runs parallel to
 * groupList by index: addList appends whole group lists, and notifyChild and removeChild add or
 * remove one picture in a group, each followed by a refresh. Every child row builds a new
 * SolePicturesAdapter over its group's list, and a tap on a grid item is passed to the
 * onExpandChildListener with the group and child positions. Group headers show a picture count
 * when the group has pictures, and only the third group shows a checkbox.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valtavan.erp.callback.onExpandChildListener;
import com.valtavan.erp.model.PictureBean;

import java.util.ArrayList;
import java.util.List;

public class ExpandOperateAdapter extends  BaseExpandableListAdapter{
    private static final String tag = ExpandOperateAdapter.class.getSimpleName();
    private Context mContext = null;
    private LayoutInflater mInflater = null;
    /**
     * Group titles; their index is the group position used by childList and getGroupView.
     */
    private List<String> groupList = new ArrayList<String>();
    /**
     * One picture list per group, matched to groupList by index; it stays empty until addList is
     * called, and getChildView expects an entry for the group it draws.
     */
    private List<List<PictureBean>> childList = new ArrayList<List<PictureBean>>();
    ImageLoader imageLoader;
    DisplayImageOptions options;
    onExpandChildListener  listener;
    public ExpandOperateAdapter(Context context, onExpandChildListener listener, ImageLoader imageLoader, DisplayImageOptions options) {
        this.mContext = context;
        this.imageLoader = imageLoader;
        this.options = options;
        this.mInflater = LayoutInflater.from(this.mContext);
        this.listener = listener;
        // Three titles in a fixed order, so group positions are always 0, 1 and 2.
        groupList.add("产权证");
        groupList.add("产权证身份证");
        groupList.add("独家协议");
    }
    /**
     * Appends rather than replaces: calling it twice with three lists gives six entries, and only
     * the first three are ever shown because the group count comes from groupList. Null or empty
     * input is ignored without a refresh.
     */
    public void addList(List<List<PictureBean>> child){
        if (child!=null && child.size()>0){
            childList.addAll(child);
            this.notifyDataSetChanged();
        }
    }
    public String getGroupTitleByPosition(int groupPosition){
    	return groupList.get(groupPosition);
    }
    /**
     * Returns the group's whole picture list, since each group has a single child row holding the
     * entire grid.
     */
    public Object getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }
    /**
     * Adds one picture to the group's list; position must be below childList.size(), and the null
     * check only covers a null entry.
     */
    public void notifyChild(int position,PictureBean bean){
    	if (childList.get(position)!=null){
    		childList.get(position).add(bean);
    		this.notifyDataSetChanged();
		}
    }
    public void removeChild(int position,int childPosition){
    	if (childList.get(position)!=null){
    		// remove(int) removes by index, so childPosition is a picture's index within the
    		// group's list.
    		childList.get(position).remove(childPosition);
    		this.notifyDataSetChanged();
		}
    }
    class Holder{
        GridView gv;
    }
    /**
     * Inflates a fresh view and a fresh grid adapter on every call; convertView is not reused and
     * the holder is not stored as a tag.
     */
    public View getChildView(final int groupPosition, final int childPosition,boolean isLastChild, View convertView, ViewGroup parent) {
        Holder holder = new Holder();

        View v = mInflater.inflate(R.layout.item_child_, null);
        holder.gv = (GridView) v.findViewById(R.id.gv);
        holder.gv.setNumColumns(4);
        holder.gv.setGravity(Gravity.CENTER);
        holder.gv.setHorizontalSpacing(10);
        List<PictureBean> list = childList.get(groupPosition);

        // The grid adapter is given this adapter and the group position along with the image
        // loader and display options.
        SolePicturesAdapter adapter = new SolePicturesAdapter(groupPosition,this,mContext,imageLoader,options);
        adapter.addList(list);
        holder.gv.setAdapter(adapter);
        holder.gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                PictureBean bean = (PictureBean) adapterView.getItemAtPosition(position);
                // childPosition is always 0 here because getChildrenCount returns 1, and the
                // listener is called without a null check, so it must be supplied to the
                // constructor.
                listener.onItemClick(groupPosition,childPosition,bean);
            }
        });
        return v;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One child per group: the row is a grid that holds all of the group's pictures.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.size()>0?groupList.get(groupPosition):null;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    class GroupHolder{
        TextView tvTitle = null;
        CheckBox cbCompensation = null;
    }
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        if(null == convertView){
            holder = new GroupHolder();
            convertView = mInflater.inflate(R.layout.item_group, null);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.cbCompensation = (CheckBox) convertView.findViewById(R.id.cbCompensation);
            convertView.setTag(holder);
        }else{
            holder = (GroupHolder) convertView.getTag();
        }
        // Groups 0 and 1 hide the checkbox and only group 2 shows it; the branch runs on every
        // bind so recycled views are corrected.
        if (groupPosition<=1){
            holder.cbCompensation.setVisibility(View.GONE);
        }else{
            holder.cbCompensation.setVisibility(View.VISIBLE);
        }
        // Adds a count when the group has pictures; for example, three pictures in group 0 give
        // the first title followed by "(3)". The size check covers childList being shorter than
        // groupList.
        if (groupPosition<childList.size() && childList.get(groupPosition)!=null && childList.get(groupPosition).size()>0)
            holder.tvTitle.setText(groupList.get(groupPosition)+"("+childList.get(groupPosition).size()+")");
        else
            holder.tvTitle.setText(groupList.get(groupPosition));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
