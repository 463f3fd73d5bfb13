/*
 * Shows the signed-in user's profile and sends edits of each item to its own screen. onResume
 * fetches the profile from the server each time and fills the labels. viewsClicked starts the
 * name, phone, address or email editor with startActivityForResult, or runs the avatar flow:
 * permission check, then camera or gallery, then crop. onActivityResult writes returned values to
 * the labels and the cached userInfo, and onRequestPermissionsResult continues the gallery or
 * camera step after a permission prompt. Result code 1 and RESULT_OK go to separate branches, so
 * the code each child screen returns decides which branch sees its data.
 */
package com.gartatro.winmall.app.c.activity.userinfo;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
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
import com.google.gson.JsonObject;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.activity.order.DeliveryAddressActivity;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.util.ClickUtil;
import com.gartatro.winmall.app.c.util.PhotoUtils;
import com.gartatro.winmall.app.yihui.util.ImageLoaderUtils;

import rx.functions.Action1;

public class UserInfoActivity extends BaseActivity {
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
    /**
     * Request codes 0 to 3 mark the profile editor screens and share onActivityResult with the
     * photo codes 1001 to 1003, so the two ranges must not overlap.
     */
    public static final int UPDATE_USER_NAME = 0;
    public static final int UPDATE_PHONE = 1;
    public static final int UPDATE_ADDRESS = 2;
    public static final int UPDATE_EMAIL = 3;
    /**
     * Extra key that carries the current value into the name and email editors;
     * UpdateUserNameActivity reads it back through this same constant.
     */
    public static final String USERINFO = "UserInfo";
    /**
     * This activity kept as a Context for the anonymous callbacks; set in initData.
     */
    UserInfoActivity context;
    /**
     * Null until the first profile request succeeds; the click and result handlers check for null
     * before reading or updating it.
     */
    public UserInfo userInfo;
    private static final String EXTRA_IMAGE_DIR = "EXTRA_IMAGE_DIR";
    private PhotoUtils mImageCaptureManager;
    private static final int REQUEST_CODE_CAMERA_WITH_DATA = 1001;
    private static final int REQUEST_CODE_PHOTO_PICKED_WITH_DATA = 1002;
    private static final int REQUEST_CROP_PHOTO = 1003;
    private static final int REQUEST_CODE_ASK_READ_EXTER = 123;
    private static final int REQUEST_CODE_ASK_CAMER = 124;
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
        // The camera branch of onActivityResult later asks this same instance for the path of the
        // photo it captured.
        mImageCaptureManager = new PhotoUtils(this, Environment.getExternalStorageDirectory());
    }

    private void getUserInfo() {
        JsonObject body = new JsonObject();
        body.addProperty("userId", UserInfo.getInstance().getUserId());
        // A failed request is ignored, leaving the labels and userInfo as they were.
        sendRequest("https://mall.shop.example/mallservice/userInfoForC", body, new ResponseCallback<UserInfo>(this) {
            @Override
            public void onRequestSuccessful(UserInfo respone) {
                // Replaces the cached profile with the server's copy as a whole.
                userInfo = respone;
                showViewData(userInfo);
            }

            @Override
            public void onRequestFailed(int errorCode, String errorMsg) {

            }
        });
    }

    private void showViewData(UserInfo userInfo) {
        uinfo_namTv.setText(userInfo.getUserName());
        uinfo_phoneTv.setText(userInfo.getTelephone());
        uinfo_addrTv.setText(userInfo.getAddress());
        uinfo_emailTv.setText(userInfo.getEmail());
        // Uses the default head drawable for both the loading and the error image.
        displayImage(userInfo.getLogoUrl(), shopsignsIv, true, R.drawable.my_default_head, R.drawable.my_default_head);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When a child screen returns, onActivityResult runs before onResume, so the values it
        // writes appear first and are then replaced by whatever this new fetch returns.
        getUserInfo();
    }

    @OnClick({R.id.shopsignsLayout, R.id.userNameLayout, R.id.phoneNumLayout, R.id.delivery_address_lay, R.id.email_address_layout, R.id.from_cap, R.id.from_photo, R.id.cacle})
    void viewsClicked(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.shopsignsLayout://头像
                // Only reveals update_icon_lay; the actual choice is made in the from_cap,
                // from_photo and cacle cases.
                update_icon_lay.setVisibility(View.VISIBLE);
                break;
            case R.id.userNameLayout://用户名
                Intent userName = new Intent(this, UpdateUserNameActivity.class);
                // Passes null while the profile has not loaded, so the editor starts with an empty
                // field.
                userName.putExtra(UserInfoActivity.USERINFO, null == userInfo ? null : userInfo.getUserName());
                startActivityForResult(userName, UPDATE_USER_NAME);
                break;
            case R.id.phoneNumLayout://手机号
                Intent phone = new Intent(this, UpdatePhoneActivity.class);
                startActivityForResult(phone, UPDATE_PHONE);
                break;
            case R.id.delivery_address_lay://收货地址
                Intent addr = new Intent(this, DeliveryAddressActivity.class);
                startActivityForResult(addr, UPDATE_ADDRESS);
                break;
            case R.id.email_address_layout://电子邮箱
                Intent email = new Intent(this, UpdateEmailActivity.class);
                email.putExtra(UserInfoActivity.USERINFO, null == userInfo ? null : userInfo.getEmail());
                startActivityForResult(email, UPDATE_EMAIL);
                break;
            case R.id.from_cap:
                // Asks for the camera and both storage permissions together; the callback gets one
                // boolean for the whole request. On denial it opens this app's system settings
                // page and finishes this screen.
                RxPermissions.getInstance(this)
                        .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    startTakePhotoActivity();
                                } else {
                                    Toast.makeText(context, "请同意软件的权限，才能继续提供服务", Toast.LENGTH_LONG).show();
                                    Intent localIntent = new Intent();
                                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
                                    startActivity(localIntent);
                                    UserInfoActivity.this.finish();

                                }
                            }
                        });
                break;
            case R.id.from_photo:
                // Gallery picking needs only read access; when that is missing, the pick waits for
                // onRequestPermissionsResult with REQUEST_CODE_ASK_READ_EXTER.
                int readOK = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (readOK != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_READ_EXTER);
                }else{
                    startPickFromGalleryActivity();
                }


                break;
            case R.id.cacle:
                update_icon_lay.setVisibility(View.GONE);
                break;
        }

    }

    private void startTakePhotoActivity() {
        // Any failure to build or launch the capture intent is logged and otherwise dropped, so
        // the user sees no camera and no message.
        try {
            Intent intent = mImageCaptureManager.getTakePictureIntent();
            startActivityForResult(intent, REQUEST_CODE_CAMERA_WITH_DATA);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(TAG, e);
        }

    }

    // 请求Gallery程序
    private void startPickFromGalleryActivity() {
        // Picks from the shared image store; onActivityResult turns the returned Uri into a file
        // path.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_CODE_PHOTO_PICKED_WITH_DATA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branch for editors that return code 1. For example, UpdateUserNameActivity returns 1
        // with a "username" extra for request 0, so only the name label and cached name change; an
        // empty value leaves both as they were.
        if (resultCode == 1) {
            if (null != data && null != data.getExtras()) {
                if (UPDATE_USER_NAME == requestCode) {
                    String UserName = (String) data.getExtras().get("username");
                    if (!TextUtils.isEmpty(UserName)) {
                        if (null != userInfo) {
                            userInfo.setUserName(UserName);
                        }
                        uinfo_namTv.setText(UserName);
                    }
                } else if (UPDATE_PHONE == requestCode) {
                    String Phone = (String) data.getExtras().get("phone");
                    if (!TextUtils.isEmpty(Phone)) {
                        if (null != userInfo) {
                            userInfo.setTelephone(Phone);
                        }
                        uinfo_phoneTv.setText(Phone);
                    }
                } else if (UPDATE_EMAIL == requestCode) {
                    String Email = (String) data.getExtras().get("email");
                    if (!TextUtils.isEmpty(Email)) {
                        if (null != userInfo) {
                            userInfo.setEmail(Email);
                        }
                        uinfo_emailTv.setText(Email);
                    }
                }
            }
        }
        Intent mIntent;
        // Branch for RESULT_OK, used by the address screen and the three photo steps; a cancelled
        // camera, gallery or crop does not return RESULT_OK, so its flow stops here.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case UPDATE_ADDRESS://收货地址
                    if (null != data && null != data.getExtras()) {
                        String Address = (String) data.getExtras().get("address");
                        if (!TextUtils.isEmpty(Address)) {
                            if (null != userInfo) {
                                userInfo.setDeliveryAddress(Address);
                            }
                            uinfo_addrTv.setText(Address);
                        }
                    }
                    break;
                case REQUEST_CODE_PHOTO_PICKED_WITH_DATA:
                    // Gallery result: the picked Uri is resolved to a file path and passed to the
                    // crop screen under "path".
                    mIntent = new Intent(this, CropImageUIActivity.class);
                    mIntent.putExtra("path", getRealFilePath(this.getBaseContext(), data.getData()));
                    startActivityForResult(mIntent, REQUEST_CROP_PHOTO);
                    break;
                case REQUEST_CODE_CAMERA_WITH_DATA:
                    Intent ntient = new Intent(this, CropImageUIActivity.class);
                    // For the camera, the path comes from the PhotoUtils instance that built the
                    // capture intent, not from the returned data.
                    ntient.putExtra("path", mImageCaptureManager.getCurrentPhotoPath());
                    startActivityForResult(ntient, REQUEST_CROP_PHOTO);
                    break;
                case REQUEST_CROP_PHOTO:
                    // The label shows the crop screen's returned path under the fixed host prefix,
                    // while the cached profile stores it without the prefix.
                    String path = data.getStringExtra("cropImagePath");
                    ImageLoaderUtils.displayRoundHead(context,shopsignsIv,"https://mall.shop.example"+path);
                    if (null != userInfo) {
                        userInfo.setLogoUrl(path);
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_READ_EXTER:
                // An empty grantResults array counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startPickFromGalleryActivity();
                } else {
                    showToast("没有文件读写权限，请打开该权限后再使用该功能");
                }
                break;
            case REQUEST_CODE_ASK_CAMER:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startTakePhotoActivity();
                } else {
                    showToast("没有拍照权限，请打开该权限后再使用该功能");
                }
                break;
            default:
                // Request codes this activity did not issue go to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Clips the image at path to a rounded rectangle with a corner radius of half the width. A
     * grey rounded shape is drawn first, then SRC_IN keeps the bitmap's pixels only where that
     * shape is opaque. A 200×200 image gets radius 100 and becomes a circle; w / 2 is integer
     * division, so width 201 also gives 100. The path must decode to a bitmap.
     */
    public Bitmap getRoundedCornerBitmap(String path) {
        Bitmap output = null;
        Bitmap bitmap = null;
        bitmap = BitmapFactory.decodeFile(path);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float roundPx = w / 2;

        output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, w, h);
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // Fills the new bitmap with full transparency so everything outside the rounded shape
        // stays see-through.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * 描述：获取系统内容提供者的文件路径
     */
    public static String getRealFilePath(final Context context, final Uri contentUri) {
        // Maps a Uri to a file path. No scheme, or the file scheme, uses the Uri's own path. The
        // content scheme reads the DATA column of the first row. Any other scheme, or a query with
        // no row, gives null.
        if (null == contentUri) return null;
        Log.i("Request", "" + contentUri);
        final String scheme = contentUri.getScheme();
        String data = null;
        if (scheme == null)
            data = contentUri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = contentUri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(contentUri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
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

}
