/*
 * Shows a ten-row list, and tapping a row opens a PopuJar popup anchored at that row's name view.
 * The tapped position and the row's more icon are kept in fields. The popup's click listener uses
 * them to name the row, and its dismiss listener uses them to restore the icon.
 */
package com.telmera.android_ui_16;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.telmera.popujar.PopuItem;
import com.telmera.popujar.PopuJar;

/**
 * Demonstrates the use of {@link PopuJar} with a {@link ListView}.
 */
public class ListDemoActivity extends Activity {
    /**
     * Holds the last tapped row; it is read by the popup click handler, which runs after the tap
     * that showed the popup.
     */
    private int mSelectedRow = 0;
    /**
     * Set on each row tap, right after the popup is shown, and reset to the plain icon by the
     * dismiss listener.
     */
    private ImageView mMoreIv = null;
    private static final int ID_USER = 1;

    private static final int ID_GROUP = 2;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.list);

        ListView mList = (ListView) findViewById(R.id.l_list);
        NewQAAdapter adapter = new NewQAAdapter(this);

        String[] CONTENT = new String[]{"Test 01", "Test 02", "Test 03", "Test 04",
                "Test 05", "Test 06", "Test 07", "Test 08", "Test 09", "Test 10",};
        adapter.setData(CONTENT);
        mList.setAdapter(adapter);
        PopuItem mAddPopuItem = new PopuItem(ID_USER,
                "us", null);

        PopuItem mAcceptPopuItem = new PopuItem(ID_GROUP,
                "groupdddd", null);

        // Three items share ID_GROUP, so the click handler tells them apart only by their title,
        // which it looks up from the position it receives.
        PopuItem mAcceptPopuItem2 = new PopuItem(ID_GROUP,
                "grouddd2", null);

        PopuItem mAcceptPopuItem3 = new PopuItem(ID_GROUP,
                "groudd3", null);

        final PopuJar mPopuJar = new PopuJar(this, 0);
        mPopuJar.addPopuItem(mAddPopuItem);
        mPopuJar.addPopuItem(mAcceptPopuItem);
        mPopuJar.addPopuItem(mAcceptPopuItem2);
        mPopuJar.addPopuItem(mAcceptPopuItem3);
        mPopuJar.setOnPopuItemClickListener(new PopuJar.OnPopuItemClickListener() {

            public void onItemClick(final PopuJar source, final int pos,
                                    final int actionId) {

                PopuItem popuItem = source.getPopuItem(pos);
                if (actionId == ID_USER) {
                    Toast.makeText(getApplicationContext(), "Add item selected on row " +
                            mSelectedRow, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), popuItem.getTitle() + " item selected " +
                            "on row " + mSelectedRow, Toast.LENGTH_SHORT).show();
                }
            }
        });
        mPopuJar.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Only the icon of the most recently tapped row is restored.
                mMoreIv.setImageResource(R.drawable.ic_list_more);
            }
        });
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelectedRow = position;
                // The popup is anchored at the tapped row's t_name view, and that row's i_more
                // icon shows its selected drawable until the popup is dismissed.
                mPopuJar.show(view.findViewById(R.id.t_name));
                mMoreIv = (ImageView) view.findViewById(R.id.i_more);
                mMoreIv.setImageResource(R.drawable.ic_list_more_selected);
            }
        });


    }

}
