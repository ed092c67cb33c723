/*
 * Builds a house sharing poster off-screen and sends it to a share channel. The constructor
 * inflates the poster layout once. alreadyToGenerateAndShare then binds its views and sorts room
 * pictures into per-room lists, and setData fills in the text and agent header before setImages
 * picks up to three picture URLs. saveImag loads those URLs into the poster image views one at a
 * time through image loader callbacks, and only when its list empties does generateBitmap draw the
 * view, save it to picPath and share the file by type.
 */
package com.valtavan.erp.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.common.util.BitmapHelper2;
import com.valtavan.common.util.SystemUtil;
import com.valtavan.common.util.UMShareHelper;
import com.valtavan.erp.model.HouseBean;
import com.valtavan.erp.model.Images2;
import com.valtavan.erp.model.PersonImageBean;
import com.valtavan.erp.model.RoomImage;
import com.valtavan.erp.model.SharePosterPic;
import com.valtavan.erp.model.WorkmateBean;
import com.valtavan.erp.qenum.DecorationEnum;
import com.valtavan.erp.qenum.HouseState;
import com.valtavan.erp.qenum.RealSurveyEnum;
import com.valtavan.erp.util.AgentUtil;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.xinpantong.constant.ImageLoaderConstant;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareView {
    private View mView;
    private BaseActivity mActivity;
    private String houseState;
    private HouseBean houseBean;
    Images2 images2;
    WorkmateBean mPersonalBean;
    /**
     * Target file for the rendered poster; generateBitmap overwrites it and reads it back before
     * sharing.
     */
    private final String picPath;

    ImageView ivPoster01;//房间图1
    ImageView ivPoster02;//房间图2
    ImageView ivPoster03;//房间图3
    ImageView ivRent;    //出租或出售
    ImageView ivHead;    //界面头像
    TextView tvHouseName;
    LinearLayout llSale;
    LinearLayout llRent;
    TextView tvHousePrice;
    TextView tvHouseRent;
    TextView tvHouseFormat;
    TextView tvHouseArea;
    TextView mTvAgentName;
    TextView mTvAgentPhone;
    TextView tvBranch;

    /**
     * Room picture buckets filled by alreadyToGenerateAndShare; nothing here clears them, so a
     * second call appends to what the first one left.
     */
    ArrayList<SharePosterPic> livingRoomList = new ArrayList<>();
    ArrayList<SharePosterPic> bedRoomList = new ArrayList<>();
    ArrayList<SharePosterPic> bathRoomList = new ArrayList<>();
    ArrayList<SharePosterPic> kitchenRoomList = new ArrayList<>();
    ArrayList<SharePosterPic> layoutRoomList = new ArrayList<>();
    ArrayList<SharePosterPic> otherRoomList = new ArrayList<>();
    /**
     * Replaced by the constructor argument, and read by setImages only when the house survey is
     * not COMPLETED.
     */
    ArrayList<SharePosterPic> gardenImageList = new ArrayList<>();

    UMShareHelper umShareHelper;

    public ShareView(BaseActivity activity, String houseState, HouseBean houseBean, Images2 images2,
                     WorkmateBean workmateBean, ArrayList<SharePosterPic> gardenImageList, String picPath) {
        this.mActivity = activity;
        this.houseState = houseState;
        this.houseBean = houseBean;
        this.images2 = images2;
        this.mPersonalBean = workmateBean;
        this.gardenImageList = gardenImageList;
        this.picPath = picPath;
        // Inflated without a parent, so it is never attached to a window, and generateBitmap has
        // to measure and lay it out itself before drawing.
        this.mView = LayoutInflater.from(activity).inflate(R.layout
                .activity_share_poster_fixed, null);

        umShareHelper = new UMShareHelper(mActivity);
    }


    /**
     * 已经开始生成分享并分享了
     */
    public void alreadyToGenerateAndShare(String type, String shareTitle, ModelWrapper
            .LoginAllData loginData) {
        // Views are bound here rather than in the constructor, so every method below assumes this
        // call has already run.
        ivPoster01 = (ImageView) mView.findViewById(R.id.iv_poster01);
        ivPoster02 = (ImageView) mView.findViewById(R.id.iv_poster02);
        ivPoster03 = (ImageView) mView.findViewById(R.id.iv_poster03);
        ivRent = (ImageView) mView.findViewById(R.id.iv_rent);
        ivHead = (ImageView) mView.findViewById(R.id.iv_head);
        tvHouseName = (TextView) mView.findViewById(R.id.tv_house_name);
        llSale = (LinearLayout) mView.findViewById(R.id.ll_sale);
        llRent = (LinearLayout) mView.findViewById(R.id.ll_rent);
        tvHousePrice = (TextView) mView.findViewById(R.id.tv_price);
        tvHouseRent = (TextView) mView.findViewById(R.id.tv_rent);
        tvHouseFormat = (TextView) mView.findViewById(R.id.tv_house_format);
        tvHouseArea = (TextView) mView.findViewById(R.id.tv_area);
        mTvAgentName = (TextView) mView.findViewById(R.id.tv_agent_name);
        mTvAgentPhone = (TextView) mView.findViewById(R.id.tv_agent_phone);
        tvBranch = (TextView) mView.findViewById(R.id.tv_branch);

        if (images2 != null) {
            // Check and other images are merged by AgentUtil and sorted by pictureTypeName. Four
            // fixed names select the living, bed, bath and kitchen lists, and any other name,
            // including null, falls into otherRoomList.
            List<RoomImage> roomImageList = AgentUtil.getAllRoomImageList(images2.checkImageList,
                    images2.otherImageList);
            if (roomImageList != null && roomImageList.size() > 0) {
                for (int i = 0; i < roomImageList.size(); i++) {
                    RoomImage roomImage = roomImageList.get(i);
                    if ("客厅".equals(roomImage.pictureTypeName)) {
                        livingRoomList.add(new SharePosterPic(roomImage.roomPictureTypeName, roomImage.url));
                    } else if ("卧室".equals(roomImage.pictureTypeName)) {
                        bedRoomList.add(new SharePosterPic(roomImage.roomPictureTypeName, roomImage.url));
                    } else if ("卫生间".equals(roomImage.pictureTypeName)) {
                        bathRoomList.add(new SharePosterPic(roomImage.roomPictureTypeName, roomImage.url));
                    } else if ("厨房".equals(roomImage.pictureTypeName)) {
                        kitchenRoomList.add(new SharePosterPic(roomImage.roomPictureTypeName, roomImage.url));
                    } else {
                        otherRoomList.add(new SharePosterPic(roomImage.roomPictureTypeName, roomImage.url));
                    }
                }
            }

            // Layout images carry no type name of their own, so each is labelled with one fixed
            // layout caption.
            List<RoomImage> layoutImageList = images2.layoutImages;
            if (layoutImageList != null && layoutImageList.size() > 0) {
                for (int i = 0; i < layoutImageList.size(); i++) {
                    RoomImage roomImage = layoutImageList.get(i);
                    layoutRoomList.add(new SharePosterPic("户型图", roomImage.url));
                }
            }
        }

        // With images2 null the room lists get nothing new, so the picture choice rests on what
        // they already hold or on gardenImageList.
        setData(type, shareTitle, loginData);
    }

    private void setData(String type, String shareTitle, ModelWrapper.LoginAllData loginData) {
        tvHouseName.setText(houseBean.getGardenName());
        // A houseState other than "sale" or "rent" leaves both price rows and the rent badge as
        // the layout inflated them.
        if (TextUtils.equals("sale", houseState)) {
            llSale.setVisibility(View.VISIBLE);
            llRent.setVisibility(View.GONE);
            ivRent.setVisibility(View.GONE);
            tvHousePrice.setText(houseBean.getFormatPrice(HouseState.SALE));
        } else if (TextUtils.equals("rent", houseState)) {
            llSale.setVisibility(View.GONE);
            llRent.setVisibility(View.VISIBLE);
            ivRent.setVisibility(View.VISIBLE);
            tvHouseRent.setText(houseBean.getFormatPrice(HouseState.RENT));
        }
        // An empty formatted house layout shows "--" instead of a blank field.
        tvHouseFormat.setText(!TextUtils.isEmpty(houseBean.getFormatHouse()) ? houseBean
                .getFormatHouse() : "--");
        tvHouseArea.setText(houseBean.getFormatArea());

        // Agent name and phone come from the activity's own loginData, not from the loginData
        // parameter, which only reaches genCircleMsg.
        mTvAgentName.setText(((BaseActivity) mActivity).loginData.name);
        mTvAgentPhone.setText(((BaseActivity) mActivity).loginData.cell);
        setPersonData();

        setImages(type, shareTitle, loginData);
    }

    private void setPersonData() {
        // With no workmate, the head image and branch text keep their layout defaults.
        if (mPersonalBean != null) {
            String imageUrl = null;
            ArrayList<PersonImageBean> personImages = mPersonalBean.getPersonImages();
            // Takes the first person image with a non-null URL; any later ones are ignored.
            if (personImages != null && personImages.size() >= 0) {
                for (int i = 0; i < personImages.size(); i++) {
                    PersonImageBean personImageBean = personImages.get(i);
                    if (personImageBean.getUrl() != null) {
                        imageUrl = personImageBean.getUrl();
                        break;
                    }
                }
            }

            if (imageUrl != null) {
                // This load is not part of the saveImag chain, so nothing waits for it before the
                // poster is drawn.
                ImageLoaderConstant.imageLoader.displayImage(imageUrl, ivHead);
            }
            tvBranch.setText(mPersonalBean.getOrgName());
        }
    }

    /**
     * 设置图片
     */
    private void setImages(String type, String shareTitle, ModelWrapper.LoginAllData loginData) {
        // Surveyed room pictures are used only when checkImage equals the COMPLETED constant's
        // name; otherwise the poster falls back to garden pictures.
        boolean smShikan = !TextUtils.isEmpty(houseBean.checkImage) && TextUtils.equals(houseBean
                .checkImage, RealSurveyEnum.COMPLETED.name());
        if (smShikan) {
            // Takes at most one URL per bucket, in the fixed order living, bed, bath, kitchen,
            // layout, other. For example, with only bedroom and layout pictures the list is [bed,
            // layout]: ivPoster01 shows the bedroom, ivPoster02 the layout, and ivPoster03 keeps
            // its inflated content.
            ArrayList<String> list = new ArrayList<String>();
            if (livingRoomList != null && livingRoomList.size() > 0) {
                list.add(livingRoomList.get(0).url);
            }
            if (bedRoomList != null && bedRoomList.size() > 0) {
                list.add(bedRoomList.get(0).url);
            }
            if (bathRoomList != null && bathRoomList.size() > 0) {
                list.add(bathRoomList.get(0).url);
            }
            if (kitchenRoomList != null && kitchenRoomList.size() > 0) {
                list.add(kitchenRoomList.get(0).url);
            }
            if (layoutRoomList != null && layoutRoomList.size() > 0) {
                list.add(layoutRoomList.get(0).url);
            }
            if (otherRoomList != null && otherRoomList.size() > 0) {
                list.add(otherRoomList.get(0).url);
            }

            // The URL count, capped at three, decides how many poster views are paired with URLs.
            // Both lists are fresh ArrayLists because saveImag removes from them as it goes.
            if (list != null && list.size() >= 3) {
                ArrayList<String> tempList = new ArrayList<String>();
                ArrayList<ImageView> tempIvList = new ArrayList<ImageView>(Arrays.asList(ivPoster01, ivPoster02, ivPoster03));
                for (int i = 0; i < 3; i++) {
                    tempList.add(list.get(i));
                }
                saveImag(tempList, tempIvList, type, shareTitle, loginData);
            } else if (list != null && list.size() >= 2) {
                ArrayList<String> tempList = new ArrayList<String>();
                ArrayList<ImageView> tempIvList = new ArrayList<ImageView>(Arrays.asList(ivPoster01, ivPoster02));
                for (int i = 0; i < 2; i++) {
                    tempList.add(list.get(i));
                }
                saveImag(tempList, tempIvList, type, shareTitle, loginData);
            } else if (list != null && list.size() >= 1) {
                ArrayList<String> tempList = new ArrayList<String>();
                ArrayList<ImageView> tempIvList = new ArrayList<ImageView>(Arrays.asList(ivPoster01));
                tempList.add(list.get(0));
                saveImag(tempList, tempIvList, type, shareTitle, loginData);
            } else {
                // Having no pictures at all still produces and shares a poster, just without any
                // loaded images.
                generateBitmap(type, shareTitle, loginData);
            }
        } else {
            // Garden pictures are taken in list order, the first three at most, with the same view
            // pairing as above.
            if (gardenImageList != null && gardenImageList.size() >= 3) {
                ArrayList<String> tempList = new ArrayList<String>();
                ArrayList<ImageView> tempIvList = new ArrayList<ImageView>(Arrays.asList(ivPoster01, ivPoster02, ivPoster03));
                for (int i = 0; i < 3; i++) {
                    tempList.add(gardenImageList.get(i).url);
                }
                saveImag(tempList, tempIvList, type, shareTitle, loginData);
            } else if (gardenImageList != null && gardenImageList.size() >= 2) {
                ArrayList<String> tempList = new ArrayList<String>();
                ArrayList<ImageView> tempIvList = new ArrayList<ImageView>(Arrays.asList(ivPoster01, ivPoster02));
                for (int i = 0; i < 2; i++) {
                    tempList.add(gardenImageList.get(i).url);
                }
                saveImag(tempList, tempIvList, type, shareTitle, loginData);
            } else if (gardenImageList != null && gardenImageList.size() >= 1) {
                ArrayList<String> tempList = new ArrayList<String>();
                ArrayList<ImageView> tempIvList = new ArrayList<ImageView>(Arrays.asList(ivPoster01));
                tempList.add(gardenImageList.get(0).url);
                saveImag(tempList, tempIvList, type, shareTitle, loginData);
            } else {
                generateBitmap(type, shareTitle, loginData);
            }
        }
    }

    /**
     * Loads the head URL into the head view, then on success or failure drops both heads and calls
     * itself again, so pictures load strictly one after another. For two URLs that means load 1,
     * load 2, then generateBitmap with the emptied lists. downloadUrls and imageViews must be the
     * same length and modifiable.
     */
    private void saveImag(final List<String> downloadUrls, final List<ImageView> imageViews,
                          final String type, final String shareTitle, final ModelWrapper.LoginAllData
                                  loginData) {
        if (downloadUrls.size() == 0) {
            generateBitmap(type, shareTitle, loginData);
        } else {
            ImageLoaderConstant.imageLoader.displayImage(downloadUrls.get(0), imageViews.get(0), new
                    ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {
                            // A failed picture is skipped rather than retried, which leaves its
                            // view as inflated, and the chain moves on.
                            downloadUrls.subList(0, 1).clear();
                            imageViews.subList(0, 1).clear();
                            saveImag(downloadUrls, imageViews, type, shareTitle, loginData);
                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            // The bitmap argument is not needed here, because the loader has
                            // already set the image on the view that the poster capture reads.
                            downloadUrls.subList(0, 1).clear();
                            imageViews.subList(0, 1).clear();
                            saveImag(downloadUrls, imageViews, type, shareTitle, loginData);
                        }

                        // A cancelled load does not call saveImag again, so the chain stops there
                        // and generateBitmap is not reached.
                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });
        }
    }

    /**
     * 生成bitmap保存并分享
     */
    public Bitmap generateBitmap(String type, String shareTitle, ModelWrapper.LoginAllData
            loginData) {
        mView.setDrawingCacheEnabled(true); // 分享把控件绘制成图片
        // Width is forced to the screen width and height is left unspecified, so the poster takes
        // whatever height its content needs. The layout call then fixes that size before the
        // drawing cache is built.
        mView.measure(View.MeasureSpec.makeMeasureSpec(
                mActivity.getResources().getDisplayMetrics().widthPixels,
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec
                .UNSPECIFIED));
        mView.layout(0, 0, mView.getMeasuredWidth(), mView.getMeasuredHeight());
        mView.buildDrawingCache();
        final Bitmap bitmap = mView.getDrawingCache();
        // Writes the capture to picPath. The Drawable.createFromPath check below means sharing
        // only happens when that file reads back as an image.
        BitmapHelper2.savePic(bitmap, new File(picPath));
        if (Drawable.createFromPath(picPath) != null) {
            // type picks the channel: "weixin" and "qq" share the file URI through UMShareHelper,
            // "circle" shares the decoded drawable with generated text, and any other type saves
            // the file without sharing.
            if ("weixin".equals(type)) {
                umShareHelper.shareToWeixin(Uri.fromFile(new File(picPath)).toString());
            } else if ("circle".equals(type)) {
                String msg = genCircleMsg(shareTitle, loginData);
                SystemUtil.shareWeChatFriendCircle(mActivity, "", msg,
                        SystemUtil.DRAWABLE, Drawable.createFromPath(picPath));
            } else if ("qq".equals(type)) {
                umShareHelper.shareToQQ(Uri.fromFile(new File(picPath)).toString());
            }
        }
        // The request dialog is dismissed on every path through here, whether or not a share was
        // started.
        mActivity.canceRequestDialog();
        return bitmap;
    }

    /**
     * 生成朋友圈分享文案
     */
    private String genCircleMsg(String shareTitle, ModelWrapper.LoginAllData loginData) {
        // Returns an empty string when houseBean is null.
        String sb = "";
        if (houseBean != null) {
            StringBuilder sbTemp = new StringBuilder();
            sbTemp.append(houseBean.getGardenName());
            sbTemp.append("优质房源，");
            sbTemp.append(houseBean.getFormatArea());
            sbTemp.append("，");
            // The decoration phrase is added only for HARDCOVER. For example, garden G, area A,
            // hardcover, layout F and the rent title give "G优质房源，A，<hardcover name>，F，租<rent
            // price>".
            if (!TextUtils.isEmpty(houseBean.getFitmentStandard()) && TextUtils.equals(houseBean
                    .getFitmentStandard(), DecorationEnum.HARDCOVER.name())) {
                sbTemp.append(DecorationEnum.HARDCOVER.getName());
                sbTemp.append("，");
            }
            sbTemp.append(houseBean.getFormatHouse());
            sbTemp.append("，");
            // Any shareTitle other than the rent title, including null, gets the sale price.
            if (TextUtils.equals(shareTitle, "分享租房")) {
                sbTemp.append("租" + houseBean.getFormatPrice(HouseState.RENT));
            } else {
                sbTemp.append("售" + houseBean.getFormatPrice(HouseState.SALE));
            }
            // The contact phone here is the parameter's cell, and it is appended only when
            // loginData is present.
            if (loginData != null) {
                sbTemp.append("，");
                sbTemp.append("可立即看房，看房请联系" + loginData.cell);
            }

            sb = sbTemp.toString();
        }
        return sb;
    }
}
