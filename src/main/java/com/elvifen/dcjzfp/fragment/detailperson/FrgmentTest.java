/*
 * A minimal fragment that inflates layout_item_audio_pick without attaching it and leaves every
 * BaseFrgment hook empty, so it adds no listeners, no view setup and no click handling.
 */
package com.elvifen.dcjzfp.fragment.detailperson;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvifen.dcjzfp.base.BaseFrgment;
import com.elvifen.dcjzfp.supportpoor.R;

public class FrgmentTest extends BaseFrgment {
    @Override
    public View inflateContentView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return inflater.inflate(R.layout.layout_item_audio_pick,container,false);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initAfterView() {

    }

    @Override
    public void onMyClick(View v) {

    }
}
