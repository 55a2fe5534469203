/*
 * Binds one household member per ListView row and lets the user change that member's record status
 * from the row. convert maps the bean's fields to the row, with fallback labels for an empty
 * education or health value. It turns the labour code and the status code 0–3 into text and
 * colours six assistance tags by their flags. Tapping the status opens a dialog. The choice is
 * shown at once and sent to the person/edit endpoint. The bean's status changes only when the
 * server replies with code "100"; a rejected or failed request puts back the label for the old
 * status.
 */
package com.elvifen.dcjzfp.adpter.poorinfo;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.utils.EmptyUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.elvifen.dcjzfp.javabean.poormanage.PoorDetailBean;
import com.elvifen.dcjzfp.supportpoor.R;
import com.elvifen.dcjzfp.utils.ResponseUtils;
import com.elvifen.dcjzfp.utils.SPDataUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;

public class PoorDetailAdapter extends com.zhy.adapter.abslistview.CommonAdapter<PoorDetailBean.DataBean.PersonBean> {

    /**
     * Kept for building the dialog, reading login data and resolving colours and drawables in
     * convert.
     */
    private Context mContext;

    public PoorDetailAdapter(Context context, int layoutId, List<PoorDetailBean.DataBean.PersonBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    protected void convert(final com.zhy.adapter.abslistview.ViewHolder holder, final PoorDetailBean.DataBean.PersonBean bean, int position) {

        holder.s(R.id.poordetails_name, bean.getName());
        holder.s(R.id.poordetails_relation, bean.getRelation());
        holder.s(R.id.poordetails_sex, bean.getGender());
        holder.s(R.id.poordetails_nation, bean.getNation());
        holder.s(R.id.poordetails_idcard, bean.getCardid());

        // An empty education value falls back to the primary-school label, so the field is never
        // left blank.
        if (EmptyUtils.isNotEmpty(bean.getEdu())) {
            holder.s(R.id.poordetails_edu, bean.getEdu());
        } else {
            holder.s(R.id.poordetails_edu, "小学");
        }

        // An empty health value likewise falls back to the healthy label.
        if (EmptyUtils.isNotEmpty(bean.getHealth())) {
            holder.s(R.id.poordetails_health, bean.getHealth());
        } else {
            holder.s(R.id.poordetails_health, "健康");
        }

        // Only the exact code "0" means no labour capacity; every other value, including an empty
        // string, is shown as having labour capacity.
        if (bean.getLabour().equals("0")) {
            holder.s(R.id.poordetails_jobstatus, "无劳动力");
        } else {
            holder.s(R.id.poordetails_jobstatus, "有劳动力");
        }

        // Codes 0–3 map to normal, moved out, deceased and lifted out of poverty. Any other code
        // leaves whatever label the recycled row held before.
        if (bean.getStatus().equals("0")) {
            holder.s(R.id.poordetails_savestatus, "正常");
        } else if (bean.getStatus().equals("1")) {
            holder.s(R.id.poordetails_savestatus, "已迁出");
        } else if (bean.getStatus().equals("2")) {
            holder.s(R.id.poordetails_savestatus, "已死亡");
        } else if (bean.getStatus().equals("3")) {
            holder.s(R.id.poordetails_savestatus, "已脱贫");
        }

        TextView textView1 = holder.getView(R.id.poordetails_savestatus);
        // The listener is set again on each bind and replaces the one from the row's previous
        // bean, so the dialog always acts on the bean being bound now.
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order matches the status codes, so the list index chosen in the dialog is
                // the code itself. For example, picking index 2 (deceased) sends status 2 and, on
                // success, stores "2".
                final List<String> select_status = new ArrayList<>();
                select_status.add("正常");
                select_status.add("已迁出");
                select_status.add("已死亡");
                select_status.add("已脱贫");

                new MaterialDialog.Builder(mContext)
                        .title("点击更改状态")
                        .items(select_status)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog materialDialog, View view, final int i, CharSequence charSequence) {
                                // The new label is shown before the request runs. The bean's
                                // status is left alone until the server confirms, so the old value
                                // is still there to restore from.
                                holder.s(R.id.poordetails_savestatus, select_status.get(i));


                                // Login data is read from SPDataUtils on each selection, so the
                                // request carries the current user id and access token together
                                // with the member id and the chosen index.
                                OkGo.post("https://app-server.example/Server/Api/person/edit")
                                        .params("id", bean.getId())
                                        .params("user_id", (SPDataUtils.getInstance(mContext).getLoginData()).getUser_id())
                                        .params("access_token", (SPDataUtils.getInstance(mContext).getLoginData()).getAccess_token())
                                        .params("status", i)
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(String s, Call call, Response response) {
                                                try {
                                                    // "100" is the only reply code treated as success;
                                                    // any other code keeps the bean's old status.
                                                    if (ResponseUtils.getCode(s).equals("100")) {
                                                        // The bean is updated so a later rebind or restore
                                                        // shows the confirmed value.
                                                        bean.setStatus(String.valueOf(i));
                                                        ToastUtils.showShortToast("修改成功");
                                                    } else {
                                                        // restore the previous status shown
                                                        if (bean.getStatus().equals("0")) {
                                                            holder.s(R.id.poordetails_savestatus, "正常");
                                                        } else if (bean.getStatus().equals("1")) {
                                                            holder.s(R.id.poordetails_savestatus, "已迁出");
                                                        } else if (bean.getStatus().equals("2")) {
                                                            holder.s(R.id.poordetails_savestatus, "已死亡");
                                                        } else if (bean.getStatus().equals("3")) {
                                                            holder.s(R.id.poordetails_savestatus, "已脱贫");
                                                        }
                                                    }
                                                } catch (JSONException e) {
                                                    // A reply that cannot be parsed is only logged.
                                                    // Neither the bean nor the label is changed here.
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void onError(Call call, Response response, Exception e) {
                                                // Network or HTTP failures restore the label the
                                                // same way as a rejected reply, after the base
                                                // callback's own handling.
                                                super.onError(call, response, e);
                                                if (bean.getStatus().equals("0")) {
                                                    holder.s(R.id.poordetails_savestatus, "正常");
                                                } else if (bean.getStatus().equals("1")) {
                                                    holder.s(R.id.poordetails_savestatus, "已迁出");
                                                } else if (bean.getStatus().equals("2")) {
                                                    holder.s(R.id.poordetails_savestatus, "已死亡");
                                                } else if (bean.getStatus().equals("3")) {
                                                    holder.s(R.id.poordetails_savestatus, "已脱贫");
                                                }
                                            }
                                        });
                            }
                        })
                        .negativeText("取消")
                        .show();
            }
        });

        // Each of the six assistance tags below follows one pattern. A tap only shows a toast with
        // the tag's name, and the flag sets the look: "0" gives backtitle text on btn_six, and any
        // other value gives white text on btn_six_choose.
        TextView yiMin_View = holder.getView(R.id.family_yimin);
        yiMin_View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showShortToast("移民搬迁");
            }
        });
        // The colour comes from the shared library's resources, not from this module's R.
        if (bean.getYipi_yimin().equals("0")) {
            yiMin_View.setTextColor(mContext.getResources().getColor(R.color.backtitle));
            yiMin_View.setBackground(mContext.getResources().getDrawable(R.drawable.btn_six));
        } else {
            yiMin_View.setTextColor(mContext.getResources().getColor(com.just.library.R.color.white));
            yiMin_View.setBackground(mContext.getResources().getDrawable(R.drawable.btn_six_choose));
        }

        TextView yilliao_View = holder.getView(R.id.family_yiliao);
        yilliao_View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showShortToast("医疗救助");
            }
        });
        if (bean.getYipi_yiliao().equals("0")) {
            yilliao_View.setTextColor(mContext.getResources().getColor(R.color.backtitle));
            yilliao_View.setBackground(mContext.getResources().getDrawable(R.drawable.btn_six));
        } else {
            yilliao_View.setTextColor(mContext.getResources().getColor(com.just.library.R.color.white));
            yilliao_View.setBackground(mContext.getResources().getDrawable(R.drawable.btn_six_choose));
        }

        TextView jiaoyu_View = holder.getView(R.id.family_jiaoyu);
        jiaoyu_View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showShortToast("教育解困");
            }
        });
        if (bean.getYipi_jiaoyu().equals("0")) {
            jiaoyu_View.setTextColor(mContext.getResources().getColor(R.color.backtitle));
            jiaoyu_View.setBackground(mContext.getResources().getDrawable(R.drawable.btn_six));
        } else {
            jiaoyu_View.setTextColor(mContext.getResources().getColor(com.just.library.R.color.white));
            jiaoyu_View.setBackground(mContext.getResources().getDrawable(R.drawable.btn_six_choose));
        }

        TextView chanYe_View = holder.getView(R.id.family_chanye);
        chanYe_View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showShortToast("生产就业");
            }
        });
        if (bean.getYipi_shengchan().equals("0")) {
            chanYe_View.setTextColor(mContext.getResources().getColor(R.color.backtitle));
            chanYe_View.setBackground(mContext.getResources().getDrawable(R.drawable.btn_six));
        } else {
            chanYe_View.setTextColor(mContext.getResources().getColor(com.just.library.R.color.white));
            chanYe_View.setBackground(mContext.getResources().getDrawable(R.drawable.btn_six_choose));
        }

        TextView diBao_View = holder.getView(R.id.family_yidibao);
        diBao_View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showShortToast("低保兜底");
            }
        });
        if (bean.getYipi_dibao().equals("0")) {
            diBao_View.setTextColor(mContext.getResources().getColor(R.color.backtitle));
            diBao_View.setBackground(mContext.getResources().getDrawable(R.drawable.btn_six));
        } else {
            diBao_View.setTextColor(mContext.getResources().getColor(com.just.library.R.color.white));
            diBao_View.setBackground(mContext.getResources().getDrawable(R.drawable.btn_six_choose));
        }

        TextView zhaiHai_View = holder.getView(R.id.family_zhaihai);
        zhaiHai_View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showShortToast("宅后重建");
            }
        });
        // The zaihou flag drives the tag whose view id and toast read zhaihai.
        if (bean.getYipi_zaihou().equals("0")) {
            zhaiHai_View.setTextColor(mContext.getResources().getColor(R.color.backtitle));
            zhaiHai_View.setBackground(mContext.getResources().getDrawable(R.drawable.btn_six));
        } else {
            zhaiHai_View.setTextColor(mContext.getResources().getColor(com.just.library.R.color.white));
            zhaiHai_View.setBackground(mContext.getResources().getDrawable(R.drawable.btn_six_choose));
        }
    }

}
