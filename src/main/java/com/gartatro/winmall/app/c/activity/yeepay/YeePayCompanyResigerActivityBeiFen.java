/*
 * Runs an enterprise merchant registration form: the user types text fields, picks categories,
 * regions, banks and an expiry date through pickers, attaches seven document photos, and a submit
 * click checks everything and posts one JSON request. Each photo slot is chosen by storing a
 * number from 101 to 107 in the code field before the camera or gallery opens. The TakePhotoUtil
 * callback reads that number, compresses and shows the image, and starts an UpLoadTask whose
 * handler writes the returned URL into the matching field. Region and bank-branch options come
 * from server requests, so a city needs a province first and a branch needs head bank, province
 * and city.
 */
package com.gartatro.winmall.app.c.activity.yeepay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.activity.more.NewPerformanceActivity;
import com.gartatro.winmall.app.c.bean.ZoneBean;
import com.gartatro.winmall.app.c.bean.yeepay.BankCodeBean;
import com.gartatro.winmall.app.c.bean.yeepay.HeadBankBean;
import com.gartatro.winmall.app.c.bean.yeepay.MerLevelBean;
import com.gartatro.winmall.app.c.bean.yeepay.UpLoadBean;
import com.gartatro.winmall.app.c.bean.yeepay.YeePayIsorgCodeLongBean;
import com.gartatro.winmall.app.c.bean.yeepay.YeePayPersonFileInfo;
import com.gartatro.winmall.app.c.util.ClientUploadUtils;
import com.gartatro.winmall.app.c.util.ToastUtil;
import com.gartatro.winmall.app.c.util.yeepaybean.HeadBankBeanUtils;
import com.gartatro.winmall.app.c.util.yeepaybean.MerLevelBeanUtils;
import com.gartatro.winmall.app.c.view.pickerview.OptionsPickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 类功能: 易宝企业注册
 */
public class YeePayCompanyResigerActivityBeiFen extends BaseActivity {
    /**
     * ButterKnife injects these views from the layout returned by getLayoutResId. Every handler
     * below assumes binding has already run, because an unbound field is null. The trailing
     * comments name the form item each view holds.
     */
    @Bind(R.id.et_merfullname)//商户全称
            EditText etMerfullname;
    @Bind(R.id.et_mershortname)//商户品牌名称/简称
            EditText etMershortname;
    @Bind(R.id.et_mercertno)//证件号
            EditText etMercertno;
    @Bind(R.id.et_legalname)//法人的姓名
            EditText etLegalname;
    @Bind(R.id.et_legalidcard)//法人的身份证号
            EditText etLegalidcard;
    @Bind(R.id.tv_merlevel)//客户商户分类
            TextView tvMerlevel;
    @Bind(R.id.tv_merprovince)//商户所在省
            TextView tvMerprovince;
    @Bind(R.id.tv_mercity)//商户所在市
            TextView tvMercity;
    @Bind(R.id.tv_merdistrict)//商户所在区
            TextView tvMerdistrict;
    @Bind(R.id.et_meraddress)//商户具体地址
            EditText etMeraddress;
    @Bind(R.id.et_mercontactname)//商户联系人姓名
            EditText etMercontactname;
    @Bind(R.id.et_mercontactphone)//商户联系人手机号码
            EditText etMercontactphone;
    @Bind(R.id.et_mercontactemail)//商户联系人邮箱地址
            EditText etMercontactmail;
    @Bind(R.id.et_tagistcert)//税务登记证编号
            EditText etTagistcert;
    @Bind(R.id.et_accountlicense)//开户许可证编号
            EditText etAccountlicense;
    @Bind(R.id.et_orgcode)//组织机构代码证
            EditText etOrgcode;
    @Bind(R.id.tv_isorgcodelong)//组织机构代码证是否长期有效
            TextView tvIsorgcodelong;
    /**
     * Shown or hidden by the long-term-validity picker: hidden for "true", shown for "false".
     */
    @Bind(R.id.ll_orgcodeexpiry)//组织机构代码证到期时间
            LinearLayout llOrgcodepiry;
    @Bind(R.id.tv_orgcodeexpiry)//组织机构代码证到期时间
            TextView tvOrgcodeexpiry;
    @Bind(R.id.tv_headbankcode)//总行代码
            TextView tvHeadbankcode;
    @Bind(R.id.tv_bankprovince)//开户省
            TextView tvBankprovince;
    @Bind(R.id.tv_bankcity)//开户市
            TextView tvBankcity;
    @Bind(R.id.tv_bankcode)//开户银行编码
            TextView tvBankcode;
    /**
     * Declared as TextView even though the id is the card-number input; only getText is read, once
     * during validation and once when the request is built.
     */
    @Bind(R.id.et_cardno)//银行卡号
            TextView etCardno;
    @Bind(R.id.iv_idcard_front)//身份证正面
            ImageView ivIdCardFront;
    @Bind(R.id.iv_idcard_back)//身份证反面
            ImageView ivIdCardBack;
    @Bind(R.id.iv_corp_code)//营业执照
            ImageView ivCorpCode;
    @Bind(R.id.iv_tax_code)//税务登记证
            ImageView ivTaxCode;
    @Bind(R.id.iv_org_code)//组织机构代码证
            ImageView ivOrgCode;
    @Bind(R.id.iv_uni_credit_code)//统一社会信用代码证
            ImageView ivUniCreditCode;
    @Bind(R.id.iv_op_bank_code)//银行开户许可证
            ImageView ivOpBankCode;
    @Bind(R.id.tv_sumbit)//提交
            TextView tvSumbit;

    /**
     * Used only to start NewPerformanceActivity after a successful registration.
     */
    private Intent intent;
    /**
     * Shared request body. Every request path builds a fresh JsonObject into this field just
     * before sending, and no response callback reads it back, so replacing it mid-flight does not
     * alter a request already sent.
     */
    private JsonObject jsonObject;
    /**
     * Filled once by getData; the index the head bank picker returns is looked up in this list.
     */
    private ArrayList<HeadBankBean> headBankBeans;
    /**
     * Holds the two fixed choices for long-term validity that getData creates; the picker index
     * selects one of them.
     */
    private ArrayList<YeePayIsorgCodeLongBean> yeePayIsorgCodeLongBeans;
    /**
     * Most recently created upload handler. Each photo pick replaces it, but every UpLoadTask
     * keeps its own reference, so an older upload still reports to the slot it was started for.
     */
    private Handler handler;

