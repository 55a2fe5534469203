/*
 * Fragment base that inflates the subclass layout, binds its views, and calls the subclass setup
 * hooks once the host activity is created, forwarding clicks to onMyClick.
 */
package com.elvifen.dcjzfp.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFrgment extends Fragment implements View.OnClickListener{
    private FragmentActivity activity;
    public abstract View inflateContentView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot);
    public abstract void initListeners();
    public abstract void initView();
    public abstract void initAfterView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // binding runs on that view, so bound fields are set before any hook runs.
        View contentView = inflateContentView(inflater, container, false);
        ButterKnife.bind(this,contentView);
        return contentView ;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initListeners();
        initView();
        initAfterView();
    }

    @Override
    public void onClick(View v) {
        onMyClick(v);
    }
    public abstract void onMyClick(View v);
}
