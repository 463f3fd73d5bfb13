/*
 * Collects a personal merchant registration form, checks it and posts it as JSON. Text comes from
 * bound edit fields, while region, bank and category codes are filled by picker dialogs opened
 * from click(). A later choice clears the fields that depend on it: city and district after a
 * province, the branch code after a head bank or bank province or city. Each of five photo slots
 * stores its slot number in the shared code field before the camera or gallery opens.
 * TakePhotoUtil then hands the picked image to the onGetPhotos callback registered in initData,
 * which compresses, previews and uploads it through UpLoadTask, whose onPostExecute stores the
 * returned URL. The submit listener checks the fields in a fixed order and calls yeepayPerson only
 * when every checked one is present.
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
 * The Bind-annotated fields below are assigned by the matching ViewBinder. They must be bound
 * before initData runs, because Sumbit dereferences tvSumbit right away.
 */
public class YeePayPersonResigerActivity extends BaseActivity {

    @Bind(R.id.et_legalname)
    EditText etlegalName;//客户姓名
    @Bind(R.id.et_legalidcard)
    EditText etlegalIdCard;//客户身份证号
    @Bind(R.id.et_merlegalphone)
    EditText etmerlegalPhone;//客户手机号
    @Bind(R.id.et_merlegalemail)
    EditText etmerlegalEmail;//客户邮箱
    @Bind(R.id.tv_merprovince)
    TextView tvMerprovince;//所在省
    @Bind(R.id.tv_mercity)
    TextView tvMerCity;//所在市
    @Bind(R.id.tv_merdistrict)
    TextView tvMerDistrict;//所在区
    @Bind(R.id.et_meraddress)
    EditText etmerAddress;//具体地址
    @Bind(R.id.et_merscope)
    EditText etmerScope;//商品说明
    @Bind(R.id.et_cardno)
    EditText etCardNo;//银行卡号
    @Bind(R.id.tv_bankprovince)
    TextView tvBankProvince;//开户行所在省
    @Bind(R.id.tv_bankcity)
    TextView tvBankCity;//开户行所在市
    @Bind(R.id.tv_headbankcode)
    TextView tvHeadBankCode;//开户行总行
    @Bind(R.id.tv_bankcode)
    TextView tvBankCode;//开户行代码
    @Bind(R.id.tv_merlevel)
    TextView tvMerLevel;//二级分类
    @Bind(R.id.iv_idcard_front)
    ImageView ivIdCardFront;//身份证正面
    @Bind(R.id.iv_idcard_back)
    ImageView ivIdCardBack;//身份证反面
    @Bind(R.id.iv_settle_bankcard)
    ImageView ivSettleBankCard;//结算银行卡
    @Bind(R.id.iv_hand_idcard)
    ImageView ivHandIdCard;//手持身份证
    @Bind(R.id.iv_hand_bankcard)
    ImageView ivHandBankCard;//手持结算银行卡
    @Bind(R.id.tv_sumbit)
    TextView tvSumbit;//提交注册

