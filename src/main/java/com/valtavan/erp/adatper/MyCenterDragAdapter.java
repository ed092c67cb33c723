/*
 * Backs a draggable grid of personal photos. Each item is a map whose "item_image" entry holds a
 * PersonImageBean, and a trailing "+" tile is marked by the url MyCenterEdit.addPicId. Three
 * collections track the photos: the drawn map list, the listPic bean list that is swapped and
 * trimmed alongside it, and the pics url list that reflashPics rebuilds without the "+" tile. The
 * drag grid calls reorderItems, setHideItem and deleteItem. Deletions go through a confirmation
 * dialog and record ids in delList, and tapping a photo opens PersonalPictures at that index.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.louxun.brokerNew.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.valtavan.constant.Extras;
import com.valtavan.erp.activity.MyCenterEdit;
import com.valtavan.erp.activity.PersonalPictures;
import com.valtavan.erp.callback.DragGridBaseAdapter;
import com.valtavan.erp.model.PersonImageBean;
import com.valtavan.erp.widget.DragGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class MyCenterDragAdapter extends BaseAdapter implements DragGridBaseAdapter {
    private List<HashMap<String, Object>> list;
    private LayoutInflater mInflater;
    /**
     * Index drawn invisible as the empty slot while dragging; -1 hides no slot.
     */
    private int mHidePosition = -1;

    private DragGridView dragGridView;
    private RelativeLayout.LayoutParams lp;
    private int width;
    private int height;
    private DisplayImageOptions options;
    private AnimateFirstDisplayListener animateFirstListener = new AnimateFirstDisplayListener();

    private Context mContext;
    private ArrayList<String> pics = new ArrayList<String>();
    /**
     * Ids of photos the user confirmed for deletion; empty ids are not recorded.
     */
    public List<String> delList = new ArrayList<String>();

    public List<String> getDelList() {
        return delList;
    }

    /**
     * Kept parallel to list: each swap and removal in reorderItems and deleteItem is applied here
     * at the same index.
     */
    public List<PersonImageBean> listPic;

    public MyCenterDragAdapter(Context mContext, DragGridView dragGridView, ArrayList<HashMap<String, Object>> dragpics, DisplayImageOptions options, List<PersonImageBean> listPic) {
        this.mContext = mContext;
        this.dragGridView = dragGridView;
        this.list = dragpics;
        mInflater = LayoutInflater.from(mContext);
        this.options = options;
        this.listPic = listPic;
        int count = list.size();
        for (int i = 0; i < count; i++) {
            // Every map is assumed to hold a PersonImageBean under "item_image"; the "+" tile is
            // left out of pics.
            String picurl = ((PersonImageBean) list.get(i).get("item_image")).getUrl();
            if (!MyCenterEdit.addPicId.equals(picurl)) {
                pics.add(picurl);
            }
        }
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);

        width = dm.widthPixels;
        // Four square tiles fit across the screen after a 20 px margin: on a 1080 px wide screen
        // each side is (1080 - 20) / 4 = 265 px.
        height = (width - 20) / 4;

        lp = new RelativeLayout.LayoutParams(height, height);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated for every position and convertView is not reused, so each call
        // sets the layout, image and listener from scratch.
        convertView = mInflater.inflate(R.layout.list_pic_item, null);
        ImageView mImageView = (ImageView) convertView.findViewById(R.id.imgListitem);
        mImageView.setLayoutParams(lp);
        String imgUrl = ((PersonImageBean) list.get(position).get("item_image")).getUrl();

        if (position == (list.size() - 1))// 最后一个图片可能是加号图标，其url为资源id
        {
            try {
                // The last item's url may be a drawable resource id written in decimal. If it does
                // not parse as an int, the url is loaded as an ordinary image instead.
                int sourceId = Integer.parseInt(((PersonImageBean) list.get(position).get("item_image")).getUrl());
                mImageView.setImageResource(sourceId);
            } catch (Exception e) {
                ImageLoader.getInstance().displayImage(imgUrl, mImageView, options,
                        animateFirstListener);
            }
        } else {
            ImageLoader.getInstance().displayImage(imgUrl,
                    mImageView, options, animateFirstListener);
        }

        if (MyCenterEdit.addPicId.equals(imgUrl)) {
            mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        convertView.setTag(imgUrl);

        final int index = position;
        if (!MyCenterEdit.addPicId.equals(imgUrl)) {
            mImageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PersonalPictures.class);
                    // The viewer gets the urls from listPic without the "+" tile, plus the tapped
                    // index. The index lines up with that filtered list as long as the "+" tile,
                    // if present, is last.
                    intent.putExtra(Extras.LIST_KEY, getImageList(listPic));
                    intent.putExtra("IMAGE_POSITION", index);
                    mContext.startActivity(intent);
                }
            });
        }

        if (position == mHidePosition) {
            convertView.setVisibility(View.INVISIBLE);
        }


        ViewGroup.LayoutParams params = dragGridView.getLayoutParams();

        // The grid height follows the item count. More than four items gives two rows, 2 * 265 +
        // 25 = 555 px with 265 px tiles; otherwise one row of 265 + 10 = 275 px.
        if (getCount() > 4) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = height * 2 + 25;
            dragGridView.setLayoutParams(params);
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = height + 10;
            dragGridView.setLayoutParams(params);
        }

        return convertView;
    }

    private ArrayList<String> getImageList(List<PersonImageBean> listPic) {
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < listPic.size(); i++) {
            PersonImageBean user = listPic.get(i);
            if (!MyCenterEdit.addPicId.equals(user.getUrl())) {
                list.add(user.getUrl());
            }
        }
        return list;
    }

    @Override
    public void reorderItems(int oldPosition, int newPosition) {
        // Moves an item by bubbling it one slot at a time, so the items between shift by one.
        // Moving 0 to 2 turns [A, B, C] into [B, A, C], then [B, C, A]; listPic is moved the same
        // way.
        HashMap<String, Object> temp = list.get(oldPosition);

        String addpicId = ((PersonImageBean) list.get(oldPosition).get("item_image")).getUrl();


        String addpicId2 = ((PersonImageBean) list.get(newPosition).get("item_image")).getUrl();
        // No move happens when either the source or the target is the "+" tile, which keeps that
        // tile in place; pics is still rebuilt afterwards.
        if (MyCenterEdit.addPicId.equals(addpicId2)) {
            //排序失败  。new position 落在了  “+”的icon
        } else {
            if (MyCenterEdit.addPicId.equals(addpicId)) {
                //未做任何处理。oldposition 本身在 “+”的icon
            } else {
                if (oldPosition < newPosition) {
                    for (int i = oldPosition; i < newPosition; i++) {
                        Collections.swap(list, i, i + 1);
                        Collections.swap(listPic, i, i + 1);
                    }
                } else if (oldPosition > newPosition) {
                    for (int i = oldPosition; i > newPosition; i--) {
                        Collections.swap(list, i, i - 1);
                        Collections.swap(listPic, i, i - 1);
                    }
                }
                list.set(newPosition, temp);
            }
        }
        reflashPics();
    }

    @Override
    public void setHideItem(int hidePosition) {
        // Redraws the grid so that getView hides the item at the new position.
        this.mHidePosition = hidePosition;
        notifyDataSetChanged();
    }

    @Override
    public void deleteItem(final int position) {

        String imgUrl = ((PersonImageBean) list.get(position).get("item_image")).getUrl();

        // The "+" tile cannot be deleted. A photo is removed only after the user confirms, and the
        // dialog cannot be dismissed with back or by tapping outside it.
        if (!MyCenterEdit.addPicId.equals(imgUrl)) {

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("提示");
            builder.setMessage("确定删除吗？");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    //记录被删除图片的id
                    String id = ((PersonImageBean) list.get(position).get("item_image")).getId();
                    if (!TextUtils.isEmpty(id)) {
                        delList.add(id);
                    }

                    // The same index is removed from pics, list and listPic; reflashPics then
                    // rebuilds pics from list anyway.
                    pics.remove(position);

                    list.remove(position);
                    listPic.remove(position);

                    int picCount = list.size();
                    // If fewer than eight items remain and the last one is not the "+" tile, a new
                    // "+" tile is appended to both lists. Deleting one of eight photos with no
                    // tile leaves seven photos plus the tile; an empty list gets no tile.
                    if (picCount < 8) {
//                                            如果小于8张图片 最后一个“+”图标 不显示的话 就添加
                        if (picCount > 0) {
                            if (!((PersonImageBean) list.get(picCount - 1).get("item_image")).getUrl().equals(MyCenterEdit.addPicId)) {
                                HashMap<String, Object> map = new HashMap<String, Object>();
                                PersonImageBean addBean = new PersonImageBean(MyCenterEdit.addPicId);
                                map.put("item_image", addBean);
                                list.add(map);
                                listPic.add(addBean);
                            }
                        }
                    }
//                        刷新界面
                    reflashPics();

                    notifyDataSetChanged();
                }

            }).setNegativeButton("取消", null);
            builder.setCancelable(false);
            builder.create().show();
        }
    }


    /**
     * Builds a one-second movement of up to 10 px along both axes, which the CycleInterpolator
     * swings back and forth CycleTimes times.
     */
    private Animation shakeAnimation(int CycleTimes) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 10);
        translateAnimation.setInterpolator(new CycleInterpolator(CycleTimes));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    private class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * URIs already faded in by this listener; the synchronized list allows access from
         * whichever thread delivers the callback.
         */
        final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // Only the first successful load of each URI fades in over 500 ms; later loads,
                // such as after a redraw, appear at once.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    /**
     * Rebuilds pics from list in its current order, skipping the "+" tile, and joins the same urls
     * with "#" into a local string, such as "a#b#c".
     */
    public void reflashPics() {
        int count = list.size();
        pics.clear();
        StringBuffer picStr = new StringBuffer("");
        for (int i = 0; i < count; i++) {
            String picurl = ((PersonImageBean) list.get(i).get("item_image")).getUrl();
            if (!MyCenterEdit.addPicId.equals(picurl)) {
                pics.add(picurl);

                if (i == 0) {
                    picStr.append(picurl);
                } else {
                    picStr.append("#");
                    picStr.append(picurl);
                }

            }
        }
    }
}
