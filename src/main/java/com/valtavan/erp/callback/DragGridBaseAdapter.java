/*
 * Callbacks a drag-enabled grid makes on its adapter while a cell is dragged.
 */
package com.valtavan.erp.callback;

/**
 * DragGridView 拖动时对适配器的回调：换位、隐藏被拖动的格子、删除
 */
public interface DragGridBaseAdapter {
    void reorderItems(int oldPosition, int newPosition);

    void setHideItem(int hidePosition);

    void deleteItem(int position);
}
