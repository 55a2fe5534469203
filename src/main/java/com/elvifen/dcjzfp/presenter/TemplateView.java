/*
 * Single callback that receives one template data bean to display.
 */
package com.elvifen.dcjzfp.presenter;

import com.elvifen.dcjzfp.javabean.TemplataBean;

public interface TemplateView {
    void showTemplate(TemplataBean.DataBean data);
}
