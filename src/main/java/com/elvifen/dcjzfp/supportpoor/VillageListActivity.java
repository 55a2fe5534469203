/*
 * Hosts VillageListfragment, built with an empty string, in village_list_content under a 村列表 title
 * whose back button closes the screen.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.view.View;

import com.elvifen.dcjzfp.base.BaseActivity;
import com.elvifen.dcjzfp.base.TitleBarWithUpdate;
import com.elvifen.dcjzfp.fragment.VillageListfragment;

/**
 * The user's villages (from TypeActivity): VillageListfragment with no town code.
 */
public class VillageListActivity extends BaseActivity {

    @Override
    public void initParams() {
        setContentView(R.layout.activity_village_list);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initView() {
        // replace rather than add keeps one fragment in the container even if initView runs again.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.village_list_content, VillageListfragment.newInstance(""))
                .commit();
    }

    @Override
    public void initData() {
        // The title bar's back button only finishes this activity.
        new TitleBarWithUpdate(this).setTitle("村列表").setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initAfterView() {

    }

    @Override
    public void onMyClick(View v) {

    }
}
