/*
 * Shows the picked photos in a swipeable pager with pinch zoom, one page per photo. The layout is
 * set in initParams. initData titles the bar from the "tag" extra and makes its back button finish
 * the screen. initAfterView turns the photo list from the intent into file paths and hands them to
 * PhotoPagerAdapter.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.view.View;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.elvifen.dcjzfp.adpter.PhotoPagerAdapter;
import com.elvifen.dcjzfp.base.BaseActivity;
import com.elvifen.dcjzfp.base.TitleBarWithUpdate;
import com.elvifen.dcjzfp.view.PinchImageView;
import com.elvifen.dcjzfp.view.PinchImageViewPager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Full-screen preview of the picked pictures ("image_urls"), opened at "position"; a tap closes it.
 */
public class BigdelImageActivity extends BaseActivity {

    @Override
    public void initParams() {
        setContentView(R.layout.activity_bigimage);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        new TitleBarWithUpdate(this).setTitle(getIntent().getStringExtra("tag"))
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    public void initAfterView() {
        // The caller must put a serializable List of PhotoInfo under this key; without it, photos
        // is null.
        List<PhotoInfo> photos = (List<PhotoInfo>) getIntent().getSerializableExtra("image_urls");
        List<String> paths = new ArrayList<>();
        // Only each photo's path reaches the adapter, in the same order, so page index i shows
        // photos.get(i).
        for (int i = 0; i < photos.size(); i++) {
            paths.add(photos.get(i).getPhotoPath());
        }
        PinchImageViewPager pager = (PinchImageViewPager) findViewById(R.id.image_big);
        pager.setAdapter(new PhotoPagerAdapter(this, paths, new LinkedList<PinchImageView>()));
        // Without a position extra the pager opens the first page. The value indexes into paths,
        // so position 2 opens the third photo.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    @Override
    public void onMyClick(View v) {

    }
}
