// Stand-in for BaseRecyclerViewAdapterHelper's BaseViewHolder (com.chad.library.a.a.c_2): finds views by id and sets them.
package com.chad.library.a.a;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class c_2 extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public c_2(View view) {
        super(view);
    }

    /** getView */
    @SuppressWarnings("unchecked")
    public <T extends View> T fG(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /** setText */
    public c_2 b(int viewId, CharSequence value) {
        TextView view = fG(viewId);
        view.setText(value);
        return this;
    }

    /** setImageResource */
    public c_2 be(int viewId, int imageResId) {
        ImageView view = fG(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    /** setVisible: VISIBLE or GONE */
    public c_2 r(int viewId, boolean visible) {
        View view = fG(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
