/*
 * Binds each village project record to a list row, showing its name, total and spent amounts, a
 * spending percentage with a bar, and a completion bar with a status label. The adapter base calls
 * convert once per visible row with that row's item, and every value shown is split and parsed
 * from the item's strings.
 */
package com.elvifen.dcjzfp.adpter.project;

import android.content.Context;
import android.widget.ProgressBar;

import com.elvifen.dcjzfp.javabean.Project_Supervision.VillageProjectBean;
import com.elvifen.dcjzfp.supportpoor.R;

import java.text.NumberFormat;
import java.util.List;

public class VillageProjectAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<VillageProjectBean.DataBean.VillageProject> {
    Context mContext;
    public VillageProjectAdapter(Context context, int layoutId, List<VillageProjectBean.DataBean.VillageProject> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder viewHolder, VillageProjectBean.DataBean.VillageProject item, int position) {
        viewHolder.setText(R.id.tv_threeproject_name,item.getName());
        viewHolder.setText(R.id.tv_threelproject_allmoney,item.getMoney());
        viewHolder.setText(R.id.tv_threelproject_hasmoney,item.getMoney_real());
        ProgressBar tv_threelproject_moneypencent= viewHolder.getView(R.id.tv_threeproject_moneyprogress);
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat .setMaximumFractionDigits(2);
        // Only the text before the first '.' is used, so money "200.00" and money_real "50.00"
        // give "200" and "50".
        String allmoney=item.getMoney().substring(0,item.getMoney().indexOf("."));
        String realmoney=item.getMoney_real().substring(0,item.getMoney_real().indexOf("."));
        // 整数部分为0时总金额为零，避免除以零
        if (allmoney.equals("0")){
            viewHolder.setText(R.id.tv_threelproject_moneypencent,"0%");
            tv_threelproject_moneypencent.setMax(100);
            tv_threelproject_moneypencent.setProgress(0);
        }else {
            // With those values the label is 50/200*100 = 25, formatted with at most two fraction
            // digits as "25%", and the bar gets max 200 and progress 50.
            viewHolder.setText(R.id.tv_threelproject_moneypencent,numberFormat .format((float)Float.parseFloat(realmoney)/(float)Float.parseFloat(allmoney)*100)+"%");
            tv_threelproject_moneypencent.setMax(Integer.parseInt(allmoney));
            tv_threelproject_moneypencent.setProgress(Integer.parseInt(realmoney));
        }
        ProgressBar tv_threeproject_numprogress= viewHolder.getView(R.id.tv_threeproject_numprogress);
        String jindu=item.getJindu();
        // The fraction is scaled and turned back into a float string, e.g. "0.50" becomes "50.0",
        // and the digits before '.' give progress 50 out of 100.
        String indexs=(Float.parseFloat(jindu)*100)+"";
        tv_threeproject_numprogress.setProgress(Integer.parseInt(indexs.substring(0,indexs.indexOf("."))));
        tv_threeproject_numprogress.setMax(100);
        // Only the exact strings "0.00" and "1.00" count as not started or finished; any other
        // value, including "0" or "1", is shown as in progress.
        if (jindu.equals("0.00")){
            viewHolder.setText(R.id.tv_threelproject_status,"未开始");
        }else if (jindu.equals("1.00")){
            viewHolder.setText(R.id.tv_threelproject_status,"已结束");
            viewHolder.setTextColorRes(R.id.tv_threelproject_status,R.color.allup);
        }else {
            viewHolder.setText(R.id.tv_threelproject_status,"进行中");
            viewHolder.setTextColorRes(R.id.tv_threelproject_status,R.color.cycle_green);
        }

    }
}
