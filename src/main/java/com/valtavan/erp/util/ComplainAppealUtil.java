/*
 * Shows one shared appeal dialog for a bill and, when the user submits non-empty text, sends that
 * text to the appeal-saving endpoint. showComplainDialog builds or reuses the static dialog and
 * wires its submit button to loadAppeal, which posts the bill id and text. The request's
 * exception, parse and normal-result callbacks each call dismissComplainDialog, which releases the
 * static reference. On a normal result the optional AppealListener decides whether an
 * AppealComplainSuccess event goes onto the EventBus, and is then told of the success.
 */
package com.valtavan.erp.util;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.common.network.QFBaseOkhttpRequest;
import com.valtavan.common.util.ToastHelper;
import com.valtavan.constant.ERPUrls;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.port.model.PortReturnResult;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventMessage;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class ComplainAppealUtil {
    /**
     * One dialog is shared across calls. It keeps the Activity it was built with until
     * dismissComplainDialog clears it or another Activity asks for the dialog.
     */
    static Dialog complainDialog;

    public static void showComplainDialog(final BaseActivity baseActivity, final String billId) {
        showComplainDialog(baseActivity, billId, null);
    }


    /**
     * Dismisses and forgets the shared dialog; it does nothing when none exists, so repeated calls
     * from several callbacks are harmless.
     */
    public static void dismissComplainDialog() {
        if (complainDialog != null) {
            complainDialog.dismiss();
            complainDialog = null;
        }
    }


    public static void showComplainDialog(final BaseActivity baseActivity, final String billId,
                                          final AppealListener listener) {
        // A dialog built for another Activity is only forgotten here, not dismissed, so that a new
        // one is built on the calling Activity.
        if (complainDialog != null && complainDialog.getOwnerActivity() != baseActivity) {
            complainDialog = null;
        }
        // The dialog is built once per owner Activity. Later calls reuse the same views, so text
        // typed earlier stays in the field.
        if (complainDialog == null) {
            complainDialog = new Dialog(baseActivity, R.style.custom_dialog);
            complainDialog.setOwnerActivity(baseActivity);
            complainDialog.setCanceledOnTouchOutside(true);
            complainDialog.setContentView(R.layout.dialog_fine_initiate_appeal);
        }

        final EditText etAppealContent = (EditText) complainDialog.findViewById(R.id.et_appeal_content);
        Button btnAppeal = (Button) complainDialog.findViewById(R.id.btn_appeal);

        // The click listener is replaced on every call, so a submit always uses the billId and
        // listener of the latest call.
        btnAppeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only input counts as empty. A toast asks for content, no request is
                // sent and the dialog stays open.
                if (TextUtils.isEmpty(etAppealContent.getText().toString().trim())) {
                    ToastHelper.ToastLg("请输入申诉内容", baseActivity);
                    return;
                }

                // The soft keyboard is toggled off before the request starts.
                InputMethodManager imm = (InputMethodManager) baseActivity.getSystemService(Activity
                        .INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                loadAppeal(baseActivity, billId, etAppealContent.getText().toString().trim(), listener);
            }
        });

        // Show is called only when the dialog is not already on screen, so a repeat call just
        // refreshes the button wiring.
        if (!complainDialog.isShowing()) {
            complainDialog.show();
        }

    }


    /**
     * Builds and runs one request per submit. The dialog closes on failure as well as on success,
     * so a retry needs the dialog to be opened again.
     */
    private static void loadAppeal(final BaseActivity baseActivity, final String billId, final String appealDesc,
                                   final AppealListener listener) {
        QFBaseOkhttpRequest<AppealBill> request = new QFBaseOkhttpRequest<AppealBill>(baseActivity, BaseActivity.ip +
                ERPUrls.SAVE_APPEAL_BILL, 0) {
            @Override
            public Type genParseType() {
                // The response is parsed as a PortReturnResult wrapping AppealBill, which matches
                // the request's generic argument.
                return new TypeToken<PortReturnResult<AppealBill>>() {
                }.getType();
            }

            @Override
            public Map<String, String> getParams() {
                // The body has two fields: queryType, set to the OBJECT constant, and params,
                // which holds the bill id and appeal text as one JSON string, e.g.
                // {"billId":"B1","appealDesc":"late fee"}; the key order from a HashMap is not
                // fixed.
                Map<String, String> parms = new HashMap<>();
                parms.put("queryType", CommonQueryType.OBJECT.name());
                Map<String, String> params = new HashMap<>();
                params.put("billId", billId);
                params.put("appealDesc", appealDesc);
                Gson gson = new Gson();
                parms.put("params", gson.toJson(params));
                return parms;
            }

            // The base exception handling runs first, then the dialog is closed.
            @Override
            protected void handleException(Exception ex) {
                super.handleException(ex);
                dismissComplainDialog();
            }

            @Override
            protected void onParseComplete(PortReturnResult<AppealBill> data) {
                super.onParseComplete(data);
                dismissComplainDialog();
            }

            @Override
            protected void onNormalResult(PortReturnResult<AppealBill> data) {
                ToastHelper.ToastLg(R.string.empty_appeal_success, baseActivity);
                if (listener != null) {
                    // postNotify lets the caller choose whether EventBus subscribers hear of the
                    // appeal, and onAppealSuccess is called either way. Without a listener only
                    // the toast appears.
                    if (listener.postNotify()) {
                        EventBus.getDefault().post(new EventMessage.AppealComplainSuccess(billId));
                    }
                    listener.onAppealSuccess();
                }
                dismissComplainDialog();
            }

        };

        request.execute();
    }

    /**
     * Callback for a successful appeal; postNotify is asked before onAppealSuccess is called.
     */
    public interface AppealListener {
        boolean postNotify();

        void onAppealSuccess();
    }

    /**
     * Empty type used only as the parse target of the response, so nothing from the response body
     * is kept.
     */
    public class AppealBill {
    }
}
