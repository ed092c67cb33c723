/*
 * Runs an abstract search screen where the user types into a tag-style input and picks results as
 * tags. In the default mode, each edit cancels any pending lookup and schedules a new one 400 ms
 * later. The lookup posts the text to the search endpoint and hands the reply to the associate
 * fragment, but only if the input still holds that same text. Selected houses are kept both in
 * houseList and as tags in the input. Confirming writes them into this user's search history in
 * SharedPreferences, with a per-type cap, and then opens the house list screen. Subclasses supply
 * readLocalData, replaceHomeFragment and replaceAssociateFragment, and may override editTagChange
 * and clearClick.
 */
package com.valtavan.erp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.activity.IflytekBaseActivity;
import com.valtavan.app.activity.XPTReactMainActivity;
import com.valtavan.callback.IDisplay;
import com.valtavan.common.network.QFBaseOkhttpRequest;
import com.valtavan.common.util.KeyBoardShowListener;
import com.valtavan.common.util.SystemUtil;
import com.valtavan.common.util.UmengAnalysisUtil;
import com.valtavan.common.widget.EditTag.EditTag;
import com.valtavan.common.widget.IflytekVoiceView;
import com.valtavan.constant.ERPUrls;
import com.valtavan.constant.Extras;
import com.valtavan.erp.fragment.SearchAssociateFragment;
import com.valtavan.erp.fragment.SearchAssociateFragmentFactory;
import com.valtavan.erp.model.AssociateListBean;
import com.valtavan.erp.model.BaseListBean;
import com.valtavan.erp.model.CommonSearchBean;
import com.valtavan.erp.model.SearchGardenModel;
import com.valtavan.port.model.PortReturnResult;
import com.valtavan.xinpantong.util.SharedPrefUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so that one onClick handles the speech buttons, the clear, voice,
 * cancel and confirm buttons, and taps on the content area.
 */
public abstract class SearchCommonV4Activity extends IflytekBaseActivity implements View.OnClickListener {
    public EditTag editTagKeyword;
    /**
     * Debounce interval in milliseconds. Each keystroke removes the pending search and posts a new
     * one, so typing "abc" quickly sends a single request for "abc", 400 ms after the last key.
     */
    static final int DELAY = 400;
    boolean isHomePageShow;  //显示焦点页
    /**
     * Set by addTag when the first house is selected, and reset by the next afterTextChanged. That
     * call therefore does not treat the empty input as a return to the home page.
     */
    boolean isAddFirstTag;   //增加第一个选项卡片
    ImageView ivClear, ivVoice;
    RelativeLayout rlConfirm;  //确认按钮
    String keyword;  //用于搜索的的关键字
    CommonSearchBean commonSearchBean;
    public SearchAssociateFragment associateFragment;
    boolean isKeyBoardShow;  //键盘是否显示
    /**
     * Time of the last accepted fragment switch. switchFragment compares against it to ignore
     * switches that come within 100 ms of each other.
     */
    long lastTime;  //上次切换Fragment的时间
    /**
     * Working copy of the stored history. The cache methods replace it with the list parsed from
     * preferences when that list is non-empty, edit it, and then serialize it back.
     */
    List<AssociateListBean.AssociateBean> localAssociateList = new ArrayList<>(); //本地历史遗留的房源联想数据
    /**
     * Selected houses, kept in step with the house tags in editTagKeyword. addTag empties it when
     * the current pager tab differs from the type of its first entry, and navigation reads the
     * type from that first entry.
     */
    List<CommonSearchBean.HouseListBean> houseList = new ArrayList<>();  //房源列表，提交搜索用的数据
    boolean isHouseList;  //是否是房源列表
    /**
     * Preferences key of the form "search_history_" plus the login's personId, assigned in
     * initData, so each logged-in person has separate history.
     */
    public String searchHistory;  //对应的SP文件的名字
    boolean showHint;  //是否显示提示
    Handler handler = new Handler();
    /**
     * Reads the keyword field when it runs, not when it is posted, so it always searches the most
     * recently stored text.
     */
    Runnable delayInputRun = new Runnable() {
        @Override
        public void run() {
            gotoSearch(keyword);
        }
    };
    /**
     * Per-type cap on history entries. When a type already has 10 entries, the one with the lowest
     * sequence is removed before the new one is appended, so the count stays at 10.
     */
    private static final int MAX_COUNT = 10;
    /**
     * Last non-empty free text seen when a tag was added or on confirm. It is sent to the house
     * list screen together with the chosen gardens.
     */
    String mixKeyword;
    boolean isHomePage = true;

