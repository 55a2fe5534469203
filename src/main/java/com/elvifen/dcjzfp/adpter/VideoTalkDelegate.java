/*
 * Renders talk entries whose file type is "2" as video posts inside a multi-type RecyclerView
 * adapter. isForViewType decides which items this delegate claims, and convert fills the recycled
 * row through bindTalk. Text fields are filled as in PicTalkDelegate, and the first attached file
 * becomes the video source of the player plus a Glide-loaded thumbnail. The type string fixed at
 * construction changes only how the name view is handled.
 */
package com.elvifen.dcjzfp.adpter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.blankj.utilcode.utils.EmptyUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvifen.dcjzfp.javabean.TalkListbean;
import com.elvifen.dcjzfp.supportpoor.R;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VideoTalkDelegate implements com.zhy.adapter.recyclerview.base.ItemViewDelegate {

    private Context mContext;

    private String type;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_talkvedio;
    }

    public VideoTalkDelegate(Context mContext, String type) {
        this.mContext = mContext;
        this.type = type;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return isVideoType((TalkListbean.DataBean.TalkBean) item, position);
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        bindTalk(holder, ((TalkListbean.DataBean.TalkBean) o), position);
    }

    public boolean isVideoType(TalkListbean.DataBean.TalkBean item, int position) {
        boolean result = false;
        // Only file type "2" belongs here; PicTalkDelegate claims "0" and "1".
        if (item.getFile_type().equals("2"))
            result = true;
        return result;
    }

    public void bindTalk(ViewHolder holder, TalkListbean.DataBean.TalkBean item, int position) {
        holder.setText(R.id.item_talk_title, item.getTitle());
        holder.setText(R.id.item_talk_content, item.getContent());
        // Appending "000" turns the seconds string into milliseconds, so "1500000000" becomes
        // 1500000000000.
        holder.setText(R.id.item_talk_time, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(item.getCreated_time() + "000"))));
        if (type.equals("点赞")) {
            holder.v(R.id.item_talk_name, false);
        } else {
            holder.v(R.id.item_talk_name, true);
            // An empty name is shown as "匿名".
            if (EmptyUtils.isEmpty(item.getName())) {
                holder.setText(R.id.item_talk_name, "匿名");
            } else {
                holder.setText(R.id.item_talk_name, item.getName());
            }
        }
        holder.setText(R.id.item_talk_department, "所属部门: " + item.getBumen());
        TextView textView = holder.getView(R.id.item_talk_feedback);
        // Visibility is set in both branches because recycled rows may still show an earlier
        // item's feedback.
        if (EmptyUtils.isEmpty(item.getFeedback())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText("回复: " + item.getFeedback());
        }
        JZVideoPlayerStandard videoPlayerStandard = holder.getView(R.id.bacic_JCVideo);

        if (item.getFile().size() > 0) {
            videoPlayerStandard.setVisibility(View.VISIBLE);
            // Only the first attached file is played; any further files are not shown.
            String url = item.getFile().get(0).getUrl();
            String thumbUrl;
            // relative file names are served from the file manager of the server
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                videoPlayerStandard.setUp("http://media.example/FileManager/" + url, 1, "");
                // For a relative name the thumbnail is the same server path with ".jpg" appended,
                // so "a.mp4" maps to a thumbnail ending in "a.mp4.jpg".
                thumbUrl = "http://media.example/FileManager/" + url + ".jpg";
            } else {
                videoPlayerStandard.setUp(url, 1, "");
                // For a full URL the thumbnail address is the video URL with a fixed query suffix
                // appended.
                thumbUrl = url + "?vframe/jpg/offset/0/w/400/h/400";
            }
            // DiskCacheStrategy.ALL keeps both the fetched image and its resized form on disk, so
            // rebinding the row reuses the cached thumbnail.
            Glide.with(mContext)
                    .load(thumbUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .crossFade()
                    .into(videoPlayerStandard.thumbImageView);
        } else {
            // With no files the player is hidden, so a recycled row does not show an earlier
            // item's video.
            videoPlayerStandard.setVisibility(View.GONE);
        }
    }
}
