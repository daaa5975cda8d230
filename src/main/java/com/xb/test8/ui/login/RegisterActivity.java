/*
 * Drives a registration screen where the user signs up with either a phone number or an email
 * address, chosen by two tabs. updateAccountType stores the chosen type in accountType and swaps
 * the visible input group, and requestValidCode and submitRegister both read that field to decide
 * which input supplies the user id. Requesting a code starts a 60-second ValidCodeTimer that keeps
 * the code button disabled, and finish cancels it. A successful register call saves the returned
 * tickets through AppContext and closes the screen, while onResume and onPause report page views
 * to Umeng analytics.
 */
package com.xb.test8.ui.login;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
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
import com.umeng.analytics.MobclickAgent;
import com.xb.test8.AppContext;
import com.xb.test8.R;
import com.xb.test8.model.RespSSOLogin;
import com.xb.test8.service.ApiClient;
import com.xb.test8.ui.base.BaseActivity;

/**
 * 注册Activity
 */

public class RegisterActivity extends BaseActivity {

    protected static final String TAG = RegisterActivity.class.getSimpleName();

    private final int defaultTab = 1;

    @BindView(R.id.et_username) EditText mEtUsername;
    @BindView(R.id.et_email) EditText mEtEmail;
    @BindView(R.id.et_nickname) EditText mEtNickName;
    @BindView(R.id.et_validCode) EditText mEtValidCode;
    @BindView(R.id.et_password) EditText mEtPassword;

    @BindView(R.id.btn_register) Button registerBtn;
    @BindView(R.id.btn_get_vcode) Button getValidBtn;
    @BindView(R.id.pwd_switch) Button switchButton;
    /**
     * Starts true, meaning the password is masked and the next press of the switch will reveal it;
     * togglePasswordVisibility flips it after each press.
     */
    private boolean passwordVisible = true;

    @BindView(R.id.tv_tab1) TextView tab1;
    @BindView(R.id.b_line1) View line1;
    @BindView(R.id.tv_tab2) TextView tab2;
    @BindView(R.id.b_line2) View line2;

    @BindView(R.id.rl_phone) RelativeLayout rlPhone;
    @BindView(R.id.rl_email) RelativeLayout rlEmail;

    /**
     * Success toast text for the code request, set by requestValidCode to the phone or email
     * wording before the call so the callback shows the wording that matches the branch taken.
     */
    private String validMessage;
    /**
     * Created once in initData, started by requestValidCode and cancelled in finish.
     */
    private ValidCodeTimer validTimer;

