/*
 * Binds the views of a UptalkVedioActivity to its fields and clears them again, as a ButterKnife
 * ViewBinder. bind looks up each layout id in the source and casts the view to the field's type.
 * unbind sets the same twelve fields back to null.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.view.View;

public class UptalkVedioActivity$$ViewBinder<T extends com.elvifen.dcjzfp.supportpoor.UptalkVedioActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

        View view;
        //mUpDepartment
        view=(View)finder.findRequiredView(source,R.id.up_department,"field 'mUpDepartment'");
        target.mUpDepartment=finder.castView(view,R.id.up_department,"field 'mUpDepartment'");
        //mUpEdtName
        view=(View)finder.findRequiredView(source,R.id.up_edt_name,"field 'mUpEdtName'");
        target.mUpEdtName=finder.castView(view,R.id.up_edt_name,"field 'mUpEdtName'");
        //mLlName
        view=(View)finder.findRequiredView(source,R.id.ll_name,"field 'mLlName'");
        target.mLlName=finder.castView(view,R.id.ll_name,"field 'mLlName'");
        //mUpEdtTel
        view=(View)finder.findRequiredView(source,R.id.up_edt_tel,"field 'mUpEdtTel'");
        target.mUpEdtTel=finder.castView(view,R.id.up_edt_tel,"field 'mUpEdtTel'");
        //mLlTel
        view=(View)finder.findRequiredView(source,R.id.ll_tel,"field 'mLlTel'");
        target.mLlTel=finder.castView(view,R.id.ll_tel,"field 'mLlTel'");
        //mUpEdtTitle
        view=(View)finder.findRequiredView(source,R.id.up_edt_title,"field 'mUpEdtTitle'");
        target.mUpEdtTitle=finder.castView(view,R.id.up_edt_title,"field 'mUpEdtTitle'");
        //mUpEdtContent
        view=(View)finder.findRequiredView(source,R.id.up_edt_content,"field 'mUpEdtContent'");
        target.mUpEdtContent=finder.castView(view,R.id.up_edt_content,"field 'mUpEdtContent'");
        //mUpRadiobuttonReal
        view=(View)finder.findRequiredView(source,R.id.up_radiobuttonReal,"field 'mUpRadiobuttonReal'");
        target.mUpRadiobuttonReal=finder.castView(view,R.id.up_radiobuttonReal,"field 'mUpRadiobuttonReal'");
        //mUpRadiobuttonFlase
        view=(View)finder.findRequiredView(source,R.id.up_radiobuttonFlase,"field 'mUpRadiobuttonFlase'");
        target.mUpRadiobuttonFlase=finder.castView(view,R.id.up_radiobuttonFlase,"field 'mUpRadiobuttonFlase'");
        //mUpRadiogroup
        view=(View)finder.findRequiredView(source,R.id.up_radiogroup,"field 'mUpRadiogroup'");
        target.mUpRadiogroup=finder.castView(view,R.id.up_radiogroup,"field 'mUpRadiogroup'");
        //mAddImg
        view=(View)finder.findRequiredView(source,R.id.add_img,"field 'mAddImg'");
        target.mAddImg=finder.castView(view,R.id.add_img,"field 'mAddImg'");
        //mVedioactivityJiecao
        view=(View)finder.findRequiredView(source,R.id.vedioactivity_jiecao,"field 'mVedioactivityJiecao'");
        target.mVedioactivityJiecao=finder.castView(view,R.id.vedioactivity_jiecao,"field 'mVedioactivityJiecao'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field set in bind, so that after unbind the target no longer holds any view
        // references; a field added to bind must also be nulled here.
        target.mUpDepartment = null;
        target.mUpEdtName = null;
        target.mLlName = null;
        target.mUpEdtTel = null;
        target.mLlTel = null;
        target.mUpEdtTitle = null;
        target.mUpEdtContent = null;
        target.mUpRadiobuttonReal = null;
        target.mUpRadiobuttonFlase = null;
        target.mUpRadiogroup = null;
        target.mAddImg = null;
        target.mVedioactivityJiecao = null;
    }
}
