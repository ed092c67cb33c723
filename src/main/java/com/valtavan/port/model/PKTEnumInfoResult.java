/*
 * Result whose payload is a list of option pairs.
 */
package com.valtavan.port.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PKTEnumInfoResult extends PortAllResult<List<PKTEnumInfoResult.PKTKEYValue>> {
    public static class PKTKEYValue implements Serializable {

        private static final long serialVersionUID = -6564521732908601705L;
        /**
         * The JSON "value" key fills name and "name" fills value. name keeps its default text when
         * that key is missing, because Gson runs the no-argument constructor before it fills
         * fields.
         */
        @SerializedName("value")
        public	String name="不限";
        @SerializedName("name")
        public	String value;
    }
}
