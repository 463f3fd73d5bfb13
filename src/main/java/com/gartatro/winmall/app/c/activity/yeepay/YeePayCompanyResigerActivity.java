/*
 * An Android screen that collects a company merchant registration, checks that every field and
 * photo is present, and posts it as one JSON request. Text comes from input fields, and the
 * category, region, head-bank, branch and validity values come from pickers; picking a parent
 * clears the children that depend on it. Each of fourteen document photos is taken or chosen,
 * compressed, shown and uploaded by UpLoadTask, and the URL the server returns is kept in that
 * slot's field. The shared int code tells the single photo callback which slot a returning image
 * belongs to, so it must be set before the camera or gallery opens.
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
import com.gartatro.winmall.app.c.Application;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.bean.YeeZoneBean;
import com.gartatro.winmall.app.c.bean.yeepay.BankCodeBean;
import com.gartatro.winmall.app.c.bean.yeepay.HeadBankBean;
import com.gartatro.winmall.app.c.bean.yeepay.MerLevelBean;
import com.gartatro.winmall.app.c.bean.yeepay.UpLoadBean;
import com.gartatro.winmall.app.c.bean.yeepay.YeePayIsorgCodeLongBean;
import com.gartatro.winmall.app.c.bean.yeepay.YeePayPersonFileInfo;
import com.gartatro.winmall.app.c.util.ClickUtil;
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
 * Activity holding the whole registration form state in fields; nothing is persisted, so every
 * pick and every uploaded URL lives only as long as this instance.
 */
public class YeePayCompanyResigerActivity extends BaseActivity {
    /**
     * Views are bound by ButterKnife from the layout ids, which is why these fields are
     * package-visible rather than private. Each ImageView here both shows the compressed photo
     * and, through Click, opens the camera or gallery chooser for its slot.
     */
    @Bind(R.id.iv_idcard_front)
    ImageView ivIdCardFront;
    @Bind(R.id.iv_idcard_back)
    ImageView ivIdCardBack;
    @Bind(R.id.iv_corp_code)
    ImageView ivCorpCode;
    @Bind(R.id.iv_tax_code)
    ImageView ivTaxCode;
    @Bind(R.id.iv_org_code)
    ImageView ivOrgCode;
    @Bind(R.id.iv_uni_credit_code)
    ImageView ivUniCreditCode;
    @Bind(R.id.iv_op_bank_code)
    ImageView ivOpBankCode;
    /**
     * Free-text inputs read directly when submitting; their text goes into the request unchanged,
     * though some checks trim it and some do not.
     */
    @Bind(R.id.et_merfullname)
    EditText etMerfullname;
    @Bind(R.id.et_mershortname)
    EditText etMershortname;
    @Bind(R.id.et_mercertno)
    EditText etMercertno;
    @Bind(R.id.et_legalname)
    EditText etLegalname;
    @Bind(R.id.et_legalidcard)
    EditText etLegalidcard;
    @Bind(R.id.tv_merlevel)
    TextView tvMerlevel;
    @Bind(R.id.tv_merprovince)
    TextView tvMerprovince;
    @Bind(R.id.tv_mercity)
    TextView tvMercity;
    @Bind(R.id.tv_merdistrict)
    TextView tvMerdistrict;
    @Bind(R.id.et_meraddress)
    EditText etMeraddress;
    @Bind(R.id.et_mercontactname)
    EditText etMercontactname;
    @Bind(R.id.et_mercontactphone)
    EditText etMercontactphone;
    @Bind(R.id.et_mercontactemail)
    EditText etMercontactmail;
    @Bind(R.id.et_tagistcert)
    EditText etTagistcert;
    @Bind(R.id.et_accountlicense)
    EditText etAccountlicense;
    @Bind(R.id.et_orgcode)
    EditText etOrgcode;
    @Bind(R.id.tv_isorgcodelong)
    TextView tvIsorgcodelong;
    @Bind(R.id.tv_orgcodeexpiry)
    TextView tvOrgcodeexpiry;
    @Bind(R.id.tv_headbankcode)
    TextView tvHeadbankcode;
    @Bind(R.id.tv_bankprovince)
    TextView tvBankprovince;
    @Bind(R.id.tv_bankcity)
    TextView tvBankcity;
    @Bind(R.id.tv_bankcode)
    TextView tvBankcode;
    @Bind(R.id.tv_sumbit)
    TextView tvSumbit;
    @Bind(R.id.ll_orgcodeexpiry)
    LinearLayout llOrgcodepiry;
    @Bind(R.id.iv_business_place)
    ImageView ivBusinessPlace;
    @Bind(R.id.iv_hand_corp_code)
    ImageView ivHandCorpCode;
    @Bind(R.id.iv_addImg_one)
    ImageView ivAddImgOne;
    @Bind(R.id.iv_addImg_two)
    ImageView ivAddImgTwo;
    @Bind(R.id.iv_addImg_xy2)
    ImageView ivAddImgXy2;
    @Bind(R.id.iv_addImg_xy3)
    ImageView ivAddImgXy3;
    @Bind(R.id.iv_addImg_xy4)
    ImageView ivAddImgXy4;
    /**
     * Declared as a TextView despite the et prefix; only its current text is read, both in the
     * submit check and as the cardNo value.
     */
    @Bind(R.id.et_cardno)
    TextView etCardno;
    private Intent intent;
    /**
     * Head-bank options copied once from HeadBankBeanUtils in getData; the picker index chosen by
     * the user indexes straight into this list.
     */
    private ArrayList<HeadBankBean> headBankBeans;
    /**
     * The two choices for long-term validity, display text paired with the "true" or "false"
     * string that is sent to the server.
     */
    private ArrayList<YeePayIsorgCodeLongBean> yeePayIsorgCodeLongBeans;
    /**
     * Both levels are assigned together, only when the second-level picker confirms, so a
     * cancelled second picker leaves any earlier pair intact.
     */
    private String merLevel1No;//商户一级分类
    private String merLevel2No;//商户二级分类
    /**
     * Name and Id pairs both receive the same region code from the picker; the plain field is sent
     * in the final request, while the Id field gates and parameterises the next cascade request.
     */
    private String merProvince;
    private String merProvinceId;
    private String merCity;
    private String merCityId;
    private String merDistrict;
    private String merDistrictId;
    /**
     * Holds "true", "false" or null before any choice; the submit check requires an expiry only
     * when this is exactly "false".
     */
    private String isOrgCodeLong;//证件是否长期有效
    /**
     * Set from the date dialog as year-month-day with zero-padded month and day, and reset to an
     * empty string when long-term validity is chosen.
     */
    private String Orgcodeexpiry;//组织机构代码证有效期
    /**
     * Choosing a head bank clears bankCode, because the branch list offered for bankCode is
     * fetched for a particular head bank, province and city.
     */
    private String headBankCode;//开户银行总行编码
    /**
     * Bank province and city follow the same scheme as the merchant region: the code is stored
     * twice, and each new pick clears what lies below it.
     */
    private String bankProvince;
    private String bankProvinceId;
    private String bankCity;
    private String bankCityId;
    /**
     * Filled only from the branch lookup; cleared whenever the head bank, bank province or bank
     * city changes, or when that lookup fails.
     */
    private String bankCode;//开户银行编码
    /**
     * Rebuilt for every request this screen sends, including the region and branch lookups, so it
     * holds whatever the most recent request put in it.
     */
    private JsonObject jsonObject;
    /**
     * Upload result fields, one per photo slot; each stays null until UpLoadTask sees a response
     * code of 200 and passes the returned URL through setUploadUrl.
     */
    private String idcardFrontUrl;
    private String idcardBackUrl;
    private String corpCodeUrl;
    private String taxCodeUrl;
    private String orgCodeUrl;
    private String uniCreditCodeUrl;
    private String opBankCodeUrl;
    private String businessPlaceUrl;
    private String handCorpCodeUrl;
    private String ivAddImgOneUrl;
    private String ivAddImgTwoUrl;
    private String ivAddImgXy2Url;
    private String ivAddImgXy3Url;
    private String ivAddImgXy4Url;
    /**
     * Built at submit time by joining the five extra photo URLs with commas, then sent as a single
     * file entry.
     */
    private String imgAddOthersUrlStr;
    /**
     * Index of the first-level category chosen in the first picker, read again when the
     * second-level choice arrives.
     */
    private int myoptions1;
    /**
     * Slot number of the photo being captured: 101 to 107, 201 to 204 or 301 to 303. It starts at
     * 0, which matches no case in the photo callback, so a photo returned before any slot is
     * chosen is ignored.
     */
    private int code;
    private Handler handler;

