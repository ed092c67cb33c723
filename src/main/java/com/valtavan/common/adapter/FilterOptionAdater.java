/*
 * Backs a single-choice filter list that shows each IDisplay item as a text row and highlights the
 * row at selectIndex, which comes from the constructor or setSelectIndex. It extends BaseAdapter
 * directly and holds a wildcard list of IDisplay items, which can only be replaced as a whole.
 * Areas with a positive listing count get the count appended in grey. Subclasses can change the
 * layout via getLayoutId and the highlight via onSelection, which receives the whole holder.
 */
package com.valtavan.common.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.callback.IDisplay;
import com.valtavan.xinpantong.pojo.AreaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 *  筛选适配器
 * */
public class FilterOptionAdater extends BaseAdapter {

    /**
     * The wildcard type blocks adding elements, so contents change only by swapping the whole
     * list.
     */
    protected List<? extends IDisplay> mObjects;

    public List<? extends IDisplay> getmObjects() {
        return mObjects;
    }

    public void setmObjects(List<? extends IDisplay> mObjects) {
        this.mObjects = mObjects;
        this.notifyDataSetChanged();
    }

    protected LayoutInflater mInflater;
    protected int selectIndex=-1;
    protected Context context;


    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * Does not call notifyDataSetChanged, so the highlight moves only when the list next redraws.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public FilterOptionAdater(Context context, int filterIndex){
        // Starts with an empty list; filterIndex becomes the initially highlighted position.
        this(context,new ArrayList<IDisplay>(),filterIndex );
    }

    public FilterOptionAdater(Context context, List<? extends IDisplay> mObjects,int filterIndex) {
        this.mObjects = mObjects;
        // Inflates with the application context, so rows get the application's theme rather than
        // that of the context passed in.
        mInflater = LayoutInflater.from(context.getApplicationContext());
        this.context=context;
        this.selectIndex=filterIndex;
    }

    /**
     * 重载，得到列表大小
     * */
    @Override
    public int getCount() {
        return mObjects != null && mObjects.size() > 0 ? mObjects.size() : 0;
    }

    @Override
    public Object getItem(int position) {

        // A null list yields null, but an out-of-range position throws, unlike
        // CustomerListAdapter.getItem, which returns null.
        return mObjects==null?null:mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 当选择不同项的时候，设置选择与不选中的背景图片
     * */
    protected void onSelection(int position,PropHoder holder){
        // Restyles every bind because recycled rows keep their old background; a selectIndex of -1
        // highlights nothing.
        if (selectIndex == position) {
            holder.title.setBackgroundColor(context.getResources().getColor(R.color.color_EB));
        }else{
            holder.title.setBackgroundResource(R.drawable.item_popup_bg_selector);
        }
    }

    protected int getLayoutId(){
        return R.layout.item_popup;
    }

    @Override
    public View getView(int i, View v, ViewGroup parent) {
        PropHoder mPropHoder=null;
        if (v == null) {
            v = mInflater.inflate(getLayoutId(), parent, false);;
            mPropHoder=new PropHoder(v);
            v.setTag(mPropHoder);
        }else{
            mPropHoder=(PropHoder) v.getTag();
        }
        IDisplay disply = (IDisplay) this.getmObjects().get(i);
        mPropHoder.title.setText(disply.getDisplayName());
        if(disply instanceof AreaInfo){
            AreaInfo info = (AreaInfo) disply;
            // For example, a count of 3 shows the name followed by "(3套)" in #999999; zero or less
            // leaves the plain name.
            if(info.getStatCount()>0){
                String spany = "<font color='#999999'>("+info.getStatCount()+"套)</font>";
                Spanned displayname = Html.fromHtml(disply.getDisplayName()+spany);
                mPropHoder.title.setText(displayname);
            }
        }

        onSelection(i, mPropHoder);
        return v;
    }

    /**
     * Stored on each inflated row via setTag, so the two findViewById lookups happen once per row
     * view.
     */
    public class PropHoder{
        public TextView title;
        public ImageView checkedImg;
        public PropHoder(View view) {
            title = (TextView) view.findViewById(R.id.tv_name);
            checkedImg = (ImageView) view.findViewById(R.id.im_checked);
        }

    }
}
