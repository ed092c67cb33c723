/*
 * Lets the user write an appeal against a penalty bill and attach images picked through a content
 * chooser. Each picked image is copied into the cache directory and wrapped in an
 * UploadProgressInfo held by PhotoAdapter, which shows it in a horizontal list with its status and
 * progress. Pressing appeal calls uploadOrSave, which starts an upload for each image that has no
 * url. Each UploadCallback success stores the url and calls uploadOrSave again, so SaveAppeal runs
 * on the pass that finds every image with a url. On a successful save the activity posts
 * AppealComplainSuccess with the bill id and finishes.
 */
package com.valtavan.erp.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.model.UpLoadStatus;
import com.valtavan.common.network.QFBaseOkhttpRequest;
import com.valtavan.common.network.QFJsonCallback;
import com.valtavan.common.network.QFOkHttpClient;
import com.valtavan.constant.ERPUrls;
import com.valtavan.constant.Extras;
import com.valtavan.erp.model.UploadImagePathResultBean;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.port.model.PortReturnResult;
import com.valtavan.port.util.PortUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventMessage;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 带图片的申诉：Extras.STRING_KEY 为罚单 id。提交时先逐张上传图片（ip + UPLOAD_FILE，
 * 进度由 AppealPhotoUploadListener 显示），全部成功后 ip + SAVE_APPEAL_BILL 提交内容和图片地址
 */
