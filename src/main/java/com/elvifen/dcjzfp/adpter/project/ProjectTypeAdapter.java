/*
 * Binds each project-type row by writing the type's name into its one text view; rows carry no
 * click handler and no other state.
 */
package com.elvifen.dcjzfp.adpter.project;

import android.content.Context;

import com.elvifen.dcjzfp.javabean.ProjectTypeBean;
import com.elvifen.dcjzfp.supportpoor.R;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ProjectTypeAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<ProjectTypeBean.TypeBean> {

    /**
     * The layout id passed in must contain item_projecttype_tvname.
     */
    public ProjectTypeAdapter(Context context, int layoutId, List<ProjectTypeBean.TypeBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final ProjectTypeBean.TypeBean bean, final int position) {

        holder.setText(R.id.item_projecttype_tvname,bean.getName());


    }
}
