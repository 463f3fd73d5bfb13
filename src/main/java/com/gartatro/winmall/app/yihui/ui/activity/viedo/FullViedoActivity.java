/*
 * Plays a video from a URL passed in the launch intent. start puts the URL under the "theUrl"
 * extra and initData reads it back, finds the player view and starts playback only when the URL is
 * neither null nor empty.
 */
package com.gartatro.winmall.app.yihui.ui.activity.viedo;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.yihui.util.VideoView;

public class FullViedoActivity extends BaseActivity {

    String theUrl = "";
    private VideoView player;
    private RelativeLayout playerParent;


    public static void start(Context context,String url) {
        Intent intent = new Intent(context, FullViedoActivity.class);
        intent.putExtra("theUrl", url);
        context.startActivity(intent);
    }
    @Override
    public void initTitle() {
        super.initTitle();
        setDefBackBtn();
    }
    @Override
    public int getLayoutResId() {
        return R.layout.activity_full_viedo;
    }

    @Override
    public void initData() {
        theUrl = getIntent().getStringExtra("theUrl");
        player = (VideoView) findViewById(R.id.paly_video);
        playerParent = (RelativeLayout) findViewById(R.id.player_parent);
        // With a null or empty URL the player is left idle and nothing is played.
        if(!TextUtils.isEmpty(theUrl)){
            player.setVideoPath(theUrl);
            player.start();
        }
    }

}
