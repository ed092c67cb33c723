/*
 * Lets the user build two picture grids for a room, indoor and layout, from pictures passed in the
 * intent plus picks from the garden's shared picture library, then saves both to the server.
 * Incoming pictures are split by pictureType into the two lists, and each list gets an add tile
 * appended last. Tapping that last cell loads the library in the background and shows a
 * multi-select dialog. The dialog inserts the checked pictures just before the tile. The first
 * indoor picture carries the cover flag, recomputed after deletions and additions, and saving
 * posts both lists without their tiles as JSON.
 */
package com.valtavan.port.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;

import com.google.gson.Gson;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.constant.ImageOptionConstant;
import com.valtavan.port.adapter.FangyuanO2OPicAdapter;
import com.valtavan.port.adapter.ShineiPicO2OAdapter;
import com.valtavan.port.adapter.ValtaVanPicLibAdapter;
import com.valtavan.port.helper.PortService;
import com.valtavan.port.model.EnumsResult;
import com.valtavan.port.model.PictureItem;
import com.valtavan.port.model.PortBaseResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布房源图片：extras "roomId"(roomCommentId)、"bizType"、"gardenId"、"pictures"(已有图片)。
 * 室内图（可选类型、第一张为封面）和户型图各一组，末尾的加号从小区图库选图，保存后房源上线。
 */
