/*
 * Holds the data of one residential compound as received for display: identity, property details,
 * location, and lists of nearby transport, schools and other facilities, one list per category.
 * Besides plain getters, a few methods derive display text. The count formatters append a unit
 * suffix, getTraffics merges the metro and bus lists, and getScools builds one labelled,
 * comma-joined line per school level through getSchoolNames. The class is Serializable, so its set
 * of fields is tied to serialVersionUID, and it supplies the compound name to IDisplay.
 */
package com.valtavan.erp.model;

import com.valtavan.callback.IDisplay;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 小区bean
 */
public class GardenBean implements Serializable, IDisplay {
    /**
     * The fixed serialVersionUID keeps serialized instances readable while field changes stay
     * compatible; changing it makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = -149616012492789967L;

    /**
     * 主键ID
     */
    private String id;
    /**
     * 小区名称
     */
    private String name;
    /**
     * 物业公司
     */
    private String propertyCompany;
    /**
     * 物业类型
     */

    private String propertyTypesStr, propertyType;
    /**
     * 开发商
     */

    private String developer;
    /**
     * 地址
     */
    private String address;
    /**
     * 小区区域
     */
    private String area;
    /**
     * 房屋数量
     */
    private int houseCount;
    /**
     * 周边配套
     */
    private String surroundingFacility;
    /**
     * 交通状况描述
     */
    private String trafficDescription;
    /**
     * 公交信息
     */
    public ArrayList<TrafficModel> BUS;
    /**
     * 地铁
     */
    public ArrayList<TrafficModel> METRO;
    /**
     * 幼儿园
     */
    public ArrayList<BaseModel> KINDERGARTEN;
    /**
     * 小学
     */
    public ArrayList<BaseModel> PRIMARY_SCHOOL;
    /**
     * 中学
     */
    public ArrayList<BaseModel> JUNIOR_SCHOOL;
    /**
     * 高中
     */
    public ArrayList<BaseModel> MIDDLE_SCHOOL;
    /**
     * 大学
     */
    public ArrayList<BaseModel> UNIVERSITY;
    /**
     * 医院
     */
    public ArrayList<BaseModel> HOSPITAL;
    /**
     * 公园
     */
    public ArrayList<BaseModel> PARK;
    /**
     * 超市
     */
    public ArrayList<BaseModel> SUPERMARKET;
    /**
     * 餐厅
     */
    public ArrayList<BaseModel> REPAST;
    /**
     * 银行
     */
    public ArrayList<BaseModel> BANK;
    /**
     * 购物中心
     */
    public ArrayList<BaseModel> MALL;
    /**
     * 工业区
     */
    public ArrayList<BaseModel> FACTORY;
    /**
     * 垃圾站
     */
    public ArrayList<BaseModel> DISPOSAL_FACILITY;
    /**
     * 加油站
     */
    public ArrayList<BaseModel> GAS_STATION;
    /**
     * 高压线
     */
    public ArrayList<BaseModel> HIGH_VOLTAGE_ELECTRICITY_FACILITY;


    public String completionDate;//交房时间
    public String underGroundStopCharge;//地下停车费
    public String disposalDate;//交费
    public String stopCharge;//停车费
    private ArrayList<String> medias;
    public String carportNumber;//车位数
    /**
     * A double that defaults to 0.0 when never set, so 0.0 cannot be told apart from a missing
     * longitude.
     */
    public double gardenLongitude;//经度
    public String facilitysName;//配套设施
    public String propertyCharge;//物业费
    public String managementTel;//物业电话
    public String greenRatio;//绿化率
    public String managementAddress;//物业地址
    public String plotRatio;//容积率
    public String gardenLightSpot;//建筑简单描述
    /**
     * Like the longitude, this defaults to 0.0 when not set.
     */
    public double gardenLatitude;//纬度

    private int roomQuantity;
    private int buildingQuantity;
    private int rentCount;
    private int saleCount;

    /**
     * Returns the room count followed by 户, so 120 gives "120户". Zero or a negative count gives an
     * empty string rather than "0户", which lets callers hide the item.
     */
    public String getFormatRoomQuantity() {
        StringBuffer sb = new StringBuffer();
        if (roomQuantity > 0) {
            sb.append(roomQuantity).append("户");
        }
        return sb.toString();
    }

