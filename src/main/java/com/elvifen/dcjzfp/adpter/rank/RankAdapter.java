/*
 * Binds one ranking row: a name chosen by the adapter's rankType, the counts of records awaiting
 * review and passed, and a rank label built from the row position.
 */
package com.elvifen.dcjzfp.adpter.rank;

import android.content.Context;

import com.elvifen.dcjzfp.javabean.RankBean;
import com.elvifen.dcjzfp.supportpoor.R;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 排行榜
 */
public class RankAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<RankBean.DataBean.ListBean> {

    private String rankType;

    /**
     * The rankType argument selects which name fields each row fills.
     */
    public RankAdapter(Context context, int layoutId, List<RankBean.DataBean.ListBean> datas, String rankType) {
        super(context, layoutId, datas);
        this.rankType = rankType;
    }

    @Override
    protected void convert(ViewHolder holder,  final RankBean.DataBean.ListBean bean, final int position) {
        // Type "2" writes only the name. Type "3" also writes the town name, after passing its
        // view to holder.v with true. Any other type writes no name at all.
        if ("2".equals(rankType)) {
            holder.setText(R.id.rank_name, bean.getName());
        } else if ("3".equals(rankType)) {
            holder.v(R.id.rank_townname, true);
            holder.setText(R.id.rank_townname, bean.getTown_name());
            holder.setText(R.id.rank_name, bean.getName());
        }

        holder.setText(R.id.rank_status_doing, "待审核：" + bean.getNot_reviewed());

        holder.setText(R.id.rank_status_done, "已通过：" + bean.getNormal());

        // The label is the zero-based adapter position plus a dot, so the first row reads "0.".
        holder.setText(R.id.rank_sort, position + ".");
    }
}
