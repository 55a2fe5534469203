// Stand-in for hongyang base-adapter ItemViewDelegate (com.zhy.a.b.a.a_2): one item type of a MultiItemTypeAdapter.
package com.zhy.a.b.a;

import com.zhy.adapter.recyclerview.base.ViewHolder;

public interface a_2<T> {
    /** getItemViewLayoutId */
    int Ub();

    /** isForViewType */
    boolean m(T item, int position);

    /** convert */
    void a(ViewHolder holder, T t, int position);
}
