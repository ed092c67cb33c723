/*
 * Reads every image path from the external MediaStore into photos, newest first, shows them in a
 * grid, and keeps the user's picks in selected. A tap always removes a path that is already
 * picked. Otherwise the path must pass the optional verifier, then single mode replaces the pick
 * and multi mode stops at maxNum. Each change calls notifyDataSetChanged so the "已选" labels
 * redraw. The done button, wired in onResume, returns selected under EXTRA_RESULT with RESULT_OK.
 */
package com.valtavan.photopicker.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.constant.ImageOptionConstant;
import com.valtavan.photopicker.verify.PhotoVerifyInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 从相册选图：列出媒体库里的图片，"select_mode" 0 单选 1 多选，最多 "max_num" 张，"verfiyObject" 校验每张；
 * 完成时把选中的路径放在 EXTRA_RESULT 里返回。
 */
public class PhotoPickerActivity extends TopBaseActivity {
    public static final String EXTRA_RESULT = "select_result";
    /**
     * Paths in cursor order. The index in this list is the grid position.
     */
    private final List<String> photos = new ArrayList<String>();
    /**
     * Paths in tap order. This list instance is put into the result intent.
     */
    private final ArrayList<String> selected = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker);
        // The default is 1, so an absent extra means multi-select. Any other value means
        // single-select.
        final boolean multi = getIntent().getIntExtra("select_mode", 1) == 1;
        // The default is 9. It is checked only in multi mode.
        final int maxNum = getIntent().getIntExtra("max_num", 9);
        // Null when the caller passes no verifier, and then every image is accepted.
        final PhotoVerifyInterface verify = (PhotoVerifyInterface) getIntent().getSerializableExtra("verfiyObject");
        // Only the DATA column is requested, so getString(0) below reads the file path. DATE_ADDED
        // DESC puts the newest images first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // query can return null, and then the grid stays empty.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                photos.add(cursor.getString(0));
            }
            cursor.close();
        }
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Object getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled, so both the image and the label are set on every bind to
                // avoid showing another row's state.
                View view = convertView != null ? convertView
                        : getLayoutInflater().inflate(R.layout.item_upload_pic_photo, parent, false);
                // Scheme.FILE.wrap turns the bare path into a file URI so that Universal Image
                // Loader reads it from disk.
                ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(photos.get(position)),
                        (ImageView) view.findViewById(R.id.ivPicture), ImageOptionConstant.houseItemOption);
                ((TextView) view.findViewById(R.id.tv_upload_status)).setText(selected.contains(photos.get(position)) ? "已选" : "");
                return view;
            }
        };
        GridView gridView = (GridView) findViewById(R.id.gv_photos);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = photos.get(position);
                // A deselect happens before the verifier and limit checks. For example, with 9 of
                // 9 chosen, tapping a chosen image drops the count to 8.
                if (selected.remove(path)) {
                    adapter.notifyDataSetChanged();
                    return;
                }
                // Verification runs only when a path is being added.
                if (verify != null && !verify.isVaild(path)) {
                    ToastSht(verify.getAlarmMsg());
                    return;
                }
                // Single mode clears the previous pick, so the list holds at most one path and the
                // limit check is skipped.
                if (!multi) {
                    selected.clear();
                } else if (selected.size() >= maxNum) {
                    ToastSht("最多选择" + maxNum + "张");
                    return;
                }
                selected.add(path);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The top bar's right button is set up again on each resume. The new listener replaces the
        // old one.
        TextView done = (TextView) findViewById(R.id.btn_top_right);
        done.setVisibility(View.VISIBLE);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Returns the current selection as it is. With no taps it is an empty list.
                intent.putStringArrayListExtra(EXTRA_RESULT, selected);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public String getTopTitle() {
        return "选择图片";
    }
}