    /**
     * Filled in getData from HeadBankBeanUtils; the head bank picker's selected index maps
     * straight into this list.
     */
    private ArrayList<HeadBankBean> headBankBeans;//开户行总行
    /**
     * Shared request body. Every branch that sends a request replaces it with a fresh object
     * first, so values from one request do not leak into the next.
     */
    private JsonObject jsonObject;
    /**
     * Code of the chosen head bank. Submission requires it, and it is the first precondition and
     * parameter of the branch lookup.
     */
    private String headBankCode;//开户行总行
    /**
     * Photo slot selector, set to 101–105 when the user confirms a choice in a photo dialog.
     * onGetPhotos reads it to decide which image view and URL to update. Each tap overwrites it,
     * so the most recently confirmed slot receives the next delivered photo.
     */
    private int code;
    /**
     * Replaced with a new Handler after each successful compression; its handleMessage writes
     * msg.obj into the URL field of that slot.
     */
    private Handler handler;
    /**
     * The five URL fields stay null until UpLoadTask reports a response code of 200 for their
     * slot, and submission requires all five.
     */
    private String idcardFrontUrl;//身份证正面
    private String idcardBackUrl;//身份证反面
    private String settleBankcardUrl;//结算银行卡
    private String handIdcardUrl;//身份证手持
    private String handBankcardUrl;//结算银行卡手持
    /**
     * The province picker stores the same getCode() value in merProvince and merProvinceId. The Id
     * copy is the parameter for fetching the city list; the plain one is checked and submitted.
     */
    private String merProvince;//商户注册所在的省相当于Mer_Province
    private String merCity;//商户注册所在的市相当于Mer_City
    private String merDistrict;//商户注册所在区 相当于Mer_District
    private String bankCode;//开户行代码
    private String bankProvince;//开户省
    private String bankCity;//开户市
    private String merProvinceId;//商户注册所在的省id
    private String merCityId;//商户注册所在的市id
    private String bankProvinceId;//开户省id
    private String bankCityId;//开户市id
    /**
     * Both category codes are written together, only when the second-level picker confirms a
     * choice.
     */
    private String merLevel1No;//一级分类
    private String merLevel2No;//二级分类
    /**
     * Index chosen in the first-level category picker. It is kept so the second-level listener,
     * whose own options1 parameter shadows the outer one, can still reach the parent entry.
     */
    private int myoptions1;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_yeepay_personresiger;
    }

    @Override
    public void initData() {
        setDefBackBtn();
        setTitleText("易宝个人商户注册");

        getData();

        Sumbit();

        // This callback receives photos after onActivityResult forwards the camera or gallery
        // result to TakePhotoUtil.
        TakePhotoUtil.getInstance(this).setReturnPhoto(new TakePhotoUtil.ReturnPhoto() {
            @Override
            public void onGetPhotos(String[] selectImagePaths) {
                // Branches on the slot number set by the photo dialog. Any other value, such as
                // the initial 0 before a slot is chosen, matches no case and the photo is dropped.
                switch (code) {
                    case 101:
                        Log.d("mybean", selectImagePaths[0]);
                        showLoading();
                        // Only the first selected path is used, and it is passed as both the
                        // source and target path arguments to GDCompress.
                        new GDCompress(YeePayPersonResigerActivity.this, selectImagePaths[0], selectImagePaths[0], new GDCompressImageListener() {
                            @Override
                            public void OnSuccess(final String imgPath) {
                                // The preview update and the upload start are posted to the UI
                                // thread, so they run there whichever thread GDCompress calls back
                                // on; AsyncTask.execute also belongs on that thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.d("mybean", imgPath + "...2");
                                        ivIdCardFront.setImageURI(Uri.fromFile(new File(imgPath)));
                                        File file = new File(imgPath);
                                        // Arguments are the upload URL, the compressed file's path
                                        // and its file name, which doInBackground reads as
                                        // strings[0..2]. Kind 101 tells onPostExecute to store the
                                        // result in idcardFrontUrl.
                                        new UpLoadTask(101).execute("https://shop.example/winmallservice/file/upload.do", imgPath, file.getName());
                                        handler = new Handler() {
                                            @Override
                                            public void handleMessage(Message msg) {
                                                idcardFrontUrl = (String) msg.obj;
                                                Log.d("mybean", idcardFrontUrl + ".....");
                                            }
                                        };
                                        // The loader is hidden as soon as the upload has started,
                                        // not when it finishes; the upload reports its outcome
                                        // with its own toast.
                                        dismissLoading();
                                    }
                                });
                            }

                            @Override
                            public void OnError(int code, String errorMsg) {
                                // On compression failure only the loader is hidden. The slot's URL
                                // keeps whatever an earlier upload set, so a previous image for
                                // this slot still satisfies submission.
                                dismissLoading();
                            }
                        });
                        break;
                    // Same compress, preview and upload sequence as slot 101, but for the back of
                    // the ID card and idcardBackUrl.
                    case 102:
                        Log.d("mybean", selectImagePaths[0]);
                        showLoading();
                        new GDCompress(YeePayPersonResigerActivity.this, selectImagePaths[0], selectImagePaths[0], new GDCompressImageListener() {
                            @Override
                            public void OnSuccess(final String imgPath) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.d("mybean", imgPath + "...2");
                                        ivIdCardBack.setImageURI(Uri.fromFile(new File(imgPath)));
                                        File file = new File(imgPath);
                                        new UpLoadTask(102).execute("https://shop.example/winmallservice/file/upload.do", imgPath, file.getName());
                                        handler = new Handler() {
                                            @Override
                                            public void handleMessage(Message msg) {
                                                idcardBackUrl = (String) msg.obj;
                                                Log.d("mybean", idcardBackUrl + ".....");
                                            }
                                        };
                                        dismissLoading();
                                    }
                                });
                            }

                            @Override
                            public void OnError(int code, String errorMsg) {
                                dismissLoading();
                            }
                        });
                        break;
                    // Same sequence for the settlement bank card; kind 103 fills
                    // settleBankcardUrl.
                    case 103:
                        Log.d("mybean", selectImagePaths[0]);
                        showLoading();
                        new GDCompress(YeePayPersonResigerActivity.this, selectImagePaths[0], selectImagePaths[0], new GDCompressImageListener() {
                            @Override
                            public void OnSuccess(final String imgPath) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.d("mybean", imgPath + "...2");
                                        ivSettleBankCard.setImageURI(Uri.fromFile(new File(imgPath)));
                                        File file = new File(imgPath);
                                        new UpLoadTask(103).execute("https://shop.example/winmallservice/file/upload.do", imgPath, file.getName());
                                        handler = new Handler() {
                                            @Override
                                            public void handleMessage(Message msg) {
                                                settleBankcardUrl = (String) msg.obj;
                                                Log.d("mybean", settleBankcardUrl + ".....");
                                            }
                                        };
                                        dismissLoading();
                                    }
                                });
                            }

                            @Override
                            public void OnError(int code, String errorMsg) {
                                dismissLoading();
                            }
                        });
                        break;
                    // Same sequence for the hand-held ID card photo; kind 104 fills handIdcardUrl.
                    case 104:
                        Log.d("mybean", selectImagePaths[0]);
                        showLoading();
                        new GDCompress(YeePayPersonResigerActivity.this, selectImagePaths[0], selectImagePaths[0], new GDCompressImageListener() {
                            @Override
                            public void OnSuccess(final String imgPath) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.d("mybean", imgPath + "...2");
                                        ivHandIdCard.setImageURI(Uri.fromFile(new File(imgPath)));
                                        File file = new File(imgPath);
                                        new UpLoadTask(104).execute("https://shop.example/winmallservice/file/upload.do", imgPath, file.getName());
                                        handler = new Handler() {
                                            @Override
                                            public void handleMessage(Message msg) {
                                                handIdcardUrl = (String) msg.obj;
                                                Log.d("mybean", handIdcardUrl + ".....");
                                            }
                                        };
                                        dismissLoading();
                                    }
                                });
                            }

                            @Override
                            public void OnError(int code, String errorMsg) {
                                dismissLoading();
                            }
                        });
                        break;
                    // Same sequence for the hand-held bank card photo; kind 105 fills
                    // handBankcardUrl.
                    case 105:
                        Log.d("mybean", selectImagePaths[0]);
                        showLoading();
                        new GDCompress(YeePayPersonResigerActivity.this, selectImagePaths[0], selectImagePaths[0], new GDCompressImageListener() {
                            @Override
                            public void OnSuccess(final String imgPath) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.d("mybean", imgPath + "...2");
                                        ivHandBankCard.setImageURI(Uri.fromFile(new File(imgPath)));
                                        File file = new File(imgPath);
                                        new UpLoadTask(105).execute("https://shop.example/winmallservice/file/upload.do", imgPath, file.getName());
                                        handler = new Handler() {
                                            @Override
                                            public void handleMessage(Message msg) {
                                                handBankcardUrl = (String) msg.obj;
                                                Log.d("mybean", handBankcardUrl + ".....");
                                            }
                                        };
                                        dismissLoading();
                                    }
                                });
                            }

                            @Override
                            public void OnError(int code, String errorMsg) {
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
     * Builds a new list on each call and copies the head bank entries into it, so the picker works
     * on this activity's own list.
     */
    private void getData() {
        headBankBeans = new ArrayList<>();
        headBankBeans.addAll(HeadBankBeanUtils.getHeadBankUtils());
    }

    /**
     * Attaches the submit listener. Checks run top to bottom and only the first empty item shows a
     * toast. For example, with the name filled and the ID number blank, only the ID-number prompt
     * appears and nothing is sent. Typed fields are trimmed first, so whitespace-only input counts
     * as empty. Picker-driven items are checked through their code fields rather than the text
     * views, and the business scope and the category codes are not checked here.
     */
    private void Sumbit() {
        tvSumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(etlegalName.getText().toString().trim())) {
                    ToastUtil.setToast("请输入客户姓名");
                } else if (TextUtils.isEmpty(etlegalIdCard.getText().toString().trim())) {
                    ToastUtil.setToast("请输入客户的身份证号");
                } else if (TextUtils.isEmpty(etmerlegalPhone.getText().toString().trim())) {
                    ToastUtil.setToast("请输入客户的手机号码");
                } else if (TextUtils.isEmpty(etmerlegalEmail.getText().toString().trim())) {
                    ToastUtil.setToast("请输入客户邮箱地址");
                } else if (TextUtils.isEmpty(merProvince)) {
                    ToastUtil.setToast("点击选择所在省");
                } else if (TextUtils.isEmpty(merCity)) {
                    ToastUtil.setToast("点击选择所在市");
                } else if (TextUtils.isEmpty(merDistrict)) {
                    ToastUtil.setToast("点击选择所在区");
                } else if (TextUtils.isEmpty(etmerAddress.getText().toString().trim())) {
                    ToastUtil.setToast("请输入具体地址");
                } else if (TextUtils.isEmpty(etCardNo.getText().toString().trim())) {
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
                } else if (TextUtils.isEmpty(settleBankcardUrl)) {
                    ToastUtil.setToast("请上传银行卡图片");
                } else if (TextUtils.isEmpty(handIdcardUrl)) {
                    ToastUtil.setToast("请上传手持身份证照片");
                } else if (TextUtils.isEmpty(handBankcardUrl)) {
                    ToastUtil.setToast("请上传手持银行卡照片");
                } else {
                    yeepayPerson();
                }
            }
        });

    }

    /**
     * Builds the request from the current form. Text fields are sent as typed, without the
     * trimming used in validation. Codes come from the picker-driven fields. On success it shows a
     * toast and calls Application.finishYeePayResiger; on failure it shows the returned message
     * and keeps the form as it is.
     */
    public void yeepayPerson() {
        jsonObject = new JsonObject();
        jsonObject.addProperty("legalName", etlegalName.getText().toString());
        jsonObject.addProperty("legalIdCard", etlegalIdCard.getText().toString());
        jsonObject.addProperty("merLegalPhone", etmerlegalPhone.getText().toString());
        jsonObject.addProperty("merLegalEmail", etmerlegalEmail.getText().toString());
        // These two can still be null if no category was picked, because the submit checks do not
        // cover them.
        jsonObject.addProperty("merLevel1No", merLevel1No);//一级商品分类
        jsonObject.addProperty("merLevel2No", merLevel2No);//二级商品分类
        jsonObject.addProperty("merProvince", merProvince);
        jsonObject.addProperty("merCity", merCity);
        jsonObject.addProperty("merDistrict", merDistrict);
        jsonObject.addProperty("merAddress", etmerAddress.getText().toString());
        jsonObject.addProperty("merScope", etmerScope.getText().toString());//商品说明
        jsonObject.addProperty("cardNo", etCardNo.getText().toString());
        jsonObject.addProperty("headBankCode", headBankCode);
        jsonObject.addProperty("bankProvince", bankProvince);
        jsonObject.addProperty("bankCity", bankCity);
        jsonObject.addProperty("bankCode", bankCode);

        // Each entry pairs a fixed type label with the URL returned by the upload for that slot;
        // the list keeps front, back, bank card, hand-held ID, hand-held bank card order.
        YeePayPersonFileInfo yeePayPersonFileInfoOne = new YeePayPersonFileInfo("IDCARD_FRONT", idcardFrontUrl);
        YeePayPersonFileInfo yeePayPersonFileInfoTwo = new YeePayPersonFileInfo("IDCARD_BACK", idcardBackUrl);
        YeePayPersonFileInfo yeePayPersonFileInfoThr = new YeePayPersonFileInfo("SETTLE_BANKCARD", settleBankcardUrl);
        YeePayPersonFileInfo yeePayPersonFileInfoFor = new YeePayPersonFileInfo("HAND_IDCARD", handIdcardUrl);
        YeePayPersonFileInfo yeePayPersonFileInfoFiv = new YeePayPersonFileInfo("HAND_BANKCARD", handBankcardUrl);

        List<YeePayPersonFileInfo> list = new ArrayList<>();
        list.add(yeePayPersonFileInfoOne);
        list.add(yeePayPersonFileInfoTwo);
        list.add(yeePayPersonFileInfoThr);
        list.add(yeePayPersonFileInfoFor);
        list.add(yeePayPersonFileInfoFiv);

        // The list is serialized by JsonUtil and added through addProperty, so fileInfo holds the
        // list in encoded form as a single property value.
        jsonObject.addProperty("fileInfo", JsonUtil.entity2Json(list));

        Log.d("mybean", jsonObject + "...");
        sendNewRequest("https://shop.example/winmallservice/yeepay/person", jsonObject, new ResponseCallback<String>() {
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

    /**
     * Single handler for every picker container and photo slot bound in the ViewBinder. It returns
     * at once when ClickUtil reports a rapid repeat, then branches on the view id.
     */
    @OnClick({R.id.ll_merlevel,R.id.ll_merprovince, R.id.ll_mercity, R.id.ll_merdistrict, R.id.ll_headbankcode, R.id.ll_bankprovince,
            R.id.ll_bankcity, R.id.ll_bankcode, R.id.iv_idcard_front, R.id.iv_idcard_back, R.id.iv_settle_bankcard, R.id.iv_hand_idcard, R.id.iv_hand_bankcard})
    public void click(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            // Two-stage category picker. The first-level list comes from MerLevelBeanUtils on each
            // tap, and confirming it opens a second picker over that entry's children. Both codes
            // are written only when the second picker confirms, so cancelling after the first
            // stage leaves the earlier values untouched.
            case R.id.ll_merlevel:
                final ArrayList<MerLevelBean> arrayList=MerLevelBeanUtils.getMerLevelList();
                final OptionsPickerView<MerLevelBean> optionsPickerViewone = new OptionsPickerView<>(YeePayPersonResigerActivity.this);
                optionsPickerViewone.setTitle("请选择商品一级分类");
                optionsPickerViewone.setPicker(arrayList);
                optionsPickerViewone.setCyclic(false);
                optionsPickerViewone.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(final int options1, int option2, int options3) {
                        myoptions1=options1;
                        final String level1no=arrayList.get(options1).getMerLevel1No();
                        //加载二级分类
                        final OptionsPickerView<MerLevelBean.MerLevel2Bean> optionsPickerViewtwo = new OptionsPickerView<>(YeePayPersonResigerActivity.this);
                        optionsPickerViewtwo.setTitle("请选择商品二级分类");
                        optionsPickerViewtwo.setPicker(arrayList.get(options1).getBeans());
                        optionsPickerViewtwo.setCyclic(false);
                        optionsPickerViewtwo.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3) {
                                    merLevel1No=level1no;
                                // Example: first stage index 2, second stage index 0 gives
                                // arrayList.get(2).getBeans().get(0).getMerLevel2No() as the
                                // level-2 code, with level1no from entry 2.
                                merLevel2No=arrayList.get(myoptions1).getBeans().get(options1).getMerLevel2No();
                                Log.d("mybean","merLevel1No:"+merLevel1No+"merLevel2No:"+merLevel2No);
                                    tvMerLevel.setText(arrayList.get(myoptions1).getBeans().get(options1).getMerLevel2Name());
                            }
                        });
                        optionsPickerViewtwo.show();

                    }
                });
                optionsPickerViewone.show();
                break;
            // The province list is fetched on each tap with an empty body. The failure callback is
            // empty, so a failed fetch simply opens no picker.
            case R.id.ll_merprovince:
                jsonObject = new JsonObject();
                sendNewRequest("https://shop.example/winmallservice/area/priviceYeeList", jsonObject, new ResponseCallback<ArrayList<YeeZoneBean>>() {
                    @Override
                    public void onRequestFailed(int code, String message) {

                    }

                    @Override
                    public void onRequestSuccessful(final ArrayList<YeeZoneBean> respone) {
                        OptionsPickerView<YeeZoneBean> optionsPickerView = new OptionsPickerView<>(YeePayPersonResigerActivity.this);
                        optionsPickerView.setTitle("请选择所在省");
                        optionsPickerView.setPicker(respone);
                        optionsPickerView.setCyclic(false);
                        optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3) {
                                // Picking a province shows its name, stores its code in both
                                // province fields and clears the city and district text and codes.
                                // The cleared fields block submission until they are chosen again
                                // under the new province.
                                tvMerprovince.setText(respone.get(options1).getName());
                                merProvince = respone.get(options1).getCode();
                                merProvinceId = respone.get(options1).getCode();
                                tvMerCity.setText("");
                                tvMerDistrict.setText("");
                                merCity = "";
                                merCityId = "";
                                merDistrict = "";
                            }
                        });
                        optionsPickerView.show();
                    }
                });
                break;
            case R.id.ll_mercity:
                // The district is cleared at tap time, before the province check, so it stays
                // empty even if the city picker is then cancelled.
                tvMerDistrict.setText("");
                merDistrict = "";
                if (TextUtils.isEmpty(merProvinceId)) {
                    ToastUtil.setToast("请先选择商户所在省");
                } else {
                    jsonObject = new JsonObject();
                    // Child cities are requested with the province code stored when the province
                    // was picked.
                    jsonObject.addProperty("provinceId", merProvinceId);
                    sendNewRequest("https://shop.example/winmallservice/area/areaYeeList", jsonObject, new ResponseCallback<ArrayList<YeeZoneBean>>() {
                        @Override
                        public void onRequestFailed(int code, String message) {

                        }

                        @Override
                        public void onRequestSuccessful(final ArrayList<YeeZoneBean> respone) {
                            OptionsPickerView<YeeZoneBean> optionsPickerView = new OptionsPickerView<>(YeePayPersonResigerActivity.this);
                            optionsPickerView.setTitle("请选择所在市");
                            optionsPickerView.setPicker(respone);
                            optionsPickerView.setCyclic(false);
                            optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3) {
                                    tvMerCity.setText(respone.get(options1).getName());
                                    merCity = respone.get(options1).getCode();
                                    merCityId = respone.get(options1).getCode();
                                    tvMerDistrict.setText("");
                                    merDistrict = "";
                                }
                            });
                            optionsPickerView.show();
                        }
                    });
                }
                break;
            // Needs both a province and a city. The district list is requested by city code.
            case R.id.ll_merdistrict:
                if (TextUtils.isEmpty(merProvinceId)) {
                    ToastUtil.setToast("请先选择商户所在省");
                } else if (TextUtils.isEmpty(merCityId)) {
                    ToastUtil.setToast("请先选择商户所在市");
                } else {
                    jsonObject = new JsonObject();
                    jsonObject.addProperty("cityId", merCityId);
                    sendNewRequest("https://shop.example/winmallservice/area/districtYeeList", jsonObject, new ResponseCallback<ArrayList<YeeZoneBean>>() {
                        @Override
                        public void onRequestFailed(int code, String message) {

                        }

                        @Override
                        public void onRequestSuccessful(final ArrayList<YeeZoneBean> respone) {
                            OptionsPickerView<YeeZoneBean> optionsPickerView = new OptionsPickerView<>(YeePayPersonResigerActivity.this);
                            optionsPickerView.setTitle("请选择所在地区");
                            optionsPickerView.setPicker(respone);
                            optionsPickerView.setCyclic(false);
                            optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3) {
                                    tvMerDistrict.setText(respone.get(options1).getName());
                                    // The district keeps only its code; no Id copy is needed
                                    // because no list depends on it.
                                    merDistrict = respone.get(options1).getCode();
                                }
                            });
                            optionsPickerView.show();
                        }
                    });
                }
                break;
            // The head bank list is local, so no request is made. Choosing a head bank clears the
            // branch code and text, because the branch lookup depends on the head bank.
            case R.id.ll_headbankcode:
                OptionsPickerView<HeadBankBean> optionsPickerView = new OptionsPickerView<>(YeePayPersonResigerActivity.this);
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
            // Same province fetch as the merchant address, but the choice goes to the bank fields
            // and also clears the bank city and branch code.
            case R.id.ll_bankprovince:
                jsonObject = new JsonObject();
                sendNewRequest("https://shop.example/winmallservice/area/priviceYeeList", jsonObject, new ResponseCallback<ArrayList<YeeZoneBean>>() {
                    @Override
                    public void onRequestFailed(int code, String message) {

                    }

                    @Override
                    public void onRequestSuccessful(final ArrayList<YeeZoneBean> respone) {
                        OptionsPickerView<YeeZoneBean> optionsPickerView = new OptionsPickerView<>(YeePayPersonResigerActivity.this);
                        optionsPickerView.setTitle("请选择所在省");
                        optionsPickerView.setPicker(respone);
                        optionsPickerView.setCyclic(false);
                        optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3) {
                                tvBankProvince.setText(respone.get(options1).getName());
                                bankProvince = respone.get(options1).getCode();
                                bankProvinceId = respone.get(options1).getCode();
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
            // Needs a bank province first. Picking a city clears the branch code, since branches
            // are looked up per city.
            case R.id.ll_bankcity:
                if (TextUtils.isEmpty(bankProvinceId)) {
                    ToastUtil.setToast("请先选择开户省");
                } else {
                    jsonObject = new JsonObject();
                    jsonObject.addProperty("provinceId", bankProvinceId);
                    sendNewRequest("https://shop.example/winmallservice/area/areaYeeList", jsonObject, new ResponseCallback<ArrayList<YeeZoneBean>>() {
                        @Override
                        public void onRequestFailed(int code, String message) {

                        }

                        @Override
                        public void onRequestSuccessful(final ArrayList<YeeZoneBean> respone) {
                            OptionsPickerView<YeeZoneBean> optionsPickerView = new OptionsPickerView<>(YeePayPersonResigerActivity.this);
                            optionsPickerView.setTitle("请选择所在市");
                            optionsPickerView.setPicker(respone);
                            optionsPickerView.setCyclic(false);
                            optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3) {
                                    tvBankCity.setText(respone.get(options1).getName());
                                    bankCity = respone.get(options1).getCode();
                                    bankCityId = respone.get(options1).getCode();
                                    tvBankCode.setText("");
                                    bankCode = "";
                                }
                            });
                            optionsPickerView.show();
                        }
                    });
                }
                break;
            // Branch lookup needs the head bank, bank province and bank city, checked in that
            // order, and sends all three codes. The loader stays up until either callback hides
            // it.
            case R.id.ll_bankcode:
                if (TextUtils.isEmpty(headBankCode)) {
                    ToastUtil.setToast("请先开户银行总行编码");
                } else if (TextUtils.isEmpty(bankProvince)) {
                    ToastUtil.setToast("请先选择开户省");
                } else if (TextUtils.isEmpty(bankCity)) {
                    ToastUtil.setToast("请先选择开户市");
                } else {
                    jsonObject = new JsonObject();
                    jsonObject.addProperty("headBankCode", headBankCode);
                    jsonObject.addProperty("bankProvince", bankProvince);
                    jsonObject.addProperty("bankCity", bankCity);
                    Log.d("mybean", "" + jsonObject);
                    showLoading();
                    sendNewRequest("https://shop.example/winmallservice/yeepay/bankBranchInfo", jsonObject, new ResponseCallback<String>() {
                        @Override
                        public void onRequestFailed(int code, String message) {
                            Log.d("mybean", message + "error");
                            // Any failure is reported as no partner branch in that area. bankCode
                            // is cleared so submission stays blocked until a branch is picked.
                            ToastUtil.setToast("该银行在该地区没有合作支行机构，请确认清楚后在选择");
                            bankCode = "";
                            dismissLoading();
                        }

                        @Override
                        public void onRequestSuccessful(final String respone) {
                            Log.d("mybean", respone);
                            // 响应形如 {"code":"name",...}，逐项拆出编码和名称
                            JsonObject bankbean = new JsonParser().parse(respone).getAsJsonObject();
                            Log.d("mybean", bankbean.entrySet().size() + "截取长度");
                            // Each key-value pair of the response object becomes one picker row,
                            // in the object's entry order; an object with three entries gives
                            // three rows.
                            final ArrayList<BankCodeBean> arrayList = new ArrayList<>();
                            arrayList.clear();
                            for (Map.Entry<String, JsonElement> entry : bankbean.entrySet()) {
                                arrayList.add(new BankCodeBean(entry.getKey(), entry.getValue().getAsString()));
                            }
                            dismissLoading();
                            OptionsPickerView<BankCodeBean> optionsPickerView = new OptionsPickerView<>(YeePayPersonResigerActivity.this);
                            optionsPickerView.setTitle("请选择开户银行");
                            optionsPickerView.setPicker(arrayList);
                            optionsPickerView.setCyclic(false);
                            optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3) {
                                    // The row's name is shown and its code is stored for
                                    // submission.
                                    tvBankCode.setText(arrayList.get(options1).getBankname());
                                    bankCode = arrayList.get(options1).getBankcode();
                                }
                            });
                            optionsPickerView.show();
                        }
                    });

                }
                break;
            // Photo slot for the ID card front. The slot number is set only once the user confirms
            // a choice in the dialog; a result matching neither option sets the slot but opens
            // nothing.
            case R.id.iv_idcard_front:
                CustomDialog.showChooseTypeDialog(YeePayPersonResigerActivity.this, "选择拍照或者相册", new String[]{"拍照", "相册"}, new CustomDialog.DialogItemClickListener() {
                    @Override
                    public void confirm(String result) {
                        code = 101;
                        if (result.equals("拍照")) {
                            TakePhotoUtil.getInstance(YeePayPersonResigerActivity.this).doOpenCamera();
                        } else if (result.equals("相册")) {
                            TakePhotoUtil.getInstance(YeePayPersonResigerActivity.this).doOpenGallery();
                        }
                    }
                });
                break;
            // The other four photo slots repeat this dialog and differ only in the slot number
            // they store: 102, 103, 104 and 105.
            case R.id.iv_idcard_back:
                CustomDialog.showChooseTypeDialog(YeePayPersonResigerActivity.this, "选择拍照或者相册", new String[]{"拍照", "相册"}, new CustomDialog.DialogItemClickListener() {
                    @Override
                    public void confirm(String result) {
                        code = 102;
                        if (result.equals("拍照")) {
                            TakePhotoUtil.getInstance(YeePayPersonResigerActivity.this).doOpenCamera();
                        } else if (result.equals("相册")) {
                            TakePhotoUtil.getInstance(YeePayPersonResigerActivity.this).doOpenGallery();
                        }
                    }
                });
                break;
            case R.id.iv_settle_bankcard:
                CustomDialog.showChooseTypeDialog(YeePayPersonResigerActivity.this, "选择拍照或者相册", new String[]{"拍照", "相册"}, new CustomDialog.DialogItemClickListener() {
                    @Override
                    public void confirm(String result) {
                        code = 103;
                        if (result.equals("拍照")) {
                            TakePhotoUtil.getInstance(YeePayPersonResigerActivity.this).doOpenCamera();
                        } else if (result.equals("相册")) {
                            TakePhotoUtil.getInstance(YeePayPersonResigerActivity.this).doOpenGallery();
                        }
                    }
                });
                break;
            case R.id.iv_hand_idcard:
                CustomDialog.showChooseTypeDialog(YeePayPersonResigerActivity.this, "选择拍照或者相册", new String[]{"拍照", "相册"}, new CustomDialog.DialogItemClickListener() {
                    @Override
                    public void confirm(String result) {
                        code = 104;
                        if (result.equals("拍照")) {
                            TakePhotoUtil.getInstance(YeePayPersonResigerActivity.this).doOpenCamera();
                        } else if (result.equals("相册")) {
                            TakePhotoUtil.getInstance(YeePayPersonResigerActivity.this).doOpenGallery();
                        }
                    }
                });
                break;
            case R.id.iv_hand_bankcard:
                CustomDialog.showChooseTypeDialog(YeePayPersonResigerActivity.this, "选择拍照或者相册", new String[]{"拍照", "相册"}, new CustomDialog.DialogItemClickListener() {
                    @Override
                    public void confirm(String result) {
                        code = 105;
                        if (result.equals("拍照")) {
                            TakePhotoUtil.getInstance(YeePayPersonResigerActivity.this).doOpenCamera();
                        } else if (result.equals("相册")) {
                            TakePhotoUtil.getInstance(YeePayPersonResigerActivity.this).doOpenGallery();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Forwards every activity result to TakePhotoUtil. Without this call the camera or gallery
     * result would never reach onGetPhotos.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TakePhotoUtil.getInstance(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Inner, non-static task, so onPostExecute can write the activity's URL fields directly. kind
     * is the slot number (101–105) that selects which field to fill.
     */
    class UpLoadTask extends AsyncTask<String, String, String> {
        private int kind;

        public UpLoadTask(int kind) {
            this.kind = kind;
        }

        @Override
        protected String doInBackground(String... strings) {
            String jsonStr = null;
            try {
                ResponseBody responseBody = ClientUploadUtils.upload(strings[0], strings[1], strings[2]);
                jsonStr = responseBody.string();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonStr;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s == null) {
                ToastUtil.setToast("上传图片失败");
                return;
            }
            // Kind values map to fields as 101 ID front, 102 ID back, 103 settlement card, 104
            // hand-held ID and 105 hand-held bank card; other values store nothing.
            switch (kind) {
                case 101:
                    UpLoadBean upLoadBean = JsonUtil.json2Entity(s, UpLoadBean.class);
                    if (upLoadBean.getHeader().getRespCode() == 200) {
                        ToastUtil.setToast("上传图片成功");
                        idcardFrontUrl = upLoadBean.getBody().getMerQualUrl();
                    } else {
                        ToastUtil.setToast("上传图片失败");
                    }
                    break;
                case 102:
                    UpLoadBean upLoadBean102 = JsonUtil.json2Entity(s, UpLoadBean.class);
                    if (upLoadBean102.getHeader().getRespCode() == 200) {
                        ToastUtil.setToast("上传图片成功");
                        idcardBackUrl = upLoadBean102.getBody().getMerQualUrl();
                    } else {
                        ToastUtil.setToast("上传图片失败");
                    }
                    break;
                case 103:
                    UpLoadBean upLoadBean103 = JsonUtil.json2Entity(s, UpLoadBean.class);
                    if (upLoadBean103.getHeader().getRespCode() == 200) {
                        ToastUtil.setToast("上传图片成功");
                        settleBankcardUrl = upLoadBean103.getBody().getMerQualUrl();
                    } else {
                        ToastUtil.setToast("上传图片失败");
                    }
                    break;
                case 104:
                    UpLoadBean upLoadBean104 = JsonUtil.json2Entity(s, UpLoadBean.class);
                    if (upLoadBean104.getHeader().getRespCode() == 200) {
                        ToastUtil.setToast("上传图片成功");
                        handIdcardUrl = upLoadBean104.getBody().getMerQualUrl();
                    } else {
                        ToastUtil.setToast("上传图片失败");
                    }
                    break;
                case 105:
                    UpLoadBean upLoadBean105 = JsonUtil.json2Entity(s, UpLoadBean.class);
                    if (upLoadBean105.getHeader().getRespCode() == 200) {
                        ToastUtil.setToast("上传图片成功");
                        handBankcardUrl = upLoadBean105.getBody().getMerQualUrl();
                    } else {
                        ToastUtil.setToast("上传图片失败");
                    }
                    break;
            }
        }
    }
}
