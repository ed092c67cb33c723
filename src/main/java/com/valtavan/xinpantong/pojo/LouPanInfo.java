/*
 * Describes one property as it appears in a list, with name, ids, area, city, price, sell status,
 * coordinates, ratio bounds, picture and several reward, rate and distance figures, most of them
 * behind plain getters and setters. Identity and order use different fields: equals and hashCode
 * look only at name, while compareTo orders by distance, so hash-based collections merge
 * same-named entries and sorted lists put the nearest property first. The two constructors fill
 * different identifiers, so which one built an instance decides whether id or expandId is set.
 */
package com.valtavan.xinpantong.pojo;

import java.io.Serializable;

public class LouPanInfo implements Serializable, Comparable<LouPanInfo> {
    private String name;
    private int expandId;
    private int id;
    private String area;
    private String city;
    private int avgPrice;
    private String sellStatus;
    private double fixed;
    private double longitude;
    private double latitude;
    private String pictureUrl;
    private float minRetio;
    private float maxRetio;
    private boolean favorable;
    /**
     * Text here, with a getter and no setter; no method in this class assigns it, so it stays
     * null.
     */
    private String takeAwardMoney;
    private boolean hasDirect;


    /**
     * Returns the same hasDirect value as getHasDirect; hasDirect has no setter here and stays
     * false.
     */
    public boolean getIsZTFY() {
        return hasDirect;
    }

    public String getTakeAwardMoney() {

        return takeAwardMoney;
    }


    public float getYongjinRate() {
        return yongjinRate;
    }

    public void setYongjinRate(float yongjinRate) {
        this.yongjinRate = yongjinRate;
    }

    private float yongjinRate;

    public int getYongjin() {
        return yongjin;
    }

    public void setYongjin(int yongjin) {
        this.yongjin = yongjin;
    }

    private int yongjin;

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    private int distance;

    public int getAwardMony() {
        return awardMony;
    }

    public void setAwardMony(int awardMony) {
        this.awardMony = awardMony;
    }

    private int awardMony;

    /**
     * Fills only name and expandId; id stays 0, unlike an instance from the long constructor,
     * which sets id.
     */
    public LouPanInfo(String _name, int _id) {
        name = _name;
        expandId = _id;

    }

    /**
     * Copies each argument to its field and also widens yongjin into fixed, e.g. yongjin 5000
     * gives fixed 5000.0; awardMoney lands in awardMony, while city, coordinates, picture and
     * ratios stay at their defaults.
     */
    public LouPanInfo(String name, int id, String area, int avgPrice, String sellStatus, int awardMoney, float yongjinRate, int yongjin, int distance) {

        this.name = name;
        this.id = id;
        this.area = area;
        this.avgPrice = avgPrice;
        this.sellStatus = sellStatus;
        this.awardMony = awardMoney;
        this.fixed = yongjin;
        this.yongjinRate = yongjinRate;
        this.yongjin = yongjin;
        this.distance = distance;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    private boolean collect;

    public int getIntentUser() {
        return intentUser;
    }

    public void setIntentUser(int intentUser) {
        this.intentUser = intentUser;
    }

    private int intentUser;

    public boolean isFavorable() {
        return favorable;
    }

    public void setFavorable(boolean favorable) {
        this.favorable = favorable;
    }

    public boolean isAward() {
        return award;
    }

    public void setAward(boolean award) {
        this.award = award;
    }

    private boolean award;

    public float getMaxRetio() {
        return maxRetio;
    }

    public void setMaxRetio(float maxRetio) {
        this.maxRetio = maxRetio;
    }

    public float getMinRetio() {
        return minRetio;
    }

    public void setMinRetio(float minRetio) {
        this.minRetio = minRetio;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getExpandId() {
        return expandId;
    }

    public void setExpandId(int id) {
        this.expandId = id;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getFixed() {
        return fixed;
    }

    public void setFixed(double fixed) {
        this.fixed = fixed;
    }

    public int getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(int avgPrice) {
        this.avgPrice = avgPrice;
    }

    public String getSellStatus() {
        return sellStatus;
    }

    public void setSellStatus(String sellStatus) {
        this.sellStatus = sellStatus;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        } else {
            LouPanInfo p = (LouPanInfo) obj;
            // Equality rests on name alone, so two entries with different ids but the same name
            // are equal; name must be non-null on this side, since equals is called on it.
            return this.name.equals(p.name);
        }
    }

    @Override
    public int hashCode() {
        // Hashes name only, matching equals; a null name hashes to 0.
        return name == null ? 0 : name.hashCode();
    }

    @Override
    public int compareTo(LouPanInfo another) {
        // Sorts nearest first by subtracting distances: 300 against 1200 gives -900, so the 300
        // entry comes first. Two entries with equal distance compare as 0 even when their names
        // differ.
        return this.distance - another.getDistance();
    }

    public boolean getHasDirect() {
        return hasDirect;
    }
}
