// Stand-in for the POLYV player demo-app sources (com.easefun.polyvsdk.*), which the app's player
// screens use but this tree lacks, and no registry serves. Written from the callers in this tree;
// a plain stand-in that keeps what the callers give it.
// The bullet-comment ("danmu") layer over the video: it follows the player's play/pause state.
// There is no bullet-comment service here, so it shows none.
package com.easefun.polyvsdk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.easefun.polyvsdk.video.PolyvVideoView;

public class PolyvPlayerDanmuFragment extends Fragment {

    private String vid;
    private PolyvVideoView videoView;
    private boolean started;
    private boolean paused;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /** The video whose comments are shown. */
    public void setVid(String vid, PolyvVideoView videoView) {
        this.vid = vid;
        this.videoView = videoView;
        this.started = false;
    }

    public void start() {
        started = true;
        paused = false;
    }

    public void pause() {
        pause(true);
    }

    /** fromUser: paused by the user rather than by buffering. */
    public void pause(boolean fromUser) {
        paused = true;
    }

    public void resume() {
        resume(true);
    }

    public void resume(boolean fromUser) {
        if (started) {
            paused = false;
        }
    }

    /** Follows the player to its new position. */
    public void seekTo() {
    }

    public boolean isPaused() {
        return paused;
    }
}
