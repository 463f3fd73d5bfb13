// Stand-in for the ShareSDK share service, written for this project: no share service can be
// had, so show() opens no share panel and only tells the user, in a toast, that sharing is
// unavailable. The content set before it is kept.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

import java.util.HashMap;

public class OnekeyShare {

    private final HashMap<String, Object> values = new HashMap<>();

    public void setPlatform(String platform) {
        values.put("platform", platform);
    }

    public void disableSSOWhenAuthorize() {
        values.put("disableSSO", true);
    }

    public void setTitle(String title) {
        values.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        values.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        values.put("text", text);
    }

    public void setUrl(String url) {
        values.put("url", url);
    }

    public void setComment(String comment) {
        values.put("comment", comment);
    }

    public void setSite(String site) {
        values.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        values.put("siteUrl", siteUrl);
    }

    public void setImageUrl(String imageUrl) {
        values.put("imageUrl", imageUrl);
    }

    public void show(Context context) {
        Toast.makeText(context, "分享不可用", Toast.LENGTH_SHORT).show();
    }
}
