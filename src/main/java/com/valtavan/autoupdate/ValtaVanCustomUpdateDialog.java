/*
 * Shows a non-cancelable update prompt 82% of the screen wide, with the update tips as its
 * message. The right button first saves the version's tip image URLs as a comma-joined preference.
 * It then either installs an APK already in the cache, when hasLocal is true, or hands the Update
 * to the listener's onUpdate. The left button, hidden for forced updates, dismisses the dialog and
 * calls listener.cancel. Only onUpdate and cancel are invoked from this dialog.
 */
package com.valtavan.autoupdate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.common.util.Utils;
import com.valtavan.port.util.PortUtil;

import java.io.File;

public class ValtaVanCustomUpdateDialog {

    public interface UpdateListener {
        void onUpdate(Update update);

        void cancel();

        void noUpdate();

        void onError();
    }

    public static void show(final Context context, final Update update, final boolean hasLocal, final UpdateListener listener) {
        // Does nothing unless context is an Activity that is not finishing, since the dialog needs
        // a live activity window.
        if (!isContextValid(context)) {
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.custom_dialog);
        // Back presses and outside taps cannot close it, so for forced updates the right button is
        // the only way out.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_update);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // Example: a 1080 px wide screen gives (int)(1080 * 0.82) = 885 px.
        lp.width = (int) (Utils.getScreenWidth(context.getApplicationContext()) * 0.82);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        ((TextView) dialog.findViewById(R.id.tvMessage)).setText(update.updateTips);
        // When the APK is already downloaded, the tip is shown and the right button offers to
        // install now.
        if (hasLocal) {
            dialog.findViewById(R.id.tvTip).setVisibility(View.VISIBLE);
            ((TextView) dialog.findViewById(R.id.tvRight)).setText("立即安装");
        }
        dialog.findViewById(R.id.tvRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first so the dialog closes even if installing or the listener starts
                // another screen.
                dialog.cancel();
                if (null != update.updateTipsUrl && update.updateTipsUrl.size() > 0) {
                    // Example: URLs a and b are stored as "a,b" under this version's key, written
                    // with commit before installation finishes the activity.
                    String savedStr = TextUtils.join(",", update.updateTipsUrl.toArray(new String[update.updateTipsUrl.size()]));
                    context.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
                            .putString(PortUtil.getGuideImgageKey(context, update.newVersion),savedStr )
                            .commit();
                }
                // Rebuilds the path DownloadService gives its finished file; hasLocal is taken as
                // given and not rechecked here.
                if (hasLocal) {
                    File outputDir = StorageUtils.getCacheDirectory(context.getApplicationContext());
                    String downApkName = UpdateHelper.getUpgradeApkName(update.newVersion);
                    File releaseFile = new File(outputDir, downApkName);
                    UpdateHelper.installAPk(context, releaseFile);
                } else if (null != listener) {
                    listener.onUpdate(update);
                }
            }
        });
        // Forced updates remove the cancel option entirely, leaving only the update button.
        if (update.forceUpdate) {
            dialog.findViewById(R.id.tvLeft).setVisibility(View.GONE);
        } else {
            dialog.findViewById(R.id.tvLeft).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.tvLeft).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    if (null != listener) {
                        listener.cancel();
                    }
                }
            });
        }
        dialog.show();
    }

    private static boolean isContextValid(final Context context) {
        return context instanceof Activity && !((Activity) context).isFinishing();
    }
}
