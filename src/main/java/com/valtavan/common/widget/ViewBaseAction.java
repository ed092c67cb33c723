package com.valtavan.common.widget;

/**
 * A filter panel that is told when it is shown and hidden.
 */
public interface ViewBaseAction {
    void show();

    void hide();
}
