/*
 * Holds the state of a complaint form, checks it, uploads evidence images and posts the complaint
 * to the server. Callers run uploadEvidentPicture to push local evidence images in the background.
 * Each image's status is tracked in evidentList, and isUploadEnd and hasFailPic read that status.
 * submit checks the fields in a fixed order, opens a progress dialog and sends one request. That
 * request carries a Gson JSON of SubmitComplainJsonBean built from the current fields. Results
 * return through SubmitListener and PicUploadListener, and the activity serves as the context for
 * toasts, dialogs and the request.
 */
package com.valtavan.erp.model;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.common.model.UpLoadStatus;
import com.valtavan.common.network.QFBaseOkhttpRequest;
import com.valtavan.common.util.MyLogger;
import com.valtavan.common.util.ToastHelper;
import com.valtavan.constant.ERPUrls;
import com.valtavan.erp.qenum.ComplaintCommData;
import com.valtavan.port.model.PortReturnResult;

import java.io.FileNotFoundException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields are public and set directly by callers; buildSubmitParams reads them when the request is
 * built, so edits made before that point change what is sent.
 */
public class SubmitComplainDataModel {
    /**
     * 当前的投诉原因
     */
    public String currComplainReason;
    /**
     * 当前的投诉类型
     */
    public String currComplainType;
    /**
     * 投诉报告id
     */
    public String transactionReportId;
    /**
     * 选择的跟进
     */
    public ArrayList<FollowBean> trades = new ArrayList<>();
    /**
     * 被投诉人
     */
    public List<ComplainedBean> currComplainManList = new ArrayList<>();
    /**
     * Rebuilt from currComplainManList by getSubmitComplainPersons on every payload build, and
     * this same list instance is placed into the JSON bean.
     */
    public List<SubmitComplainedBean> subComplainManList = new ArrayList<>();
    /**
     * 投诉房源
     */
    public SubmitHouseBean currComplainHouse;
    /*
   * 备注信息
   * */
    public String remark;
    /**
     * 证据图片上传列表
     */
    public  List<RoomImage> evidentList = new ArrayList<>();
    /**
     * 室内实景图列表
     */
    public  List<RoomImage> indoorImages =new ArrayList<RoomImage>();;
    /**
     * 房屋布局上传的图片列表
     */
    public List<RoomImage> layoutImages= new ArrayList<RoomImage>();;

    /**
     * Used as the context for toasts, the progress dialog and the save request.
     */
    BaseActivity mActivity;
    public SubmitComplainDataModel(BaseActivity activity){
        this.mActivity=activity;
    }

    @Override
    public String toString() {
        return "SubmitComplainDataModel{" +
                "currComplainReason=" + (currComplainReason == null ? "null" : currComplainReason) +
                ", currComplainType=" + (currComplainType == null ? "null" : currComplainType) +
                ", transactionReportId=" + (transactionReportId == null ? "null" : transactionReportId.toString()) +
                ", trades=" + (trades == null ? "null" : trades.toString()) +
                ", currComplainManList=" + (currComplainManList == null ? "null" : currComplainManList.toString()) +
                (subComplainManList == null ? "null" : subComplainManList.toString()) +
                ", currComplainHouse=" + (currComplainHouse == null ? "null" : currComplainHouse.toString()) +
                ", evidentList=" + (evidentList == null ? "null" : evidentList.toString()) +
                ", indoorImages=" + (indoorImages == null ? "null" : indoorImages.toString()) +
                ", indoorImages=" + (layoutImages == null ? "null" : layoutImages.toString()) +
                '}';
    }

    /**
     * 获取已选择的实景图
     * @return
     */
    public List<RoomImage> getReportImages(){
        // Keeps only entries with isChecked set, indoor images first and then layout images, each
        // in list order.
        List<RoomImage> imagesList=new ArrayList<>();
        for (RoomImage image:indoorImages){
            if (image.isChecked){
                imagesList.add(image);
            }
        }
        for (RoomImage image:layoutImages){
            if (image.isChecked){
                imagesList.add(image);
            }
        }
        return imagesList;
    }

