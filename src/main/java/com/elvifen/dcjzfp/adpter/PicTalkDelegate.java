/*
 * Renders talk entries whose file type is "0" or "1" as picture posts inside a multi-type
 * RecyclerView adapter. isForViewType decides which items this delegate claims, and convert fills
 * the recycled row through bindTalk. The row shows title, content, formatted time, department,
 * optional feedback and a grid of the attached image URLs. The type string fixed at construction
 * changes only how the name view is handled.
 */
package com.elvifen.dcjzfp.adpter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.utils.EmptyUtils;
import com.elvifen.dcjzfp.adpter.images.ImageGridAdapter;
import com.elvifen.dcjzfp.javabean.TalkListbean;
import com.elvifen.dcjzfp.supportpoor.R;
import com.elvifen.dcjzfp.view.CustomGridView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PicTalkDelegate implements com.zhy.adapter.recyclerview.base.ItemViewDelegate {

    private Context mContext;
    private String type;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_talkpic;
    }

    public PicTalkDelegate(Context mContext, String type) {
        this.mContext = mContext;
        this.type = type;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return isPicType((TalkListbean.DataBean.TalkBean) item, position);
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        bindTalk(holder, (TalkListbean.DataBean.TalkBean) o, position);
    }

    public boolean isPicType(TalkListbean.DataBean.TalkBean item, int position) {
        boolean result = false;
        // File types "0" and "1" belong here; VideoTalkDelegate claims "2".
        if (item.getFile_type().equals("1") || item.getFile_type().equals("0"))
            result = true;
        return result;
    }


    public void bindTalk(ViewHolder holder, TalkListbean.DataBean.TalkBean item, int position) {
        holder.setText(R.id.item_talk_title, item.getTitle());
        holder.setText(R.id.item_talk_content, item.getContent());
        // Appending "000" turns the seconds string into milliseconds, so "1500000000" becomes
        // 1500000000000 before formatting with the device's default time zone.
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
        // Rows are recycled, so visibility is set in both branches to avoid showing an earlier
        // item's feedback.
        if (EmptyUtils.isEmpty(item.getFeedback())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText("回复: " + item.getFeedback());
        }
        CustomGridView customGridView = holder.getView(R.id.gridview_imgs);
        // A new ImageGridAdapter is built on each bind from the URLs of all attached files; with
        // no files the grid is hidden instead.
        if (item.getFile().size() > 0) {
            List<String> imgsource = new ArrayList<>();
            for (int i = 0; i < item.getFile().size(); i++) {
                imgsource.add(item.getFile().get(i).getUrl());
            }
            customGridView.setAdapter(new ImageGridAdapter(mContext, R.layout.imgs_item, imgsource));
            customGridView.setVisibility(View.VISIBLE);
        } else {
            customGridView.setVisibility(View.GONE);
        }

    }

}
