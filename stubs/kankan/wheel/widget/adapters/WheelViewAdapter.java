// Stand-in for the kankan wheel widget (android-wheel): gives a WheelView its rows.
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

    int getItemsCount();

    /**
     * @param convertView a row made earlier by this adapter to reuse, or null
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * A blank row, shown above the first item and below the last.
     */
    View getEmptyItem(View convertView, ViewGroup parent);
}
