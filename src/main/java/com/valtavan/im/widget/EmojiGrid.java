/*
 * A seven-column GridView whose items are built once in the constructor from a fixed code-point
 * table, followed by a delete label. The adapter and the click handler both read mItems, so
 * positions line up. Each tap goes to one OnEmojiItemClickListener, as either an emoji with its
 * position or a delete call for the last cell.
 */
package com.valtavan.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情网格：Unicode 表情，最后一格为删除
 */
public class EmojiGrid extends GridView implements AdapterView.OnItemClickListener {

    static final String DELETE = "删除";
    private static final int[] EMOJI_CODES = {0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F609, 0x1F60A,
            0x1F60D, 0x1F618, 0x1F61C, 0x1F61E, 0x1F620, 0x1F622, 0x1F62D, 0x1F631, 0x1F44D, 0x1F44C,
            0x1F64F, 0x1F389, 0x1F339, 0x1F3E0};

    private final List<String> mItems = new ArrayList<String>();
    private OnEmojiItemClickListener mListener;

    public EmojiGrid(Context context) {
        this(context, null);
    }

    public EmojiGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int code : EMOJI_CODES) {
            // Character.toChars gives a surrogate pair for code points above 0xFFFF, so each of
            // these items is a two-char String.
            mItems.add(new String(Character.toChars(code)));
        }
        // Added last so that it sits at index size()-1, which onItemClick treats as delete. With
        // 20 emoji it is index 20, giving 21 cells over 3 rows.
        mItems.add(DELETE);
        setNumColumns(7);
        setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, mItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The stock layout's TextView is reused and centred on every bind, including for
                // recycled views.
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                return view;
            }
        });
        setOnItemClickListener(this);
    }

    public void setOnEmojiItemClickListener(OnEmojiItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no listener set, taps are ignored.
        if (mListener == null) {
            return;
        }
        // Compares against the list size rather than a fixed index, so the delete cell stays last
        // if the table grows.
        if (position == mItems.size() - 1) {
            mListener.onEmojiDelClick();
        } else {
            mListener.onEmojiItemClick(position, mItems.get(position));
        }
    }

    public interface OnEmojiItemClickListener {
        /**
         * emojiid is the grid position, not the code point.
         */
        void onEmojiItemClick(int emojiid, String emojiName);

        void onEmojiDelClick();
    }
}
