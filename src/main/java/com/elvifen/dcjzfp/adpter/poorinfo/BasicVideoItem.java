/*
 * Binds one detail entry whose file type is "2" as a video row in a multi-type RecyclerView list,
 * using the item_poorvedio_basic layout. The adapter asks isForViewType to choose this delegate,
 * inflates the layout it returns, and then calls convert, which casts the row object and passes it
 * to bind. bind builds the title, applies review status only when showReview is set, handles the
 * description, and sets up a video player from the entry's first file, loading its thumbnail with
 * Glide. The context, tag and review flag are fixed at construction and shared by every row this
 * delegate binds.
 */
package com.elvifen.dcjzfp.adpter.poorinfo;

import android.content.Context;
import android.view.View;

import cn.jzvd.JZVideoPlayerStandard;

import com.blankj.utilcode.utils.EmptyUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvifen.dcjzfp.javabean.poormanage.BasicBean;
import com.elvifen.dcjzfp.supportpoor.R;

import java.util.List;

public class BasicVideoItem implements com.zhy.adapter.recyclerview.base.ItemViewDelegate {

    /**
     * Passed to Glide.with for each thumbnail load.
     */
    private Context mContext;
    /**
     * Compared with "41" in bind; only that value lets the household-income title carry a year.
     */
    private String tag;
    /**
     * Chooses between the pending/approved branch and the other branch of the status block in
     * bind.
     */
    private boolean showReview;

    @Override
    public void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, Object o, int position) {
        bind(holder, (BasicBean.DataBean.DetailBean) o, position);
    }

    @Override
    public boolean isForViewType(Object o, int position) {
        return isVideo((BasicBean.DataBean.DetailBean) o, position);
    }

    public BasicVideoItem(Context mContext,String tag,boolean showReview) {
        this.mContext = mContext;
        this.tag=tag;
        this.showReview=showReview;
    }



    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_poorvedio_basic;
    }

    /**
     * The comparison is on the exact string "2", so a value such as "02" does not select this
     * delegate.
     */
    public boolean isVideo(BasicBean.DataBean.DetailBean item, int position) {
        return item.getFile_type().equals("2");
    }

    public void bind(com.zhy.adapter.recyclerview.base.ViewHolder holder, final BasicBean.DataBean.DetailBean bean, int position) {
        List<BasicBean.DataBean.DetailBean.FileBean> videos = bean.getFile();
        // A year suffix is added only when tag is "41", the title is exactly the household-income
        // title and a year is present; the year is then wrapped in parentheses followed by 年.
        if (tag.equals("41")){
            if (bean.getTitle().equals("家庭收入")){
                if (EmptyUtils.isNotEmpty(bean.getYear())){
                    holder.setText(R.id.tv_project_name, bean.getTitle()+"("+bean.getYear() + "年)");
                }else {
                    holder.setText(R.id.tv_project_name, bean.getTitle());
                }
            }else {
                holder.setText(R.id.tv_project_name, bean.getTitle());
            }
        }else {
            holder.setText(R.id.tv_project_name, bean.getTitle());

        }
        // An empty status skips this block. With showReview on, only "0" (pending) and "1"
        // (approved) set a badge and label; any other code leaves those views unchanged.
        if (!EmptyUtils.isEmpty(bean.getStatus())) {
            if(showReview){
                if ("0".equals(bean.getStatus())) {
                    holder.bU(R.id.img_background, R.mipmap.status_s_wait);
                    holder.setText(R.id.tv_project_status, "待审核");
                } else if ("1".equals(bean.getStatus())) {
                    holder.setText(R.id.tv_project_status, "已通过");
                    holder.bU(R.id.img_background, R.mipmap.status_s_done);
                }
            }else {
                holder.v(R.id.img_background,false);
                holder.v(R.id.tv_project_status,false);
            }
        }
        if (!EmptyUtils.isEmpty(bean.getDescribe())) {
            holder.setText(R.id.tv_project_describe, bean.getDescribe());
            holder.v(R.id.tv_project_describe, true);
        }else {
            holder.v(R.id.tv_project_describe,false);
        }
        JZVideoPlayerStandard videoView = holder.getView(R.id.bacic_JCVideo);
        // Only the first file is played. Both branches set visibility because a recycled row may
        // arrive with the player hidden by an earlier row that had no files.
        if (videos.size() > 0) {
            videoView.setVisibility(View.VISIBLE);
            String videoUrl;
            String thumbUrl;
            // relative paths live on the file server; absolute urls get a first-frame thumbnail
            if (!bean.getFile().get(0).getUrl().startsWith("http://") && !bean.getFile().get(0).getUrl().startsWith("https://")){
                // Example: the relative path "v/a.mp4" becomes the file-server prefix plus
                // "v/a.mp4", and its thumbnail is that same address with ".jpg" appended.
                videoUrl="http://app-server.example/FileManager/"+bean.getFile().get(0).getUrl();
                thumbUrl="http://app-server.example/FileManager/"+bean.getFile().get(0).getUrl()+".jpg";
            }else {
                videoUrl=bean.getFile().get(0).getUrl();
                thumbUrl=videoUrl+"?vframe/jpg/offset/0/w/400/h/400";
            }

            videoView.setUp(videoUrl
                    ,1,"");
            // DiskCacheStrategy.ALL keeps both the fetched and the resized image on disk, so
            // scrolling back to this row does not download the thumbnail again.
            Glide.with(mContext)
                    .load(thumbUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .crossFade()
                    .into(videoView.thumbImageView);


        }else {
            videoView.setVisibility(View.GONE);
        }

    }



}
