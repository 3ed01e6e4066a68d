/*
 * Serializable holder for one update description, filled from the server reply and passed in a
 * Bundle under "updateInfo". UpdateCheck reads newota as a decimal version code and compares it
 * with the installed one, and reads force as "1" (update cannot be skipped or cancelled) or "0"
 * (skip and cancel buttons shown). It also reads url as the APK download address, md5 as the hex
 * digest the downloaded file must match, and description as ';'-separated lines for the prompt.
 * All values are plain strings and may be null, since an empty instance stands in when nothing is
 * fetched.
 */
package com.zaltatro.efile.controls.update;

import java.io.Serializable;
import java.util.List;

/**
 *
 * @desc   升级服务传递过来的实体类
 *
 */
public class UpdateInfo implements Serializable {
    private String version;
    private String newota;
    private String force;
    private String url;
    private String md5;
    private String description;

    private String usediff;
    private String qrurl;
    private List<String> keyList;
    private List<String> valueList;

    public String getDescription() {
        return description;
    }

    public String getForce() {
        return force;
    }

    public List<String> getKeyList() {
        return keyList;
    }

    public String getMd5() {
        return md5;
    }

    public String getNewota() {
        return newota;
    }

    public String getQrurl() {
        return qrurl;
    }

    public String getUrl() {
        return url;
    }

    public String getUsediff() {
        return usediff;
    }

    public List<String> getValueList() {
        return valueList;
    }

    public String getVersion() {
        return version;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setForce(String force) {
        this.force = force;
    }

    public void setKeyList(List<String> keyList) {
        this.keyList = keyList;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setNewota(String newota) {
        this.newota = newota;
    }

    public void setQrurl(String qrurl) {
        this.qrurl = qrurl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUsediff(String usediff) {
        this.usediff = usediff;
    }

    public void setValueList(List<String> valueList) {
        this.valueList = valueList;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "UpdateInfo{" +
                "version='" + version + '\'' +
                ", newota='" + newota + '\'' +
                ", force='" + force + '\'' +
                ", url='" + url + '\'' +
                ", md5='" + md5 + '\'' +
                ", description='" + description + '\'' +
                ", usediff='" + usediff + '\'' +
                ", qrurl='" + qrurl + '\'' +
                ", keyList=" + keyList +
                ", valueList=" + valueList +
                '}';
    }
}
