/*
 * Banner page holder for ConvenientBanner. createView builds the page's single ImageView, and
 * UpdateUI loads a banner picture into it with a placeholder chosen by the holder's type. UpdateUI
 * uses the imageView field that createView sets, so createView must run first on the same holder.
 */
package com.gartatro.winmall.app.c.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.eldero.library_v3.image.LoadImageFactory;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.BannerBean;

public class NetworkImageHolderView implements Holder<BannerBean> {
    public static final int SHOP_BANNER = 1;
    public static final int GOODS_DETAIL_BANNER = 2;
    public static final int SALES_BANNER = 3;
    private ImageView imageView;
    /**
     * Holds 0 when built with the no-arg constructor, which matches none of the three constants
     * and falls to the last branch of UpdateUI.
     */
    private int type;

    public NetworkImageHolderView() {
    }

    public NetworkImageHolderView(int type) {
        this.type = type;
    }

    @Override
    public View createView(Context context) {
        //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
        imageView = new ImageView(context);
        // FIT_XY stretches the picture to fill the page without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, final int position, BannerBean data) {
        String pic = data.getPicUrl();
        // Keeps only the text after the first '#', so "a#b#c" becomes "b#c". A URL without '#' is
        // used unchanged.
        if (!TextUtils.isEmpty(pic) && pic.contains("#")) {
            pic = pic.substring(pic.indexOf("#") + 1, pic.length());
        }
        if (type == GOODS_DETAIL_BANNER) {
            // The placeholder is set directly first, so the view shows it before the loader's
            // result arrives.
            imageView.setImageResource(R.drawable.default_goods_detail_banner);
            LoadImageFactory.getInstance().displayImage(pic, imageView, 0, 0, R.drawable.default_goods_detail_banner);
        } else if (type == SALES_BANNER) {
            imageView.setImageResource(R.drawable.default_banner);
            LoadImageFactory.getInstance().displayImage(pic, imageView, 0, 0, R.drawable.default_banner);
        } else if (type == SHOP_BANNER) {
            imageView.setImageResource(R.drawable.default_index_banner);
            LoadImageFactory.getInstance().displayImage(pic,imageView,0,0,R.drawable.default_index_banner);
        } else {
            imageView.setImageResource(R.drawable.default_index_banner);
            // The default branch passes the raw getPicUrl, without the '#' stripping done above.
            LoadImageFactory.getInstance().displayImage(data.getPicUrl(), imageView, 0, 0, R.drawable.default_index_banner);
        }
    }
}
