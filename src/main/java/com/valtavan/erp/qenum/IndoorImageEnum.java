/*
 * Lists kinds of indoor photos, tying each to a label, an integer code, a picture type and a
 * parent room category from IndoorImageParentEnum. getAlias is the accessor this type provides.
 */
package com.valtavan.erp.qenum;

public enum IndoorImageEnum {

    /**
     * Codes run from 1 to 16 in declaration order, each one above the constant's ordinal.
     */
    BEDROOM("卧室", 1, RoomPictureTypeEnum.BEDROOM, IndoorImageParentEnum.ROOM),
    PARLOUR("客厅", 2, RoomPictureTypeEnum.LIVINGROOM, IndoorImageParentEnum.HALL),
    KITCHEN("厨房", 3, RoomPictureTypeEnum.KITCHEN, IndoorImageParentEnum.KITCHEN),
    BATHROOM("卫生间", 4, RoomPictureTypeEnum.BATHROOM, IndoorImageParentEnum.TOILET),
    BALCONY("阳台", 5, RoomPictureTypeEnum.BALCONY, IndoorImageParentEnum.OTHERS),
    /**
     * From here on every kind maps to RoomPictureTypeEnum.OTHER, so only the first five have a
     * specific picture type; STUDY goes under ROOM and RESTAURANT under HALL, while the rest go
     * under OTHERS.
     */
    LOCKER("储物间", 6, RoomPictureTypeEnum.OTHER, IndoorImageParentEnum.OTHERS),
    STUDY("书房", 7, RoomPictureTypeEnum.OTHER, IndoorImageParentEnum.ROOM),
    RESTAURANT("餐厅", 8, RoomPictureTypeEnum.OTHER, IndoorImageParentEnum.HALL),
    OTHERS("其他", 9, RoomPictureTypeEnum.OTHER, IndoorImageParentEnum.OTHERS),
    OFFICE("办公室", 10, RoomPictureTypeEnum.OTHER, IndoorImageParentEnum.OTHERS),
    OPEN_OFFICE("办公室开间", 11, RoomPictureTypeEnum.OTHER, IndoorImageParentEnum.OTHERS),
    WASHROOM("洗手间", 12, RoomPictureTypeEnum.OTHER, IndoorImageParentEnum.OTHERS),
    RECEPTION("前台", 13, RoomPictureTypeEnum.OTHER, IndoorImageParentEnum.OTHERS),
    ELEVATE("电梯间", 14, RoomPictureTypeEnum.OTHER, IndoorImageParentEnum.OTHERS),
    LOBBY("大堂", 15, RoomPictureTypeEnum.OTHER, IndoorImageParentEnum.OTHERS),
    MACHINE_ROOM("机房", 16, RoomPictureTypeEnum.OTHER, IndoorImageParentEnum.OTHERS),;

    private String alias;
    private Integer value;
    private RoomPictureTypeEnum valtavanPicture;
    private IndoorImageParentEnum parentType;

    IndoorImageEnum(String alias, Integer value, RoomPictureTypeEnum valtavanPicture, IndoorImageParentEnum parentType) {
        this.alias = alias;
        this.value = value;
        this.valtavanPicture = valtavanPicture;
        this.parentType = parentType;
    }

    public String getAlias() {
        return alias;
    }
}
