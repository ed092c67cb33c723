/*
 * Click handler that returns the checked images to the caller. It filters the two static lists on
 * IndoorAndLayoutPicActivity, reqIndoorImg and reqLayoutImg, by isChecked and puts each result in
 * the result intent as a serializable list. It then sets RESULT_OK and finishes the activity.
 * Order within each list is kept, and an empty selection still sends an empty list under its key.
 */
package com.valtavan.erp.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valtavan.erp.model.CheckImage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class SaveSelectedPicsClickListener implements View.OnClickListener {
    final IndoorAndLayoutPicActivity activity;

    SaveSelectedPicsClickListener(IndoorAndLayoutPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        List<CheckImage> indoorSelectImg = new ArrayList<>();
        List<CheckImage> layoutSelectImg = new ArrayList<>();
        for (CheckImage img : IndoorAndLayoutPicActivity.reqIndoorImg) {
            if (img.isChecked) {
                indoorSelectImg.add(img);
            }
        }
        for (CheckImage img : IndoorAndLayoutPicActivity.reqLayoutImg) {
            if (img.isChecked) {
                layoutSelectImg.add(img);
            }
        }
        Intent intent = new Intent();
        intent.putExtra("COMPLAIN_INDOOR_PIC_LIST", (Serializable) indoorSelectImg);

        intent.putExtra("COMPLAIN_LAYOUT_PIC_LIST", (Serializable) layoutSelectImg);

        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }


}