public class ComplaintAppealActivity extends TopBaseActivity implements View.OnClickListener {
    /**
     * Request code used to match the image chooser's result in onActivityResult.
     */
    private static final int REQUEST_PHOTO = 1;
    /**
     * Penalty bill id from Extras.STRING_KEY. It is sent as billId and carried in the success
     * event.
     */
    String billId;
    PhotoAdapter mPhotosSnpl = new PhotoAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_appeal);
        billId = getIntent().getStringExtra(Extras.STRING_KEY);
        RecyclerView rvPhotos = (RecyclerView) findViewById(R.id.rv_photos);
        rvPhotos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvPhotos.setAdapter(mPhotosSnpl);
        findViewById(R.id.tv_add_photo).setOnClickListener(this);
        findViewById(R.id.btn_appeal).setOnClickListener(this);
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.appeal_with_photos);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_add_photo) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PHOTO);
        } else if (TextUtils.isEmpty(((EditText) findViewById(R.id.et_appeal_content)).getText().toString().trim())) {
            ToastSht("请输入申诉内容");
        } else {
            uploadOrSave();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without data or a uri, is ignored. The uri is copied at once
        // into a local file, because the upload later needs a File path.
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = copyToCache(data.getData());
            if (path != null) {
                // A row is added only when the copy succeeds. The item is appended, so
                // notifyItemInserted uses the last index; for example, the third photo goes in at
                // 2.
                mPhotosSnpl.getData().add(new UploadProgressInfo(path));
                mPhotosSnpl.notifyItemInserted(mPhotosSnpl.getItemCount() - 1);
            }
        }
    }

    /**
     * 将选中的图片内容复制到缓存目录，返回本地文件路径；失败返回 null
     */
    private String copyToCache(Uri uri) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            // The extension comes from the provider's MIME type, and falls back to .jpg when that
            // type is unknown. createTempFile adds a unique part after the appeal_ prefix, so
            // repeated picks get separate files.
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
            File file = File.createTempFile("appeal_", "." + (ext != null ? ext : "jpg"), getCacheDir());
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            // On any read or write failure the method returns null, so onActivityResult adds no
            // row.
            return null;
        } finally {
            // The streams are closed whether the copy succeeded or failed.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 上传未成功的图片；都已上传则保存申诉
     */
    void uploadOrSave() {
        // uploaded stays true only if every photo already has a url. An empty list also counts, so
        // an appeal without images is saved at once.
        boolean uploaded = true;
        List<UploadProgressInfo> photos = mPhotosSnpl.getData();
        for (int i = 0; i < photos.size(); i++) {
            UploadProgressInfo photo = photos.get(i);
            if (photo.url != null) {
                continue;
            }
            uploaded = false;
            // A photo already UPLOADING is left alone, so a second press does not send it twice;
            // NORMAL and FAIL photos are sent again. The status is set before the request so this
            // check holds while the upload runs.
            if (photo.status == UpLoadStatus.NORMAL || photo.status == UpLoadStatus.FAIL) {
                photo.status = UpLoadStatus.UPLOADING;
                Map<String, String> params = new HashMap<String, String>();
                params.put("sessionId", PortUtil.getSessionId(loginData));
                Map<String, File> fileMap = new HashMap<String, File>();
                fileMap.put("file", new File(photo.path));
                // Each image is posted as the part named file, together with sessionId. Progress
                // goes to AppealPhotoUploadListener, and the result goes to an UploadCallback
                // bound to this photo.
                QFOkHttpClient.postFileRequestWithProgress(BaseActivity.ip + ERPUrls.UPLOAD_FILE, params, fileMap,
                        new AppealPhotoUploadListener(this), i, photo, new UploadCallback(photo));
            }
        }
        // Saving happens only on a pass where no photo lacks a url. Otherwise the last
        // UploadCallback to succeed starts the pass that saves.
        if (uploaded) {
            new SaveAppeal().execute();
        }
    }

    /**
     * Per-image state. path is the cached local file, url is set once the server returns it, and
     * progess is the number shown in the row.
     */
    static class UploadProgressInfo {
        final String path;
        String url;
        UpLoadStatus status = UpLoadStatus.NORMAL;
        int progess;

        UploadProgressInfo(String path) {
            this.path = path;
        }
    }

    /**
     * Holds the picked photos in pick order. SaveAppeal joins their urls in that same order.
     */
    class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<UploadProgressInfo> data = new ArrayList<>();

        List<UploadProgressInfo> getData() {
            return data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_appeal_photo, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each bind decodes the whole file from disk and shows the status name plus progress
            // through the upload_state format string.
            UploadProgressInfo photo = data.get(position);
            ((ImageView) holder.itemView.findViewById(R.id.iv_photo)).setImageBitmap(BitmapFactory.decodeFile(photo.path));
            ((TextView) holder.itemView.findViewById(R.id.tv_upload_state)).setText(getString(R.string.upload_state, photo.status.name(), photo.progess));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    /**
     * Bound to one photo, so results that arrive in any order still update the right item.
     */
    class UploadCallback extends QFJsonCallback<PortReturnResult<UploadImagePathResultBean>> {
        final UploadProgressInfo photo;

        UploadCallback(UploadProgressInfo photo) {
            this.photo = photo;
        }

        @Override
        public Type getParseType() {
            return new TypeToken<PortReturnResult<UploadImagePathResultBean>>() {
            }.getType();
        }

        @Override
        public void onResponse(boolean isFromCache, PortReturnResult<UploadImagePathResultBean> result, Request request, Response response) {
            // Success needs a non-null result, isSucceed and non-null data. Anything else marks
            // the photo FAIL, so the next press of appeal sends it again.
            if (result != null && result.isSucceed() && result.getData() != null) {
                photo.url = result.getData().getUrl();
                photo.status = UpLoadStatus.SUCESS;
                // Calling uploadOrSave again lets the last upload to succeed trigger SaveAppeal.
                uploadOrSave();
            } else {
                photo.status = UpLoadStatus.FAIL;
                ToastSht(R.string.server_error);
            }
            // The whole list is refreshed because the callback holds the photo, not its row
            // position.
            mPhotosSnpl.notifyDataSetChanged();
        }
    }

    /**
     * Posts the appeal with queryType OBJECT and a JSON params string holding billId, appealDesc
     * and imgs.
     */
    class SaveAppeal extends QFBaseOkhttpRequest<Object> {
        SaveAppeal() {
            super(ComplaintAppealActivity.this, BaseActivity.ip + ERPUrls.SAVE_APPEAL_BILL, 0);
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> parms = new HashMap<String, String>();
            parms.put("queryType", CommonQueryType.OBJECT.name());
            List<String> urls = new ArrayList<>();
            for (UploadProgressInfo photo : mPhotosSnpl.getData()) {
                // uploadOrSave starts this request only when every photo has a url.
                urls.add(photo.url);
            }
            Map<String, String> jsonParms = new HashMap<String, String>();
            jsonParms.put("billId", billId);
            // The description is sent as typed, while the emptiness check in onClick used the
            // trimmed text.
            jsonParms.put("appealDesc", ((EditText) findViewById(R.id.et_appeal_content)).getText().toString());
            // Urls are joined with commas; for example, two photos give a,b, and no photos give an
            // empty string.
            jsonParms.put("imgs", TextUtils.join(",", urls));
            parms.put("params", new Gson().toJson(jsonParms));
            return parms;
        }

        @Override
        public Type genParseType() {
            return new TypeToken<PortReturnResult<Object>>() {
            }.getType();
        }

        @Override
        protected void onNormalResult(PortReturnResult<Object> data) {
            // Screens listening for the event, such as ComplaintDetailActivity, reload the detail.
            ToastSht(R.string.empty_appeal_success);
            EventBus.getDefault().post(new EventMessage.AppealComplainSuccess(billId));
            finish();
        }
    }
}
