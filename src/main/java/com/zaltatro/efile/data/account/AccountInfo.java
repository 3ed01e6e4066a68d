/*
 * Plain holder for the four string fields of one login request. No setter checks its argument, so
 * any field left unset stays null, and the caller decides which combination to fill.
 */
package com.zaltatro.efile.data.account;

/** 登录请求：扫码登录只带 token，否则带邮箱、密码和激活码 sn */
public class AccountInfo {
    private String token;
    private String email;
    private String password;
    private String sn;

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getSn() { return sn; }
    public void setSn(String sn) { this.sn = sn; }
}
