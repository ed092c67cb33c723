/*
 * Shows a house's photos as swipeable pages, with a save button that downloads the page on screen
 * and, where complaints are switched on, a complain link on each page. newInstance packs the house
 * id, an Images2 bundle, the photo type and the starting page into arguments, and every helper
 * reads them back from there. For ROOM the photo list is the one AgentUtil builds from
 * checkImageList and otherImageList; for any other type it is layoutImages. A page index is shared
 * across the adapter, getImgUrl, the view tag and doComplianImg, so all must index the same list.
 * A complain tap loads the house detail first and only then opens AddComplainActivity.
 */
package com.valtavan.erp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.valtavan.app.base.AnalyticsFragment;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.common.util.BitmapHelper2;
import com.valtavan.common.util.FileUtil;
import com.valtavan.common.util.ToastHelper;
import com.valtavan.constant.ImageOptionConstant;
import com.valtavan.erp.activity.AddComplainActivity;
import com.valtavan.erp.model.ComplainedBean;
import com.valtavan.erp.model.HouseBean;
import com.valtavan.erp.model.Images2;
import com.valtavan.erp.model.RoomImage;
import com.valtavan.erp.model.SubmitHouseBean;
import com.valtavan.erp.qenum.ComplaintCommData;
import com.valtavan.erp.qenum.PhotoTypeEnum;
import com.valtavan.erp.util.AgentUtil;
import com.valtavan.erp.util.LoadHouseDetailHelper;
import com.valtavan.port.util.PortImageLoader;
import com.valtavan.qservice.BaseServiceUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HousePhotoFragment extends AnalyticsFragment {
    /**
     * Set in onAttach, so it is available before onCreateView and the click and load callbacks use
     * it.
     */
    private BaseActivity mActivity;
    private ViewPager viewPager;
    /**
     * A single listener serves every page; it tells pages apart by the position stored in the
     * clicked view's tag.
     */
    private ComplainClick complainClick = new ComplainClick();

    /**
     * The argument keys written here must match the ones read by getTotalSize, getImgUrl,
     * doComplianImg, the adapter and ComplainClick. currentIndex is only the page shown first.
     */
    public static Fragment newInstance(String houseId, Images2 images, PhotoTypeEnum photoType, int currentIndex) {
        Fragment fmt = new HousePhotoFragment();
        Bundle args = new Bundle();
        args.putSerializable("houseId", houseId);
        args.putSerializable("images2", images);
        args.putSerializable("photoType", photoType);
        args.putInt("currentIndex", currentIndex);
        fmt.setArguments(args);
        return fmt;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a BaseActivity; any other activity makes this cast throw
        // ClassCastException.
        mActivity = (BaseActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_house_photo, null);
        contentView.findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        ((TextView) contentView.findViewById(R.id.tvTopTitle)).setText("房源相册");

        Button btn_right = (Button) contentView.findViewById(R.id.btnSubmit);
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setText("保存");
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the image of whichever page the pager shows at the moment of the tap.
                String url = getImgUrl(viewPager.getCurrentItem());

                saveToSD(url);
            }
        });

        viewPager = (ViewPager) contentView.findViewById(R.id.vp);
        viewPager.setAdapter(new MyPagerAdapter());

        // Runs after the adapter is set so the pager can move to this page. An index past the end
        // is left to ViewPager to handle.
        int currentIndex = getArguments().getInt("currentIndex");
        viewPager.setCurrentItem(currentIndex);
        return contentView;
    }

    /**
     * Page count for both the adapter and the "n/total" label. For example, 5 layout images with a
     * non-ROOM type give 5 pages, numbered 0 to 4.
     */
    private int getTotalSize() {
        PhotoTypeEnum photoType = (PhotoTypeEnum) getArguments().get("photoType");
        Images2 images2 = (Images2) getArguments().getSerializable("images2");
        return photoType == PhotoTypeEnum.ROOM ? AgentUtil.getAllRoomImageList(images2.checkImageList, images2.otherImageList).size() : images2.layoutImages.size();
    }

    /**
     * Uses the same list choice as getTotalSize, so any position below that count has a URL here.
     */
    private String getImgUrl(int position) {
        PhotoTypeEnum photoType = (PhotoTypeEnum) getArguments().get("photoType");
        Images2 images2 = (Images2) getArguments().getSerializable("images2");
        return photoType == PhotoTypeEnum.ROOM ? AgentUtil.getAllRoomImageList(images2.checkImageList, images2.otherImageList).get(position).url : images2.layoutImages.get(position).url;
    }

    /**
     * Loads the full image in the background. Once loaded, it writes the image to a "housePic" folder under
     * the app root path, named from the current millis with a .jpg suffix.
     */
    private void saveToSD(String url) {
        // The loading is asynchronous. The file is written inside the completion callback, not
        // when this method returns.
        ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                // A completed load without a bitmap is treated like a failed one, so the user sees
                // the same failure toast.
                if (bitmap == null) {
                    onLoadingFailed(imageUri, view, null);
                    return;
                }
                File appDir = new File(FileUtil.getAppRootPath(mActivity.getApplicationContext()), "housePic");
                // A millisecond timestamp plus ".jpg" gives each save its own file name, unless
                // two saves happen in the same millisecond.
                String fileName = System.currentTimeMillis() + ".jpg";
                BitmapHelper2.saveImageToGallery(mActivity.getApplicationContext(), bitmap, appDir, fileName, "jpeg");
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                ToastHelper.ToastSht("保存失败", mActivity.getApplicationContext());
            }
        });
    }

    /**
     * position is the boxed page index taken from the complain view's tag. Only a successful
     * detail load leads on to doComplianImg.
     */
    private void loadHouse(String houseId, final Integer position) {
        new LoadHouseDetailHelper(mActivity, houseId, true, new LoadHouseDetailHelper.LoadHousedetailListener() {
            @Override
            public void onSuccess(HouseBean houseBean) {
                doComplianImg(houseBean, position);
            }

            @Override
            public void onEror(Exception ex) {
            }
        }).loadData();
    }

    /**
     * Picks the complained image from the same list the pager shows. It copies only the id, state,
     * garden, room number and building name of the loaded house into a SubmitHouseBean for the
     * complaint screen.
     */
    private void doComplianImg(HouseBean houseBean, Integer position) {
        PhotoTypeEnum photoType = (PhotoTypeEnum) getArguments().get("photoType");
        Images2 images2 = (Images2) getArguments().getSerializable("images2");
        RoomImage image = photoType == PhotoTypeEnum.ROOM ? AgentUtil.getAllRoomImageList(images2.checkImageList, images2.otherImageList).get(position) : images2.layoutImages.get(position);
        Intent intent = new Intent(mActivity, AddComplainActivity.class);
        intent.putExtra("COMPLAIN_TYPE", ComplaintCommData.ComplaintTypeEnum.PHONY_IMAGE);
        SubmitHouseBean bean = new SubmitHouseBean();
        bean.setId(houseBean.getId());
        bean.houseState = houseBean.houseState;
        bean.setGardenName(houseBean.getGardenName());
        bean.setRoomNumber(houseBean.getRoomNumber());
        bean.setBuildingName(houseBean.getBuildingName());
        intent.putExtra("COMPLAIN_HOUSE", bean);
        // The image goes under the indoor key for ROOM and under the layout key for LAYOUT. Any
        // other photo type sends neither list.
        if (photoType == PhotoTypeEnum.ROOM) {
            // Arrays.asList wraps the one image in a serializable fixed-size list, which is what
            // the Intent extra needs.
            intent.putExtra("COMPLAIN_INDOOR_PIC_LIST", (Serializable) Arrays.asList(image));
        } else if (photoType == PhotoTypeEnum.LAYOUT) {
            intent.putExtra("COMPLAIN_LAYOUT_PIC_LIST", (Serializable) Arrays.asList(image));
        }
        List<ComplainedBean> beanList = new ArrayList<ComplainedBean>();
        ComplainedBean complainBean = new ComplainedBean();
        // The image's uploader becomes the single person complained about.
        complainBean.setId(image.personId);
        complainBean.setName(image.personName);
        beanList.add(complainBean);
        intent.putExtra("COMPLAIN_MAN_LIST", (Serializable) beanList);
        mActivity.startActivity(intent);
    }

    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return getTotalSize();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View content = LayoutInflater.from(mActivity).inflate(R.layout.view_house_image, container, false);
            ImageView iv_house_image = (ImageView) content.findViewById(R.id.iv_house_image);
            ImageView iv_shikan = (ImageView) content.findViewById(R.id.iv_shikan);
            ProgressBar progressBar = (ProgressBar) content.findViewById(R.id.pb_house_detail_pb);
            TextView totalDescText = (TextView) content.findViewById(R.id.tvTotalDesc);
            TextView pictureTypeText = (TextView) content.findViewById(R.id.tvPictureType);
            TextView uploadTimeText = (TextView) content.findViewById(R.id.tvUploadTime);
            TextView uploadPersonText = (TextView) content.findViewById(R.id.tvUploadPerson);
            TextView complainText = (TextView) content.findViewById(R.id.tvComplain);
            PhotoTypeEnum photoType = (PhotoTypeEnum) getArguments().get("photoType");
            Images2 images2 = (Images2) getArguments().getSerializable("images2");
            List<RoomImage> roomImageList = AgentUtil.getAllRoomImageList(images2.checkImageList, images2.otherImageList);
            boolean isShikan;
            if (photoType == PhotoTypeEnum.ROOM) {
                isShikan = roomImageList.get(position).isSurvey;
            } else {
                isShikan = images2.layoutImages.get(position).isSurvey;
            }
            // The iv_shikan badge is shown only when the image's isSurvey flag is set.
            iv_shikan.setVisibility(isShikan ? View.VISIBLE : View.GONE);
            // The URL goes through BitmapHelper2.getAutoSize with "800x600" before loading, and
            // the progress bar follows the download.
            PortImageLoader.loadImageWithProgress(BitmapHelper2.getAutoSize(getImgUrl(position), "800x600"), iv_house_image,
                    ImageOptionConstant.houseDetailOption, progressBar);
            // A 1-based counter: position 0 of 5 pages shows "1/5".
            totalDescText.setText((position + 1) + "/" + getTotalSize());
            String picType;
            if (photoType == PhotoTypeEnum.ROOM) {
                picType = roomImageList.get(position).pictureTypeName;
            } else {
                picType = images2.layoutImages.get(position).pictureTypeName;
            }
            pictureTypeText.setText(picType);
            String uploadTime;
            if (photoType == PhotoTypeEnum.ROOM) {
                uploadTime = roomImageList.get(position).uploadTime;
            } else {
                uploadTime = images2.layoutImages.get(position).uploadTime;
            }
            // An empty or null upload time shows the fallback text in place of a blank.
            uploadTimeText.setText(getString(R.string.photo_upload_time, TextUtils.isEmpty(uploadTime) ? "未知" : uploadTime));
            String personName;
            if (photoType == PhotoTypeEnum.ROOM) {
                personName = roomImageList.get(position).personName;
            } else {
                personName = images2.layoutImages.get(position).personName;
            }
            uploadPersonText.setText(getString(R.string.photo_upload_person, TextUtils.isEmpty(personName) ? "未知" : personName));

            // The tag carries the page position to ComplainClick. While the switch is off, the
            // link is hidden and has no listener.
            if (BaseServiceUtil.isComplaintSwitch()) {// 是否开启投诉功能
                complainText.setTag(position);
                complainText.setVisibility(View.VISIBLE);
                complainText.setOnClickListener(complainClick);
            } else {
                complainText.setVisibility(View.GONE);
            }
            ((ViewPager) container).addView(content);
            return content;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Compares by reference because instantiateItem uses the page view itself as the key.
            return view == object;
        }

    }

    private class ComplainClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The house id comes from the fragment arguments, and the page index from the tag set
            // in instantiateItem.
            String houseId = (String) getArguments().getSerializable("houseId");
            loadHouse(houseId, (Integer) v.getTag());
        }
    }
}
