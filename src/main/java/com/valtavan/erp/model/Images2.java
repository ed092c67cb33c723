/*
 * Groups the images of one record by kind: room, check, other and panorama image lists, plus
 * layout images kept as RoomImage entries. The class is Serializable, so every element type stored
 * here must be Serializable too.
 */
package com.valtavan.erp.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Images2 implements Serializable{
    private static final long serialVersionUID = 8183108769007504892L;
    public List<RoomImage> roomImageList;
    public ArrayList<CheckImage> checkImageList;
    public ArrayList<OtherImage> otherImageList;
    /**
     * 全景图
     */
    public ArrayList<PanoramaImage> panoramaImages;
    /**
     * 户型图
     */
    public List<RoomImage> layoutImages;
}
