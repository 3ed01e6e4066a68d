/*
 * Turns login result messages into ILogin calls on the main looper; the account in a failure
 * message lets the receiver retry against another address.
 */
package com.zaltatro.efile.controls.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zaltatro.efile.controls.interfaces.ILogin;
import com.zaltatro.efile.data.account.AccountInfo;
import com.zaltatro.efile.data.account.AccountSuccessInfo;

/** 登录请求的消息转给 ILogin：200 成功 (arg1 剩余天数，obj 登录信息)，0 断网，其余失败 (obj 为所用账户) */
public class LoginHandler extends Handler {
    private final ILogin iLogin;

    public LoginHandler(ILogin iLogin) {
        super(Looper.getMainLooper());
        this.iLogin = iLogin;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                // The casts require obj to be an AccountSuccessInfo on 200 and an AccountInfo
                // otherwise; any other object throws ClassCastException on the main thread.
                iLogin.loginSuccess(msg.arg1, (AccountSuccessInfo) msg.obj);
                break;
            case 0:
                iLogin.networkError();
                break;
            default:
                // The address index comes from the data Bundle, not arg1.
                iLogin.loginFail(msg.getData().getInt("indexUrl"), msg.what, (AccountInfo) msg.obj);
                break;
        }
    }
}
