/*
 * Fills a list row for each principal entry, choosing the two text lines by its class code and a
 * coloured tag icon by its warning flag. Class "1" shows the village name with the fixed label
 * "贫困村"; class "2" shows the household name above the village name.
 */
package com.elvifen.dcjzfp.adpter;

import android.content.Context;
import android.widget.ImageView;

import com.elvifen.dcjzfp.javabean.PricipalEntity;
import com.elvifen.dcjzfp.supportpoor.R;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PrincipalAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<PricipalEntity.PricipalBean> {

    public PrincipalAdapter(Context context, int layoutId, List<PricipalEntity.PricipalBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, PricipalEntity.PricipalBean pricipalBean, int position) {
        if (pricipalBean.getClassX().equals("1")) {
            holder.setText(R.id.tv_principal_onename, pricipalBean.getVillage_name());
            holder.setText(R.id.tv_principal_twoname, "贫困村");
        } else if (pricipalBean.getClassX().equals("2")) {
            holder.setText(R.id.tv_principal_onename, pricipalBean.getHouse_name());
            holder.setText(R.id.tv_principal_twoname, pricipalBean.getVillage_name());
        }

        ImageView imageView = holder.getView(R.id.ic_tag);
        // Flags "1", "2" and "3" pick green, light orange and red icons; other values set no icon
        // here.
        if (pricipalBean.getWarning_flag().equals("1")) {
            imageView.setImageResource(R.mipmap.ic_green1);
        } else if (pricipalBean.getWarning_flag().equals("2")) {
            imageView.setImageResource(R.mipmap.ic_light_org);
        } else if (pricipalBean.getWarning_flag().equals("3")) {
            imageView.setImageResource(R.mipmap.ic_red);
        }
    }
}
