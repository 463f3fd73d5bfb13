/*
 * Screen for applying for mediation on an after-sales service order. The user enters a reason and
 * attaches up to five photos. On submit, the photos are compressed and uploaded one at a time.
 * Each upload response adds a server path to listUrl and triggers the next upload, until the count
 * matches uploadFiles; then doMediate posts the reason with the picture list. When the mediation
 * succeeds, a local broadcast tells the originating change or return screen to refresh, and the
 * activity closes.
 */
package com.gartatro.winmall.app.c.activity.aftersales;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eldero.library_v3.net.okhttp.RequestStates;
import com.eldero.library_v3.net.okhttp.Result;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.constant.RequestConst;
import com.gartatro.winmall.app.c.util.ClickUtil;
import com.gartatro.winmall.app.c.util.DisableEmojiInputFilter;
import com.gartatro.winmall.app.c.view.ProgressDialog;
import com.gartatro.winmall.app.c.view.bgaphotopick.activity.BGAPhotoPickerActivity;
import com.gartatro.winmall.app.c.view.bgaphotopick.widget.BGASortableNinePhotoLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 申请调解界面
 */
public class ApplyMediateActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate {
    @Bind(R.id.titlebar_title_textview)
    TextView titlebar_title_textview;
    @Bind(R.id.tv_serviceId)
    TextView tvServiceId;
    @Bind(R.id.tv_orderId)
    TextView tvOrderId;
    @Bind(R.id.et_reason)
    EditText etReason;
    @Bind(R.id.tv_apply)
    TextView tvApply;
    private BGASortableNinePhotoLayout mPhotosSnpl;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Upper limit passed to the photo picker.
     */
    private static final int MAX_PHOTO_COUNT = 5;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;
    /**
     * Local paths of the photos the user picked. They are replaced wholesale by each picker
     * result.
     */
    private ArrayList<String> uploadFiles = new ArrayList<>();
    /**
     * Server paths of the photos uploaded so far, in the same order as uploadFiles. Its size
     * doubles as the index of the next file to upload.
     */
    private List<String> listUrl = new ArrayList<>();
    private String customerServiceId;
    private String orderCode;
    /**
     * Optional origin marker, "change" or "return". It decides which refresh broadcast is sent
     * after success.
     */
    private String from;
    private ProgressDialog progressDialog;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_apply_mediate;
    }

    @Override
    public void initData() {
        progressDialog = new ProgressDialog(this);

        mPhotosSnpl = (BGASortableNinePhotoLayout) findViewById(R.id.npl_item_moment_photos);
        mPhotosSnpl.setIsPlusSwitchOpened(true);
        mPhotosSnpl.init(this, R.drawable.ic_add_pic);
        mPhotosSnpl.setDelegate(this);
        setTitleText("申请调解");
        setDefBackBtn();
        customerServiceId = getIntent().getStringExtra("serviceId");
        orderCode = getIntent().getStringExtra("orderId");
        if (getIntent().hasExtra("from")) {  //判断来自哪个页面
            from = getIntent().getStringExtra("from");
        }
        tvServiceId.setText("服务单号：" + customerServiceId);
        tvOrderId.setText("订单编号：" + orderCode);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Emoji are blocked at input time, so the reason text reaches the server without them.
        etReason.setFilters(new InputFilter[]{new DisableEmojiInputFilter()});
    }

    @OnClick({R.id.tv_apply})
    void viewsClicked(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_apply:
                // Clearing here makes every submit re-upload all photos from index 0, even if an
                // earlier attempt uploaded some.
                listUrl.clear();
                if (TextUtils.isEmpty(etReason.getText().toString().trim())) {
                    showToast("请填写调解原由");
                } else if (500 < etReason.getText().toString().length()) {
                    showToast("理由过长");
                } else {
                    doApply();
                }
                break;
        }
    }

    private void compressWithLs(File file) {
        String realPath = file.getPath();
        // The extension keeps its dot, for example "/sdcard/a/b.jpg" gives ".jpg", so the
        // compressed copy has the same file type.
        final String extName = realPath.substring(realPath.lastIndexOf("."), realPath.length());
        Luban.get(this)
                .load(file)
                .setFilename(getCacheDir() + File.separator + "luban" + File.separator + System.currentTimeMillis() + extName)
                .putGear(Luban.THIRD_GEAR)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        HashMap<String, File> files = new HashMap<>();
                        files.put("uploadFileName", file);
                        // The upload's result arrives in onRequestSuccessful or onRequestFailed,
                        // keyed by this URL, and that drives the next step.
                        sendRequest("https://mall.shop.example/mallfile/file/upload.do", RequestConst.uploadImage("applymediate"), files, ApplyMediateActivity.this);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure stops the whole chain. The dialog closes, and
                        // listUrl keeps whatever was already uploaded until the next submit clears
                        // it.
                        progressDialog.dismiss();
                        showToast("图片压缩失败");
                    }
                }).launch();
    }

    private void choicePhotoWrapper() {
        // 拍照后照片的存放目录
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
        // The current grid data is passed in, so the picker opens with those photos already
        // selected.
        startActivityForResult(BGAPhotoPickerActivity.newIntent(this, takePhotoDir, MAX_PHOTO_COUNT, mPhotosSnpl.getData()), REQUEST_CODE_CHOOSE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both request codes replace uploadFiles and refresh the grid. The preview branch does not
        // check resultCode.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            //选择从相册中直接上传的图片
            uploadFiles = BGAPhotoPickerActivity.getSelectedImages(data);
            mPhotosSnpl.setData(uploadFiles);
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            uploadFiles = BGAPhotoPickerActivity.getSelectedImages(data);
            mPhotosSnpl.setData(uploadFiles);
        }


    }

    private void doApply() {
        progressDialog.show();
        // The dialog cannot be dismissed while uploads and the mediation request are running; each
        // success or failure path dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在上传...");
        // For example, with 3 photos and an empty listUrl, index 0 is uploaded first. With no
        // photos, the mediation request is sent directly.
        if (uploadFiles.size() > 0 && uploadFiles.size() != listUrl.size()) { //上传图片
            compressWithLs(new File(uploadFiles.get(listUrl.size())));
        } else {
            doMediate();
        }
    }


    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Tapping the plus tile opens the photo picker.
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        mPhotosSnpl.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
    }

    @Override
    protected void onRequestSuccessful(Result r) {
        super.onRequestSuccessful(r);
        if ("https://mall.shop.example/mallfile/file/upload.do".equals(r.getUrl())) {
            JsonObject jsonObject = r.getResult().getAsJsonObject();
            // Only the "smallpath" value of the upload response is kept and later sent as a
            // pictureUrl.
            listUrl.add(jsonObject.get("smallpath").getAsString());
            // For example, with 3 photos, the first success makes the size 1, so index 1 is
            // uploaded next. After the third success, the mediation request is sent.
            if (listUrl.size() == uploadFiles.size()) { //开始申请调解
                doMediate();
            } else { //继续上传图片
                compressWithLs(new File(uploadFiles.get(listUrl.size())));
            }
        } else if ("https://mall.shop.example/mallservice/applyMediate".equals(r.getUrl())) {
            progressDialog.dismiss();
            if (RequestStates.ResultCode.SUCCESS == r.getrCode()) {
                showToast(r.getrMessage());
                Intent intent = new Intent();
                // Any other non-empty origin value, or none at all, still sends a broadcast, but
                // its Intent has no action.
                if (!TextUtils.isEmpty(from)) {
                    if ("change".equals(from)) {
                        intent.setAction("com.huashang.yimi.app.c.refreshChange");
                        intent.putExtra("from", "mediate");
                    } else if ("return".equals(from)) {
                        intent.setAction("com.huashang.yimi.app.c.refreshReturn");
                        intent.putExtra("from", "mediate");
                    }
                }
                localBroadcastManager.sendBroadcast(intent);
                finish();
            }
        }

    }

    @Override
    protected void onRequestFailed(Result r) {
        super.onRequestFailed(r);
        // Either failure only closes the dialog. The user can submit again, which restarts uploads
        // from the first photo.
        if ("https://mall.shop.example/mallfile/file/upload.do".equals(r.getUrl())) {
            progressDialog.dismiss();
        } else if ("https://mall.shop.example/mallservice/applyMediate".equals(r.getUrl())) {
            progressDialog.dismiss();
        }
    }

    /**
     * Sends customerServiceId, the untrimmed reason and pictureList. pictureList is an array of
     * {"pictureUrl": path} objects built from listUrl in upload order, and it is an empty array
     * when there are no photos.
     */
    private void doMediate() {
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("customerServiceId", customerServiceId);
        jsonObj.addProperty("mediateReason", etReason.getText().toString());
        if (listUrl.size() > 0) {
            JsonArray jsonAry = new JsonArray();
            for (int i = 0; i < listUrl.size(); i++) {
                JsonObject jo = new JsonObject();
                jo.addProperty("pictureUrl", listUrl.get(i));
                jsonAry.add(jo);
            }
            jsonObj.add("pictureList", jsonAry);
        } else {
            JsonArray jsonAry = new JsonArray();
            jsonObj.add("pictureList", jsonAry);
        }
        sendRequest("https://mall.shop.example/mallservice/applyMediate", jsonObj);
    }
}
