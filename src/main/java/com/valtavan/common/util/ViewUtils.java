/*
 * Static helpers that Android screens call directly, with no shared state: they build small views
 * and drawables, convert units, show or hide views by their content, render unread badges, and set
 * up WebViews. The WebView path runs through setWebViewProp, which enables script, registers the
 * "native" bridge and routes link clicks. loadWebUrl and joinWebUrl then build the address to
 * load, by appending a session id or encoded query parameters. destoryWebView ends that life cycle
 * by detaching the view and then destroying it.
 */
package com.valtavan.common.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.callback.QFJavaScriptInterface;
import com.valtavan.common.widget.AutoLoading;
import com.valtavan.common.widget.Tag;
import com.valtavan.common.widget.TagCloudView;
import com.valtavan.erp.qenum.SaleManRoleEnum;
import com.valtavan.port.util.PortUtil;
import com.valtavan.tinker.util.QFTinkerApplicationContext;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ViewUtils {

    /**
     * Inflates with a null root, so the view gets no layout params until the caller adds it to a
     * parent.
     */
    public static final View getHeaderView(Context context, String tip) {
        View v = View.inflate(context, R.layout.xpt_headertip, null);
        TextView textView = (TextView) v.findViewById(R.id.tip_tv);
        textView.setText(tip);
        return v;
    }

    /**
     * 获取系统状态栏的高度.
     *
     * @param context the context
     * @return the status bar height
     */
    public static int getStatusBarHeight(Context context) {
        // Stays 0 if any reflective step throws, such as a missing class or field, so callers must
        // accept 0 as "unknown".
        int sbar = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field holds a dimension resource id, which getDimension resolves to pixels for
            // the current display and which the cast truncates.
            int x = Integer.parseInt(field.get(obj).toString());
            sbar = (int) context.getResources().getDimension(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sbar;
    }

    /**
     * 设置AutoLoading控件 无网络情况下默认显示值
     *
     * @param context the context
     * @param box     the box
     */
    public static void setLoadingNoNetwork(final BaseActivity context, AutoLoading box) {
        // Set the message, button text and listener before showExceptionLayout so the box is
        // complete when it appears.
        box.setEmptyData(context.getString(R.string.net_work_error), R.drawable.im_no_network, true);
        box.setExceptionButtonText("点击设置");
        box.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.gotoSetupMethod(context);
            }
        });
        box.showExceptionLayout();
    }

    /**
     * 设置TextView字段
     *
     * @param textView   the text view
     * @param valueToSet the value to set
     */
    public static void setNotEmptyTextViewText(TextView textView, String valueToSet) {
        // Null or empty input leaves whatever text the view already has.
        if (!TextUtils.isEmpty(valueToSet)) {
            textView.setText(valueToSet);
        }
    }

    public static void setPopWindowFocsForTest(PopupWindow popupWindow) {
    }

    /**
     * 设置TextView字段
     * 如果字段为null,隐藏当前的textView,否则显示文本 valueToSet
     *
     * @param textView
     * @param valueToSet
     */
    public static void setVisibleTextViewText(TextView textView, String valueToSet) {
        // A null view is ignored; empty text hides the view with GONE, which also releases its
        // layout space.
        if (textView != null) {
            if (TextUtils.isEmpty(valueToSet)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(valueToSet);
            }
        }
    }


    public static void scrollMyListViewToBottom(final ListView listView) {
        // Posting defers the selection until the queued layout pass has run, so the adapter's
        // count matches the rows on screen.
        listView.post(new Runnable() {
            @Override
            public void run() {
                if (listView.getAdapter() != null) {
                    //选中最后一行,保证滚到底
                    listView.setSelection(listView.getAdapter().getCount() - 1);
                }
            }
        });
    }

    /**
     * 将dp值转换为px值.
     *
     * @param context the context
     * @param value   the value
     * @return the float
     */
    public static float dp2px(Context context, float value) {
        // The cast truncates before the float is returned, so at density 1.5 a value of 10.3 gives
        // 15.45 and returns 15.0.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * 将sp值转换为px值.
     */
    public static float sp2px(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.getResources().getDisplayMetrics());
    }

    public static Tag createTag(String str, float fontSize, @ColorRes int fontColorResId, Drawable drawable) {
        // Uses the application context, so a tag can be built without an activity, but the
        // application field must already be set.
        Context appContext = QFTinkerApplicationContext.application;
        int fontColor = ContextCompat.getColor(appContext, fontColorResId);
        Tag tag = new Tag(str, fontSize, fontColor, drawable);
        return tag;
    }

    /**
     * A width of 0 or less draws no stroke and a radius of 0 or less keeps square corners; the
     * fill color is always applied.
     */
    public static Drawable genShapeDrawable(int storkeWidth, int strokeColor, int radius, int fillColor) {
        GradientDrawable gd = new GradientDrawable();//创建drawalbe
        //设置描边宽度以及颜色
        if (storkeWidth > 0) {
            gd.setStroke(storkeWidth, strokeColor);
        }
        //设置四个角的弧度
        if (radius>0) {
            gd.setCornerRadius(radius);
        }
        gd.setColor(fillColor);
        return gd;
    }

    public static void setViewGoneOnlyChild(View child) {
        // Hides the parent whenever this child is GONE, whatever the parent's other children show.
        if (child.getVisibility() == View.GONE
                && child.getParent() != null
                && child.getParent() instanceof ViewGroup) {
            ((ViewGroup)child.getParent()).setVisibility(View.GONE);
        }
    }

    public static void setVisiableHasChild(ViewGroup viewGroup) {
        if (viewGroup != null) {
            // Shows the group only if at least one child is VISIBLE; a group whose children are
            // all INVISIBLE or GONE is hidden.
            viewGroup.setVisibility(countVisible(viewGroup) > 0?View.VISIBLE:View.GONE);
        }
    }

    public static int countVisible(ViewGroup viewGroup) {
        if (viewGroup != null) {
            int childCount = viewGroup.getChildCount();
            int visibleCount = 0;
            for (int i=0; i< childCount; i++) {
                // Only VISIBLE counts, so INVISIBLE children, which still take up space, are left
                // out of the count; a null group counts 0.
                if (viewGroup.getChildAt(i).getVisibility() == View.VISIBLE) {
                    visibleCount ++;
                }
            }
            return visibleCount;
        }
        return 0;
    }

    public static Bitmap getViewBitmap(View view) {
        // Measuring with UNSPECIFIED lets the view take its natural size, so this works for a view
        // never attached to a window.
        view.setDrawingCacheEnabled(true);
        //测量View大小
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        //发送位置和尺寸到View及其所有的子View
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap cacheBitmap = view.getDrawingCache();
        // The result comes from the drawing cache via Bitmap.createBitmap; caching stays enabled
        // on the view afterwards.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        return bitmap;
    }

    //未读消息提示
    public static void setUnreadCountV421(TextView tvUnreadMsg,int num) {
        // Only shows or hides the badge; its text is left as it is.
        tvUnreadMsg.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }

    //消息未读提示
    public static void setUnRead(TextView tvUnreadMsg,String num) {
        // Empty input, "0" and the literal "null" in either case all hide the badge.
        if (TextUtils.isEmpty(num) || "0".equals(num) || "NULL".equals(num) || "null".equals(num)) {
            tvUnreadMsg.setVisibility(View.GONE);
        } else {
            // Example: "150" shows "99+" on a rectangle, "12" shows "12" on a rectangle, and "5"
            // shows "5" on the circle background.
            int unreadNum = Utils.getIntFromStr(num);
            if (unreadNum > 99) {
                tvUnreadMsg.setText("99+");
                tvUnreadMsg.setBackgroundResource(R.drawable.bg_rectangle_red);
            } else if (unreadNum >= 10) {
                tvUnreadMsg.setText(num);
                tvUnreadMsg.setBackgroundResource(R.drawable.bg_rectangle_red);
            } else {
                tvUnreadMsg.setText(num);
                tvUnreadMsg.setBackgroundResource(R.drawable.bg_circle_red_v42);
            }
            tvUnreadMsg.setVisibility(View.VISIBLE);
        }
    }

    public static void fillTagCloudViewValues(TagCloudView identityTagView, List<SaleManRoleEnum> roleList) {
        // An empty role list hides the tag view and skips setTags entirely.
        identityTagView.setVisibility(roleList.size() == 0 ? View.GONE : View.VISIBLE);
        if (identityTagView.getVisibility() == View.VISIBLE) {
            List<String> tagList = new ArrayList<>();
            List<Integer> mBackgrounds = new ArrayList<>();
            for (SaleManRoleEnum role : roleList) {
                // Roles sharing an alias produce one tag; the background of the first such role is
                // kept, so both lists stay index-aligned.
                if (!tagList.contains(role.getAlias())) {
                    tagList.add(role.getAlias());
                    mBackgrounds.add(role.getBackgroundResId());
                }
            }
            identityTagView.setTags(tagList, mBackgrounds);
        }
    }

    /**
     * The WebView is detached from its placeholder before destroy is called, since a WebView has
     * to leave the view hierarchy before it is destroyed.
     */
    public static void destoryWebView(ViewGroup webViewPlaceholder, WebView mWebView) {
        //先从父容器移除,再销毁WebView
        webViewPlaceholder.removeView(mWebView);
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    /**
     * Same as the three-argument form with the link-routing client installed.
     */
    public static void setWebViewProp(Activity context, WebView webView) {
        setWebViewProp(context, webView, true);
    }

    @SuppressLint("NewApi")
    public static void setWebViewProp(Activity context, WebView webView, boolean isSetWebViewClient) {
        if (null != webView) {
            // Software layer rendering applies from API 11, the level where setLayerType exists.
            if (Build.VERSION.SDK_INT >= 11) webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            // Pages loaded later reach QFJavaScriptInterface as window.native, bound to this
            // activity and WebView.
            webView.addJavascriptInterface(new QFJavaScriptInterface(context, webView), "native");
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setLoadsImagesAutomatically(true);

            settings.setUseWideViewPort(true);

            settings.setLoadWithOverviewMode(true);
            settings.setSaveFormData(true);
            settings.setSavePassword(true);
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
            /* 支持缩放和变焦 */
            settings.setSupportZoom(true);
            // Plugin state is only set above API 8.
            if (Build.VERSION.SDK_INT > 8) {
                settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
            }

            webView.setScrollbarFadingEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webView.setDrawingCacheEnabled(true);
            settings.setDomStorageEnabled(true);

            if (isSetWebViewClient) {
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Starts true, so the WebView never loads the clicked URL itself; the page
                        // loads here only through the explicit loadUrl call below.
                        boolean defValue = true;
                        // Only a page of the shown page's own site stays here, where its script can call
                        // window.native; any other web page opens in the browser below.
                        if ((url.startsWith("http://") || url.startsWith("https://")) && isSameSite(view.getUrl(), url)) {
                            view.loadUrl(url);
                            return defValue;
                        } else {
                            // Phone and SMS links go to the system; NEW_TASK lets the start
                            // succeed even when the WebView's context is not an activity.
                            if (url.startsWith("tel:") || url.startsWith("sms:")) {
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {
                                    webView.getContext().startActivity(intent);
                                } catch (Exception e) {
                                    // A missing handler is only logged and the click is still
                                    // consumed.
                                    Log.e("ViewUtils", e.getMessage(), e);
                                }
                            } else if (url.contains("mobile://qfangapp/gotoWeixin") || url.contains("weixin://")) {
                                SystemUtil.goToWeChat(webView.getContext());
                            } else if (url.contains("lxbroker://")) {
                                SystemUtil.goToMjjrpt(webView.getContext());
                            } else {
                                try {
                                    // Any other URL, including web pages from another site, is
                                    // offered to an external app.
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    webView.getContext().startActivity(intent);
                                } catch (Exception e) {
                                    Log.e("ViewUtils", e.getMessage(), e);
                                    // If no app can open the URL, the result falls back to the
                                    // default WebViewClient decision.
                                    defValue = super.shouldOverrideUrlLoading(view, url);
                                }
                            }
                        }
                        return defValue;
                    }
                });
            }
        }
    }

    /**
     * True when both web addresses have the same scheme, host and port.
     */
    public static boolean isSameSite(String shownUrl, String url) {
        // With no page shown yet, every URL counts as another site.
        if (shownUrl == null) {
            return false;
        }
        Uri shown = Uri.parse(shownUrl);
        Uri target = Uri.parse(url);
        return TextUtils.equals(shown.getScheme(), target.getScheme()) && TextUtils.equals(shown.getHost(), target.getHost())
                && shown.getPort() == target.getPort();
    }

    public static void loadWebUrl(WebView webView, String url) {
        // Attaches the session id by default.
        loadWebUrl(webView, url, true);
    }

    public static void loadWebUrl(WebView webView, String url, boolean attachSession) {
        // A null WebView or empty URL loads nothing.
        if (webView != null && !TextUtils.isEmpty(url)) {
            StringBuilder mBuilder = new StringBuilder(url);
            if (attachSession) {
                String appsessionid = null;
                // A missing login record or an empty session id loads the URL unchanged.
                if (PortUtil.getLoginAllData() != null) {
                    appsessionid = PortUtil.getLoginAllData().sessionId;
                }
                if (!TextUtils.isEmpty(appsessionid)) {
                    // Example: "p.html" becomes "p.html?sessionId=abc" and "p.html?a=1" becomes
                    // "p.html?a=1&sessionId=abc"; the id is appended without encoding.
                    if (mBuilder.indexOf("?") < 0) {
                        mBuilder.append("?").append("sessionId=").append(appsessionid);
                    } else {
                        mBuilder.append("&").append("sessionId=").append(appsessionid);
                    }
                }
            }
            webView.loadUrl(mBuilder.toString());
        }
    }

    public static String joinWebUrl(String url, Map<String, String> params) {
        String realUrl = "";
        // An empty URL returns an empty string without reading params.
        if (TextUtils.isEmpty(url)) {
            return realUrl;
        }
        StringBuilder mBuilder = new StringBuilder(url);
        if (params != null) {
            Set<Map.Entry<String, String>> entrys = params.entrySet();
            for (Map.Entry<String, String> entry : entrys) {
                // Rechecking the builder on each pass means the first parameter gets "?" unless
                // the URL already had one; later ones get "&".
                mBuilder.append(mBuilder.indexOf("?") < 0 ? "?" : "&");
                mBuilder.append(entry.getKey()).append("=");// key值
                // Only values are percent-encoded while keys go in raw; example "a.html" with q
                // mapped to "x y" gives "a.html?q=x%20y". Parameter order follows the map's
                // iteration order.
                mBuilder.append(Uri.encode(entry.getValue()));// value值
            }
        }
        realUrl = mBuilder.toString();
        return realUrl;
    }

    /**
     * 详情页加一行"标题：内容"，空值不显示
     */
    public static void addDetailRow(LinearLayout parent, int labelId, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        // Inflating against the parent with attach false gives the row the parent's layout params;
        // addView then attaches it once.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_row, parent, false);
        ((TextView) row.findViewById(R.id.tv_row_label)).setText(labelId);
        ((TextView) row.findViewById(R.id.tv_row_value)).setText(value);
        parent.addView(row);
    }
}
