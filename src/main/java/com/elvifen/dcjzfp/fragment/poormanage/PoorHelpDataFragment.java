package com.elvifen.dcjzfp.fragment.poormanage;

import com.elvifen.dcjzfp.adpter.poorinfo.HelpVideoItemDelegate;

/**
 * The help records of a household (tab 精准帮扶): as BasicFragment, with videos shown by
 * HelpVideoItemDelegate (time, recorder and remark above the player).
 */
public class PoorHelpDataFragment extends BasicFragment {

    public static PoorHelpDataFragment newInstance(String code, String codeType, String group) {
        return withArguments(new PoorHelpDataFragment(), code, codeType, group);
    }

    @Override
    protected com.zhy.adapter.recyclerview.base.ItemViewDelegate videoDelegate(String tag) {
        return new HelpVideoItemDelegate(getContext(), tag, true);
    }
}