    /**
     * isHouseList is read once in initListener to choose the text listener, so it has to be set
     * before onCreate reaches that call. It is also read on each clear click.
     */
    public void setHouseListEditChange(boolean houseList) {
        isHouseList = houseList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_common_v4);
        // The order matters: views must be bound before initData and initListener use them, and
        // the fragment and history key must exist before any listener can fire.
        initView();
        initData();
        initListener();
    }


    /**
     * 是否显示提示
     */
    public void setHintShow(boolean isShow) {
        showHint = isShow;
    }

    protected void initView() {
        editTagKeyword = (EditTag) findViewById(R.id.edittag_keyword);
        ivClear = (ImageView) findViewById(R.id.iv_clear);
        ivVoice = (ImageView) findViewById(R.id.iv_voice);
        rlConfirm = (RelativeLayout) findViewById(R.id.rl_confirm);
        // Lets the user type free text alongside the tags.
        editTagKeyword.setEditable(true);
        //show语音输入
        speechView = findViewById(R.id.speech_input_layout);
        voiceView = (IflytekVoiceView) findViewById(R.id.voice_view);
        findViewById(R.id.btn_speech_ok).setOnClickListener(this);
        findViewById(R.id.btn_speech_cancel).setOnClickListener(this);
        findViewById(R.id.btn_speech_input).setOnClickListener(this);
        findViewById(R.id.btn_cancle).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    private void initData() {
        // loginData comes from the base activity, and its personId separates one user's history
        // from another's.
        searchHistory = "search_history_" + loginData.personId;
        // Created once here. Most later methods dereference associateFragment and its mPager
        // without re-creating it.
        associateFragment = (SearchAssociateFragment) SearchAssociateFragment.newInstance(this);
        // Subclass hook that loads the stored history, which runs after searchHistory has been
        // set.
        readLocalData();
    }

    /**
     * 读取本地历史联想数据
     */
    public abstract void readLocalData();

    protected void initListener() {
        //键盘监听
        new KeyBoardShowListener(this).setKeyboardListener(new KeyBoardShowListener.OnKeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                if (visible) {
                    isKeyBoardShow = true;
                    findViewById(R.id.btn_speech_input).setVisibility(View.VISIBLE);
                    // The reminder appears only when hints are enabled and the input is completely
                    // empty, meaning no tags and no text.
                    if (showHint && (editTagKeyword.getTagList() == null || editTagKeyword.getTagList().size() <= 0) && TextUtils.isEmpty(editTagKeyword.getEditText().getText().toString())) {
                        findViewById(R.id.tv_remind).setVisibility(View.VISIBLE);
                    }
                    rlConfirm.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(editTagKeyword.getEditText().getText().toString()) || (editTagKeyword.getTagList() != null && editTagKeyword.getTagList().size() > 0)) {
                        ivClear.setVisibility(View.VISIBLE);
                    }
                    ivVoice.setVisibility(View.GONE);
                } else {
                    isKeyBoardShow = false;
                    findViewById(R.id.btn_speech_input).setVisibility(View.GONE);
                    if (showHint) {
                        findViewById(R.id.tv_remind).setVisibility(View.GONE);
                    }
                    // When the keyboard is closed, the confirm bar appears as soon as at least one
                    // tag exists.
                    if (editTagKeyword.getTagList() != null && editTagKeyword.getTagList().size() > 0) {
                        rlConfirm.setVisibility(View.VISIBLE);
                    }
                    // With the keyboard closed, exactly one of the clear and voice icons is
                    // visible: voice when the input is empty, clear otherwise.
                    if (TextUtils.isEmpty(editTagKeyword.getEditText().getText().toString()) && (editTagKeyword.getTagList() == null || editTagKeyword.getTagList().size() <= 0)) {
                        ivClear.setVisibility(View.GONE);
                        ivVoice.setVisibility(View.VISIBLE);
                    } else {
                        ivClear.setVisibility(View.VISIBLE);
                        ivVoice.setVisibility(View.GONE);
                    }
                }
            }
        }, this);
        // In house-list mode, the subclass's editTagChange replaces the default watcher, so no
        // debounced search is wired here.
        if (isHouseList) {
            editTagChange();
        } else {
            editTagKeyword.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    //onTextChange就移除掉handler
                    handler.removeCallbacks(delayInputRun);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text only returns to the home page when this change was not caused by
                    // adding the first tag.
                    if (TextUtils.isEmpty(s) && !isAddFirstTag) {
                        if (houseList != null && houseList.size() > 0) { //当有选中的时候不返回到主页
                            return;
                        }
                        // Marks the home page as shown, which also makes onNormalResult discard
                        // any search reply still in flight.
                        isHomePageShow = true;
                        ivClear.setVisibility(View.GONE);
                        if (showHint && isKeyBoardShow) {
                            findViewById(R.id.tv_remind).setVisibility(View.VISIBLE);
                        }
                        replaceHomeFragment();
                    } else {
                        isHomePageShow = false;
                        ivClear.setVisibility(View.VISIBLE);
                        if (showHint) {
                            findViewById(R.id.tv_remind).setVisibility(View.GONE);
                        }
                        // Snapshot of the text that delayInputRun will search for.
                        keyword = editTagKeyword.getEditText().getText().toString();
                        handler.postDelayed(delayInputRun, DELAY);
                    }
                    // The flag is used only once, so later edits that empty the text do return
                    // home.
                    if (isAddFirstTag) {
                        isAddFirstTag = false;
                    }
                }
            });
        }
        // Any editor action confirms the selected houses. With no selection, cacheHouseListToLocal
        // does nothing, and returning true still consumes the action.
        editTagKeyword.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                cacheHouseListToLocal();
                return true;
            }
        });
        onEditTagDelete();
        // Tapping the content area hides the soft keyboard.
        findViewById(R.id.fm_content).setOnClickListener(this);
        ivClear.setOnClickListener(this);
        ivVoice.setOnClickListener(this);
    }

    public abstract void replaceHomeFragment();

    /**
     * 房源列表模式下的输入框监听，由子类覆盖
     */
    public void editTagChange() {
    }


    /**
     * 改变Fragment数据
     */
    public abstract void replaceAssociateFragment();


    /**
     * 退格清空按钮
     */
    public void clearClick() {
    }

    /**
     * 选项卡片删除监听，通知联想列表更新
     */
    public void onEditTagDelete() {
        // Runs when a house tag is removed inside EditTag. The cast assumes every tag is a
        // HouseListBean.
        editTagKeyword.setHouseTagDeletedCallback(new EditTag.HouseTagDeletedCallback() {
            @Override
            public void onTagDelete(IDisplay bean) {
                //通知删除
                if (associateFragment.mPager != null) {
                    // houseList and the fragment are updated only when the fragment's pager
                    // exists. Otherwise houseList keeps the removed house.
                    houseList.remove((CommonSearchBean.HouseListBean) bean);
                    associateFragment.onTagDelete(commonSearchBean, (CommonSearchBean.HouseListBean) bean);
                }
                //回到焦点页
                if ((editTagKeyword.getTagList() == null || editTagKeyword.getTagList().size() <= 0) && TextUtils.isEmpty(editTagKeyword.getEditText().getText())) {
                    isHomePageShow = true;
                    ivClear.setVisibility(View.GONE);
                    if (showHint && isKeyBoardShow) {
                        findViewById(R.id.tv_remind).setVisibility(View.VISIBLE);
                    }
                    replaceHomeFragment();
                }

            }
        });
    }

    /**
     * Does nothing for empty input. Otherwise it posts a single form field named "params" whose
     * value is JSON. For "abc" that value is {"mixKeyword":"abc"}.
     */
    public void gotoSearch(String keyWord) {
        if (!TextUtils.isEmpty(keyWord)) {
            QFBaseOkhttpRequest<CommonSearchBean> tagRequest = new QFBaseOkhttpRequest<CommonSearchBean>(this, ip + ERPUrls.INDEX_SEARCH, 0) {
                @Override
                public Type genParseType() {
                    return new TypeToken<PortReturnResult<CommonSearchBean>>() {
                    }.getType();
                }

                @Override
                public Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    Map<String, String> jsonParms = new HashMap<>();
                    jsonParms.put("mixKeyword", keyWord);
                    params.put("params", new Gson().toJson(jsonParms));
                    return params;
                }

                @Override
                protected void onNormalResult(PortReturnResult<CommonSearchBean> result) {
                    // Recovers the keyword of this request by parsing its own params JSON again,
                    // so that it can be compared with the input's current text.
                    String keyWordJson = getParams().get("params");
                    try {
                        String latestKeyWord = new JSONObject(keyWordJson).getString("mixKeyword");
                        if (result.isSucceed()) {
                            //只有有效数据且不是主页且输入框文本与请求关键字一致才刷新
                            if (result != null && result.getData() != null && !isHomePageShow
                                    && TextUtils.equals(editTagKeyword.getEditText().getText().toString(), latestKeyWord)) {
                                // Replaces the fragment first, then stores the data, marks houses
                                // already selected, and only then refreshes the fragment with the
                                // marked data.
                                replaceAssociateFragment();
                                commonSearchBean = result.getData();
                                setHouselistData();
                                isHomePage = false;
                                associateFragment.setDataAndRefresh(commonSearchBean);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                @Override
                protected void handleException(Exception ex) {
                    // Only defers to the base request's exception handling. The screen state is
                    // left unchanged on failure.
                    super.handleException(ex);
                }
            };
            tagRequest.execute();
        }
    }

    /**
     * Sets isAdd to true on every sale or rent result whose id matches a selected house, so
     * results already chosen show as added. It only ever sets true, never false. For example, with
     * houseList ids {7} and sale results {5, 7}, only result 7 is marked.
     */
    private void setHouselistData() {
        if (houseList != null && houseList.size() > 0 && commonSearchBean != null) {
            if (commonSearchBean.saleData != null && commonSearchBean.saleData.list != null && commonSearchBean.saleData.list.size() > 0) {
                List<CommonSearchBean.HouseListBean> saleList = commonSearchBean.saleData.list;
                CommonSearchBean.HouseListBean saleBean, houseBean;
                for (int i = 0; i < saleList.size(); i++) {
                    saleBean = saleList.get(i);
                    for (int j = 0; j < houseList.size(); j++) {
                        houseBean = houseList.get(j);
                        if (TextUtils.equals(saleBean.id, houseBean.id)) {
                            saleBean.isAdd = true;
                        }
                    }
                }
            }
            if (commonSearchBean.rentData != null && commonSearchBean.rentData.list != null && commonSearchBean.rentData.list.size() > 0) {
                List<CommonSearchBean.HouseListBean> rentList = commonSearchBean.rentData.list;
                CommonSearchBean.HouseListBean saleBean, houseBean;
                for (int i = 0; i < rentList.size(); i++) {
                    saleBean = rentList.get(i);
                    for (int j = 0; j < houseList.size(); j++) {
                        houseBean = houseList.get(j);
                        if (TextUtils.equals(saleBean.id, houseBean.id)) {
                            saleBean.isAdd = true;
                        }
                    }
                }
            }

        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_speech_cancel: {
                // Cancel uses cancel() and OK uses stopListening() on the recognizer. Both then
                // close the speech panel for the input field.
                mIat.cancel();
                hideSpeechView(getInputEdit());
                break;
            }
            case R.id.btn_speech_input:
            case R.id.iv_voice: {
                // Records an analytics event before opening the speech panel, whether it was
                // opened from the keyboard-side button or the voice icon.
                UmengAnalysisUtil.onEvent(this, "QF_Search_Speech_Cnt");
                showSpeechView();
                break;
            }
            case R.id.btn_speech_ok: {
                mIat.stopListening();
                hideSpeechView(getInputEdit());
                break;
            }
            case R.id.tv_confirm: {
                // Same path as the editor action: save the selected houses to history, then
                // navigate.
                cacheHouseListToLocal();
                break;
            }
            case R.id.iv_clear: {
                // In house-list mode, clearing is left entirely to the subclass, whose default
                // does nothing.
                if (isHouseList) {
                    clearClick();
                } else {
                    // houseList is emptied before the text is cleared. As a result, the watcher's
                    // empty-text branch is not blocked by selections when the text change fires.
                    houseList.clear();
                    editTagKeyword.removeAllTags();
                    editTagKeyword.getEditText().getText().clear();
                    editTagKeyword.getEditText().performClick();
                    replaceHomeFragment();
                    rlConfirm.setVisibility(View.GONE);
                }

                break;
            }
            case R.id.btn_cancle: {
                // Leaves the search screen without saving anything.
                finish();
                break;
            }
            case R.id.fm_content: {
                hideInput();
                break;
            }
            default:
                break;
        }
    }

    /**
     * 把房源列表缓存到本地,然后跳转到房源列表
     */
    public void cacheHouseListToLocal() {
        // Nothing is saved or opened without a selection. For each selected house, stored entries
        // with the same id are removed and a fresh entry is appended with the next sequence, so a
        // house chosen again becomes the newest.
        if (houseList != null && houseList.size() > 0) {
            String localData = SharedPrefUtil.get(self, searchHistory, "");
            AssociateListBean associateListBean = getLocalData(localData);
            List<AssociateListBean.AssociateBean> associateList = associateListBean.associateList;
            if (associateList != null && associateList.size() > 0) {
                // From here on, localAssociateList refers to the parsed stored list, and
                // addHouseBeanToLocal appends to that list.
                localAssociateList = associateListBean.associateList;
                CommonSearchBean.HouseListBean bean;
                for (int i = 0; i < houseList.size(); i++) {
                    bean = houseList.get(i);
                    AssociateListBean.AssociateBean associateBean;
                    for (int j = 0; j < associateList.size(); j++) {
                        associateBean = associateList.get(j);
                        if (TextUtils.equals(associateBean.id, bean.id)) {
                            localAssociateList.remove(associateBean);
                        }
                    }
                    addHouseBeanToLocal(bean);
                }
            } else {
                CommonSearchBean.HouseListBean bean;
                for (int j = 0; j < houseList.size(); j++) {
                    bean = houseList.get(j);
                    addHouseBeanToLocal(bean);
                }
            }
            AssociateListBean localBean = new AssociateListBean();
            localBean.associateList = localAssociateList;
            // Writes the merged list back under this user's key as JSON with an associateList
            // field.
            SharedPrefUtil.put(self, searchHistory, new Gson().toJson(localBean));
            // Calls the no-argument navigation method, not the network search.
            gotoSearch();
        }
    }


    /**
     * 跳转到房源列表
     */
    private void gotoSearch() {
        if (houseList != null && houseList.size() > 0) {
            // The analytics event depends only on the first house. Any type other than "sale"
            // counts as rent.
            if (TextUtils.equals("sale", houseList.get(0).type)) {
                UmengAnalysisUtil.onEvent(this, "QF_Search_Sale_Cnt");
            } else {
                UmengAnalysisUtil.onEvent(this, "QF_Search_Rent_Cnt");
            }
            List<SearchGardenModel.GardenItem> gardenList = new ArrayList<>();
            SearchGardenModel.GardenItem gardenItem;
            for (int i = 0; i < houseList.size(); i++) {
                CommonSearchBean.HouseListBean houseListBean = houseList.get(i);
                gardenItem = new SearchGardenModel.GardenItem();
                // Each selected house's id is passed on as gardenId, together with its gardenName.
                gardenItem.gardenId = houseListBean.id;
                gardenItem.gardenName = houseListBean.gardenName;
                gardenList.add(gardenItem);
            }
            // Keeps the value captured in addTag when the input is now empty.
            if (!TextUtils.isEmpty(editTagKeyword.getEditText().getText().toString())) {
                mixKeyword = editTagKeyword.getEditText().getText().toString();
            }
            Intent intent = new Intent(self, QFHouseListActivityV4.class);
            SearchGardenModel searchGardenModel = new SearchGardenModel();
            // As with analytics, the first house decides between second-hand and rent listing.
            searchGardenModel.searchFromEnum = TextUtils.equals("sale", houseList.get(0).type) ? SearchGardenModel.SearchFromEnum.SECOND : SearchGardenModel.SearchFromEnum.RENT;
            searchGardenModel.gardenList = gardenList;
            searchGardenModel.mixKeyword = mixKeyword;
            intent.putExtra(Extras.OBJECT_KEY, searchGardenModel);
            startActivity(intent);
            // Closes the search screen after starting the list.
            finish();
        }

    }

    /**
     * 把房源加入本地历史联想数据，同类型数量达到上限时先移除最早的一条
     */
    private void addHouseBeanToLocal(CommonSearchBean.HouseListBean bean) {
        // The cap is checked only when history exists and the pager exists. The pager's current
        // tab chooses which type is counted: tab 0 counts sale entries, and any other tab counts
        // rent entries.
        if (localAssociateList != null && localAssociateList.size() > 0) {
            AssociateListBean.AssociateBean associateBean;
            if (associateFragment.mPager != null) {
                if (associateFragment.mPager.getCurrentItem() == 0) {
                    ArrayList<AssociateListBean.AssociateBean> saleList = new ArrayList<>();
                    for (int i = 0; i < localAssociateList.size(); i++) {
                        associateBean = localAssociateList.get(i);
                        if (AssociateListBean.AssociateType.SALE == associateBean.type) {
                            saleList.add(associateBean);
                        }
                    }
                    // For example, with 10 sale entries stored, the lowest-sequence sale entry is
                    // removed, and appending brings the count back to 10.
                    if (saleList.size() >= MAX_COUNT) {
                        removeLeastData(saleList);
                    }
                } else {
                    ArrayList<AssociateListBean.AssociateBean> rentList = new ArrayList<>();
                    for (int i = 0; i < localAssociateList.size(); i++) {
                        associateBean = localAssociateList.get(i);
                        if (AssociateListBean.AssociateType.RENT == associateBean.type) {
                            rentList.add(associateBean);
                        }
                    }
                    if (rentList.size() >= MAX_COUNT) {
                        removeLeastData(rentList);
                    }
                }
            }
        }
        AssociateListBean.AssociateBean newAssociateBean = new AssociateListBean.AssociateBean();
        newAssociateBean.showName = bean.gardenName;
        // The new entry's type comes from the bean itself: "sale" maps to SALE and anything else
        // to RENT.
        newAssociateBean.type = TextUtils.equals("sale", bean.type) ? AssociateListBean.AssociateType.SALE : AssociateListBean.AssociateType.RENT;
        // The sequence is the last entry's sequence plus one, or 0 for an empty list. If the last
        // entry has sequence 7, the new one gets 8.
        newAssociateBean.sequence = localAssociateList.size() > 0 ? localAssociateList.get(localAssociateList.size() - 1).sequence + 1 : 0;
        newAssociateBean.id = bean.id;
        newAssociateBean.gardenName = bean.gardenName;
        newAssociateBean.houseCount = bean.houseCount;
        localAssociateList.add(newAssociateBean);
    }


    /**
     * Finds the entry with the smallest sequence in the given subset and removes it from
     * localAssociateList, not from the subset. For sequences 3, 1 and 5, the entry with 1 is
     * removed, and on ties the first one found wins. Callers pass only lists of size 10 or more,
     * so list.get(0) exists.
     */
    private void removeLeastData(ArrayList<AssociateListBean.AssociateBean> list) {
        AssociateListBean.AssociateBean mixBean = list.get(0);
        AssociateListBean.AssociateBean associateBean;
        for (int i = 1; i < list.size(); i++) {
            associateBean = list.get(i);
            if (associateBean.sequence < mixBean.sequence) {
                mixBean = associateBean;
            }
        }
        localAssociateList.remove(mixBean);
    }

    @Override
    protected EditText getInputEdit() {
        // Gives the base speech input the text field that it writes recognized text into.
        return editTagKeyword.getEditText();
    }

    public EditTag getEditTagKeyword() {
        return editTagKeyword;
    }

    /**
     * 添加选项卡片
     */

    public void addTag(CommonSearchBean.HouseListBean bean) {
        // Remembers the free text before EditTag changes the input.
        if (!TextUtils.isEmpty(editTagKeyword.getEditText().getText().toString())) {
            mixKeyword = editTagKeyword.getEditText().getText().toString();
        }
        if (houseList != null && houseList.size() == 0) {
            isAddFirstTag = true;
        }
        // Selections are kept to one kind. If the existing first house is "rent" while tab 0 is
        // shown, or "sale" while tab 1 is shown, the previous selections and tags are cleared, and
        // the fragment for the previous kind is re-initialized with the current result.
        if (houseList != null && houseList.size() > 0) {
            if (associateFragment.mPager != null) {
                if (associateFragment.mPager.getCurrentItem() == 0) {
                    if (TextUtils.equals("rent", houseList.get(0).type)) { //房源数据是出租且当前item是二手房时，清除以前的数据
                        houseList.clear();
                        editTagKeyword.removeAllTags();
                        associateFragment.initRentFragment(commonSearchBean);
                    }
                } else if (associateFragment.mPager.getCurrentItem() == 1) {
                    if (TextUtils.equals("sale", houseList.get(0).type)) {
                        houseList.clear();
                        editTagKeyword.removeAllTags();
                        associateFragment.initSaleFragment(commonSearchBean);
                    }
                }

            }
        }
        // houseList and the tag list are appended together so that they stay in step.
        houseList.add(bean);
        editTagKeyword.addTag(bean);
        // Removes the placeholder once a tag occupies the input.
        editTagKeyword.getEditText().setHint("");
        // With the keyboard hidden, the keyboard listener will not run again, so the clear and
        // confirm controls are shown here directly.
        if (editTagKeyword.getTagList() != null && editTagKeyword.getTagList().size() > 0 && !isKeyBoardShow) {
            ivClear.setVisibility(View.VISIBLE);
            rlConfirm.setVisibility(View.VISIBLE);
            if (showHint) {
                findViewById(R.id.tv_remind).setVisibility(View.GONE);
            }

        }
        // Copies the bean's isAdd flag onto the matching search result so the list reflects the
        // selection.
        notifyFragmentDataChanged(bean);

    }

    /**
     * 移除选项卡片
     */
    public void deleteTag(CommonSearchBean.HouseListBean bean, boolean isNeedReplace) {
        // Matches by id rather than by reference, and touches houseList only while the input still
        // has tags.
        if (editTagKeyword.getTagList() != null && editTagKeyword.getTagList().size() > 0) {
            CommonSearchBean.HouseListBean houseListBean;
            for (int i = 0; i < houseList.size(); i++) {
                houseListBean = houseList.get(i);
                if (TextUtils.equals(houseListBean.id, bean.id)) {
                    houseList.remove(houseListBean);
                }
            }
            editTagKeyword.removeTag(bean);
        }
        if ((editTagKeyword.getTagList() == null || editTagKeyword.getTagList().size() <= 0) && TextUtils.isEmpty(editTagKeyword.getEditText().getText().toString())) { //在退格回退之前，判断输入框里面的值，如果没有值才返回主页
            ivClear.setVisibility(View.GONE);
            rlConfirm.setVisibility(View.GONE);
            if (showHint && isKeyBoardShow) {
                findViewById(R.id.tv_remind).setVisibility(View.VISIBLE);
            }
            // Callers pass false to hide the controls without switching back to the home fragment.
            if (isNeedReplace) {
                replaceHomeFragment();
            }
        }
        // Runs even when no tag was removed, so the result list always picks up the bean's current
        // isAdd.
        notifyFragmentDataChanged(bean);
    }

    /**
     * 更新联想列表数据
     */
    private void notifyFragmentDataChanged(CommonSearchBean.HouseListBean bean) {
        // Does nothing before the first search reply arrives. Otherwise it copies bean.isAdd onto
        // same-id items in the sale list, or in the rent list for any type other than "sale", and
        // then pushes the whole result to the fragment.
        if (commonSearchBean != null) {

            if (TextUtils.equals("sale", bean.type)) {
                if (commonSearchBean.saleData != null) {
                    List<CommonSearchBean.HouseListBean> saleList = commonSearchBean.saleData.list;
                    if (saleList != null && saleList.size() > 0) {
                        CommonSearchBean.HouseListBean houseListBean;
                        for (int i = 0; i < saleList.size(); i++) {
                            houseListBean = saleList.get(i);
                            if (TextUtils.equals(bean.id, houseListBean.id)) {
                                houseListBean.isAdd = bean.isAdd;
                            }
                        }
                    }
                }
            } else {
                if (commonSearchBean.rentData != null) {
                    List<CommonSearchBean.HouseListBean> rentList = commonSearchBean.rentData.list;
                    if (rentList != null && rentList.size() > 0) {
                        CommonSearchBean.HouseListBean houseListBean;
                        for (int i = 0; i < rentList.size(); i++) {
                            houseListBean = rentList.get(i);
                            if (TextUtils.equals(bean.id, houseListBean.id)) {
                                houseListBean.isAdd = bean.isAdd;
                            }
                        }
                    }
                }
            }
            associateFragment.setdata(commonSearchBean);

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending debounced search so no request starts after destruction.
        handler.removeCallbacks(delayInputRun);
        // Empties the factory's shared fragment cache, so a later instance of this screen does not
        // reuse fragments tied to this one.
        SearchAssociateFragmentFactory.mAssociateFragmentCaches.clear();
    }

    /**
     * 切换FRAGMENT
     */
    public void switchFragment(Fragment fromFragment,
                               Fragment toFragment) {
        // Accepts a switch only if at least 100 ms have passed since the last accepted one. With
        // lastTime 1000, a call at 1050 is ignored and a call at 1100 goes through. The first call
        // always passes because lastTime starts at 0.
        long currentTime = System.currentTimeMillis();
        // 判断两次切换的间隔
        if ((currentTime - lastTime) >= 100) {
            if (fromFragment != toFragment) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                        .beginTransaction();
                // 判断是否是添加状态
                if (!toFragment.isAdded()) {
                    fragmentTransaction.hide(fromFragment)
                            .add(R.id.fm_content, toFragment).commit();
                } else {
                    fragmentTransaction.hide(fromFragment).show(toFragment)
                            .commit();
                }
            }
            // Updated even when both fragments are the same, which still starts a new 100 ms
            // window.
            lastTime = System.currentTimeMillis();
        }
    }

    //需要跳入人员详情界面

    public void gotoPersonActivity(CommonSearchBean.PersonDataBean.PersonListBean personListBean) {
        // Each detail jump records an analytics event, passes only the id, and finishes the search
        // screen.
        UmengAnalysisUtil.onEvent(this, "QF_Search_Workmate");
        Intent intent = new Intent(this, PersonDataV4Activity.class);
        intent.putExtra(Extras.STRING_KEY, personListBean.id);
        startActivity(intent);
        finish();
    }

    //需要跳入客户详情界面

    public void gotoCustomerActivity(CommonSearchBean.CustomerDataBean.CustomerListBean customerListBean) {
        UmengAnalysisUtil.onEvent(this, "QF_Search_Customer");
        Intent intent = new Intent(this, CustomerDetail.class);
        intent.putExtra(Extras.STRING_KEY, customerListBean.id);
        startActivity(intent);
        finish();
    }


    /**
     * 新房
     */
    public void gotoNewHouseActivity(CommonSearchBean.NewHouseDataBean.NewHouseListBean newHouseListBean) {
        // Opens the React new-house screen only when the activity is not finishing and an id is
        // present, with the id parsed as an integer. The search screen finishes in every case.
        if (!isFinishing() && newHouseListBean != null && !TextUtils.isEmpty(newHouseListBean.id)) {
            SystemUtil.gotoXPTReactActity(this, XPTReactMainActivity.class, loginData, Integer.valueOf(newHouseListBean.id), newHouseListBean.gardenName, null, null);
        }
        finish();
    }

    /**
     * 获取本地数据
     */

    public AssociateListBean getLocalData(String localData) {
        // Returns a new empty bean for empty input, the parsed bean for valid JSON, and null when
        // parsing throws.
        AssociateListBean associateListBean = null;
        if (!TextUtils.isEmpty(localData)) {
            try {
                associateListBean = new Gson().fromJson(localData, AssociateListBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            associateListBean = new AssociateListBean();
        }
        return associateListBean;
    }

    /**
     * 把历史联想数据缓存到本地
     */
    public void cacheToLocal(BaseListBean baseListBean) {
        // Same merge as for houses, but for one person, customer or new-house item. Stored entries
        // with its id are removed, a fresh entry is appended with the next sequence, and the list
        // is saved. Nothing navigates.
        String localData = SharedPrefUtil.get(self, searchHistory, "");
        AssociateListBean associateListBean = getLocalData(localData);
        List<AssociateListBean.AssociateBean> associateList = associateListBean.associateList;
        if (associateList != null && associateList.size() > 0) {
            localAssociateList = associateListBean.associateList;

            AssociateListBean.AssociateBean associateBean;
            for (int j = 0; j < associateList.size(); j++) {
                associateBean = associateList.get(j);
                if (TextUtils.equals(associateBean.id, baseListBean.id)) {
                    localAssociateList.remove(associateBean);
                }
            }
            addToLocal(baseListBean);
        } else {
            addToLocal(baseListBean);
        }
        AssociateListBean localBean = new AssociateListBean();
        localBean.associateList = localAssociateList;
        SharedPrefUtil.put(self, searchHistory, new Gson().toJson(localBean));
    }


    /**
     * 根据联想对象的类型，增加到本地联想缓存中
     */

    private void addToLocal(BaseListBean baseListBean) {
        // Gathers the stored entries of the same kind as baseListBean, and drops the oldest when
        // there are already 10.
        if (localAssociateList != null && localAssociateList.size() > 0) {
            ArrayList<AssociateListBean.AssociateBean> personList = new ArrayList<>();
            AssociateListBean.AssociateBean associateBean;
            for (int i = 0; i < localAssociateList.size(); i++) {
                associateBean = localAssociateList.get(i);
                //收集同类型的历史数据
                if (baseListBean instanceof CommonSearchBean.NewHouseDataBean.NewHouseListBean) {
                    if (AssociateListBean.AssociateType.NEWHOUSE == associateBean.type) {
                        personList.add(associateBean);
                    }
                } else if (baseListBean instanceof CommonSearchBean.PersonDataBean.PersonListBean) {
                    if (AssociateListBean.AssociateType.PERSON == associateBean.type) {
                        personList.add(associateBean);
                    }
                } else if (baseListBean instanceof CommonSearchBean.CustomerDataBean.CustomerListBean) {
                    if (AssociateListBean.AssociateType.CUSTOMER == associateBean.type) {
                        personList.add(associateBean);
                    }
                }
            }
            if (personList.size() >= MAX_COUNT) {
                removeLeastData(personList);
            }
        }
        // Each supported kind copies its own display fields. Every kind takes its sequence as the
        // last entry's plus one, or 0 for an empty list.
        AssociateListBean.AssociateBean newAssociateBean = new AssociateListBean.AssociateBean();
        if (baseListBean instanceof CommonSearchBean.NewHouseDataBean.NewHouseListBean) {
            CommonSearchBean.NewHouseDataBean.NewHouseListBean newHouseListBean = (CommonSearchBean.NewHouseDataBean.NewHouseListBean) baseListBean;
            newAssociateBean.showName = newHouseListBean.gardenName;
            newAssociateBean.type = AssociateListBean.AssociateType.NEWHOUSE;
            newAssociateBean.sequence = localAssociateList.size() > 0 ? localAssociateList.get(localAssociateList.size() - 1).sequence + 1 : 0;
            newAssociateBean.id = newHouseListBean.id;
            newAssociateBean.gardenName = newHouseListBean.gardenName;
            newAssociateBean.city = newHouseListBean.city;
        } else if (baseListBean instanceof CommonSearchBean.PersonDataBean.PersonListBean) {
            CommonSearchBean.PersonDataBean.PersonListBean personListBean = (CommonSearchBean.PersonDataBean.PersonListBean) baseListBean;
            newAssociateBean.showName = personListBean.name;
            newAssociateBean.type = AssociateListBean.AssociateType.PERSON;
            newAssociateBean.sequence = localAssociateList.size() > 0 ? localAssociateList.get(localAssociateList.size() - 1).sequence + 1 : 0;
            newAssociateBean.id = personListBean.id;
            newAssociateBean.position = personListBean.position;
            newAssociateBean.phone = personListBean.phone;
            newAssociateBean.areaName = personListBean.areaName;
            newAssociateBean.name = personListBean.name;
            newAssociateBean.orgName = personListBean.orgName;
        } else if (baseListBean instanceof CommonSearchBean.CustomerDataBean.CustomerListBean) {
            CommonSearchBean.CustomerDataBean.CustomerListBean customerListBean = (CommonSearchBean.CustomerDataBean.CustomerListBean) baseListBean;
            newAssociateBean.showName = customerListBean.name;
            newAssociateBean.type = AssociateListBean.AssociateType.CUSTOMER;
            newAssociateBean.sequence = localAssociateList.size() > 0 ? localAssociateList.get(localAssociateList.size() - 1).sequence + 1 : 0;
            newAssociateBean.id = customerListBean.id;
            newAssociateBean.lastFollow = customerListBean.lastFollow;
            newAssociateBean.lastFollowDate = customerListBean.lastFollowDate;
            newAssociateBean.name = customerListBean.name;
            newAssociateBean.intentionType = customerListBean.intentionType;
        }
        // Appended last so the newest entry sits at the end, which is where the next sequence is
        // read from.
        localAssociateList.add(newAssociateBean);
    }
}
