/*
 * Lets the user request a return for one ordered item: it shows the item's details, collects a
 * written reason and up to five photos, then submits the request. On submit, each photo is
 * compressed with Luban and uploaded one at a time. Each upload reply adds the stored image path
 * to listUrl, and this chain goes on until every photo has a path. Then doReturn posts the order
 * IDs, reason, quantity and picture paths. If the server returns a false flag, the user is asked
 * to confirm an extra payment, and the request is resent with flag "0". After a successful
 * submission a local broadcast may tell other screens to refresh, and the activity finishes.
 */
package com.gartatro.winmall.app.c.activity.order;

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

/**
 * 申请退货
 */
public class ApplyReturnActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate{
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
    @Bind(R.id.tv_number)
    public TextView tv_number;
    @Bind(R.id.et_reason)
    public EditText et_reason;
    @Bind(R.id.tv_apply)
    public TextView tv_apply;


    /**
     * Request code 1 marks the picker result handled in onActivityResult; code 2 is matched there
     * too, but nothing in this class starts a request with it.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;
    /**
     * Passed to the photo picker as the selection limit.
     */
    private static final int MAX_PHOTO_COUNT = 5;
    private String orderCode,orderId,subOrderId;
    private BGASortableNinePhotoLayout mPhotosSnpl;
    /**
     * Local paths of the chosen photos, in upload order; replaced wholesale each time the picker
     * returns.
     */
    private ArrayList<String> uploadFiles = new ArrayList<>();;
    private ProgressDialog progressDialog;
    private NewOrderBean.GoodBean bean;
    /**
     * Server paths of the photos uploaded so far; its size is also the index of the next photo to
     * upload, so it must be cleared before a new submission starts.
     */
    private List<String> listUrl=new ArrayList();
    private LocalBroadcastManager localBroadcastManager;
    /**
     * from picks which refresh broadcast updateDetails sends, while FROM (default "ORDER_DETAILS")
     * decides whether any broadcast is sent at all.
     */
    private String from;
    private String FROM="ORDER_DETAILS";
    @Override
    public int getLayoutResId() {
        return R.layout.activity_apply_return;
    }

    @Override
    public void initData() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        if(getIntent()!=null&&getIntent().getExtras().containsKey("FROM")){
            FROM=getIntent().getExtras().getString("FROM");
        }
        progressDialog = new ProgressDialog(this);
        mPhotosSnpl = (BGASortableNinePhotoLayout) findViewById(R.id.npl_item_moment_photos);
        mPhotosSnpl.setIsPlusSwitchOpened(true);
        mPhotosSnpl.init(ApplyReturnActivity.this,R.drawable.ic_add_pic);
        mPhotosSnpl.setDelegate(ApplyReturnActivity.this);
        setTitleText("申请退货");
        setDefBackBtn();
        // The "good" extra is required: it fills every product field below and supplies the
        // quantity sent in doReturn.
        bean = (NewOrderBean.GoodBean) getIntent().getSerializableExtra("good");
        tv_number.setText(String.valueOf(bean.getBuyNum()));
        orderCode =getIntent().getStringExtra("orderCode");
        orderId=getIntent().getStringExtra("orderId");
        subOrderId=getIntent().getStringExtra("subOrderId");
        if(getIntent().hasExtra("from")){
            from=getIntent().getStringExtra("from");
        }
        tvShopName.setText(orderCode);
        LoadImageFactory.getInstance().displayImage(bean.getGoodsUrl(),ivGood,0,0, R.drawable.default_goods);

