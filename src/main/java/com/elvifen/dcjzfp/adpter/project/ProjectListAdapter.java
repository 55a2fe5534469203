/*
 * Binds one project-list row with the town and village name, funding amount, rate and created
 * date. A tap opens VillageProjectActivity with the row's bean. The code string given to the
 * constructor is stored as isHouse and forwarded unchanged with every tap.
 */
package com.elvifen.dcjzfp.adpter.project;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvifen.dcjzfp.javabean.Project_Supervision.ProjectItemBean;
import com.elvifen.dcjzfp.supportpoor.R;
import com.elvifen.dcjzfp.supportpoor.VillageProjectActivity;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ProjectListAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<ProjectItemBean.DataBean.ListProjectBean> {

	Context mContext;

	private String isHouse;

	public ProjectListAdapter(Context context, int layoutId,
							  List<ProjectItemBean.DataBean.ListProjectBean> datas,String code) {
		super(context, layoutId, datas);
		this.mContext = context;
		this.isHouse = code;
	}

	@Override
	protected void convert(final ViewHolder holder, final ProjectItemBean.DataBean.ListProjectBean bean, final int position) {

		SimpleDateFormat format= new SimpleDateFormat("yyyy.MM.dd");
		// Created time comes in seconds, so "000" is appended before building the Date; it is
		// shown as yyyy.MM.dd.
		String time=format.format(new Date(Long.parseLong(bean.getCreated_time()+"000")));

		holder.setText(R.id.projectitemlist_villagename,bean.getTown_name()+bean.getVillage_name());
		// Keeps only the digits before the first "." and adds 万, e.g. "35.60" becomes "35万"; the
		// amount must contain a dot.
		holder.setText(R.id.projectitemlist_money,bean.getMoney().substring(0, bean.getMoney().indexOf("."))+"万");

		NumberFormat numberFormat = NumberFormat.getInstance();
		numberFormat.setMaximumFractionDigits(3);
		// Scale is a fraction: "0.12345" times 100 gives 12.345, kept to at most three decimals
		// and shown as "12.345%".
		String event_rate = numberFormat.format(Float.parseFloat(bean.getScale())*100);

		holder.setText(R.id.projectitemlist_ratio,event_rate+"%");
		holder.setText(R.id.projectitemlist_time,time);

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, VillageProjectActivity.class);
				Bundle bundle = new Bundle();
				//传值
				bundle.putString("is_house", isHouse);
				// The bean goes in whole as a Serializable under "villagedata", next to
				// "is_house".
				bundle.putSerializable("villagedata", bean);
				intent.putExtras(bundle);
				mContext.startActivity(intent);
			}
		});

	}
}
