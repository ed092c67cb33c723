/*
 * Base activity that sets up a standard top bar on every resume: it finds rlay_top, shows
 * tvTopTitle with the text from getTopTitle, and shows btnBack with a click that finishes the
 * activity. Subclasses steer this through showTopBar, getTopTitle and handleBackInBase, and the
 * hardware back key always finishes the activity.
 */
package com.valtavan.app.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.louxun.brokerNew.R;

/**
 * 改Activity推荐使用 具备顶部应该具备的属性
 * 返回按钮如果需要则自定义，不需要可以设置为 GONE
 */
public class TopBaseActivity extends BaseActivity {
    protected RelativeLayout rlay_top;

    protected TextView tvTopTitle;

    protected View btnBack;

    /**
     * 是否显示Top bar
     * @return
     */
    public boolean showTopBar() {
        return true;
    }

    @Override
    public boolean handleBackInBase(){
        return true;
    }

    public String getTopTitle(){
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on resume rather than on create, so a layout set in a subclass's onCreate is
        // already in place; repeating it on each resume just reassigns the same views and
        // listener.
        initTopLayout();
    }

    private void initTopLayout() {
        if (showTopBar()) {
            rlay_top = (RelativeLayout) findViewById(R.id.rlay_top);
            // Layouts without rlay_top are skipped silently.
            if (rlay_top != null) {
                btnBack = rlay_top.findViewById(R.id.btnBack);
                tvTopTitle = (TextView) rlay_top.findViewById(R.id.tvTopTitle);
                if(tvTopTitle != null){
                    tvTopTitle.setVisibility(View.VISIBLE);
                    // A null or empty title leaves whatever text the layout already has.
                    if(getTopTitle() != null && !"".equals(getTopTitle())){
                        tvTopTitle.setText(getTopTitle());
                    }
                }
                if (btnBack != null && handleBackInBase()) {
                    btnBack.setVisibility(View.VISIBLE);
                    btnBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean rst;
        // Back finishes the activity directly and reports the key as handled, without calling
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            rst = true;
        } else {
            rst = super.onKeyDown(keyCode, event);
        }
        return rst;
    }

}
