/*
 * Click callbacks for an entry's image and its detail, each given a position as a string.
 */
package com.valtavan.callback;

public interface IHouseListClick {
    void imgeClick(String positon);
    void detailClick(String position);
}
