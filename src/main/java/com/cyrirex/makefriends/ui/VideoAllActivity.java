/*
 * Creates a GiraffePlayer bound to this activity, sets it to fit its parent and starts the URL
 * from the intent at once. The activity's resume, pause, destroy and configuration callbacks each
 * pass on to the player after the base class, so playback follows the screen's lifecycle and the
 * player is released when the screen closes.
 */
package com.cyrirex.makefriends.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.base.BaseActivity;

import tcking.github.com.giraffeplayer.GiraffePlayer;

/**
 * Plays a post's video ("video_url") over the whole screen; the fullscreen button leaves.
 */
@Route(path = "/project/video_all")
public class VideoAllActivity extends BaseActivity {

    ImageView app_video_fullscreen;
    private GiraffePlayer player;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_all;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        player = new GiraffePlayer(this);
        player.setScaleType("fitParent");
        player.play(getIntent().getStringExtra("video_url"));
        // Tapping the fullscreen button closes the screen rather than toggling fullscreen.
        app_video_fullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reaches the player only when the activity handles the change itself instead of being
        // recreated.
        player.onConfigurationChanged(newConfig);
    }
}
