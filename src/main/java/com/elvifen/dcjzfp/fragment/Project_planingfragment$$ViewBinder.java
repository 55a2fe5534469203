/*
 * Connects the planning fragment's two layout views to its fields. bind finds each view by ID as a
 * required view and casts it to the field's type. unbind sets both fields back to null, so the
 * fragment stops holding them once ButterKnife.unbind runs.
 */
package com.elvifen.dcjzfp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weavey.loading.lib.LoadingLayout;
import com.elvifen.dcjzfp.supportpoor.R;

public class Project_planingfragment$$ViewBinder<T extends Project_planingfragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycle_layout, "field 'proXrecycle'");
        target.proXrecycle = finder.castView(view, R.id.recycle_layout, "field 'proXrecycle'");
        view = finder.findRequiredView(source, R.id.layout_loadinglayout, "field 'mLayoutLoadinglayout'");
        target.mLayoutLoadinglayout = finder.castView(view, R.id.layout_loadinglayout, "field 'mLayoutLoadinglayout'");
    }

    @Override
    public void unbind(T target) {
        target.proXrecycle = null;
        target.mLayoutLoadinglayout = null;
    }
}
