// Stand-in for hongyang base-adapter ListView ViewHolder (com.zhy.a.a.c): finds views of one row by id and sets them.
package com.zhy.a.a;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class c {
    private final SparseArray<View> views = new SparseArray<>();
    final View convertView;

    c(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    /** getView */
    @SuppressWarnings("unchecked")
    public <T extends View> T fG(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /** setText */
    public c s(int viewId, String text) {
        TextView tv = fG(viewId);
        tv.setText(text);
        return this;
    }

    /** setOnClickListener */
    public c a(int viewId, View.OnClickListener listener) {
        View view = fG(viewId);
        view.setOnClickListener(listener);
        return this;
    }
}
