/*
 * Holds the detail record of one property project as a plain mutable object: price, address,
 * profile text, developer, property-type and picture lists, ratio bounds, decoration, open and
 * move-in dates, award amount and time window, distribution window, share links, contract status,
 * coordinates and a few flags. Every field except hasDirect has a getter and setter that pass the
 * value straight through, with no checks, conversion or derived values. Nothing here ties related
 * fields together, so callers keep picCount, the lists and each start/end pair consistent
 * themselves.
 */
package com.valtavan.xinpantong.pojo;

import java.util.List;

/**
 * 楼盘详情
 */
public class LouPanDetailsInfo {
    /**
     * Two independent int identifiers; neither is filled from the other, and both read 0 until
     * set.
     */
    private int id;
    private int expandId;
    private String name;
    /**
     * Whole numbers only; a caller holding a fractional price must round or cut it before calling
     * setAvgPrice.
     */
    private int avgPrice;//均价
    private String address;//地址
    private String projectProfile;//项目简介
    /**
     * Kept as a float, which holds about seven significant digits, so a large amount such as
     * 1234567.89 comes back as 1234567.9; LouPanInfo keeps its takeAwardMoney as a String instead.
     */
    private float takeAwardMoney;//带看奖金
    /**
     * The three lists are stored and handed back by reference, so changes made through a getter's
     * result show up in this object; all start null.
     */
    private List<String> developers;//开发商
    private List<String> propertyTypes;//物业类型
    private List<String> picUrls;//图片
    /**
     * Set on its own and not computed from picUrls, so it may differ from picUrls.size().
     */
    private int picCount;
    /**
     * Both ratios are text here, while LouPanInfo holds them as float, so moving values between
     * the two needs parsing.
     */
    private String maxRetio;//最大容积率
    private String minRetio;//最小容积率
    private String decoration;
    /**
     * Dates are kept as text, unlike the award and distribution windows below, which are long
     * values.
     */
    private String openDate;//开盘
    private String liveDate;//入住

    public String getContractStatus() {
        return contractStatus;
    }

    public void setContractStatus(String contractStatus) {
        this.contractStatus = contractStatus;
    }

    private String contractStatus;//下定状态
    /**
     * Window bounds with no ordering check: an end earlier than the start is stored as given.
     */
    private long distributionEndDate;
    private long distributionStartDate;

    public String getShareLongUrl() {
        return shareLongUrl;
    }

    public void setShareLongUrl(String shareLongUrl) {
        this.shareLongUrl = shareLongUrl;
    }

    /**
     * A separate value from shareUrl; setting one leaves the other unchanged.
     */
    private String shareLongUrl;
    private long takeAwardStartDate;

    private long takeAwardEndDate;

    public long getTakeAwardStartDate() {
        return takeAwardStartDate;
    }

    public void setTakeAwardStartDate(long takeAwardStartDate) {
        this.takeAwardStartDate = takeAwardStartDate;
    }

    public long getTakeAwardEndDate() {
        return takeAwardEndDate;
    }

    public void setTakeAwardEndDate(long takeAwardEndDate) {
        this.takeAwardEndDate = takeAwardEndDate;
    }

    public float getTakeAwardMoney() {
        return takeAwardMoney;
    }

    public void setTakeAwardMoney(float takeAwardMoney) {
        this.takeAwardMoney = takeAwardMoney;
    }

    public long getDistributionEndDate() {
        return distributionEndDate;
    }

    public void setDistributionEndDate(long distributionEndDate) {
        this.distributionEndDate = distributionEndDate;
    }

    public long getDistributionStartDate() {
        return distributionStartDate;
    }

    public void setDistributionStartDate(long distributionStartDate) {
        this.distributionStartDate = distributionStartDate;
    }


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Both default to 0.0, so an unset location reads as the point 0,0 rather than as missing.
     */
    private double longitude;
    private double latitude;

    public int getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(int avgPrice) {
        this.avgPrice = avgPrice;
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


    public String getProjectProfile() {
        return projectProfile;
    }

    public void setProjectProfile(String projectProfile) {
        this.projectProfile = projectProfile;
    }

    public String getMaxRetio() {
        return maxRetio;
    }

    public void setMaxRetio(String maxRetio) {
        this.maxRetio = maxRetio;
    }

    public String getMinRetio() {
        return minRetio;
    }

    public void setMinRetio(String minRetio) {
        this.minRetio = minRetio;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    private String cash;

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    private boolean attention;

    public int getPicCount() {
        return picCount;
    }

    public void setPicCount(int picCount) {
        this.picCount = picCount;
    }

    public int getLeaveDays() {
        return leaveDays;
    }

    public void setLeaveDays(int leaveDays) {
        this.leaveDays = leaveDays;
    }

    /**
     * Stored as given; it is not derived from any of the date fields.
     */
    private int leaveDays;

    public String getOpenDate() {
        return openDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public String getLiveDate() {
        return liveDate;
    }

    public void setLiveDate(String liveDate) {
        this.liveDate = liveDate;
    }

    public String getDecoration() {
        return decoration;
    }

    public void setDecoration(String decoration) {
        this.decoration = decoration;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    private String shareUrl;

    public List<String> getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(List<String> picUrls) {
        this.picUrls = picUrls;
    }

    public List<String> getDevelopers() {
        return developers;
    }

    public void setDevelopers(List<String> developers) {
        this.developers = developers;
    }


    public List<String> getPropertyTypes() {
        return propertyTypes;
    }

    public void setPropertyTypes(List<String> propertyTypes) {
        this.propertyTypes = propertyTypes;
    }


    /**
     * Starts true, and no method in this class changes it.
     */
    private boolean hasDirect = true;

    public boolean getHasDirect() {
        return hasDirect;
    }

    public int getExpandId() {
        return expandId;
    }

    public void setExpandId(int expandId) {
        this.expandId = expandId;
    }
}
