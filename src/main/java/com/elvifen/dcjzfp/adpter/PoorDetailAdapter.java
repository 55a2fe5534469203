/*
 * Lists a household's helpers with name, work unit and a warning light chosen by a flag.
 */
package com.elvifen.dcjzfp.adpter;

import com.blankj.utilcode.utils.EmptyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvifen.dcjzfp.javabean.poormanage.PoorDetailBean;
import com.elvifen.dcjzfp.supportpoor.R;

import java.util.List;

public class PoorDetailAdapter extends BaseQuickAdapter<PoorDetailBean.DataBean.PrincipalBean, BaseViewHolder> {

    public PoorDetailAdapter(int layoutResId, List<PoorDetailBean.DataBean.PrincipalBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoorDetailBean.DataBean.PrincipalBean item) {
        helper.setText(R.id.tv_helpname, item.getName());
        // Falls back to a fixed "not set" message when the remark is empty.
        helper.setText(R.id.tv_helpdanwei, EmptyUtils.isEmpty(item.getRemark()) ? "暂未设置工作单位" : item.getRemark());
        // Visibility is restored first because a recycled row may have been hidden by the last
        // branch.
        helper.setVisible(R.id.img_light, true);
        // Flag "1" shows the green light, "3" shows the red one, and any other value hides it; the
        // flag must not be null.
        if (item.getWarning_flag().equals("1")) {
            helper.setImageResource(R.id.img_light, R.mipmap.ic_green1);
        } else if (item.getWarning_flag().equals("3")) {
            helper.setImageResource(R.id.img_light, R.mipmap.ic_red);
        } else {
            helper.setVisible(R.id.img_light, false);
        }
    }
}
