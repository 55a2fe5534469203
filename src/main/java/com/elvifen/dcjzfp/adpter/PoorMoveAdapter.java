/*
 * Fills a relocation list row for each household: name, a status label derived from its status
 * code, resettlement site, town plus village, subsidy amount and mobile number.
 */
package com.elvifen.dcjzfp.adpter;

import android.content.Context;

import com.elvifen.dcjzfp.javabean.PoorMoveEntity;
import com.elvifen.dcjzfp.supportpoor.R;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PoorMoveAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<PoorMoveEntity.DataBean.HouseBean> {

    Context mContext;

    public PoorMoveAdapter(Context context, int layoutId, List<PoorMoveEntity.DataBean.HouseBean> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, PoorMoveEntity.DataBean.HouseBean housebean, int position) {
        holder.setText(R.id.poormove_tv_name, housebean.getName());
        String status = housebean.getBanqian_status();
        // Codes "1", "2" and "3" map to three labels; any other code sets no status text in this
        // method.
        if (status.equals("1")) {
            holder.setText(R.id.poormove_tv_type, "未搬迁");
        } else if (status.equals("2")) {
            holder.setText(R.id.poormove_tv_type, "搬迁中");
        } else if (status.equals("3")) {
            holder.setText(R.id.poormove_tv_type, "已搬迁");
        }
        holder.setText(R.id.poormove_tv_anzhi, housebean.getBanqian_anzhidian());
        // Town and village names are joined with no separator.
        holder.setText(R.id.poormove_tv_postin, housebean.getTown_name() + housebean.getVillage_name());
        holder.setText(R.id.poormove_tv_money, housebean.getBanqian_bofu());
        holder.setText(R.id.poormove_tv_phone, housebean.getMobile());
    }
}
