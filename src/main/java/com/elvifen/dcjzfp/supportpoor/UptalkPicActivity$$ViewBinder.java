/*
 * Connects the eleven view fields of UptalkPicActivity to its layout. bind looks up each view by
 * its R.id in the source and casts it into the matching field of the target, one find-then-cast
 * pair per field. unbind clears the same eleven fields. The quoted field names are the
 * descriptions ButterKnife puts in the error it raises when a required view is missing or has the
 * wrong type.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvifen.dcjzfp.R;

/**
 * The bound T extends UptalkPicActivity lets the binder assign the activity's package-visible
 * fields directly, so those fields must not be made private.
 */
public class UptalkPicActivity$$ViewBinder<T extends UptalkPicActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so binding stops with an error at the first id the source lacks
   * instead of leaving a field null. castView converts the plain View to each field's declared
   * type, such as EditText or RadioGroup.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.up_department, "field 'mUpDepartment'");
    target.mUpDepartment = finder.castView(view, R.id.up_department, "field 'mUpDepartment'");
    view = finder.findRequiredView(source, R.id.up_edt_name, "field 'mUpEdtName'");
    target.mUpEdtName = finder.castView(view, R.id.up_edt_name, "field 'mUpEdtName'");
    view = finder.findRequiredView(source, R.id.ll_name, "field 'mLlName'");
    target.mLlName = finder.castView(view, R.id.ll_name, "field 'mLlName'");
    view = finder.findRequiredView(source, R.id.up_edt_tel, "field 'mUpEdtTel'");
    target.mUpEdtTel = finder.castView(view, R.id.up_edt_tel, "field 'mUpEdtTel'");
    view = finder.findRequiredView(source, R.id.ll_tel, "field 'mLlTel'");
    target.mLlTel = finder.castView(view, R.id.ll_tel, "field 'mLlTel'");
    view = finder.findRequiredView(source, R.id.up_edt_title, "field 'mUpEdtTitle'");
    target.mUpEdtTitle = finder.castView(view, R.id.up_edt_title, "field 'mUpEdtTitle'");
    view = finder.findRequiredView(source, R.id.up_edt_content, "field 'mUpEdtContent'");
    target.mUpEdtContent = finder.castView(view, R.id.up_edt_content, "field 'mUpEdtContent'");
    view = finder.findRequiredView(source, R.id.up_radiobuttonReal, "field 'mUpRadiobuttonReal'");
    target.mUpRadiobuttonReal = finder.castView(view, R.id.up_radiobuttonReal, "field 'mUpRadiobuttonReal'");
    view = finder.findRequiredView(source, R.id.up_radiobuttonFlase, "field 'mUpRadiobuttonFlase'");
    target.mUpRadiobuttonFlase = finder.castView(view, R.id.up_radiobuttonFlase, "field 'mUpRadiobuttonFlase'");
    view = finder.findRequiredView(source, R.id.up_radiogroup, "field 'mUpRadiogroup'");
    target.mUpRadiogroup = finder.castView(view, R.id.up_radiogroup, "field 'mUpRadiogroup'");
    view = finder.findRequiredView(source, R.id.activity_upcontent_recycleview, "field 'mXRecyclerView'");
    target.mXRecyclerView = finder.castView(view, R.id.activity_upcontent_recycleview, "field 'mXRecyclerView'");
  }

  /**
   * Nulls every field that bind set, so the target no longer holds references to the views after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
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
    target.mXRecyclerView = null;
  }
}
