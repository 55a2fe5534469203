/*
 * Binds each income entry to a row of the given layout, putting its income and its year into two
 * text views; the base adapter inflates rows and calls convert for each bound position.
 */
package com.elvifen.dcjzfp.adpter;

import android.content.Context;

import com.elvifen.dcjzfp.javabean.InComeEntity;
import com.elvifen.dcjzfp.supportpoor.R;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class IncomeAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<InComeEntity.IncomeBean> {

    public IncomeAdapter(Context context, int layoutId, List<InComeEntity.IncomeBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, InComeEntity.IncomeBean item, int position) {
        holder.setText(R.id.item_yearmoney_money, item.getIncome());
        holder.setText(R.id.item_yearmoney_year, item.getYear());
    }
}
