/*
 * Shows the ac_poordetails layout in onCreate right after the base class setup; every BaseActivity
 * hook it overrides is empty, so the screen loads no data and reacts to no clicks.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.os.Bundle;
import android.view.View;

import com.elvifen.dcjzfp.base.BaseActivity;

public class Test2Activity extends BaseActivity {
    @Override
    public void initParams() {
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initAfterView() {

    }

    @Override
    public void onMyClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_poordetails);
    }
}
