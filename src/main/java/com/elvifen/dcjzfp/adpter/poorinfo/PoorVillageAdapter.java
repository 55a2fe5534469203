/*
 * Binds one village row with the name, its first character and the poor-person count with its
 * share of the population as a percentage. Only villages of type 贫困村 also get a year line and
 * status image. A click on the row starts VillgeDetailActivity with the village code and name as
 * extras "code" and "name".
 */
package com.elvifen.dcjzfp.adpter.poorinfo;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvifen.dcjzfp.javabean.poormanage.VillageListbean;
import com.elvifen.dcjzfp.supportpoor.R;
import com.elvifen.dcjzfp.supportpoor.VillgeDetailActivity;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.NumberFormat;
import java.util.List;

public class PoorVillageAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<VillageListbean.Village.VillagesBean> {


	private Context mContext;

	public PoorVillageAdapter(Context context, int layoutId, List<VillageListbean.Village.VillagesBean> datas) {
		super(context, layoutId, datas);
		mContext = context;

	}

	@Override
	protected void convert(ViewHolder holder,  final VillageListbean.Village.VillagesBean bean, final int position) {

		holder.setText(R.id.tv_villagename,bean.getName());
		// Takes the first character only, so the name must not be empty.
		holder.setText(R.id.tv_villagename_one,bean.getName().substring(0,1));


		// Both branches compute the same percentage; the type only decides the year text and the
		// true or false passed to holder.v for the year and status views. Example: 25 poor out of
		// 200 people gives 25/200*100 = 12.5, shown as "25人(12.5%)". The format keeps at most two
		// decimals, so 1 out of 3 shows 33.33.
		if ("贫困村".equals(bean.getType())){
			NumberFormat numberFormat = NumberFormat.getNumberInstance();
			numberFormat.setMaximumFractionDigits(2);
			String percetn = numberFormat.format(Float.parseFloat(bean.getPoor_person_num())/Float.parseFloat(bean.getPerson_num())*100);
			holder.setText(R.id.tv_village_percent,bean.getPoor_person_num()+"人("+percetn+"%)");
			//脱贫年限
			holder.setText(R.id.tv_village_tuopinyear,bean.getTuopin_year()+"年脱贫");

			holder.v(R.id.tv_village_tuopinyear,true);
			holder.v(R.id.img_poorstasus,true);
		}else {
			NumberFormat numberFormat = NumberFormat.getNumberInstance();
			numberFormat.setMaximumFractionDigits(2);
			String percetn = numberFormat.format(Float.parseFloat(bean.getPoor_person_num())/Float.parseFloat(bean.getPerson_num())*100);
			holder.setText(R.id.tv_village_percent,bean.getPoor_person_num()+"人("+percetn+"%)");
			holder.v(R.id.tv_village_tuopinyear,false);
			holder.v(R.id.img_poorstasus,false);
		}


		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, VillgeDetailActivity.class);
				intent.putExtra("code", bean.getCode());
				intent.putExtra("name", bean.getName());
				mContext.startActivity(intent);
			}
		});
	}
}