    /**
     * 判断是否有未上传完成的图片
     * @return
     */
    public boolean isUploadEnd(){
        // Only UPLOADING blocks completion: FAIL and SUCESS both count as finished, and an empty
        // list returns true.
        for (RoomImage roomImage:evidentList){
            if (roomImage.upLoadStatus== UpLoadStatus.UPLOADING){
                return false;
            }
        }
        return true;
    }

    /**
     * 提交投诉需要的参数
     * @param submitListener
     */
    public void submit(SubmitListener submitListener){
        // Checks run in this order and only the first failing one is shown as a toast. For
        // example, a PHONY_IMAGE complaint with type, reason and house set but empty indoor and
        // layout lists stops at choose_complain_pic, while one with a single indoor image passes
        // that check.
        if (hasFailPic()){
            ToastHelper.ToastSht("请移除上传失败的证据图片", mActivity);
        }else if (currComplainType == null) {
            ToastHelper.ToastSht(R.string.choose_complain_type_please, mActivity);
        } else if (currComplainReason == null) {
            ToastHelper.ToastSht(R.string.choose_complain_reason_please, mActivity);
        } else if (currComplainHouse == null) {
            ToastHelper.ToastSht(R.string.choose_complain_source, mActivity);
        } else if (TextUtils.equals(currComplainType, ComplaintCommData.ComplaintTypeEnum.PHONY_IMAGE.name()) && (layoutImages == null || layoutImages.isEmpty()) && (indoorImages == null || indoorImages.isEmpty())) {
            ToastHelper.ToastSht(R.string.choose_complain_pic, mActivity);
        } else if (TextUtils.equals(currComplainType, ComplaintCommData.ComplaintTypeEnum.PHONY_FOLLOW.name()) && (trades == null || trades.isEmpty())) {
            ToastHelper.ToastSht(R.string.choose_comp_fellow_please, mActivity);
        } else if (TextUtils.equals(currComplainType, ComplaintCommData.ComplaintTypeEnum.COOPERATION_DISPUTE.name()) && TextUtils.isEmpty(transactionReportId)) {
            ToastHelper.ToastSht(R.string.choose_transation_report, mActivity);
        } else if (currComplainManList == null || (currComplainManList.isEmpty())) {
            ToastHelper.ToastSht(R.string.choose_comlain_person, mActivity);
        } else{
                // The dialog opened here is closed by the result or exception callbacks of the
                // request built in uploadOtherData.
                mActivity.showRequestDialog(mActivity, "保存中...");
                uploadOtherData(submitListener);
        }
    }

    /**
     * 判断是否有上传失败的图片
     * @return
     */
    private boolean hasFailPic(){
        // An empty or null list means nothing failed; a single FAIL entry is enough to block
        // submit.
        if (evidentList==null||evidentList.isEmpty()){
            return false;
        }
        for (RoomImage roomImage:evidentList){
            if (roomImage.upLoadStatus==UpLoadStatus.FAIL){
                return true;
            }
        }
        return false;
    }

    /**
     * 上传其他参数
     */
    private void uploadOtherData(final SubmitListener submitListener){
        // The server address comes from BaseActivity.getIp at call time, with the complaint-save
        // path appended.
        String url = BaseActivity.getIp() + ERPUrls.POST_COMPLAIN_SAVE;
        QFBaseOkhttpRequest<Void> request = new QFBaseOkhttpRequest<Void>(mActivity,url,0) {
            @Override
            public Type genParseType() {
                // The response is parsed as a PortReturnResult with no payload, and only isSucceed
                // is read.
                return new TypeToken<PortReturnResult<Void>>() {
                }.getType();
            }
            @Override
            public Map<String, String> getParams() {
                // Params come from buildSubmitParams, which uses the model's fields as they are
                // when the request reads them.
                return buildSubmitParams();
            }

            @Override
            protected void handleException(Exception e) {
                super.handleException(e);
                // On an exception only the dialog is closed; SubmitListener receives no call.
                mActivity.canceRequestDialog();
            }
            @Override
            protected void onParseError() {
                super.onParseError();
                if (submitListener != null) {
                    // A parse error is reported to the caller as onFail.
                    submitListener.onFail();
                }
            }

            @Override
            protected void onNormalResult(PortReturnResult<Void> result) {
                // A non-success result from the server is reported as onFail, and the dialog is
                // closed in both cases.
                if (result.isSucceed()) {
                    if (submitListener != null) {
                        submitListener.onSuccess();
                    }
                } else {
                    if (submitListener != null) {
                        submitListener.onFail();
                    }
                }
                mActivity.canceRequestDialog();
            }
        };
        request.execute();

    }
    /**
     * Set by the first uploadEvidentPicture call and kept afterwards, so onStart fires only once
     * per model; completions use the listener passed to each call.
     */
    PicUploadListener mListener;

