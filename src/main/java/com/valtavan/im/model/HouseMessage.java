/*
 * Holds one shared house listing for chat (code, type, thumbnail, title, layout, area, price and
 * share link) as a Serializable value set once in the constructor and read through getters.
 */
package com.valtavan.im.model;

import java.io.Serializable;

/**
 * 房源消息
 */
public class HouseMessage implements Serializable{
    private static final long serialVersionUID = -1159288230846609006L;
    /**
     * city is public and the constructor does not set it, so it stays null until assigned
     * directly.
     */
    public String city;
	private String id;     //房源编码
	private int type;
	private String thumbnail;  //缩略图
	private String title;     //标题
	private String apartment;   //户型
	private String area;        //面积
	private String price;       //价格
	private String url;		    //分享url

	/**
	 * Argument order differs from field order: type and title come first and the id comes last.
	 */
	public HouseMessage(int type, String title, String thumbnail,
			String apartment, String area, String price,String url,String id) {
		this.id = id;
		this.type = type;
		this.thumbnail = thumbnail;
		this.title = title;
		this.apartment = apartment;
		this.area = area;
		this.price = price;
		this.url = url;
	}
	
	public int getType() {
		return type;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	/**
	 * The getter is spelled getTitile and returns title.
	 */
	public String getTitile() {
		return title;
	}

	public String getApartment() {
		return apartment;
	}
	
	public String getArea() {
		return area;
	}
	
	public String getPrice() {
		return price;
	}
	
	public String getUrl() {
		return url;
	}

	public String getId() {
		return id;
	}
}