        tvGoodName.setText(bean.getGoodsName());
        tvAttribute.setText(bean.getBuyAttr());
        tvGoodPrice.setText("¥"+bean.getGoodsPrice());
        tvCount.setText("x"+bean.getBuyNum());
        // Keeps emoji out of the reason text that is sent to the server.
        et_reason.setFilters(new InputFilter[]{new DisableEmojiInputFilter()});


    }

    @OnClick({R.id.tv_apply})
    void viewsClicked(View v){
        if(ClickUtil.isFastDoubleClick()){
            return;
        }
        switch (v.getId()){
            case R.id.tv_apply:
                // Starting from an empty list makes doApply upload from the first photo again, so
                // paths from an earlier failed attempt are not reused.
                listUrl.clear();
                if(TextUtils.isEmpty(et_reason.getText().toString().trim())){
                    showToast("请填写退货理由");
                    return;
                }
                // The limit counts the untrimmed text, so 501 characters including spaces is
                // rejected even if the trimmed reason is shorter.
                if(500<et_reason.getText().toString().length()){
                    showToast("理由过长");
                    return;
                }
                doApply();
                break;
        }
    }
    /**
     * Compresses one photo into the cache directory and, on success, uploads the compressed copy;
     * the upload reply arrives in onRequestSuccessful, which continues the chain.
     */
    private void compressWithLs(File file) {

        String path= file.getPath();
        // The extension keeps its dot, so "/sdcard/a/IMG_1.jpg" gives ".jpg", and the output file
        // becomes cache/luban/<current millis>.jpg.
        String extName= path.substring(path.lastIndexOf("."), path.length()) ;
        Luban.get(this)
                .load(file)
                .setFilename(ApplyReturnActivity.this.getCacheDir() + File.separator +"luban"+File.separator+ System.currentTimeMillis()+extName)
                .putGear(Luban.THIRD_GEAR)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        HashMap<String,File> files= new HashMap<>();
                        files.put("uploadFileName",file);
                        // The file is sent under the form key "uploadFileName"; the reply is
                        // matched by this URL in onRequestSuccessful and onRequestFailed.
                        sendRequest("https://shop.example/mallfile/file/upload.do",RequestConst.uploadImage("applyreturn"),files,ApplyReturnActivity.this);
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        showToast("图片处理失败");
                    }
                }).launch();
    }



    /**
     * Passes the current selection to the picker so it opens with the photos already chosen, and
     * gives it a directory on external storage for new camera shots.
     */
    private void choicePhotoWrapper() {
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
        startActivityForResult(BGAPhotoPickerActivity.newIntent(ApplyReturnActivity.this, takePhotoDir, MAX_PHOTO_COUNT, mPhotosSnpl.getData()), REQUEST_CODE_CHOOSE_PHOTO);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result replaces uploadFiles and the grid together, so the grid and the upload
        // list show the same photos.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            uploadFiles= BGAPhotoPickerActivity.getSelectedImages(data);
            mPhotosSnpl.setData(uploadFiles);
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            uploadFiles = BGAPhotoPickerActivity.getSelectedImages(data);
            mPhotosSnpl.setData(uploadFiles);

        }
    }

    /**
     * Shows a non-cancelable progress dialog, then either starts the upload chain at index
     * listUrl.size() or submits at once when there are no photos.
     */
    private void doApply(){
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在上传...");
        //上传图片
        if(uploadFiles.size()>0){
            // Since viewsClicked clears listUrl, this normally starts at photo 0; with three
            // photos the chain uploads indexes 0, 1, 2 and then calls doReturn.
            if(uploadFiles.size()!=listUrl.size()){
                compressWithLs(new File(uploadFiles.get(listUrl.size())));
            }else{
                doReturn("1");
            }
        }else {
            //提交申请
            doReturn("1");
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper(); }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removes the photo from the grid only; this method does not change uploadFiles.
        mPhotosSnpl.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
    }

    @Override
    protected void onRequestSuccessful(Result result){
        // Each upload reply appends its "smallpath", and the list size decides the next step: with
        // two photos, the first reply gives size 1 and compresses photo 1, and the second gives
        // size 2 and submits.
        if ("https://shop.example/mallfile/file/upload.do".equals(result.getUrl())) {
            //图片上传完成,再上传申请
            JsonObject jsonObject=result.getResult().getAsJsonObject();
            listUrl.add(jsonObject.get("smallpath").getAsString());
            if(listUrl.size()==uploadFiles.size()){
                //提交申请
                doReturn("1");
            }else{
                compressWithLs(new File(uploadFiles.get(listUrl.size())));
            }
        }else if("https://shop.example/mallservice/tOrder/generateNewOrders".equals(result.getUrl())){
            progressDialog.dismiss();
            // The dialog is closed for any reply from the submission URL; a non-success result
            // code just leaves the user on this screen.
            if(result.getrCode()==RequestStates.ResultCode.SUCCESS){
                // A true flag means the return was accepted; a false flag asks the user to accept
                // an extra payment before it is resent.
                if(result.getResult().getAsJsonObject().get("flag").getAsBoolean()){
                    showToast(result.getrMessage());
                    if(FROM.equals("ORDER_DETAILS")){
                        updateDetails();
                    }

                    finish();
                }else{
                    CustomDialog.showAlertView(this, 0, null, "额外支付？", "取消",new String[]{"确认" }, new ExtraPayConfirmListener());
                }
            }
        }

    }
    /**
     * Handles the extra-payment dialog: only the "确认" button resends the request, with flag "0";
     * cancelling does nothing.
     */
    class ExtraPayConfirmListener implements CustomDialog.OnAlertViewClickListener{

        @Override
        public void confirm(String mStrData) {
            if("确认".equals(mStrData)){
                doReturn("0");
            }
        }

        @Override
        public void confirm(String mStrData, String status) {

        }

        @Override
        public void cancel() {

        }
    }
    /**
     * A failed upload or submission closes the dialog and stops the chain, and listUrl keeps any
     * paths uploaded before the failure until the next click clears it.
     */
    @Override
    protected void onRequestFailed(Result result) {
        if("https://shop.example/mallfile/file/upload.do".equals(result.getUrl())){
            progressDialog.dismiss();
        }else if("https://shop.example/mallservice/tOrder/generateNewOrders".equals(result.getUrl())){
            progressDialog.dismiss();
        }
    }

    private void updateDetails(){
        Intent intent = new Intent();
        // "aftersale" selects the return-list refresh action; any other or missing value selects
        // the detail refresh action.
        if(!TextUtils.isEmpty(from)&&"aftersale".equals(from)){
            intent.setAction("com.huashang.yimi.app.c.refreshReturn");
        }else{
            intent.setAction("com.huashang.yimi.app.c.refreshDetail");
        }
        localBroadcastManager.sendBroadcast(intent);
    }

    //提交退货
    private void doReturn(String flag){
        // pictureList is always sent, as an empty array when no photos were chosen.
        JsonObject jsonObj = new JsonObject();
        JsonArray jsonAry=new JsonArray();

        if(uploadFiles.size()>0){
            //pictureList
            for(int i=0;i<listUrl.size();i++){
                JsonObject jo=new JsonObject();
                jo.addProperty("pictureUrl",listUrl.get(i));
                jsonAry.add(jo);
            }
            jsonObj.add("pictureList",jsonAry);

        }else {
            //pictureList
            jsonObj.add("pictureList",jsonAry);
        }
        jsonObj.addProperty("orderId", orderId);
        jsonObj.addProperty("orderCode", orderCode);
        jsonObj.addProperty("subOrderId", subOrderId);
        jsonObj.addProperty("reason",et_reason.getText().toString());
        // The service type is fixed at "1", and the quantity sent is the whole bought quantity of
        // the item.
        jsonObj.addProperty("serviceType","1");
        jsonObj.addProperty("exchangeNum",bean.getBuyNum());
        // "1" is sent on the first submission and "0" after the user confirms the extra payment.
        jsonObj.addProperty("flag",flag);
        sendRequest("https://shop.example/mallservice/tOrder/generateNewOrders", jsonObj);
    }
}
