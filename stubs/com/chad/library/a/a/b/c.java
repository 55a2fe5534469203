// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (com.chad.library.a.a.b.c): an item that names its view type.
package com.chad.library.a.a.b;

public interface c {
    int getItemType();
}
