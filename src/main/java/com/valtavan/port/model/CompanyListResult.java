/*
 * Port answer with one page of companies under "result.companies".
 */
package com.valtavan.port.model;

import com.valtavan.erp.model.ReturnResult;

import java.io.Serializable;
import java.util.List;

/**
 * Port answer with one page of companies under "result.companies".
 */
public class CompanyListResult extends ReturnResult<Object> {

    /**
     * Stays null when the answer has no "result" object, so callers of getResult must check for
     * null.
     */
    private CompanyBean result;

    public CompanyBean getResult() {
        return result;
    }

    public static class CompanyBean {
        private List<CompanyItem> companies;

        public List<CompanyItem> getCompanies() {
            return companies;
        }

        /**
         * Serializable so a chosen company can travel in an Intent extra.
         */
        public static class CompanyItem implements Serializable {
            private static final long serialVersionUID = 1L;
            public String id;
            public String name;
        }
    }
}
