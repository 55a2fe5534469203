// Stand-in for BaseRecyclerViewAdapterHelper's BaseMultiItemQuickAdapter: a layout per item type, expandable items.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** Items name their type (getItemType); an expandable item (AbstractExpandableItem) shows its sub items below it when expanded. */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    /** inserts the sub items after the item at position; returns how many were inserted */
    @SuppressWarnings("unchecked")
    public int expand(int position, boolean animate) {
        T item = mData.get(position);
        if (!(item instanceof AbstractExpandableItem) || ((AbstractExpandableItem<?>) item).isExpanded()) {
            return 0;
        }
        AbstractExpandableItem<T> expandable = (AbstractExpandableItem<T>) item;
        List<T> subItems = expandable.getSubItems();
        mData.addAll(position + 1, subItems);
        expandable.setExpanded(true);
        notifyItemChanged(position);
        notifyItemRangeInserted(position + 1, subItems.size());
        return subItems.size();
    }

    /** removes the sub items after the item at position; returns how many were removed */
    public int collapse(int position, boolean animate) {
        T item = mData.get(position);
        if (!(item instanceof AbstractExpandableItem) || !((AbstractExpandableItem<?>) item).isExpanded()) {
            return 0;
        }
        AbstractExpandableItem<?> expandable = (AbstractExpandableItem<?>) item;
        int count = expandable.getSubItems().size();
        mData.subList(position + 1, position + 1 + count).clear();
        expandable.setExpanded(false);
        notifyItemChanged(position);
        notifyItemRangeRemoved(position + 1, count);
        return count;
    }
}
