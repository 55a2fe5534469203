/*
 * Binds one picture per grid cell with Glide, turning each stored string into a load url, and on a
 * tap hands the whole list and the tapped position to PicPagerActivty.
 */
package com.elvifen.dcjzfp.adpter.images;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvifen.dcjzfp.supportpoor.PicPagerActivty;
import com.elvifen.dcjzfp.supportpoor.R;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Image grid cells from plain file urls. A tap opens the picture pager at the tapped index.
 */
public class ImageGridAdapter extends com.zhy.adapter.abslistview.CommonAdapter<String> {

    private Context mContext;
    private ArrayList<String> imageUrls;

    public ImageGridAdapter(Context mContext, int layoutId, List<String> datas) {
        super(mContext, layoutId, datas);
        this.mContext = mContext;
        // A copy of the list taken at construction, so the pager gets these strings as given, not
        // the rewritten load urls, and later changes to the adapter's data never reach it.
        this.imageUrls = new ArrayList<>(datas);
    }

    @Override
    protected void convert(ViewHolder holder, String image, final int position) {
        String url;
        // A string without an http or https scheme is taken as a file name and put after a fixed
        // server path; a full url instead gets a size query appended.
        if (!image.startsWith("http://") && !image.startsWith("https://")) {
            url = "http://files.example/FileManager/" + image;
        } else {
            url = image + "?imageView2/0/w/800/h/800";
        }
        Glide.with(mContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade().placeholder(R.mipmap.icondefault).error(R.mipmap.icondefault).into((ImageView) holder.getView(R.id.iv_pic));

        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, PicPagerActivty.class);
                i.putStringArrayListExtra("url", imageUrls);
                i.putExtra("p", position);
                mContext.startActivity(i);
            }
        });
    }
}
