/*
 * Collects complaint text and up to five photos for an order, compresses and uploads the photos
 * one at a time, then posts the complaint with the returned image paths. A submit starts in
 * viewsClicked, which validates the text and calls doApply. Each upload success in
 * onRequestSuccessful appends a path to listUrl, then either compresses the next file from
 * uploadFiles or, once the counts match, calls doComplaint. A successful complaint sends refresh
 * broadcasts chosen by FROM and finishes the screen. The progress dialog stays up across the whole
 * chain and is dismissed on failure.
 */
package com.gartatro.winmall.app.c.activity.order;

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
import com.eldero.library_v3.util.LogUtils;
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
 * 订单投诉
 */
public class ComplaintActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate {
   private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;
    /**
     * Passed to the photo picker as the selection limit.
     */
    private static final int MAX_PHOTO_COUNT = 5;
    private ProgressDialog progressDialog;
    @Bind(R.id.tv_serviceId)
    TextView tvServiceId;
    @Bind(R.id.tv_orderId)
    TextView tvOrderId;
    @Bind(R.id.et_content)
    EditText etContent;

    @Bind(R.id.tv_do)
    TextView tvDo;
    /**
     * Read from the intent in initData and sent as serviceId in the complaint body.
     */
    private String customerServiceId;
    private String orderCode;
    private LocalBroadcastManager localBroadcastManager;
    //从哪个界面进来
    private String FROM = "ORDER_DETAILS";

    /**
     * Local paths of the chosen photos, replaced wholesale in onActivityResult and read by index
     * during upload.
     */
    private ArrayList<String> uploadFiles = new ArrayList<>();
    /**
     * Server paths returned by each upload, in the same order as uploadFiles; its size is the
     * index of the next file to upload.
     */
    private List<String> listUrl = new ArrayList<>();

