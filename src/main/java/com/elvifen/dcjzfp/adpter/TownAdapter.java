/*
 * Binds town entries to a ListView-style adapter row showing the town name, and opens
 * TownDetailActivity when the row's container is tapped.
 */
package com.elvifen.dcjzfp.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvifen.dcjzfp.javabean.TownListBean;
import com.elvifen.dcjzfp.supportpoor.R;
import com.elvifen.dcjzfp.supportpoor.TownDetailActivity;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class TownAdapter extends com.zhy.adapter.abslistview.CommonAdapter<TownListBean.DataBean.TownBean> {

    private Context mContext;

    public TownAdapter(Context context, int layoutId, List<TownListBean.DataBean.TownBean> mDataList) {
        super(context, layoutId, mDataList);
        this.mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, final TownListBean.DataBean.TownBean town, int position) {
        holder.s(R.id.tv_townname, town.getName());
        holder.setOnClickListener(R.id.ll_town, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TownDetailActivity.class);
                // The detail screen receives the town code and name under the keys "towncode" and
                // "townname".
                intent.putExtra("towncode", town.getCode());
                intent.putExtra("townname", town.getName());
                mContext.startActivity(intent);
            }
        });
    }
}
