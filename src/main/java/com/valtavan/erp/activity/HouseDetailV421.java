/*
 * Shows one house's detail screen. onCreate reads the house id and optional state, sets up the
 * operation grid and calls loadData, which shows a loading layout and fetches the house through
 * LoadHouseDetailHelper. On success, showHouse fills the text lines, fragments and owners and may
 * replace houseState with the house's own state; images and comments then load in separate
 * requests. On failure, an error layout offers a retry. Operations need houseBean and, for some,
 * edit rights. A state chosen in HouseStatusEdit is posted with updateHouseState, and the detail
 * then reloads.
 */
package com.valtavan.erp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.exception.HttpParseException;
import com.valtavan.common.exception.NetworkUnavailableException;
import com.valtavan.common.exception.ServerDataExcepton;
import com.valtavan.common.network.QFBaseOkhttpRequest;
import com.valtavan.common.util.SystemUtil;
import com.valtavan.common.util.ViewUtils;
import com.valtavan.common.widget.AutoLoading;
import com.valtavan.constant.ERPUrls;
import com.valtavan.constant.Extras;
import com.valtavan.constant.ImageOptionConstant;
import com.valtavan.erp.adatper.HDetailOperationAdapter;
import com.valtavan.erp.adatper.OwnerAdapter;
import com.valtavan.erp.dialog.EditHouseAlarmDialog;
import com.valtavan.erp.fragment.EntrustFragment;
import com.valtavan.erp.fragment.HouseCommentFragment;
import com.valtavan.erp.fragment.PropertyFragment;
import com.valtavan.erp.model.HPPhoto;
import com.valtavan.erp.model.HouseBean;
import com.valtavan.erp.model.Images2;
import com.valtavan.erp.model.SubmitHouseBean;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.erp.qenum.HDetialMoreOperationEnum;
import com.valtavan.erp.qenum.HouseState;
import com.valtavan.erp.qenum.ProcessOperateEnum;
import com.valtavan.erp.util.AgentUtil;
import com.valtavan.erp.util.LoadHouseDetailHelper;
import com.valtavan.erp.util.LoadHouseImageHelper;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.model.PortReturnResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 房源详情：Extras.STRING_KEY 为房源 id，Extras.HOUSE_STATE / Extras.ENUM_KEY（HouseState）可选。
 * 顶部房源图片（点开相册），价格、角色、钥匙、电梯，更多操作（上传图片、改状态、举报投诉、预约实勘），
 * 产权、委托资料、房源评价、业主；底部进入跟进。右上角分享。
 */
