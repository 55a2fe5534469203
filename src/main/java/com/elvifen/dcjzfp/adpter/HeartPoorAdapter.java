/*
 * Binds one donation campaign per row: logo, name, totals, creation time, a done or ongoing
 * status, counts, a completion percentage and a progress bar. All money values arrive as strings
 * and are shown with the 元 suffix. They are compared as text to choose the status and cut to their
 * integer part for the progress bar.
 */
package com.elvifen.dcjzfp.adpter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvifen.dcjzfp.javabean.HeartPoorEntity;
import com.elvifen.dcjzfp.supportpoor.R;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.text.NumberFormat;
import java.util.List;

public class HeartPoorAdapter extends CommonAdapter<HeartPoorEntity.HeartBean> {

    private Context mContext;

    public HeartPoorAdapter(Context context, int layoutId, List<HeartPoorEntity.HeartBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, HeartPoorEntity.HeartBean heartBean, int position) {

        // Glide caches the logo on disk in all forms and skips the fade-in animation.
        Glide.with(mContext).load(heartBean.getLogo()).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into((ImageView) holder.getView(R.id.item_heart_icon));
        holder.setText(R.id.item_heart_name, heartBean.getName());
        holder.setText(R.id.item_heart_allmoney, heartBean.getTotal_money() + "元");
        holder.setText(R.id.item_heart_time, heartBean.getCreated_time());
        // Status counts as done only when the two money strings are equal as text, so "100.00" and
        // "100" are treated as different.
        if (heartBean.getTotal_money().equals(heartBean.getHas_payed())) {
            holder.bU(R.id.item_heart_statusback, R.mipmap.status_s_done);
            holder.setText(R.id.item_heart_status_tv, "已完成");
        } else {
            holder.bU(R.id.item_heart_statusback, R.mipmap.status_s_wait);
            holder.setText(R.id.item_heart_status_tv, "进行中");

        }
        holder.setText(R.id.item_heart_havemoney, heartBean.getHas_payed() + "元");
        holder.setText(R.id.item_heart_jilunum, heartBean.getImage_nums() + "条");
        holder.setText(R.id.item_heart_guanzhunum, heartBean.getFocus_nums() + "个");
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(2);
        // The rate is a fraction: "0.5" becomes 50 and is shown as "50%", with at most two
        // decimals and the default locale's digit grouping.
        String result = numberFormat.format(Float.parseFloat(heartBean.getRate()) * 100);
        holder.setText(R.id.item_heart_percent, result + "%");

        ProgressBar progressBar = holder.getView(R.id.item_heart_progressbar);
        // Only the part before the decimal point is kept, so "1500.75" becomes 1500, because
        // ProgressBar takes ints; each money string must have a parseable integer part.
        String all_money = heartBean.getTotal_money().split("\\.")[0];
        String has_money = heartBean.getHas_payed().split("\\.")[0];
        progressBar.setMax(Integer.parseInt(all_money));
        progressBar.setProgress(Integer.parseInt(has_money));

    }

}
