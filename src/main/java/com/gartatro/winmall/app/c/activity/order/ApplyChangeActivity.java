/*
 * Collects an exchange request for one ordered good and submits it. initData reads the good, order
 * ids and caller markers from the intent and fills the header views. Up to five photos are picked
 * into a sortable nine-photo grid. On apply, each photo in uploadFiles is compressed with Luban
 * and uploaded one at a time, and each returned smallpath is appended to listUrl. The size of
 * listUrl is the index of the next photo, so onRequestSuccessful keeps the chain going until both
 * lists match. doChange then posts the exchange with flag "1". If the server replies with flag
 * false, the user is asked to confirm and the request is sent again with "0".
 */
package com.gartatro.winmall.app.c.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eldero.library_v3.image.LoadImageFactory;
import com.eldero.library_v3.net.okhttp.RequestStates;
import com.eldero.library_v3.net.okhttp.Result;
import com.eldero.library_v3.view.dialog.CustomDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.bean.NewOrderBean;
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

public class ApplyChangeActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate {

    /**
     * The two request codes tell picker results apart in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;
    /**
     * Cap passed to the photo picker as the maximum number of selectable images.
     */
    private static final int MAX_PHOTO_COUNT = 5;
    private BGASortableNinePhotoLayout mPhotosSnpl;
    @Bind(R.id.tv_shopName)
    public TextView tvShopName;
    @Bind(R.id.iv_good)
    public ImageView ivGood;
    @Bind(R.id.tv_goodName)
    public TextView tvGoodName;
    @Bind(R.id.tv_attribute)
    public TextView tvAttribute;
    @Bind(R.id.tv_goodPrice)
    public TextView tvGoodPrice;
    @Bind(R.id.tv_count)
    public TextView tvCount;
    @Bind(R.id.tv_apply)
    public TextView tv_apply;
    @Bind(R.id.et_reason)
    public EditText et_reason;
    @Bind(R.id.tv_number)
    public TextView tv_number;
    /**
     * Local paths of the chosen photos. Each picker result replaces the whole list, and the list
     * order is the upload order.
     */
    private ArrayList<String> uploadFiles = new ArrayList<>();
    private ProgressDialog progressDialog;
    /**
     * Server paths of photos uploaded so far. Its size is the index of the next photo to upload,
     * and it is cleared on every apply click.
     */
    private List<String> listUrl = new ArrayList<>();
    private NewOrderBean.GoodBean bean;
    private String orderCode;//订单号
    private String subOrderId;
    private String orderId;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Defaults to "ORDER_DETAILS" unless the intent extras carry "FROM". Only that value makes a
     * successful submit send the refresh broadcast.
     */
    private String FROM = "ORDER_DETAILS";
    //请求来源，"aftersale"表示来自售后
    private String from;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_apply_change;
    }

    @Override
    public void initData() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        if (getIntent() != null) {
            if (getIntent().getExtras().containsKey("FROM")) {
                FROM = getIntent().getExtras().getString("FROM");
            }
        }
        progressDialog = new ProgressDialog(this);

        mPhotosSnpl = (BGASortableNinePhotoLayout) this.findViewById(R.id.npl_item_moment_photos);
        mPhotosSnpl.setIsPlusSwitchOpened(true);
        mPhotosSnpl.init(this, R.drawable.ic_add_pic);
        mPhotosSnpl.setDelegate(this);

        setTitleText("申请换货");
        setDefBackBtn();

        // The good must be in the intent: its buy number fills tv_number and tvCount here and is
        // later sent as exchangeNum.
        bean = (NewOrderBean.GoodBean) getIntent().getSerializableExtra("good");
        tv_number.setText(String.valueOf(bean.getBuyNum()));
        orderCode = getIntent().getStringExtra("orderCode");
        orderId = getIntent().getStringExtra("orderId");
        subOrderId = getIntent().getStringExtra("subOrderId");
        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
        }
        tvShopName.setText(orderCode);
        LoadImageFactory.getInstance().displayImage(bean.getGoodsUrl(), ivGood, 0, 0, R.drawable.default_goods);
        tvGoodName.setText(bean.getGoodsName());
        tvAttribute.setText(bean.getBuyAttr());
        tvGoodPrice.setText("¥" + bean.getGoodsPrice());
        tvCount.setText("x" + bean.getBuyNum());
        // The reason field rejects emoji input through DisableEmojiInputFilter.
        et_reason.setFilters(new InputFilter[]{new DisableEmojiInputFilter()});
    }

    @OnClick({R.id.tv_apply})
    void viewsClicked(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_apply:
                // Clearing listUrl first makes every press upload all photos again from index 0,
                // including after an earlier attempt that stopped partway.
                listUrl.clear();
                // Emptiness is checked on the trimmed text, so "   " counts as empty. The
                // 500-character limit below is checked on the untrimmed text.
                if (TextUtils.isEmpty(et_reason.getText().toString().trim())) {
                    showToast("请填写换货理由");
                } else if (500 < et_reason.getText().toString().length()) {
                    showToast("理由过长");
                } else {
                    doApply();
                }

                break;

        }
    }

    private void compressWithLs(File file) {
        String filePath = file.getPath();
        // extName keeps the dot, for example "/a/b.jpg" gives ".jpg", so the
        // compressed copy keeps the same type.
        String extName = filePath.substring(filePath.lastIndexOf("."), filePath.length());
        // Writes the compressed copy under a "luban" folder in the cache dir, using a millisecond
        // timestamp as the name. The upload is answered in onRequestSuccessful or onRequestFailed,
        // which recognise it by its URL.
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
                        // The server receives the compressed file under the part name
                        // "uploadFileName".
                        HashMap<String, File> files = new HashMap<>();
                        files.put("uploadFileName", file);
                        sendRequest("https://mall.example/mallfile/file/upload.do",
                                RequestConst.uploadImage("applychange"), files, ApplyChangeActivity.this);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure stops the chain. The photos already uploaded stay
                        // in listUrl until the next apply press clears it.
                        progressDialog.dismiss();
                        showToast("图片压缩失败");
                    }
                }).launch();

    }

    private void choicePhotoWrapper() {
        // 拍照后照片的存放目录
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

        // The picker receives the grid's current photos along with the cap of five.
        startActivityForResult(BGAPhotoPickerActivity.newIntent(this, takePhotoDir, MAX_PHOTO_COUNT, mPhotosSnpl.getData()), REQUEST_CODE_CHOOSE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the choose request the selection is taken only on RESULT_OK. For the preview request
        // it is taken whatever the result code is.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            uploadFiles = BGAPhotoPickerActivity.getSelectedImages(data);
            mPhotosSnpl.setData(uploadFiles);
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            uploadFiles = BGAPhotoPickerActivity.getSelectedImages(data);
            mPhotosSnpl.setData(uploadFiles);
        }
    }

    private void doApply() {
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在上传...");

        // With three photos and an empty listUrl, photo 0 is compressed and uploaded first. With
        // no photos, the exchange is submitted straight away.
        if (uploadFiles.size() > 0 && uploadFiles.size() != listUrl.size()) {
            File file = new File(uploadFiles.get(listUrl.size()));
            compressWithLs(file);
        } else {
            doChange("1");
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String>
            models) {
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model,
                                           ArrayList<String> models) {
        mPhotosSnpl.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model,
                                     ArrayList<String> models) {

    }

    @Override
    protected void onRequestSuccessful(Result r) {
        super.onRequestSuccessful(r);
        // Uploads and the exchange submit share this callback, so the reply URL decides which
        // branch runs.
        if ("https://mall.example/mallfile/file/upload.do".equals(r.getUrl())) {
            JsonObject obj = r.getResult().getAsJsonObject();
            // Trace with two photos: after the first reply listUrl has size 1, which is not 2, so
            // uploadFiles[1] is compressed next. After the second reply the sizes match and
            // doChange("1") runs.
            listUrl.add(obj.get("smallpath").getAsString());
            if (listUrl.size() == uploadFiles.size()) {
                //发起订单
                doChange("1");
            } else {
                //继续上传
                File file = new File(uploadFiles.get(listUrl.size()));
                compressWithLs(file);
            }
        } else if ("https://mall.example/mallservice/tOrder/generateNewOrders".equals(r.getUrl())) {
            progressDialog.dismiss();
            // The dialog is dismissed before the result code is checked, so a non-success code
            // just closes it with no further action.
            if (r.getrCode() == RequestStates.ResultCode.SUCCESS) {
                // A true flag means the exchange was accepted. A false flag opens a dialog, and
                // only its confirm button resends the request with flag "0"; cancel does nothing.
                if (r.getResult().getAsJsonObject().get("flag").getAsBoolean()) {
                    showToast(r.getrMessage());
                    if (FROM.equals("ORDER_DETAILS")) {
                        updateDetails();
                    }
                    finish();
                } else {
                    CustomDialog.showAlertView(this, 0, null, "额外支付？", "取消", new String[]{"确认"}, new CustomDialog.OnAlertViewClickListener() {
                        @Override
                        public void confirm(String p_Message) {
                            if ("确认".equals(p_Message)) {
                                doChange("0");
                            }
                        }

                        @Override
                        public void confirm(String token, String purchidcode) {

                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onRequestFailed(Result r) {
        // Both failures only dismiss the dialog, and no message is shown here.
        if ("https://mall.example/mallfile/file/upload.do".equals(r.getUrl())) {
            progressDialog.dismiss();
        } else if ("https://mall.example/mallservice/tOrder/generateNewOrders".equals(r.getUrl())) {
            progressDialog.dismiss();
        }
    }


    private void updateDetails() {
        Intent intent = new Intent();
        // The "aftersale" caller gets one refresh action and every other caller gets the other.
        // The broadcast goes through LocalBroadcastManager, so it stays within this app.
        if (!TextUtils.isEmpty(from) && "aftersale".equals(from)) {
            intent.setAction("com.huashang.yimi.app.c.refreshChange");
        } else {
            intent.setAction("com.huashang.yimi.app.c.refreshDetail");
        }
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * pictureList is always present in the body and is an empty array when no photos were chosen.
     * When photos were chosen, one object per entry in listUrl is added, in upload order.
     */
    private void doChange(String flag) {
        JsonObject jsonObj = new JsonObject();
        if (uploadFiles.size() > 0) {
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
        jsonObj.addProperty("orderId", orderId);
        jsonObj.addProperty("orderCode", orderCode);
        jsonObj.addProperty("subOrderId", subOrderId);
        jsonObj.addProperty("reason", et_reason.getText().toString());
        jsonObj.addProperty("serviceType", "2");
        // The whole bought quantity is requested for exchange, because the screen offers no way to
        // pick a smaller number.
        jsonObj.addProperty("exchangeNum", bean.getBuyNum());
        jsonObj.addProperty("flag", flag);
        sendRequest("https://mall.example/mallservice/tOrder/generateNewOrders", jsonObj);
    }
}
