/*
 * Fills a list-view grid with one image per project file and opens a pager on tap. The constructor
 * copies every file's raw URL into imageUrls once, in list order. The position of a tapped cell
 * therefore indexes the same entry in the list passed to PicPagerActivty.
 */
package com.elvifen.dcjzfp.adpter.project;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvifen.dcjzfp.javabean.Project_Supervision.ProjectBean_Plan;
import com.elvifen.dcjzfp.supportpoor.PicPagerActivty;
import com.elvifen.dcjzfp.supportpoor.R;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ProjectImageAdapter extends com.zhy.adapter.abslistview.CommonAdapter<ProjectBean_Plan.DataBean.DetailBean.FileBean> {

    private Context mContext;
    /**
     * Created as an ArrayList, so the cast in the click handler holds.
     */
    private List<String> imageUrls = new ArrayList<>();
    private List<ProjectBean_Plan.DataBean.DetailBean.FileBean> files;

    public ProjectImageAdapter(Context mContext, int layoutId, List<ProjectBean_Plan.DataBean.DetailBean.FileBean> datas) {
        super(mContext, layoutId, datas);
        this.mContext = mContext;
        this.files = datas;
        for (int i = 0; i < files.size(); i++) {
            imageUrls.add(files.get(i).getUrl());
        }
    }


    @Override
    protected void convert(ViewHolder holder, ProjectBean_Plan.DataBean.DetailBean.FileBean fileBean, final int position) {

        String image = fileBean.getUrl();

        String url;

        // A URL without http or https is relative and gets the file-server prefix with no size
        // query; an absolute URL gets a query asking for an 800 by 800 view. The pager receives
        // the raw URLs, not these rewritten ones.
        if (!image.startsWith("http://") && !image.startsWith("https://")) {
            url = "http://files.example/FileManager/"+ image;

        } else {
            url = image +"?imageView2/0/w/800/h/800";
        }
        // The default icon shows while loading and when loading fails.
        Glide.with(mContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade().placeholder(R.mipmap.icondefault).error(R.mipmap.icondefault).into((ImageView) holder.getView(R.id.iv_pic));


        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, PicPagerActivty.class);
                // Extras "url" and "p" carry the whole list and the tapped index.
                i.putStringArrayListExtra("url", (ArrayList<String>) imageUrls);
                i.putExtra("p", position);
                mContext.startActivity(i);
            }
        });
    }
}
