/*
 * Models a customer appointment record: contact details, remark, ids, status, time left, process
 * time, and whether the logged-in agent may act on it. The nested HouseBean carries the booked
 * house's layout, sale price, rent and area, and turns them into display strings. Its
 * getFormatPrice picks rent or sale price from a HouseState passed in by the caller, not from its
 * own houseState field.
 */
package com.valtavan.erp.model;

import com.valtavan.erp.qenum.HouseState;

import java.io.Serializable;
import java.text.DecimalFormat;

public class QfCustomerAppointmentBean implements Serializable {
    private String customerCell;
    private String customerName;
    private String remark;
    private String appointmentProcessId;
    private String appointmentId;
    private String appointmentStatus;
    private HouseBean house;
    /**
     * Remaining time as a long; this class applies no unit or range to it.
     */
    private long timeLeft;
    private boolean canOpt;//当前登录经纪人是否可以操作该记录;true:可操作
    private String processTime;

    public String getCustomerCell() {
        return customerCell;
    }

    public void setCustomerCell(String customerCell) {
        this.customerCell = customerCell;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAppointmentProcessId() {
        return appointmentProcessId;
    }

    public void setAppointmentProcessId(String appointmentProcessId) {
        this.appointmentProcessId = appointmentProcessId;
    }

    public long getTimeLeft() {
        return timeLeft;
    }

    public void setTimeLeft(long timeLeft) {
        this.timeLeft = timeLeft;
    }

    public String getAppointmentStatus() {
        return appointmentStatus;
    }

    public void setAppointmentStatus(String appointmentStatus) {
        this.appointmentStatus = appointmentStatus;
    }

    public HouseBean getHouse() {
        return house;
    }

    public void setHouse(HouseBean house) {
        this.house = house;
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    public boolean isCanOpt() {
        return canOpt;
    }

    public void setCanOpt(boolean canOpt) {
        this.canOpt = canOpt;
    }

    public String getProcessTime() {
        return processTime;
    }

    public void setProcessTime(String processTime) {
        this.processTime = processTime;
    }

    /**
     * Nested static and Serializable, so it is written out together with the enclosing
     * appointment.
     */
    public static class HouseBean implements Serializable {
        private String necessaryData;
        private String houseId;//房源id
        private String bedRoom;//卧室
        private String livingRoom;//客厅
        private String bathRoom;//卫生间
        private String kitchen;//厨房
        /**
         * Kept as a raw string; the price formatting below does not read it.
         */
        private String houseState;//房源出售类型
        private String gardenName;//楼盘名称
        /**
         * Formatted by getFormatPrice in units of 万元, while rent is formatted per month in 元.
         */
        private double price;//二手房售价
        private String buildingName;//楼栋号
        private String floorNum;//楼层号
        private String roomPattern;//户型
        private double rent;//租金
        private double buildArea;//面积
        private String roomNumber; //单元层房号
        private String balcony;
        private String path;

        public String getRoomPattern() {
            return roomPattern;
        }

        public void setRoomPattern(String roomPattern) {
            this.roomPattern = roomPattern;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }

        public String getBedRoom() {
            return bedRoom;
        }

        public void setBedRoom(String bedRoom) {
            this.bedRoom = bedRoom;
        }

        public String getKitchen() {
            return kitchen;
        }

        public void setKitchen(String kitchen) {
            this.kitchen = kitchen;
        }

        public String getGardenName() {
            return gardenName;
        }

        public void setGardenName(String gardenName) {
            this.gardenName = gardenName;
        }

        public String getBathRoom() {
            return bathRoom;
        }

        public void setBathRoom(String bathRoom) {
            this.bathRoom = bathRoom;
        }

        public String getNecessaryData() {
            return necessaryData;
        }

        public void setNecessaryData(String necessaryData) {
            this.necessaryData = necessaryData;
        }

        public String getLivingRoom() {
            return livingRoom;
        }

        public void setLivingRoom(String livingRoom) {
            this.livingRoom = livingRoom;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getRoomNumber() {
            return roomNumber;
        }

        public void setRoomNumber(String roomNumber) {
            this.roomNumber = roomNumber;
        }

        public double getBuildArea() {
            return buildArea;
        }

        public void setBuildArea(double buildArea) {
            this.buildArea = buildArea;
        }

        public String getFloorNum() {
            return floorNum;
        }

        public void setFloorNum(String floorNum) {
            this.floorNum = floorNum;
        }

        public double getRent() {
            return rent;
        }

        public void setRent(double rent) {
            this.rent = rent;
        }

        public String getHouseState() {
            return houseState;
        }

        public void setHouseState(String houseState) {
            this.houseState = houseState;
        }

        public String getHouseId() {
            return houseId;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }

        public String getBalcony() {
            return balcony;
        }

        public void setBalcony(String balcony) {
            this.balcony = balcony;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        /**
         * Joins bedroom and living-room counts with their unit characters, so "3" and "2" give
         * "3室2厅". A null count is appended as the text "null", because StringBuffer appends null
         * strings that way.
         */
        public String getFormatHouse1() {
            StringBuffer sb = new StringBuffer();
            sb.append(this.bedRoom).append("室");
            sb.append(this.livingRoom).append("厅");
            return sb.toString();
        }

        /**
         * Returns an empty string for zero or negative area; only a positive area is formatted
         * with its unit.
         */
        public String getFormatArea() {
            StringBuffer sb = new StringBuffer();
            if (this.buildArea > 0) {
                // Pattern "#.##" keeps at most two decimals and drops trailing zeros: 89.456 gives
                // "89.46平米" and 90.0 gives "90平米".
                sb.append(new DecimalFormat("#.##").format(this.buildArea)).append("平米");
            }
            return sb.toString();
        }

        /**
         * Picks the rent branch only for HouseState.RENT; any other state, including null, formats
         * the sale price. A non-positive amount in the chosen branch yields an empty string.
         */
        public String getFormatPrice(HouseState houseState) {
            StringBuffer sb = new StringBuffer();
            // "#" prints a whole number with no grouping separators, which suits the rounded long
            // values below.
            DecimalFormat df = new DecimalFormat("#");
            if (houseState == HouseState.RENT) {
                if (this.rent > 0) {
                    // Math.round turns rent 2499.6 into 2500, giving "2500元/月".
                    sb.append(df.format(Math.round(this.rent))).append("元/月");
                }
            } else {
                if (this.price > 0) {
                    // Price 135.4 rounds to 135, giving "135万元".
                    sb.append(df.format(Math.round(this.price))).append("万元");
                }
            }
            return sb.toString();
        }
    }
}
