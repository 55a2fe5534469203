// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (com.chad.library.a.a.b_2): a RecyclerView adapter with a convert method.
package com.chad.library.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/** The holder type K must be BaseViewHolder (the holders are created as BaseViewHolder). */
public abstract class b_2<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    protected List<T> mData;
    private final int layoutResId;
    private a_2 onItemClickListener;

    public b_2(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        mData = data;
    }

    public b_2(List<T> data) {
        this(0, data);
    }

    /** OnItemClickListener: position is the item's index in the data. */
    public interface a_2 {
        void a(b_2 adapter, View view, int position);
    }

    /** setOnItemClickListener */
    public void a(a_2 listener) {
        onItemClickListener = listener;
    }

    /** the layout for a view type */
    protected int getLayoutId(int viewType) {
        return layoutResId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        final K holder = (K) new BaseViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.a(b_2.this, v, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        a(holder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /** convert */
    protected abstract void a(K helper, T item);
}
