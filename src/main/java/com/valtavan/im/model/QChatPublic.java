/*
 * Serializable holder for a public chat item whose type, title, summary, picture URL, link and
 * content are public strings accessed directly.
 */
package com.valtavan.im.model;

import java.io.Serializable;

public class QChatPublic implements Serializable{
	private static final long serialVersionUID = 224375059450272076L;

	public String type; // 类型

	public String title; //<!-- 标题 -->

	public String summary;  //<!-- 摘要内容 -->

	public String picture; //<!-- 图片URL路径 -->

	public String url; //<!-- h5链接 -->

	public String content;
}
