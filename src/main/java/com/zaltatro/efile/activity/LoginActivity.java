/*
 * Reads either an activation code or an email and password and wraps them in an AccountInfo for
 * the base login. The account being tried is kept in mAccount; on success its three fields are
 * saved to preferences and the home screen replaces this one. On failure each remaining account
 * server URL is tried in turn, and the error dialog appears only when none are left.
 */
package com.zaltatro.efile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaltatro.efile.R;
import com.zaltatro.efile.controls.SeparateS1Product;
import com.zaltatro.efile.controls.interfaces.ILogin;
import com.zaltatro.efile.data.account.AccountInfo;
import com.zaltatro.efile.data.account.AccountSuccessInfo;
import com.zaltatro.efile.databinding.ActivityLoginMainBinding;
import com.zaltatro.efile.utils.Contant;
import com.zaltatro.efile.utils.LogsOut;
import com.zaltatro.efile.utils.MySharedPreferences;

/**
 * 登录界面：激活码登录 (VIEW_LOGIN_ACTIVE) 与邮箱登录 (VIEW_LOGIN_EMAIL)。
 * 成功后保存账号（checkNoCode、getAccountInfo 读回）并打开主界面；失败显示登录错误框。
 */
@Route(path = "/jtv/login")
public class LoginActivity extends BaseActivity implements ILogin {
    private static final String TAG = "LoginActivity";
    private ActivityLoginMainBinding binding;
    private AccountInfo mAccount;// 正在登录的账户

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_main);
        // The screen opens on the activation-code form.
        binding.setCurrLoginViewType(VIEW_LOGIN_ACTIVE);
        binding.versionText.setText(Contant.getAPKVersion(this));
        binding.ivRegActive.setOnClickListener(v -> binding.setCurrLoginViewType(VIEW_LOGIN_ACTIVE));
        binding.ivRegEmail.setOnClickListener(v -> binding.setCurrLoginViewType(VIEW_LOGIN_EMAIL));
        // btnLogin only switches to the email form; btEmailLoginLogin is the button that submits
        // it.
        binding.btnLogin.setOnClickListener(v -> binding.setCurrLoginViewType(VIEW_LOGIN_EMAIL));
        binding.btnActivate.setOnClickListener(v -> {
            if (!isEmpty(binding.activeCodeEidt, R.string.toast_code_null)) {
                // A code login fills only the code, with email and password passed as empty
                // strings.
                login("", "", binding.activeCodeEidt.getText().toString().trim());
            }
        });
        binding.btEmailLoginLogin.setOnClickListener(v -> {
            if (!isEmpty(binding.etMailLoginName, R.string.toast_email_null)
                    && !isEmpty(binding.etMailLoginPwd, R.string.toast_password_null)) {
                // The email is trimmed but the password is sent exactly as typed, so spaces in it
                // count.
                login(binding.etMailLoginName.getText().toString().trim(), binding.etMailLoginPwd.getText().toString(), "");
            }
        });
    }

    /**
     * Returns true, shows the toast and focuses the field when its text is blank after trimming;
     * for example, "   " counts as empty.
     */
    private boolean isEmpty(EditText editText, int toast) {
        if (editText.getText().toString().trim().isEmpty()) {
            Contant.makeText(this, toast, Toast.LENGTH_LONG);
            editText.requestFocus();
            return true;
        }
        return false;
    }

    /** 账户同 BaseActivity.getAccountInfo：邮箱、密码、激活码 */
    private void login(String email, String password, String sn) {
        AccountInfo account = new AccountInfo();
        account.setEmail(email);
        account.setPassword(password);
        account.setSn(sn);
        startLogin(0, account);
    }

    @Override
    protected void startLogin(int indexUrl, AccountInfo account) {
        // Overridden to remember the account on every attempt, including each retry from
        // loginFail, so loginSuccess saves the account that actually succeeded.
        mAccount = account;
        super.startLogin(indexUrl, account);
    }

    @Override
    public void loginSuccess(int expireDay, AccountSuccessInfo info) {
        LogsOut.v(TAG, "登录成功->expireDay=" + expireDay);
        // mAccount is set in startLogin before the request starts, so it is not null here.
        MySharedPreferences.saveString(this, "register_eidt1", mAccount.getSn());
        MySharedPreferences.saveString(this, "email_name1", mAccount.getEmail());
        MySharedPreferences.saveString(this, "email_pwd1", mAccount.getPassword());
        // The expiry toast appears only when success info came back.
        if (info != null) {
            toastExpire(expireDay, info);
        }
        startActivity(new Intent(this, HomeS1Activity.class));
        finish();
    }

    @Override
    public void loginFail(int indexUrl, int errorCode, AccountInfo account) {
        LogsOut.v(TAG, "登录失败->indexUrl=" + indexUrl + ";errorCode=" + errorCode);
        String[] url = SeparateS1Product.getLoginSuccessInfo().getUrl_account();
        // Tries the next account URL: with three URLs, a failure at index 0 tries 1, then 2. A
        // failure at 2 gives 3, which is not less than 3, so the dialog is shown. A null URL array
        // shows the dialog at once.
        if (url != null && (indexUrl + 1) < url.length) {
            startLogin(indexUrl + 1, account);
            return;
        }
        // The first two entries of loginErrorMsg's result fill the dialog text.
        String[] msg = loginErrorMsg(errorCode);
        showLoginSelfDialog(R.drawable.error, getString(R.string.dialog_title_error_login), msg[0], msg[1]);
    }

    @Override
    public void networkError() {
        // Overridden so that a network failure here shows only the network alert.
        showAlertDialog(getString(R.string.dialog_tips), getString(R.string.toast_network_connect_error), this);
    }
}