public class HouseDetailV421 extends TopBaseActivity implements View.OnClickListener {
    /**
     * Request code for HouseStatusEdit; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int REQUEST_STATE = 1;
    private String houseId;
    /**
     * Taken from HOUSE_STATE, else ENUM_KEY, and it may stay null. showHouse overwrites it when
     * the server's state maps to a HouseState. It drives the receiver line, the comment fragment,
     * follow-up and share.
     */
    private HouseState houseState;
    /**
     * Null until the first detail load succeeds; onOperation and share do nothing while it is
     * null.
     */
    private HouseBean houseBean;
    /**
     * Set only when the image request succeeds, and passed to share as it is, so it can be null
     * there.
     */
    private Images2 images2;
    /**
     * Switches the detail scroll view between the loading, content and error layouts.
     */
    private AutoLoading box;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_detail_v421);
        houseId = getIntent().getStringExtra(Extras.STRING_KEY);
        houseState = (HouseState) getIntent().getSerializableExtra(Extras.HOUSE_STATE);
        if (houseState == null) {
            houseState = (HouseState) getIntent().getSerializableExtra(Extras.ENUM_KEY);
        }
        box = new AutoLoading(this, findViewById(R.id.sv_house_detail), true);
        findViewById(R.id.btn_follow).setOnClickListener(this);
        // The grid shows these six operations in this order, and a tapped position is mapped back
        // to its enum through the adapter.
        final HDetailOperationAdapter operationAdapter = new HDetailOperationAdapter(this, 0,
                Arrays.asList(HDetialMoreOperationEnum.UPLOAD, HDetialMoreOperationEnum.CHANGESTATE,
                        HDetialMoreOperationEnum.CHANGEKEYPERSON, HDetialMoreOperationEnum.CHANGEPERSON,
                        HDetialMoreOperationEnum.COMPLAIN, HDetialMoreOperationEnum.APPOINTMENT));
        GridView gvOperation = (GridView) findViewById(R.id.gv_more_operation);
        gvOperation.setAdapter(operationAdapter);
        gvOperation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onOperation(operationAdapter.getItem(position));
            }
        });
        loadData();
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.room_detail_title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TextView share = (TextView) findViewById(R.id.btn_top_right);
        share.setText(R.string.house_detail_share);
        share.setVisibility(View.VISIBLE);
        share.setOnClickListener(this);
    }

    private void loadData() {
        // The loading layout shows at the start of every call, including retries and the reload
        // after a state change.
        box.showLoadingLayout();
        new LoadHouseDetailHelper(this, houseId, false, new LoadHouseDetailHelper.LoadHousedetailListener() {
            @Override
            public void onSuccess(HouseBean house) {
                // Images and comments start only after the house has arrived, each in its own
                // request, and neither holds back the detail from showing.
                box.hideAll();
                houseBean = house;
                showHouse();
                loadImages();
                loadComment();
            }

            @Override
            public void onEror(Exception ex) {
                // Without a network, a dedicated layout is shown and no retry listener is set
                // here.
                if (ex instanceof NetworkUnavailableException) {
                    ViewUtils.setLoadingNoNetwork(HouseDetailV421.this, box);
                    return;
                }
                String reason = getString(R.string.server_error);
                // A parse or server-data error shows its own message when it has real text. An
                // empty message, or the literal text "null", falls back to the generic server
                // error; for example, a ServerDataExcepton whose message is "null" shows
                // server_error.
                if ((ex instanceof HttpParseException || ex instanceof ServerDataExcepton)
                        && !TextUtils.isEmpty(ex.getMessage()) && !"null".equals(ex.getMessage())) {
                    reason = ex.getMessage();
                }
                box.setEmptyData(reason, R.drawable.im_no_data, true);
                // Retrying simply calls loadData again, which shows the loading layout first.
                box.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
                box.showExceptionLayout();
            }
        }).loadData();
    }

    private void showHouse() {
        // The server's state wins when it maps to a known HouseState, otherwise the intent's value
        // is kept; this must run before the lines below that read houseState.
        HouseState state = HouseState.getEnumById(houseBean.houseState);
        if (state != null) {
            houseState = state;
        }
        ((TextView) findViewById(R.id.tv_house_title)).setText(AgentUtil.joinStr(" ", houseBean.getGardenName(),
                houseBean.getBuildingName(), houseBean.getRoomNumber()));
        ((TextView) findViewById(R.id.tv_house_desc)).setText(AgentUtil.formatHouseDetailDescv421(houseBean));
        // A null price span gives both price lines empty text, so showLine hides them.
        ModelWrapper.PriceSpan priceSpan = AgentUtil.calcHouseAVGPriceV421(houseBean);
        showLine(R.id.tv_sale_price, priceSpan == null ? ""
                : AgentUtil.formatPriceSpan(houseBean, priceSpan.sale, HouseState.SALE.name()));
        showLine(R.id.tv_rent_price, priceSpan == null ? ""
                : AgentUtil.formatPriceSpan(houseBean, priceSpan.rent, HouseState.RENT.name()));
        ((TextView) findViewById(R.id.tv_house_state)).setText(!TextUtils.isEmpty(houseBean.houseStateDesc)
                ? houseBean.houseStateDesc : (houseState != null ? houseState.getValue() : ""));
        ModelWrapper.HouseRoles roles = houseBean.roles;
        // The receiver follows the current state: the rent receiver for RENT, and the sale
        // receiver for every other state, including null.
        ModelWrapper.HouseRoleItem receiver = roles == null ? null
                : (houseState == HouseState.RENT ? roles.rentReceivePerson : roles.saleReceivePerson);
        showLine(R.id.tv_roles, receiver == null ? ""
                : AgentUtil.formatRoleSpan(receiver.name, "接盘人  " + (receiver.orgName == null ? "" : receiver.orgName), receiver.date));
        // The key line is filled only when a raw key number exists; otherwise it is hidden.
        showLine(R.id.tv_key, TextUtils.isEmpty(houseBean.getRawKeyNumber()) ? ""
                : AgentUtil.formatKeySpan(houseBean.keyNumberType, houseBean.getRawKeyNumber(), houseBean.kpOrgName, houseBean.keyPerson));
        showLine(R.id.tv_elevator,
                AgentUtil.formatElevator(houseBean.elevatorCount, houseBean.houseCount));

        // The entrust fragment gets only the authorities, common info and role list, copied into a
        // wrapper.
        ModelWrapper.EntrustAllDataV4 entrustAllData = new ModelWrapper.EntrustAllDataV4();
        entrustAllData.authorities = houseBean.authorities;
        entrustAllData.commonInfo = houseBean.commonInfo;
        entrustAllData.roleInfoList = houseBean.roleInfoList;
        // replace rather than add keeps a reload from stacking fragments. commitAllowingStateLoss
        // is used because the load finishes asynchronously and may land after the activity has
        // saved its state, when a plain commit would throw.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_property, PropertyFragment.newInstance(houseBean))
                .replace(R.id.fl_entrust, EntrustFragment.newInstance(entrustAllData))
                .commitAllowingStateLoss();

        LinearLayout llOwners = (LinearLayout) findViewById(R.id.ll_owners);
        // Cleared first so each reload rebuilds the owner rows without duplicates.
        llOwners.removeAllViews();
        OwnerAdapter ownerAdapter = new OwnerAdapter(this, houseBean.getOwnerList());
        // Owner rows come from the adapter's getView with no recycled view and are added straight
        // into the linear layout, not into a list view.
        for (int i = 0; i < ownerAdapter.getCount(); i++) {
            llOwners.addView(ownerAdapter.getView(i, null, llOwners));
        }
    }

    /**
     * 有内容时显示这一行，没有时隐藏。
     */
    private void showLine(int id, CharSequence text) {
        TextView textView = (TextView) findViewById(id);
        textView.setText(text);
        // Text is set even when empty, and visibility then follows it, so empty lines take no
        // space.
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private void loadImages() {
        new LoadHouseImageHelper(this, houseId, new LoadHouseImageHelper.LoadHouseImageListener() {
            @Override
            public void onSuccess(Images2 images) {
                images2 = images;
                // The image groups are flattened into one display list before paging.
                showImages(AgentUtil.getAllDisplayImages(images, null));
            }

            @Override
            public void onEror(Exception ex) {
            }
        }).loadData();
    }

    private void showImages(final List<HPPhoto> photos) {
        final TextView tvIndex = (TextView) findViewById(R.id.tv_image_index);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_house_images);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // An empty list gives zero pages, and the index label stays empty.
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.getInstance().displayImage(photos.get(position).url, imageView, ImageOptionConstant.houseDetailOption);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(HouseDetailV421.this, QFPHousePhotoActivity.class);
                        intent.putExtra(Extras.STRING_KEY, houseId);
                        // The photo's original index and type let the gallery open on the same
                        // photo the user tapped.
                        intent.putExtra("currentIndex", photos.get(position).orginIndex);
                        intent.putExtra("photoType", photos.get(position).photoType);
                        startActivity(intent);
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions start at 0, so the third of five photos shows "3/5".
                tvIndex.setText((position + 1) + "/" + photos.size());
            }
        });
        // Sets the first label directly, since onPageSelected does not fire for the page shown at
        // start.
        tvIndex.setText(photos.isEmpty() ? "" : "1/" + photos.size());
    }

    /**
     * 房源评价（getHouseComment），有评价时显示 HouseCommentFragment。
     */
    private void loadComment() {
        new QFBaseOkhttpRequest<ModelWrapper.HouseCommentResult>(this, ip + ERPUrls.query_uri, 0) {
            @Override
            public Type genParseType() {
                return new TypeToken<PortReturnResult<ModelWrapper.HouseCommentResult>>() {
                }.getType();
            }

            @Override
            public Map<String, String> getParams() {
                // A null state means only houseId is sent.
                return houseParams("getHouseComment", null);
            }

            @Override
            protected void onNormalResult(PortReturnResult<ModelWrapper.HouseCommentResult> data) {
                // Skips the fragment transaction when the screen is finishing; a null payload
                // leaves the comment area as it was.
                if (data.getData() != null && !isFinishing()) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_comment,
                            HouseCommentFragment.newInstance(data.getData(), houseState == null ? null : houseState.name()))
                            .commitAllowingStateLoss();
                }
            }
        }.execute();
    }

    /**
     * Builds the shared OBJECT query: code and queryType at the top level, with houseId and an
     * optional houseState serialized as JSON under params. For example, ("updateHouseState",
     * "RENT") puts houseId and houseState "RENT" in that JSON.
     */
    private Map<String, String> houseParams(String code, String state) {
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("code", code);
        parms.put("queryType", CommonQueryType.OBJECT.name());
        Map<String, String> jsonParms = new HashMap<String, String>();
        jsonParms.put("houseId", houseId);
        if (state != null) {
            jsonParms.put("houseState", state);
        }
        parms.put("params", new Gson().toJson(jsonParms));
        return parms;
    }

    private void onOperation(HDetialMoreOperationEnum operation) {
        // Taps before the detail has loaded are ignored.
        if (houseBean == null) {
            return;
        }
        // Uploading and changing the state need edit rights, and without them an alert dialog
        // shows instead; the other four operations skip this check.
        if (!houseBean.isCanEditHouse() && (operation == HDetialMoreOperationEnum.UPLOAD
                || operation == HDetialMoreOperationEnum.CHANGESTATE)) {
            EditHouseAlarmDialog alarmDialog = new EditHouseAlarmDialog(this, R.style.custom_dialog);
            alarmDialog.setAlarmMsg(getString(R.string.alarm_edit_house));
            alarmDialog.show();
            return;
        }
        Intent intent;
        switch (operation) {
            case UPLOAD:
                intent = new Intent(this, UploadApartmentPicActivity.class);
                intent.putExtra(Extras.OBJECT_KEY, houseBean);
                startActivity(intent);
                break;
            case CHANGESTATE:
                intent = new Intent(this, HouseStatusEdit.class);
                // The current state goes to the editor, and its answer comes back through
                // onActivityResult under REQUEST_STATE.
                intent.putExtra(Extras.ENUM_KEY, houseState);
                startActivityForResult(intent, REQUEST_STATE);
                break;
            case CHANGEKEYPERSON:
            case CHANGEPERSON:
                intent = new Intent(this, ProcessOperateActivity.class);
                // Both person changes open the same screen; the enum tells it which one: UpdateKey
                // for the key holder, UpdateOfferee otherwise.
                intent.putExtra(Extras.OBJECT_KEY, operation == HDetialMoreOperationEnum.CHANGEKEYPERSON
                        ? ProcessOperateEnum.UpdateKey : ProcessOperateEnum.UpdateOfferee);
                intent.putExtra(Extras.STRING_KEY, houseId);
                startActivity(intent);
                break;
            case COMPLAIN:
                intent = new Intent(this, AddComplainActivity.class);
                // The complaint screen gets a new SubmitHouseBean holding only the id, state,
                // garden, building and room number.
                SubmitHouseBean bean = new SubmitHouseBean();
                bean.setId(houseBean.getId());
                bean.houseState = houseBean.houseState;
                bean.setGardenName(houseBean.getGardenName());
                bean.setRoomNumber(houseBean.getRoomNumber());
                bean.setBuildingName(houseBean.getBuildingName());
                intent.putExtra("COMPLAIN_HOUSE", bean);
                startActivity(intent);
                break;
            case APPOINTMENT:
                SystemUtil.gotoCarmeramaSurvey(this, loginData, houseBean, null, "APPOINTMENT");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the state editor that carries data goes on.
        if (requestCode != REQUEST_STATE || resultCode != RESULT_OK || data == null) {
            return;
        }
        final HouseState changed = (HouseState) data.getSerializableExtra(Extras.ENUM_KEY);
        // No request is sent when no state came back or when it equals the current state.
        if (changed == null || changed == houseState) {
            return;
        }
        new QFBaseOkhttpRequest<String>(this, ip + ERPUrls.query_uri, 0) {
            @Override
            public Type genParseType() {
                return new TypeToken<PortReturnResult<String>>() {
                }.getType();
            }

            @Override
            public Map<String, String> getParams() {
                return houseParams("updateHouseState", changed.name());
            }

            @Override
            protected void onNormalResult(PortReturnResult<String> result) {
                // On success, a toast names the new state and the whole detail reloads, so
                // showHouse takes the server's updated state.
                ToastSht(getString(R.string.house_state_changed, changed.getValue()));
                loadData();
            }
        }.execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_follow:
                Intent follow = new Intent(this, FollowHouseActivity.class);
                follow.putExtra(Extras.STRING_KEY, houseId);
                // The state travels as its name String, or null when unknown; FollowHouseActivity
                // opens its rent page only when this is RENT.
                follow.putExtra(Extras.ENUM_KEY, houseState == null ? null : houseState.name());
                startActivity(follow);
                break;
            case R.id.btn_top_right:
                // Share waits for the detail, but images2 may still be null if the images have not
                // arrived.
                if (houseBean == null) {
                    return;
                }
                Intent share = new Intent(this, ShareHouseActivity.class);
                share.putExtra(Extras.OBJECT_KEY, houseBean);
                // Every state other than RENT, including null, is shared as SALE.
                share.putExtra(Extras.STRING_KEY, houseState == HouseState.RENT ? "RENT" : "SALE");
                share.putExtra(Extras.STRING_KEY1, houseId);
                share.putExtra(Extras.LIST_KEY, images2);
                startActivity(share);
                break;
            default:
                break;
        }
    }
}
