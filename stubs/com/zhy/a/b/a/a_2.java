// Stand-in for hongyang base-adapter ItemViewDelegate (com.zhy.a.b.a.a_2): one item type of a MultiItemTypeAdapter.
package com.zhy.a.b.a;

public interface a_2<T> {
    /** getItemViewLayoutId */
    int Ub();

    /** isForViewType */
    boolean m(T item, int position);

    /** convert */
    void a(c holder, T t, int position);
}