    private BGASortableNinePhotoLayout mPhotosSnpl;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_complaint;
    }

    @Override
    public void initData() {

        progressDialog = new ProgressDialog(this);

        mPhotosSnpl = (BGASortableNinePhotoLayout) findViewById(R.id.npl_item_moment_photos);
        // Turns on the plus tile, whose taps reach onClickAddNinePhotoItem through the delegate
        // set below.
        mPhotosSnpl.setIsPlusSwitchOpened(true);
        mPhotosSnpl.init(this, R.drawable.ic_add_pic);
        mPhotosSnpl.setDelegate(this);

        setTitleText("订单投诉");
        setDefBackBtn();

        customerServiceId = getIntent().getStringExtra("customerServiceId");
        orderCode = getIntent().getStringExtra("orderCode");
        // An empty service id hides its row; any other value is shown after a label.
        if ("".equals(customerServiceId)) {
            tvServiceId.setVisibility(View.GONE);
        } else {
            tvServiceId.setText("服务单号：" + customerServiceId);
        }
        tvOrderId.setText("订单编号：" + orderCode);

        localBroadcastManager = LocalBroadcastManager.getInstance(this);

        // An incoming FROM extra overrides the default, and FROM decides which refresh broadcasts
        // follow a successful complaint.
        if (getIntent() != null) {
            if (getIntent().getExtras().containsKey("FROM")) {
                FROM = getIntent().getExtras().getString("FROM");
            }
        }

        // setFilters replaces any filters already on the content field with the emoji filter.
        etContent.setFilters(new InputFilter[]{new DisableEmojiInputFilter()});
    }

    @OnClick( R.id.tv_do)
    void viewsClicked(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.tv_do) {//确定
            // Clearing here makes every submit restart uploads from the first photo, because
            // doApply uses listUrl's size as the next index.
            listUrl.clear();
            if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                showToast("请填写投诉理由");
            }  else if (500 < etContent.getText().toString().length())  {
                showToast("理由过长");
            } else {
                doApply();
            }
        }
    }

    /**
     * Sends the three text fields plus a urlList of objects holding one url each, in upload order;
     * with no photos urlList is still sent, as an empty array.
     */
    private void doComplaint() {
        String complainContent = etContent.getText().toString();
        JsonObject jsonObj = new JsonObject();
        try {
            jsonObj.addProperty("serviceId", customerServiceId);
            jsonObj.addProperty("orderId", orderCode);
            jsonObj.addProperty("complainContent", complainContent);

            if (listUrl.size() > 0) {
                JsonArray jsonAry = new JsonArray();
                for (int i = 0; i < listUrl.size(); i++) {
                    JsonObject jo = new JsonObject();
                    jo.addProperty("url", listUrl.get(i));
                    jsonAry.add(jo);
                }
                jsonObj.add("urlList", jsonAry);
            } else {
                JsonArray jsonAry = new JsonArray();
                jsonObj.add("urlList", jsonAry);
            }

            sendRequest("https://shop.example/orderservice/addOrderComplaints", jsonObj);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(TAG, e);
        }
    }


    @Override
    protected void onRequestSuccessful(Result r) {
        if ("https://shop.example/orderservice/addOrderComplaints".equals(r.getUrl())) {
            //订单投诉
            progressDialog.dismiss();
            showToast(r.getrMessage());
            // The server message is shown whatever the code, and a non-success result leaves the
            // screen open so the user can submit again.
            if (RequestStates.ResultCode.SUCCESS == r.getrCode()) {
                // ORDER_LIST refreshes only the list and ORDER_DETAILS refreshes both list and
                // details; any other FROM sends no broadcast, though the screen still finishes.
                if (FROM.equals("ORDER_LIST")) {
                    updateOrderList();
                } else if (FROM.equals("ORDER_DETAILS")) {
                    updateOrderList();
                    updateDetails();
                }
                finish();
            }
        } else if ("https://shop.example/fileservice/file/upload.do".equals(r.getUrl())) {
            // The smallpath field of the upload result is kept as the image path sent later in
            // urlList.
            JsonObject jsonObject = r.getResult().getAsJsonObject();
            listUrl.add(jsonObject.get("smallpath").getAsString());
            // With three photos, after the first upload listUrl holds 1 entry, so file index 1 is
            // compressed next; after the third upload 3 equals 3 and the complaint is sent.
            if (listUrl.size() == uploadFiles.size()) {
                doComplaint();
            } else {
                compressWithLs(new File(uploadFiles.get(listUrl.size())));
            }
        }
    }

    @Override
    protected void onRequestFailed(Result r) {
        super.onRequestFailed(r);
        // Either failure dismisses the non-cancelable dialog and stops the chain, and listUrl
        // keeps its entries until the next submit clears it.
        if ("https://shop.example/orderservice/addOrderComplaints".equals(r.getUrl())) {
            progressDialog.dismiss();
        } else if ("https://shop.example/fileservice/file/upload.do".equals(r.getUrl())) {
            progressDialog.dismiss();
        }
    }


    /**
     * 采用Luban压缩图片，压缩成功后上传。
     *
     * @param file 要压缩的图片文件
     */
    private void compressWithLs(File file) {
        String realPath = file.getPath();
        // Keeps the extension with its dot, so /x/a.jpg gives .jpg, and the compressed copy is
        // named in cache/luban from the current millis plus that extension.
        String extName = realPath.substring(realPath.lastIndexOf("."), realPath.length());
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
                        // The compressed file is sent under the form key uploadFileName, and the
                        // next step runs in onRequestSuccessful.
                        HashMap<String, File> files = new HashMap<>();
                        files.put("uploadFileName", file);
                        sendRequest("https://shop.example/fileservice/file/upload.do", RequestConst.uploadImage("applyreturn"), files, ComplaintActivity.this);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d(TAG, e);
                        // A compression failure ends the chain: the dialog closes and no upload is
                        // sent for that file.
                        progressDialog.dismiss();
                        showToast("图片压缩失败");
                    }
                }).launch();


    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        mPhotosSnpl.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
    }

    private void choicePhotoWrapper() {
        // 拍照后照片的存放目录
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

        // Passes the folder for camera shots, the five-photo limit and the grid's current data,
        // and the result comes back under REQUEST_CODE_CHOOSE_PHOTO.
        startActivityForResult(BGAPhotoPickerActivity.newIntent(this, takePhotoDir, MAX_PHOTO_COUNT, mPhotosSnpl.getData()), REQUEST_CODE_CHOOSE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            // The returned selection becomes both uploadFiles and the grid's data, so what is
            // uploaded matches what was picked.
            uploadFiles = BGAPhotoPickerActivity.getSelectedImages(data);
            mPhotosSnpl.setData(uploadFiles);
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            uploadFiles = BGAPhotoPickerActivity.getSelectedImages(data);
            mPhotosSnpl.setData(uploadFiles);
        }
    }

    private void doApply() {
        // Shown before the first upload and made non-cancelable, so the back key cannot dismiss it
        // while uploads run.
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在上传...");

        // Uploads start at index listUrl.size(); with no photos, or with every photo already
        // uploaded, the complaint is sent at once.
        if (uploadFiles.size() > 0 && uploadFiles.size() != listUrl.size()) {
            compressWithLs(new File(uploadFiles.get(listUrl.size())));
        } else {
            doComplaint();
        }
    }

    /**
     * 刷新订单列表
     */
    private void updateOrderList() {
        Intent intent = new Intent();
        intent.setAction("com.huashang.yimi.app.c.refreshList");
        // Sent through the local broadcast manager, so only receivers registered in this app's
        // process for this action get it.
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * 刷新订单详情
     */
    private void updateDetails() {
        Intent intent = new Intent();
        intent.setAction("com.huashang.yimi.app.c.refreshDetail");
        localBroadcastManager.sendBroadcast(intent);
    }
}
