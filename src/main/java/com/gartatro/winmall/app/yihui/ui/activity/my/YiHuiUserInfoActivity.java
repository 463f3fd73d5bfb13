/*
 * Shows the signed-in user's name, phone, address, email and avatar, and routes each edit to
 * another screen. Every onResume reloads the profile through getUserInfo and renders it with
 * showViewData. viewsClicked starts the editor or picker screens with request codes, and
 * onActivityResult writes their results back into userInfo and the text views. An avatar tap
 * checks permissions and then opens an image selector; the chosen file is compressed, uploaded,
 * and its returned path is saved to the profile by updateIcon. userInfo stays null until the first
 * profile response arrives, so several branches check it first.
 */
package com.gartatro.winmall.app.yihui.ui.activity.my;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.activity.order.DeliveryAddressActivity;
import com.gartatro.winmall.app.c.activity.userinfo.CropImageUIActivity;
import com.gartatro.winmall.app.c.activity.userinfo.UpdateEmailActivity;
import com.gartatro.winmall.app.c.activity.userinfo.UpdatePhoneActivity;
import com.gartatro.winmall.app.c.activity.userinfo.UpdateUserNameActivity;
import com.gartatro.winmall.app.c.bean.CommonBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.constant.RequestConst;
import com.gartatro.winmall.app.c.util.ClickUtil;
import com.gartatro.winmall.app.c.util.PhotoUtils;
import com.gartatro.winmall.app.yihui.bean.UpImgBean;
import com.gartatro.winmall.app.yihui.util.ImageLoaderUtils;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class YiHuiUserInfoActivity extends BaseActivity {

    /**
     * Alias of this activity, set in initData, so anonymous callbacks can pass the activity as a
     * Context.
     */
    YiHuiUserInfoActivity context;
    @Bind(R.id.uinfo_nameTv)
    TextView uinfo_namTv;
    @Bind(R.id.uinfo_phoneTv)
    TextView uinfo_phoneTv;
    @Bind(R.id.uinfo_addrTv)
    TextView uinfo_addrTv;
    @Bind(R.id.uinfo_emailTv)
    TextView uinfo_emailTv;
    @Bind(R.id.shopsignsIv)
    ImageView shopsignsIv;
    @Bind(R.id.update_icon_lay)
    LinearLayout update_icon_lay;

    public static final String USERINFO = "UserInfo";
    /**
     * Replaced by each successful profile fetch; local edits from onActivityResult change this
     * object in place.
     */
    public UserInfo userInfo;

    /**
     * Request codes for the editor screens; they differ from 120 and 1001–1003, so
     * onActivityResult can tell every kind of result apart.
     */
    public static final int UPDATE_USER_NAME = 0;
    public static final int UPDATE_PHONE = 1;
    public static final int UPDATE_ADDRESS = 2;
    public static final int UPDATE_EMAIL = 3;

    /**
     * Request code handed to ImgSelActivity by choosePhoto.
     */
    public static final int REQUEST_CODE = 120;
    private static final String EXTRA_IMAGE_DIR = "EXTRA_IMAGE_DIR";

    private static final int REQUEST_CODE_ASK_READ_EXTER = 123;
    private static final int REQUEST_CODE_ASK_CAMER = 124;
    private static final int REQUEST_CODE_CAMERA_WITH_DATA = 1001;// 照相
    private static final int REQUEST_CODE_PHOTO_PICKED_WITH_DATA = 1002;// 从相册中选择
    private static final int REQUEST_CROP_PHOTO = 1003;// 裁剪图片
    /**
     * Built in initData under external storage; it keeps the path of the last photo taken, which
     * the camera result reads back.
     */
    private PhotoUtils mImageCaptureManager;
    private boolean mTakePhotoEnabled;
    private int mPhotoPickSize = 300;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initData() {
        setTitleText(getString(R.string.uinfo_title));
        setDefBackBtn();
        context = this;
        mTakePhotoEnabled = true;
        mImageCaptureManager = new PhotoUtils(this, Environment.getExternalStorageDirectory());
    }

    /**
     * Posts the stored user id; on success the response replaces userInfo and is rendered.
     * Failures are ignored, so the views keep whatever they showed before.
     */
    private void getUserInfo() {
        JsonObject body = new JsonObject();
        body.addProperty("userId",UserInfo.getInstance().getUserId());
        sendRequest("https://mall.example/mallservice/userInfoForC", body, new ResponseCallback<UserInfo>(this) {

            @Override
            public void onRequestSuccessful(UserInfo respone) {
                userInfo = respone;
                showViewData(userInfo);
            }

            @Override
            public void onRequestFailed(int code, String message) {

            }
        });
    }

    private void showViewData(UserInfo userInfo) {

        uinfo_namTv.setText(userInfo.getUserName());
        uinfo_phoneTv.setText(userInfo.getTelephone());
        uinfo_addrTv.setText(userInfo.getAddress());
        uinfo_emailTv.setText(userInfo.getEmail());
        if (TextUtils.isEmpty(userInfo.getLogoUrl1())) {
            ImageLoaderUtils.displayRoundHead(context, shopsignsIv, R.drawable.mmd_df_head);
        } else if (userInfo.getLogoUrl1().contains("https://wx.")) {
            ImageLoaderUtils.displayRound(context, shopsignsIv, userInfo.getLogoUrl1());
        } else if (!userInfo.getLogoUrl1().contains("https://mall.example")) {
            ImageLoaderUtils.displayRound(context, shopsignsIv, "https://mall.example" + userInfo.getLogoUrl1());
        } else if (userInfo.getLogoUrl1().contains("https://mall.example")) {
            ImageLoaderUtils.displayRound(context, shopsignsIv, userInfo.getLogoUrl1());
        }
    }

    /**
     * Refetching on every resume makes changes saved by the editor screens appear on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getUserInfo();
    }

    @OnClick({R.id.shopsignsLayout, R.id.userNameLayout, R.id.phoneNumLayout,
            R.id.delivery_address_lay, R.id.email_address_layout, R.id.from_cap,
            R.id.from_photo,R.id.cacle})
    void viewsClicked(View view) {
        // A second guard, on top of ButterKnife's debounce; a tap that ClickUtil reports as a fast
        // repeat is ignored.
        if (ClickUtil.isFastDoubleClick())
            return;
        switch (view.getId()) {
            case R.id.shopsignsLayout:
                // RxPermissions emits a single true only when all three permissions are granted.
                RxPermissions.getInstance(context)
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    choosePhoto();
                                } else {
                                    Toast.makeText(context, "请同意软件的权限，才能继续提供服务", Toast.LENGTH_LONG).show();
                                    // On refusal the app's system settings page opens in a new
                                    // task and this screen finishes, so the user must grant access
                                    // there and come back.
                                    Intent localIntent = new Intent();
                                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                                    startActivity(localIntent);
                                    finish();
                                }
                            }
                        });
                break;
            case R.id.userNameLayout:
                // The name and email editors receive the current value, so these taps do nothing
                // until the profile has loaded; the phone and address editors start without
                // extras.
                if (userInfo == null)
                    break;
                Intent intent = new Intent(this, UpdateUserNameActivity.class);
                intent.putExtra(USERINFO, userInfo.getUserName());
                startActivityForResult(intent, UPDATE_USER_NAME);
                break;
            case R.id.phoneNumLayout:
                intent = new Intent(this, UpdatePhoneActivity.class);
                startActivityForResult(intent, UPDATE_PHONE);
                break;
            case R.id.delivery_address_lay:
                intent = new Intent(this, DeliveryAddressActivity.class);
                startActivityForResult(intent, UPDATE_ADDRESS);
                break;
            case R.id.email_address_layout:
                if (userInfo == null)
                    break;
                intent = new Intent(this, UpdateEmailActivity.class);
                intent.putExtra(USERINFO, userInfo.getEmail());
                startActivityForResult(intent, UPDATE_EMAIL);
                break;
            case R.id.from_cap:
                startTakePhotoActivity();
                break;
            case R.id.from_photo:
                // The gallery path checks read-storage access only. When it is missing, the
                // request is made and the click ends; onRequestPermissionsResult resumes the pick
                // once access is granted.
                int satus = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
                if (satus != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_READ_EXTER);
                    return;
                } else {
                    startPickFromGalleryActivity();
                }

                break;
            case R.id.cacle:
                // Hides the avatar options panel without starting anything.
                update_icon_lay.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Any exception from building or starting the camera intent is only logged, so the tap gives
     * the user no feedback.
     */
    private void startTakePhotoActivity() {
        try {
            startActivityForResult(mImageCaptureManager.getTakePictureIntent(),
                    REQUEST_CODE_CAMERA_WITH_DATA);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(TAG, e);
        }
    }

    /**
     * Image picks come back under REQUEST_CODE_PHOTO_PICKED_WITH_DATA with the chosen URI in the
     * result data.
     */
    private void startPickFromGalleryActivity() {
        Intent mIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        mIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(mIntent, REQUEST_CODE_PHOTO_PICKED_WITH_DATA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Editors for name, phone and email report success with result code 1 rather than
        // RESULT_OK (-1). Because the two codes differ, a given result is handled by at most one
        // of the two blocks.
        if (resultCode == 1 && data != null && data.getExtras() != null) {
            if (requestCode == UPDATE_USER_NAME) {
                // Each editor returns its value under its own extra key; an empty or missing value
                // leaves the view unchanged.
                String name = (String) data.getExtras().get("username");
                if (!TextUtils.isEmpty(name)) {
                    userInfo.setUserName(name);
                    uinfo_namTv.setText(name);
                }
            } else if (requestCode == UPDATE_PHONE) {
                String phone = (String) data.getExtras().get("phone");
                if (!TextUtils.isEmpty(phone)) {
                    if (userInfo != null)
                        userInfo.setTelephone(phone);
                    uinfo_phoneTv.setText(phone);
                }
            } else if (requestCode == UPDATE_EMAIL) {
                String email = (String) data.getExtras().get("email");
                if (!TextUtils.isEmpty(email)) {
                    userInfo.setEmail(email);
                    uinfo_emailTv.setText(email);
                }
            }

        }
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case UPDATE_ADDRESS:
                    if (data != null && data.getExtras() != null) {
                        // The returned address is kept as the delivery address and shown in the
                        // address row.
                        String address = (String) data.getExtras().get("address");
                        if (!TextUtils.isEmpty(address)) {
                            if (userInfo != null)
                                userInfo.setDeliveryAddress(address);
                            uinfo_addrTv.setText(address);
                        }
                    }
                    break;
                case REQUEST_CODE_CAMERA_WITH_DATA:
                    // The camera writes to the path the capture helper chose, so that path, not
                    // the result data, goes to the crop screen under "path".
                    Intent i = new Intent(this, CropImageUIActivity.class);
                    i.putExtra("path", mImageCaptureManager.getCurrentPhotoPath());
                    startActivityForResult(i, REQUEST_CROP_PHOTO);
                    break;
                case REQUEST_CODE_PHOTO_PICKED_WITH_DATA:
                    Intent mIntent = new Intent(this, CropImageUIActivity.class);

                    // 拿图片路径
                    String path = getRealFilePath(getBaseContext(), data.getData());
                    mIntent.putExtra("path", path);
                    startActivityForResult(mIntent, REQUEST_CROP_PHOTO);
                    break;
                case REQUEST_CROP_PHOTO:
                    // The cropped image path is treated as relative to the server base. Only the
                    // local avatar and userInfo change here; no profile request is sent.
                    path = data.getStringExtra("cropImagePath");
                    ImageLoaderUtils.displayRoundHead(context,shopsignsIv,"https://mall.example"+path);
                    if (userInfo != null)
                        userInfo.setLogoUrl(path);
                    break;
                // choosePhoto passes REQUEST_CODE to ImgSelActivity.
                case REQUEST_CODE:
                    // The selector is configured for single choice, so only a one-item list goes
                    // on to compression; any other size is ignored.
                    List<String> pathList = data.getStringArrayListExtra("result");
                    Log.e("navy", "获取到的图片的路劲为" + new Gson().toJson(pathList));

                    if (pathList.size() == 1) {
                        File file = new File(pathList.get(0));
                        compressWithLs(file);
                    }
                    break;
            }
        }
    }


    private void upLoadImg(String imgPath) {

    }

    /**
     * The extension is everything from the last dot. For example, "/sdcard/pics/p.jpg" gives
     * ".jpg", so the output becomes cacheDir/luban/<current millis>.jpg. A path with no dot makes
     * lastIndexOf return -1, and substring then throws.
     */
    private void compressWithLs(File file) {
        String path = file.getPath();
        String extName = path.substring(path.lastIndexOf("."), path.length());
        // Luban compresses at its THIRD_GEAR level, and launch reports the outcome through the
        // listener below.
        Luban.get(context)
                .load(file)
                .setFilename(getCacheDir() + File.separator + "luban"
                        + File.separator + System.currentTimeMillis() +extName)
                .putGear(Luban.THIRD_GEAR)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {

                        // The compressed file is sent under the form field "uploadFileName", along
                        // with the parameters built by RequestConst.uploadImage.
                        HashMap<String, File> fileHashMap = new HashMap<>();
                        fileHashMap.put("uploadFileName", file);
                        sendRequest("https://mall.example/mallfile/file/upload.do", RequestConst.uploadImage("updateUserInfo"), fileHashMap
                                , new ResponseCallback<UpImgBean>(context) {
                                    @Override
                                    public void onRequestFailed(int code, String message) {
                                        showToast("更新失败，请稍后再试");
                                    }

                                    @Override
                                    public void onRequestSuccessful(UpImgBean respone) {
                                        Log.e("up_img==", String.valueOf(respone.getFilePath()));
                                        // Only a non-null returned path is saved through
                                        // updateIcon and shown as the new avatar; a null path
                                        // shows nothing.
                                        if (respone.getFilePath() != null) {
                                            updateIcon(respone.getFilePath());
                                            ImageLoaderUtils.displayRoundHead(context, shopsignsIv, "https://mall.example" + respone.getFilePath());
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Compression errors and upload failures show the same toast.
                        showToast("更新失败，请稍后再试");
                    }
                }).launch();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only the two request codes used by this class are handled here; any other code goes to
        // the superclass.
        switch (requestCode) {
            case REQUEST_CODE_ASK_READ_EXTER:

                // An empty grantResults array, as happens when the request is interrupted, counts
                // as a refusal here.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startPickFromGalleryActivity();
                } else {
                    showToast("没有文件读写权限，请打开该权限后再使用该功能");
                }
                break;
            case REQUEST_CODE_ASK_CAMER:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startTakePhotoActivity();
                } else {
                    showToast("没有拍照权限，请打开该权限后再使用该功能");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri)
            return null;
        Log.i("Request", uri + "");
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null,
                    null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor
                            .getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Opens the library selector for a single image, with cropping and an in-selector camera; the
     * result returns under REQUEST_CODE with the paths in the "result" list.
     */
    private void choosePhoto() {

        //自由配置选项
        ImgSelConfig config = new ImgSelConfig.Builder(loader)
                // 是否多选
                .multiSelect(false)
                .needCrop(true)
                .titleBgColor(ContextCompat.getColor(this, R.color.bg_red))
                .statusBarColor(ContextCompat.getColor(this, R.color.bg_red))
                // 返回图标ResId
                .backResId(R.drawable.back_white)
                .title("图片")
                .titleColor(getResources().getColor(R.color.white))
                .btnTextColor(getResources().getColor(R.color.white))
                .needCamera(true)
                .build();
        ImgSelActivity.startActivity(this, config, REQUEST_CODE);
    }

    /**
     * Sends a profile object in which only userId and logoUrl carry values and every other field
     * is an empty string. Success shows a toast, and failure shows the server's message.
     */
    private void updateIcon(String imgUrl){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userName", "");
        jsonObject.addProperty("userId", UserInfo.getInstance().getUserId());
        jsonObject.addProperty("integral", "");
        jsonObject.addProperty("logoUrl", imgUrl);
        jsonObject.addProperty("deliveryAddr", "");
        jsonObject.addProperty("telephone", "");
        jsonObject.addProperty("email", "");
        jsonObject.addProperty("sex", "");
        jsonObject.addProperty("birthday", "");
        sendRequest("https://mall.example/mallservice/editUserInfoC",jsonObject, new ResponseCallback<CommonBean>(context) {
            @Override
            public void onRequestSuccessful(CommonBean respone) {
                showToast("头像修改成功");
            }

            @Override
            public void onRequestFailed(int code, String message) {
                showToast(message);
            }
        });


    }

    /**
     * Lets the image selector draw its thumbnails through ImageLoaderUtils. As a field initializer
     * it is ready before choosePhoto passes it to the config builder.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            ImageLoaderUtils.display(context, imageView, path);
        }
    };


}
