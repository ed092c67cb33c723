package com.valtavan.common.widget.EditTag;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.callback.IDisplay;
import com.valtavan.common.util.DisplayUtil;
import com.valtavan.common.widget.TagCloudView;
import com.valtavan.erp.model.CommonSearchBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A search field that holds chosen items as tags in front of the typed text. Backspace in an
 * empty field removes the last tag and reports it to the HouseTagDeletedCallback; tags removed
 * through removeTag or removeAllTags are not reported.
 */
public class EditTag extends TagCloudView {
    private final EditText editText;
    private final List<IDisplay> tags = new ArrayList<IDisplay>();
    private final List<View> tagViews = new ArrayList<View>();
    private HouseTagDeletedCallback houseTagDeletedCallback;

    public interface HouseTagDeletedCallback {
        void onTagDelete(IDisplay bean);
    }

    public EditTag(Context context) {
        this(context, null);
    }

    public EditTag(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setId(R.id.et_edit_tag);
        editText.setBackgroundColor(0);
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setMinWidth(DisplayUtil.dip2px(context, 80));
        editText.setPadding(0, 0, 0, 0);
        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && editText.isEnabled() && TextUtils.isEmpty(editText.getText()) && !tags.isEmpty()) {
                    IDisplay removed = tags.get(tags.size() - 1);
                    removeTagAt(tags.size() - 1);
                    if (houseTagDeletedCallback != null) {
                        houseTagDeletedCallback.onTagDelete(removed);
                    }
                    return true;
                }
                return false;
            }
        });
        addView(editText);
    }

    public void setEditable(boolean editable) {
        editText.setEnabled(editable);
        editText.setFocusable(editable);
        editText.setFocusableInTouchMode(editable);
    }

    public EditText getEditText() {
        return editText;
    }

    public void setHouseTagDeletedCallback(HouseTagDeletedCallback callback) {
        this.houseTagDeletedCallback = callback;
    }

    /**
     * The display names of the tags, in order.
     */
    public List<String> getTagList() {
        List<String> names = new ArrayList<String>();
        for (IDisplay tag : tags) {
            names.add(tag.getDisplayName());
        }
        return names;
    }

    /**
     * The tags that are house-list entries, in order.
     */
    public List<CommonSearchBean.HouseListBean> getHouseTagList() {
        List<CommonSearchBean.HouseListBean> houses = new ArrayList<CommonSearchBean.HouseListBean>();
        for (IDisplay tag : tags) {
            if (tag instanceof CommonSearchBean.HouseListBean) {
                houses.add((CommonSearchBean.HouseListBean) tag);
            }
        }
        return houses;
    }

    public void addTag(IDisplay bean) {
        TextView tagView = createTagView(bean.getDisplayName(), R.drawable.tag_cloud_bg);
        tags.add(bean);
        tagViews.add(tagView);
        // Tags stay in front of the input field.
        addView(tagView, getChildCount() - 1);
    }

    /**
     * Removes the tag of this item: the same object, or else one of its class with the same
     * display name.
     */
    public void removeTag(IDisplay bean) {
        int index = tags.indexOf(bean);
        if (index < 0) {
            for (int i = 0; i < tags.size(); i++) {
                IDisplay tag = tags.get(i);
                if (tag.getClass() == bean.getClass() && TextUtils.equals(tag.getDisplayName(), bean.getDisplayName())) {
                    index = i;
                    break;
                }
            }
        }
        if (index >= 0) {
            removeTagAt(index);
        }
    }

    public void removeAllTags() {
        while (!tags.isEmpty()) {
            removeTagAt(tags.size() - 1);
        }
    }

    private void removeTagAt(int index) {
        tags.remove(index);
        removeView(tagViews.remove(index));
    }
}
