/*
 * Groups picture-type options by room category (HALL, LAYOUT, KITCHEN, TOILET, OTHERS and ROOM),
 * each holding a list of ImageTypeBean value and name pairs.
 */
package com.valtavan.erp.model;

import com.valtavan.callback.IDisplay;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageRoomTypeBean implements Serializable {

    public ArrayList<ImageTypeBean> HALL;
    public ArrayList<ImageTypeBean> LAYOUT;
    public ArrayList<ImageTypeBean> KITCHEN;
    public ArrayList<ImageTypeBean> TOILET;
    public ArrayList<ImageTypeBean> OTHERS;
    public ArrayList<ImageTypeBean> ROOM;

    public ImageRoomTypeBean() {
    }


    public static class ImageTypeBean implements Serializable, IDisplay {

        public String value;
        public String name;

        public ImageTypeBean() {
        }

        /**
         * The displayed text is value, not name.
         */
        @Override
        public String getDisplayName() {
            return value;
        }
    }
}
