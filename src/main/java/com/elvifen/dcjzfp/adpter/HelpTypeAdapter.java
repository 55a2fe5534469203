/*
 * Shows help categories as rows with a one-character badge and a name, and opens
 * HelpDetalisActivity for the tapped category.
 */
package com.elvifen.dcjzfp.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvifen.dcjzfp.javabean.HelpTypeEntity;
import com.elvifen.dcjzfp.supportpoor.HelpDetalisActivity;
import com.elvifen.dcjzfp.supportpoor.R;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class HelpTypeAdapter extends CommonAdapter<HelpTypeEntity.HelpType> {
    private Context mContext;
    public HelpTypeAdapter(Context context, int layoutId, List<HelpTypeEntity.HelpType> datas) {
        super(context, layoutId, datas);
        mContext=context;
    }

    @Override
    protected void convert(ViewHolder holder, final HelpTypeEntity.HelpType helpType, int i) {
        holder.setText(R.id.tv_poorhelp_nanme,helpType.getName());
        // The badge takes the first character of the name; an empty name makes substring throw.
        holder.setText(R.id.tv_poorhelp_tag,helpType.getName().substring(0,1));
        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HelpDetalisActivity.class);
                // The detail screen receives the category id as "type" and its name as "title".
                intent.putExtra("type",helpType.getId());
                intent.putExtra("title",helpType.getName());
                mContext.startActivity(intent);
            }
        });
    }
}
