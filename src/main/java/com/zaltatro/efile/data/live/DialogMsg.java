/*
 * Plain holder for one dialog's content, with no logic. icon is an int whose meaning is left to
 * the code that shows the dialog, and every string may stay null.
 */
package com.zaltatro.efile.data.live;

/** 提示框内容 */
public class DialogMsg {
    private int icon;
    private String title;
    private String message;
    private String messageCode;

    public int getIcon() { return icon; }
    public void setIcon(int icon) { this.icon = icon; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getMessageCode() { return messageCode; }
    public void setMessageCode(String messageCode) { this.messageCode = messageCode; }
}
