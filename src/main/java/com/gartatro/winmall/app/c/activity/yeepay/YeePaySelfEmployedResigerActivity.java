/*
 * Builds and sends an individual-merchant registration. The user types text fields, picks
 * category, region, bank and account type from pickers, and attaches four document photos. Region
 * and bank-branch pickers fetch their options from the server, and picking a parent value
 * (province, city, head bank) clears the choices that depend on it. Photos flow from the choice
 * dialog, which sets code, through the TakePhotoUtil callback and compression into UpLoadTask,
 * whose onPostExecute stores the returned URL in the field chosen by its kind. The submit listener
 * checks the fields in a fixed order, toasts the first missing one, and only then calls
 * yeepayIndividual to post one JSON body.
 */
package com.gartatro.winmall.app.c.activity.yeepay;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.util.JsonUtil;
import com.eldero.library_v3.view.dialog.CustomDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kongzue.takephoto.TakePhotoUtil;
import com.wgd.gdcp.gdcplibrary.GDCompress;
import com.wgd.gdcp.gdcplibrary.GDCompressImageListener;
import com.gartatro.winmall.app.c.Application;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.bean.YeeZoneBean;
import com.gartatro.winmall.app.c.bean.yeepay.BankAccountTypeBean;
import com.gartatro.winmall.app.c.bean.yeepay.BankCodeBean;
import com.gartatro.winmall.app.c.bean.yeepay.HeadBankBean;
import com.gartatro.winmall.app.c.bean.yeepay.MerLevelBean;
import com.gartatro.winmall.app.c.bean.yeepay.UpLoadBean;
import com.gartatro.winmall.app.c.bean.yeepay.YeePayPersonFileInfo;
import com.gartatro.winmall.app.c.util.ClickUtil;
import com.gartatro.winmall.app.c.util.ClientUploadUtils;
import com.gartatro.winmall.app.c.util.ToastUtil;
import com.gartatro.winmall.app.c.util.yeepaybean.HeadBankBeanUtils;
import com.gartatro.winmall.app.c.util.yeepaybean.MerLevelBeanUtils;
import com.gartatro.winmall.app.c.view.pickerview.OptionsPickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 易宝个体商户注册
 */

