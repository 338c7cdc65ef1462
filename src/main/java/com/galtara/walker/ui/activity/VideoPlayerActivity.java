/*
 * Plays a video from a URL passed in the intent, with playback starting as soon as the screen is
 * created. If the extra or the URL is missing or invalid, the error is logged and the screen stays
 * up without playing. Playback is stopped when the activity is destroyed.
 */
package com.galtara.walker.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import com.galtara.walker.databinding.ActivityVideoPlayerBinding;

import timber.log.Timber;

public class VideoPlayerActivity extends BaseActivity {

    private ActivityVideoPlayerBinding binding;

    VideoView videoView;
    /**
     * Builds the launch intent, storing the URL under the key that onCreate reads.
     */
    public static Intent newIntent(Activity activity, String videoUrl) {
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        intent.putExtra("EXTRA_VIDEO_URL", videoUrl);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding =  ActivityVideoPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        videoView = binding.videoView;
        try {
            // getExtras() returns null when no extras were set, and the resulting exception is
            // caught below and logged.
            String videoUrl = getIntent().getExtras().getString("EXTRA_VIDEO_URL");
            videoView.setVideoURI(Uri.parse(videoUrl));
            videoView.start();

        } catch (Exception e) {
            Timber.e(e);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onCreate set videoView.
        if(null!=videoView && videoView.isPlaying()){
            videoView.stopPlayback();
        }
    }
}
