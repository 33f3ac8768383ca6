/*
 * Replacement for GiraffePlayer (tcking.github.com.giraffeplayer, not served): plays a video URL
 * in the activity's VideoView with the id "video_view", passing on the activity's lifecycle, and
 * reports completion, information and errors.
 */
package tcking.github.com.giraffeplayer;

import android.app.Activity;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.VideoView;

public class GiraffePlayer {

    private final VideoView videoView;
    private Runnable onComplete;
    private OnInfoListener onInfoListener;
    private OnErrorListener onErrorListener;
    private int position;

    /**
     * Plays through Android's VideoView and MediaPlayer rather than the library's ijkplayer-based
     * view.
     */
    public GiraffePlayer(Activity activity) {
        int id = activity.getResources().getIdentifier("video_view", "id", activity.getPackageName());
        videoView = activity.findViewById(id);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        });
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (onInfoListener != null) {
                    onInfoListener.onInfo(what, extra);
                }
                return true;
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (onErrorListener != null) {
                    onErrorListener.onError(what, extra);
                }
                return true;
            }
        });
    }

    public GiraffePlayer onComplete(Runnable callback) {
        onComplete = callback;
        return this;
    }

    public GiraffePlayer onInfo(OnInfoListener listener) {
        onInfoListener = listener;
        return this;
    }

    public GiraffePlayer onError(OnErrorListener listener) {
        onErrorListener = listener;
        return this;
    }

    /** "fitParent" keeps the video's ratio; "fillParent" fills the view. */
    public GiraffePlayer setScaleType(String scaleType) {
        // The scale type is ignored in this stub; the library applies it to the video's view.
        return this;
    }

    public void play(String url) {
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    public void onResume() {
        if (position > 0) {
            videoView.seekTo(position);
            videoView.start();
        }
    }

    public void onPause() {
        position = videoView.getCurrentPosition();
        videoView.pause();
    }

    public void onDestroy() {
        videoView.stopPlayback();
    }

    /**
     * Does nothing here, while the library switches its full-screen layout on rotation.
     */
    public void onConfigurationChanged(Configuration newConfig) {
    }

    /** True when the player used the back press itself; it never does in a view inside a page. */
    public boolean onBackPressed() {
        return false;
    }

    public interface OnInfoListener {
        void onInfo(int what, int extra);
    }

    public interface OnErrorListener {
        void onError(int what, int extra);
    }
}
