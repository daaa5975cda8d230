/*
 * Drives a password reset screen with a phone tab and an email tab; the selected tab decides which
 * field is read and which type goes to the server. A code is requested through ApiClient.sendCode,
 * after which a 60-second countdown locks the request button. The account, code and new password
 * then go to ApiClient.resetPassword. switchTab sets tabType, both from initView and from tab
 * clicks, and both requests read it. On closing, the phone field's text is saved under the
 * property user.tmp.logo so the login screen can prefill it.
 */
package com.xb.test8.ui.login;

import android.os.CountDownTimer;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sunshine.retrofit.callback.ResponseCallback;
import com.norvivel.core.bean.Result;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.xb.test8.AppContext;
import com.xb.test8.R;
import com.xb.test8.model.RespLogon;
import com.xb.test8.service.ApiClient;
import com.xb.test8.ui.base.BaseActivity;

public class FindUserActivity extends BaseActivity {

    @BindView(R.id.et_username)
    EditText mEtUsername;
    @BindView(R.id.et_email)
    EditText mEtEmail;
    @BindView(R.id.et_validCode)
    EditText mEtValidCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.btn_get_vcode)
    Button getValidBtn;
    @BindView(R.id.btn_uptUserPwd)
    Button uptUserPwdBtn;
    @BindView(R.id.pwd_switch)
    Button switchButton;
    @BindView(R.id.tv_tab1)
    TextView tab1;
    @BindView(R.id.b_line1)
    View line1;
    @BindView(R.id.tv_tab2)
    TextView tab2;
    @BindView(R.id.b_line2)
    View line2;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.rl_email)
    RelativeLayout rlEmail;
    /**
     * While true, the next toggle reveals the password and selects the switch button; each toggle
     * flips it.
     */
    private boolean passwordVisible = true;
    /**
     * Created in initView and cancelled in finish, which relies on it being set by then.
     */
    private ValidCodeTimer timer;
    /**
     * Set by requestValidCode before the request and read by its success callback, so the toast
     * matches the tab used for that request.
     */
    private String tipMessage;
    /**
     * Either "mobile" or the tag of the clicked tab view; switchTab replaces an empty type with
     * "mobile".
     */
    private String tabType;

    /**
     * Counts down the wait before another code can be requested, updating the request button each
     * tick and re-enabling it at the end.
     */
    class ValidCodeTimer extends CountDownTimer {

        public ValidCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            getValidBtn.setText("重新获取");
            getValidBtn.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            getValidBtn.setEnabled(false);
            // Integer division floors the seconds: with 59500 ms left the label shows 59.
            getValidBtn.setText("(" + millisUntilFinished / 1000 + "s)后再获取");
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finduser;
    }

    @Override
    protected boolean showBackArrow() {
        return true;
    }

    @Override
    public void initView() {
        // These two buttons are not in the @OnClick list, so they are wired here to reach onClick.
        uptUserPwdBtn.setOnClickListener(this);
        getValidBtn.setOnClickListener(this);
        // 60000 ms total with 1000 ms ticks gives a 60-second lockout with one label update per
        // second.
        timer = new ValidCodeTimer(60000, 1000);
        // tabType is still null on this first call, so the phone tab is shown first.
        switchTab(tabType);
    }

    /**
     * Checks the current tab's field, then starts the countdown and asks the server to send a code
     * to that account. If the phone field is empty, or the email field is empty or malformed, it
     * focuses that field, shows a toast and returns.
     */
    private void requestValidCode() {
        String account = "";
        tipMessage = "获取成功，请留意短信息。";
        // Any tabType other than "mobile" takes the email branch.
        if (StringUtils.equals("mobile", tabType)) {
            if (mEtUsername.length() == 0) {
                mEtUsername.requestFocus();
                AppContext.showToast("请输入手机号");
                return;
            }
            account = mEtUsername.getText().toString();
        } else {
            tipMessage = "获取成功，请进入邮箱查看。";
            if (mEtEmail.length() == 0) {
                mEtEmail.requestFocus();
                AppContext.showToast("请输入邮箱地址");
                return;
            } else if (!StringUtils.isEmail(mEtEmail.getText().toString())) {
                mEtEmail.requestFocus();
                AppContext.showToast("请输入合法的邮箱地址");
                return;
            }
            account = mEtEmail.getText().toString();
        }
        // The countdown starts before the request is sent, so the button stays locked for 60
        // seconds whatever the server replies.
        timer.start();

        ApiClient.sendCode(account, 2, tabType, new ResponseCallback<Result>() {
            @Override
            public void onSuccess(Result resp) {
                if (resp.OK()) {
                    getValidBtn.setEnabled(false);
                    AppContext.showToast(tipMessage);
                } else {
                    AppContext.showToast(resp.getReason());
                }
            }

            @Override
            public void onError(String msg) {
                AppContext.showToast("服务请求失败，请稍后重试.");
            }
        });
    }


    /**
     * Checks the account, then the code, then the password, and stops at the first one that is
     * empty or invalid. It then shows a wait dialog and submits the reset; on success the screen
     * closes through finish.
     */
    private void submitNewPassword() {
        String account = "";
        if (StringUtils.equals("mobile", tabType)) {
            if (mEtUsername.length() == 0) {
                mEtUsername.requestFocus();
                AppContext.showToast("请输入手机号");
                return;
            }
            account = mEtUsername.getText().toString();
        } else {
            if (mEtEmail.length() == 0) {
                mEtEmail.requestFocus();
                AppContext.showToast("请输入邮箱地址");
                return;
            } else if (!StringUtils.isEmail(mEtEmail.getText().toString())) {
                mEtEmail.requestFocus();
                AppContext.showToast("请输入合法的邮箱地址");
                return;
            }
            account = mEtEmail.getText().toString();
        }
        if (mEtValidCode.length() == 0) {
            mEtValidCode.requestFocus();
            AppContext.showToast("请输验证码");
            return;
        }
        if (mEtPassword.length() == 0) {
            mEtPassword.requestFocus();
            AppContext.showToast("请输入密码");
            return;
        }
        String password = mEtPassword.getText().toString();
        String validCode = mEtValidCode.getText().toString();
        showWaitDialog(R.string.progress_uptpassword);
        ApiClient.resetPassword(tabType, account, validCode, password, new ResponseCallback<RespLogon>() {
            @Override
            public void onSuccess(RespLogon resp) {
                if (resp.OK()) {
                    AppContext.showToast("密码更新成功");
                    // Goes through the finish override, which stores the phone field for the login
                    // screen.
                    FindUserActivity.this.finish();
                } else {
                    AppContext.showToast(resp.getMsg());
                }
                hideWaitDialog();
            }

            @Override
            public void onError(String msg) {
                LogUtils.log(msg);
                hideWaitDialog();
                AppContext.showToast("服务请求失败，请稍后重试.");
            }
        });
    }

    @Override
    public void finish() {
        // Stops pending ticks so the countdown no longer updates the button once the screen is
        // closing.
        timer.cancel();
        // Saves the phone field's text even when the email tab was used; LoginActivity.onResume
        // reads this property, fills its username field and then clears it.
        AppContext.setProperty("user.tmp.logo", mEtUsername.getText().toString());
        super.finish();
    }

    @Override
    public void initData() {

    }

    /**
     * Handles the bound clicks (password switch, two tab rows) and the two buttons wired in
     * initView, choosing by view id.
     */
    @Override
    @OnClick({R.id.pwd_switch, R.id.rl_tab1, R.id.rl_tab2})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_uptUserPwd) {
            submitNewPassword();
        } else if (view.getId() == R.id.btn_get_vcode) {
            requestValidCode();
        } else if (view.getId() == R.id.pwd_switch) {
            togglePasswordVisibility();
        } else if (view.getId() == R.id.rl_tab1 || view.getId() == R.id.rl_tab2) {
            // The tab view's tag becomes the new tab type.
            switchTab(view.getTag().toString());
        }
    }

    /**
     * Swaps the password field between plain and masked text according to passwordVisible, then
     * flips the flag.
     */
    private void togglePasswordVisibility() {
        if (passwordVisible) {
            switchButton.setSelected(true);
            mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            switchButton.setSelected(false);
            mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        passwordVisible = !passwordVisible;
        // cursor move end
        mEtPassword.postInvalidate();
        // Only a Spannable text can take a selection; putting it at the text's length places the
        // cursor after the last character.
        CharSequence text = mEtPassword.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 友盟统计
        MobclickAgent.onPageStart("找回密码");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 友盟统计
        MobclickAgent.onPageEnd("找回密码");
        MobclickAgent.onPause(this);
    }

    /**
     * Sets tabType and shows the matching input row, selecting its tab label and underline and
     * focusing its field.
     */
    private void switchTab(String type) {
        // The first call passes null for the phone tab; it is stored as "mobile" so the requests
        // read the phone field it shows.
        tabType = StringUtils.isEmpty(type) ? "mobile" : type;
        // An empty type also takes the phone branch, matching the stored tabType. Hidden rows use
        // GONE so they take no space, while the unused underline uses INVISIBLE and keeps its
        // space.
        if (StringUtils.isEmpty(type) || StringUtils.equals(type, "mobile")) {
            tab1.setSelected(true);
            line1.setVisibility(View.VISIBLE);
            tab2.setSelected(false);
            line2.setVisibility(View.INVISIBLE);
            mEtUsername.requestFocus();
            rlPhone.setVisibility(View.VISIBLE);
            rlEmail.setVisibility(View.GONE);
        } else {
            tab2.setSelected(true);
            line2.setVisibility(View.VISIBLE);
            tab1.setSelected(false);
            line1.setVisibility(View.INVISIBLE);
            mEtEmail.requestFocus();
            rlPhone.setVisibility(View.GONE);
            rlEmail.setVisibility(View.VISIBLE);
        }
    }
}
