/*
 * Abstract base for adapters of ShikanPicBean items that also need a HouseBean. Subclasses read
 * the protected houseBean, which setHouseBean can replace after construction.
 */
package com.valtavan.erp.adatper;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.valtavan.erp.model.HouseBean;
import com.valtavan.erp.model.ShikanPicBean;

public abstract class CommonDraftPicAdapter extends BaseHolderAdapter<ShikanPicBean>{

    protected HouseBean houseBean;

    public CommonDraftPicAdapter(Context mContext, DisplayImageOptions options,HouseBean houseBean) {
        super(mContext, options);
        this.houseBean = houseBean;
    }

    public void setHouseBean(HouseBean houseBean) {
        this.houseBean = houseBean;
    }
}
