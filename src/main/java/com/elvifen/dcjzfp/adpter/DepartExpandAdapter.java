/*
 * Renders a two-level expandable department list. Tapping a level 0 group row expands or collapses
 * it, and tapping a level 1 department returns its name to the calling screen. View type 0 binds
 * DepartLevel0Bean groups and type 1 binds DepartBean entries. The hosting context must be an
 * Activity, because picking a department sets that Activity's result and finishes it.
 */
package com.elvifen.dcjzfp.adpter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvifen.dcjzfp.javabean.DepartBean;
import com.elvifen.dcjzfp.javabean.DepartLevel0Bean;
import com.elvifen.dcjzfp.supportpoor.R;

import java.util.List;

public class DepartExpandAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private Context mContext;

    public DepartExpandAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        // The types registered here must match the item types the list's entities report, since
        // convert casts each item by its view type.
        addItemType(0, R.layout.item_expandable_lv0); // Level 0 一级数据
        addItemType(1, R.layout.item_expandable_lv1);    // Level 1 二级数据
        mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                final DepartLevel0Bean departLevel0Bean = (DepartLevel0Bean) item;
                helper.setText(R.id.title, departLevel0Bean.name)
                        .setImageResource(R.id.iv, departLevel0Bean.isExpanded() ? R.mipmap.arrow_b : R.mipmap.arrow_r);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the holder's adapter position at click time, which stays current
                        // after rows above have been expanded or collapsed; the false argument
                        // asks for no animation.
                        int pos = helper.getAdapterPosition();
                        if (departLevel0Bean.isExpanded()) {
                            collapse(pos, false);
                        } else {
                            expand(pos, false);
                        }
                    }
                });

                break;
            case 1:
                final DepartBean departBean = (DepartBean) item;
                helper.setText(R.id.title, departBean.name);
                LinearLayout linearLayout = helper.getView(R.id.ll_department);
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Activity context = (Activity) mContext;
                        Intent intent = new Intent();
                        intent.putExtra("data", departBean.name);
                        // The previous screen receives result code 100 with the department name
                        // under "data".
                        context.setResult(100,intent);
                        context.finish();
                    }
                });
                break;
            default:
                break;
        }
    }
}
