/*
 * Plays the video at the URL given in the videoUrl extra in a VideoView, starting as soon as the
 * screen initializes. It also reads the isFh extra and keeps it in a field.
 */
package com.cyrirex.makefriends.ui;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.base.BaseActivity;

@Route(path = "/project/video")
public class VideoActivity extends BaseActivity {


    @BindView(R.id.videoView)
    VideoView videoView;
    /**
     * Taken from the isFh extra and false when that extra is absent; it is checked only in
     * onDestroy.
     */
    private boolean isFh;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        isFh=getIntent().getBooleanExtra("isFh",false);
        // Uri.parse throws on a null string, so the caller must supply videoUrl.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("videoUrl")));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(isFh){
        }
    }
}
