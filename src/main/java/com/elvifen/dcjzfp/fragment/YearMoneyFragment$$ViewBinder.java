/*
 * Wires YearMoneyFragment's two view fields to the inflated layout through ButterKnife: bind looks
 * up each required view by id in source and casts it to the field's type, and unbind sets both
 * fields back to null.
 */
package com.elvifen.dcjzfp.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvifen.dcjzfp.supportpoor.R;

public class YearMoneyFragment$$ViewBinder<T extends YearMoneyFragment> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given field description if the id is not in the layout,
        // so the layout must contain both ids.
        target.mLayoutLlAddmoney = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_ll_addmoney, "field 'mLayoutLlAddmoney'"), R.id.layout_ll_addmoney, "field 'mLayoutLlAddmoney'"));
        target.mRecycleLayout = ((XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycle_layout, "field 'mRecycleLayout'"), R.id.recycle_layout, "field 'mRecycleLayout'"));
    }

    @Override
    public void unbind(T target) {
        target.mLayoutLlAddmoney = null;
        target.mRecycleLayout = null;
    }
}
