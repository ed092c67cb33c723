package com.valtavan.erp.model;

import java.io.Serializable;

/**
 * Prices, area and floor arrive as preformatted strings; this class does no number handling.
 */
public class SharePosterBeanV4 implements Serializable {
    public String id; //招揽任务ID
    public String type; //海报类型
    public String gardenName; //楼盘名称
    public String floor; //楼层
    public String houseFormat; //户型
    public String area; //面积
    public String toward; //朝向
    public String salePrice; //售总价
    public String rentPrice; //租总价
    public String unitPrice; //单价
    public boolean isBuidingOrShop;//是否为写字楼或商铺的分享
}
