/*
 * Shows a full-screen, swipeable preview of a list of images. The URL list and start index come in
 * through the intent. The pager adapter builds a pinch-zoom view per page, loads the image into
 * it, recycles views from removed pages and tells the pager which view is primary. Tapping any
 * image closes the screen.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvifen.dcjzfp.base.BaseActivity;
import com.elvifen.dcjzfp.base.TitleBarWithUpdate;
import com.elvifen.dcjzfp.view.PinchImageView;
import com.elvifen.dcjzfp.view.PinchImageViewPager;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 用viewpager展示照片预览集合
 */

public class PicPagerActivty extends BaseActivity {
    @Bind(R.id.image_big)
    PinchImageViewPager imageViewPager;
    private ArrayList<String> imageUrls = new ArrayList<String>();
    private int startPosition;
    /**
     * Queue of pinch views taken off destroyed pages; instantiateItem reuses these before creating
     * new ones.
     */
    private LinkedList<PinchImageView> cachedViews;
    @Override
    public void initParams() {
        setContentView(R.layout.activity_bigimage);
    }

    @Override
    public void initListeners() {
        // cachedViews and imageUrls must be filled here, before initAfterView installs the adapter
        // that reads them. The "url" extra is copied element by element into imageUrls, and "p"
        // defaults to 0, the first image.
        cachedViews = new LinkedList<PinchImageView>();
        final ArrayList<String> urlList = (ArrayList<String>) getIntent().getSerializableExtra("url");
        for (int i = 0; i < urlList.size(); i++) {
            imageUrls.add(urlList.get(i));
        }
        startPosition = getIntent().getIntExtra("p", 0);
        }


    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        final TitleBarWithUpdate title=new TitleBarWithUpdate(PicPagerActivty.this);
        title.setTitle("图片信息")
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    public void initAfterView() {

        imageViewPager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return imageUrls.size();
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PinchImageView imageView = null;
                // A recycled view is reset before reuse, since it last showed another page.
                if (cachedViews.size() > 0) {
                    imageView = cachedViews.remove();
                    imageView.reset();
                } else {
                    imageView = new PinchImageView(PicPagerActivty.this);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                String httpurl=imageUrls.get(position);
                String url = null;
                // relative paths are served from the file manager, full urls get a size limit
                if (!httpurl.startsWith("http://") && !httpurl.startsWith("https://")) {
                    // For example, "upload/a.jpg" becomes the FileManager base path followed by
                    // "upload/a.jpg". A full URL instead gets the 800 by 800 imageView2 suffix.
                    url = "http://app-server.example/FileManager/" + httpurl;
                } else {
                    url = httpurl + "?imageView2/0/w/800/h/800";
                }
                // The same default icon is shown while loading and on failure.
                // DiskCacheStrategy.ALL keeps the images on disk for later pages.
                Glide.with(PicPagerActivty.this)
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.icondefault).error(R.mipmap.icondefault)
                        .into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                PinchImageView imageView = (PinchImageView) object;
                container.removeView(imageView);
                // Removed views go to the tail of the queue while instantiateItem takes from the
                // head, so views are reused oldest first.
                cachedViews.add(imageView);
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                // Whichever view the pager reports as its current page is handed to the pager as
                // its main pinch view.
                imageViewPager.setMainPinchImageView((PinchImageView) object);
            }
        });

        // Set after the adapter, so the pager opens on image p.
        imageViewPager.setCurrentItem(startPosition);
    }



    @Override
    public void onMyClick(View v) {

    }
}
