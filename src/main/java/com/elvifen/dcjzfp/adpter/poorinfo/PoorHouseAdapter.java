/*
 * Lists households in a RecyclerView. Each row shows the household's name, type and place, plus a
 * warning light chosen from its flag. Tapping a row opens PoorListDetailActivity and passes the
 * household's details as intent extras. The context is kept so that activity can be started from
 * the click handler.
 */
package com.elvifen.dcjzfp.adpter.poorinfo;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvifen.dcjzfp.javabean.poormanage.PoorPerson;
import com.elvifen.dcjzfp.supportpoor.PoorListDetailActivity;
import com.elvifen.dcjzfp.supportpoor.R;

import java.util.List;

public class PoorHouseAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<PoorPerson.DataBean.HousesBean> {

    private Context mContext;

    public PoorHouseAdapter(Context context, int layoutId, List<PoorPerson.DataBean.HousesBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final PoorPerson.DataBean.HousesBean bean, int position) {
        holder.setText(R.id.poorlist_tv_name, bean.getName());
        holder.setText(R.id.poorlist_tv_type, bean.getType());
        // Town and village names are joined with no separator between them.
        holder.setText(R.id.poorlist_tv_postin, bean.getTown_name() + bean.getVillage_name());

        // Flags "1", "2" and "3" choose the green, orange and red light. "0" passes resource 0,
        // and any other value leaves the light from the previously bound row.
        if (!bean.getWarning_flag().equals("0")) {
            if (bean.getWarning_flag().equals("1")){
                holder.bU(R.id.img_light,R.mipmap.ic_light_green);
            }else if (bean.getWarning_flag().equals("2")){
                holder.bU(R.id.img_light,R.mipmap.ic_light_org);
            }else if (bean.getWarning_flag().equals("3")){
                holder.bU(R.id.img_light,R.mipmap.ic_light_red);
            }
        } else {
            holder.bU(R.id.img_light, 0);
        }

        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PoorListDetailActivity.class);
                // Extra keys, including the spelling of total_inconme, must match what the detail
                // screen reads. scanTag "no" is passed as a fixed value on every row.
                intent.putExtra("housecode",bean.getCode());
                intent.putExtra("poorname",bean.getName());
                intent.putExtra("total_inconme",bean.getIncome());
                intent.putExtra("where",bean.getTown_name()+bean.getVillage_name());
                intent.putExtra("poorattr",bean.getType());
                intent.putExtra("mobile",bean.getMobile());
                intent.putExtra("scanTag","no");


                // Only the first file's URL is passed as the icon. A household with no files gets
                // an empty value, so the key is always present.
                if (bean.getFile().size() != 0){
                    intent.putExtra("fileicon",bean.getFile().get(0).getUrl());
                }else {
                    intent.putExtra("fileicon","");
                }

                mContext.startActivity(intent);
            }
        });
    }
}
