/*
 * Keeps a most-recent-first list of at most five objects per key, stored as Gson JSON in shared
 * preferences. saveObject moves an item to the front or adds it there and trims the oldest, and
 * getObjects reads the stored value back.
 */
package com.valtavan.xinpantong.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.valtavan.xinpantong.util.SharedPrefUtil;

import java.lang.reflect.Type;
import java.util.LinkedList;

@SuppressWarnings("unused")
public class Cachemanager {

    public final static Gson GSON = new Gson();

    public final static int CACHECOUNT = 5;

    /**
     * 保存对象
     *
     * @param context
     * @param paramObj
     * @param type
     * @param key
     * @param <T>
     */
    @SuppressWarnings("unchecked")
    public static <T> void saveObject(Context context, T paramObj, Type type, String key) {
        String value = SharedPrefUtil.get(context, key, "");

        LinkedList<T> temp = null;
        try {
            // An empty or unreadable stored value leaves temp null, so a new list is started.
            temp = GSON.fromJson(value, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (temp != null) {
            if (temp.contains(paramObj)) {
                if (temp.indexOf(paramObj) == 0) {
                    return;
                } else {
                    temp.remove(paramObj);
                }
            }
            if (temp.size() >= CACHECOUNT) {
                temp.removeLast();
            }
        } else {
            temp = new LinkedList<T>();
        }
        temp.addFirst(paramObj);
        SharedPrefUtil.put(context, key, GSON.toJson(temp));
    }

    @SuppressWarnings("unchecked")
    public static <T> Type getType(T paramObj) {
        Type objectJsonObj = TypeToken.get(paramObj.getClass()).getType();
        return objectJsonObj;
    }

    /**
     * 获取对象列表
     *
     * @param context
     * @param type
     * @param key
     * @return
     */
    public static <T> T getObjects(Context context, Type type, String key) {
        String data = SharedPrefUtil.get(context, key, "");

        T value = null;
        try {
            value = GSON.fromJson(data, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 清除指定缓存对象
     * @param context
     * @param key
     * @return
     */
    public static boolean clearCache(Context context,String key){
       return SharedPrefUtil.remove(context,key);
    }

}
