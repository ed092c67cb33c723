/*
 * PersonRequest loads the person's photos; up to eight are shown in a DragGridView with a trailing
 * "+" cell. Picked images are uploaded and appended, and SaveRequest saves the order and the
 * deletions. dragpics and listPic stay index-aligned because every add and remove touches both.
 * The "+" cell is a PersonImageBean whose url is addPicId, and each step that builds or submits
 * the list tests for that value.
 */
package com.valtavan.erp.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.network.QFBaseOkhttpRequest;
import com.valtavan.common.util.FileUtil;
import com.valtavan.constant.ERPUrls;
import com.valtavan.constant.ImageOptionConstant;
import com.valtavan.erp.adatper.MyCenterDragAdapter;
import com.valtavan.erp.model.PersonImageBean;
import com.valtavan.erp.model.UploadFileRun;
import com.valtavan.erp.model.UploadImagePathResultBean;
import com.valtavan.erp.model.WorkmateBean;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.erp.service.DeleteFileService;
import com.valtavan.erp.widget.DragGridView;
import com.valtavan.port.model.PortReturnResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 编辑我的照片：最多 8 张，长按拖动排序，拖出格子删除，"+" 格选图上传；保存提交到 person_edi_uri。
 * 选中的图先复制到临时目录再上传，上传后由 DeleteFileService 删掉临时文件。
 */
