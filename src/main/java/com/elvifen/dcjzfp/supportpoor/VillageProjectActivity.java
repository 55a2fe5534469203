/*
 * Shows one village project's detail list by reusing IndustryProjectActivity's screen. The project
 * id and the title bar text both come from the serializable "villagedata" extra of the launching
 * intent. Every call to village() reads that extra again from the intent.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.view.View;

import com.elvifen.dcjzfp.base.TitleBarWithUpdate;
import com.elvifen.dcjzfp.javabean.Project_Supervision.ProjectItemBean;

/**
 * The detail projects of one village project ("villagedata"), listed as IndustryProjectActivity lists a fund's.
 */
public class VillageProjectActivity extends IndustryProjectActivity {

    @Override
    protected String getProjectId() {
        // This overrides the id that the parent list uses in its requests, so that list shows this
        // village's projects.
        return village().getId();
    }

    @Override
    public void initData() {
        // The title is the town name followed directly by the village name, with no separator
        // between them.
        new TitleBarWithUpdate(this).setTitle(village().getTown_name() + village().getVillage_name())
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    private ProjectItemBean.DataBean.ListProjectBean village() {
        // The cast expects a ListProjectBean. If the extra is missing, this returns null, and the
        // callers above then throw.
        return (ProjectItemBean.DataBean.ListProjectBean) getIntent().getSerializableExtra("villagedata");
    }
}
