/*
 * Base screen for the app's activities: it locks portrait orientation and tracks each instance
 * from onCreate to onDestroy in a shared static list, so finishAllActivity can close them.
 * Title-bar helpers look up header views each time they are called and send taps to the
 * overridable onLeftTitleBarClick and onRightTitleBarClick. startActivity, startActivityForResult
 * and finish play fixed slide animations, and showLoading and hideLoading manage one progress
 * dialog fragment.
 */
package com.valtavan.xinpantong.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.xinpantong.ui.fragment.dialogfragment.ProgressDialogFragment;
import com.valtavan.xinpantong.util.ViewUtility;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends com.valtavan.app.base.BaseActivity implements View.OnClickListener {
  public final String TAG = getClass().getSimpleName();
  /**
   * Shared by all subclasses; entries are added in onCreate and removed in onDestroy, so it holds
   * activities that are created but not yet destroyed.
   */
  private static final List<Activity> activitys = new ArrayList<Activity>();
  /**
   * 头部中间TextView
   */
  private TextView titlebar_name;

  /**
   * 头部右边TextView
   */
  private TextView titlebar_right_textview;

  /**
   * 头部右边ImageView
   */
  private ImageView titlebar_right_imageview;

  /**
   * 头部左边ImageView
   */
  private ImageView titlebar_left_imageview;

  private View headerLayout;

  protected String xfUrl;

  /**
   * Holds the dialog from the latest showLoading call only.
   */
  ProgressDialogFragment dialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 设置竖屏
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    activitys.add(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    injectViews();
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    injectViews();
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    injectViews();
  }

  private void injectViews() {
  }

  /**
   * 设置右边图标 Src
   * 
   * @param resId
   */
  public void setRightImageSrc(int resId) {

    // The view is looked up again on every call, so call this only after a layout holding the
    // title bar has been set; the listener sends taps to onRightTitleBarClick.
    titlebar_right_imageview =
        (ImageView) ViewUtility.findViewById(this, R.id.titlebar_right_imageview, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            onRightTitleBarClick();
          }
        });
    titlebar_right_imageview.setImageResource(resId);
    titlebar_right_imageview.setVisibility(View.VISIBLE);
  }

  /**
   * 使右边imageview 显示
   */
  public void showRightImageView() {
    // The field is set only in setRightImageSrc, so before that call this does nothing.
    if (titlebar_right_imageview != null)
      titlebar_right_imageview.setVisibility(View.VISIBLE);
  }

  /**
   * 使右边imageview 消失
   */
  public void hideRightImageView() {
    if (titlebar_right_imageview != null)
      titlebar_right_imageview.setVisibility(View.GONE);
  }

  /**
   * 设置头布局背景
   * 
   * @param resid
   */
  public void setTitleBackgroundColor(int resid) {
    // Needs a layout with headerLayout already set; the lookup runs on every call.
    headerLayout = ViewUtility.findViewById(this, R.id.headerLayout);
    headerLayout.setBackgroundResource(resid);
  }

  /**
   * The icon's tap goes to onLeftTitleBarClick, which by default calls onBackPressed.
   */
  public void setShowBack() {
    setLeftImageSrc(R.drawable.xpt_baseback_select);
  }

  /**
   * 设置右边文本
   * 
   * @param right_textview
   */
  public void setRightText(CharSequence right_textview) {

    // Shares onRightTitleBarClick with the right image, so subclasses handle both in one place.
    titlebar_right_textview =
        (TextView) ViewUtility.findViewById(this, R.id.titlebar_right_textview, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            onRightTitleBarClick();
          }
        });
    titlebar_right_textview.setText(right_textview);
    titlebar_right_textview.setVisibility(View.VISIBLE);
  }

  /**
   * 设置左边图标 Src
   * 
   * @param resId
   */
  public void setLeftImageSrc(int resId) {

    titlebar_left_imageview =
        (ImageView) ViewUtility.findViewById(this, R.id.titlebar_left_imageview, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            onLeftTitleBarClick();
          }
        });
    titlebar_left_imageview.setImageResource(resId);
    titlebar_left_imageview.setVisibility(View.VISIBLE);
  }

  /**
   * 设置中间Title
   * 
   * @param title
   */
  public void setTitleName(CharSequence title) {
    // The title gets no click listener, unlike the side views.
    titlebar_name = (TextView) ViewUtility.findViewById(this, R.id.titlebar_name);
    titlebar_name.setText(title);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Removing here stops the static list from keeping destroyed activities.
    activitys.remove(this);
  }

  /**
   * 结束所有已打开的Activity
   */
  public void finishAllActivity() {
    // Activities already finishing are skipped; each finish() also plays the back animation, and
    // entries leave the list later in onDestroy, not during this loop.
    for (Activity activity : activitys) {
      if (activity != null && !activity.isFinishing()) {
        activity.finish();
      }
    }
  }

  /**
   * 顶部左侧按钮被点击事件 --可重写
   */
  protected void onLeftTitleBarClick() {
    // Default left action is plain back navigation; subclasses override it to change that.
    onBackPressed();
  }

  /**
   * 顶部右侧按钮被点击事件 --可重写
   */
  protected void onRightTitleBarClick() {

  }

  protected boolean loaderExist(int id) {
    // True when the support loader manager already holds a loader under this id.
    Loader<?> loader = getSupportLoaderManager().getLoader(id);
    return loader != null;
  }

  @Override
  public void onClick(View v) {
    v.getId();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  // 有动画的转向
  @Override
  public void startActivityForResult(Intent intent, int requestCode) {
    super.startActivityForResult(intent, requestCode);
    // The transition is set right after the start call so it applies to this launch.
    overridePendingTransition(R.anim.next_enter_anim, R.anim.next_exist_anim);
  }

  @Override
  public void startActivity(Intent intent) {
    super.startActivity(intent);
    overridePendingTransition(R.anim.next_enter_anim, R.anim.next_exist_anim);
  }

  @Override
  public void finish() {
    super.finish();
    // The reverse animation pair, used whenever this activity closes.
    overridePendingTransition(R.anim.pre_enter_anim, R.anim.pre_exist_anim);
  }

  public void hideLoading() {
    // Dismisses only while the dialog fragment is resumed; otherwise the call is skipped.
    if (dialog != null && dialog.isResumed()) {
      dialog.dismiss();
    }
  }

  public void showLoading(String msg) {
    // Each call makes a new dialog and overwrites the field, so hideLoading dismisses only the
    // latest; all use the tag "pro".
    dialog = ProgressDialogFragment.newInstance(msg);
    dialog.show(getSupportFragmentManager(), "pro");
  }
}