    /**
     * 上传图片
     * @param  listener
     */
    public void uploadEvidentPicture(final PicUploadListener listener) throws FileNotFoundException {
        if (mListener==null){
            mListener=listener;
            mListener.onStart();
        }
        // Stops before the last entry, so with four images only indices 0 to 2 are considered.
        // Entries already marked SUCESS are skipped, so a later call retries only pending or
        // failed ones.
        for (int i = 0; i< evidentList.size()-1; i++){
            final RoomImage roomImage= evidentList.get(i);
            if (roomImage.upLoadStatus==UpLoadStatus.SUCESS){
                continue;
            }
            // Marked UPLOADING before any background work starts, so isUploadEnd reports false
            // while the upload runs.
            roomImage.upLoadStatus= UpLoadStatus.UPLOADING;
            // A background task is started only for entries that have no server url yet.
            if (TextUtils.isEmpty(roomImage.url)){
                AsyncTask<RoomImage,Integer,Boolean>  mAsyncTask = new AsyncTask<RoomImage,Integer,Boolean>(){
                    @Override
                    protected Boolean doInBackground(RoomImage...roomImages) {
                        // A missing or empty local path ends as a failure without any network
                        // call.
                        if (roomImages==null||roomImages.length==0||TextUtils.isEmpty(roomImages[0].path)){
                            return false;
                        }
                        RoomImage image=roomImages[0];
                        Map<String, String> params = new HashMap<String, String>();
                        UploadFileRun uploadFileRun = new UploadFileRun(params, "", "file");
                        String result = uploadFileRun.uploadFileNew(image.path);
                        // An empty upload response counts as a failure.
                        if (TextUtils.isEmpty(result)) {
                            return false;
                        } else {
                            UploadImagePathResultBean pathResultBean = null;
                            try {
                                // The parsed url is written onto the same RoomImage held in
                                // evidentList, on the background thread; any exception while
                                // parsing, including a null result, becomes a failure.
                                pathResultBean = new Gson().fromJson(result, UploadImagePathResultBean.class);
                                image.url = pathResultBean.getUrl();
                                return true;
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                return false;
                            }
                        }
                    }
                    @Override
                    protected void onPostExecute(Boolean   result) {
                        super.onPostExecute(result);
                        // Runs on the main thread. The status is updated before the listener is
                        // told, and the index reported is the image's position in evidentList at
                        // that moment.
                        roomImage.upLoadStatus= result ? UpLoadStatus.SUCESS :UpLoadStatus.FAIL;
                        if (result){
                            listener.onSuccessWithIndex(evidentList.indexOf(roomImage));
                        }else{
                            listener.onFailWithIndex(evidentList.indexOf(roomImage));
                        }
                    }
                };
            // execute uses AsyncTask's default executor, so the uploads run one after another
            // rather than in parallel.
            mAsyncTask.execute(roomImage);
            }
        }
    }

    /**
     * Callbacks from uploadEvidentPicture; indices refer to positions in evidentList.
     */
    public static interface PicUploadListener{
          void onFailWithIndex(int index);
          void onSuccessWithIndex(int index);
          void onStart();
    }

