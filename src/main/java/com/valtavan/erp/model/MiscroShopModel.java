package com.valtavan.erp.model;

import java.io.Serializable;

/**
 * The agent's micro shop and business card settings: city, cell phone, the card template and the
 * shop (web) template.
 */
public class MiscroShopModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public String city;
    public String cell;
    public String template;
    public String webtemplate;
}
