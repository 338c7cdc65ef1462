/*
 * Shows one image full screen: newInstance puts the URL into an intent extra, and onCreate reads
 * that extra back and loads the image with Glide into the layout's image view.
 */
package com.galtara.walker.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.galtara.walker.GlideApp;
import com.galtara.walker.databinding.ActivitySingleImageGalleryBinding;
import com.galtara.walker.ui.activity.BaseActivity;

public class SingleImageGalleryActivity
        extends BaseActivity {
    public static Intent newInstance(Activity activity,
                                     String imageUrl){
        Intent intent = new Intent(activity, SingleImageGalleryActivity.class);
        // The key written here must match the one checked and read in onCreate, or the image never
        // loads.
        intent.putExtra("com.galtara.walker.ui.chat.bundle_url_image", imageUrl);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySingleImageGalleryBinding binding = ActivitySingleImageGalleryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Missing extras, a missing key or an empty URL leave the image view blank instead of
        // failing.
        if (getIntent() != null &&
                getIntent().getExtras() != null &&
                getIntent().getExtras().containsKey("com.galtara.walker.ui.chat.bundle_url_image")){
            String imageUrl = getIntent().getExtras().getString("com.galtara.walker.ui.chat.bundle_url_image");
            if (!TextUtils.isEmpty(imageUrl)) {
                GlideApp.with(this)
                        .load(imageUrl)
                        .into(binding.singleImageImageView);
            }
        }
    }
}
