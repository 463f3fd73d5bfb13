/*
 * Connects BoBaoInfoActivity's five view fields, two title texts, an image, a video view and a
 * content text, to the views with matching ids, and clears them again. bind does a required lookup
 * for each id in source and casts the result to the field's type. The quoted field name appears in
 * the error raised if an id is missing. unbind sets every one of those fields back to null, so the
 * activity stops referencing the views.
 */
package com.gartatro.winmall.app.yihui.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.gartatro.winmall.app.c.R;

public class BoBaoInfoActivity$$ViewBinder<T extends BoBaoInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
        target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
        view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
        target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
        view = finder.findRequiredView(source, R.id.video_play, "field 'videoPlay'");
        target.videoPlay = finder.castView(view, R.id.video_play, "field 'videoPlay'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");

    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.tvDes = null;
        target.ivImg = null;
        target.videoPlay = null;
        target.tvContent = null;
    }
}
