/*
 * Renders one record row for rows whose file_type is "1": the title, the review status, an
 * optional description and a grid of the record's pictures. The multi-type adapter calls
 * isForViewType to pick this delegate and then convert, which casts the row and passes it to bind.
 * The tag and showReview given at construction steer the title and status parts of every row.
 */
package com.elvifen.dcjzfp.adpter.poorinfo;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.utils.EmptyUtils;
import com.elvifen.dcjzfp.adpter.images.ImageGridAdapter;
import com.elvifen.dcjzfp.javabean.poormanage.BasicBean;
import com.elvifen.dcjzfp.supportpoor.R;
import com.elvifen.dcjzfp.view.CustomGridView;

import java.util.ArrayList;
import java.util.List;

public class DetailItemDelegate implements com.zhy.adapter.recyclerview.base.ItemViewDelegate {

    private Context mContext;
    private String tag;
    private boolean showReview;

    @Override
    public void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, Object o, int position) {
        bind(holder, (BasicBean.DataBean.DetailBean) o, position);
    }

    @Override
    public boolean isForViewType(Object o, int position) {
        return isImage((BasicBean.DataBean.DetailBean) o, position);
    }

    public DetailItemDelegate(Context mContext,String tag,boolean showReview) {
        this.mContext = mContext;
        this.tag=tag;
        this.showReview=showReview;
    }



    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_poor_basic;
    }

    /**
     * Used for type matching; only the exact string "1" selects this delegate, so rows of any
     * other type are left to other delegates.
     */
    public boolean isImage(BasicBean.DataBean.DetailBean item, int position) {
        return item.getFile_type().equals("1");
    }

    public void bind(com.zhy.adapter.recyclerview.base.ViewHolder holder, final BasicBean.DataBean.DetailBean bean, int position) {
        List<BasicBean.DataBean.DetailBean.FileBean> imgs = bean.getFile();
        // BasicFragment builds the tag as code type followed by group, so "41" comes from code
        // type "4" and group "1"; only then does a 家庭收入 record with a non-empty year get "(year年)"
        // added to its title.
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
        // An empty status skips this whole block; with review shown, only "0" and "1" set a label
        // and a background, and any other value sets neither.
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
        // Each bind builds a fresh ImageGridAdapter from this record's file urls, so a recycled
        // row never shows another record's pictures; a record with no files hides the grid.
        CustomGridView gridView = holder.getView(R.id.gridview_imgs);
        if(imgs.size()>0){
            ArrayList<String> url_imgs = new ArrayList<>();
            for (int i = 0; i <imgs.size() ; i++) {
                url_imgs.add(imgs.get(i).getUrl());
            }
            ImageGridAdapter adapter = new ImageGridAdapter(mContext, R.layout.imgs_item,url_imgs);
            gridView.setAdapter(adapter);
            gridView.setVisibility(View.VISIBLE);
        }else {
            gridView.setVisibility(View.GONE);
        }

    }



}