    /**
     * Follows the same rule with 栋: 8 gives "8栋" and 0 gives "".
     */
    public String getFormatBuildingQuantity() {
        StringBuffer sb = new StringBuffer();
        if (buildingQuantity > 0) {
            sb.append(buildingQuantity).append("栋");
        }
        return sb.toString();
    }

    /**
     * Unlike the room and building formatters, this always prints the count, so 0 gives "0套";
     * getFormatSaleCount behaves the same way.
     */
    public String getFormatRentCount() {
        StringBuffer sb = new StringBuffer();
        sb.append(rentCount).append("套");
        return sb.toString();
    }

    public String getFormatSaleCount() {
        StringBuffer sb = new StringBuffer();
        sb.append(saleCount).append("套");
        return sb.toString();
    }


    public GardenBean() {
    }

    /**
     * Creates a minimal instance with only id and name set; every other field keeps its default of
     * null, 0 or 0.0.
     */
    public GardenBean(String gardenId, String gardenName) {
        this.id = gardenId;
        this.name = gardenName;
    }


    public int getHouseCount() {
        return houseCount;
    }

    public String getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Nothing in this class assigns display, so getDisplay returns null unless the field was
     * filled from outside these methods, for example by deserialization.
     */
    private String display;

    public String getDisplay() {
        return display;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getName() {
        return name;
    }

    public String getPropertyTypesStr() {
        return propertyTypesStr;
    }

    public String getArea() {
        return area;
    }

    public String getDisposalDate() {
        return disposalDate;
    }

    public String getPropertyCompany() {
        return propertyCompany;
    }

    public String getSurroundingFacility() {
        return surroundingFacility;
    }

    public void setSurroundingFacility(String surroundingFacility) {
        this.surroundingFacility = surroundingFacility;
    }

    public String getTrafficDescription() {
        return trafficDescription;
    }

    public void setTrafficDescription(String trafficDescription) {
        this.trafficDescription = trafficDescription;
    }

    public ArrayList<String> getMedias() {
        return medias;
    }

    /**
     * Returns a new list with metro entries first, then bus entries. A null category is skipped,
     * so the result is never null and may be empty. Adding to or removing from it leaves METRO and
     * BUS unchanged.
     */
    public ArrayList<TrafficModel> getTraffics() {
        ArrayList<TrafficModel> trafficModels = new ArrayList<>();
        if (METRO != null) {
            trafficModels.addAll(METRO);
        }
        if (BUS != null) {
            trafficModels.addAll(BUS);
        }
        return trafficModels;
    }

    /**
     * Produces one string per non-null school level, in the fixed order kindergarten, primary, 中学,
     * 高中, university. A level whose list is non-null but empty adds a null element, because
     * getSchoolNames returns null when there is nothing to join.
     */
    public ArrayList<String> getScools() {
        ArrayList<String> schoolModels = new ArrayList<>();
        if (KINDERGARTEN != null) {
            schoolModels.add(getSchoolNames("幼儿园:", KINDERGARTEN));
        }
        if (PRIMARY_SCHOOL != null) {
            schoolModels.add(getSchoolNames("小学:", PRIMARY_SCHOOL));
        }
        if (JUNIOR_SCHOOL != null) {
            schoolModels.add(getSchoolNames("中学:", JUNIOR_SCHOOL));
        }
        if (MIDDLE_SCHOOL != null) {
            schoolModels.add(getSchoolNames("高中:", MIDDLE_SCHOOL));
        }
        if (UNIVERSITY != null) {
            schoolModels.add(getSchoolNames("大学:", UNIVERSITY));
        }
        return schoolModels;
    }

    /**
     * Builds the label followed by the names joined with commas: label "小学:" with names A and B
     * gives "小学:A,B". The buffer is created on the first element, so the label is written once and
     * no leading comma appears. A null or empty list returns null.
     */
    private String getSchoolNames(String titile, ArrayList<BaseModel> list) {
        StringBuffer sb = null;
        if (list != null) {
            for (BaseModel model : list) {
                if (sb == null) {
                    sb = new StringBuffer(titile);
                    sb.append(model.getName());
                } else {
                    sb.append(",").append(model.getName());
                }
            }
        }
        return sb == null ? null : sb.toString();
    }

    public String getCompletionDate() {
        return completionDate;
    }

    /**
     * For IDisplay this gives the compound name, the same value that getName returns.
     */
    @Override
    public String getDisplayName() {
        return name;
    }
}
