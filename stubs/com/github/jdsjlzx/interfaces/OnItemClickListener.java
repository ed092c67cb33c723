// Stand-in for LRecyclerView (com.github.jdsjlzx): a tap on a row, with the row's position in the inner adapter.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
