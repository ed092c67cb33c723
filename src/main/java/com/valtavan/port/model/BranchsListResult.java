/*
 * Port answer with one page of a company's branches under "result.branchs".
 */
package com.valtavan.port.model;

import com.valtavan.erp.model.ReturnResult;

import java.io.Serializable;
import java.util.List;

/**
 * Port answer with one page of a company's branches under "result.branchs".
 */
public class BranchsListResult extends ReturnResult<Object> {

    /**
     * Stays null when the answer has no "result" object, so callers of getResult must check for
     * null.
     */
    private BranchsBean result;

    public BranchsBean getResult() {
        return result;
    }

    public static class BranchsBean {
        private List<NormalItem> branchs;

        public List<NormalItem> getBranchs() {
            return branchs;
        }

        /**
         * Serializable so a chosen branch can travel in an Intent extra.
         */
        public static class NormalItem implements Serializable {
            private static final long serialVersionUID = 1L;
            public String id;
            public String name;
        }
    }
}
