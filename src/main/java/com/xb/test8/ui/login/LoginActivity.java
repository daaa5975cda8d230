/*
 * Runs the login screen. It checks connectivity and both fields, sends the username and password
 * through ApiClient.login, and on success saves the returned user data, sends a refresh broadcast,
 * opens the main screen and closes itself. Clicks on the login button, the register and
 * find-password links and the password switch all arrive in onClick. On each resume it fills in
 * any username the reset screen left under user.tmp.logo, then clears that property so the name is
 * used only once.
 */
package com.xb.test8.ui.login;

import android.content.Intent;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.sunshine.retrofit.callback.ResponseCallback;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.utils.SystemUtils;
import com.umeng.analytics.MobclickAgent;
import com.xb.test8.AppContext;
import com.xb.test8.R;
import com.xb.test8.model.RespLogon;
import com.xb.test8.service.ApiClient;
import com.xb.test8.ui.Navigator;
import com.xb.test8.ui.base.BaseActivity;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_username)
    EditText mEtUserName;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.pwd_switch)
    Button switchButton;
    /**
     * While true, the next toggle reveals the password; each toggle flips it.
     */
    private boolean passwordVisible = true;
    /**
     * Hold the last submitted credentials; both stay empty until a login passes validation.
     */
    private String userNameValue = "";
    private String passwordValue = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {


    }

    @Override
    public void initData() {

    }

    @Override
    protected boolean showBackArrow() {
        return true;
    }

    @Override
    protected int getTitleResId() {
        return R.string.login;
    }

    @Override
    @OnClick({R.id.btn_login, R.id.tv_register, R.id.tv_findPwd, R.id.pwd_switch})
    public void onClick(View view) {
        // Dispatches by view id; any other id does nothing.
        switch (view.getId()) {
            case R.id.pwd_switch:
                togglePasswordVisibility();
                break;
            case R.id.tv_findPwd:
                Navigator.showFindPassword(this);
                break;
            case R.id.btn_login:
                attemptLogin();
                break;
            case R.id.tv_register:
                Navigator.showRegister(this);
                break;
        }
    }

    /**
     * Swaps the field between plain and masked text, then places the cursor after the last
     * character.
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
        CharSequence text = mEtPassword.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }


    /**
     * 尝试登陆验证登陆信息
     */
    private void attemptLogin() {
        // validateInput returns true when it finds an error, so a true result stops the attempt.
        if (validateInput()) {
            return;
        }
        userNameValue = mEtUserName.getText().toString();
        passwordValue = mEtPassword.getText().toString();
        // The success path in handleLoginResponse and the failure callback each hide this dialog.
        showWaitDialog(R.string.progress_login);
        ApiClient.login(userNameValue, passwordValue, new ResponseCallback<RespLogon>() {
            @Override
            public void onSuccess(RespLogon resp) {
                handleLoginResponse(resp);
            }

            @Override
            public void onFailure(String msg) {
                hideWaitDialog();
                AppContext.showToast("服务请求失败，请稍后重试.");
            }
        });
    }

    /**
     * 登陆验证
     *
     * @return 是否有错误
     */
    private boolean validateInput() {
        // Starts as true, so only the final branch, reached when every check passes, reports no
        // error. The checks run in order and stop at the first failure: no internet, then an empty
        // username, then an empty password.
        boolean error = true;

        if (!SystemUtils.hasInternet()) {
            AppContext.showToastRes(R.string.tip_no_internet);
        } else if (mEtUserName.length() == 0) {
            mEtUserName.requestFocus();
            AppContext.showToast("请输入用户名.");
        } else if (mEtPassword.length() == 0) {
            mEtPassword.requestFocus();
            AppContext.showToast("请输入密码.");
        } else {
            error = false;
        }
        return error;
    }

    /**
     * 实现具体的登录逻辑
     */
    private void handleLoginResponse(RespLogon resp) {
        if (resp.OK()) {
            // User info is saved before the refresh broadcast goes out and before the main screen
            // opens.
            AppContext.getInstance().saveUserInfo(resp.getRs());
            hideWaitDialog();
            sendBroadcast(new Intent("com.unipus.training.notify.view.refresh.avater"));
            Navigator.showMain(this);
            finish();
        } else {
            hideWaitDialog();
            AppContext.showToast(resp.getMsg());
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // 友盟统计
        MobclickAgent.onPageStart("登录页");
        MobclickAgent.onResume(this);
        //修改密码后自动将用户名填入
        String userName = AppContext.getProperty("user.tmp.logo", "");
        if (StringUtils.isNotEmpty(userName)) {
            mEtUserName.setText(userName);
            //清空临时存储的userName
            AppContext.setProperty("user.tmp.logo", "");
        }
        // Clears focus from both fields, including one just filled in, so neither starts focused
        // on return.
        if (mEtUserName != null) {
            mEtUserName.clearFocus();
        }
        if (mEtPassword != null) {
            mEtPassword.clearFocus();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 友盟统计
        MobclickAgent.onPageEnd("登录页");
        MobclickAgent.onPause(this);
    }
}
