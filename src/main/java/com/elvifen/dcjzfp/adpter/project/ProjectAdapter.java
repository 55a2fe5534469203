/*
 * Binds one project summary row: the name, achieved count and achieved money as text, plus two
 * progress bars and two percentage labels that compare achieved with planned values. Counts are
 * parsed as integers directly. Money strings are cut to their integer part before parsing, so
 * fractions are dropped from both the percentage and the bars.
 */
package com.elvifen.dcjzfp.adpter.project;

import android.content.Context;
import android.widget.ProgressBar;

import com.elvifen.dcjzfp.javabean.Project_Supervision.ProjectBean;
import com.elvifen.dcjzfp.supportpoor.R;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.NumberFormat;
import java.util.List;

public class ProjectAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<ProjectBean.DataBean.ProjectDataBean> {


	Context mContext;

	public ProjectAdapter(Context context, int layoutId,
						  List<ProjectBean.DataBean.ProjectDataBean> datas) {
		super(context, layoutId, datas);
		this.mContext = context;

	}

	@Override
	protected void convert(final ViewHolder holder, final ProjectBean.DataBean.ProjectDataBean bean, final int position) {


		holder.setText(R.id.tv_allproject_name,bean.getName());
		holder.setText(R.id.tv_allproject_num,bean.getNums_real());
		holder.setText(R.id.tv_allproject_money,bean.getMoney_real());

		ProgressBar allproject_numprogress = holder.getView(R.id.tv_allproject_numprogress);
		ProgressBar allproject_moneyprogress = holder.getView(R.id.tv_allproject_moneyprogress);

		String nums = bean.getNums();
		String nums_real = bean.getNums_real();

		NumberFormat numberFormat = NumberFormat.getInstance();
		numberFormat.setMaximumFractionDigits(2);

		// A planned count of "0" short-circuits to "0%", so the division is skipped. Example:
		// planned "8" and achieved "6" give 6/8*100 = 75, shown as "75%".
		if (nums.equals("0")){
			holder.setText(R.id.tv_allproject_numpencent,"0%");
		}else {
			String numpencent = numberFormat.format( Float.parseFloat(nums_real)/Float.parseFloat(nums)*100);
			holder.setText(R.id.tv_allproject_numpencent,numpencent+"%");
		}
		// The bar uses the planned count as max and the achieved count as progress; both must
		// parse as integers.
		allproject_numprogress.setMax(Integer.parseInt(nums));
		allproject_numprogress.setProgress(Integer.parseInt(nums_real));

		String money = bean.getMoney();
		String money_real = bean.getMoney_real();

		// Cutting at the first "." needs a dot in both strings: "120.50" becomes "120" and "30.00"
		// becomes "30", which gives 25% and a bar of 30 out of 120.
		money = money.substring(0, money.indexOf("."));
		money_real = money_real.substring(0, money_real.indexOf("."));

		// integer part only, so a zero amount is "0"
		if (money.equals("0")){
			holder.setText(R.id.tv_allproject_moneypencent,"0%");
		}else {
			String moneypencent = numberFormat.format(Float.parseFloat(money_real)/Float.parseFloat(money)*100);
			holder.setText(R.id.tv_allproject_moneypencent,moneypencent+"%");
		}


		allproject_moneyprogress.setMax(Integer.parseInt(money));
		allproject_moneyprogress.setProgress(Integer.parseInt(money_real));

	}
}
