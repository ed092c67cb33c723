/*
 * Shows a dialog with one wheel of display names taken from the serialized "dataList" argument,
 * optionally preselecting the "current" index. OK passes the chosen IDisplay item, and Cancel
 * passes only mRequestCode, to every registered WheelPickerOneListener before dismissing.
 */
package com.valtavan.erp.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;

import com.aigestudio.wheelpicker.WheelPicker;
import com.louxun.brokerNew.R;
import com.valtavan.callback.IDisplay;

import java.util.ArrayList;
import java.util.List;

import briledex.com.avast.android.dialogs.core.BaseDialogFragment;
import briledex.com.avast.android.dialogs.core.WheelPickerOneBuilder;
import briledex.com.avast.android.dialogs.core.WheelPickerOneListener;

/**
 * 改联系人关系
 */

public class RelationFragment extends BaseDialogFragment {

    /**
     * Returns a builder bound to this class, so callers set the "dataList" and "current" arguments
     * through it rather than constructing the fragment directly.
     */
    public static WheelPickerOneBuilder createBuilder(Context contex,
                                                      FragmentManager fragmentManager) {
        return new WheelPickerOneBuilder(contex, fragmentManager, RelationFragment.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_relation;
    }

    protected List<WheelPickerOneListener> getDialogListeners() {
        return getDialogListeners(WheelPickerOneListener.class);
    }

    @Override
    public void initDialogListener(Dialog dialog) {
        final WheelPicker wheelPicker = (WheelPicker) dialog.findViewById(R.id.wp_relation);
        Bundle args = getArguments();
        // The arguments must hold a serializable "dataList"; if it is missing, the loop below
        // throws, so the caller must always supply it.
        final List<IDisplay> dataList = (List<IDisplay>) args.getSerializable("dataList");
        List<String> dataNameList = new ArrayList<>();
        for (IDisplay idisplay : dataList) {
            dataNameList.add(idisplay.getDisplayName());
        }
        wheelPicker.setData(dataNameList);
        // The default -1 leaves the wheel at its initial position; for example current=2 selects
        // the third name.
        int current = args.getInt("current", -1);
        if (current != -1) {
            wheelPicker.setSelectedItemPosition(current);
        }
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (WheelPickerOneListener listener : getDialogListeners()) {
                    // Names were added in dataList order, so the wheel position indexes straight
                    // back into dataList to return the full item.
                    listener.onSingleWheelOk(mRequestCode, dataList.get(wheelPicker.getCurrentItemPosition()));
                }
                dismiss();
            }
        });

        Button btnCance = (Button) dialog.findViewById(R.id.btnCancel);
        btnCance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (WheelPickerOneListener listener : getDialogListeners()) {
                    listener.onSingleWheelCancel(mRequestCode);
                }
                dismiss();
            }
        });

    }

}
