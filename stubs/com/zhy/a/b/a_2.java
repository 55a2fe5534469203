// Stand-in for hongyang base-adapter RecyclerView CommonAdapter (com.zhy.a.b.a_2): one layout for every item.
package com.zhy.a.b;

import android.content.Context;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public abstract class a_2<T> extends MultiItemTypeAdapter<T> {

    public a_2(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        a(new ItemViewDelegate<T>() {
            @Override
            public int Ub() {
                return layoutId;
            }

            @Override
            public boolean m(T item, int position) {
                return true;
            }

            @Override
            public void a(ViewHolder holder, T t, int position) {
                com.zhy.a.b.a_2.this.a(holder, t, position);
            }
        });
    }

    /** convert; position is holder.getAdapterPosition() */
    protected abstract void a(ViewHolder holder, T t, int position);
}
