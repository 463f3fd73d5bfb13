/*
 * Lets the user create a new delivery address, or edit the one passed in the intent. initTitle
 * loads the passed bean into dab, and initData then prefills the form from it, so the two must run
 * in that order. Tapping the region row chains three lookups, for province, city and district,
 * each opening a picker; the last choice fills regionTv and the six region id and name fields.
 * Save validates the form, then posts either an add request built only from picked values, or an
 * update request that falls back to dab's region for any part not re-picked. FROM decides what a
 * successful add returns.
 */
package com.gartatro.winmall.app.yihui.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eldero.library_v3.net.okhttp.Result;
import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.util.LogUtils;
import com.eldero.library_v3.util.SPUtil;
import com.eldero.library_v3.util.StringUtils;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.YiHuiMainHomeActivity;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.bean.CommonBean;
import com.gartatro.winmall.app.c.bean.DeliveryAddressBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.bean.ZoneBean;
import com.gartatro.winmall.app.c.util.ClickUtil;
import com.gartatro.winmall.app.c.view.ProgressDialog;
import com.gartatro.winmall.app.c.view.pickerview.OptionsPickerView;

import java.util.ArrayList;

/**
 * 添加收货地址
 */
public class YiHuiAddDeliveryAddressActivity extends BaseActivity {

    @Bind(R.id.nameEv)
    EditText nameEv;

    @Bind(R.id.phoneEv)
    EditText phoneEv;

    @Bind(R.id.regionTv)
    TextView regionTv;

    @Bind(R.id.detailAddressEv)
    EditText detailAddressEv;


    // 传入的地址实体
    private DeliveryAddressBean dab;
    /**
     * Created in initData. It is shown only on the update path, yet both request callbacks dismiss
     * it.
     */
    ProgressDialog progressDialog;

    /**
     * Defaults to "0", which sets an empty OK result. "1" returns the new address's fields and id,
     * "4" opens the home screen, and any other value just finishes.
     */
    private String FROM  = "0";

