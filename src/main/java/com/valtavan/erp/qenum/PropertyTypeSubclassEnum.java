/*
 * Catalogues property subtypes: each constant pairs a Chinese label with a parent
 * PropertyTypeEnum, a required-data level ("room", "floor", "building" or "garden") and three code
 * strings for the todgo property type, ownership kind and a further sub-type. Static helpers find
 * a constant by name, filter constants by parent (either fully or against fixed name whitelists),
 * test whether a name's parent is a non-apartment category, and render constants as single-quoted
 * object-literal text. The helpers scan values() in declaration order, so list results keep that
 * order. The setters write to the shared constants, so later readers see every change.
 */
package com.valtavan.erp.qenum;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum PropertyTypeSubclassEnum {

    //居宅
    APARTMENT("住宅", PropertyTypeEnum.APARTMENT, "room", "1", "2", ""),
    VILLA("别墅", PropertyTypeEnum.APARTMENT, "room", "6", "2", ""),
    RAISEFUNDS("集资房", PropertyTypeEnum.APARTMENT, "room", "1", "5", ""),
    WELFARE("福利房", PropertyTypeEnum.APARTMENT, "room", "1", "7", ""),
    PROTECTION("保障房", PropertyTypeEnum.APARTMENT, "room", "1", "8", ""),
    ARMY("军产房", PropertyTypeEnum.APARTMENT, "room", "1", "4", ""),
    DORMITORY("厂房宿舍", PropertyTypeEnum.APARTMENT, "room", "1", "2", ""),
    //商住
    LIVINGBUILDING("商住", PropertyTypeEnum.LIVINGBUILDING, "room", "4", "2", "201"),
    /**
     * TUBULAR sits under the 商住 heading but its parent is APARTMENT, so
     * getEnumsByParent(APARTMENT) includes it. Its three code strings are empty.
     */
    TUBULAR("筒子楼", PropertyTypeEnum.APARTMENT, "floor", "", "", ""),
    //写字楼
    BUILDING("写字楼", PropertyTypeEnum.BUILDING, "floor", "4", "1", "200"),
    //商铺
    SHOP("商铺", PropertyTypeEnum.SHOP, "floor", "2", "1", "400"),
    SUBWAYSHOP("地铁铺", PropertyTypeEnum.SHOP, "floor", "2", "1", "401"),
    TOURISTSHOP("景点铺", PropertyTypeEnum.SHOP, "floor", "2", "1", "401"),
    /**
     * ACARBARN's parent is OTHER, not SHOP, so getEnumsByParent(SHOP) leaves it out and
     * isNoAdpartment("ACARBARN") is true.
     */
    ACARBARN("车库", PropertyTypeEnum.OTHER, "floor", "1", "8", ""),
    /**
     * STONE is the only constant whose necessaryData is "building". Like TUBULAR, it has empty
     * code strings.
     */
    STONE("石库门", PropertyTypeEnum.APARTMENT, "building", "", "", ""),
    //工业
    FACTORY("厂房", PropertyTypeEnum.FACTORY, "garden", "4", "9", "299"),//工业建筑
    GROUND("地皮", PropertyTypeEnum.GROUND, "garden", "4", "9", "299"),//工业土地
    FARMERS("农民房", PropertyTypeEnum.FARMERS, "garden", "1", "6", ""),//农宅
    SELFHELP("自建房", PropertyTypeEnum.FARMERS, "garden", "1", "8", ""),
    SMALLPROPERTY("小产权房", PropertyTypeEnum.FARMERS, "garden", "1", "9", "");

    /**
     * Arguments fill the fields in this order: desc, parent, necessaryData, todgowylx, todgocqxz,
     * wylxSub.
     */
    PropertyTypeSubclassEnum(String desc, PropertyTypeEnum parent, String necessaryData, String todgowylx, String todgocqxz, String wylxSub) {
        this.desc = desc;
        this.parent = parent;
        this.necessaryData = necessaryData;
        this.todgowylx = todgowylx;
        this.todgocqxz = todgocqxz;
        this.wylxSub = wylxSub;
    }

    private String id;
    //建议需要的数据
    private String necessaryData;
    //描述
    private String desc;
    //父category
    private PropertyTypeEnum parent;
    //todgo物业类型
    private String todgowylx;
    //todgo产权性质
    private String todgocqxz;
    /**
     * Set only for LIVINGBUILDING, BUILDING, SHOP, SUBWAYSHOP, TOURISTSHOP, FACTORY and GROUND.
     * SUBWAYSHOP and TOURISTSHOP share one value, as do FACTORY and GROUND, so the code alone does
     * not identify a constant.
     */
    private String wylxSub;


    public String getNecessaryData() {
        return necessaryData;
    }

    /**
     * Enum constants are process-wide singletons, so this and every other setter here changes the
     * value for all code that reads the constant afterwards.
     */
    public void setNecessaryData(String necessaryData) {
        this.necessaryData = necessaryData;
    }

    public String getDesc() {
        return desc;
    }


    public void setDesc(String desc) {
        this.desc = desc;
    }

    public PropertyTypeEnum getParent() {
        return parent;

    }

    public void setParent(PropertyTypeEnum parent) {
        this.parent = parent;
    }

    public String getTodgowylx() {
        return todgowylx;
    }

    public void setTodgowylx(String todgowylx) {
        this.todgowylx = todgowylx;
    }

    public String getTodgocqxz() {
        return todgocqxz;
    }

    public void setTodgocqxz(String todgocqxz) {
        this.todgocqxz = todgocqxz;
    }

    public String getWylxSub() {
        return wylxSub;
    }

    public void setWylxSub(String wylxSub) {
        this.wylxSub = wylxSub;
    }

    /**
     * Matches id exactly and case-sensitively against the constant name. For example, "VILLA"
     * returns VILLA, while "villa" or the label "别墅" return null. A null or empty id returns null
     * without scanning.
     */
    public static PropertyTypeSubclassEnum getEnumById(String id) {
        if (!TextUtils.isEmpty(id)) {
            PropertyTypeSubclassEnum[] enums = PropertyTypeSubclassEnum.values();
            for (PropertyTypeSubclassEnum ptse : enums) {
                if (ptse.name().equals(id)) {
                    return ptse;
                }
            }
        }
        return null;
    }

    /**
     * Parents are compared by identity. A null parentEnum matches no constant, so the result is an
     * empty list rather than null.
     */
    public static List<PropertyTypeSubclassEnum> getEnumsByParent(PropertyTypeEnum parentEnum) {
        PropertyTypeSubclassEnum[] subclass = PropertyTypeSubclassEnum.values();
        List<PropertyTypeSubclassEnum> resultList = new ArrayList<PropertyTypeSubclassEnum>();
        for (PropertyTypeSubclassEnum tempEnum : subclass) {
            if (tempEnum.parent == parentEnum) {
                resultList.add(tempEnum);
            }
        }
        return resultList;
    }

    /**
     * True only when the name resolves and its parent is one of BUILDING, SHOP, FARMERS, FACTORY,
     * GROUND or OTHER. For example, "SHOP" and "ACARBARN" give true, while "VILLA", "TUBULAR",
     * "LIVINGBUILDING" and unknown or empty names give false.
     */
    public static boolean isNoAdpartment(String property) {
        PropertyTypeSubclassEnum propertyEnum = PropertyTypeSubclassEnum.getEnumById(property);

        return propertyEnum != null && (propertyEnum.getParent() == PropertyTypeEnum.BUILDING
                || propertyEnum.getParent() == PropertyTypeEnum.SHOP
                || propertyEnum.getParent() == PropertyTypeEnum.FARMERS
                || propertyEnum.getParent() == PropertyTypeEnum.FACTORY
                || propertyEnum.getParent() == PropertyTypeEnum.GROUND
                || propertyEnum.getParent() == PropertyTypeEnum.OTHER);
    }

    /**
     * Keeps constants under parentEnum whose name is VILLA, APARTMENT, LIVINGBUILDING or BUILDING,
     * in declaration order. APARTMENT gives [APARTMENT, VILLA], LIVINGBUILDING gives
     * [LIVINGBUILDING], BUILDING gives [BUILDING], and SHOP gives an empty list.
     */
    public static List<PropertyTypeSubclassEnum> getEnumsByParentValtavanSub
            (PropertyTypeEnum parentEnum) {
        PropertyTypeSubclassEnum[] subclass = PropertyTypeSubclassEnum.values();
        List<PropertyTypeSubclassEnum> resultList = new ArrayList<PropertyTypeSubclassEnum>();
        for (PropertyTypeSubclassEnum tempEnum : subclass) {
            if (tempEnum.parent == parentEnum && (
                    tempEnum.toString().equals(VILLA.toString())
                            || tempEnum.toString().equals(APARTMENT.toString())
                            || tempEnum.toString().equals(LIVINGBUILDING.toString()) ||
                            tempEnum.toString().equals(BUILDING.toString())
            )) {
                resultList.add(tempEnum);
            }
        }
        return resultList;
    }

    /**
     * Same as getEnumsByParentValtavanSub but without BUILDING. For example, APARTMENT gives
     * [APARTMENT, VILLA].
     */
    public static List<PropertyTypeSubclassEnum> getEnumsByParentValtavan
            (PropertyTypeEnum parentEnum) {
        PropertyTypeSubclassEnum[] subclass = PropertyTypeSubclassEnum.values();
        List<PropertyTypeSubclassEnum> resultList = new ArrayList<PropertyTypeSubclassEnum>();
        for (PropertyTypeSubclassEnum tempEnum : subclass) {
            // BUILDING is not whitelisted here, so parent BUILDING yields an empty list rather
            // than [BUILDING].
            if (tempEnum.parent == parentEnum && (tempEnum.toString().equals(PropertyTypeSubclassEnum.APARTMENT.toString())
                    || tempEnum.toString().equals(PropertyTypeSubclassEnum.VILLA.toString())

                    || tempEnum.toString().equals(PropertyTypeSubclassEnum.LIVINGBUILDING.toString())

            )) {
                resultList.add(tempEnum);
            }
        }
        return resultList;

    }

    /**
     * Emits every constant as {id:'NAME',name:'label',value:'NAME'} inside brackets, e.g.
     * [{id:'APARTMENT',name:'住宅',value:'APARTMENT'},...]. Keys are unquoted and values
     * single-quoted, so the text is a JavaScript-style literal rather than strict JSON.
     */
    public static String getJsonStr() {
        PropertyTypeSubclassEnum[] enums = PropertyTypeSubclassEnum.values();
        StringBuffer jsonStr = new StringBuffer("[");

        for (PropertyTypeSubclassEnum senum : enums) {
            // The buffer equals "[" only before the first entry is appended, so a comma precedes
            // every entry except the first.
            if (!"[".equals(jsonStr.toString()))
                jsonStr.append(",");
            jsonStr.append("{id:'").append(senum).append("',name:'").append(senum.getDesc()).append("',value:'").append(senum).append("'}");
        }

        jsonStr.append("]");
        return jsonStr.toString();
    }

    /**
     * Each entry carries id, name, saveType and necessaryData, with both of the last two read from
     * getNecessaryData, e.g. {id:'SHOP',name:'商铺',saveType:'floor',necessaryData:'floor'}. An
     * empty list gives "[]", and a null list throws NullPointerException in the loop.
     */
    public static String getJsonStr(List<PropertyTypeSubclassEnum> enums) {
        StringBuffer jsonStr = new StringBuffer("[");
        for (PropertyTypeSubclassEnum propertyTypeSubclassEnum : enums) {
            if (!"[".equals(jsonStr.toString()))
                jsonStr.append(",");
            jsonStr.append("{id:'").append(propertyTypeSubclassEnum).append("',name:'").
                    append(propertyTypeSubclassEnum.getDesc()).append("',saveType:'").
                    append(propertyTypeSubclassEnum.getNecessaryData())
                    .append("',necessaryData:'").append(propertyTypeSubclassEnum.getNecessaryData()).append("'}");

        }
        jsonStr.append("]");
        return jsonStr.toString();
    }

    public static String getJsonStr(PropertyTypeSubclassEnum[] enums) {
        // A null array returns null rather than "[]". Otherwise the array is wrapped as a
        // fixed-size list view and passed to the list overload.
        return enums == null ? null : getJsonStr(Arrays.asList(enums));
    }

    /**
     * Maps each constant name to a two-element String array holding the label and a tag string.
     * The values are typed Object, so callers must cast them to String[], and the HashMap keeps no
     * iteration order.
     */
    public static Map<String, Object> getGardenPors() {
        PropertyTypeSubclassEnum[] houseStatus = PropertyTypeSubclassEnum.values();
        Map<String, Object> houseStatu = new HashMap<String, Object>();
        for (int i = 0; i < houseStatus.length; i++) {
            String[] s = new String[2];
            // LIVINGBUILDING's tag is the fixed "APARTMENT BUILDING". SHOP's tag is its parent
            // name followed by the suffix, giving "SHOP BUILDING FACTORY SHOP APARTMENT".
            if (houseStatus[i].name().equals("LIVINGBUILDING")) {
                s[0] = houseStatus[i].getDesc();
                s[1] = "APARTMENT BUILDING";
                houseStatu.put(houseStatus[i].name(), s);
            } else if (houseStatus[i].name().equals("SHOP")) {
                s[0] = houseStatus[i].getDesc();
                s[1] = houseStatus[i].getParent().name() +
                        " BUILDING FACTORY SHOP APARTMENT";
                houseStatu.put(houseStatus[i].name(), s);
            } else if (houseStatus[i].name().equals("DORMITORY")) {
                s[0] = houseStatus[i].getDesc();
                s[1] = "";
                houseStatu.put(houseStatus[i].name(), s);
            } else if (houseStatus[i].name().equals("ARMY")) {
                s[0] = houseStatus[i].getDesc();
                s[1] = "";
                houseStatu.put(houseStatus[i].name(), s);
            } else if (houseStatus[i].name().equals("WELFARE")) {
                s[0] = houseStatus[i].getDesc();
                s[1] = "";
                houseStatu.put(houseStatus[i].name(), s);
            } else if (houseStatus[i].name().equals("ACARBARN")) {
                s[0] = houseStatus[i].getDesc();
                s[1] = "";
                houseStatu.put(houseStatus[i].name(), s);
            } else if (houseStatus[i].name().equals("RAISEFUNDS")) {
                s[0] = houseStatus[i].getDesc();
                s[1] = "";
                houseStatu.put(houseStatus[i].name(), s);
            } else if (houseStatus[i].name().equals("PROTECTION")) {
                s[0] = houseStatus[i].getDesc();
                s[1] = "";
                houseStatu.put(houseStatus[i].name(), s);
            } else {
                // Every other constant's tag is its parent's name: VILLA gives "APARTMENT",
                // SUBWAYSHOP gives "SHOP" and FARMERS gives "FARMERS".
                s[0] = houseStatus[i].getDesc();
                s[1] = houseStatus[i].getParent().name();
                houseStatu.put(houseStatus[i].name(), s);
            }
        }
        return houseStatu;
    }

    /**
     * Returns a new list of the names LIVINGBUILDING, APARTMENT and VILLA in that fixed order,
     * regardless of declaration order.
     */
    public static List<String> getEnumValues() {
        List<String> result = new ArrayList<String>();
        result.add(PropertyTypeSubclassEnum.LIVINGBUILDING.toString());
        result.add(PropertyTypeSubclassEnum.APARTMENT.toString());
        result.add(PropertyTypeSubclassEnum.VILLA.toString());
        return result;

    }
}
