/*
 * A share sheet that inflates layout_shareway into a BaseDrawerDialog and maps each of its five
 * entries to one SHARE_MEDIA platform. Callers set the title, text, image url, target url and
 * UMShareListener through chained setters before the user taps. A tap builds and sends a
 * ShareAction for that platform and then dismisses the dialog.
 */
package com.gartatro.winmall.app.c.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.view.dialog.BaseDrawerDialog;

public class ShareWayDialog extends BaseDrawerDialog {
    /**
     * Public fields that initView fills in; initView has to run before setListener attaches the
     * click handlers to them.
     */
    public LinearLayout view_share_qq, view_share_qzone, view_share_wx, view_share_wxp, view_share_sina;

    /**
     * No share is sent while this is null: shareToFirend returns at once, though the tapped entry
     * still dismisses the dialog.
     */
    private UMShareListener callBack;            //分享回调
    private Activity act;
    private View rootView;
    private String title; 					//分享标题
    private String text;					//分享内容
    private String imageUrl;			    //图片Url
    private String targetUrl;            //分享跳转网址

    public ShareWayDialog(Activity act) {
        super(act);
        this.act = act;
        rootView = View.inflate(act, R.layout.layout_shareway, null);
        setContentView(rootView);
        // Starting each field as an empty string means an unset image or url is skipped, and an
        // unset title or text adds nothing to the share.
        title = "";
        text = "";
        targetUrl = "";
        imageUrl = "";
        initView();
        setListener();
    }

    private void initView() {
        view_share_qq = (LinearLayout) rootView.findViewById(R.id.view_share_qq);
        view_share_qzone = (LinearLayout) rootView.findViewById(R.id.view_share_qzone);
        view_share_wx = (LinearLayout) rootView.findViewById(R.id.view_share_wx);
        view_share_wxp = (LinearLayout) rootView.findViewById(R.id.view_share_wxp);
        view_share_sina = (LinearLayout) rootView.findViewById(R.id.view_share_sina);
    }

    private void setListener() {
        view_share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToFirend(SHARE_MEDIA.QQ);
                dismiss();
            }
        });
        view_share_qzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToFirend(SHARE_MEDIA.QZONE);
                dismiss();
            }
        });
        view_share_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToFirend(SHARE_MEDIA.WEIXIN);
                dismiss();
            }
        });
        view_share_wxp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToFirend(SHARE_MEDIA.WEIXIN_CIRCLE);
                dismiss();
            }
        });
        view_share_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToFirend(SHARE_MEDIA.SINA);
                dismiss();
            }
        });
    }

    /**
     * Each setter stores its value and returns this dialog, so the calls can be chained before the
     * dialog is shown.
     */
    public ShareWayDialog setTitle(String title) {
        this.title = title;
        return ShareWayDialog.this;
    }

    public ShareWayDialog setText(String text) {
        this.text = text;
        return ShareWayDialog.this;
    }

    public ShareWayDialog setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return ShareWayDialog.this;
    }

    public ShareWayDialog setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return ShareWayDialog.this;
    }

    public ShareWayDialog setCallBack(UMShareListener callBack) {
        this.callBack = callBack;
        return ShareWayDialog.this;
    }

    private void shareToFirend(SHARE_MEDIA type) {
        if (callBack == null)
            return;
        ShareAction shareAction = new ShareAction(act).setCallback(callBack);
        // TextUtils.isEmpty treats null and empty alike, so an image or target url set to null is
        // skipped just like an unset one.
        if (!TextUtils.isEmpty(imageUrl)) {
            UMImage image = new UMImage(act, imageUrl);// 网络图片
            shareAction = shareAction.withMedia(image);
        }
        if (!TextUtils.isEmpty(targetUrl)) {
            shareAction = shareAction.withTargetUrl(targetUrl);
        }

        // Sina gets no title, and title and text are joined with no separator into its text, so
        // title Sale and text Half price give SaleHalf price; Moments uses text for both title and
        // text, and the other three take title and text as set.
        if (type == SHARE_MEDIA.SINA) {
            shareAction = shareAction.setPlatform(SHARE_MEDIA.SINA).withText(title + text);
        } else if (type == SHARE_MEDIA.WEIXIN_CIRCLE) {
            shareAction = shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withTitle(text).withText(text);
        } else if (type == SHARE_MEDIA.WEIXIN) {
            shareAction = shareAction.setPlatform(SHARE_MEDIA.WEIXIN).withTitle(title).withText(text);
        } else if (type == SHARE_MEDIA.QQ) {
            shareAction = shareAction.setPlatform(SHARE_MEDIA.QQ).withTitle(title).withText(text);
        } else if (type == SHARE_MEDIA.QZONE) {
            shareAction = shareAction.setPlatform(SHARE_MEDIA.QZONE).withTitle(title).withText(text);
        }

        // Results of the share go to callBack; the click handler dismisses the dialog only after
        // this call returns.
        shareAction.share();
    }
}
