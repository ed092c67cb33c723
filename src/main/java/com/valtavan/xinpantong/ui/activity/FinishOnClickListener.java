/*
 * Click listener that finishes the given photos activity, so the view it is set on closes that
 * screen.
 */
package com.valtavan.xinpantong.ui.activity;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
  final LouPanPhotosActivity activity;

  FinishOnClickListener(LouPanPhotosActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
