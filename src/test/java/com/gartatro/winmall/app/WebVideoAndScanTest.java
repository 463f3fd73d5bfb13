/*
 * Checks that the web, video and QR screens load what they are given, reading URLs and playback
 * state from Robolectric shadows. Native graphics mode gives bitmaps real pixels, which the QR
 * tests need to draw, save and read back a code. The poster test chains screens. The signed-in
 * user's poster code is saved as a PNG and handed to QrCamera.holdUp before the scan screen opens
 * from the older home's menu. The page that follows carries that user's phone number in its URL.
 */
package com.gartatro.winmall.app;

import static com.gartatro.winmall.app.AppFlow.app;
import static com.gartatro.winmall.app.AppFlow.click;
import static com.gartatro.winmall.app.AppFlow.follow;
import static com.gartatro.winmall.app.AppFlow.nextStarted;
import static com.gartatro.winmall.app.AppFlow.toastShown;
import static com.gartatro.winmall.app.AppFlow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.userinfo.CommonWebviewActivity;
import com.gartatro.winmall.app.c.util.qrcode.CaptureActivity;
import com.gartatro.winmall.app.c.util.qrcode.QrCamera;
import com.gartatro.winmall.app.c.util.ZXingUtils;
import com.gartatro.winmall.app.five.shop.ui.MainHomeActivity;
import com.gartatro.winmall.app.five.shop.ui.web.HscWebviewActivity;
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiLoginActivity;
import com.gartatro.winmall.app.yihui.ui.activity.my.YiHuiShareActivity;
import com.gartatro.winmall.app.yihui.ui.activity.viedo.FullViedoActivity;
import com.gartatro.winmall.app.yihui.util.VideoView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowVideoView;

/** The web and video pages and the QR pages: the poster's code and the scan screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebVideoAndScanTest extends AppTest {

    /**
     * The URL last passed to loadUrl on this WebView, as its shadow records it, or null when none
     * was loaded.
     */
    private static String loaded(WebView web) {
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void theAgreementLinkOpensItsPageAndLinksStayInIt() {
        YiHuiLoginActivity login = Robolectric.buildActivity(YiHuiLoginActivity.class).setup().get();
        click(login.findViewById(R.id.protocol_view));
        WebView web = follow(CommonWebviewActivity.class).findViewById(R.id.baseweb_webview);
        assertEquals("https://mall.example/mallservice/agreement.html", loaded(web));
        // Calling the client's override directly stands for a link tap; the page must then load
        // the link in the same WebView.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://mall.example/mallservice/agreement.html#privacy");
        assertEquals("https://mall.example/mallservice/agreement.html#privacy", loaded(web));
    }

    /** The older home, as a signed-in user sees it (signed out, its user request ends in the login). */
    private static MainHomeActivity oldHome() {
        return Robolectric.buildActivity(MainHomeActivity.class).setup().get();
    }

    @Test
    public void theOldHomesNewsOpensTheWebPageWhoseScriptCanCloseIt() {
        AppFlow.logIn("13800138000", "abc123");
        click(oldHome().findViewById(R.id.home_news));
        HscWebviewActivity page = follow(HscWebviewActivity.class);
        WebView web = page.findViewById(R.id.webview);
        assertEquals("http://news.portal.example/jfinal_cms/", loaded(web));
        ((HscWebviewActivity.AndroidtoJs) shadowOf(web).getJavascriptInterface("app")).appBack();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theFullScreenVideoPlaysTheUrlItIsGiven() {
        FullViedoActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), "http://mall.example/upload/video/1001.mp4");
        VideoView player = follow(FullViedoActivity.class).findViewById(R.id.paly_video);
        assertEquals("http://mall.example/upload/video/1001.mp4", shadowOf(player).getVideoPath());
        // START is the state the shadow records once playback has been started.
        assertEquals(ShadowVideoView.START, shadowOf(player).getCurrentVideoState());
    }

    private static File picture(Bitmap bitmap) throws Exception {
        File file = File.createTempFile("held-up", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect and the saved file keeps
            // every pixel of the code.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void thePostersCodeScannedFromTheOldHomeOpensTheRegisterPage() throws Exception {
        String phone = StandIn.newUser();
        AppFlow.logIn(phone, StandIn.PASSWORD);
        YiHuiShareActivity share = Robolectric.buildActivity(YiHuiShareActivity.class,
                new Intent(app(), YiHuiShareActivity.class)).setup().get();
        ImageView qr = share.findViewById(R.id.view_qrcode);
        // The poster's code is drawn after the screen loads, so it is read only once the drawable
        // holds a bitmap.
        waitUntil("the poster's code", () -> qr.getDrawable() instanceof BitmapDrawable);
        QrCamera.holdUp(picture(((BitmapDrawable) qr.getDrawable()).getBitmap()));

        MainHomeActivity home = oldHome();
        click(home.findViewById(R.id.more_mybtn));
        // The menu opened by more_mybtn is a popup window, and its QR item starts CaptureActivity.
        click(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.view_qrcode));
        follow(CaptureActivity.class);
        WebView web = follow(HscWebviewActivity.class).findViewById(R.id.webview);
        // The phone number in the URL shows the code was made for this user; passing the URL as
        // the assertion message shows it when the check fails.
        assertTrue(loaded(web), loaded(web).startsWith("https://mall.shop.example/promoter/register.html?telephone=" + phone + "&name="));
    }

    @Test
    public void textThatIsNoLinkIsShownAndAPictureWithoutACodeKeepsTheScanScreen() throws Exception {
        QrCamera.holdUp(picture(ZXingUtils.createQRImage("会员卡 10001", 300, 300)));
        // A code that holds plain text finishes the scan screen at once, shows the text as a toast
        // and starts no other screen.
        assertTrue(Robolectric.buildActivity(CaptureActivity.class).setup().get().isFinishing());
        assertTrue(toastShown("会员卡 10001"));
        assertNull(nextStarted());

        QrCamera.holdUp(picture(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        // An empty 300 by 300 bitmap has no code in it, so the scan screen stays open and reports
        // that none was found.
        assertFalse(Robolectric.buildActivity(CaptureActivity.class).setup().get().isFinishing());
        assertTrue(toastShown("未识别到二维码"));
    }
}
