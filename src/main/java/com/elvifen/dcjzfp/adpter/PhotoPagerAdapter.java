/*
 * Pages through image URLs with zoomable PinchImageView pages, reusing views that destroyItem has
 * released. The pool of recycled views is supplied by the caller, so it is shared with whoever
 * else holds that list. Tapping any page finishes the hosting Activity.
 */
package com.elvifen.dcjzfp.adpter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elvifen.dcjzfp.supportpoor.R;
import com.elvifen.dcjzfp.view.PinchImageView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {

    private List<String> imageUrls = new ArrayList<>();
    private Activity activity;
    private LinkedList<PinchImageView> recycledViews = new LinkedList<>();

    public PhotoPagerAdapter(Context context, List<String> imageUrls, LinkedList<PinchImageView> recycledViews) {
        // The context must be an Activity, since it is cast here and later finished on tap.
        this.activity = (Activity) context;
        this.imageUrls = imageUrls;
        this.recycledViews = recycledViews;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object returned by instantiateItem is the view itself, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        PinchImageView pinchImageView;

        // A reused view is taken from the head of the pool and reset so a previous zoom does not
        // carry over; only newly created views get CENTER_CROP here.
        if (recycledViews.size() > 0) {
            pinchImageView = recycledViews.remove();
            pinchImageView.reset();
        } else {
            pinchImageView = new PinchImageView(activity);
            pinchImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        String url = imageUrls.get(position);

        // If the load fails, the launcher icon is shown instead.
        Glide
                .with(activity)
                .load(url)
                .error(R.mipmap.ic_launcher)
                .into(pinchImageView);
        pinchImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        container.addView(pinchImageView);

        return pinchImageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        PinchImageView pinchImageView = (PinchImageView) object;

        container.removeView(pinchImageView);
        // Released pages go to the tail of the pool, ready for the next instantiateItem.
        recycledViews.add(pinchImageView);

    }

    @Override
    public int getItemPosition(Object object) {
        // Position none: forces pages to be recreated
        return POSITION_NONE;
    }
}
