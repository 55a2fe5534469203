/*
 * Fills four labelled text views once the view exists. The project comes from the host activity's
 * intent, so the fragment's own arguments play no part in what is shown.
 */
package com.elvifen.dcjzfp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvifen.dcjzfp.base.BaseFrgment;
import com.elvifen.dcjzfp.javabean.Project_Supervision.VillageProjectBean;
import com.elvifen.dcjzfp.supportpoor.R;

import java.text.NumberFormat;

/**
 * 基本情况: the facts the project list gave for this project (the host's "ProjectVillageBean" extra).
 */
public class Project_baiscfragment extends BaseFrgment {

    private View contentView;

    public static Project_baiscfragment newInstance(String id) {
        Project_baiscfragment fg = new Project_baiscfragment();
        Bundle bd = new Bundle();
        bd.putString("id", id);
        fg.setArguments(bd);
        return fg;
    }

    @Override
    public View inflateContentView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        contentView = inflater.inflate(R.layout.fg_project_basic, container, false);
        return contentView;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initAfterView() {
        // The host activity must carry this extra; without it project is null and the first getter
        // call throws.
        VillageProjectBean.DataBean.VillageProject project = (VillageProjectBean.DataBean.VillageProject)
                getActivity().getIntent().getSerializableExtra("ProjectVillageBean");
        // Progress arrives as a fraction string, is scaled by 100 and printed with at most two
        // decimals and the locale's separators: "0.5" gives "50%", "0.3333" gives "33.33%"; a
        // non-numeric string throws NumberFormatException.
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(2);
        ((TextView) contentView.findViewById(R.id.basic_project_name)).setText("项目名称：" + project.getName());
        ((TextView) contentView.findViewById(R.id.basic_project_money)).setText("项目总金额：" + project.getMoney());
        ((TextView) contentView.findViewById(R.id.basic_project_money_real)).setText("已拨付金额：" + project.getMoney_real());
        ((TextView) contentView.findViewById(R.id.basic_project_jindu)).setText("项目进度：" + numberFormat.format(Float.parseFloat(project.getJindu()) * 100) + "%");
    }

    @Override
    public void onMyClick(View v) {

    }
}
