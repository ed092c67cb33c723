/*
 * Shows three wheels for picking bedroom (1 to 9), living room (0 to 5) and bathroom (0 to 5)
 * counts for a poster, plus a summary label built from them. newInstance stores the starting
 * counts in the arguments. onCreateView reads them back, sets up the wheels and attaches one
 * shared change listener that calls getRoomFormat, which re-highlights each wheel's selected row
 * and rewrites the label. The host activity must implement OnRoomFormatClickLinstner, which
 * onAttach checks, and it receives the chosen counts on confirm or a call on cancel.
 */
package com.valtavan.erp.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.AnalyticsFragment;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;
import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * 选择海报中的房型
 * Use the {@link PosterFormatFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PosterFormatFragment extends AnalyticsFragment {

    /**
     * Held per instance. newInstance saves the counts into the arguments bundle, and onCreateView
     * reads them back together with the current host activity.
     */
    private Activity mActivity;
    /**
     * Bedroom count; the wheel's first row is 1, so its wheel index is this value minus one.
     */
    private int mBedRoom;
    private int mLivingRoom;
    private int mBathRoom;
    /**
     * Assigned in onAttach from the host activity; both buttons call through it.
     */
    OnRoomFormatClickLinstner listner;

    public PosterFormatFragment() {
        // Required empty public constructor
    }

    /**
     * onCreateView replaces mActivity with getActivity(), so only the counts put in the bundle
     * reach the view.
     */
    public static Fragment newInstance(Activity acticvity, int bedRoom, int livingRoom, int bathRoom) {
        PosterFormatFragment dd = new PosterFormatFragment();
        dd.mActivity = acticvity;
        Bundle args = new Bundle();
        args.putInt("bedRoom", bedRoom);
        args.putInt("livingRoom", livingRoom);
        args.putInt("bathRoom", bathRoom);
        dd.setArguments(args);
        return dd;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_poster_format, null);
        mActivity = getActivity();
        Bundle args = getArguments();
        // With no arguments every count stays 0, which is index 0 on the living and bath wheels.
        if (args != null) {
            mBedRoom = args.getInt("bedRoom");
            mLivingRoom = args.getInt("livingRoom");
            mBathRoom = args.getInt("bathRoom");
        }

        final TextView tvValue = (TextView) view.findViewById(R.id.tvValue);
        final WheelView bedRoom = (WheelView) view.findViewById(R.id.bedRoom);
        final WheelView livingRoom = (WheelView) view.findViewById(R.id.livingRoom);
        final WheelView bathRoom = (WheelView) view.findViewById(R.id.bathRoom);
        OnWheelChangedListener listener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                getRoomFormat(bedRoom, livingRoom, bathRoom, tvValue);
            }
        };

        // 室
        int bedIndex = mBedRoom - 1;
        // A bedroom count of 0 would give index -1, so it is clamped to 0 for the adapter's
        // highlight; for example mBedRoom 3 gives index 2, the row for 3.
        if (bedIndex == -1) bedIndex = 0;
        bedRoom.setViewAdapter(new DateNumericAdapter(mActivity, 1, 9, bedIndex, "%1$01d室"));
        bedRoom.setCurrentItem(mBedRoom - 1);
        bedRoom.addChangingListener(listener);

        // 厅
        livingRoom.setViewAdapter(new DateNumericAdapter(mActivity, 0, 5, mLivingRoom, "%1$01d厅"));
        // These wheels start at 0, so the stored count is used directly as the index.
        livingRoom.setCurrentItem(mLivingRoom);
        livingRoom.addChangingListener(listener);

        // 卫
        bathRoom.setViewAdapter(new DateNumericAdapter(mActivity, 0, 5, mBathRoom, "%1$01d卫"));
        bathRoom.setCurrentItem(mBathRoom);
        bathRoom.addChangingListener(listener);

        // Run once so the label and highlight match the starting selection before any wheel moves.
        getRoomFormat(bedRoom, livingRoom, bathRoom, tvValue);

        Button btnOk = (Button) view.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding one turns the index back into a count: index 2 sends 3, and with the
                // other wheels at 1 the text is 3室1厅1卫.
                int bed = bedRoom.getCurrentItem() + 1;
                int living = livingRoom.getCurrentItem();
                int bath = bathRoom.getCurrentItem();
                listner.onPosterFormatOkClick(bed + "室" + living + "厅" + bath + "卫", bed, living, bath);
            }
        });

        Button btnCance = (Button) view.findViewById(R.id.btnCance);
        btnCance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listner.onRoomFormatCanceClick();
            }
        });

        return view;
    }

    /**
     * Numeric adapter that draws the selected row in black; currentValue holds the selected index,
     * which notifySelectedView pushes in.
     */
    private class DateNumericAdapter extends NumericWheelAdapter {
        // Index of current item
        int currentItem;
        // Index of current value
        int currentValue;

        public DateNumericAdapter(Context context, int minValue, int maxValue, int current,
                                  String label) {
            super(context, minValue, maxValue, label);
            this.currentValue = current;
            setTextSize(18);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            // currentItem is the row being drawn, set in getItem just before it delegates.
            if (currentItem == currentValue) {
                view.setTextColor(getResources().getColor(R.color.black));
            }
            view.setTypeface(Typeface.SANS_SERIF);
        }

        public void setCurrentValue(int currentValue) {
            this.currentValue = currentValue;
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // Stored before super.getItem so configureTextView, reached during that call, can
            // compare this row with currentValue.
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }
    }

    /**
     * Runs on every wheel change and once at setup; the highlights are updated first, then the
     * label.
     */
    private void getRoomFormat(WheelView bedRoom, WheelView livingRoom, WheelView bathRoom, TextView tvValue) {
        // update
        notifySelectedView(bedRoom);
        notifySelectedView(livingRoom);
        notifySelectedView(bathRoom);

        int bed = bedRoom.getCurrentItem() + 1;
        int living = livingRoom.getCurrentItem();
        int bath = bathRoom.getCurrentItem();
        tvValue.setText(bed + "室" + living + "厅" + bath + "卫");
    }

    private void notifySelectedView(WheelView wv) {
        WheelViewAdapter adapter = wv.getViewAdapter();
        // Every wheel in this fragment uses DateNumericAdapter, so the cast after this check holds
        // for them.
        if (adapter != null) {
            ((DateNumericAdapter) adapter).setCurrentValue(wv.getCurrentItem());
            // Redraws the rows so configureTextView applies the colour for the new selection.
            wv.invalidateWheel(false);
        }
    }

    public interface OnRoomFormatClickLinstner {
        void onPosterFormatOkClick(String room, int bedRoom, int livingRoom, int bathRoom);

        void onRoomFormatCanceClick();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the host does not implement the interface, the exception is thrown again with a
            // message naming it.
            listner = (OnRoomFormatClickLinstner) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "must implement OnRoomFormatClickLinstner");
        }
    }

}
