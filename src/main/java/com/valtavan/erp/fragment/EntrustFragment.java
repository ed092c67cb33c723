/*
 * Shows a house's sale and rent entrustment records, which arrive as a serialized
 * ModelWrapper.EntrustAllDataV4 placed in the fragment arguments by newInstance. onCreateView runs
 * initView to find the tab group and the two panels, then runs initData, which looks up the sale
 * and rent entries and fills each panel found through refreshView. refreshView calls setImage once
 * per image slot. When both records exist, the RadioGroup switches panels through
 * onCheckedChanged. Image taps read back the tags setImage stored and open HousePictureActivity,
 * and a tap on the house number row opens a bottom sheet that loads the QR code with the options
 * built in onCreate.
 */
package com.valtavan.erp.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.valtavan.app.base.AnalyticsFragment;
import com.valtavan.common.util.DateTimeUtils;
import com.valtavan.common.widget.BottomView;
import com.valtavan.common.widget.HorizontalTwoText;
import com.valtavan.constant.Extras;
import com.valtavan.constant.ImageOptionConstant;
import com.valtavan.erp.activity.HousePictureActivity;
import com.valtavan.erp.model.HouseBean;
import com.valtavan.erp.qenum.HouseState;
import com.valtavan.erp.util.AgentUtil;
import com.valtavan.erp.util.ERPUtil;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.util.PortImageLoader;
import com.valtavan.qservice.BaseServiceUtil;

public class EntrustFragment extends AnalyticsFragment implements View.OnClickListener,RadioGroup.OnCheckedChangeListener{
    /**
     * Display settings used only by showShareView for the QR image: one default drawable for
     * loading, empty URI and failure, memory and disk caching, exact scaling and RGB_565 bitmaps.
     */
    private DisplayImageOptions options;
    /**
     * Created on the first showShareView call and reused afterwards, so its close button is wired
     * only once.
     */
    private BottomView bottomView;
    private RadioGroup radioGroup;
    /**
     * The sale and rent panels share the same child ids, so refreshView can fill either one by
     * searching inside the panel it is given.
     */
    private View ll_sale,ll_rent;
    public EntrustFragment() {
    }