public class YeePaySelfEmployedResigerActivity extends BaseActivity {
    @Bind(R.id.et_merfullname)
    EditText etMerFullName;//商户全称
    @Bind(R.id.et_mershortname)
    EditText etMerShortName;//商户品牌名称/简称
    @Bind(R.id.et_mercertno)
    EditText etMerCertNo;//营业执照注册号
    @Bind(R.id.et_legalname)
    EditText etlegalName;//客户姓名
    @Bind(R.id.et_legalidcard)
    EditText etlegalIdCard;//客证件号
    @Bind(R.id.et_merlegalphone)
    EditText etmerlegalPhone;//客户手机号
    @Bind(R.id.et_merlegalemail)
    EditText etmerlegalEmail;//客户邮箱地址
    @Bind(R.id.tv_merlevel)
    TextView tvMerLevel;//客户商户分类
    @Bind(R.id.tv_merprovince)
    TextView tvMerprovince;//商户所在省
    @Bind(R.id.tv_mercity)
    TextView tvMerCity;//商户所在市
    @Bind(R.id.tv_merdistrict)
    TextView tvMerDistrict;//商户所在地区
    @Bind(R.id.et_meraddress)
    EditText etmerAddress;//商户地址
    @Bind(R.id.et_cardno)
    EditText etCardNo;//银行账户
    @Bind(R.id.tv_headbankcode)
    TextView tvHeadBankCode;//开户银行总行编码
    @Bind(R.id.tv_bankprovince)
    TextView tvBankProvince;//开户省
    @Bind(R.id.tv_bankcity)
    TextView tvBankCity;//开户市
    @Bind(R.id.tv_bankcode)
    TextView tvBankCode;//开户银行编码
    @Bind(R.id.iv_idcard_front)
    ImageView ivIdCardFront;//身份证正面
    @Bind(R.id.iv_idcard_back)
    ImageView ivIdCardBack;//身份证反面
    @Bind(R.id.iv_settle_bankcard)
    ImageView ivSettleBankCard;//银行卡图片
    @Bind(R.id.iv_corp_code)
    ImageView ivCorpCode;//营业执照图片
    @Bind(R.id.tv_bankaccounttype)
    TextView tvBankAccountType;//银行账户类型
    @Bind(R.id.tv_sumbit)
    TextView tvSumbit;//提交数据
    /**
     * Reused as the request body for every picker lookup and for submission. Each use replaces it
     * with a new object before filling it, so no earlier parameters leak into a later request.
     */
    private JsonObject jsonObject;
    private String merLevel1No;//商品一级分类
    private String merLevel2No;//商品二级分类
    /**
     * Set only by the district picker, and emptied whenever the merchant province or city changes.
     */
    private String merDistrict;//所在区
    private String merProvince;//所在省
    private String merCity;//所在市
    /**
     * Index of the first-level category chosen in the outer picker. The inner picker's listener
     * reads it to find the second-level list, because the inner picker's own options1 is an index
     * within that list.
     */
    private int myoptions1;
    /**
     * Each successful compression replaces it with a handler that writes one specific URL field.
     * UpLoadTask writes its result into the URL field for its own kind.
     */
    private Handler handler;
    /**
     * Photo slot the next returned image belongs to: 101 ID front, 102 ID back, 103 bank card, 104
     * business licence. The choice dialog sets it before the camera or gallery opens, and the
     * photo callback reads it when images come back, so only the latest choice counts.
     */
    private int code;
    /**
     * These four URL fields stay null until an upload for their slot succeeds. Submission requires
     * all four, and a failed upload leaves whatever value was there before.
     */
    private String idcardFrontUrl;//身份证正面路径
    private String idcardBackUrl;//身份证反面路径
    private String settleBankcardUrl;//结算银行卡路径
    private String CorpCodeUrl;//营业执照路径
    /**
     * Each Id field gets the same code as its plain counterpart when picked. The city and district
     * lookups read the Id fields, while submission reads the plain ones.
     */
    private String merProvinceId;//商户所在省Id
    private String merCityId;//商户所在市Id
    private String bankProvinceId;//开户银行所在省Id
    private String bankCityId;//开户银行所在市Id
    private String headBankCode;//开户银行总行编码
    private String bankProvince;//开户省
    private String bankCity;//开户市
    /**
     * Emptied whenever the head bank, bank province or bank city changes, or when a branch lookup
     * fails, so a branch code only survives for the selection it was looked up under.
     */
    private String bankCode;//开户银行编码
    private String bankAccountType;//银行账户类型
    /**
     * Filled once in getData from HeadBankBeanUtils. The head-bank picker shows this list, and its
     * selected index maps straight into it.
     */
    private ArrayList<HeadBankBean> headBankBeans;
    private ArrayList<BankAccountTypeBean> bankAccountTypeBeans;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_yeepay_selfemployedresiger;
    }

    @Override
    public void initData() {
        setDefBackBtn();
        setTitleText("易宝个体商户注册");
        getData();
        Sumbit();
        TakePhotoUtil.getInstance(this).setReturnPhoto(new TakePhotoUtil.ReturnPhoto() {
            @Override
            public void onGetPhotos(String[] selectImagePaths) {
                // The slot is chosen by code as it stands when the photos arrive, and only the
                // first selected path is used. A code outside 101 to 104, such as the initial 0,
                // matches no case, and the photo is ignored.
                switch (code) {
                    case 101:
                        Log.d("mybean", selectImagePaths[0]);
                        // The loading indicator is dismissed in both compression outcomes. The
                        // upload that follows runs in the background without it.
                        showLoading();
                        // The picked path is passed as both the source and the target of the
                        // compression. OnSuccess receives the path that is then shown and
                        // uploaded.
                        new GDCompress(YeePaySelfEmployedResigerActivity.this, selectImagePaths[0], selectImagePaths[0], new GDCompressImageListener() {
                            @Override
                            public void OnSuccess(String targetPath) {
                                // The preview is set from the local file before the upload
                                // finishes. A shown image therefore does not mean the slot's URL
                                // field is filled yet.
                                ivIdCardFront.setImageURI(Uri.fromFile(new File(targetPath)));
                                File file = new File(targetPath);
                                // The UpLoadTask kind is fixed here and decides which field
                                // stores the returned path.
                                new UpLoadTask(101).execute("https://mall.example/mallservice/file/upload.do", targetPath, file.getName());
                                // Assigned right after execute().
                                handler = new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        idcardFrontUrl = (String) msg.obj;
                                        Log.d("mybean", idcardFrontUrl + "idcardFrontUrl");
                                    }
                                };
                                dismissLoading();
                            }

                            @Override
                            public void OnError(int errorCode, String msg) {
                                dismissLoading();
                            }
                        });
                        break;
                    // Cases 102 to 104 repeat case 101 with the ID back, bank card and licence
                    // image views and their own URL fields.
                    case 102:
                        Log.d("mybean", selectImagePaths[0]);
                        showLoading();
                        new GDCompress(YeePaySelfEmployedResigerActivity.this, selectImagePaths[0], selectImagePaths[0], new GDCompressImageListener() {
                            @Override
                            public void OnSuccess(String targetPath) {
                                ivIdCardBack.setImageURI(Uri.fromFile(new File(targetPath)));
                                File file = new File(targetPath);
                                new UpLoadTask(102).execute("https://mall.example/mallservice/file/upload.do", targetPath, file.getName());
                                handler = new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        idcardBackUrl = (String) msg.obj;
                                        Log.d("mybean", idcardBackUrl + "idcardBackUrl");
                                    }
                                };
                                dismissLoading();
                            }

                            @Override
                            public void OnError(int errorCode, String msg) {
                                dismissLoading();
                            }
                        });
                        break;
                    case 103:
                        Log.d("mybean", selectImagePaths[0]);
                        showLoading();
                        new GDCompress(YeePaySelfEmployedResigerActivity.this, selectImagePaths[0], selectImagePaths[0], new GDCompressImageListener() {
                            @Override
                            public void OnSuccess(String targetPath) {
                                ivSettleBankCard.setImageURI(Uri.fromFile(new File(targetPath)));
                                File file = new File(targetPath);
                                new UpLoadTask(103).execute("https://mall.example/mallservice/file/upload.do", targetPath, file.getName());
                                handler = new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        settleBankcardUrl = (String) msg.obj;
                                        Log.d("mybean", settleBankcardUrl + "settleBankcardUrl");
                                    }
                                };
                                dismissLoading();
                            }

                            @Override
                            public void OnError(int errorCode, String msg) {
                                dismissLoading();
                            }
                        });
                        break;
                    case 104:
                        Log.d("mybean", selectImagePaths[0]);
                        showLoading();
                        new GDCompress(YeePaySelfEmployedResigerActivity.this, selectImagePaths[0], selectImagePaths[0], new GDCompressImageListener() {
                            @Override
                            public void OnSuccess(String targetPath) {
                                ivCorpCode.setImageURI(Uri.fromFile(new File(targetPath)));
                                File file = new File(targetPath);
                                new UpLoadTask(104).execute("https://mall.example/mallservice/file/upload.do", targetPath, file.getName());
                                handler = new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        CorpCodeUrl = (String) msg.obj;
                                        Log.d("mybean", CorpCodeUrl + "CorpCodeUrl");
                                    }
                                };
                                dismissLoading();
                            }

                            @Override
                            public void OnError(int errorCode, String msg) {
                                dismissLoading();
                            }
                        });
                        break;
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 得到总行编码和银行账户类型数据
     */
    private void getData() {
        // The list is recreated rather than appended to, so calling getData again does not
        // duplicate head banks.
        headBankBeans = new ArrayList<>();
        headBankBeans.addAll(HeadBankBeanUtils.getHeadBankUtils());
        bankAccountTypeBeans = new ArrayList<>();
        // Each bean pairs a display label with a code. The account-type picker shows
        // getBankAccountTypeName and stores getBankAccountType for submission.
        bankAccountTypeBeans.add(new BankAccountTypeBean("对公","CORPORATE"));
        bankAccountTypeBeans.add(new BankAccountTypeBean("对私","PERSONAL"));
    }

    /**
     * Installs the submit listener. Checks run top to bottom and stop at the first failure, so the
     * user sees one toast per tap, and yeepayIndividual runs only when every check passes.
     */
    private void Sumbit() {
        // Set directly here rather than through the bound click method, so ClickUtil's
        // double-click check does not apply to submission.
        tvSumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text fields are trimmed only for these checks, so whitespace alone counts as
                // missing, but the untrimmed text is what gets sent. Picker values are checked as
                // stored codes, so one cleared by a parent picker fails here just like one never
                // picked. Photo URLs are checked last, so an upload still running shows as not
                // uploaded.
                if (TextUtils.isEmpty(etMerFullName.getText().toString().trim())) {
                    ToastUtil.setToast("请输入商户全称");
                } else if (TextUtils.isEmpty(etMerShortName.getText().toString().trim())) {
                    ToastUtil.setToast("请输入商户品牌名称/简称");
                } else if (TextUtils.isEmpty(etlegalName.getText().toString().trim())) {
                    ToastUtil.setToast("请输入客户姓名");
                } else if (TextUtils.isEmpty(etlegalIdCard.getText().toString().trim())) {
                    ToastUtil.setToast("请输入客户的身份证号");
                } else if (TextUtils.isEmpty(etmerlegalPhone.getText().toString().trim())) {
                    ToastUtil.setToast("请输入客户的手机号码");
                } else if (TextUtils.isEmpty(etmerlegalEmail.getText().toString().trim())) {
                    ToastUtil.setToast("请输入客户邮箱地址");
                } else if (TextUtils.isEmpty(merLevel1No))
                    ToastUtil.setToast("点击选择客户商户分类");
                else if (TextUtils.isEmpty(merLevel2No))
                    ToastUtil.setToast("点击选择商户分类");
                else if (TextUtils.isEmpty(merProvince))
                    ToastUtil.setToast("点击选择所在省");
                else if (TextUtils.isEmpty(merCity))
                    ToastUtil.setToast("点击选择所在市");
                else if (TextUtils.isEmpty(merDistrict))
                    ToastUtil.setToast("点击选择所在区");
                else if (TextUtils.isEmpty(etmerAddress.getText().toString().trim()))
                    ToastUtil.setToast("请输入具体地址");
                else if (TextUtils.isEmpty(etCardNo.getText().toString().trim()))
                    ToastUtil.setToast("请输入银行账户");
                else if (TextUtils.isEmpty(headBankCode))
                    ToastUtil.setToast("点击选择开户银行总行编码");
                else if (TextUtils.isEmpty(bankProvince))
                    ToastUtil.setToast("点击选择开户省");
                else if (TextUtils.isEmpty(bankCity))
                    ToastUtil.setToast("点击选择开户市");
                else if (TextUtils.isEmpty(bankCode))
                    ToastUtil.setToast("点击选择开户银行编码");
                else if (TextUtils.isEmpty(idcardFrontUrl))
                    ToastUtil.setToast("请上传身份证正面");
                else if (TextUtils.isEmpty(idcardBackUrl))
                    ToastUtil.setToast("请上传身份证反面");
                else if (TextUtils.isEmpty(settleBankcardUrl))
                    ToastUtil.setToast("请上传银行卡图片");
                else if (TextUtils.isEmpty(CorpCodeUrl))
                    ToastUtil.setToast("请上传营业执照图片");
                else if (TextUtils.isEmpty(bankAccountType))
                    ToastUtil.setToast("请选择银行账户类型");
                else
                    yeepayIndividual();
            }

        });
    }

    /**
     * 易宝支付个人账户
     */
    public void yeepayIndividual() {
        // Builds the body from the current field values. Edit-text content is read untrimmed, and
        // picker choices are sent as their stored codes, not the shown names.
        jsonObject = new JsonObject();
        jsonObject.addProperty("merFullName", etMerFullName.getText().toString());//商户全称
        jsonObject.addProperty("merShortName", etMerShortName.getText().toString());//商户品牌名称/简称
        // The certificate type is a fixed constant, not a user choice.
        jsonObject.addProperty("merCertType", "CORP_CODE");//商户证件类型
        jsonObject.addProperty("merCertNo", etMerCertNo.getText().toString());//营业执照注册号
        jsonObject.addProperty("legalName", etlegalName.getText().toString());//客户姓名
        jsonObject.addProperty("legalIdCard", etlegalIdCard.getText().toString());//客证件号
        jsonObject.addProperty("merLegalPhone", etmerlegalPhone.getText().toString());//客户手机号
        jsonObject.addProperty("merLegalEmail", etmerlegalEmail.getText().toString());//客户邮箱地址
        jsonObject.addProperty("merLevel1No", merLevel1No);//商品一级分类
        jsonObject.addProperty("merLevel2No", merLevel2No);//商品二级分类
        jsonObject.addProperty("merProvince", merProvince);//所在省
        jsonObject.addProperty("merCity", merCity);//所在市
        jsonObject.addProperty("merDistrict", merDistrict);//所在地区
        jsonObject.addProperty("merAddress", etmerAddress.getText().toString());//商户地址
        jsonObject.addProperty("cardNo", etCardNo.getText().toString());//银行账号
        jsonObject.addProperty("headBankCode", headBankCode);//开户银行总行编码
        jsonObject.addProperty("bankProvince", bankProvince);//开户银行所在省
        jsonObject.addProperty("bankCity", bankCity);//开户银行所在市
        jsonObject.addProperty("bankCode", bankCode);//开户银行编码
        jsonObject.addProperty("bankAccountType", bankAccountType);
        YeePayPersonFileInfo yeePayPersonFileInfoOne = new YeePayPersonFileInfo("IDCARD_FRONT", idcardFrontUrl);
        YeePayPersonFileInfo yeePayPersonFileInfoTwo = new YeePayPersonFileInfo("IDCARD_BACK", idcardBackUrl);
        YeePayPersonFileInfo yeePayPersonFileInfoFor = new YeePayPersonFileInfo("SETTLE_BANKCARD", settleBankcardUrl);
        YeePayPersonFileInfo yeePayPersonFileInfoThr = new YeePayPersonFileInfo("CORP_CODE", CorpCodeUrl);
        // The files are added in the order ID front, ID back, business licence, bank card, each
        // tagged with its type string.
        List<YeePayPersonFileInfo> list = new ArrayList<>();
        list.add(yeePayPersonFileInfoOne);
        list.add(yeePayPersonFileInfoTwo);
        list.add(yeePayPersonFileInfoThr);
        list.add(yeePayPersonFileInfoFor);
        // fileInfo is added as a string property holding the list's JSON. It therefore appears as
        // an escaped string inside the outer object, not as a nested array.
        jsonObject.addProperty("fileInfo", JsonUtil.entity2Json(list));
        Log.d("mybean", jsonObject + "...");
        // On failure the user stays on the form with all entries kept and can submit again. On
        // success the response is only logged, and Application.finishYeePayResiger is called.
        sendNewRequest("https://mall.example/mallservice/yeepay/individual", jsonObject, new ResponseCallback<String>() {
            @Override
            public void onRequestFailed(int code, String message) {
                Log.d("mybean", "fail" + code + "..." + message);
                ToastUtil.setToast("注册失败,错误原因：" + message);
            }

            @Override
            public void onRequestSuccessful(String respone) {
                Log.d("mybean", respone);
                ToastUtil.setToast("注册成功");
                Application.finishYeePayResiger();
            }
        });
    }

    //上传图片
    class UpLoadTask extends AsyncTask<String, String, String> {
        /**
         * Slot number using the same 101 to 104 values as code, fixed at construction. A later
         * change to code does not redirect an upload that is already running.
         */
        private int kind;

        public UpLoadTask(int kind) {
            this.kind = kind;
        }

        @Override
        protected String doInBackground(String... params) {
            String jsonStr = null;
            try {
                ResponseBody responseBody = ClientUploadUtils.upload(params[0], params[1], params[2]);
                jsonStr = responseBody.string();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonStr;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Null means the background request threw. The slot's URL is left unchanged and only a
            // failure toast is shown.
            if (s == null) {
                ToastUtil.setToast("上传图片失败");
                return;
            }
            UpLoadBean upLoadBean;
            // All four kinds parse and deliver the result the same way; the image itself was
            // already shown before upload. The stored URL depends on kind.
            switch (kind) {
                case 101:
                    upLoadBean = JsonUtil.json2Entity(s, UpLoadBean.class);
                    // Only a header respCode of exactly 200 counts as success. Any other code
                    // toasts failure and keeps the slot's earlier URL, while the preview already
                    // shows the new image.
                    if (upLoadBean.getHeader().getRespCode() == 200) {
                        ToastUtil.setToast("上传图片成功");
                        // The URL field is written synchronously, on the thread running
                        // onPostExecute.
                        idcardFrontUrl = upLoadBean.getBody().getMerQualUrl();//获得图片路径
                    } else
                        ToastUtil.setToast("上传图片失败");
                    break;
                case 102:
                    upLoadBean = JsonUtil.json2Entity(s, UpLoadBean.class);
                    if (upLoadBean.getHeader().getRespCode() == 200) {
                        ToastUtil.setToast("上传图片成功");
                        idcardBackUrl = upLoadBean.getBody().getMerQualUrl();//获得图片路径
                    } else
                        ToastUtil.setToast("上传图片失败");
                    break;
                case 103:
                    upLoadBean = JsonUtil.json2Entity(s, UpLoadBean.class);
                    if (upLoadBean.getHeader().getRespCode() == 200) {
                        ToastUtil.setToast("上传图片成功");
                        settleBankcardUrl = upLoadBean.getBody().getMerQualUrl();//获得图片路径
                    } else
                        ToastUtil.setToast("上传图片失败");
                    break;
                case 104:
                    upLoadBean = JsonUtil.json2Entity(s, UpLoadBean.class);
                    if (upLoadBean.getHeader().getRespCode() == 200) {
                        ToastUtil.setToast("上传图片成功");
                        CorpCodeUrl = upLoadBean.getBody().getMerQualUrl();//获得图片路径
                    } else
                        ToastUtil.setToast("上传图片失败");
                    break;
            }
        }
    }


    @OnClick({R.id.ll_merlevel, R.id.ll_merprovince, R.id.ll_mercity, R.id.ll_merdistrict, R.id.ll_headbankcode, R.id.ll_bankprovince, R.id.ll_bankcity, R.id.ll_bankcode, R.id.iv_idcard_front, R.id.iv_idcard_back,R.id.iv_settle_bankcard, R.id.iv_corp_code,R.id.ll_bankaccounttype})
    public void click(View view) {
        if (ClickUtil.isFastDoubleClick())
            return;
        switch (view.getId()) {
            case R.id.ll_merlevel:
                // The outer picker lists first-level categories, and choosing one opens a second
                // picker for its children. merLevel1No and merLevel2No are written together only
                // when a second-level item is chosen, so dismissing the second picker keeps the
                // previous pair.
                final ArrayList<MerLevelBean> arrayList = MerLevelBeanUtils.getMerLevelList();
                final OptionsPickerView<MerLevelBean> optionsPickerViewone = new OptionsPickerView<MerLevelBean>(this);
                optionsPickerViewone.setTitle("请选择商品一级分类");
                optionsPickerViewone.setPicker(arrayList);
                optionsPickerViewone.setCyclic(false);
                optionsPickerViewone.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        myoptions1 = options1;
                        // Captured at the outer selection, so the inner listener stores the
                        // first-level code that was current when it was opened.
                        final String level1no = arrayList.get(options1).getMerLevel1No();
                        final OptionsPickerView<MerLevelBean.MerLevel2Bean> optionsPickerViewtwo = new OptionsPickerView<MerLevelBean.MerLevel2Bean>(YeePaySelfEmployedResigerActivity.this);
                        optionsPickerViewtwo.setTitle("请选择商品二级分类");
                        optionsPickerViewtwo.setPicker(arrayList.get(options1).getBeans());
                        optionsPickerViewtwo.setCyclic(false);
                        optionsPickerViewtwo.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3) {
                                merLevel1No = level1no;
                                // Worked case: outer index 2 sets myoptions1 to 2, and inner index
                                // 0 then reads arrayList.get(2).getBeans().get(0) for both the
                                // code and the shown name.
                                merLevel2No = arrayList.get(myoptions1).getBeans().get(options1).getMerLevel2No();
                                Log.d("mybean", "merLevel1No:" + merLevel1No + "merLevel2No:" + merLevel2No);
                                tvMerLevel.setText(arrayList.get(myoptions1).getBeans().get(options1).getMerLevel2Name());
                            }
                        });
                        optionsPickerViewtwo.show();
                    }
                });
                optionsPickerViewone.show();
                break;
            case R.id.ll_merprovince:
                // The province list takes no parameters, so an empty object is sent.
                jsonObject = new JsonObject();
                sendNewRequest("https://mall.example/mallservice/area/priviceYeeList", jsonObject, new ResponseCallback<ArrayList<YeeZoneBean>>() {
                    @Override
                    public void onRequestFailed(int code, String message) {

                    }

                    @Override
                    public void onRequestSuccessful(final ArrayList<YeeZoneBean> respone) {
                        OptionsPickerView<YeeZoneBean> optionsPickerView = new OptionsPickerView<YeeZoneBean>(YeePaySelfEmployedResigerActivity.this);
                        optionsPickerView.setTitle("请选择所在省");
                        optionsPickerView.setPicker(respone);
                        optionsPickerView.setCyclic(false);
                        optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3) {
                                tvMerprovince.setText(respone.get(options1).getName());//显示省名
                                // The code, not the display name, is stored, both for submission
                                // and as the parameter of the city lookup.
                                merProvince = respone.get(options1).getCode();//所在省
                                merProvinceId = respone.get(options1).getCode();//所在省Id
                                // Clears the city text, code and id and the district code and text.
                                // The district picker then requires a city to be picked again.
                                tvMerCity.setText("");
                                merCity = "";
                                merCityId = "";
                                merDistrict = "";
                                tvMerDistrict.setText("");
                            }
                        });
                        optionsPickerView.show();
                    }
                });
                break;
            case R.id.ll_mercity:
                // A city lookup needs the province id, which stays empty until a province is
                // picked.
                if (TextUtils.isEmpty(merProvinceId))
                    ToastUtil.setToast("请先选择商户所在省");
                else {
                    jsonObject = new JsonObject();
                    jsonObject.addProperty("provinceId", merProvinceId);
                    sendNewRequest("https://mall.example/mallservice/area/areaYeeList", jsonObject, new ResponseCallback<ArrayList<YeeZoneBean>>() {
                        @Override
                        public void onRequestFailed(int code, String message) {

                        }

                        @Override
                        public void onRequestSuccessful(final ArrayList<YeeZoneBean> respone) {
                            OptionsPickerView<YeeZoneBean> optionsPickerView = new OptionsPickerView<YeeZoneBean>(YeePaySelfEmployedResigerActivity.this);
                            optionsPickerView.setTitle("请选择所在市");
                            optionsPickerView.setPicker(respone);
                            optionsPickerView.setCyclic(false);
                            optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3) {
                                    tvMerCity.setText(respone.get(options1).getName());//显示市名
                                    merCity = respone.get(options1).getCode();//所在市
                                    merCityId = respone.get(options1).getCode();//所在市Id
                                    // Picking a new city clears the district, since the stored
                                    // district belonged to the old city.
                                    tvMerDistrict.setText("");
                                    merDistrict = "";
                                }
                            });
                            optionsPickerView.show();
                        }
                    });
                }
                break;
            case R.id.ll_merdistrict:
                // The district lookup needs both the province and the city ids and checks them in
                // that order, toasting the first one missing.
                if (TextUtils.isEmpty(merProvinceId))
                    ToastUtil.setToast("请先选择商户所在省");
                else if (TextUtils.isEmpty(merCityId))
                    ToastUtil.setToast("请先选择商户所在市");
                else {
                    jsonObject = new JsonObject();
                    jsonObject.addProperty("cityId", merCityId);
                    sendNewRequest("https://mall.example/mallservice/area/districtYeeList", jsonObject, new ResponseCallback<ArrayList<YeeZoneBean>>() {
                        @Override
                        public void onRequestFailed(int code, String message) {

                        }

                        @Override
                        public void onRequestSuccessful(final ArrayList<YeeZoneBean> respone) {
                            OptionsPickerView<YeeZoneBean> optionsPickerView = new OptionsPickerView<YeeZoneBean>(YeePaySelfEmployedResigerActivity.this);
                            optionsPickerView.setTitle("请选择所在地区");
                            optionsPickerView.setPicker(respone);
                            optionsPickerView.setCyclic(false);
                            optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3) {
                                    tvMerDistrict.setText(respone.get(options1).getName());//显示地区名
                                    merDistrict = respone.get(options1).getCode();//所在地区
                                }
                            });
                            optionsPickerView.show();
                        }
                    });
                }
                break;
            case R.id.ll_headbankcode:
                // Uses the local list from getData with no request. A new head bank clears the
                // branch code and text, because branches are looked up per head bank.
                OptionsPickerView<HeadBankBean> optionsPickerView = new OptionsPickerView<HeadBankBean>(this);
                optionsPickerView.setTitle("选择开户银行总行编码");
                optionsPickerView.setPicker(headBankBeans);
                optionsPickerView.setCyclic(false);
                optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        headBankCode = headBankBeans.get(options1).getHeadbankcode();
                        tvHeadBankCode.setText(headBankBeans.get(options1).getHeadbankname());
                        tvBankCode.setText("");
                        bankCode = "";
                    }
                });
                optionsPickerView.show();
                break;
            case R.id.ll_bankprovince:
                // Uses the same province endpoint as the merchant region, but writes only the bank
                // fields, so the two regions are chosen independently.
                jsonObject = new JsonObject();
                sendNewRequest("https://mall.example/mallservice/area/priviceYeeList", jsonObject, new ResponseCallback<ArrayList<YeeZoneBean>>() {
                    @Override
                    public void onRequestFailed(int code, String message) {

                    }

                    @Override
                    public void onRequestSuccessful(final ArrayList<YeeZoneBean> respone) {
                        OptionsPickerView<YeeZoneBean> optionsPickerView = new OptionsPickerView<YeeZoneBean>(YeePaySelfEmployedResigerActivity.this);
                        optionsPickerView.setTitle("请选择所在省");
                        optionsPickerView.setPicker(respone);
                        optionsPickerView.setCyclic(false);
                        optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3) {
                                tvBankProvince.setText(respone.get(options1).getName());//显示省名
                                bankProvince = respone.get(options1).getCode();//所在省
                                bankProvinceId = respone.get(options1).getCode();//所在省Id
                                // Picking a new bank province clears the bank city, its id and the
                                // branch. A branch lookup then needs the city to be chosen again.
                                tvBankCity.setText("");
                                bankCity = "";
                                bankCityId = "";
                                tvBankCode.setText("");
                                bankCode = "";
                            }
                        });
                        optionsPickerView.show();
                    }
                });
                break;
            case R.id.ll_bankcity:
                // The bank-city lookup needs the bank province id. Changing the city clears the
                // branch, which depends on it.
                if (TextUtils.isEmpty(bankProvinceId))
                    ToastUtil.setToast("请先选择开户省");
                else {
                    jsonObject = new JsonObject();
                    jsonObject.addProperty("provinceId", bankProvinceId);
                    sendNewRequest("https://mall.example/mallservice/area/areaYeeList", jsonObject, new ResponseCallback<ArrayList<YeeZoneBean>>() {
                        @Override
                        public void onRequestFailed(int code, String message) {

                        }

                        @Override
                        public void onRequestSuccessful(final ArrayList<YeeZoneBean> respone) {
                            OptionsPickerView<YeeZoneBean> optionsPickerView = new OptionsPickerView<YeeZoneBean>(YeePaySelfEmployedResigerActivity.this);
                            optionsPickerView.setTitle("请选择所在市");
                            optionsPickerView.setPicker(respone);
                            optionsPickerView.setCyclic(false);
                            optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3) {
                                    tvBankCity.setText(respone.get(options1).getName());//显示市名
                                    bankCity = respone.get(options1).getCode();//开户市
                                    bankCityId = respone.get(options1).getCode();//开户市Id
                                    tvBankCode.setText("");
                                    bankCode = "";

                                }
                            });
                            optionsPickerView.show();
                        }
                    });
                }
                break;
            case R.id.ll_bankcode:
                // The branch lookup needs head bank, province and city, checked in that order. The
                // same three stored codes are then sent as the request parameters.
                if (TextUtils.isEmpty(headBankCode))
                    ToastUtil.setToast("请先开户银行总行编码");
                else if (TextUtils.isEmpty(bankProvince))
                    ToastUtil.setToast("请先选择开户省");
                else if (TextUtils.isEmpty(bankCity))
                    ToastUtil.setToast("请先选择开户市");
                else {
                    jsonObject = new JsonObject();
                    jsonObject.addProperty("headBankCode", headBankCode);
                    jsonObject.addProperty("bankProvince", bankProvince);
                    jsonObject.addProperty("bankCity", bankCity);
                    Log.d("mybean", "" + jsonObject);
                    // Loading is shown here and dismissed in the failure callback or after the
                    // response has been parsed.
                    showLoading();
                    // The response arrives as a raw string and is parsed as a JSON object below.
                    sendNewRequest("https://mall.example/mallservice/yeepay/bankBranchInfo", jsonObject, new ResponseCallback<String>() {
                        @Override
                        public void onRequestFailed(int code, String message) {
                            Log.d("mybean", message + "error");
                            // Every failure is reported as no partner branch for that bank in that
                            // region and empties the stored branch code. The shown branch text is
                            // not changed here.
                            ToastUtil.setToast("该银行在该地区没有合作支行机构，请确认清楚后在选择");
                            bankCode = "";
                            dismissLoading();
                        }

                        @Override
                        public void onRequestSuccessful(String respone) {
                            Log.d("mybean", respone);
                            // Expects a flat object of code/name pairs, e.g. {"1":"A","2":"B"}.
                            JsonObject beans = new JsonParser().parse(respone).getAsJsonObject();
                            Log.d("mybean", beans.entrySet().size() + "截取长度");
                            // One BankCodeBean is built per key and value pair. Gson's JsonObject
                            // keeps the parsed order, so the picker lists branches in the order
                            // the server sent them.
                            final ArrayList<BankCodeBean> arrayList = new ArrayList<BankCodeBean>();
                            arrayList.clear();
                            for (Map.Entry<String, JsonElement> entry : beans.entrySet()) {
                                arrayList.add(new BankCodeBean(entry.getKey(), entry.getValue().getAsString()));
                            }
                            dismissLoading();
                            OptionsPickerView<BankCodeBean> optionsPickerView = new OptionsPickerView<BankCodeBean>(YeePaySelfEmployedResigerActivity.this);
                            optionsPickerView.setTitle("请选择开户银行");
                            optionsPickerView.setPicker(arrayList);
                            optionsPickerView.setCyclic(false);
                            optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3) {
                                    // The picker index maps straight into arrayList, so the shown
                                    // name and the stored code come from the same bean.
                                    tvBankCode.setText(arrayList.get(options1).getBankname());//开户银行
                                    bankCode = arrayList.get(options1).getBankcode();//开户银行编码
                                }
                            });
                            optionsPickerView.show();
                        }
                    });
                }
                break;
            case R.id.iv_idcard_front:
                CustomDialog.showChooseTypeDialog(this, "选择拍照或者相册", new String[]{"拍照", "相册"}, new CustomDialog.DialogItemClickListener() {
                    @Override
                    public void confirm(String result) {
                        // The slot is recorded before the camera or gallery opens, so the returned
                        // photo is routed to the ID-front case.
                        code = 101;
                        if (result.equals("拍照")) {
                            TakePhotoUtil.getInstance(YeePaySelfEmployedResigerActivity.this).doOpenCamera();
                        } else if (result.equals("相册")) {
                            TakePhotoUtil.getInstance(YeePaySelfEmployedResigerActivity.this).doOpenGallery();
                        }
                    }
                });
                break;
            case R.id.iv_idcard_back:
                CustomDialog.showChooseTypeDialog(this, "选择拍照或者相册", new String[]{"拍照", "相册"}, new CustomDialog.DialogItemClickListener() {
                    @Override
                    public void confirm(String result) {
                        code = 102;
                        if (result.equals("拍照")) {
                            TakePhotoUtil.getInstance(YeePaySelfEmployedResigerActivity.this).doOpenCamera();
                        } else if (result.equals("相册")) {
                            TakePhotoUtil.getInstance(YeePaySelfEmployedResigerActivity.this).doOpenGallery();
                        }
                    }
                });
                break;
            case R.id.iv_corp_code:
                CustomDialog.showChooseTypeDialog(this, "选择拍照或者相册", new String[]{"拍照", "相册"}, new CustomDialog.DialogItemClickListener() {
                    @Override
                    public void confirm(String result) {
                        // Here 104 is the business licence and 103 the bank card, matching the
                        // cases in the photo callback and UpLoadTask.
                        code = 104;
                        if (result.equals("拍照")) {
                            TakePhotoUtil.getInstance(YeePaySelfEmployedResigerActivity.this).doOpenCamera();
                        } else if (result.equals("相册")) {
                            TakePhotoUtil.getInstance(YeePaySelfEmployedResigerActivity.this).doOpenGallery();
                        }
                    }
                });
                break;
            case R.id.iv_settle_bankcard:
                CustomDialog.showChooseTypeDialog(this, "选择拍照或者相册", new String[]{"拍照", "相册"}, new CustomDialog.DialogItemClickListener() {
                    @Override
                    public void confirm(String result) {
                        code = 103;
                        if (result.equals("拍照")) {
                            TakePhotoUtil.getInstance(YeePaySelfEmployedResigerActivity.this).doOpenCamera();
                        } else if (result.equals("相册")) {
                            TakePhotoUtil.getInstance(YeePaySelfEmployedResigerActivity.this).doOpenGallery();
                        }
                    }
                });
                break;
            case R.id.ll_bankaccounttype:
                // Uses the two-entry list from getData with no request.
                OptionsPickerView<BankAccountTypeBean> optionsPickerViewfor = new OptionsPickerView<BankAccountTypeBean>(this);
                optionsPickerViewfor.setTitle("请选择银行账户类型");
                optionsPickerViewfor.setPicker(bankAccountTypeBeans);
                optionsPickerViewfor.setCyclic(false);
                optionsPickerViewfor.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // Stores the code for submission and shows the matching name from the same
                        // bean.
                        bankAccountType = bankAccountTypeBeans.get(options1).getBankAccountType();
                        tvBankAccountType.setText(bankAccountTypeBeans.get(options1).getBankAccountTypeName());
                    }
                });
                optionsPickerViewfor.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed on to TakePhotoUtil after the base handling, with no filtering by
        // request code.
        super.onActivityResult(requestCode, resultCode, data);
        TakePhotoUtil.getInstance(YeePaySelfEmployedResigerActivity.this).onActivityResult(requestCode, resultCode, data);
    }
}
