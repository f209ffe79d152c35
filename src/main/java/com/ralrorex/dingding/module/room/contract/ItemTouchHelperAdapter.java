/*
 * Callbacks for a list whose rows can be dragged to a new position or swiped away.
 */
package com.ralrorex.dingding.module.room.contract;

public interface ItemTouchHelperAdapter {
    void onItemMove(int fromPosition, int toPosition);
    void onItemDismiss(int position);
}
