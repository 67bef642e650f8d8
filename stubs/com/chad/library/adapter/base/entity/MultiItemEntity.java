// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library, not served by any registry):
// a list row that tells a BaseMultiItemQuickAdapter which of its layouts it uses.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
