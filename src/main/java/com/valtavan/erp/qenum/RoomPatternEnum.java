/*
 * Room-layout options for listings: each constant has a Chinese label, a parent PropertyTypeEnum
 * and a todgoRoomPattern string of three comma-separated numbers. Static helpers list labels, find
 * a constant by label, filter by parent into a map or a list, and render lists as single-quoted
 * object-literal text. Another helper returns a fixed display ordering, and findIndex locates
 * positions in it. Lookups scan values() in declaration order.
 */
package com.valtavan.erp.qenum;

import com.valtavan.callback.IDisplay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 居室户型
 */
public enum RoomPatternEnum implements IDisplay {
	/**
	 * 房源居室户型
	 */
	ONE("单身公寓",PropertyTypeEnum.APARTMENT,"1,0,0"),SINGLE("一房",PropertyTypeEnum.APARTMENT,"1,1,1"), DOUBLE("二房",PropertyTypeEnum.APARTMENT,"2,1,1"), THREE("三房",PropertyTypeEnum.APARTMENT,"3,1,1"), 
	FOUR("四房",PropertyTypeEnum.APARTMENT,"4,1,1"), FIVE("五室及以上",PropertyTypeEnum.APARTMENT,"5,1,1"), STREET("街铺",PropertyTypeEnum.SHOP,"1,0,0"),
	TURNING("拐角铺",PropertyTypeEnum.SHOP,"1,0,0"), MARKETPLACE("商场铺",PropertyTypeEnum.SHOP,"1,0,0"),
	OTHERSHOP("其它铺",PropertyTypeEnum.SHOP,"1,0,0"),HEAVY("重工业厂房",PropertyTypeEnum.FACTORY,"1,0,0"), 
	LIGHT("轻工业厂房",PropertyTypeEnum.FACTORY,"1,0,0"),WORKING("写字楼",PropertyTypeEnum.BUILDING,"1,0,0"),
	/**
	 * VILLA's parent is PropertyTypeEnum.VILLA, not APARTMENT, so filtering by APARTMENT returns
	 * only ONE through FIVE.
	 */
	VILLA("别墅",PropertyTypeEnum.VILLA,"4,1,1");

	@Override
	public String getDisplayName() {
		return desc;
	}

	private String desc;
	
	private PropertyTypeEnum parent;
	
	private String todgoRoomPattern;
	
	private RoomPatternEnum(String desc,PropertyTypeEnum parent,String todgoRoomPattern){
		this.desc = desc;
		this.parent = parent;
		this.todgoRoomPattern = todgoRoomPattern;
	}

	public String getDesc() {
		return desc;
	}

	/**
	 * Like the other setters, this changes the shared constant for every later reader, and
	 * getEnumByDesc then matches the new label.
	 */
	public void setDesc(String desc) {
		this.desc = desc;
	}

	public PropertyTypeEnum getParent() {
		return parent;
	}

	public void setParent(PropertyTypeEnum parent) {
		this.parent = parent;
	}

	public String getTodgoRoomPattern() {
		return todgoRoomPattern;
	}

	public void setTodgoRoomPattern(String todgoRoomPattern) {
		this.todgoRoomPattern = todgoRoomPattern;
	}

	/**
	 * Returns the labels, not the constant names, in declaration order; the first entry is "单身公寓".
	 */
	public static String[] getNames() {
		String[] values = new String[values().length];
		int i = 0;
		for (RoomPatternEnum formatEnum : values()) {
			values[i] = formatEnum.desc;
			i++;
		}
		return values;
	}

	/**
	 * Matches the label exactly. A null or unmatched desc returns null, and if labels repeat, the
	 * first declared constant wins.
	 */
	public static RoomPatternEnum getEnumByDesc(String desc){
		RoomPatternEnum[] enums = RoomPatternEnum.values();
		for (RoomPatternEnum rpe : enums) {
			if(rpe.getDesc().equals(desc)){
				return rpe ;
			}
		}
		return null ;
	}
	
	/**
	 * Returns a HashMap from constant name to label for the parent. For example, SHOP gives
	 * STREET, TURNING, MARKETPLACE and OTHERSHOP, and no ordering is kept.
	 */
	public static Map<String,String> getChildByParent(PropertyTypeEnum parentEnum){
		Map<String,String> map = new HashMap<String,String>();
		RoomPatternEnum[] subclass = RoomPatternEnum.values();
		for (RoomPatternEnum tempEnum : subclass) {
			if(tempEnum.parent == parentEnum){
				map.put(tempEnum.name(), tempEnum.getDesc());
			}
		}
		return map;
	}
	
	public static List<RoomPatternEnum> getEnumsByParent(PropertyTypeEnum parentEnum){
		RoomPatternEnum[] subclass = RoomPatternEnum.values();
		List<RoomPatternEnum> resultList = new ArrayList<RoomPatternEnum>();
		for (RoomPatternEnum tempEnum : subclass) {
			if(tempEnum.parent == parentEnum){
				resultList.add(tempEnum);
			}
		}
		return resultList;
	}
	
	/**
	 * Produces text like [{id:'ONE',name:'单身公寓'},{id:'SINGLE',name:'一房'}], with a comma before
	 * each entry except the first. An empty list gives "[]".
	 */
	public static String getJsonStr(List<RoomPatternEnum> enums){
		StringBuffer jsonStr = new StringBuffer("[");
		for (RoomPatternEnum roomPatternEnum : enums) {
			if(!"[".equals(jsonStr.toString()))
				jsonStr.append(",");
			jsonStr.append("{id:'").append(roomPatternEnum).append("',name:'").
				append(roomPatternEnum.getDesc()).append("'}");
		}
		jsonStr.append("]");
		return jsonStr.toString() ;
	}

    /**
     * Builds a new list in a fixed order that holds every constant except OTHERSHOP.
     */
    public static ArrayList<RoomPatternEnum> getRoomPatternCategory(){
    	ArrayList<RoomPatternEnum> retList = new ArrayList<RoomPatternEnum>();
            retList.add(ONE);
            retList.add(SINGLE);
            retList.add(DOUBLE);
            retList.add(THREE);
            retList.add(FOUR);
            retList.add(FIVE);
            retList.add(STREET);
            retList.add(TURNING);
            retList.add(MARKETPLACE);
            retList.add(HEAVY);
            retList.add(LIGHT);
            retList.add(WORKING);
            retList.add(VILLA);
    	return retList;
    } 
    
    /**
     * Compares by identity and returns the first matching position. It returns -1 for a null or
     * empty list, a null current, or no match. For example, HEAVY in getRoomPatternCategory() is
     * at 9, and OTHERSHOP gives -1.
     */
    public static int findIndex(List<RoomPatternEnum> list, RoomPatternEnum current) {
        if(list == null || list.size() == 0 || current==null) return -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == current) {
                return i;
            }
        }
        return -1;
    }
}