    /**
     * Layout that BaseActivity inflates for this screen; the ButterKnife ids above must exist in
     * it.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.activity_yeepay_companyresiger;
    }

    /**
     * Sets the title and back button, loads the static picker lists, attaches the submit listener,
     * then registers the photo callback that all fourteen slots share.
     */
    @Override
    public void initData() {
        setTitleText("易宝企业注册");
        setDefBackBtn();
        getData();
        Sumbit();
        // One callback serves every slot; selection happens first, in the dialog that sets code,
        // and results arrive here after onActivityResult forwards them to TakePhotoUtil.
        TakePhotoUtil.getInstance(this).setReturnPhoto(new TakePhotoUtil.ReturnPhoto() {
            @Override
            public void onGetPhotos(String[] selectImagePaths) {
                // Routes the returned image by the slot chosen last. Only the first selected path
                // is used, and each case differs only in which ImageView it fills and which kind
                // it passes to UpLoadTask.
                switch (code) {
                    case 101:
                        Log.d("mybean", selectImagePaths[0]);
                        showLoading();
                        // The selected path is passed as both the source and destination argument
                        // to GDCompress; showLoading stays up until the compression callback
                        // answers.
                        new GDCompress(YeePayCompanyResigerActivity.this, selectImagePaths[0], selectImagePaths[0], new GDCompressImageListener() {
                            @Override
                            public void OnSuccess(final String path) {
                                // The compression result is applied on the UI thread before the
                                // view is updated and the upload task is started.
                                YeePayCompanyResigerActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.d("mybean", path + "idcardFrontUrl2");
                                        ivIdCardFront.setImageURI(Uri.fromFile(new File(path)));
                                        File file = new File(path);
                                        // UpLoadTask takes the endpoint, the local file path and
                                        // the file name as its three string arguments, and the
                                        // kind 101 decides which URL field a successful response
                                        // fills.
                                        new UpLoadTask(101).execute("https://shop.example/mallservice/file/upload.do", path, file.getName());
                                        handler = new Handler() {
                                            @Override
                                            public void handleMessage(Message msg) {
                                                idcardFrontUrl = (String) msg.obj;
                                                Log.d("mybean", idcardFrontUrl + "idcardFrontUrl");
                                            }
                                        };
                                        // The loading indicator covers compression only; it is
                                        // dismissed as soon as the upload is started, and the
                                        // upload result is reported later by toast from
                                        // UpLoadTask.
                                        dismissLoading();
                                    }
                                });
                            }

                            // On compression failure the spinner is dismissed and nothing else
                            // changes, so the slot keeps any URL it had before.
                            @Override
                            public void OnError(int code, String msg) {
                                dismissLoading();
                            }
                        });
                        break;
                    // Second slot, kind 102, mirrors case 101 and feeds idcardBackUrl through
                    // UpLoadTask.
                    case 102:
                        Log.d("mybean", selectImagePaths[0]);
                        showLoading();
                        new GDCompress(YeePayCompanyResigerActivity.this, selectImagePaths[0], selectImagePaths[0], new GDCompressImageListener() {
                            @Override
                            public void OnSuccess(final String path) {
                                YeePayCompanyResigerActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.d("mybean", path + "idcardBackUrl2");
                                        ivIdCardBack.setImageURI(Uri.fromFile(new File(path)));
                                        File file = new File(path);
                                        new UpLoadTask(102).execute("https://shop.example/mallservice/file/upload.do", path, file.getName());
                                        handler = new Handler() {
                                            @Override
                                            public void handleMessage(Message msg) {
                                                idcardBackUrl = (String) msg.obj;
                                                Log.d("mybean", idcardBackUrl + "idcardBackUrl");
                                            }
                                        };
                                        dismissLoading();
                                    }
                                });
                            }

                            @Override
                            public void OnError(int code, String msg) {
                                dismissLoading();
                            }
                        });
                        break;
                    // Kind 103 fills ivCorpCode and, after a successful upload, corpCodeUrl.
                    case 103:
                        Log.d("mybean", selectImagePaths[0]);
                        showLoading();
                        new GDCompress(YeePayCompanyResigerActivity.this, selectImagePaths[0], selectImagePaths[0], new GDCompressImageListener() {
                            @Override
                            public void OnSuccess(final String path) {
                                YeePayCompanyResigerActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.d("mybean", path + "corpCodeUrl2");
                                        ivCorpCode.setImageURI(Uri.fromFile(new File(path)));
                                        File file = new File(path);
                                        new UpLoadTask(103).execute("https://shop.example/mallservice/file/upload.do", path, file.getName());
                                        handler = new Handler() {
                                            @Override
                                            public void handleMessage(Message msg) {
                                                corpCodeUrl = (String) msg.obj;
                                                Log.d("mybean", corpCodeUrl + "corpCodeUrl");
                                            }
                                        };
                                        dismissLoading();
                                    }
                                });
                            }

                            @Override
                            public void OnError(int code, String msg) {
                                dismissLoading();
                            }
                        });
                        break;
                    // Kind 104 fills ivTaxCode and, after a successful upload, taxCodeUrl.
                    case 104:
                        Log.d("mybean", selectImagePaths[0]);
                        showLoading();
                        new GDCompress(YeePayCompanyResigerActivity.this, selectImagePaths[0], selectImagePaths[0], new GDCompressImageListener() {
                            @Override
                            public void OnSuccess(final String path) {
                                YeePayCompanyResigerActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.d("mybean", path + "taxCodeUrl2");
                                        ivTaxCode.setImageURI(Uri.fromFile(new File(path)));
                                        File file = new File(path);
                                        new UpLoadTask(104).execute("https://shop.example/mallservice/file/upload.do", path, file.getName());
                                        handler = new Handler() {
                                            @Override
                                            public void handleMessage(Message msg) {
                                                taxCodeUrl = (String) msg.obj;
                                                Log.d("mybean", taxCodeUrl + "taxCodeUrl");
                                            }
                                        };
                                        dismissLoading();
                                    }
                                });
                            }

                            @Override
                            public void OnError(int code, String msg) {
                                dismissLoading();
                            }
                        });
                        break;
                    // Kind 105 fills ivOrgCode and, after a successful upload, orgCodeUrl.
                    case 105:
                        Log.d("mybean", selectImagePaths[0]);
                        showLoading();
                        new GDCompress(YeePayCompanyResigerActivity.this, selectImagePaths[0], selectImagePaths[0], new GDCompressImageListener() {
                            @Override
                            public void OnSuccess(final String path) {
                                YeePayCompanyResigerActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.d("mybean", path + "orgCodeUrl2");
                                        ivOrgCode.setImageURI(Uri.fromFile(new File(path)));
                                        File file = new File(path);
                                        new UpLoadTask(105).execute("https://shop.example/mallservice/file/upload.do", path, file.getName());
                                        handler = new Handler() {
                                            @Override
                                            public void handleMessage(Message msg) {
                                                orgCodeUrl = (String) msg.obj;
                                                Log.d("mybean", orgCodeUrl + "orgCodeUrl");
                                            }
                                        };
                                        dismissLoading();
                                    }
                                });
                            }

                            @Override
                            public void OnError(int code, String msg) {
                                dismissLoading();
                            }
                        });
                        break;
                    // Kind 106 fills ivUniCreditCode and, after a successful upload,
                    // uniCreditCodeUrl.
                    case 106:
                        Log.d("mybean", selectImagePaths[0]);
                        showLoading();
                        new GDCompress(YeePayCompanyResigerActivity.this, selectImagePaths[0], selectImagePaths[0], new GDCompressImageListener() {
                            @Override
                            public void OnSuccess(final String path) {
                                YeePayCompanyResigerActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.d("mybean", path + "uniCreditCodeUrl2");
                                        ivUniCreditCode.setImageURI(Uri.fromFile(new File(path)));
                                        File file = new File(path);
                                        new UpLoadTask(106).execute("https://shop.example/mallservice/file/upload.do", path, file.getName());
                                        handler = new Handler() {
                                            @Override
                                            public void handleMessage(Message msg) {
                                                uniCreditCodeUrl = (String) msg.obj;
                                                Log.d("mybean", uniCreditCodeUrl + "uniCreditCodeUrl");
                                            }
                                        };
                                        dismissLoading();
                                    }
                                });
                            }

                            @Override
                            public void OnError(int code, String msg) {
                                dismissLoading();
                            }
                        });
                        break;
                    // Kind 107 fills ivOpBankCode; from here on the success callbacks update the
                    // view and start the upload directly inside OnSuccess, without a runOnUiThread
                    // wrapper.
                    case 107:
                        Log.d("mybean", selectImagePaths[0]);
                        showLoading();
                        new GDCompress(YeePayCompanyResigerActivity.this, selectImagePaths[0], selectImagePaths[0], new GDCompressImageListener() {
                            @Override
                            public void OnSuccess(String path) {
                                Log.d("mybean", path + "opBankCodeUrl2");
                                ivOpBankCode.setImageURI(Uri.fromFile(new File(path)));
                                File file = new File(path);
                                new UpLoadTask(107).execute("https://shop.example/mallservice/file/upload.do", path, file.getName());
                                handler = new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        opBankCodeUrl = (String) msg.obj;
                                        Log.d("mybean", opBankCodeUrl + "opBankCodeUrl");
                                    }
                                };
                                dismissLoading();
                            }

                            @Override
                            public void OnError(int code, String msg) {
                                dismissLoading();
                            }
                        });
                        break;
                    // Kind 201, opened through takePhoto, fills ivBusinessPlace and later
                    // businessPlaceUrl.
                    case 201:
                        Log.d("mybean", selectImagePaths[0]);
                        showLoading();
                        new GDCompress(YeePayCompanyResigerActivity.this, selectImagePaths[0], selectImagePaths[0], new GDCompressImageListener() {
                            @Override
                            public void OnSuccess(String path) {
                                Log.d("mybean", path + "businessPlaceUrl2");
                                ivBusinessPlace.setImageURI(Uri.fromFile(new File(path)));
                                File file = new File(path);
                                new UpLoadTask(201).execute("https://shop.example/mallservice/file/upload.do", path, file.getName());
                                handler = new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        businessPlaceUrl = (String) msg.obj;
                                        Log.d("mybean", businessPlaceUrl + "businessPlaceUrl");

                                    }
                                };
                                dismissLoading();
                            }

                            @Override
                            public void OnError(int code, String msg) {
                                dismissLoading();
                            }
                        });
                        break;
                    // Kind 202 fills ivHandCorpCode and later handCorpCodeUrl.
                    case 202:
                        Log.d("mybean", selectImagePaths[0]);
                        showLoading();
                        new GDCompress(YeePayCompanyResigerActivity.this, selectImagePaths[0], selectImagePaths[0], new GDCompressImageListener() {
                            @Override
                            public void OnSuccess(String path) {
                                Log.d("mybean", path + "handCorpCodeUrl2");
                                ivHandCorpCode.setImageURI(Uri.fromFile(new File(path)));
                                File file = new File(path);
                                new UpLoadTask(202).execute("https://shop.example/mallservice/file/upload.do", path, file.getName());
                                handler = new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        handCorpCodeUrl = (String) msg.obj;
                                        Log.d("mybean", handCorpCodeUrl + "handCorpCodeUrl");

                                    }
                                };
                                dismissLoading();
                            }

                            @Override
                            public void OnError(int code, String msg) {
                                dismissLoading();
                            }
                        });
                        break;
                    // Kind 203 fills ivAddImgOne; its URL becomes the first item of the
                    // comma-joined OTHER entry.
                    case 203:
                        Log.d("mybean", selectImagePaths[0]);
                        showLoading();
                        new GDCompress(YeePayCompanyResigerActivity.this, selectImagePaths[0], selectImagePaths[0], new GDCompressImageListener() {
                            @Override
                            public void OnSuccess(String path) {
                                Log.d("mybean", path + "ivAddImgOneUrl2");
                                ivAddImgOne.setImageURI(Uri.fromFile(new File(path)));
                                File file = new File(path);
                                new UpLoadTask(203).execute("https://shop.example/mallservice/file/upload.do", path, file.getName());
                                handler = new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        ivAddImgOneUrl = (String) msg.obj;
                                        Log.d("mybean", ivAddImgOneUrl + "opBankCodeUrl");
                                    }
                                };
                                dismissLoading();
                            }

                            @Override
                            public void OnError(int code, String msg) {
                                dismissLoading();
                            }
                        });
                        break;
                    // Kind 204 fills ivAddImgTwo; its URL is the second item of the OTHER entry.
                    case 204:
                        Log.d("mybean", selectImagePaths[0]);
                        showLoading();
                        new GDCompress(YeePayCompanyResigerActivity.this, selectImagePaths[0], selectImagePaths[0], new GDCompressImageListener() {
                            @Override
                            public void OnSuccess(String path) {
                                Log.d("mybean", path + "ivAddImgTwoUrl2");
                                ivAddImgTwo.setImageURI(Uri.fromFile(new File(path)));
                                File file = new File(path);
                                new UpLoadTask(204).execute("https://shop.example/mallservice/file/upload.do", path, file.getName());
                                handler = new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        ivAddImgTwoUrl = (String) msg.obj;
                                        Log.d("mybean", ivAddImgTwoUrl + "opBankCodeUrl");
                                    }
                                };
                                dismissLoading();
                            }

                            @Override
                            public void OnError(int code, String msg) {
                                dismissLoading();
                            }
                        });
                        break;
                    // Kinds 301 to 303 feed the last three items of the OTHER entry, in order 301,
                    // 302, 303.
                    case 301:
                        Log.d("mybean", selectImagePaths[0]);
                        showLoading();
                        new GDCompress(YeePayCompanyResigerActivity.this, selectImagePaths[0], selectImagePaths[0], new GDCompressImageListener() {
                            @Override
                            public void OnSuccess(String path) {
                                Log.d("mybean", path + "ivAddImgXy2Url2");
                                ivAddImgXy2.setImageURI(Uri.fromFile(new File(path)));
                                File file = new File(path);
                                new UpLoadTask(301).execute("https://shop.example/mallservice/file/upload.do", path, file.getName());
                                handler = new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        ivAddImgXy2Url = (String) msg.obj;
                                        Log.d("mybean", ivAddImgXy2Url + "ivAddImgXy2Url");
                                    }
                                };
                                dismissLoading();
                            }

                            @Override
                            public void OnError(int code, String msg) {
                                dismissLoading();
                            }
                        });
                        break;
                    // Kind 302 fills ivAddImgXy3 and later ivAddImgXy3Url.
                    case 302:
                        Log.d("mybean", selectImagePaths[0]);
                        showLoading();
                        new GDCompress(YeePayCompanyResigerActivity.this, selectImagePaths[0], selectImagePaths[0], new GDCompressImageListener() {
                            @Override
                            public void OnSuccess(String path) {
                                Log.d("mybean", path + "ivAddImgXy3Url2");
                                ivAddImgXy3.setImageURI(Uri.fromFile(new File(path)));
                                File file = new File(path);
                                new UpLoadTask(302).execute("https://shop.example/mallservice/file/upload.do", path, file.getName());
                                handler = new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        ivAddImgXy3Url = (String) msg.obj;
                                        Log.d("mybean", ivAddImgXy3Url + "ivAddImgXy3Url");
                                    }
                                };
                                dismissLoading();
                            }

                            @Override
                            public void OnError(int code, String msg) {
                                dismissLoading();
                            }
                        });
                        break;
                    // Kind 303 fills ivAddImgXy4 and later ivAddImgXy4Url.
                    case 303:
                        Log.d("mybean", selectImagePaths[0]);
                        showLoading();
                        new GDCompress(YeePayCompanyResigerActivity.this, selectImagePaths[0], selectImagePaths[0], new GDCompressImageListener() {
                            @Override
                            public void OnSuccess(String path) {
                                Log.d("mybean", path + "ivAddImgXy4Url2");
                                ivAddImgXy4.setImageURI(Uri.fromFile(new File(path)));
                                File file = new File(path);
                                new UpLoadTask(303).execute("https://shop.example/mallservice/file/upload.do", path, file.getName());
                                handler = new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        ivAddImgXy4Url = (String) msg.obj;
                                        Log.d("mybean", ivAddImgXy4Url + "ivAddImgXy4Url");
                                    }
                                };
                                dismissLoading();
                            }

                            @Override
                            public void OnError(int code, String msg) {
                                dismissLoading();
                            }
                        });
                        break;
                }
            }

            // Capture errors are only printed; no toast is shown and no slot state changes.
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Static lists for the pickers that need no network call; the merchant category list, by
     * contrast, is fetched fresh on each click.
     */
    private void getData() {
        headBankBeans = new ArrayList<>();
        headBankBeans.addAll(HeadBankBeanUtils.getHeadBankUtils());
        yeePayIsorgCodeLongBeans = new ArrayList<>();
        // Display text for yes and no, paired with the strings "true" and "false" that are
        // compared later in the submit check and the validity picker.
        yeePayIsorgCodeLongBeans.add(new YeePayIsorgCodeLongBean("是", "true"));
        yeePayIsorgCodeLongBeans.add(new YeePayIsorgCodeLongBean("否", "false"));
    }

    /**
     * Attaches the submit handler; it is called once from initData, after the views have been
     * bound.
     */
    private void Sumbit() {
        tvSumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in a fixed order and stop at the first failure, showing one toast
                // each time, so the user is walked through missing items one by one; yeepayCompany
                // runs only when every check passes.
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
                    ToastUtil.setToast("请选择有效期");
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
                } else if (TextUtils.isEmpty(businessPlaceUrl)) {
                    ToastUtil.setToast("请上传经营场所门头照");
                } else if (TextUtils.isEmpty(handCorpCodeUrl)) {
                    ToastUtil.setToast("请上传手持营业执照的门头照合影照片");
                } else if (TextUtils.isEmpty(ivAddImgOneUrl)) {
                    ToastUtil.setToast("请上传经营场所内部照片");
                } else if (TextUtils.isEmpty(ivAddImgTwoUrl)) {
                    ToastUtil.setToast("请上传签约协议第1页");
                } else if (TextUtils.isEmpty(ivAddImgXy2Url)) {
                    ToastUtil.setToast("请上传签约协议第2页");
                } else if (TextUtils.isEmpty(ivAddImgXy3Url)) {
                    ToastUtil.setToast("请上传签约协议第3页");
                } else if (TextUtils.isEmpty(ivAddImgXy4Url)) {
                    ToastUtil.setToast("请上传签约协议第4页");
                } else {
                    // Reached only when all checks above have passed.
                    yeepayCompany();
                }
            }
        });
    }

    /**
     * Builds the request from the current fields and posts it. merCertType is always CORP_CODE,
     * and the file list pairs each document type with the URL uploaded for it.
     */
    public void yeepayCompany() {
        jsonObject = new JsonObject();
        jsonObject.addProperty("merFullName", etMerfullname.getText().toString());
        jsonObject.addProperty("merShortName", etMershortname.getText().toString());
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
        // Sent as-is: an empty string when long-term validity was chosen, otherwise a zero-padded
        // date from the dialog.
        jsonObject.addProperty("orgCodeExpiry", Orgcodeexpiry);
        jsonObject.addProperty("headBankCode", headBankCode);
        jsonObject.addProperty("bankProvince", bankProvince);
        jsonObject.addProperty("bankCity", bankCity);
        jsonObject.addProperty("bankCode", bankCode);
        // Seven typed document entries, one per required certificate slot 101 to 107, added to the
        // list in that order.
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
        YeePayPersonFileInfo yeePayPersonFileInfo = new YeePayPersonFileInfo("BUSINESS_PLACE", businessPlaceUrl);
        list.add(yeePayPersonFileInfo);
        YeePayPersonFileInfo yeePayPersonFileInfo2 = new YeePayPersonFileInfo("HAND_CORP_CODE", handCorpCodeUrl);
        list.add(yeePayPersonFileInfo2);
        // Joined without any escaping; for example URLs a, b, c, d and e become "a,b,c,d,e" under
        // the single type OTHER.
        imgAddOthersUrlStr = ivAddImgOneUrl + "," + ivAddImgTwoUrl + "," + ivAddImgXy2Url + "," + ivAddImgXy3Url + "," + ivAddImgXy4Url;
        YeePayPersonFileInfo yeePayPersonFileInfo3 = new YeePayPersonFileInfo("OTHER", imgAddOthersUrlStr);
        list.add(yeePayPersonFileInfo3);
        // Added through addProperty, so the list goes in as its serialized JSON text rather than
        // as a nested array.
        jsonObject.addProperty("fileInfo", JsonUtil.entity2Json(list));
        Log.d("mybean", jsonObject + "...");
        // The same jsonObject field is replaced by later lookups, but this request is sent with
        // the object built just above.
        sendNewRequest("https://shop.example/mallservice/yeepay/enterprise", jsonObject, new ResponseCallback<String>() {
            @Override
            public void onRequestFailed(int code, String message) {
                Log.d("mybean", "fail" + code + "..." + message);
                ToastUtil.setToast("注册失败,错误原因：" + message);
            }

            // On success a toast is shown and Application.finishYeePayResiger is called; on
            // failure only a toast with the server message appears, and the form keeps its state
            // for another try.
            @Override
            public void onRequestSuccessful(String respone) {
                Log.d("mybean", respone);
                ToastUtil.setToast("注册成功");
                Application.finishYeePayResiger();
            }
        });
    }

    /**
     * One handler for all photo slots and picker rows; ButterKnife routes clicks from the listed
     * ids here.
     */
    @OnClick({R.id.iv_idcard_front, R.id.iv_idcard_back, R.id.iv_corp_code, R.id.iv_tax_code, R.id.iv_org_code, R.id.iv_uni_credit_code, R.id.iv_op_bank_code, R.id.ll_merlevel, R.id.ll_merprovince, R.id.ll_mercity, R.id.ll_merdistrict, R.id.ll_isorgcodelong, R.id.ll_orgcodeexpiry, R.id.ll_headbankcode, R.id.ll_bankprovince, R.id.ll_bankcity, R.id.ll_bankcode, R.id.iv_business_place, R.id.iv_hand_corp_code, R.id.iv_addImg_one, R.id.iv_addImg_two, R.id.iv_addImg_xy2, R.id.iv_addImg_xy3, R.id.iv_addImg_xy4})
    public void Click(View view) {
        // Rapid repeat taps are dropped before any dialog or request starts, so a second picker or
        // upload is not opened by a double tap.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            // Slots 101 to 107 open the same chooser inline; code is set only when an option is
            // confirmed, so cancelling keeps the previous slot.
            case R.id.iv_idcard_front:
                CustomDialog.showChooseTypeDialog(YeePayCompanyResigerActivity.this, "选择拍照或者相册",
                        new String[]{"拍照", "相册"}, new CustomDialog.DialogItemClickListener() {
                            @Override
                            public void confirm(String result) {
                                // Must be set before the camera or gallery opens, because the
                                // shared photo callback reads it when the image returns.
                                code = 101;
                                if (result.equals("拍照")) {
                                    TakePhotoUtil.getInstance(YeePayCompanyResigerActivity.this).doOpenCamera();
                                } else if (result.equals("相册")) {
                                    TakePhotoUtil.getInstance(YeePayCompanyResigerActivity.this).doOpenGallery();
                                }
                            }
                        });
                break;
            case R.id.iv_idcard_back:
                CustomDialog.showChooseTypeDialog(YeePayCompanyResigerActivity.this, "选择拍照或者相册",
                        new String[]{"拍照", "相册"}, new CustomDialog.DialogItemClickListener() {
                            @Override
                            public void confirm(String result) {
                                code = 102;
                                if (result.equals("拍照")) {
                                    TakePhotoUtil.getInstance(YeePayCompanyResigerActivity.this).doOpenCamera();
                                } else if (result.equals("相册")) {
                                    TakePhotoUtil.getInstance(YeePayCompanyResigerActivity.this).doOpenGallery();
                                }
                            }
                        });
                break;
            case R.id.iv_corp_code:
                CustomDialog.showChooseTypeDialog(YeePayCompanyResigerActivity.this, "选择拍照或者相册",
                        new String[]{"拍照", "相册"}, new CustomDialog.DialogItemClickListener() {
                            @Override
                            public void confirm(String result) {
                                code = 103;
                                if (result.equals("拍照")) {
                                    TakePhotoUtil.getInstance(YeePayCompanyResigerActivity.this).doOpenCamera();
                                } else if (result.equals("相册")) {
                                    TakePhotoUtil.getInstance(YeePayCompanyResigerActivity.this).doOpenGallery();
                                }
                            }
                        });
                break;
            case R.id.iv_tax_code:
                CustomDialog.showChooseTypeDialog(YeePayCompanyResigerActivity.this, "选择拍照或者相册",
                        new String[]{"拍照", "相册"}, new CustomDialog.DialogItemClickListener() {
                            @Override
                            public void confirm(String result) {
                                code = 104;
                                if (result.equals("拍照")) {
                                    TakePhotoUtil.getInstance(YeePayCompanyResigerActivity.this).doOpenCamera();
                                } else if (result.equals("相册")) {
                                    TakePhotoUtil.getInstance(YeePayCompanyResigerActivity.this).doOpenGallery();
                                }
                            }
                        });
                break;
            case R.id.iv_org_code:
                CustomDialog.showChooseTypeDialog(YeePayCompanyResigerActivity.this, "选择拍照或者相册",
                        new String[]{"拍照", "相册"}, new CustomDialog.DialogItemClickListener() {
                            @Override
                            public void confirm(String result) {
                                code = 105;
                                if (result.equals("拍照")) {
                                    TakePhotoUtil.getInstance(YeePayCompanyResigerActivity.this).doOpenCamera();
                                } else if (result.equals("相册")) {
                                    TakePhotoUtil.getInstance(YeePayCompanyResigerActivity.this).doOpenGallery();
                                }
                            }
                        });
                break;
            case R.id.iv_uni_credit_code:
                CustomDialog.showChooseTypeDialog(YeePayCompanyResigerActivity.this, "选择拍照或者相册",
                        new String[]{"拍照", "相册"}, new CustomDialog.DialogItemClickListener() {
                            @Override
                            public void confirm(String result) {
                                code = 106;
                                if (result.equals("拍照")) {
                                    TakePhotoUtil.getInstance(YeePayCompanyResigerActivity.this).doOpenCamera();
                                } else if (result.equals("相册")) {
                                    TakePhotoUtil.getInstance(YeePayCompanyResigerActivity.this).doOpenGallery();
                                }
                            }
                        });
                break;
            case R.id.iv_op_bank_code:
                CustomDialog.showChooseTypeDialog(YeePayCompanyResigerActivity.this, "选择拍照或者相册",
                        new String[]{"拍照", "相册"}, new CustomDialog.DialogItemClickListener() {
                            @Override
                            public void confirm(String result) {
                                code = 107;
                                if (result.equals("拍照")) {
                                    TakePhotoUtil.getInstance(YeePayCompanyResigerActivity.this).doOpenCamera();
                                } else if (result.equals("相册")) {
                                    TakePhotoUtil.getInstance(YeePayCompanyResigerActivity.this).doOpenGallery();
                                }
                            }
                        });

                break;
            // The remaining seven slots use takePhoto, which performs the same chooser flow with
            // the slot number passed in.
            case R.id.iv_business_place:
                takePhoto(201);
                break;
            case R.id.iv_hand_corp_code:
                takePhoto(202);
                break;
            case R.id.iv_addImg_one:
                takePhoto(203);
                break;
            case R.id.iv_addImg_two:
                takePhoto(204);
                break;
            case R.id.iv_addImg_xy2:
                takePhoto(301);
                break;
            case R.id.iv_addImg_xy3:
                takePhoto(302);
                break;
            case R.id.iv_addImg_xy4:
                takePhoto(303);
                break;
            // Two-step picker: the first chooses a category group, and its confirm opens a second
            // picker built from that group's children.
            case R.id.ll_merlevel:
                final ArrayList<MerLevelBean> arrayList = MerLevelBeanUtils.getMerLevelList();
                OptionsPickerView<MerLevelBean> optionsPickerViewone = new OptionsPickerView<>(this);
                optionsPickerViewone.setTitle("请选择商品一级分类");
                optionsPickerViewone.setPicker(arrayList);
                optionsPickerViewone.setCyclic(false);
                optionsPickerViewone.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // Stored so the inner listener can find the group again; within that
                        // listener options1 is the index of the second-level choice.
                        myoptions1 = options1;
                        final String level1no = arrayList.get(options1).getMerLevel1No();
                        final OptionsPickerView<MerLevelBean.MerLevel2Bean> optionsPickerViewtwo = new OptionsPickerView<>(YeePayCompanyResigerActivity.this);
                        optionsPickerViewtwo.setTitle("请选择商品二级分类");
                        optionsPickerViewtwo.setPicker(arrayList.get(options1).getBeans());
                        optionsPickerViewtwo.setCyclic(false);
                        optionsPickerViewtwo.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3) {
                                // Both level numbers are written only here, once the second level
                                // is confirmed; the label shows the second-level name.
                                merLevel1No = level1no;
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
            // Province lookup sends an empty body; request failures are ignored silently, so no
            // picker appears.
            case R.id.ll_merprovince:
                jsonObject = new JsonObject();
                sendNewRequest("https://shop.example/mallservice/area/priviceYeeList", jsonObject, new ResponseCallback<ArrayList<YeeZoneBean>>() {
                    @Override
                    public void onRequestFailed(int code, String message) {

                    }

                    @Override
                    public void onRequestSuccessful(final ArrayList<YeeZoneBean> respone) {
                        OptionsPickerView<YeeZoneBean> optionsPickerView = new OptionsPickerView<>(YeePayCompanyResigerActivity.this);
                        optionsPickerView.setTitle("请选择所在省");
                        optionsPickerView.setPicker(respone);
                        optionsPickerView.setCyclic(false);
                        optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3) {
                                tvMerprovince.setText(respone.get(options1).getName());
                                // Choosing a province stores its code and clears the city and
                                // district, because those were fetched for the earlier province.
                                merProvince = respone.get(options1).getCode();
                                merProvinceId = respone.get(options1).getCode();
                                tvMercity.setText("");
                                tvMerdistrict.setText("");
                                merCity = "";
                                merCityId = "";
                                merDistrict = "";
                            }
                        });
                        optionsPickerView.show();
                    }
                });
                break;
            // City lookup needs a chosen province and sends its code as provinceId.
            case R.id.ll_mercity:
                if (TextUtils.isEmpty(merProvinceId)) {
                    ToastUtil.setToast("请先选择商户所在省");
                } else {
                    jsonObject = new JsonObject();
                    jsonObject.addProperty("provinceId", merProvinceId);
                    sendNewRequest("https://shop.example/mallservice/area/areaYeeList", jsonObject, new ResponseCallback<ArrayList<YeeZoneBean>>() {
                        @Override
                        public void onRequestFailed(int code, String message) {

                        }

                        @Override
                        public void onRequestSuccessful(final ArrayList<YeeZoneBean> respone) {
                            OptionsPickerView<YeeZoneBean> optionsPickerView = new OptionsPickerView<>(YeePayCompanyResigerActivity.this);
                            optionsPickerView.setTitle("请选择所在市");
                            optionsPickerView.setPicker(respone);
                            optionsPickerView.setCyclic(false);
                            optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3) {
                                    tvMercity.setText(respone.get(options1).getName());
                                    // A new city clears only the district below it.
                                    merCity = respone.get(options1).getCode();
                                    merCityId = respone.get(options1).getCode();
                                    tvMerdistrict.setText("");
                                    merDistrict = "";
                                }
                            });
                            optionsPickerView.show();
                        }
                    });
                }
                break;
            // District lookup needs both province and city and sends the city code as cityId.
            case R.id.ll_merdistrict:
                if (TextUtils.isEmpty(merProvinceId)) {
                    ToastUtil.setToast("请先选择商户所在省");
                } else if (TextUtils.isEmpty(merCityId)) {
                    ToastUtil.setToast("请先选择商户所在市");
                } else {
                    jsonObject = new JsonObject();
                    jsonObject.addProperty("cityId", merCityId);
                    sendNewRequest("https://shop.example/mallservice/area/districtYeeList", jsonObject, new ResponseCallback<ArrayList<YeeZoneBean>>() {
                        @Override
                        public void onRequestFailed(int code, String message) {

                        }

                        @Override
                        public void onRequestSuccessful(final ArrayList<YeeZoneBean> respone) {
                            OptionsPickerView<YeeZoneBean> optionsPickerView = new OptionsPickerView<>(YeePayCompanyResigerActivity.this);
                            optionsPickerView.setTitle("请选择所在地区");
                            optionsPickerView.setPicker(respone);
                            optionsPickerView.setCyclic(false);
                            optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3) {
                                    tvMerdistrict.setText(respone.get(options1).getName());
                                    merDistrict = respone.get(options1).getCode();
                                }
                            });
                            optionsPickerView.show();
                        }
                    });
                }
                break;
            // Picking "true" hides the expiry row and clears the date; picking "false" shows the
            // row so a date can be chosen.
            case R.id.ll_isorgcodelong:
                OptionsPickerView<YeePayIsorgCodeLongBean> optionsPickerViewThree = new OptionsPickerView<>(this);
                optionsPickerViewThree.setTitle("请选择证件是否长期有效");
                optionsPickerViewThree.setPicker(yeePayIsorgCodeLongBeans);
                optionsPickerViewThree.setCyclic(false);
                optionsPickerViewThree.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        tvIsorgcodelong.setText(yeePayIsorgCodeLongBeans.get(options1).getIsorgcodelongName());
                        isOrgCodeLong = yeePayIsorgCodeLongBeans.get(options1).getIsorgcodelong();
                        if ("true".equals(isOrgCodeLong)) {
                            llOrgcodepiry.setVisibility(View.GONE);
                            Orgcodeexpiry = "";
                        } else {
                            llOrgcodepiry.setVisibility(View.VISIBLE);
                        }
                    }
                });
                optionsPickerViewThree.show();
                break;
            // Date dialog for the expiry; the calendar view is hidden, leaving only the spinners.
            case R.id.ll_orgcodeexpiry:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                LinearLayout datapickerview = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_datepicker, null);
                final DatePicker datePicker = (DatePicker) datapickerview.findViewById(R.id.date_picker);
                //隐藏日历控件
                datePicker.setCalendarViewShown(false);
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(System.currentTimeMillis());
                // Starts at today's date, with no change listener attached; the value is read only
                // when the positive button is pressed.
                datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), null);
                builder.setView(datapickerview);
                builder.setTitle("选择有效期");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        StringBuffer stringBuffer = new StringBuffer();
                        // DatePicker months run from 0, hence the +1; month index 2 and day 5 give
                        // the suffix "-03-05" after the year.
                        stringBuffer.append(String.format("%d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
                        tvOrgcodeexpiry.setText(stringBuffer.toString());
                        Orgcodeexpiry = stringBuffer.toString();
                        dialogInterface.cancel();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                builder.create().show();
                break;

            // Head-bank picker over the list loaded in getData; a new choice invalidates any
            // previously chosen branch.
            case R.id.ll_headbankcode:
                OptionsPickerView<HeadBankBean> optionsPickerView = new OptionsPickerView<>(this);
                optionsPickerView.setTitle("选择开户银行总行编码");
                optionsPickerView.setPicker(headBankBeans);
                optionsPickerView.setCyclic(false);
                optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        headBankCode = headBankBeans.get(options1).getHeadbankcode();
                        tvHeadbankcode.setText(headBankBeans.get(options1).getHeadbankname());
                        // Cleared because the branch list depends on the head bank, province and
                        // city together.
                        bankCode = "";
                        tvBankcode.setText("");
                    }
                });
                optionsPickerView.show();
                break;
            // Same province lookup as the merchant region, but writing the bank fields and
            // clearing the bank city and branch.
            case R.id.ll_bankprovince:
                jsonObject = new JsonObject();
                sendNewRequest("https://shop.example/mallservice/area/priviceYeeList", jsonObject, new ResponseCallback<ArrayList<YeeZoneBean>>() {
                    @Override
                    public void onRequestFailed(int code, String message) {

                    }

                    @Override
                    public void onRequestSuccessful(final ArrayList<YeeZoneBean> respone) {
                        OptionsPickerView<YeeZoneBean> optionsPickerView = new OptionsPickerView<>(YeePayCompanyResigerActivity.this);
                        optionsPickerView.setTitle("请选择所在省");
                        optionsPickerView.setPicker(respone);
                        optionsPickerView.setCyclic(false);
                        optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3) {
                                tvBankprovince.setText(respone.get(options1).getName());
                                bankProvince = respone.get(options1).getCode();
                                bankProvinceId = respone.get(options1).getCode();
                                tvBankcity.setText("");
                                bankCity = "";
                                bankCityId = "";
                                bankCode = "";
                                tvBankcode.setText("");
                            }
                        });
                        optionsPickerView.show();
                    }
                });
                break;
            // Bank city lookup needs a bank province; a new city clears the branch code.
            case R.id.ll_bankcity:
                if (TextUtils.isEmpty(bankProvinceId)) {
                    ToastUtil.setToast("请先选择开户省");
                } else {
                    jsonObject = new JsonObject();
                    jsonObject.addProperty("provinceId", bankProvinceId);
                    sendNewRequest("https://shop.example/mallservice/area/areaYeeList", jsonObject, new ResponseCallback<ArrayList<YeeZoneBean>>() {
                        @Override
                        public void onRequestFailed(int code, String message) {

                        }

                        @Override
                        public void onRequestSuccessful(final ArrayList<YeeZoneBean> respone) {
                            OptionsPickerView<YeeZoneBean> optionsPickerView = new OptionsPickerView<>(YeePayCompanyResigerActivity.this);
                            optionsPickerView.setTitle("请选择所在市");
                            optionsPickerView.setPicker(respone);
                            optionsPickerView.setCyclic(false);
                            optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3) {
                                    tvBankcity.setText(respone.get(options1).getName());
                                    bankCity = respone.get(options1).getCode();
                                    bankCityId = respone.get(options1).getCode();
                                    bankCode = "";
                                    tvBankcode.setText("");
                                }
                            });
                            optionsPickerView.show();
                        }
                    });
                }
                break;
            // Branch lookup needs the head bank, province and city, all three of which are sent in
            // the request body.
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
                    Log.d("mybean", jsonObject + "");
                    // The spinner is dismissed in both callbacks: on failure before returning, and
                    // on success once the list is built.
                    showLoading();
                    sendNewRequest("https://shop.example/mallservice/yeepay/bankBranchInfo", jsonObject, new ResponseCallback<String>() {
                        @Override
                        public void onRequestFailed(int code, String message) {
                            Log.d("mybean", message + "error");
                            ToastUtil.setToast("该银行在该地区没有合作支行机构，请确认清楚后在选择");
                            bankCode = "";
                            dismissLoading();
                        }

                        @Override
                        public void onRequestSuccessful(String respone) {
                            Log.d("mybean", respone);
                            // The response is a flat map of "bankCode":"bankName" pairs
                            JsonObject beans = new JsonParser().parse(respone).getAsJsonObject();
                            Log.d("mybean", beans.entrySet().size() + "截取长度");
                            final ArrayList<BankCodeBean> arrayList = new ArrayList<>();
                            arrayList.clear();
                            // Each key becomes the branch code and each value its name, in the
                            // object's entry order; for example {"X":"Y"} gives one BankCodeBean
                            // with code X and name Y. getAsString is called on every value, so
                            // each value must be a JSON primitive.
                            for (Map.Entry<String, JsonElement> entry : beans.entrySet()) {
                                arrayList.add(new BankCodeBean(entry.getKey(), entry.getValue().getAsString()));
                            }
                            // Dismissed before the picker is shown; an empty response object
                            // yields an empty list.
                            dismissLoading();
                            OptionsPickerView<BankCodeBean> optionsPickerView = new OptionsPickerView<>(YeePayCompanyResigerActivity.this);
                            optionsPickerView.setTitle("请选择开户银行");
                            optionsPickerView.setPicker(arrayList);
                            optionsPickerView.setCyclic(false);
                            optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3) {
                                    // The name is shown to the user, while the code is what the
                                    // submit check and the request use.
                                    tvBankcode.setText(arrayList.get(options1).getBankname());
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
     * Shared chooser for the later slots; requestCode is the slot number, captured so the confirm
     * callback can copy it into code.
     */
    private void takePhoto(final int requestCode) {
        CustomDialog.showChooseTypeDialog(YeePayCompanyResigerActivity.this, "选择拍照或者相册",
                new String[]{"拍照", "相册"}, new CustomDialog.DialogItemClickListener() {
                    @Override
                    public void confirm(String result) {
                        code = requestCode;
                        if (result.equals("拍照")) {
                            TakePhotoUtil.getInstance(YeePayCompanyResigerActivity.this).doOpenCamera();
                        } else if (result.equals("相册")) {
                            TakePhotoUtil.getInstance(YeePayCompanyResigerActivity.this).doOpenGallery();
                        }
                    }
                });
    }

    /**
     * Passes every result on to TakePhotoUtil, which is how camera and gallery images reach the
     * ReturnPhoto callback registered in initData.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TakePhotoUtil.getInstance(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Maps an upload kind to its URL field; a kind not listed leaves all fields unchanged.
     */
    private void setUploadUrl(int kind, String url) {
        switch (kind) {
            case 101: idcardFrontUrl = url; break;
            case 102: idcardBackUrl = url; break;
            case 103: corpCodeUrl = url; break;
            case 104: taxCodeUrl = url; break;
            case 105: orgCodeUrl = url; break;
            case 106: uniCreditCodeUrl = url; break;
            case 107: opBankCodeUrl = url; break;
            case 201: businessPlaceUrl = url; break;
            case 202: handCorpCodeUrl = url; break;
            case 203: ivAddImgOneUrl = url; break;
            case 204: ivAddImgTwoUrl = url; break;
            case 301: ivAddImgXy2Url = url; break;
            case 302: ivAddImgXy3Url = url; break;
            case 303: ivAddImgXy4Url = url; break;
        }
    }

    /**
     * Inner AsyncTask doing one upload per instance; kind is fixed at construction and decides
     * which field the result fills.
     */
    class UpLoadTask extends AsyncTask<String, String, String> {
        private int kind;

        public UpLoadTask(int kind) {
            this.kind = kind;
        }

        /**
         * Arguments are endpoint, local path and file name, in that order; any exception is
         * printed and yields null, which onPostExecute reports as a failure.
         */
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
            // A null body or one that JsonUtil cannot map to UpLoadBean shows a failure toast and
            // leaves the slot's URL as it was.
            if (s == null || JsonUtil.json2Entity(s, UpLoadBean.class) == null) {
                ToastUtil.setToast("上传图片失败");
                return;
            }
            UpLoadBean upLoadBean;
            // Every case handles its kind the same way: parse again, check for code 200, then
            // store the returned URL through setUploadUrl.
            switch (kind) {
                case 101:
                    upLoadBean = JsonUtil.json2Entity(s, UpLoadBean.class);
                    // Only a header response code of 200 counts as success; any other code shows
                    // the failure toast without storing a URL.
                    if (upLoadBean.getHeader().getRespCode() == 200) {
                        ToastUtil.setToast("上传图片成功");
                        setUploadUrl(kind, upLoadBean.getBody().getMerQualUrl());
                    } else {
                        ToastUtil.setToast("上传图片失败");
                    }
                    break;
                case 102:
                    upLoadBean = JsonUtil.json2Entity(s, UpLoadBean.class);
                    if (upLoadBean.getHeader().getRespCode() == 200) {
                        ToastUtil.setToast("上传图片成功");
                        setUploadUrl(kind, upLoadBean.getBody().getMerQualUrl());
                    } else {
                        ToastUtil.setToast("上传图片失败");
                    }
                    break;
                case 103:
                    upLoadBean = JsonUtil.json2Entity(s, UpLoadBean.class);
                    if (upLoadBean.getHeader().getRespCode() == 200) {
                        ToastUtil.setToast("上传图片成功");
                        setUploadUrl(kind, upLoadBean.getBody().getMerQualUrl());
                    } else {
                        ToastUtil.setToast("上传图片失败");
                    }
                    break;
                case 104:
                    upLoadBean = JsonUtil.json2Entity(s, UpLoadBean.class);
                    if (upLoadBean.getHeader().getRespCode() == 200) {
                        ToastUtil.setToast("上传图片成功");
                        setUploadUrl(kind, upLoadBean.getBody().getMerQualUrl());
                    } else {
                        ToastUtil.setToast("上传图片失败");
                    }
                    break;
                case 105:
                    upLoadBean = JsonUtil.json2Entity(s, UpLoadBean.class);
                    if (upLoadBean.getHeader().getRespCode() == 200) {
                        ToastUtil.setToast("上传图片成功");
                        setUploadUrl(kind, upLoadBean.getBody().getMerQualUrl());
                    } else {
                        ToastUtil.setToast("上传图片失败");
                    }
                    break;
                case 106:
                    upLoadBean = JsonUtil.json2Entity(s, UpLoadBean.class);
                    if (upLoadBean.getHeader().getRespCode() == 200) {
                        ToastUtil.setToast("上传图片成功");
                        setUploadUrl(kind, upLoadBean.getBody().getMerQualUrl());
                    } else {
                        ToastUtil.setToast("上传图片失败");
                    }
                    break;
                case 107:
                    upLoadBean = JsonUtil.json2Entity(s, UpLoadBean.class);
                    if (upLoadBean.getHeader().getRespCode() == 200) {
                        ToastUtil.setToast("上传图片成功");
                        setUploadUrl(kind, upLoadBean.getBody().getMerQualUrl());
                    } else {
                        ToastUtil.setToast("上传图片失败");
                    }
                    break;
                case 201:
                    upLoadBean = JsonUtil.json2Entity(s, UpLoadBean.class);
                    if (upLoadBean.getHeader().getRespCode() == 200) {
                        ToastUtil.setToast("上传图片成功");
                        setUploadUrl(kind, upLoadBean.getBody().getMerQualUrl());
                    } else {
                        ToastUtil.setToast("上传图片失败");
                    }
                    break;
                case 202:
                    upLoadBean = JsonUtil.json2Entity(s, UpLoadBean.class);
                    if (upLoadBean.getHeader().getRespCode() == 200) {
                        ToastUtil.setToast("上传图片成功");
                        setUploadUrl(kind, upLoadBean.getBody().getMerQualUrl());
                    } else {
                        ToastUtil.setToast("上传图片失败");
                    }
                    break;
                case 203:
                    upLoadBean = JsonUtil.json2Entity(s, UpLoadBean.class);
                    if (upLoadBean.getHeader().getRespCode() == 200) {
                        ToastUtil.setToast("上传图片成功");
                        setUploadUrl(kind, upLoadBean.getBody().getMerQualUrl());
                    } else {
                        ToastUtil.setToast("上传图片失败");
                    }
                    break;
                case 204:
                    upLoadBean = JsonUtil.json2Entity(s, UpLoadBean.class);
                    if (upLoadBean.getHeader().getRespCode() == 200) {
                        ToastUtil.setToast("上传图片成功");
                        setUploadUrl(kind, upLoadBean.getBody().getMerQualUrl());
                    } else {
                        ToastUtil.setToast("上传图片失败");
                    }
                    break;
                case 301:
                    upLoadBean = JsonUtil.json2Entity(s, UpLoadBean.class);
                    if (upLoadBean.getHeader().getRespCode() == 200) {
                        ToastUtil.setToast("上传图片成功");
                        setUploadUrl(kind, upLoadBean.getBody().getMerQualUrl());
                    } else {
                        ToastUtil.setToast("上传图片失败");
                    }
                    break;
                case 302:
                    upLoadBean = JsonUtil.json2Entity(s, UpLoadBean.class);
                    if (upLoadBean.getHeader().getRespCode() == 200) {
                        ToastUtil.setToast("上传图片成功");
                        setUploadUrl(kind, upLoadBean.getBody().getMerQualUrl());
                    } else {
                        ToastUtil.setToast("上传图片失败");
                    }
                    break;
                case 303:
                    upLoadBean = JsonUtil.json2Entity(s, UpLoadBean.class);
                    if (upLoadBean.getHeader().getRespCode() == 200) {
                        ToastUtil.setToast("上传图片成功");
                        setUploadUrl(kind, upLoadBean.getBody().getMerQualUrl());
                    } else {
                        ToastUtil.setToast("上传图片失败");
                    }
                    break;
            }

        }
    }

}