public class MyCenterEdit extends TopBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * "+" 格的 url：加号图标的资源 id
     */
    public static String addPicId = String.valueOf(R.drawable.icon_upload_pic);
    /**
     * Cap on real photos; the "+" cell is not counted, so the grid never has more than eight
     * cells.
     */
    static final int MAX_PICS = 8;
    static final int REQUEST_PICK = 102;

    private DragGridView dragGridView;
    /**
     * Each map holds one bean under item_image; listPic holds the same beans in the same order.
     */
    private ArrayList<HashMap<String, Object>> dragpics = new ArrayList<HashMap<String, Object>>();
    private List<PersonImageBean> listPic = new ArrayList<PersonImageBean>();
    private MyCenterDragAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_center_edit);
        dragGridView = (DragGridView) findViewById(R.id.dgv_pics);
        dragGridView.setOnItemClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
        new PersonRequest().execute();
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.my_center_edit_title);
    }

    private void showPictures(List<PersonImageBean> images) {
        // Both lists are cleared so a reload does not duplicate cells.
        dragpics.clear();
        listPic.clear();
        if (images != null) {
            for (PersonImageBean image : images) {
                // Photos past the eighth in the server reply are dropped.
                if (listPic.size() < MAX_PICS) {
                    addPicture(image);
                }
            }
        }
        // E.g. 3 photos give 4 cells with "+" last; 8 photos give 8 cells and no "+".
        if (listPic.size() < MAX_PICS) {
            addPicture(new PersonImageBean(addPicId));
        }
        // The adapter only exists once the photos have loaded, and onClick checks for it before
        // saving.
        adapter = new MyCenterDragAdapter(this, dragGridView, dragpics, ImageOptionConstant.houseItemOption, listPic);
        dragGridView.setAdapter(adapter);
    }

    private void addPicture(PersonImageBean image) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("item_image", image);
        dragpics.add(map);
        listPic.add(image);
    }

    /**
     * 上传好的图片放在 "+" 格之前；满 8 张时去掉 "+" 格
     */
    private void addUploaded(String url) {
        // Assumes the last cell is "+". Uploads start only from that cell, and it exists only
        // below eight photos. E.g. 7 photos + "+": remove "+" and add the new photo, making 8, so
        // "+" is not added back.
        int last = dragpics.size() - 1;
        dragpics.remove(last);
        listPic.remove(last);
        addPicture(new PersonImageBean(url));
        if (listPic.size() < MAX_PICS) {
            addPicture(new PersonImageBean(addPicId));
        }
        adapter.reflashPics();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PersonImageBean bean = (PersonImageBean) dragpics.get(position).get("item_image");
        // Only the "+" cell opens the system content picker; taps on photos do nothing here.
        if (addPicId.equals(bean.getUrl())) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The picked content is copied to a timestamped file in the app temp directory,
            // because the uploader takes a file path.
            File temp = new File(FileUtil.getAppTempSDPath(this), "person_pic_" + System.currentTimeMillis() + ".jpg");
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at end of stream, which ends the loop; try-with-resources closes
                // both streams even on error.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                // Any failure to open, read or write shows the upload-failed toast and skips the
                // upload.
                ToastSht(R.string.my_center_edit_upload_fail);
                return;
            }
            showRequestDialog(R.string.loading);
            // Runs on BaseActivity.FULL_TASK_EXECUTOR rather than AsyncTask's default serial
            // executor.
            new UploadTask(temp.getAbsolutePath()).executeOnExecutor(BaseActivity.FULL_TASK_EXECUTOR);
        }
    }

    @Override
    public void onClick(View v) {
        // adapter is null until PersonRequest returns, so pressing save before the photos load
        // does nothing.
        if (v.getId() == R.id.btn_save && adapter != null) {
            fixRepeatSubmit(v);
            showRequestDialog(R.string.loading);
            new SaveRequest().execute();
        }
    }

    class UploadTask extends AsyncTask<Void, Void, String> {
        private final String path;

        UploadTask(String path) {
            this.path = path;
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Runs off the main thread and returns the raw JSON reply for onPostExecute to parse.
            return new UploadFileRun(new HashMap<String, String>(), "", "file").uploadFileNew(path);
        }

        @Override
        protected void onPostExecute(String json) {
            canceRequestDialog();
            // The temp copy is handed to DeleteFileService whether or not the upload worked.
            Intent delete = new Intent(MyCenterEdit.this, DeleteFileService.class);
            delete.putExtra("target", path);
            startService(delete);
            PortReturnResult<UploadImagePathResultBean> result = null;
            try {
                // Malformed JSON makes Gson throw a RuntimeException, which is caught and treated
                // as a failed upload.
                result = new Gson().fromJson(json, new TypeToken<PortReturnResult<UploadImagePathResultBean>>() {
                }.getType());
            } catch (RuntimeException e) {
                result = null;
            }
            // Only a parsed reply that reports success and carries data adds the new URL.
            if (result != null && result.isSucceed() && result.getData() != null) {
                addUploaded(result.getData().getUrl());
            } else {
                ToastSht(R.string.my_center_edit_upload_fail);
            }
        }
    }

    class PersonRequest extends QFBaseOkhttpRequest<WorkmateBean> {
        PersonRequest() {
            // Uses the query endpoint with code getPersonBaseInfo and queryType OBJECT for the
            // logged-in person.
            super(MyCenterEdit.this, BaseActivity.ip + ERPUrls.query_uri, 0);
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> parms = new HashMap<String, String>();
            parms.put("code", "getPersonBaseInfo");
            parms.put("queryType", CommonQueryType.OBJECT.name());
            Map<String, String> jsonParms = new HashMap<String, String>();
            jsonParms.put("id", loginData.personId);
            jsonParms.put("pageType", "HOME");
            parms.put("params", new Gson().toJson(jsonParms));
            return parms;
        }

        @Override
        public Type genParseType() {
            return new TypeToken<PortReturnResult<WorkmateBean>>() {
            }.getType();
        }

        @Override
        protected void onNormalResult(PortReturnResult<WorkmateBean> data) {
            // A reply with no data still shows the grid, with just the "+" cell.
            showPictures(data.getData() == null ? null : data.getData().getPersonImages());
        }
    }

    class SaveRequest extends QFBaseOkhttpRequest<Void> {
        SaveRequest() {
            super(MyCenterEdit.this, BaseActivity.ip + ERPUrls.person_edi_uri, 0);
        }

        @Override
        public Map<String, String> getParams() {
            List<PersonImageBean> images = new ArrayList<PersonImageBean>();
            // The "+" placeholder is filtered out, so only real photos are sent, in current grid
            // order.
            for (HashMap<String, Object> map : dragpics) {
                PersonImageBean image = (PersonImageBean) map.get("item_image");
                if (!addPicId.equals(image.getUrl())) {
                    images.add(image);
                }
            }
            Map<String, Object> person = new HashMap<String, Object>();
            person.put("id", loginData.personId);
            person.put("personImages", images);
            // Image ids removed by dragging cells out of the grid, as collected by the adapter.
            person.put("delImageIds", adapter.getDelList());
            Gson gson = new Gson();
            Map<String, String> parms = new HashMap<String, String>();
            Map<String, String> personParms = new HashMap<String, String>();
            // The person map is serialized to a JSON string and placed in another map, which is
            // serialized again as params. The server therefore receives JSON nested as text.
            personParms.put("person", gson.toJson(person));
            parms.put("params", gson.toJson(personParms));
            return parms;
        }

        @Override
        public Type genParseType() {
            return new TypeToken<PortReturnResult<Void>>() {
            }.getType();
        }

        @Override
        protected void onNormalResult(PortReturnResult<Void> data) {
            canceRequestDialog();
            ToastSht(R.string.my_center_edit_saved);
            finish();
        }

        @Override
        protected void handleException(Exception ex) {
            // Closes the dialog on failure before the base handling runs.
            canceRequestDialog();
            super.handleException(ex);
        }
    }
}
