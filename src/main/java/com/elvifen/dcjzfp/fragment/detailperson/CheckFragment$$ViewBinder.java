/*
 * Binds CheckFragment's two radio buttons, their RadioGroup and the content TextView to the layout
 * with ButterKnife, and unbind sets all four back to null. CheckFragment's detail callback checks
 * for that null.
 */
package com.elvifen.dcjzfp.fragment.detailperson;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvifen.dcjzfp.supportpoor.R;

public class CheckFragment$$ViewBinder<T extends CheckFragment> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup fails with the field description if its id is missing, so fg_check must
        // contain all four ids.
        target.mRadioManyi = ((RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.radio_manyi, "field 'mRadioManyi'"), R.id.radio_manyi, "field 'mRadioManyi'"));
        target.mRadioNomanyi = ((RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.radio_nomanyi, "field 'mRadioNomanyi'"), R.id.radio_nomanyi, "field 'mRadioNomanyi'"));
        target.mRadiogroup = ((RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.radiogroup, "field 'mRadiogroup'"), R.id.radiogroup, "field 'mRadiogroup'"));
        target.mTvCheckcontent = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_checkcontent, "field 'mTvCheckcontent'"), R.id.tv_checkcontent, "field 'mTvCheckcontent'"));
    }

    @Override
    public void unbind(T target) {
        // After unbind, any late network callback that touches these fields finds null rather than
        // a stale view.
        target.mRadioManyi = null;
        target.mRadioNomanyi = null;
        target.mRadiogroup = null;
        target.mTvCheckcontent = null;
    }
}
