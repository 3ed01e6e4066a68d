/*
 * Static helpers shared across the app: toasts, package version lookups for display and for
 * request headers, device and activation identifiers, setting flags read from resources, a
 * default-home check, and symmetric token encoding. All four crypto methods go through crypt and
 * differ only in mode and Base64 flags, so encrypt/decrypt and encryptQ/decryptQR form two pairs
 * whose texts are not interchangeable. Methods without a Context argument use
 * MyApplication.context(), so they need MyApplication.onCreate to have run first.
 */
package com.zaltatro.efile.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.widget.Toast;

import com.zaltatro.efile.R;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Contant {
    private static final String TAG = "Contant";
    /** 本地节目列表文件名 (files 目录与 assets 中同名) */
    public static final String nativeLivingPL = "livingPL";
    /** 令牌编码的协议密钥 (与服务器约定，AES-128) */
    private static final byte[] TOKEN_KEY = "zaltatro-token-k".getBytes(StandardCharsets.US_ASCII);

    public static void makeText(Context context, int resId, int duration) {
        Toast.makeText(context, resId, duration).show();
    }

    public static void makeTextString(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    /** 显示用版本名 */
    public static String getAPKVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** 请求头 x-version：版本号 */
    public static String getXVserion(Context context) {
        try {
            // Falls back to "0" so the header value stays numeric even when the lookup fails.
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    /** 请求头 x-hid：设备标识 */
    public static String getXHid(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can come back null; an empty string is returned instead, so header code never
        // sees null.
        return id == null ? "" : id;
    }

    /** 用户输入的激活码 (register_eidt1)，没有时返回 def */
    public static String getSnId(Context context, String def) {
        return MySharedPreferences.getString(context, "register_eidt1", def);
    }

    /** 存有扫码登录的令牌时为扫码登录 */
    public static boolean isLoginByQR(Context context) {
        String token = MySharedPreferences.getStringSec(context, "qr_token", "");
        // A stored empty token counts as not logged in by QR, the same as a missing key.
        return token != null && !token.isEmpty();
    }

    /** 是否先读本地节目列表 (设置项) */
    public static boolean isGetNative(Context context) {
        return context.getResources().getBoolean(R.bool.setting_get_native);
    }

    /** 本应用是否为默认桌面 */
    public static boolean isHome() {
        Context context = MyApplication.context();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // Asks which activity would handle a HOME intent by default; when no single default
        // launcher is set, the resolved package is normally not this app's, so the result is
        // false.
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return info != null && info.activityInfo != null
                && context.getPackageName().equals(info.activityInfo.packageName);
    }

    /** 盒子厂商是否为本公司 (设置项) */
    public static boolean checkIfOurCompanyBox() {
        // Case-insensitive, so a configured "abc" matches a manufacturer reported as "ABC".
        return MyApplication.context().getString(R.string.setting_box_maker).equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static String encrypt(String plain) {
        return crypt(Cipher.ENCRYPT_MODE, plain, Base64.NO_WRAP);
    }

    public static String decrypt(String coded) {
        return crypt(Cipher.DECRYPT_MODE, coded, Base64.NO_WRAP);
    }

    /** 扫码登录用：同一密码，URL 安全的 Base64 */
    public static String encryptQ(String plain) {
        // URL_SAFE uses '-' and '_' instead of '+' and '/', so the text can go into a URL or QR
        // payload; only decryptQR reads it back.
        return crypt(Cipher.ENCRYPT_MODE, plain, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public static String decryptQR(String coded) {
        return crypt(Cipher.DECRYPT_MODE, coded, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /** AES/ECB/PKCS5 + Base64；失败返回空串 */
    private static String crypt(int mode, String text, int flags) {
        try {
            // PKCS5 padding rounds the input up to the next 16-byte block: 5 UTF-8 bytes become 16
            // cipher bytes and 24 Base64 characters, and 16 bytes become 32.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(TOKEN_KEY, "AES"));
            if (mode == Cipher.ENCRYPT_MODE) {
                // Encrypt path: UTF-8 bytes in, Base64 text out, using the caller's flags.
                return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), flags);
            }
            // Decrypt path reverses it; the input must be Base64 with the same flags, or decoding
            // or unpadding throws.
            return new String(cipher.doFinal(Base64.decode(text, flags)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogsOut.v(TAG, "crypt error: " + e);
            // Any exception, including a null text or bad padding, ends here, so an empty result
            // means either empty plaintext or a failure.
            return "";
        }
    }
}
