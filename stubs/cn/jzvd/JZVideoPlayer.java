// Stand-in for the JiaoZi video player base view (cn.jzvd.JZVideoPlayer): keeps the url and plays it in a VideoView on a tap.
package cn.jzvd;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

public abstract class JZVideoPlayer extends FrameLayout implements View.OnClickListener {

    private static JZVideoPlayer playing;

    protected String url;
    protected int currentScreen;
    private VideoView videoView;

    public JZVideoPlayer(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    /** objects[0], when given, is the title. */
    public void setUp(String url, int screen, Object... objects) {
        if (playing == this) {
            releaseAllVideos();
        }
        this.url = url;
        this.currentScreen = screen;
    }

    @Override
    public void onClick(View v) {
        if (url == null) {
            return;
        }
        releaseAllVideos();
        videoView = new VideoView(getContext());
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        playing = this;
    }

    /** Stops the video that is playing, if any, and shows its thumbnail again. */
    public static void releaseAllVideos() {
        if (playing != null) {
            playing.videoView.stopPlayback();
            playing.removeView(playing.videoView);
            playing.videoView = null;
            playing = null;
        }
    }

    /** True when a back press left a full-screen player; this stand-in plays in place only, so there is none. */
    public static boolean backPress() {
        return false;
    }
}
