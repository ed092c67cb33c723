package com.valtavan.erp.model;

import java.io.Serializable;

/**
 * A deal (clinch) record: who made it, where, when ("yyyy-MM-dd HH:mm"), what was said and how many
 * comments it has.
 */
public class ClinchRecordBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String personId;
    private String name;
    private String orgName;
    private String date;
    private String content;
    private int commentsCount;

    public String getPersonId() {
        return personId;
    }

    public String getName() {
        return name;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }

    public int getCommentsCount() {
        return commentsCount;
    }
}