    /**
     * First-level category index saved by the outer picker, because the inner picker's listener
     * has its own options1 parameter that hides the outer one.
     */
    private int myoptions1;
    //商户分类
    private String merLevel1No;
    /**
     * Filled only after a second-level category is chosen. Sumbit checks it after merLevel1No.
     */
    private String merLevel2No;
    //商户所在省
    private String merProvince;
    //商户省id
    private String merProvinceId;
    //商户所在市
    private String merCity;
    //商户市id
    private String merCityId;
    //商户所在区
    private String merDistrict;
    //是否长期有效
    private String isOrgCodeLong;
    //组织机构过期时间
    private String Orgcodeexpiry;
    //开户总行编码
    private String headBankCode;
    //开户省
    private String bankProvince;
    //开户省id
    private String bankProvinceId;
    //开户市
    private String bankCity;
    //开户市id
    private String bankCityId;
    //开户银行编码
    private String bankCode;
    //文件上传地址
    private String idcardBackUrl;
    /**
     * Like idcardBackUrl above, each of these upload URLs stays null until its upload returns
     * response code 200. Sumbit requires all seven, and yeepayCompany pairs each with a fixed file
     * type.
     */
    private String idcardFrontUrl;
    private String corpCodeUrl;
    private String taxCodeUrl;
    private String orgCodeUrl;
    private String uniCreditCodeUrl;
    private String opBankCodeUrl;
    /**
     * Photo slot currently waiting for a picture, 101 to 107, set in the dialog confirm callbacks
     * in Click and read in onGetPhotos. It keeps its last value until another slot's dialog is
     * confirmed.
     */
    private int code;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_yeepay_companyresiger;
    }

    /**
     * Setup order matters here: the picker data lists are filled, the submit listener is attached,
     * and then the photo callback is registered with TakePhotoUtil for this activity.
     */
    @Override
    public void initData() {
        setTitleText("易宝企业注册");
        setDefBackBtn();
        // Fills the head bank and validity lists before any picker can open, since the pickers
        // index straight into them.
        getData();

        // Only attaches the click listener; no validation runs at this point.
        Sumbit();

        //拍照或者相册回调
        TakePhotoUtil.getInstance(this).setReturnPhoto(new TakePhotoUtil.ReturnPhoto() {
            // Only the first selected path is used. The code field decides which image view and
            // which URL field receive the result, so it must already be set when the photo
            // arrives.
            @Override
            public void onGetPhotos(final String[] selectImagePaths) {
                // A code outside 101–107 matches no case, so the photo is ignored.
                switch (code) {
                    // ID card front slot.
                    case 101:
                        Log.d("mybean", selectImagePaths[0]);
                        //图片压缩方法，gdcp
                        showLoading();
                        // The selected path is passed as both the source and the target argument,
                        // and OnSuccess receives the path that is then shown and uploaded.
                        new GDCompress(YeePayCompanyResigerActivityBeiFen.this, selectImagePaths[0], selectImagePaths[0], new GDCompressImageListener() {
                            @Override
                            public void OnSuccess(final String path) {
                                // Runs on the main thread, where view updates must happen and
                                // where AsyncTask.execute must be called.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.d("mybean", path + "idcardFrontUrl2");
                                        ivIdCardFront.setImageURI(Uri.fromFile(new File(path)));
                                        File file = new File(path);
                                        // The kind number is passed to the task, but onPostExecute
                                        // handles every kind the same way; the URL reaches its
                                        // field only through the handler attached below.
                                        UpLoadTask task = new UpLoadTask(101);
                                        // Parameters are passed in the order doInBackground
                                        // expects: the upload endpoint, the local file path, and
                                        // the file name sent with the upload.
                                        task.execute("http://api.example/service/file/upload.do"
                                                , path, file.getName());
                                        // Assigning the handler after execute still works:
                                        // onPostExecute is posted to the main thread, and it
                                        // cannot run until this Runnable, which is already on the
                                        // main thread, has returned.
                                        handler = new Handler() {
                                            @Override
                                            public void handleMessage(Message msg) {
                                                idcardFrontUrl = (String) msg.obj;
                                                Log.d("mybean", idcardFrontUrl + "idcardFrontUrl");
                                            }
                                        };
                                        // Gives this task its own handler, so a later photo pick
                                        // that replaces the field does not redirect this upload's
                                        // URL.
                                        task.handler = handler;
                                        // The loading indicator covers only compression. It is
                                        // dismissed once the upload starts, so the toasts in
                                        // onPostExecute are the only sign of the upload's outcome.
                                        dismissLoading();
                                    }
                                });
                            }

                            // Compression failure only hides the loading indicator. The image view
                            // and URL field for the slot keep their earlier contents, and no
                            // message is shown.
                            @Override
                            public void OnError(int code, String error) {
                                dismissLoading();
                            }
                        });
                        break;
                    // ID card back slot; it follows the same compress, show and upload flow as
                    // 101, and the URL lands in idcardBackUrl.
                    case 102:
                        Log.d("mybean", selectImagePaths[0]);
                        //图片压缩方法，gdcp
                        showLoading();
                        new GDCompress(YeePayCompanyResigerActivityBeiFen.this, selectImagePaths[0], selectImagePaths[0], new GDCompressImageListener() {
                            @Override
                            public void OnSuccess(final String path) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.d("mybean", path + "idcardBackUrl2");
                                        ivIdCardBack.setImageURI(Uri.fromFile(new File(path)));
                                        File file = new File(path);
                                        UpLoadTask task = new UpLoadTask(102);
                                        task.execute("http://api.example/service/file/upload.do"
                                                , path, file.getName());
                                        handler = new Handler() {
                                            @Override
                                            public void handleMessage(Message msg) {
                                                idcardBackUrl = (String) msg.obj;
                                                Log.d("mybean", idcardBackUrl + "idcardBackUrl");
                                            }
                                        };
                                        task.handler = handler;
                                        dismissLoading();
                                    }
                                });
                            }

                            @Override
                            public void OnError(int code, String error) {
                                dismissLoading();
                            }
                        });
                        break;
                    // Business licence slot, stored in corpCodeUrl.
                    case 103:
                        Log.d("mybean", selectImagePaths[0]);
                        //图片压缩方法，gdcp
                        showLoading();
                        new GDCompress(YeePayCompanyResigerActivityBeiFen.this, selectImagePaths[0], selectImagePaths[0], new GDCompressImageListener() {
                            @Override
                            public void OnSuccess(final String path) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.d("mybean", path + "corpCodeUrl2");
                                        ivCorpCode.setImageURI(Uri.fromFile(new File(path)));
                                        File file = new File(path);
                                        UpLoadTask task = new UpLoadTask(103);
                                        task.execute("http://api.example/service/file/upload.do"
                                                , path, file.getName());
                                        handler = new Handler() {
                                            @Override
                                            public void handleMessage(Message msg) {
                                                corpCodeUrl = (String) msg.obj;
                                                Log.d("mybean", corpCodeUrl + "corpCodeUrl");
                                            }
                                        };
                                        task.handler = handler;
                                        dismissLoading();
                                    }
                                });
                            }

                            @Override
                            public void OnError(int code, String error) {
                                dismissLoading();
                            }
                        });
                        break;
                    // Tax registration certificate slot, stored in taxCodeUrl.
                    case 104:
                        Log.d("mybean", selectImagePaths[0]);
                        //图片压缩方法，gdcp
                        showLoading();
                        new GDCompress(YeePayCompanyResigerActivityBeiFen.this, selectImagePaths[0], selectImagePaths[0], new GDCompressImageListener() {
                            @Override
                            public void OnSuccess(final String path) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.d("mybean", path + "taxCodeUrl2");
                                        ivTaxCode.setImageURI(Uri.fromFile(new File(path)));
                                        File file = new File(path);
                                        UpLoadTask task = new UpLoadTask(104);
                                        task.execute("http://api.example/service/file/upload.do"
                                                , path, file.getName());
                                        handler = new Handler() {
                                            @Override
                                            public void handleMessage(Message msg) {
                                                taxCodeUrl = (String) msg.obj;
                                                Log.d("mybean", taxCodeUrl + "taxCodeUrl");
                                            }
                                        };
                                        task.handler = handler;
                                        dismissLoading();
                                    }
                                });
                            }

                            @Override
                            public void OnError(int code, String error) {
                                dismissLoading();
                            }
                        });
                        break;
                    // Organisation code certificate slot, stored in orgCodeUrl.
                    case 105:
                        Log.d("mybean", selectImagePaths[0]);
                        //图片压缩方法，gdcp
                        showLoading();
                        new GDCompress(YeePayCompanyResigerActivityBeiFen.this, selectImagePaths[0], selectImagePaths[0], new GDCompressImageListener() {
                            @Override
                            public void OnSuccess(final String path) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.d("mybean", path + "orgCodeUrl2");
                                        ivOrgCode.setImageURI(Uri.fromFile(new File(path)));
                                        File file = new File(path);
                                        UpLoadTask task = new UpLoadTask(105);
                                        task.execute("http://api.example/service/file/upload.do"
                                                , path, file.getName());
                                        handler = new Handler() {
                                            @Override
                                            public void handleMessage(Message msg) {
                                                orgCodeUrl = (String) msg.obj;
                                                Log.d("mybean", orgCodeUrl + "orgCodeUrl");
                                            }
                                        };
                                        task.handler = handler;
                                        dismissLoading();
                                    }
                                });
                            }

                            @Override
                            public void OnError(int code, String error) {
                                dismissLoading();
                            }
                        });
                        break;
                    // Unified social credit code slot, stored in uniCreditCodeUrl.
                    case 106:
                        Log.d("mybean", selectImagePaths[0]);
                        //图片压缩方法，gdcp
                        showLoading();
                        new GDCompress(YeePayCompanyResigerActivityBeiFen.this, selectImagePaths[0], selectImagePaths[0], new GDCompressImageListener() {
                            @Override
                            public void OnSuccess(final String path) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.d("mybean", path + "uniCreditCodeUrl2");
                                        ivUniCreditCode.setImageURI(Uri.fromFile(new File(path)));
                                        File file = new File(path);
                                        UpLoadTask task = new UpLoadTask(106);
                                        task.execute("http://api.example/service/file/upload.do"
                                                , path, file.getName());
                                        handler = new Handler() {
                                            @Override
                                            public void handleMessage(Message msg) {
                                                uniCreditCodeUrl = (String) msg.obj;
                                                Log.d("mybean", uniCreditCodeUrl + "uniCreditCodeUrl");
                                            }
                                        };
                                        task.handler = handler;
                                        dismissLoading();
                                    }
                                });
                            }

                            @Override
                            public void OnError(int code, String error) {
                                dismissLoading();
                            }
                        });
                        break;
                    // Bank account opening licence slot, stored in opBankCodeUrl.
                    case 107:
                        Log.d("mybean", selectImagePaths[0]);
                        //图片压缩方法，gdcp
                        showLoading();
                        new GDCompress(YeePayCompanyResigerActivityBeiFen.this, selectImagePaths[0], selectImagePaths[0], new GDCompressImageListener() {
                            @Override
                            public void OnSuccess(final String path) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.d("mybean", path + "opBankCodeUrl2");
                                        ivOpBankCode.setImageURI(Uri.fromFile(new File(path)));
                                        File file = new File(path);
                                        // The kind passed here is 106. The URL still goes to
                                        // opBankCodeUrl, because the handler set below decides the
                                        // target field and every kind is processed alike.
                                        UpLoadTask task = new UpLoadTask(106);
                                        task.execute("http://api.example/service/file/upload.do"
                                                , path, file.getName());
                                        handler = new Handler() {
                                            @Override
                                            public void handleMessage(Message msg) {
                                                opBankCodeUrl = (String) msg.obj;
                                                Log.d("mybean", opBankCodeUrl + "opBankCodeUrl");
                                            }
                                        };
                                        task.handler = handler;
                                        dismissLoading();
                                    }
                                });
                            }

                            @Override
                            public void OnError(int code, String error) {
                                dismissLoading();
                            }
                        });
                        break;
                }
            }

            // A failed pick or capture is only logged; no toast appears and no field changes.
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * Rebuilds both in-memory picker lists. The head banks are copied from HeadBankBeanUtils, and
     * the validity choices map the labels for yes and no to the strings "true" and "false".
     */
    private void getData() {
        headBankBeans = new ArrayList<>();
        headBankBeans.addAll(HeadBankBeanUtils.getHeadBankUtils());
        yeePayIsorgCodeLongBeans = new ArrayList<>();
        // The second value is what Sumbit and the validity picker compare, so it must stay exactly
        // "true" or "false".
        yeePayIsorgCodeLongBeans.add(new YeePayIsorgCodeLongBean("是", "true"));
        yeePayIsorgCodeLongBeans.add(new YeePayIsorgCodeLongBean("否", "false"));
    }

    /**
     * Checks run in a fixed order. The first failing check shows its toast and stops, so only one
     * problem is reported per click, and yeepayCompany runs only when every check passes.
     */
    private void Sumbit() {
        tvSumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name, certificate and legal-person fields are checked without trimming, so
                // input made only of spaces passes them.
                if (TextUtils.isEmpty(etMerfullname.getText().toString())) {
                    ToastUtil.setToast("请输入商户全称");
                } else if (TextUtils.isEmpty(etMershortname.getText().toString())) {
                    ToastUtil.setToast("请输入商户品牌名称/简称");
                } else if (TextUtils.isEmpty(etMercertno.getText().toString())) {
                    ToastUtil.setToast("请输入证件号");
                } else if (TextUtils.isEmpty(etLegalname.getText().toString())) {
                    ToastUtil.setToast("请输入法人的姓名");
                } else if (TextUtils.isEmpty(etLegalidcard.getText().toString())) {
                    ToastUtil.setToast("请输入法人的身份证号");
                } else if (TextUtils.isEmpty(merLevel1No)) {
                    ToastUtil.setToast("点击选择客户商户分类");
                } else if (TextUtils.isEmpty(merLevel2No)) {
                    ToastUtil.setToast("点击选择商户分类");
                } else if (TextUtils.isEmpty(merProvince)) {
                    ToastUtil.setToast("点击选择商户所在省");
                } else if (TextUtils.isEmpty(merCity)) {
                    ToastUtil.setToast("点击选择商户所在市");
                } else if (TextUtils.isEmpty(merDistrict)) {
                    ToastUtil.setToast("点击选择商户所在区");
                } else if (TextUtils.isEmpty(etMeraddress.getText().toString().trim())) {
                    ToastUtil.setToast("请输入商户具体地址");
                } else if (TextUtils.isEmpty(etMercontactname.getText().toString().trim())) {
                    ToastUtil.setToast("请输入商户联系人姓名");
                } else if (TextUtils.isEmpty(etMercontactphone.getText().toString().trim())) {
                    ToastUtil.setToast("请输入商户联系人手机号码");
                } else if (TextUtils.isEmpty(etMercontactmail.getText().toString().trim())) {
                    ToastUtil.setToast("请输入商户联系人邮箱地址");
                } else if (TextUtils.isEmpty(etTagistcert.getText().toString().trim())) {
                    ToastUtil.setToast("请输入税务登记证编号");
                } else if (TextUtils.isEmpty(etAccountlicense.getText().toString().trim())) {
                    ToastUtil.setToast("请输入开户许可证编号");
                } else if (TextUtils.isEmpty(etOrgcode.getText().toString())) {
                    ToastUtil.setToast("请输入组织机构代码证");
                } else if (TextUtils.isEmpty(isOrgCodeLong)) {
                    ToastUtil.setToast("请选择是否长期有效");
                } else if ("false".equals(isOrgCodeLong) && TextUtils.isEmpty(Orgcodeexpiry)) {
                    ToastUtil.setToast("请选择组织机构代码证到期时间");
                } else if (TextUtils.isEmpty(etCardno.getText().toString())) {
                    ToastUtil.setToast("请输入银行账户");
                } else if (TextUtils.isEmpty(headBankCode)) {
                    ToastUtil.setToast("点击选择开户银行总行编码");
                } else if (TextUtils.isEmpty(bankProvince)) {
                    ToastUtil.setToast("点击选择开户省");
                } else if (TextUtils.isEmpty(bankCity)) {
                    ToastUtil.setToast("点击选择开户市");
                } else if (TextUtils.isEmpty(bankCode)) {
                    ToastUtil.setToast("点击选择开户银行编码");
                } else if (TextUtils.isEmpty(idcardFrontUrl)) {
                    ToastUtil.setToast("请上传身份证正面");
                } else if (TextUtils.isEmpty(idcardBackUrl)) {
                    ToastUtil.setToast("请上传身份证反面");
                } else if (TextUtils.isEmpty(corpCodeUrl)) {
                    ToastUtil.setToast("请上传营业执照");
                } else if (TextUtils.isEmpty(taxCodeUrl)) {
                    ToastUtil.setToast("请上传税务登记证");
                } else if (TextUtils.isEmpty(orgCodeUrl)) {
                    ToastUtil.setToast("请上传组织机构代码证");
                } else if (TextUtils.isEmpty(uniCreditCodeUrl)) {
                    ToastUtil.setToast("请上传统一社会信用代码证");
                } else if (TextUtils.isEmpty(opBankCodeUrl)) {
                    ToastUtil.setToast("请上传银行开户许可证");
                } else
                    yeepayCompany();
            }
        });
    }

    /**
     * Copies the form fields and picker values into a new request body, with text read straight
     * from the views and codes taken from the fields the pickers set. Pickers store a province or
     * city code here, while the ids are used only to load the next level.
     */
    public void yeepayCompany() {
        jsonObject = new JsonObject();
        jsonObject.addProperty("merFullName", etMerfullname.getText().toString());
        jsonObject.addProperty("merShortName", etMershortname.getText().toString());
        // The certificate type is fixed; the form has no control for it.
        jsonObject.addProperty("merCertType", "CORP_CODE");
        jsonObject.addProperty("merCertNo", etMercertno.getText().toString());
        jsonObject.addProperty("legalName", etLegalname.getText().toString());
        jsonObject.addProperty("legalIdCard", etLegalidcard.getText().toString());
        jsonObject.addProperty("merLevel1No", merLevel1No);
        jsonObject.addProperty("merLevel2No", merLevel2No);
        jsonObject.addProperty("merProvince", merProvince);
        jsonObject.addProperty("merCity", merCity);
        jsonObject.addProperty("merDistrict", merDistrict);
        jsonObject.addProperty("merAddress", etMeraddress.getText().toString());
        jsonObject.addProperty("cardNo", etCardno.getText().toString());
        jsonObject.addProperty("merContactName", etMercontactname.getText().toString());
        jsonObject.addProperty("merContactPhone", etMercontactphone.getText().toString());
        jsonObject.addProperty("merContactEmail", etMercontactmail.getText().toString());
        jsonObject.addProperty("taxRegistCert", etTagistcert.getText().toString());
        jsonObject.addProperty("accountLicense", etAccountlicense.getText().toString());
        jsonObject.addProperty("orgCode", etOrgcode.getText().toString());
        jsonObject.addProperty("isOrgCodeLong", isOrgCodeLong);
        // By this point the value is either "" (long-term chosen) or a date such as "YYYY-03-05"
        // from the date dialog.
        jsonObject.addProperty("orgCodeExpiry", Orgcodeexpiry);
        jsonObject.addProperty("headBankCode", headBankCode);
        jsonObject.addProperty("bankProvince", bankProvince);
        jsonObject.addProperty("bankCity", bankCity);
        jsonObject.addProperty("bankCode", bankCode);

        // Each document type string is paired with the URL returned by that slot's upload, in the
        // same order as the photo slots 101 to 107.
        YeePayPersonFileInfo yeePayPersonFileInfoOne = new YeePayPersonFileInfo("IDCARD_FRONT", idcardFrontUrl);
        YeePayPersonFileInfo yeePayPersonFileInfoTwo = new YeePayPersonFileInfo("IDCARD_BACK", idcardBackUrl);
        YeePayPersonFileInfo yeePayPersonFileInfoThr = new YeePayPersonFileInfo("CORP_CODE", corpCodeUrl);
        YeePayPersonFileInfo yeePayPersonFileInfoFor = new YeePayPersonFileInfo("TAX_CODE", taxCodeUrl);
        YeePayPersonFileInfo yeePayPersonFileInfoFiv = new YeePayPersonFileInfo("ORG_CODE", orgCodeUrl);
        YeePayPersonFileInfo yeePayPersonFileInfoSix = new YeePayPersonFileInfo("UNI_CREDIT_CODE", uniCreditCodeUrl);
        YeePayPersonFileInfo yeePayPersonFileInfoSev = new YeePayPersonFileInfo("OP_BANK_CODE", opBankCodeUrl);
        List<YeePayPersonFileInfo> list = new ArrayList<>();
        list.add(yeePayPersonFileInfoOne);
        list.add(yeePayPersonFileInfoTwo);
        list.add(yeePayPersonFileInfoThr);
        list.add(yeePayPersonFileInfoFor);
        list.add(yeePayPersonFileInfoFiv);
        list.add(yeePayPersonFileInfoSix);
        list.add(yeePayPersonFileInfoSev);

        // The seven-entry list is serialised by JsonUtil and added as one property rather than as
        // a nested JSON array.
        jsonObject.addProperty("fileInfo", JsonUtil.entity2Json(list));
        Log.d("mybean", "" + jsonObject + "...");
        sendNewRequest("http://api.example/service/yeepay/enterprise", jsonObject, new ResponseCallback<String>() {

            @Override
            public void onRequestFailed(int code, String message) {
                Log.d("mybean", "fail" + code + "..." + message);
                ToastUtil.setToast("注册失败,错误原因：" + message);
            }

            @Override
            public void onRequestSuccessful(String respone) {
                Log.d("mybean", respone);
                ToastUtil.setToast("注册成功");
                intent = new Intent(YeePayCompanyResigerActivityBeiFen.this, NewPerformanceActivity.class);
                intent.putExtra("backflag", true);
                startActivity(intent);
            }
        });
    }

    /**
     * Handles every picker and photo view in the form. Photo cases only store a slot code and open
     * a source, while the other cases open pickers whose selections write into the fields that
     * Sumbit checks.
     */
    @OnClick({R.id.iv_idcard_front, R.id.iv_idcard_back,
            R.id.ll_merlevel, R.id.ll_merprovince, R.id.ll_mercity, R.id.ll_merdistrict, R.id.ll_isorgcodelong, R.id.ll_orgcodeexpiry,
            R.id.ll_headbankcode, R.id.ll_bankprovince, R.id.ll_bankcity, R.id.ll_bankcode,
            R.id.iv_corp_code, R.id.iv_tax_code, R.id.iv_org_code, R.id.iv_uni_credit_code, R.id.iv_op_bank_code
    })
    public void Click(View v) {
        switch (v.getId()) {

            // The slot code is stored only after the user picks camera or gallery, so closing the
            // dialog without a choice leaves code at its previous value.
            case R.id.iv_idcard_front:
                CustomDialog.showChooseTypeDialog(this, "选择拍照或者相册", new String[]{"拍照", "相册"}, new CustomDialog.DialogItemClickListener() {
                    @Override
                    public void confirm(String result) {
                        code = 101;
                        // The result is compared with the same labels passed to the dialog; any
                        // other string opens nothing, although code has already been set.
                        if (result.equals("拍照")) {
                            TakePhotoUtil.getInstance(YeePayCompanyResigerActivityBeiFen.this).doOpenCamera();
                        } else if (result.equals("相册")) {
                            TakePhotoUtil.getInstance(YeePayCompanyResigerActivityBeiFen.this).doOpenGallery();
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
                            TakePhotoUtil.getInstance(YeePayCompanyResigerActivityBeiFen.this).doOpenCamera();
                        } else if (result.equals("相册")) {
                            TakePhotoUtil.getInstance(YeePayCompanyResigerActivityBeiFen.this).doOpenGallery();
                        }
                    }
                });
                break;
            case R.id.iv_corp_code:
                CustomDialog.showChooseTypeDialog(this, "选择拍照或者相册", new String[]{"拍照", "相册"}, new CustomDialog.DialogItemClickListener() {
                    @Override
                    public void confirm(String result) {
                        code = 103;
                        if (result.equals("拍照")) {
                            TakePhotoUtil.getInstance(YeePayCompanyResigerActivityBeiFen.this).doOpenCamera();
                        } else if (result.equals("相册")) {
                            TakePhotoUtil.getInstance(YeePayCompanyResigerActivityBeiFen.this).doOpenGallery();
                        }
                    }
                });
                break;
            case R.id.iv_tax_code:
                CustomDialog.showChooseTypeDialog(this, "选择拍照或者相册", new String[]{"拍照", "相册"}, new CustomDialog.DialogItemClickListener() {
                    @Override
                    public void confirm(String result) {
                        code = 104;
                        if (result.equals("拍照")) {
                            TakePhotoUtil.getInstance(YeePayCompanyResigerActivityBeiFen.this).doOpenCamera();
                        } else if (result.equals("相册")) {
                            TakePhotoUtil.getInstance(YeePayCompanyResigerActivityBeiFen.this).doOpenGallery();
                        }
                    }
                });
                break;
            case R.id.iv_org_code:
                CustomDialog.showChooseTypeDialog(this, "选择拍照或者相册", new String[]{"拍照", "相册"}, new CustomDialog.DialogItemClickListener() {
                    @Override
                    public void confirm(String result) {
                        code = 105;
                        if (result.equals("拍照")) {
                            TakePhotoUtil.getInstance(YeePayCompanyResigerActivityBeiFen.this).doOpenCamera();
                        } else if (result.equals("相册")) {
                            TakePhotoUtil.getInstance(YeePayCompanyResigerActivityBeiFen.this).doOpenGallery();
                        }
                    }
                });
                break;
            case R.id.iv_uni_credit_code:
                CustomDialog.showChooseTypeDialog(this, "选择拍照或者相册", new String[]{"拍照", "相册"}, new CustomDialog.DialogItemClickListener() {
                    @Override
                    public void confirm(String result) {
                        code = 106;
                        if (result.equals("拍照")) {
                            TakePhotoUtil.getInstance(YeePayCompanyResigerActivityBeiFen.this).doOpenCamera();
                        } else if (result.equals("相册")) {
                            TakePhotoUtil.getInstance(YeePayCompanyResigerActivityBeiFen.this).doOpenGallery();
                        }
                    }
                });
                break;
            case R.id.iv_op_bank_code:
                CustomDialog.showChooseTypeDialog(this, "选择拍照或者相册", new String[]{"拍照", "相册"}, new CustomDialog.DialogItemClickListener() {
                    @Override
                    public void confirm(String result) {
                        code = 107;
                        if (result.equals("拍照")) {
                            TakePhotoUtil.getInstance(YeePayCompanyResigerActivityBeiFen.this).doOpenCamera();
                        } else if (result.equals("相册")) {
                            TakePhotoUtil.getInstance(YeePayCompanyResigerActivityBeiFen.this).doOpenGallery();
                        }
                    }
                });
                break;
            // Two-step category choice: the first picker lists first-level categories, and picking
            // one opens a second picker over that category's children.
            case R.id.ll_merlevel:
                //选择客户商户分类
                final ArrayList<MerLevelBean> arrayList = MerLevelBeanUtils.getMerLevelList();
                final OptionsPickerView<MerLevelBean> optionsPickerViewone = new OptionsPickerView<MerLevelBean>(this);
                optionsPickerViewone.setTitle("请选择商品一级分类");
                optionsPickerViewone.setPicker(arrayList);
                optionsPickerViewone.setCyclic(false);
                optionsPickerViewone.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // Kept in a field so the inner listener can read it, since its own
                        // options1 parameter refers to the second picker.
                        myoptions1 = options1;
                        final String level1no = arrayList.get(options1).getMerLevel1No();
                        final OptionsPickerView<MerLevelBean.MerLevel2Bean> optionsPickerViewtwo = new OptionsPickerView<MerLevelBean.MerLevel2Bean>(YeePayCompanyResigerActivityBeiFen.this);
                        optionsPickerViewtwo.setTitle("请选择商品二级分类");
                        optionsPickerViewtwo.setPicker(arrayList.get(options1).getBeans());
                        optionsPickerViewtwo.setCyclic(false);
                        optionsPickerViewtwo.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3) {

                                // Both codes are stored only here, so cancelling the second picker
                                // leaves the earlier category untouched even after a new first
                                // level was picked.
                                merLevel1No = level1no;
                                // For example, outer index 2 and inner index 0 give
                                // arrayList.get(2).getBeans().get(0).getMerLevel2No(), and the
                                // label shows that item's second-level name.
                                merLevel2No = arrayList.get(myoptions1).getBeans().get(options1).getMerLevel2No();
                                Log.d("mybean", "merLevel1No:" + merLevel1No + "merLevel2No:" + merLevel2No);
                                tvMerlevel.setText(arrayList.get(myoptions1).getBeans().get(options1).getMerLevel2Name());
                            }
                        });
                        optionsPickerViewtwo.show();
                    }
                });
                optionsPickerViewone.show();
                break;
            // Loads the province list from the server on every click and shows it in a picker.
            case R.id.ll_merprovince:
                //选择商户所在省
                jsonObject = new JsonObject();
                sendNewRequest("http://api.example/service/area/priviceList", jsonObject, new ResponseCallback<ArrayList<ZoneBean>>() {

                    // A failed request shows no picker and no message, and leaves the current
                    // selection unchanged.
                    @Override
                    public void onRequestFailed(int code, String message) {

                    }

                    @Override
                    public void onRequestSuccessful(final ArrayList<ZoneBean> respone) {
                        OptionsPickerView<ZoneBean> optionsPickerView = new OptionsPickerView<ZoneBean>(YeePayCompanyResigerActivityBeiFen.this);
                        optionsPickerView.setTitle("请选择所在省");
                        optionsPickerView.setPicker(respone);
                        optionsPickerView.setCyclic(false);
                        optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3) {
                                tvMerprovince.setText(respone.get(options1).getAddressName());
                                // The code is what gets submitted; the id is what the city request
                                // needs as provinceId.
                                merProvince = respone.get(options1).getAddressCode();
                                merProvinceId = respone.get(options1).getAddressId();
                                // City and district depend on the province, so both their text and
                                // their values are cleared, which forces them to be picked again.
                                tvMercity.setText("");
                                merCity = null;
                                merCityId = null;
                                tvMerdistrict.setText("");
                                merDistrict = null;
                            }
                        });
                        optionsPickerView.show();
                    }
                });
                break;
            // Cities are requested for the chosen province id, so this must follow a province
            // pick.
            case R.id.ll_mercity:
                //选择商户所在市
                if (TextUtils.isEmpty(merProvinceId)) {
                    ToastUtil.setToast("请先选择商户所在省");
                    break;
                } else {
                    jsonObject = new JsonObject();
                    // Sends the province id, not the province code that is submitted.
                    jsonObject.addProperty("provinceId", merProvinceId);
                    sendNewRequest("http://api.example/service/area/areaList", jsonObject, new ResponseCallback<ArrayList<ZoneBean>>() {

                        @Override
                        public void onRequestFailed(int code, String message) {

                        }

                        @Override
                        public void onRequestSuccessful(final ArrayList<ZoneBean> respone) {
                            OptionsPickerView<ZoneBean> optionsPickerView = new OptionsPickerView<ZoneBean>(YeePayCompanyResigerActivityBeiFen.this);
                            optionsPickerView.setTitle("请选择所在市");
                            optionsPickerView.setPicker(respone);
                            optionsPickerView.setCyclic(false);
                            optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3) {
                                    tvMercity.setText(respone.get(options1).getAddressName());
                                    merCity = respone.get(options1).getAddressCode();
                                    merCityId = respone.get(options1).getAddressId();
                                    tvMerdistrict.setText("");
                                    // A new city invalidates the district, so the district is
                                    // cleared as well.
                                    merDistrict = null;
                                }
                            });
                            optionsPickerView.show();
                        }
                    });
                }

                break;
            // Districts are requested by city id. A province is checked first only for the order
            // of the messages, since picking a province clears the city.
            case R.id.ll_merdistrict:
                //选择商户所在区
                if (TextUtils.isEmpty(merProvinceId)) {
                    ToastUtil.setToast("请先选择商户所在省");
                    break;
                }
                if (TextUtils.isEmpty(merCityId)) {
                    ToastUtil.setToast("请先选择商户所在市");
                    break;
                } else {
                    jsonObject = new JsonObject();
                    jsonObject.addProperty("cityId", merCityId);
                    sendNewRequest("http://api.example/service/area/districtList", jsonObject, new ResponseCallback<ArrayList<ZoneBean>>() {

                        @Override
                        public void onRequestFailed(int code, String message) {

                        }

                        @Override
                        public void onRequestSuccessful(final ArrayList<ZoneBean> respone) {
                            OptionsPickerView<ZoneBean> optionsPickerView = new OptionsPickerView<ZoneBean>(YeePayCompanyResigerActivityBeiFen.this);
                            optionsPickerView.setTitle("请选择所在地区");
                            optionsPickerView.setPicker(respone);
                            optionsPickerView.setCyclic(false);
                            optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3) {
                                    tvMerdistrict.setText(respone.get(options1).getAddressName());
                                    // Only the district code is stored; districts have no id field
                                    // because nothing loads below them.
                                    merDistrict = respone.get(options1).getAddressCode();
                                }
                            });
                            optionsPickerView.show();
                        }
                    });
                }
                break;
            // Offers the two fixed choices built in getData.
            case R.id.ll_isorgcodelong:
                //组织机构代码证是否长期有效
                final OptionsPickerView<YeePayIsorgCodeLongBean> optionsPickerViewThree = new OptionsPickerView<YeePayIsorgCodeLongBean>(this);
                optionsPickerViewThree.setTitle("请选择证件是否长期有效");
                optionsPickerViewThree.setPicker(yeePayIsorgCodeLongBeans);
                optionsPickerViewThree.setCyclic(false);
                optionsPickerViewThree.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        tvIsorgcodelong.setText(yeePayIsorgCodeLongBeans.get(options1).getIsorgcodelongName());
                        isOrgCodeLong = yeePayIsorgCodeLongBeans.get(options1).getIsorgcodelong();
                        // "true" hides the expiry row and blanks the date so it is neither
                        // required nor sent. "false" shows the row but keeps any date picked
                        // before.
                        if ("true".equals(isOrgCodeLong)) {
                            llOrgcodepiry.setVisibility(View.GONE);
                            Orgcodeexpiry = "";
                        } else
                            llOrgcodepiry.setVisibility(View.VISIBLE);
                    }
                });
                optionsPickerViewThree.show();
                break;
            // Shows a date dialog that starts at today's date; the expiry is stored only when the
            // positive button is pressed.
            case R.id.ll_orgcodeexpiry:
                //组织机构代码证到期时间

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_datepicker, null);
                final DatePicker datePicker = (DatePicker) layout
                        .findViewById(R.id.date_picker);
                // Hides the calendar view so only the spinner-style fields are shown.
                datePicker.setCalendarViewShown(false);

                final Calendar c = Calendar.getInstance();
                c.setTimeInMillis(System.currentTimeMillis());
                // No change listener is given, so nothing updates until the positive button is
                // pressed.
                datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH), null);

                builder.setView(layout);
                builder.setTitle("选择有效期");
                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                StringBuffer sb = new StringBuffer();
                                // DatePicker months count from zero, hence the plus one; month
                                // index 2 and day 5 become "-03-05", zero-padded to two digits.
                                sb.append(String.format("%d-%02d-%02d",
                                        datePicker.getYear(),
                                        datePicker.getMonth() + 1,
                                        datePicker.getDayOfMonth()));

                                // 赋给全局变量，并显示到TextView上
                                tvOrgcodeexpiry.setText(sb.toString());
                                Orgcodeexpiry = sb.toString();
                                // Cancelling either button only closes the dialog; the negative
                                // button never touches Orgcodeexpiry.
                                dialog.cancel();
                            }
                        });

                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.cancel();
                            }
                        });
                builder.create().show();
                break;

            // The head bank list is local, so this picker needs no request. The chosen code feeds
            // the branch lookup below.
            case R.id.ll_headbankcode:
                //选择开户银行总行编码

                OptionsPickerView<HeadBankBean> optionsPickerView = new OptionsPickerView<HeadBankBean>(this);
                optionsPickerView.setTitle("选择开户银行总行编码");
                optionsPickerView.setPicker(headBankBeans);
                optionsPickerView.setCyclic(false);
                optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // The code is stored for submission and the branch lookup, while only the
                        // name is shown.
                        headBankCode = headBankBeans.get(options1).getHeadbankcode();
                        tvHeadbankcode.setText(headBankBeans.get(options1).getHeadbankname());
                    }
                });
                optionsPickerView.show();
                break;
            // Uses the same province request as the merchant address, but fills the bank fields.
            case R.id.ll_bankprovince:
                //选择开户省
                jsonObject = new JsonObject();
                sendNewRequest("http://api.example/service/area/priviceList", jsonObject, new ResponseCallback<ArrayList<ZoneBean>>() {

                    @Override
                    public void onRequestFailed(int code, String message) {

                    }

                    @Override
                    public void onRequestSuccessful(final ArrayList<ZoneBean> respone) {
                        OptionsPickerView<ZoneBean> optionsPickerView = new OptionsPickerView<ZoneBean>(YeePayCompanyResigerActivityBeiFen.this);
                        optionsPickerView.setTitle("请选择所在省");
                        optionsPickerView.setPicker(respone);
                        optionsPickerView.setCyclic(false);
                        optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3) {
                                tvBankprovince.setText(respone.get(options1).getAddressName());
                                bankProvince = respone.get(options1).getAddressCode();
                                // Only the bank province text, code and id change here; the bank
                                // city and branch code keep whatever values they had.
                                bankProvinceId = respone.get(options1).getAddressId();
                            }
                        });
                        optionsPickerView.show();
                    }
                });
                break;
            // Needs the bank province id from the previous picker.
            case R.id.ll_bankcity:
                //选择开户市
                if (TextUtils.isEmpty(bankProvinceId)) {
                    ToastUtil.setToast("请先选择开户省");
                    break;
                } else {
                    jsonObject = new JsonObject();
                    jsonObject.addProperty("provinceId", bankProvinceId);
                    sendNewRequest("http://api.example/service/area/areaList", jsonObject, new ResponseCallback<ArrayList<ZoneBean>>() {

                        @Override
                        public void onRequestFailed(int code, String message) {

                        }

                        @Override
                        public void onRequestSuccessful(final ArrayList<ZoneBean> respone) {
                            OptionsPickerView<ZoneBean> optionsPickerView = new OptionsPickerView<ZoneBean>(YeePayCompanyResigerActivityBeiFen.this);
                            optionsPickerView.setTitle("请选择所在市");
                            optionsPickerView.setPicker(respone);
                            optionsPickerView.setCyclic(false);
                            optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3) {
                                    tvBankcity.setText(respone.get(options1).getAddressName());
                                    bankCity = respone.get(options1).getAddressCode();
                                    // The city code is what the branch lookup and submission send;
                                    // the id is kept with it.
                                    bankCityId = respone.get(options1).getAddressId();
                                }
                            });
                            optionsPickerView.show();
                        }
                    });
                }
                break;
            // Branch lookup needs head bank, province and city codes, checked in that order, and
            // each missing one stops with its own message.
            case R.id.ll_bankcode:
                //选择开户银行编码
                if (TextUtils.isEmpty(headBankCode)) {
                    ToastUtil.setToast("请先开户银行总行编码");
                    break;
                }
                if (TextUtils.isEmpty(bankProvince)) {
                    ToastUtil.setToast("请先选择开户省");
                    break;
                }
                if (TextUtils.isEmpty(bankCity)) {
                    ToastUtil.setToast("请先选择开户市");
                    break;
                } else {
                    jsonObject = new JsonObject();
                    // The request sends codes rather than the ids used by the region lists.
                    jsonObject.addProperty("headBankCode", headBankCode);
                    jsonObject.addProperty("bankProvince", bankProvince);
                    jsonObject.addProperty("bankCity", bankCity);
                    Log.d("mybean", jsonObject + "");
                    // Both callbacks below dismiss this loading indicator.
                    showLoading();
                    sendNewRequest("http://api.example/service/yeepay/bankBranchInfo", jsonObject, new ResponseCallback<String>() {
                        @Override
                        public void onRequestFailed(int code, String message) {
                            Log.d("mybean", message + "error");
                            ToastUtil.setToast("该银行在该地区没有合作支行机构，请确认清楚后在选择");
                            bankCode = "";
                            dismissLoading();
                        }

                        @Override
                        public void onRequestSuccessful(final String respone) {
                            Log.d("mybean", respone);
                            // The response is expected to be a single JSON object whose entries
                            // are the available branches.
                            JsonObject beans = new JsonParser().parse(respone).getAsJsonObject();
                            Log.d("mybean", beans.entrySet().size() + "截取长度");
                            final ArrayList<BankCodeBean> arrayList = new ArrayList<>();
                            arrayList.clear();
                            for (Map.Entry<String, JsonElement> entry : beans.entrySet()) {
                                // Each entry's key and string value are passed to BankCodeBean in
                                // that order, and the picker shows them in the object's entry
                                // order.
                                arrayList.add(new BankCodeBean(entry.getKey(), entry.getValue().getAsString()));
                            }
                            dismissLoading();
                            OptionsPickerView<BankCodeBean> optionsPickerView = new OptionsPickerView<BankCodeBean>(YeePayCompanyResigerActivityBeiFen.this);
                            optionsPickerView.setTitle("请选择开户银行");
                            optionsPickerView.setPicker(arrayList);
                            optionsPickerView.setCyclic(false);
                            optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3) {
                                    tvBankcode.setText(arrayList.get(options1).getBankname());
                                    // The code is stored for submission and the name shown, both
                                    // taken from the same selected entry.
                                    bankCode = arrayList.get(options1).getBankcode();
                                }
                            });
                            optionsPickerView.show();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Every activity result is forwarded to TakePhotoUtil; its callback registered in initData is
     * where camera and gallery photo paths arrive.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TakePhotoUtil.getInstance(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uploads one file off the main thread, then reports the server's URL to the handler that the
     * photo callback attached.
     */
    class UpLoadTask extends AsyncTask<String, String, String> {
        /**
         * Selects a branch of onPostExecute; every branch parses and reports in the same way.
         */
        private int kind;
        /**
         * Must be set before onPostExecute runs, because it is dereferenced there on a successful
         * response.
         */
        private Handler handler;

        public UpLoadTask(int kind) {
            this.kind = kind;
        }

        /**
         * Any exception during the upload or while reading the body yields null, which
         * onPostExecute treats as a failure.
         */
        @Override
        protected String doInBackground(String... params) {
            String jsonStr = null;
            try {
                ResponseBody responseBody = ClientUploadUtils
                        .upload(params[0], params[1], params[2]);
                // The response body is read completely into a string here, on the background
                // thread.
                jsonStr = responseBody.string();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonStr;
        }

        /**
         * Runs on the main thread. A null result or a response code other than 200 shows a failure
         * toast and leaves the slot's URL field unchanged.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s == null) {
                ToastUtil.setToast("上传图片失败");
                return;
            }
            UpLoadBean upLoadBean;
            switch (kind) {
                case 101:
                    upLoadBean = JsonUtil.json2Entity(s, UpLoadBean.class);
                    // Only header code 200 counts as success; the URL is read from the body's
                    // getMerQualUrl.
                    if (upLoadBean.getHeader().getRespCode() == 200) {
                        ToastUtil.setToast("上传图片成功");
                        Message msg = handler.obtainMessage();
                        msg.obj = upLoadBean.getBody().getMerQualUrl();
                        // handleMessage is called directly instead of through the message queue,
                        // so the URL field is written at once, still on the main thread.
                        handler.handleMessage(msg);
                    } else
                        ToastUtil.setToast("上传图片失败");
                    break;
                case 102:
                    upLoadBean = JsonUtil.json2Entity(s, UpLoadBean.class);
                    if (upLoadBean.getHeader().getRespCode() == 200) {
                        ToastUtil.setToast("上传图片成功");
                        Message msg = handler.obtainMessage();
                        msg.obj = upLoadBean.getBody().getMerQualUrl();
                        handler.handleMessage(msg);
                    } else
                        ToastUtil.setToast("上传图片失败");
                    break;
                case 103:
                    upLoadBean = JsonUtil.json2Entity(s, UpLoadBean.class);
                    if (upLoadBean.getHeader().getRespCode() == 200) {
                        ToastUtil.setToast("上传图片成功");
                        Message msg = handler.obtainMessage();
                        msg.obj = upLoadBean.getBody().getMerQualUrl();
                        handler.handleMessage(msg);
                    } else
                        ToastUtil.setToast("上传图片失败");
                    break;
                case 104:
                    upLoadBean = JsonUtil.json2Entity(s, UpLoadBean.class);
                    if (upLoadBean.getHeader().getRespCode() == 200) {
                        ToastUtil.setToast("上传图片成功");
                        Message msg = handler.obtainMessage();
                        msg.obj = upLoadBean.getBody().getMerQualUrl();
                        handler.handleMessage(msg);
                    } else
                        ToastUtil.setToast("上传图片失败");
                    break;
                case 105:
                    upLoadBean = JsonUtil.json2Entity(s, UpLoadBean.class);
                    if (upLoadBean.getHeader().getRespCode() == 200) {
                        ToastUtil.setToast("上传图片成功");
                        Message msg = handler.obtainMessage();
                        msg.obj = upLoadBean.getBody().getMerQualUrl();
                        handler.handleMessage(msg);
                    } else
                        ToastUtil.setToast("上传图片失败");
                    break;
                case 106:
                    upLoadBean = JsonUtil.json2Entity(s, UpLoadBean.class);
                    if (upLoadBean.getHeader().getRespCode() == 200) {
                        ToastUtil.setToast("上传图片成功");
                        Message msg = handler.obtainMessage();
                        msg.obj = upLoadBean.getBody().getMerQualUrl();
                        handler.handleMessage(msg);
                    } else
                        ToastUtil.setToast("上传图片失败");
                    break;
                case 107:
                    upLoadBean = JsonUtil.json2Entity(s, UpLoadBean.class);
                    if (upLoadBean.getHeader().getRespCode() == 200) {
                        ToastUtil.setToast("上传图片成功");
                        Message msg = handler.obtainMessage();
                        msg.obj = upLoadBean.getBody().getMerQualUrl();
                        handler.handleMessage(msg);
                    } else
                        ToastUtil.setToast("上传图片失败");
                    break;
            }
        }
    }
}
