/*
 * Lists popup entries by their display text and opens the detail screen for the tapped entry's
 * level. Each DetailRecord carries the level in text1, the code in text2 and the name in text3.
 */
package com.elvifen.dcjzfp.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvifen.dcjzfp.entity.DetailRecord;
import com.elvifen.dcjzfp.supportpoor.PoorListDetailActivity;
import com.elvifen.dcjzfp.supportpoor.R;
import com.elvifen.dcjzfp.supportpoor.TownDetailActivity;
import com.elvifen.dcjzfp.supportpoor.VillgeDetailActivity;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class TownPopupAdapter extends CommonAdapter<DetailRecord> {

    private Context mContext;

    public TownPopupAdapter(Context context, int layoutId, List<DetailRecord> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, final DetailRecord item, int position) {

        holder.setText(R.id.item_popwintext, item.getText3());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Level "2" opens the town screen with code and name, "3" opens the village screen
                // with code and name, and "4" opens the household screen with only the code; any
                // other level does nothing. Each screen reads the code under its own extra key:
                // "towncode", "code" or "housecode".
                if (item.getText1().equals("2")) {
                    Intent intent = new Intent(mContext, TownDetailActivity.class);
                    intent.putExtra("towncode", item.getText2());
                    intent.putExtra("townname", item.getText3());
                    mContext.startActivity(intent);
                } else if (item.getText1().equals("3")) {
                    Intent intent = new Intent(mContext, VillgeDetailActivity.class);
                    intent.putExtra("code", item.getText2());
                    intent.putExtra("name", item.getText3());
                    mContext.startActivity(intent);
                } else if (item.getText1().equals("4")) {
                    Intent intent = new Intent(mContext, PoorListDetailActivity.class);
                    intent.putExtra("housecode", item.getText2());
                    mContext.startActivity(intent);
                }
            }
        });

    }

}
