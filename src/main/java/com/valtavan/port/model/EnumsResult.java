package com.valtavan.port.model;

import java.io.Serializable;
import java.util.List;

/**
 * Port answer with a list of choices (orientations, lease terms, facilities, labels ...) under
 * "data"; the label lists also carry roomLabelCount and isReceiveLabel.
 */
public class EnumsResult extends PortBaseResult<List<EnumsResult.DescValue>> {
    private static final long serialVersionUID = 1L;

    /**
     * One choice: name is the key sent back to the server, value the text shown.
     */
    public static class DescValue implements Serializable {
        private static final long serialVersionUID = 1L;
        public String name;
        public String value;
        public boolean checked;
    }
}
