/*
 * Shows the current user's sharing page. On start it fetches the user's details and fills the head
 * image, name, phone and a QR code of an invite link, then asks the service to draw a poster and
 * keeps its URL in mySharImg. The more button opens a ShareMenuView whose items share that poster
 * through OnekeyShare to one of two preset platforms, or download it and save it to external
 * storage and the media gallery. A loading indicator is shown at start and before saving. The
 * request callbacks hide it, or for saving, an ImgIsDoneMsg posted on EventBus and received in
 * onCheckEvent.
 */
package com.gartatro.winmall.app.yihui.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.bean.RealNameInfo;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.util.ClickUtil;
import com.gartatro.winmall.app.c.util.ZXingUtils;
import com.gartatro.winmall.app.c.view.ShareMenuView;
import com.gartatro.winmall.app.yihui.bean.ImgIsDoneMsg;
import com.gartatro.winmall.app.yihui.bean.ShareImgGson;
import com.gartatro.winmall.app.yihui.util.DensityUtil;
import com.gartatro.winmall.app.yihui.util.ImageLoaderUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YiHuiShareActivity extends BaseActivity {
    /**
     * Filled by the view binder's bind and set back to null by its unbind.
     */
    @Bind(R.id.view_qrcode)
    ImageView qrcode;
    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.ll_body)
    RelativeLayout llBody;
    //分享菜单
    private ShareMenuView menuView;
    /**
     * Initial values are kept until the user info request succeeds. name is later URL-encoded
     * twice for links, while myname stays readable for the share title.
     */
    private String phone = "051000000000";
    private String name = "盟盟哒小助手";
    private String myname = "盟盟哒小助手";
    /**
     * Poster URL with a timestamp query. It stays empty until the draw request succeeds, and the
     * save menu item does nothing while it is empty.
     */
    private String mySharImg = "";
    public String TAG = "YiHuiShareActivity";
    /**
     * Sizes of the poster image and of the layout body, used by setImgView to scale qrcode. The
     * image pair is overwritten with the loaded bitmap's size.
     */
    int widthUrl = 1236;
    int heightUrl = 2200;
    int heightBody = 2200;
    int widthBody = 1236;
    /**
     * Chooses in setImgView whether the height (true) or the width (false) is fitted first.
     */
    boolean isLongPhone = false;
    Bitmap bitmapImg;//生成的图片
    YiHuiShareActivity context;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_yihuishare;
    }

    /**
     * Loading starts before the user info request so it covers both chained network calls.
     * Registering with EventBus here pairs with the unregister in onDestroy and is needed for
     * onCheckEvent to receive ImgIsDoneMsg.
     */
    @Override
    public void initData() {
        context = this;
        setMoreBtn(R.drawable.icon_more_v);
        showLoading();
        getUserInfo();
        qrcode.setAdjustViewBounds(true);
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread. Both the failure path of saveTheImgToPhone and the end of
     * saveBmp2Gallery post a done message, which hides the loading shown by the save menu item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckEvent(ImgIsDoneMsg bean) {
        if (bean.isDone()) {
            dismissLoading();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * First network step. It fills the header, name, phone and QR code from the response, then
     * chains into getImgUrl to request the poster.
     */
    private void getUserInfo() {
        JsonObject body = new JsonObject();
        body.addProperty("userId", UserInfo.getInstance().getUserId());
        sendRequest("https://mall.shop.example/winmallservice/userInfoForC", body, new ResponseCallback<RealNameInfo>() {

            @Override
            public void onRequestFailed(int failedCode, String message) {
                dismissLoading();
                // Any failure code other than 250 shows the server message; 250 only hides the
                // loading.
                if (failedCode != 250) {
                    showToast(message);
                }

            }

            @Override
            public void onRequestSuccessful(RealNameInfo respone) {
                myname = respone.getUserName();
                name = respone.getUserName();
                phone = respone.getTelephone();
                // An empty logo shows the bundled default head. A logo containing the wx prefix,
                // or already containing the service base prefix, is loaded as is. Any other value
                // is treated as a relative path and gets that base prefixed.
                if (TextUtils.isEmpty(respone.getLogoUrl1())) {
                    ImageLoaderUtils.displayRoundHead(context, ivHead, R.drawable.mmd_df_head);
                } else if (respone.getLogoUrl1().contains("https://wx.")) {
                    ImageLoaderUtils.displayRound(context, ivHead, respone.getLogoUrl1());
                } else if (!respone.getLogoUrl1().contains("https://mall.shop.example")) {
                    ImageLoaderUtils.displayRound(context, ivHead, "https://mall.shop.example" + respone.getLogoUrl1());
                } else if (respone.getLogoUrl1().contains("https://mall.shop.example")) {
                    ImageLoaderUtils.displayRound(context, ivHead, respone.getLogoUrl1());
                }
                tvName.setText("" + respone.getUserName());
                tvPhone.setText("" + respone.getTelephone());
                // Double encoding example: a name "a b" becomes "a+b" after the first pass and
                // "a%2Bb" after the second, and that result goes into the QR link.
                try {
                    name = URLEncoder.encode(name, "utf-8");
                    name = URLEncoder.encode(name, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The t parameter carries the current time in milliseconds, so each call builds a
                // different link and a new 750 by 750 QR bitmap.
                Bitmap bitmap = ZXingUtils.createQRImage("https://mall.shop.example/promoter/register.html" + "?telephone=" + phone + "&name=" + name + "&t=" + System.currentTimeMillis(), 750, 750);
                qrcode.setImageBitmap(bitmap);
                getImgUrl(respone);

            }
        });


    }

    /**
     * name, myname and phone are reset from the response because getUserInfo has already encoded
     * name. The poster request therefore sends the plain name, while content carries the
     * double-encoded one.
     */
    private void getImgUrl(RealNameInfo respone) {

        myname = respone.getUserName();
        name = respone.getUserName();
        phone = respone.getTelephone();
        String type = getResources().getString(com.navy.yunhuilib.R.string.share_key);

        String logoUrl = "";
        if (!TextUtils.isEmpty(respone.getLogoUrl1())) {
            // The single bar evaluates both contains checks. A logo with either prefix is kept as
            // is, a non-empty relative one gets the base prefix, and an empty one leaves logoUrl
            // empty.
            if (respone.getLogoUrl1().contains("https://wx.") | respone.getLogoUrl1().contains("https://mall.shop.example")) {
                logoUrl = respone.getLogoUrl1();
            } else if (!respone.getLogoUrl1().contains("https://mall.shop.example")) {
                logoUrl = "https://mall.shop.example" + respone.getLogoUrl1();
            }
        }

        JsonObject body = new JsonObject();
        body.addProperty("scene", "");
        body.addProperty("page", "");
        body.addProperty("type", type);
        body.addProperty("source", "app");
        body.addProperty("telphone", phone);
        body.addProperty("name", name);
        //往身体里面添加了logo图片数据
        body.addProperty("logo", logoUrl);
        String encodedName = name;
        try {
            // If encoding fails, encodedName keeps the plain name.
            encodedName = URLEncoder.encode(URLEncoder.encode(name, "utf-8"), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        body.addProperty("content", "https://mall.shop.example/promoter/register.html" + "?telephone=" + phone + "&name=" + encodedName + "&t=" + System.currentTimeMillis());

        sendRequest("https://mall.shop.example/winmallservice/draw", body, new ResponseCallback<ShareImgGson>() {
            @Override
            public void onRequestSuccessful(ShareImgGson respone) {
                dismissLoading();
                // The stored URL gets a fresh t query, so the URL later saved and shared differs
                // from the bare path that is loaded into bitmapImg just below.
                mySharImg = respone.getPath() + "?t=" + System.currentTimeMillis();
                Glide.with(context)
                        .load(respone.getPath())
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                bitmapImg = resource;

                            }
                        });

            }

            @Override
            public void onRequestFailed(int failedCode, String message) {
                dismissLoading();
                showToast(message);
            }
        });
    }


    /**
     * Reloads the poster by mySharImg and hands the bitmap to saveBmp2Gallery under a time-stamped
     * name. On load failure it still posts a done message so onCheckEvent hides the loading.
     */
    private void saveTheImgToPhone() {
        Glide.with(context).load(mySharImg).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                saveBmp2Gallery(context, resource, "theShareImg" + System.currentTimeMillis());
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                EventBus.getDefault().post(new ImgIsDoneMsg(true));
            }
        });

    }





    /**
     * Loads the image twice. The first request records the bitmap and its size in bitmapImg,
     * widthUrl and heightUrl. The second shows it in qrcode after resizing the view to keep the
     * image's aspect ratio.
     */
    private void setImgView(String imgUrl) {



        Glide.with(context).load(imgUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                int width = resource.getWidth();
                int height = resource.getHeight();
                bitmapImg = resource;
                Log.e("ShareLog", "bitmapImg 图片为 " + bitmapImg.toString());
                widthUrl = resource.getWidth();
                heightUrl = resource.getHeight();
                Log.e("ShareLog", "width " + width);
                Log.e("ShareLog", "height " + height);

            }
        });

        // The listener reads widthUrl and heightUrl as they stand when it runs. They begin at 1236
        // and 2200 and change only once the first request completes.
        Glide.with(context).load(imgUrl).asBitmap().listener(new RequestListener<String, Bitmap>() {
            @Override
            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                Log.e("ShareLog", "onException " + e.toString());
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                //通过windowManager获取
                WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics outMetrics = new DisplayMetrics();
                m.getDefaultDisplay().getMetrics(outMetrics);
                int screenWidth = 0;
                int screenHeight = 0;
                // Width-first example: if dp2px(10) returns 30, screenWidth is 1236 - 60 = 1176,
                // and screenHeight is 1176 / 1236 * 2200, about 2093.2, truncated to 2093. The
                // long branch instead fits the height and derives the width with integer division.
                if (isLongPhone) {
                    screenHeight = heightBody - DensityUtil.dp2px(context, 10) * 2;
                    screenWidth = widthUrl * screenHeight / heightUrl;
                } else {
                    screenWidth = widthBody - DensityUtil.dp2px(context, 10) * 2;
                    screenHeight = (int) ((float) screenWidth / widthUrl * heightUrl);
                }
                Log.e("ShareLog", "计算后的width2 " + screenWidth);
                Log.e("ShareLog", "计算后的height2 " + screenHeight);
                ViewGroup.LayoutParams vlp = qrcode.getLayoutParams();
                vlp.width = screenWidth;
                vlp.height = screenHeight;
                qrcode.setLayoutParams(vlp);

                // Returning false lets Glide go on to set the bitmap into qrcode.
                return false;
            }
        }).into(qrcode);

    }

    @Override
    public void initTitle() {
        setTitleText("分享");
        setDefBackBtn();
    }


    /**
     * Builds a one-key share titled with the readable myname plus a fixed suffix, with fixed text
     * and mySharImg as the image. It opens the share GUI without a preset platform.
     */
    private void showShare() {
        String mynameone = "";
        try {
            mynameone = URLEncoder.encode(myname, "utf-8");
            mynameone = URLEncoder.encode(mynameone, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

//获取到自定义的图片drawable对象
        Drawable drawable = getResources().getDrawable(com.navy.yunhuilib.R.mipmap.lib_app_logo_round);
//转换成bitmap
        Bitmap bitmap = drawableToBitmap(drawable);
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(myname + "邀请你加入盟盟哒");
        oks.setTitleUrl("http://sharesdk.cn");
        oks.setText("加入盟盟哒，享受品质生活");
        oks.setImageUrl(mySharImg);
// 启动分享GUI
        oks.show(this);
    }


    //drawable 转换成bitmap
    public static Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();   // 取 drawable 的长宽
        int height = drawable.getIntrinsicHeight();
        // Non-opaque drawables get ARGB_8888 so transparency survives; opaque ones use RGB_565,
        // which needs half the bytes per pixel.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;        // 取 drawable 的颜色格式
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);     // 建立对应 bitmap
        Canvas canvas = new Canvas(bitmap);         // 建立对应 bitmap 的画布
        // The bounds must be set before draw, or the drawable paints into whatever bounds it
        // already had rather than the full bitmap.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);      // 把 drawable 内容画到画布中
        return bitmap;
    }

    //绑定View
    @OnClick({R.id.more_mybtn})
    void viewClick(View view) {
        // A fast repeat tap, as judged by ClickUtil, is ignored so a second menu is not opened on
        // top of the first.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.more_mybtn) {
            // A new ShareMenuView is built on each tap and kept in menuView so the item listener
            // can dismiss it.
            menuView = new ShareMenuView(context, itemsOnClick);
            menuView.showAsDropDown(morebtn);
        }
    }

    //为弹出框单独写了一个监听器
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Each handled branch dismisses menuView, so these clicks rely on viewClick having
            // created it first.
            switch (v.getId()) {
                case R.id.view_discount://分享到朋友圈

                    showShare(WechatMoments.NAME);
                    menuView.dismiss();
                    break;
                case R.id.view_qrcode://分享到微信好友
                    showShare(Wechat.NAME);
                    menuView.dismiss();
                    break;
                case R.id.view_checkin://保存图片到本地
                    // Save is attempted whenever the poster URL is non-empty.
                    if (!TextUtils.isEmpty(mySharImg)) {
                        //有图

                        showLoading();
                        saveTheImgToPhone();
                    }
                    menuView.dismiss();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 分享单张图片方法
     */
    private void showShare(String platform) {
        // A null platform leaves the choice to the share GUI. Every text field is set empty, so
        // only the poster image is shared.
        OnekeyShare oks = new OnekeyShare();
        //指定分享平台
        if (platform != null) {
            oks.setPlatform(platform);
        }
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle("");
        // titleUrl标题链接
        oks.setTitleUrl("");
        // text是分享文本
        oks.setText("");
        // url链接
        oks.setUrl("");
        // comment评论
        oks.setComment("");
        // site是分享此内容的网站名称
        oks.setSite("");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("");
        // mySharImg already ends in a ?t query, so a second t is appended with an ampersand,
        // giving a new URL on each share.
        oks.setImageUrl(mySharImg + "&t=" + System.currentTimeMillis());


        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Holds the last file written by saveImageToGallery. Being static, it is shared across
     * instances and outlives the activity.
     */
    private static File mPhotoFile = null;

    public static void setPhotoFile(File file) {
        mPhotoFile = file;
    }

    public static File getPhotoFile() {
        return mPhotoFile;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into an mmdapp folder at the root of external
     * storage. mkdir creates only that one folder level.
     */
    public static void saveImageToGallery(Bitmap bmp, String bitName) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "mmdapp");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = bitName + ".jpg";
        File file = new File(appDir, fileName);
        try {
            // Write errors are printed and not rethrown, so the caller carries on either way.
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            setPhotoFile(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Set only when the write succeeded.
    }

    /**
     * Saves the same bitmap three ways: the mmdapp copy via saveImageToGallery, a quality 90 JPEG
     * in DCIM/Camera, and a MediaStore insert. It then requests a media scan, shows a toast and
     * posts ImgIsDoneMsg to end the loading.
     */
    public static void saveBmp2Gallery(Context context, Bitmap bmp, String picName) {

        saveImageToGallery(bmp, picName);

        String fileName = null;
        //系统相册目录
        String galleryPath = Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator;

        // 声明文件对象
        File file = null;
        // 声明输出流
        FileOutputStream outStream = null;

        try {

            file = new File(galleryPath, picName + ".jpg");
            fileName = file.toString();
            // 如果文件不存在，FileOutputStream会自动创建文件
            outStream = new FileOutputStream(fileName);
            // 把位图输出到指定的文件中
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing file stops the scan broadcast below. fileName may still hold the path if
            // the failure came after it was set.
            file = null;
        } finally {
            try {
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Runs whether or not the Camera write succeeded, with fileName as the title. The title is
        // null if the failure came before fileName was set.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, fileName, null);

        // Only a Camera file that was written is handed to the scanner.
        if (file != null) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            context.sendBroadcast(intent);
        }
        // The toast and the done message are unconditional, so the loading ends even when a write
        // failed.
        Toast.makeText(context, "图片保存成功", Toast.LENGTH_SHORT).show();


        EventBus.getDefault().post(new ImgIsDoneMsg(true));

    }


}