public class ReleaseHomesO2OPictureActivity extends TopBaseActivity implements ShineiPicO2OAdapter.MyShineiPicAdapterCallback,
        FangyuanO2OPicAdapter.MyFangyuanPicAdapterCallback, AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Text form of the upload icon's drawable id, given as the first constructor argument of every
     * add tile.
     */
    public static String addPicId = String.valueOf(R.drawable.icon_upload_pic);
    private static final String TYPE_LAYOUT = "LAYOUT";
    private static final String TYPE_INDOOR = "INDOOR";

    private String roomId;
    private String bizType;
    private String gardenId;
    /**
     * Both lists are shared with the grid adapters; the insert at size() - 1 and toJson's subList
     * both rely on the add tile being the last element.
     */
    private ArrayList<PictureItem> indoorList = new ArrayList<PictureItem>();
    private ArrayList<PictureItem> layoutList = new ArrayList<PictureItem>();
    private ShineiPicO2OAdapter shineiAdapter;
    private FangyuanO2OPicAdapter layoutAdapter;
    private GridView gvIndoor;
    private GridView gvLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_homes_o2o_picture);
        roomId = getIntent().getStringExtra("roomId");
        bizType = getIntent().getStringExtra("bizType");
        gardenId = getIntent().getStringExtra("gardenId");
        // Unchecked cast of the serialized extra; null when no pictures were passed, in which case
        // both grids start with only their add tile.
        List<PictureItem> pictures = (List<PictureItem>) getIntent().getSerializableExtra("pictures");
        if (pictures != null) {
            // Existing pictures count as already uploaded; any pictureType other than LAYOUT,
            // including null, lands in the indoor list.
            for (PictureItem item : pictures) {
                item.isUploadSuccess = true;
                (TYPE_LAYOUT.equals(item.pictureType) ? layoutList : indoorList).add(item);
            }
        }
        // Appended after the existing pictures so the tile is the last cell, which is the position
        // onItemClick treats as the add button.
        indoorList.add(addTile());
        layoutList.add(addTile());
        gvIndoor = (GridView) findViewById(R.id.gvIndoor);
        gvLayout = (GridView) findViewById(R.id.gvLayout);
        shineiAdapter = new ShineiPicO2OAdapter(this, indoorList, ImageOptionConstant.houseItemOption, this, bizType);
        layoutAdapter = new FangyuanO2OPicAdapter(this, layoutList, ImageOptionConstant.houseItemOption, this);
        shineiAdapter.notifyShowDel(true);
        layoutAdapter.notifyShowDel(true);
        gvIndoor.setAdapter(shineiAdapter);
        gvLayout.setAdapter(layoutAdapter);
        gvIndoor.setOnItemClickListener(this);
        gvLayout.setOnItemClickListener(this);
        // Must come after shineiAdapter is created, because markCover calls notifyDataSetChanged
        // on it.
        markCover();
        findViewById(R.id.btnSave).setOnClickListener(this);
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.release_picture_title);
    }

    private PictureItem addTile() {
        PictureItem item = new PictureItem(addPicId, null, null);
        item.isUploadSuccess = true;
        return item;
    }

    /**
     * 第一张室内图是封面
     */
    private void markCover() {
        // Only index 0 can be cover, and only when a real picture precedes the tile: [tile] gives
        // no cover, [A, B, tile] gives A true and B and the tile false.
        for (int i = 0; i < indoorList.size(); i++) {
            indoorList.get(i).isCover = i == 0 && indoorList.size() > 1;
        }
        shineiAdapter.notifyDataSetChanged();
    }

    @Override
    public void handleEvent(int position) {
        // 室内图删除之后、户型图删除之前回调；封面随第一张室内图
        markCover();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Other cells are ignored here; the grid that was tapped decides which picture type the
        // library request asks for.
        if (position == parent.getCount() - 1) {
            new LoadLibraryTask(parent == gvLayout ? TYPE_LAYOUT : TYPE_INDOOR).executeOnExecutor(FULL_TASK_EXECUTOR);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying ChooseShineiPicLeiXingActivity.code apply; a missing "picIndex"
        // falls back to 0 and so updates the first indoor picture.
        if (resultCode == ChooseShineiPicLeiXingActivity.code && data != null) {
            EnumsResult.DescValue type = (EnumsResult.DescValue) data.getSerializableExtra("result");
            int i = data.getIntExtra("picIndex", 0);
            indoorList.get(i).pictureType = type.name;
            indoorList.get(i).pictureTypeName = type.value;
            shineiAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 小区图库里勾选的图片加到加号之前
     */
    private void showLibrary(final String pictureType, final List<PictureItem> library) {
        // Chosen once from the requested type, so picks go to the same list the tapped grid shows.
        final ArrayList<PictureItem> target = TYPE_LAYOUT.equals(pictureType) ? layoutList : indoorList;
        final ValtaVanPicLibAdapter libAdapter = new ValtaVanPicLibAdapter(this, library);
        GridView gridView = (GridView) getLayoutInflater().inflate(R.layout.dialog_pic_library, null);
        gridView.setAdapter(libAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap flips that position's entry in the adapter's check map and mirrors the
                // new state onto the row's checkbox.
                boolean checked = !libAdapter.getCheckStatMap().get(position);
                libAdapter.getCheckStatMap().put(position, checked);
                ((CheckBox) view.findViewById(R.id.ckb_item)).setChecked(checked);
            }
        });
        new AlertDialog.Builder(this).setTitle(R.string.release_picture_library).setView(gridView)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.dialog_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Walks the library in order and inserts each checked item before the
                        // tile, so [A, tile] with X and Y checked becomes [A, X, Y, tile].
                        for (int i = 0; i < library.size(); i++) {
                            if (libAdapter.getCheckStatMap().get(i)) {
                                PictureItem item = library.get(i);
                                item.pictureType = pictureType;
                                item.isUploadSuccess = true;
                                target.add(target.size() - 1, item);
                            }
                        }
                        // Both grids are refreshed whichever list changed; markCover covers the
                        // indoor grid and also resets the cover flag.
                        markCover();
                        layoutAdapter.notifyDataSetChanged();
                    }
                }).show();
    }

    @Override
    public void onClick(View v) {
        fixRepeatSubmit(v);
        // Size 1 means only the add tile, so at least one real indoor picture is required; layout
        // pictures are optional.
        if (indoorList.size() <= 1) {
            ToastSht(R.string.release_picture_empty);
            return;
        }
        new SavePictureTask().executeOnExecutor(FULL_TASK_EXECUTOR);
    }

    private String toJson(List<PictureItem> list) {
        // Drops the last element, the add tile: [A, B, tile] serializes A and B, and a tile-only
        // list gives an empty JSON array.
        return new Gson().toJson(list.subList(0, list.size() - 1));
    }

    class LoadLibraryTask extends AsyncTask<Void, Void, PortBaseResult<List<PictureItem>>> {
        private String pictureType;

        LoadLibraryTask(String pictureType) {
            this.pictureType = pictureType;
        }

        @Override
        protected PortBaseResult<List<PictureItem>> doInBackground(Void... voids) {
            try {
                // Any exception becomes null, which onPostExecute reports like a failed response.
                return new PortService().getPublicPicture(gardenId, pictureType, false);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(PortBaseResult<List<PictureItem>> result) {
            // A failed or empty library shows the server's desc when there is one, otherwise the
            // generic empty-library message.
            if (result != null && result.isSucceed() && result.getResult() != null && !result.getResult().isEmpty()) {
                showLibrary(pictureType, result.getResult());
            } else {
                ToastSht(result == null || TextUtils.isEmpty(result.getDesc()) ? getString(R.string.release_picture_library_empty) : result.getDesc());
            }
        }
    }

    class SavePictureTask extends AsyncTask<Void, Void, PortBaseResult<?>> {
        @Override
        protected void onPreExecute() {
            showRequestDialog(R.string.submitting);
        }

        @Override
        protected PortBaseResult<?> doInBackground(Void... voids) {
            try {
                // Indoor and layout JSON go with a fixed "[]" and the status "ENABLED".
                return new PortService().saveRoomPic(roomId, toJson(indoorList), toJson(layoutList), "[]", "ENABLED");
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(PortBaseResult<?> result) {
            // The dialog is dismissed on both outcomes; only success closes the screen, so a
            // failure keeps the grids for another try.
            canceRequestDialog();
            if (result != null && result.isSucceed()) {
                ToastSht(R.string.release_success);
                finish();
            } else {
                ToastSht(result == null || TextUtils.isEmpty(result.getDesc()) ? getString(R.string.server_error) : result.getDesc());
            }
        }
    }
}