    /**
     * These six stay null until a district is picked in getDistrict. The update path reads null as
     * "keep dab's value".
     */
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String areaId;
    private String areaName;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_add_delivery_address;
    }

    @Override
    public void initTitle() {
        // With no extras, dab stays null and the screen works in add mode.
        if (getIntent().getExtras() != null) {
            dab = (DeliveryAddressBean) getIntent().getExtras().get("DeliveryAddressBean");
        }

        if (dab == null) {
            setTitleText("添加收货地址");
        } else {
            setTitleText("修改收货地址");
        }
        setDefBackBtn();
    }

    @Override
    public void initData() {
        // If the "FROM" key is absent, FROM keeps its default of "0".
        if (getIntent().getExtras()!=null){
            if (getIntent().getExtras().containsKey("FROM"))
                FROM = getIntent().getExtras().getString("FROM");
        }

        if (dab != null) {
            nameEv.setText(dab.getAddressee());
            phoneEv.setText(dab.getPhone());
            // The prefill joins the names with single spaces, for example "P C A", while a fresh
            // pick in getDistrict joins them with no spaces.
            StringBuffer region = new StringBuffer(dab.getProvinceName());
            region.append(" ").append(dab.getCityName()).append(" ").append(dab.getAreaName());
            regionTv.setText(region.toString());
            detailAddressEv.setText(dab.getUserAddress());
        }
        progressDialog = new ProgressDialog(this);
    }

    /**
     * Invoked through the generated binder's debouncing listeners for these two ids.
     */
    @OnClick({R.id.save_button,R.id.region_layout})
    void viewsClicked(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.save_button:
                // validInfo returns true when the input is invalid, so true aborts the save after
                // its toast.
                if (validInfo()) {
                    return;
                }
                if (dab == null) {
                    addAddress();
                } else {
                    // A non-cancelable dialog blocks the form until the update callback dismisses
                    // it.
                    progressDialog.setMessage("正在更新，请稍后");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    updateAddress();
                }
                break;

            case R.id.region_layout:
                // Hides the keyboard before the province, city and district picker chain opens.
                hideInput();
                getList();
                break;
        }
    }

    /**
     * 新增收货地址
     */
    private JsonObject getAddAddressJson() {
        // In add mode regionTv is filled only by getDistrict, which also sets the six region
        // fields. So once validInfo passes, the ids here are set. isDefault is always the string
        // "1" for a new address.
        JsonObject jsonObject = new JsonObject();
        try {
            jsonObject.addProperty("addressee", nameEv.getText().toString());
            jsonObject.addProperty("phone", phoneEv.getText().toString());
            jsonObject.addProperty("province", provinceId);
            jsonObject.addProperty("provinceName", provinceName);
            jsonObject.addProperty("city", cityId);
            jsonObject.addProperty("cityName", cityName);
            jsonObject.addProperty("area", areaId);
            jsonObject.addProperty("areaName", areaName);
            jsonObject.addProperty("userAddress", detailAddressEv.getText().toString());
            jsonObject.addProperty("isDefault", "1");
        } catch (Exception e) {
            // On an exception, the partly filled object is still returned and sent.
            e.printStackTrace();
            LogUtils.d("AddDeliveryAddressActivity", e);
        }
        return jsonObject;
    }
    private void addAddress() {
        // Validation runs again here even though viewsClicked has already checked the form.
        if (validInfo()) {
            return;
        }
        sendRequest("https://mall.shop.example/mallservice/addProductAdress",getAddAddressJson(), new ResponseCallback<Result>(this) {

            @Override
            public void onRequestSuccessful(Result respone) {
                progressDialog.dismiss();
                // Reads the "USERADDRESS_CACHE" store keyed by user id, and writes "1" only when
                // nothing is stored yet. Later adds leave the value unchanged.
                Object state = SPUtil.get("USERADDRESS_CACHE",UserInfo.getInstance().getUserId(),"",YiHuiAddDeliveryAddressActivity.this);
                if("".equals(state)){
                    SPUtil.put("USERADDRESS_CACHE",UserInfo.getInstance().getUserId(),"1",YiHuiAddDeliveryAddressActivity.this);
                }

                Intent data = new Intent();
                showToast("添加收货地址成功");
                if("0".equals(FROM)) {
                    setResult(RESULT_OK, data);
                }else if("1".equals(FROM)){
                    // The new record's id is taken from the response's "id" member, or left as ""
                    // when that member is missing.
                    JsonObject obj = respone.getResult().getAsJsonObject();
                    String id = "";
                    if (obj.has("id")){
                       id = obj.get("id").getAsString();
                    }
                    // Joins the names and the detail text with no separators. For example, "P",
                    // "C", "A" and "Street 5" give "PCAStreet 5".
                    data.putExtra("address",provinceName+cityName+areaName+detailAddressEv.getText().toString());
                    data.putExtra("phone",phoneEv.getText().toString());
                    data.putExtra("name",nameEv.getText().toString());
                    data.putExtra("id",id);
                    setResult(RESULT_OK, data);
                } else if ("4".equals(FROM)) {
                    // With FROM "4", no result is set; the home screen is started instead.
                    startActivity(new Intent(YiHuiAddDeliveryAddressActivity.this, YiHuiMainHomeActivity.class));
                }
                // Every FROM value ends by closing this screen.
                finish();
                Log.d("dfdfafafa","onRequestSuccessful------------------");
            }

            @Override
            public void onRequestFailed(int code, String message) {
                Log.d("dfdfafafa","onRequestFailed------------------");
                progressDialog.dismiss();
                showToast("添加收货地址失败，请重试");
            }
        });
    }

    /**
     * The checks run in order and only the first failure is shown. The phone format is checked
     * last, so an empty phone gets the empty-field toast rather than the format toast.
     */
    private boolean validInfo() {
        if (TextUtils.isEmpty(nameEv.getText().toString())) {
            showToast("收货人不能为空");
            return true;
        }
        if (TextUtils.isEmpty(phoneEv.getText().toString())) {
            showToast("手机号码不能为空");
            return true;
        }
        if (TextUtils.isEmpty(regionTv.getText().toString())) {
            showToast("区域不能为空");
            return true;
        }
        if (TextUtils.isEmpty(detailAddressEv.getText().toString())) {
            showToast("详细地址不能为空");
            return true;
        }
        if (!StringUtils.isPhone(phoneEv.getText().toString())) {
            showToast("请输入正确的手机号码");
            return true;
        }
        return false;
    }

    /**
     * 修改收货地址json
     */
    private JsonObject getUpdateAddressJson() {
        JsonObject jsonObject = new JsonObject();
        try {
            // If dab's id is not numeric, Integer.valueOf throws here and the catch returns an
            // object with no properties.
            jsonObject.addProperty("id", Integer.valueOf(dab.getId()));
            jsonObject.addProperty("addressee", nameEv.getText().toString());
            jsonObject.addProperty("phone", phoneEv.getText().toString());
            // A null picked value means the region was not re-picked, so the stored value from dab
            // is sent.
            jsonObject.addProperty("province", provinceId == null ? dab.getProvinceId() : provinceId);
            jsonObject.addProperty("provinceName", provinceName == null ? dab.getProvinceName() : provinceName);
            jsonObject.addProperty("city", cityId == null ? dab.getCityId() : cityId);
            jsonObject.addProperty("cityName", cityName == null ? dab.getCityName() : cityName);
            jsonObject.addProperty("area", areaId == null ? dab.getAreaId() : areaId);
            jsonObject.addProperty("areaName", areaName == null ? dab.getAreaName() : areaName);
            jsonObject.addProperty("userAddress", detailAddressEv.getText().toString());
            // isDefault is kept from dab and sent as a number, while the add path sends the string
            // "1".
            jsonObject.addProperty("isDefault", Integer.valueOf(dab.getIsDefault()));
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.d(TAG, e);
        }
        return jsonObject;
    }
    private void updateAddress() {
        sendRequest("https://mall.shop.example/mallservice/updateProductAdress",getUpdateAddressJson(), new ResponseCallback<CommonBean>(this) {

            @Override
            public void onRequestSuccessful(CommonBean respone) {
                progressDialog.dismiss();
                showToast("修改收货地址成功");
                // The caller receives the edited bean under "DeliveryAddressBean1".
                setResult(RESULT_OK, getResultIntent());
                finish();
            }

            @Override
            public void onRequestFailed(int code, String message) {
                Log.d("dfdfafafa","onRequestFailed------------------");
                progressDialog.dismiss();
                showToast("修改收货地址失败");
            }
        });
    }

    /**
     * Builds the edited bean with the same fallback-to-dab rule as getUpdateAddressJson, so the
     * returned bean matches what was sent.
     */
    private Intent getResultIntent() {
        Intent intent = new Intent();
        DeliveryAddressBean dab1 = new DeliveryAddressBean();
        dab1.setId(dab.getId());
        dab1.setAddressee(nameEv.getText().toString());
        dab1.setPhone(phoneEv.getText().toString());
        dab1.setProvinceId(provinceId == null ? dab.getProvinceId() : provinceId);
        dab1.setProvinceName(provinceName == null ? dab.getProvinceName() : provinceName);
        dab1.setCityId(cityId == null ? dab.getCityId() : cityId);
        dab1.setCityName(cityName == null ? dab.getCityName() : cityName);
        dab1.setAreaId(areaId == null ? dab.getAreaId() : areaId);
        dab1.setAreaName(areaName == null ? dab.getAreaName() : areaName);
        dab1.setUserAddress(detailAddressEv.getText().toString());
        dab1.setIsDefault(dab.getIsDefault());
        intent.putExtra("DeliveryAddressBean1", dab1);
        return intent;
    }


    private void getList() {

        // The province list needs no parameters, so the body is an empty object.
        JsonObject object = new JsonObject();

        sendNewRequest("https://mall.shop.example/mallservice/area/priviceList", object, new ResponseCallback<ArrayList<ZoneBean>>() {
            @Override
            public void onRequestFailed(int code, String message) {
                showToast("获取省份列表失败，请重试");
            }

            @Override
            public void onRequestSuccessful(final ArrayList<ZoneBean> respone) {
                OptionsPickerView<ZoneBean> optionsPickerView = new OptionsPickerView<>(YiHuiAddDeliveryAddressActivity.this);
                optionsPickerView.setTitle("请选择所在省");
                optionsPickerView.setPicker(respone);
                optionsPickerView.setCyclic(false);
                optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // options1 indexes the province list. The chosen bean is passed on so the
                        // district step can fill the province name and id.
                        getCity(respone.get(options1).getAddressId(),respone.get(options1));
                    }
                });
                optionsPickerView.show();
            }
        });

    }


    private void getCity(String id, final ZoneBean provice) {

        JsonObject object = new JsonObject();
        // The chosen province's id is sent under "provinceId".
        object.addProperty("provinceId", id);

        sendNewRequest("https://mall.shop.example/mallservice/area/areaList", object, new ResponseCallback<ArrayList<ZoneBean>>() {
            // On failure nothing is shown, and the chain simply stops at this step.
            @Override
            public void onRequestFailed(int code, String message) {

            }

            @Override
            public void onRequestSuccessful(final ArrayList<ZoneBean> respone) {
                OptionsPickerView<ZoneBean> optionsPickerView = new OptionsPickerView<>(YiHuiAddDeliveryAddressActivity.this);
                optionsPickerView.setTitle("请选择所在市");
                optionsPickerView.setPicker(respone);
                optionsPickerView.setCyclic(false);
                optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // Carries both the province and the chosen city into the district step.
                        getDistrict(respone.get(options1).getAddressId(),provice,respone.get(options1));
                    }
                });
                optionsPickerView.show();
            }
        });

    }

    private void getDistrict(String id, final ZoneBean provice, final ZoneBean city) {

        JsonObject object = new JsonObject();
        object.addProperty("cityId", id);

        sendNewRequest("https://mall.shop.example/mallservice/area/districtList", object, new ResponseCallback<ArrayList<ZoneBean>>() {
            @Override
            public void onRequestFailed(int code, String message) {

            }

            @Override
            public void onRequestSuccessful(final ArrayList<ZoneBean> respone) {
                OptionsPickerView<ZoneBean> optionsPickerView = new OptionsPickerView<>(YiHuiAddDeliveryAddressActivity.this);
                optionsPickerView.setTitle("请选择所在地区");
                optionsPickerView.setPicker(respone);
                optionsPickerView.setCyclic(false);
                optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        
                        // The names are concatenated with no spaces, for example "P"+"C"+"A" gives
                        // "PCA".
                        regionTv.setText(provice.getAddressName()+city.getAddressName()+respone.get(options1).getAddressName());
                        
                        // This is the only place the six region fields are set; until it runs,
                        // updates fall back to dab.
                        provinceId = provice.getAddressId();
                        provinceName = provice.getAddressName();
                        cityId = city.getAddressId();
                        cityName = city.getAddressName();

                        areaId = respone.get(options1).getAddressId();
                        areaName = respone.get(options1).getAddressName();
                    }
                });
                optionsPickerView.show();
            }
        });

    }
}
