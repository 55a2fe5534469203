/*
 * Binds one town row: the name, a one-character badge whose background depends on the name, and a
 * region label taken from part_id. A click on the row starts TownDetailActivity with extras
 * "towncode" and "townname".
 */
package com.elvifen.dcjzfp.adpter.town;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvifen.dcjzfp.javabean.TownListBean;
import com.elvifen.dcjzfp.supportpoor.R;
import com.elvifen.dcjzfp.supportpoor.TownDetailActivity;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TownAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<TownListBean.DataBean.TownBean> {


	private Context mContext;

	public TownAdapter(Context context, int layoutId, List<TownListBean.DataBean.TownBean> datas) {
		super(context, layoutId, datas);
		mContext = context;
	}

	@Override
	protected void convert(ViewHolder holder,  final TownListBean.DataBean.TownBean bean, final int position) {

		holder.setText(R.id.tv_villagename,bean.getName());

		// 乡 is checked before 镇, so a name containing both gets the village background. A name
		// containing neither leaves the badge text and background as they were.
		if (bean.getName().contains("乡")){
			holder.setText(R.id.tv_townname_one,bean.getName().substring(0,1));
			holder.setBackgroundRes(R.id.tv_townname_one,R.drawable.villagecircleview);
		}else if (bean.getName().contains("镇")){
			holder.setText(R.id.tv_townname_one,bean.getName().substring(0,1));
			holder.setBackgroundRes(R.id.tv_townname_one,R.drawable.towncircleview);
		}

		String part_id = bean.getPart_id();

		// Only part_id values "1" to "4" set the region label; any other value, including null,
		// leaves tv_townname untouched.
		if ("1".equals(part_id)) {
			//西部区域
			holder.setText(R.id.tv_townname, "(西部片区)");
		} else if ("2".equals(part_id)) {
			//南部区
			holder.setText(R.id.tv_townname, "(南部片区)");
		} else if ("3".equals(part_id)) {
			//中部区
			holder.setText(R.id.tv_townname, "(中部片区)");
		} else if ("4".equals(part_id)) {
			//东北
			holder.setText(R.id.tv_townname, "(东北部片区)");
		}


		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, TownDetailActivity.class);
				//传递towncode townname
				intent.putExtra("towncode",bean.getCode());
				intent.putExtra("townname",bean.getName());
				mContext.startActivity(intent);
			}
		});
	}
}
