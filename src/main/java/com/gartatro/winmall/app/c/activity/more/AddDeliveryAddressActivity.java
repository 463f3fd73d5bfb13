/*
 * Lets the user create a new delivery address, or edit one passed in through the
 * "DeliveryAddressBean" extra, then posts the form to the mall service and returns the outcome to
 * the caller. initTitle reads the bean, initData prefills the form and reads the FROM mode, and
 * viewsClicked either validates and saves or starts the region lookup. The region is picked
 * through three chained requests and pickers: province, then city, then district. Only the last
 * choice writes the six region id and name fields that the JSON builders and the result intent
 * share. When editing, any region field still null falls back to the bean's stored value.
 */
package com.gartatro.winmall.app.c.activity.more;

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
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.bean.CommonBean;
import com.gartatro.winmall.app.c.bean.DeliveryAddressBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.bean.ZoneBean;
import com.gartatro.winmall.app.c.util.ClickUtil;
import com.gartatro.winmall.app.c.view.ProgressDialog;
import com.gartatro.winmall.app.c.view.pickerview.OptionsPickerView;
import com.gartatro.winmall.app.five.shop.ui.MainHomeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddDeliveryAddressActivity extends BaseActivity {
    @Bind(R.id.nameEv)
    EditText nameEv;
    @Bind(R.id.phoneEv)
    EditText phoneEv;
    @Bind(R.id.regionTv)
    TextView regionTv;
    @Bind(R.id.detailAddressEv)
    EditText detailAddressEv;
    /**
     * Holds the address being edited; null means add mode, which decides both the title and
     * whether save adds or updates.
     */
    private DeliveryAddressBean dab;
    /**0:默认，1：活动引导跳转过来   传递收货地址信息给活动      4：添加成功后跳转到首页*/
    private String FROM = "0";
    /**
     * These stay null until a district is chosen in the picker chain, and then getDistrict sets
     * all six together.
     */
    private String provinceId, cityId, areaId;
    private String provinceName, cityName, areaName;
    /**
     * Created in initData; it is shown only before an update, but both the add and update
     * callbacks dismiss it.
     */
    ProgressDialog progressDialog;
    @Override
    public int getLayoutResId() {
        return R.layout.activity_add_delivery_address;
    }

    @Override
    public void initTitle() {
        // Reading the bean here sets dab, and initData prefills the form from it, so this must run
        // first.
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
        // The extra is read only when present, so without it FROM stays "0" and a successful add
        // just returns RESULT_OK.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("FROM")) {
            FROM = getIntent().getExtras().getString("FROM");
        }
        if (dab != null) {
            nameEv.setText(dab.getAddressee());
            phoneEv.setText(dab.getPhone());
            // Prefilled region text joins the three names with spaces, while a fresh picker choice
            // joins them with none.
            StringBuffer region = new StringBuffer(dab.getProvinceName());
            region.append(" ");
            region.append(dab.getCityName());
            region.append(" ");
            region.append(dab.getAreaName());
            regionTv.setText(region.toString());
            detailAddressEv.setText(dab.getUserAddress());
        }
		progressDialog = new ProgressDialog(this);
    }

    @OnClick({R.id.save_button, R.id.region_layout})
    void viewsClicked(View view) {
        // A fast repeat click is dropped before any branching, in addition to the debouncing
        // listener set up in the binder.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.save_button:
                // validInfo returns true when a check fails, so this returns early after its toast
                // has been shown.
                if (validInfo()) return;
                if (dab == null) {
                    addAddress();
                } else {
					progressDialog.setMessage("正在更新，请稍后");
					progressDialog.setCancelable(false);
					progressDialog.show();
					updateAddress();
                }
                break;
            case R.id.region_layout:
                hideInput();
                getList();
                break;
        }
    }

    /**
     * Builds the add request from the trimmed name, the raw phone, the six region fields chosen in
     * getDistrict, the detail address with spaces, tabs and newlines removed, and isDefault fixed
     * at "1". Example: the detail "  12 Main\tSt " is trimmed and then compacted to "12MainSt".
     */
    private JsonObject getAddAddressJson() {
        JsonObject jsonObject = new JsonObject();
        try {
			String theAddressStr = detailAddressEv.getText().toString();
			String theInputStr = checkString(theAddressStr.trim());
			Log.e("navy","打印出来的是 theInputStr =="+theInputStr);
            jsonObject.addProperty("addressee", nameEv.getText().toString().trim());
            jsonObject.addProperty("phone", phoneEv.getText().toString());
            jsonObject.addProperty("province", provinceId);
            jsonObject.addProperty("provinceName", provinceName);
            jsonObject.addProperty("city", cityId);
            jsonObject.addProperty("cityName", cityName);
            jsonObject.addProperty("area", areaId);
            jsonObject.addProperty("areaName", areaName);
            jsonObject.addProperty("userAddress", theInputStr);
            jsonObject.addProperty("isDefault", "1");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(AddDeliveryAddressActivity.class.getSimpleName(), e);
        }
        return jsonObject;
    }

    /**
     * 去掉字符串中的回车换行及所有空白字符
     */
    public static String replaceBlank(String src) {
        String dest = "";
        if (src != null) {
            // Since \s also covers tab, carriage return and newline, the pattern strips every
            // whitespace run, so "a b\r\nc" becomes "abc"; null input gives "".
            Pattern pattern = Pattern.compile("\t|\r|\n|\\s*");
            Matcher matcher = pattern.matcher(src);
            dest = matcher.replaceAll("");
        }
        return dest;
    }

	/**
	 * 去掉字符串中的空格、制表符和换行
	 */
	public String checkString(String str) {
		// Null or empty input returns "" at once.
		if(TextUtils.isEmpty(str)) {
			return "";
		}
		// Compacts in place: j is the write position and advances only for kept characters, so
		// after the loop the first j slots hold the result. Only space, tab and newline are
		// dropped; carriage returns and other whitespace are kept. Example: "a b\tc" has len 5, j
		// ends at 3, and the result is "abc".
		int len = str.length();
		int j = 0;
		char[] strChar = str.toCharArray();

		for(int i=0; i<len; i++) {
			if((' ' != strChar[i]) && ('\t' != strChar[i]) && ('\n' != strChar[i])) {
				if(i != j) {
					strChar[j] = strChar[i];
				}
				j++;
			}
		}
		return new String(Arrays.copyOf(strChar, j));
	}

    private void addAddress() {
        // Validates again before sending; on failure the check's toast is shown and no request
        // goes out.
        if (validInfo()) {
            return;
        }
        sendRequest("https://mall.example/mallservice/addProductAdress", getAddAddressJson(),
                new ResponseCallback<Result>(this) {

                    @Override
                    public void onRequestSuccessful(Result respone) {
						progressDialog.dismiss();
                        // The per-user USERADDRESS_CACHE entry is set to "1" only while it still
                        // holds the empty default, so a later add leaves it unchanged.
                        if ("".equals(SPUtil.get("USERADDRESS_CACHE", UserInfo.getInstance().getUserId(), "", AddDeliveryAddressActivity.this))) {
                            SPUtil.put("USERADDRESS_CACHE", UserInfo.getInstance().getUserId(), "1", AddDeliveryAddressActivity.this);

                        }
                        Intent intent = new Intent();
                        showToast("添加收货地址成功");
                        // FROM picks the exit. "0" returns RESULT_OK with an empty intent, "1"
                        // returns the new address fields, and "4" opens MainHomeActivity without
                        // setting a result; any other value just finishes.
                        if ("0".equals(FROM)) {
                            setResult(RESULT_OK, intent);
                        } else if ("1".equals(FROM)) {
                            // The new address id comes from the response's result object and stays
                            // "" if the server omits it.
                            JsonObject obj = respone.getResult().getAsJsonObject();
                            String id = "";
                            if (obj.has("id")) {
                                id = obj.get("id").getAsString();
                            }
							String theAddressStr = detailAddressEv.getText().toString();
							String theInputStr = checkString(theAddressStr.trim());
                            // The address extra joins names and detail with no separators; for
                            // example, names "A", "B", "C" and the detail "12 Main" give
                            // "ABC12Main".
                            intent.putExtra("address", provinceName + cityName + areaName + theInputStr);
                            intent.putExtra("phone", phoneEv.getText().toString());
                            intent.putExtra("name", nameEv.getText().toString());
                            intent.putExtra("id", id);
                            setResult(RESULT_OK, intent);
                        } else if ("4".equals(FROM)) {
                            startActivity(new Intent(AddDeliveryAddressActivity.this, MainHomeActivity.class));
                        }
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
     * Checks run in the order name, phone, region, detail, phone format, and only the first
     * failure is toasted; true means invalid. The detail check uses the same stripped text as the
     * request, so an address made only of spaces fails.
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

        if (TextUtils.isEmpty(checkString(detailAddressEv.getText().toString().trim()))) {
            showToast("详细地址不能为空");
            return true;
        }
        // Format is checked after emptiness, so an empty phone gets the empty-field message rather
        // than the format one.
        if (!StringUtils.isPhone(phoneEv.getText().toString())) {
            showToast("请输入正确的手机号码");
            return true;
        }
        return false;

    }

    /**
     * Builds the update request. id and isDefault are sent as integers parsed from the bean, and
     * each region field falls back to dab's value when no new district was picked. If a parse
     * throws, the catch logs it and the partly filled object is still returned.
     */
    private JsonObject getUpdateAddressJson() {
        JsonObject jsonObject = new JsonObject();
        try {
			String theAddressStr = detailAddressEv.getText().toString();
			String theInputStr = checkString(theAddressStr.trim());
            jsonObject.addProperty("id", Integer.valueOf(dab.getId()));
            jsonObject.addProperty("addressee", nameEv.getText().toString().trim());
            jsonObject.addProperty("phone", phoneEv.getText().toString());
            jsonObject.addProperty("province", provinceId==null?dab.getProvinceId():provinceId);
            jsonObject.addProperty("provinceName", provinceName==null?dab.getProvinceName():provinceName);
            jsonObject.addProperty("city", cityId==null?dab.getCityId():cityId);
            jsonObject.addProperty("cityName", cityName==null?dab.getCityName():cityName);
            jsonObject.addProperty("area", areaId==null?dab.getAreaId():areaId);
            jsonObject.addProperty("areaName", areaName==null?dab.getAreaName():areaName);
            jsonObject.addProperty("userAddress", theInputStr);
            jsonObject.addProperty("isDefault", Integer.valueOf(dab.getIsDefault()));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(TAG, e);
        }
        return jsonObject;
    }

    private void updateAddress() {
        // On this path, viewsClicked shows the progress dialog before the call, and no validation
        // is repeated here.
        sendRequest("https://mall.example/mallservice/updateProductAdress", getUpdateAddressJson(),
                new ResponseCallback<CommonBean>(this) {

                    @Override
                    public void onRequestSuccessful(CommonBean respone) {
						progressDialog.dismiss();
                        showToast("修改收货地址成功");
                        // On success the caller receives the edited bean built by getResultIntent.
                        setResult(RESULT_OK, getResultIntent());
                        finish();
                    }

                    @Override
                    public void onRequestFailed(int code,String message) {
						Log.d("dfdfafafa","onRequestFailed------------------");
						progressDialog.dismiss();
                        showToast("修改收货地址失败");
                    }
                });
    }

    /**
     * Applies the same region fallback rules as getUpdateAddressJson, though the name is not
     * trimmed here. The bean is stored under "DeliveryAddressBean1", a key different from the
     * incoming "DeliveryAddressBean" extra.
     */
    private Intent getResultIntent() {
        Intent intent = new Intent();
        final DeliveryAddressBean bean = new DeliveryAddressBean();
        bean.setId(dab.getId());
        bean.setAddressee(nameEv.getText().toString());
        bean.setPhone(phoneEv.getText().toString());
        bean.setProvinceId(provinceId==null?dab.getProvinceId():provinceId);
        bean.setProvinceName(provinceName==null?dab.getProvinceName():provinceName);
        bean.setCityId(cityId==null?dab.getCityId():cityId);
        bean.setCityName(cityName==null?dab.getCityName():cityName);
        bean.setAreaId(areaId==null?dab.getAreaId():areaId);
        bean.setAreaName(areaName==null?dab.getAreaName():areaName);
		String theAddressStr = detailAddressEv.getText().toString();
		String theInputStr = checkString(theAddressStr.trim());
        bean.setUserAddress(theInputStr);
        bean.setIsDefault(dab.getIsDefault());
        intent.putExtra("DeliveryAddressBean1", bean);
        return intent;
    }

    /**
     * First step of the region chain: fetches provinces with an empty body and shows them in a
     * non-cyclic picker, and choosing one requests its cities. A failure only shows a toast, so
     * the region fields stay as they were.
     */
    private void getList() {
        JsonObject object = new JsonObject();
        sendNewRequest("https://mall.example/mallservice/area/priviceList", object,
                new ResponseCallback<ArrayList<ZoneBean>>() {
                    @Override
                    public void onRequestFailed(int code,String message) {
                        showToast("获取省份列表失败，请重试");
                    }

                    @Override
                    public void onRequestSuccessful(final ArrayList<ZoneBean> respone) {
                        OptionsPickerView<ZoneBean> optionsPickerView = new OptionsPickerView<ZoneBean>(
                                AddDeliveryAddressActivity.this);
                        optionsPickerView.setTitle("请选择所在省");
                        optionsPickerView.setPicker(respone);
                        optionsPickerView.setCyclic(false);
                        optionsPickerView
                                .setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(int options1, int option2, int options3) {
                                        getCity(respone.get(options1).getAddressId(), respone.get(options1));
                                    }
                                });
                        optionsPickerView.show();
                    }
                });
    }

    /**
     * Second step: requests the cities for the chosen province id and carries the province bean
     * forward. A failure here is silent and no picker appears.
     */
    private void getCity(String id, final ZoneBean provice) {
        JsonObject object = new JsonObject();
        object.addProperty("provinceId", id);
        sendNewRequest("https://mall.example/mallservice/area/areaList", object,
                new ResponseCallback<ArrayList<ZoneBean>>() {
                    @Override
                    public void onRequestFailed(int code,String message) {

                    }

                    @Override
                    public void onRequestSuccessful(final ArrayList<ZoneBean> respone) {
                        OptionsPickerView<ZoneBean> optionsPickerView = new OptionsPickerView<ZoneBean>(
                                AddDeliveryAddressActivity.this);
                        optionsPickerView.setTitle("请选择所在市");
                        optionsPickerView.setPicker(respone);
                        optionsPickerView.setCyclic(false);
                        optionsPickerView
                                .setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(int options1, int option2, int options3) {
                                        getDistrict(respone.get(options1).getAddressId(), provice, respone.get(options1));
                                    }
                                });
                        optionsPickerView.show();
                    }
                });
    }

    /**
     * Last step: requests the districts for the chosen city id. Only a selection here commits the
     * region text and all six id and name fields, so backing out at an earlier step keeps the
     * previous region.
     */
    private void getDistrict(String id, final ZoneBean provice, final ZoneBean city) {
        JsonObject object = new JsonObject();
        object.addProperty("cityId", id);
        sendNewRequest("https://mall.example/mallservice/area/districtList", object,
                new ResponseCallback<ArrayList<ZoneBean>>() {
                    @Override
                    public void onRequestFailed(int code,String message) {

                    }

                    @Override
                    public void onRequestSuccessful(final ArrayList<ZoneBean> respone) {
                        OptionsPickerView<ZoneBean> optionsPickerView = new OptionsPickerView<ZoneBean>(
                                AddDeliveryAddressActivity.this);
                        optionsPickerView.setTitle("请选择所在地区");
                        optionsPickerView.setPicker(respone);
                        optionsPickerView.setCyclic(false);
                        optionsPickerView
                                .setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(int options1, int option2, int options3) {
                                        // The region text has no separators; for example, "A" +
                                        // "B" + "C" gives "ABC".
                                        regionTv.setText(provice.getAddressName() + city.getAddressName() +
                                                respone.get(options1).getAddressName());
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
