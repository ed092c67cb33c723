/*
 * Builds a centred reminder dialog that shows a message and a tappable phone number. Tapping the
 * number hands the number to a CallPhoneListener, while OK and cancel both dismiss the dialog. The
 * constructor stores the message, phone and listener and sizes the window. initView inflates the
 * layout, fills it from those stored values and wires the click handlers. setMyTitle,
 * setTvDepartment and the button getters reach into views found in initView, so they only work
 * after it has run.
 */
package com.valtavan.erp.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.ValtavanBaseDialog;

public class LoginReminderDialog extends ValtavanBaseDialog implements View.OnClickListener {

    private TextView mBtnOk, tvTitle, mBtnCancel;
    private TextView mTvMsg;
    private TextView mTvPhone;
    private Context context;
    private String msg, phone;
    private CallPhoneListener listener;
    private View telPhone;
    private TextView tvTelDepartment;

    /**
     * The title view is made visible here, so it shows only after this is called; it needs tvTitle
     * from initView.
     */
    public void setMyTitle(String myTitle) {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(myTitle);
    }

    /**
     * The window is centred with zero offsets and wrap_content size, so the dialog takes the size
     * of its layout instead of a theme width.
     */
    public LoginReminderDialog(Context context, String title, String msg, String phone, CallPhoneListener
            listener) {
        super(context, title);
        this.context = context;
        this.msg = msg;
        this.phone = phone;
        this.listener = listener;
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.x = 0; //新位置X坐标
        lp.y = 0; //新位置Y坐标
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public View initView(LayoutInflater mInflater) {
        View view = mInflater.inflate(R.layout.dialog_login_reminder_binding, null);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvMsg = (TextView) view.findViewById(R.id.tv_reason);
        mTvMsg.setText(msg);
        mTvPhone = (TextView) view.findViewById(R.id.tv_phone);
        mTvPhone.setOnClickListener(this);
        mTvPhone.setText(phone);
        mBtnOk = (TextView) view.findViewById(R.id.btn_ok);
        mBtnOk.setOnClickListener(this);
        mBtnCancel = (TextView) view.findViewById(R.id.btn_cancel);
        mBtnCancel.setOnClickListener(this);
        telPhone = view.findViewById(R.id.telPhone);

        tvTelDepartment = (TextView) view.findViewById(R.id.tvTelDepartment);
        return view;
    }

    /**
     * The department text is only reachable through this setter and throws if called before
     * initView has found tvTelDepartment.
     */
    public void setTvDepartment(String string) {
        tvTelDepartment.setText(string);
    }
    public void setCancelBtnShow(){
    }
    public TextView getCancelBtn(){
        return mBtnCancel;
    }
    public TextView getOkBtn(){
        return mBtnOk;
    }
    @Override
    public void onClick(View v) {
        // A tap on the number passes the phone given to the constructor, not the current text of
        // mTvPhone; with a null listener the tap does nothing.
        switch (v.getId()) {
            case R.id.btn_ok:
                this.dismiss();
                break;
            case R.id.btn_cancel:
                this.dismiss();
                break;
            case R.id.tv_phone:
                if (listener != null) {
                    listener.doCall(phone);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the telPhone view found in initView, or null if initView has not run.
     */
    public View getTelPhone() {
        return telPhone;
    }

    public interface CallPhoneListener {
        public void doCall(String phone);
    }
}
