/*
 * Reads an object's fields by reflection and turns them into a bracketed string, a list of MyData
 * name/value pairs, or a name-to-string map. Each method returns null for a null object and for a
 * reflection failure. The list and map variants log every field, write null field values as empty
 * strings and leave out serialVersionUID.
 */
package com.valtavan.common.util;

import com.valtavan.port.model.MyData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BeanUtil {
    private static MyLogger mylogger = MyLogger.getLogger();
    
    /**
     * 返回对象的字符串
     * @param object
     * @return
     */
    public static String getString(Object object){
        String s = null;
        if(object!=null){
            try {
                // getDeclaredFields covers the object's own class only, fields of any access
                // including static ones, but no inherited fields.
                Field[] field = object.getClass().getDeclaredFields();
                StringBuffer strbuf = new StringBuffer("[");
    
                for (int i = 0; i < field.length && field.length > 0; i++) {
                    field[i].setAccessible(true);
                    // The last field gets no trailing separator, giving for example "[id: 3, name:
                    // null]"; a class with no fields gives "[]".
                    if(i==field.length-1)
                        strbuf.append(field[i].getName() + ": " + field[i].get(object));
                    else
                        strbuf.append(field[i].getName() + ": " + field[i].get(object) + ", ");
                }
                strbuf.append("]");
                
                s = strbuf.toString();
    
            } catch (SecurityException e) {
                // On failure s is never assigned, so a partly built string is not returned.
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return s;
    }
    
    /**
     * 将对象转换为List
     * @param object
     * @return
     */
    public static List<MyData> beanToList(Object object){
    	List<MyData> resultList = new ArrayList<MyData>();
    	if(object==null){
    		return null;
    	}
    	else{
	    	try {
				Field[] field = object.getClass().getDeclaredFields();
				String value = "";
				for (int i = 0; i < field.length && field.length > 0; i++) {
					field[i].setAccessible(true);
					// setAccessible above lets private fields be read here.
					Object obj = field[i].get(object);
					value = (obj==null)?"":(obj+"");
					
					mylogger.i(field[i].getName() + " :: " + value);
					
					if(!"serialVersionUID".equals(field[i].getName())){
						resultList.add(new MyData(field[i].getName(), value));
					}
				}
			} catch (SecurityException e) {
				e.printStackTrace();
				// Any reflection failure discards the fields gathered so far and returns null.
				resultList = null;
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				resultList = null;
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				resultList = null;
			}
    	}
		return resultList;
	}
    
    /**
     * 将对象转换为HashMap
     * @param object
     * @param extendParent
     * @return
     */
    public static HashMap<String, String> beanToMap(Object object, boolean extendParent){
        HashMap<String, String> resultMap = new HashMap<>();
        if(object==null){
            return null;
        }
        else{
            try {
                Field[] field;
                
                // getFields returns only public fields, inherited ones included; getDeclaredFields
                // returns all fields of this class but none from superclasses.
                if(extendParent){
                    field = object.getClass().getFields();
                }else{
                    field = object.getClass().getDeclaredFields();
                }
                
                
                String value = "";
                // 遍历属性
                for (int i = 0; i < field.length && field.length > 0; i++) {
                    field[i].setAccessible(true);
                    
                    Object obj = field[i].get(object);
                    value = (obj == null) ? "" : (obj + "");
                    
                    mylogger.i(field[i].getName() + " :: " + value);
                    
                    if(!"serialVersionUID".equals(field[i].getName())){
                        // If two fields share a name, as when a public field hides a parent's, the
                        // later one in the array overwrites the earlier in the map.
                        resultMap.put(field[i].getName(), value);
                    }
                }
            } catch (SecurityException e) {
                e.printStackTrace();
                resultMap = null;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                resultMap = null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                resultMap = null;
            }
        }
        return resultMap;
    }
}