    /**
     * Holds "mobile" for the phone tab, or the tapped tab's tag otherwise; it is null until the
     * first updateAccountType call in initData.
     */
    private String accountType; //用户注册的账号类型

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
        }
    };


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    public void initData() {
        // The register and code buttons are wired here by hand, while the switch and the tabs get
        // their listeners from the @OnClick binding; every route ends in onClick.
        registerBtn.setOnClickListener(this);

        getValidBtn.setOnClickListener(this);
        // 60,000 ms in total with 1,000 ms ticks, so the code button shows a per-second countdown
        // for one minute.
        validTimer = new ValidCodeTimer(1000 * 60, 1000);

        updateAccountType(accountType);
    }

    @Override
    public void onDataLoaded() {

    }

    /**
     * Branches on the clicked view's id; a tab click passes that view's tag string, which
     * updateAccountType treats as the phone tab when it is "mobile" and as email otherwise.
     */
    @OnClick({R.id.pwd_switch,R.id.rl_tab1,R.id.rl_tab2})
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_register){
            submitRegister();

        }else if(v.getId() == R.id.btn_get_vcode){
            requestValidCode();

        }else if(v.getId() == R.id.pwd_switch){
            togglePasswordVisibility();

        }else if (v.getId() == R.id.rl_tab1 || v.getId() == R.id.rl_tab2){

            Object tag = v.getTag();
            updateAccountType(tag.toString());
        }
    }

    /** 切换显示或隐藏密码 */
    private void togglePasswordVisibility() {
        // While the text is masked, switching to HideReturnsTransformationMethod shows the
        // characters as typed; the switch's selected state mirrors the current mode for its
        // styling.
        if (passwordVisible) {
            switchButton.setSelected(true);
            mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            switchButton.setSelected(false);
            mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        passwordVisible = !passwordVisible;

        mEtPassword.postInvalidate();
        // 切换后将EditText光标置于末尾
        CharSequence charSequence = mEtPassword.getText();
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }

    /**
     * 请求获取验证码
     */
    private void requestValidCode() {
        String userId;
        validMessage = "获取成功，请留意短信息。";
        // Phone mode only checks that the field is non-empty, while email mode also checks the
        // format with StringUtils.isEmail; the first failure focuses the field, shows a toast and
        // returns before any request is sent.
        if(StringUtils.equals("mobile", accountType)){
            if (mEtUsername.length() == 0) {
                mEtUsername.requestFocus();
                AppContext.showToast("请输入手机号");
                return;
            }
            userId = mEtUsername.getText().toString();

        }else {
            validMessage = "获取成功，请进入邮箱查看。";
            if (mEtEmail.length() == 0) {
                mEtEmail.requestFocus();
                AppContext.showToast("请输入邮箱地址");
                return;
            }
            if(!StringUtils.isEmail(mEtEmail.getText().toString())){
                mEtEmail.requestFocus();
                AppContext.showToast("请输入合法的邮箱地址");
                return;
            }
            userId = mEtEmail.getText().toString();
        }
        // The timer starts before the response arrives and whatever its outcome, so after a failed
        // or refused request the button stays disabled until the minute runs out.
        validTimer.start();
        // userId is the phone or email text picked above, and accountType goes along unchanged.
        ApiClient.sendCode(userId, 0, accountType, new ResponseCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                // OK() separates an accepted request from one the server refused; a refusal shows
                // the server's reason text instead of validMessage.
                if(result.OK()){
                    getValidBtn.setEnabled(false);
                    AppContext.showToast(validMessage);
                }else {
                    AppContext.showToast(result.getReason());
                }

            }

            @Override
            public void onError(String errMsg) {
                AppContext.showToast("服务请求失败，请稍后重试.");
            }
        });

    }

    /**
     * Message what=1 is sent to a handler that does nothing with it.
     */
    private void sendRefreshMessage () {
        Message msg = new Message();
        msg.what = 1;
        handler.sendMessage(msg);
    }

    /***
     * 提交注册信息
     */
    private void submitRegister() {

        String userId;
        // Only "mobile" selects the phone branch; any other tab is the email one.
        if (StringUtils.equals("mobile", accountType)) {
            /**手机注册*/
            if (mEtUsername.length() == 0) {
                mEtUsername.requestFocus();
                AppContext.showToast("请输入手机号");
                return;
            }
            userId = mEtUsername.getText().toString();

        } else {
            /**邮箱注册*/
            if (mEtEmail.length() == 0) {
                mEtEmail.requestFocus();
                AppContext.showToast("请输入邮箱地址");
                return;
            }
            if(!StringUtils.isEmail(mEtEmail.getText().toString())){
                mEtEmail.requestFocus();
                AppContext.showToast("请输入合法的邮箱地址");
                return;
            }
            userId = mEtEmail.getText().toString();
        }
        // After the id, the checks run in order: nickname, password, then code. Each stops at the
        // first empty field, so only one toast shows per press.
        if (mEtNickName.length() == 0) {
            mEtNickName.requestFocus();
            AppContext.showToast("请输入昵称");
            return;
        }
        if (mEtPassword.length() == 0) {
            mEtPassword.requestFocus();
            AppContext.showToast("请输入密码");
            return;
        }
        if (mEtValidCode.length() == 0) {
            mEtValidCode.requestFocus();
            AppContext.showToast("请输验证码");
            return;
        }
        String nickname = mEtNickName.getText().toString();
        String password = mEtPassword.getText().toString();
        String validCode = mEtValidCode.getText().toString();

        // The dialog is hidden on every callback path below. register receives no account type,
        // only the phone or email string chosen above.
        showProgressDialog(R.string.progress_register);
        ApiClient.register(userId, nickname, password, validCode, new ResponseCallback<RespSSOLogin>() {
            @Override
            public void onSuccess(RespSSOLogin respSSOLogin) {
                hideProgressDialog();
                // Success and failure both toast the server's message; only success saves the
                // tickets and closes the screen.
                if(respSSOLogin.OK()){
                    AppContext.showToast(respSSOLogin.getMsg());
                    saveLoginInfo(respSSOLogin);//保存用户信息
                }else {
                    AppContext.showToast(respSSOLogin.getMsg());
                }
                hideProgressDialog();
            }

            @Override
            public void onError(String errMsg) {
                AppContext.showToast("服务请求失败，请稍后重试.");
                hideProgressDialog();
            }
        });
    }

    /**
     * Stores both tickets from the response's rs object under user.* keys and records the phone
     * field's text, which is read in both modes. finish then closes the screen and cancels the
     * timer.
     */
    private void saveLoginInfo(RespSSOLogin respSSOLogin) {
        AppContext.setProperty("user.grantingTicket", respSSOLogin.getRs().getGrantingTicket());
        AppContext.setProperty("user.serviceTicket", respSSOLogin.getRs().getServiceTicket());
        AppContext.setProperty("user.tmp.logo", mEtUsername.getText().toString());
        finish();
    }

    @Override
    public void finish() {
        // Cancelling first stops further onTick and onFinish calls, which would otherwise keep
        // updating getValidBtn after the screen has closed.
        validTimer.cancel();
        super.finish();
    }

    /** 倒数计时类*/
    class ValidCodeTimer extends CountDownTimer {

        public ValidCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Re-enables the button with retry text once the 60 seconds run out.
            getValidBtn.setText("重新获取");
            getValidBtn.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getValidBtn.setEnabled(false);
            // Integer division drops the remainder, so 45,300 ms left shows as "(45s)后再获取".
            getValidBtn.setText("(" + millisUntilFinished / 1000 + "s)后再获取");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        /**友盟统计*/
        MobclickAgent.onPageStart("注册页");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        /**友盟统计*/
        MobclickAgent.onPageEnd("注册页");
        MobclickAgent.onPause(this);
    }

    /** 选择Tab，支持手机号或邮箱注册*/
    private void updateAccountType( String tag){
        // An empty tag (the first call) is the phone tab: it is stored as "mobile" so that the
        // requests, which compare against "mobile" only, read the phone field it shows.
        accountType = StringUtils.isEmpty(tag) ? "mobile" : tag;

        // An empty tag or "mobile" selects the phone layout, and anything else is treated as
        // email. The underlines use INVISIBLE so they keep their space, while the field groups use
        // GONE so only one of them takes up room.
        if(StringUtils.isEmpty(tag)
                || StringUtils.equals(tag, "mobile")){
            tab1.setSelected(true);
            line1.setVisibility(View.VISIBLE);
            tab2.setSelected(false);
            line2.setVisibility(View.INVISIBLE);

            // Focus moves to the input of the shown tab so typing goes into the visible field.
            mEtUsername.requestFocus();

            rlPhone.setVisibility(View.VISIBLE);
            rlEmail.setVisibility(View.GONE);

        }else {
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
