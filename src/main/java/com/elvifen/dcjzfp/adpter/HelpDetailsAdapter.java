/*
 * Lists the people responsible for a help item, each row showing a one-character badge, the full
 * name and the town-village location.
 */
package com.elvifen.dcjzfp.adpter;

import android.content.Context;

import com.elvifen.dcjzfp.javabean.HelpDetailsEntity;
import com.elvifen.dcjzfp.supportpoor.R;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class HelpDetailsAdapter extends CommonAdapter<HelpDetailsEntity.DataBean.HelpBean> {
    public HelpDetailsAdapter(Context context, int layoutId, List<HelpDetailsEntity.DataBean.HelpBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, HelpDetailsEntity.DataBean.HelpBean helpBean, int i

    ) {
        // The badge is the first character of the principal's name, so an empty name makes
        // substring throw.
        holder.setText(R.id.tv_poordetails_tag, helpBean.getPrincipal_name().substring(0, 1));
        holder.setText(R.id.tv_poordetails_name, helpBean.getPrincipal_name());
        holder.setText(R.id.tv_poordetails_where, helpBean.getTown_name() + "-" + helpBean.getVillage_name());
    }
}