    /**
     * The data is stored under the key "entrustAllData", and initData reads it back with that same
     * key, so both places must keep the key in step.
     */
    public static Fragment newInstance(ModelWrapper.EntrustAllDataV4 entrustAllData) {
        Fragment dd = new EntrustFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("entrustAllData",entrustAllData);
        dd.setArguments(bundle);
        return dd;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, which runs before onCreateView and before any click, so options is
        // set by the time showShareView uses it.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.house_detail_image_default_v4)
                .showImageForEmptyUri(R.drawable.house_detail_image_default_v4)
                .showImageOnFail(R.drawable.house_detail_image_default_v4)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_entrust, null);
        // initView must run before initData, because initData and refreshView use the radioGroup
        // and panel fields it assigns.
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        radioGroup = (RadioGroup) view.findViewById(R.id.rg_tab);
        ll_sale = view.findViewById(R.id.ll_sale);
        ll_rent = view.findViewById(R.id.ll_rent);
    }


    private void initData() {
        // Expects the arguments set by newInstance; if the stored data is null, nothing is filled
        // and every view keeps the visibility the layout declares.
        ModelWrapper.EntrustAllDataV4 entrustAllData = (ModelWrapper.EntrustAllDataV4) getArguments().get("entrustAllData");
        if (entrustAllData != null) {
            // Each record is looked up in roleInfoList by the HouseState enum name, and a missing
            // record comes back as null, which the branches below test.
            HouseBean.RoleInfoListBean saleInfo = AgentUtil.findEntrustByType(HouseState.SALE.name(), entrustAllData.roleInfoList);
            HouseBean.RoleInfoListBean rentInfo = AgentUtil.findEntrustByType(HouseState.RENT.name(), entrustAllData.roleInfoList);
            // With both records present, the tabs appear and the sale panel is shown. The rent
            // panel's visibility is not set here, so it keeps the layout value until a tab check
            // calls onCheckedChanged.
            if (saleInfo != null && rentInfo != null) {
                radioGroup.setVisibility(View.VISIBLE);
                radioGroup.setOnCheckedChangeListener(this);
                ll_sale.setVisibility(View.VISIBLE);
                refreshView(ll_sale, entrustAllData, saleInfo, HouseState.SALE.name());
                refreshView(ll_rent, entrustAllData, rentInfo, HouseState.RENT.name());
            } else {
                radioGroup.setVisibility(View.GONE);
                if (saleInfo != null) {
                    ll_sale.setVisibility(View.VISIBLE);
                    refreshView(ll_sale, entrustAllData, saleInfo, HouseState.SALE.name());
                } else {
                    ll_sale.setVisibility(View.GONE);
                }
                if (rentInfo != null) {
                    ll_rent.setVisibility(View.VISIBLE);
                    refreshView(ll_rent, entrustAllData, rentInfo, HouseState.RENT.name());
                } else {
                    ll_rent.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * type is compared with HouseState.SALE.name() only for the price unit below; all other fields
     * come from entrustAllData.commonInfo or from roleEntrustInfo.
     */
    private void refreshView(View view, ModelWrapper.EntrustAllDataV4 entrustAllData, HouseBean.RoleInfoListBean roleEntrustInfo, String type) {
        // The house number row depends on the authority flag. When commonInfo or its houseNumber
        // is missing, the row still shows, with the placeholder text.
        if (entrustAllData.authorities != null && entrustAllData.authorities.hasHouseNumber) {//房屋编号和二维码
            view.findViewById(R.id.llHouseNumber).setVisibility(View.VISIBLE);
            if (entrustAllData.commonInfo != null && !TextUtils.isEmpty(entrustAllData.commonInfo.houseNumber)) {
                ((TextView) view.findViewById(R.id.tvHouseNumber)).setText(entrustAllData.commonInfo.houseNumber);
            } else {
                ((TextView) view.findViewById(R.id.tvHouseNumber)).setText("暂无");
            }
            // The QR icon and tap action appear only when the server switch is on and a QR URL
            // exists. The URL is stored as the row's plain tag, and onClick passes it to
            // showShareView.
            if (BaseServiceUtil.isEntrustQRCodeSwitch() && entrustAllData.commonInfo != null && !TextUtils.isEmpty(entrustAllData.commonInfo.houseQRCodeUrl)) {
                view.findViewById(R.id.imQrcode).setVisibility(View.VISIBLE);
                view.findViewById(R.id.llHouseNumber).setTag(entrustAllData.commonInfo.houseQRCodeUrl);
                view.findViewById(R.id.llHouseNumber).setOnClickListener(this);
            } else {
                view.findViewById(R.id.imQrcode).setVisibility(View.GONE);
                // Clearing the listener means a tap on the row does nothing when there is no QR
                // code to show.
                view.findViewById(R.id.llHouseNumber).setOnClickListener(null);
            }
        } else {
            view.findViewById(R.id.llHouseNumber).setVisibility(View.GONE);
        }

        // The property number row is shown whenever commonInfo exists; without commonInfo, it and
        // the legal valid time row are both hidden.
        if (entrustAllData.commonInfo != null) {
            view.findViewById(R.id.httPropertyNo).setVisibility(View.VISIBLE);
            if (entrustAllData.commonInfo.propertyNoView) {
                ((HorizontalTwoText)view.findViewById(R.id.httPropertyNo)).setText(TextUtils.isEmpty(entrustAllData.commonInfo.propertyNo)?"暂无":entrustAllData.commonInfo.propertyNo);
            } else {
                // Without view permission, the number is passed through ERPUtil.genReplaceByChar
                // with '*', and an empty result falls back to the placeholder.
                String str = ERPUtil.genReplaceByChar(entrustAllData.commonInfo.propertyNo, '*');
                ((HorizontalTwoText)view.findViewById(R.id.httPropertyNo)).setText(TextUtils.isEmpty(str)?"暂无":str);
            }

            // The legal valid time row depends only on the server switch; an empty value shows the
            // placeholder.
            if(BaseServiceUtil.isEntrustLegalValidTimeSwitch()){
                view.findViewById(R.id.httHesValidTime).setVisibility(View.VISIBLE);
                ((HorizontalTwoText)view.findViewById(R.id.httHesValidTime)).setText(!TextUtils.isEmpty(entrustAllData.commonInfo.legalValidTime)?entrustAllData.commonInfo.legalValidTime:"暂无");
            }else{
                view.findViewById(R.id.httHesValidTime).setVisibility(View.GONE);
            }
        } else {
            view.findViewById(R.id.httHesValidTime).setVisibility(View.GONE);
            view.findViewById(R.id.httPropertyNo).setVisibility(View.GONE);
        }
        //委托编号
        ((HorizontalTwoText)view.findViewById(R.id.httEntrustNumber)).setText(TextUtils.isEmpty(roleEntrustInfo.entrustNumber)?"暂无":roleEntrustInfo.entrustNumber);
        //委托时间
        ((HorizontalTwoText)view.findViewById(R.id.httEntrustDate)).setText(!TextUtils.isEmpty(roleEntrustInfo.entrustDate)?roleEntrustInfo.entrustDate:"暂无");
        //委托时间到期
        ((HorizontalTwoText)view.findViewById(R.id.httEntrustEndDate)).setText(!TextUtils.isEmpty(roleEntrustInfo.entrustEndDate)?roleEntrustInfo.entrustEndDate:"暂无");

        //房产证
        setImage((ImageView) view.findViewById(R.id.ivPropertyImg), roleEntrustInfo.propertyImgWatermark, roleEntrustInfo.propertyImgView, roleEntrustInfo.propertyImgPersonName, roleEntrustInfo.propertyImgDate);
        //房产证2
        setImage((ImageView) view.findViewById(R.id.ivPropertyImg2), roleEntrustInfo.propertyImg2Watermark, roleEntrustInfo.propertyImg2View, roleEntrustInfo.propertyImgPersonName2, roleEntrustInfo.propertyImgDate2);
        //房产证3
        setImage((ImageView) view.findViewById(R.id.ivPropertyImg3), roleEntrustInfo.propertyImg3Watermark, roleEntrustInfo.propertyImg3View, roleEntrustInfo.propertyImgPersonName3, roleEntrustInfo.propertyImgDate3);
        //委托图片1
        setImage((ImageView) view.findViewById(R.id.ivEntrustImg), roleEntrustInfo.entrustImgWatermark, roleEntrustInfo.entrustImgView, roleEntrustInfo.entrustImgPersonName, roleEntrustInfo.entrustImgDate);
        //委托图片2
        setImage((ImageView) view.findViewById(R.id.ivEntrustImg2), roleEntrustInfo.entrustImg2Watermark, roleEntrustInfo.entrustImg2View, roleEntrustInfo.entrustImgPersonName2, roleEntrustInfo.entrustImgDate2);
        //委托图片3
        setImage((ImageView) view.findViewById(R.id.ivEntrustImg3), roleEntrustInfo.entrustImg3Watermark, roleEntrustInfo.entrustImg3View, roleEntrustInfo.entrustImgPersonName3, roleEntrustInfo.entrustImgDate3);
        //委托图片4
        setImage((ImageView) view.findViewById(R.id.ivEntrustImg4), roleEntrustInfo.entrustImg4Watermark, roleEntrustInfo.entrustImg4View, roleEntrustInfo.entrustImgPersonName4, roleEntrustInfo.entrustImgDate4);
        //身份证1
        setImage((ImageView) view.findViewById(R.id.ivIdCardImg1), roleEntrustInfo.idCardImg1Watermark, roleEntrustInfo.idCardImg1View, roleEntrustInfo.idCardImg1PersonName, roleEntrustInfo.idCardImg1Date);
        //身份证2
        setImage((ImageView) view.findViewById(R.id.ivIdCardImg2), roleEntrustInfo.idCardImg2Watermark, roleEntrustInfo.idCardImg2View, roleEntrustInfo.idCardImg2PersonName, roleEntrustInfo.idCardImg2Date);

        // The price unit depends on the panel type: an entrustPrice of "120" shows as "120万" on
        // the sale panel and "120元" on the rent panel, and an empty price shows the placeholder.
        if (BaseServiceUtil.isEntrustPriceSwitch()) {
            view.findViewById(R.id.httEntrustPrice).setVisibility(View.VISIBLE);
            ((HorizontalTwoText)view.findViewById(R.id.httEntrustPrice)).setText(!TextUtils.isEmpty(roleEntrustInfo.entrustPrice)?TextUtils.equals(type,HouseState.SALE.name())?roleEntrustInfo.entrustPrice+"万":roleEntrustInfo.entrustPrice+"元":"暂无");
        } else{
            view.findViewById(R.id.httEntrustPrice).setVisibility(View.GONE);
        }
        //图片都为空就显示默认图
        if (view.findViewById(R.id.ivPropertyImg).getVisibility() == View.GONE &&
                view.findViewById(R.id.ivPropertyImg2).getVisibility() == View.GONE &&
                view.findViewById(R.id.ivPropertyImg3).getVisibility() == View.GONE) {
            ((ImageView) view.findViewById(R.id.ivPropertyImg)).setVisibility(View.VISIBLE);
            ((ImageView) view.findViewById(R.id.ivPropertyImg)).setImageResource(R.drawable.house_detail_image_default_circle);
        }
        // Each image group (property above, entrust here, ID card below) falls back the same way.
        // When setImage has set every slot to GONE because no slot has a watermark URL, the
        // group's first slot is shown again with the default circle drawable. setImage set no
        // click listener on it, so tapping it opens nothing. A slot that has a URL but no
        // permission stays visible, so it keeps the fallback from running.
        if (view.findViewById(R.id.ivEntrustImg).getVisibility() == View.GONE &&
                view.findViewById(R.id.ivEntrustImg2).getVisibility() == View.GONE &&
                view.findViewById(R.id.ivEntrustImg3).getVisibility() == View.GONE &&
                view.findViewById(R.id.ivEntrustImg4).getVisibility() == View.GONE) {
            ((ImageView) view.findViewById(R.id.ivEntrustImg)).setVisibility(View.VISIBLE);
            ((ImageView) view.findViewById(R.id.ivEntrustImg)).setImageResource(R.drawable.house_detail_image_default_circle);
        }
        if (view.findViewById(R.id.ivIdCardImg1).getVisibility() == View.GONE &&
                view.findViewById(R.id.ivIdCardImg2).getVisibility() == View.GONE) {
            ((ImageView) view.findViewById(R.id.ivIdCardImg1)).setVisibility(View.VISIBLE);
            ((ImageView) view.findViewById(R.id.ivIdCardImg1)).setImageResource(R.drawable.house_detail_image_default_circle);
        }
    }

    /**
     * Visibility depends only on the watermark URL. With permission, the URL, person name and date
     * are stored under keyed tags that onClick reads back, and the image is loaded and made
     * tappable. Without permission, a fixed no-permission drawable is shown and no listener is
     * set.
     */
    private void setImage(ImageView imImage, String watermark, boolean imageView, String propertyImg2PersonName, String propertyImg2Date) {
        if(!TextUtils.isEmpty(watermark)){
            imImage.setVisibility(View.VISIBLE);
            if (imageView) {
                imImage.setTag(R.id.tag_url,watermark);
                imImage.setTag(R.id.tag_name,propertyImg2PersonName);
                imImage.setTag(R.id.tag_time,propertyImg2Date);
                imImage.setOnClickListener(this);
                PortImageLoader.loadImage(watermark,imImage, ImageOptionConstant.houseDetailRoundeOption);
            } else {
                imImage.setImageResource(R.drawable.entrust_no_permission);
            }
        }else{
            imImage.setVisibility(View.GONE);
        }
    }

    /**
     * An empty URL does nothing. The first call inflates the QR layout into a BottomView and
     * routes its close button to onClick; later calls reuse the sheet and load the image again
     * before showing it.
     */
    private void showShareView(String houseNumberQRCode){
        if(!TextUtils.isEmpty(houseNumberQRCode)){
            if (bottomView == null) {
                bottomView = new BottomView(getActivity(), R.style.BottomViewTheme_Defalut,
                        R.layout.include_house_number_qrcode);
                View btnClose = bottomView.getView().findViewById(R.id.btn_close);
                btnClose.setOnClickListener(this);
            }

            ImageView imageView = (ImageView) bottomView.getView().findViewById(R.id.im_hn_qrcode);
            ImageLoader.getInstance().displayImage(houseNumberQRCode, imageView, options);
            bottomView.showBottomView(false);

        }
    }

    /**
     * Does nothing if the sheet was never created.
     */
    private void dissMisssBottonView(){
        if (bottomView != null) {
            bottomView.dismissBottomView();
        }
    }

    @Override
    public void onClick(View v) {
        // The three image groups differ only in the type string sent to HousePictureActivity; all
        // read the same keyed tags that setImage stored.
        switch (v.getId()) {
            case R.id.ivPropertyImg:
            case R.id.ivPropertyImg2:
            case R.id.ivPropertyImg3:
                // The time tag is parsed with Long.parseLong, so a non-numeric value throws
                // NumberFormatException. An empty or missing tag passes "" instead, and gotoPic
                // then leaves that extra out.
                gotoPic("fangchanzheng",(String) v.getTag(R.id.tag_url),(String) v.getTag(R.id.tag_name),
                        !TextUtils.isEmpty((String) v.getTag(R.id.tag_time))? DateTimeUtils.toDateAndTime(Long.parseLong((String) v.getTag(R.id.tag_time)), "yyyy年MM月dd日"):"");
                break;
            case R.id.ivEntrustImg:
            case R.id.ivEntrustImg2:
            case R.id.ivEntrustImg3:
            case R.id.ivEntrustImg4:
                gotoPic("weituoshu",(String) v.getTag(R.id.tag_url),(String) v.getTag(R.id.tag_name),
                        !TextUtils.isEmpty((String) v.getTag(R.id.tag_time))? DateTimeUtils.toDateAndTime(Long.parseLong((String) v.getTag(R.id.tag_time)), "yyyy年MM月dd日"):"");
                break;
            case R.id.ivIdCardImg1:
            case R.id.ivIdCardImg2:
                gotoPic("shenfenzheng",(String) v.getTag(R.id.tag_url),(String) v.getTag(R.id.tag_name),
                        !TextUtils.isEmpty((String) v.getTag(R.id.tag_time))? DateTimeUtils.toDateAndTime(Long.parseLong((String) v.getTag(R.id.tag_time)), "yyyy年MM月dd日"):"");
                break;
            case R.id.btn_close:
                dissMisssBottonView();
                break;
            case R.id.llHouseNumber:
                // The row's plain tag holds the QR URL set in refreshView.
                showShareView((String) v.getTag());
                break;
            default:
                break;
        }
    }

    /**
     * The type extra is always sent, while the image, name and date extras are added only when
     * non-empty, so the receiving activity finds those keys absent rather than empty.
     */
    private void gotoPic(String type,String entrustImg,String entrustImgPersonName,String entrustImgDate) {
        Intent intent = new Intent(getActivity(), HousePictureActivity.class);
        intent.putExtra("type", type);
        if(!TextUtils.isEmpty(entrustImg)){
            intent.putExtra(Extras.STRING_KEY, entrustImg);
        }
        if(!TextUtils.isEmpty(entrustImgPersonName)){
            intent.putExtra(Extras.STRING_KEY1, entrustImgPersonName);
        }
        if(!TextUtils.isEmpty(entrustImgDate)){
            intent.putExtra(Extras.STRING_KEY2, entrustImgDate);
        }
        startActivity(intent);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Registered only when both records exist; each tab shows its own panel and hides the
        // other.
        switch (checkedId) {
            case R.id.rg_sale:
                ll_sale.setVisibility(View.VISIBLE);
                ll_rent.setVisibility(View.GONE);
                break;
            case R.id.rg_rent:
                ll_sale.setVisibility(View.GONE);
                ll_rent.setVisibility(View.VISIBLE);
                break;
        }
    }
}
