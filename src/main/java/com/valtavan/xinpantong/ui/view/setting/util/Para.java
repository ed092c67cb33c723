/*
 * Mutable key/value pair with a String key and a value of any type E.
 */
package com.valtavan.xinpantong.ui.view.setting.util;

/**
 * 参数类，包含k和v的结构
 * */
public class Para<E> {
    public String key;
    public E value;

    public Para(String k, E v){
        this.key = k;
        this.value = v;
    }

}
