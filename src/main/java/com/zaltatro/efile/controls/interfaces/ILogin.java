/*
 * Callbacks for a login attempt: success with remaining days and info, failure with address index,
 * code and the account used, or no network.
 */
package com.zaltatro.efile.controls.interfaces;

import com.zaltatro.efile.data.account.AccountInfo;
import com.zaltatro.efile.data.account.AccountSuccessInfo;

/** 登录回调 (LoginHandler)；失败时带回所用账户以便换下一个地址重试 */
public interface ILogin {
    void loginSuccess(int expireDay, AccountSuccessInfo info);

    void loginFail(int indexUrl, int errorCode, AccountInfo account);

    void networkError();
}