    /**
     * 拼接json字符串
     * @return
     */
    private HashMap<String, String> buildSubmitParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        SubmitComplainJsonBean ComplainData = new SubmitComplainJsonBean();
        // Every known type fills the same core fields: type, reason, house id, complained persons,
        // remark and evidence urls. COOPERATION_DISPUTE adds transactionReportId, PHONY_IMAGE adds
        // the indoor and layout lists, and PHONY_FOLLOW adds followIds. A type that matches no
        // branch leaves the bean empty, which Gson serializes as {}.
        if (TextUtils.equals(currComplainType, ComplaintCommData.ComplaintTypeEnum.INVALID.name())) {
            // 经纪人为无效投诉时
            ComplainData.complaintType = currComplainType;
            ComplainData.complaintSubType = currComplainReason;
            ComplainData.houseId = currComplainHouse.getId();
            ComplainData.complaintPersons = getSubmitComplainPersons();
            ComplainData.remark = remark;
            ComplainData.imgs = getEvidentUrls();
        } else if (TextUtils.equals(currComplainType, ComplaintCommData.ComplaintTypeEnum.PHONY_HOUSE.name())) {
            // 虚假房源
            ComplainData.complaintType = currComplainType;
            ComplainData.complaintSubType = currComplainReason;
            ComplainData.houseId = currComplainHouse.getId();
            ComplainData.complaintPersons = getSubmitComplainPersons();
            ComplainData.remark = remark;
            ComplainData.imgs = getEvidentUrls();
        } else if (TextUtils.equals(currComplainType, ComplaintCommData.ComplaintTypeEnum.COOPERATION_DISPUTE.name())) {
            // 经纪人为合作纠纷投诉时
            ComplainData.complaintType = currComplainType;
            ComplainData.complaintSubType = currComplainReason;
            ComplainData.houseId = currComplainHouse.getId();
            ComplainData.complaintPersons = getSubmitComplainPersons();
            ComplainData.remark = remark;
            ComplainData.transactionReportId = transactionReportId;
            ComplainData.imgs = getEvidentUrls();
        } else if (TextUtils.equals(currComplainType, ComplaintCommData.ComplaintTypeEnum.PHONY_CHANGE_HOUSE.name())) {
            // 虚假置换房源
            ComplainData.complaintType = currComplainType;
            ComplainData.complaintSubType = currComplainReason;
            ComplainData.houseId = currComplainHouse.getId();
            ComplainData.complaintPersons = getSubmitComplainPersons();
            ComplainData.remark = remark;
            ComplainData.imgs = getEvidentUrls();
        } else if (TextUtils.equals(currComplainType, ComplaintCommData.ComplaintTypeEnum.PHONY_MAINTAIN.name())) {
            // 虚假维护房源
            ComplainData.complaintType = currComplainType;
            ComplainData.complaintSubType = currComplainReason;
            ComplainData.houseId = currComplainHouse.getId();
            ComplainData.complaintPersons = getSubmitComplainPersons();
            ComplainData.remark = remark;
            ComplainData.imgs = getEvidentUrls();
        } else if (TextUtils.equals(currComplainType, ComplaintCommData.ComplaintTypeEnum.PHONY_IMAGE.name())) {
            // 虚假实景图投诉
            ComplainData.complaintType = currComplainType;
            ComplainData.complaintSubType = currComplainReason;
            ComplainData.houseId = currComplainHouse.getId();
            ComplainData.complaintPersons = getSubmitComplainPersons();
            ComplainData.remark = remark;
            // All indoor and layout images are sent here, not only those with isChecked set.
            ComplainData.indoorImages = getCommonImgs(indoorImages);
            ComplainData.layoutImages = getCommonImgs(layoutImages);
            ComplainData.imgs = getEvidentUrls();
        } else if (TextUtils.equals(currComplainType, ComplaintCommData.ComplaintTypeEnum.PHONY_FOLLOW.name())) {
            // 经纪人为虚假跟进
            ComplainData.complaintType = currComplainType;
            ComplainData.complaintSubType = currComplainReason;
            ComplainData.houseId = currComplainHouse.getId();
            ComplainData.complaintPersons = getSubmitComplainPersons();
            // The selected trades list is placed into the bean unchanged.
            ComplainData.followIds = trades;
            ComplainData.remark = remark;
            ComplainData.imgs = getEvidentUrls();
        } else if (TextUtils.equals(currComplainType, ComplaintCommData.ComplaintTypeEnum.CORDON.name())) {
            // 经纪人为圈住投诉
            ComplainData.complaintType = currComplainType;
            ComplainData.complaintSubType = currComplainReason;
            ComplainData.houseId = currComplainHouse.getId();
            ComplainData.complaintPersons = getSubmitComplainPersons();
            ComplainData.remark = remark;
            ComplainData.imgs = getEvidentUrls();
        } else if (TextUtils.equals(currComplainType, ComplaintCommData.ComplaintTypeEnum.HOUSE_KEY.name())) {
            // 经纪人为房源钥匙投诉时
            ComplainData.complaintType = currComplainType;
            ComplainData.complaintSubType = currComplainReason;
            ComplainData.houseId = currComplainHouse.getId();
            ComplainData.complaintPersons = getSubmitComplainPersons();
            ComplainData.remark = remark;
            ComplainData.imgs = getEvidentUrls();
        } else if (TextUtils.equals(currComplainType, ComplaintCommData.ComplaintTypeEnum.ENTRUST.name())) {
            // 经纪人为房源委托时
            ComplainData.complaintType = currComplainType;
            ComplainData.complaintSubType = currComplainReason;
            ComplainData.houseId = currComplainHouse.getId();
            ComplainData.complaintPersons = getSubmitComplainPersons();
            ComplainData.remark = remark;
            ComplainData.imgs = getEvidentUrls();
        }
        // Gson skips null fields by default, so keys for extras the branch did not set, such as
        // transactionReportId, are absent from the JSON.
        String json = new Gson().toJson(ComplainData);
        // The whole complaint is sent as one form value under the key params.
        params.put("params", json);
        MyLogger.getLogger().i("--kim: submit data-->" + json);
        return params;
    }

    /**
     * 根据已选择的人员列表转换为json bean实体
     *
     * @return
     */
    private List<SubmitComplainedBean> getSubmitComplainPersons() {
        // Cleared first so that repeated builds, such as a second submit, do not duplicate
        // persons.
        subComplainManList.clear();
        for (ComplainedBean people : currComplainManList) {
            SubmitComplainedBean submitComplainedBean = new SubmitComplainedBean(people);
            subComplainManList.add(submitComplainedBean);
        }
        return subComplainManList;
    }

    /**
     * Copies the id, personId and url of every given image into a new list; an empty input gives
     * an empty list.
     */
    private List<CommonIdBean> getCommonImgs(List<RoomImage> all) {
        List<CommonIdBean> list = new ArrayList<CommonIdBean>();
        for (RoomImage bean : all) {
            CommonIdBean data = new CommonIdBean();
            data.setId(bean.id);
            data.setPersonId(bean.personId);
            data.setUrl(bean.url);
            list.add(data);
        }
        return list;
    }

    // 最后一项不参与拼接
    private String getEvidentUrls() {
        // An empty list gives an empty string, and so does a single entry, because the loop below
        // excludes the last item.
        if (evidentList.size() < 1) {
            return "";
        }
        StringBuffer evidentUrls = new StringBuffer();
        if (evidentList != null && !evidentList.isEmpty()) {
            // Example: urls a, b, c, d give indices 0 to 2; indices 0 and 1 are followed by a
            // comma and index 2 is not, which produces a,b,c. A null url is appended as the text
            // null.
            for (int index = 0; index< evidentList.size()-1; index++) {
                if (index< evidentList.size()-2){
                    evidentUrls.append(evidentList.get(index).url).append(",");
                }else{
                    evidentUrls.append(evidentList.get(index).url);
                }
            }
        }
        return evidentUrls.toString();
    }

    /**
     * Reports the outcome of the save request; neither method is called when the request throws.
     */
    public static interface SubmitListener {
        void onSuccess();
        void onFail();
    }
}
