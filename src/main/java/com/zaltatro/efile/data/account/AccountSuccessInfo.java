/*
 * Carries the server lists from a successful login and the expired flag. Only url_account has a
 * setter, so the other two lists and the flag can be filled only by writing the fields directly.
 */
package com.zaltatro.efile.data.account;

import java.util.Arrays;

/** 登录结果：账户、直播、点播服务器地址列表与是否已过期 */
public class AccountSuccessInfo {
    private String[] url_account;
    private String[] url_live;
    private String[] url_vod;
    private boolean expired;

    public String[] getUrl_account() { return url_account; }
    public void setUrl_account(String[] url_account) { this.url_account = url_account; }
    public String[] getUrl_live() { return url_live; }
    public String[] getUrl_vod() { return url_vod; }
    public boolean isExpired() { return expired; }

    @Override
    public String toString() {
        // Arrays.toString prints "null" for a missing list instead of throwing, so a partly filled
        // result still prints.
        return "AccountSuccessInfo{account=" + Arrays.toString(url_account) + ",live=" + Arrays.toString(url_live)
                + ",vod=" + Arrays.toString(url_vod) + ",expired=" + expired + "}";
    }
}
