/*
 * Shows a QR code whose URL is the server-supplied qrurl plus an encrypted id built from the
 * account token and the current time in seconds. onCreate fills the tip text and builds the URL
 * once. onStart then runs a ten-minute CountDownTimer whose onFinish rebuilds the URL and restarts
 * the timer, and onStop cancels it. The countDownTimer field is the one timer shared by the start,
 * restart and stop paths.
 */
package com.zaltatro.efile.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;
import com.zaltatro.efile.R;
import com.zaltatro.efile.controls.SeparateS1Product;
import com.zaltatro.efile.controls.update.GetServerUrl;
import com.zaltatro.efile.databinding.SettingsMainQrcodeBinding;
import com.zaltatro.efile.utils.Contant;
import com.zaltatro.efile.utils.LogsOut;

import java.util.Locale;

@Route(path = "/ivplayer/settingqrcode")
public class QRCodeActivity extends Activity {
    private static final String TAG = "QRCodeActivity";
    /**
     * The one live timer; startCountDownTimer cancels whatever it holds before replacing it, so
     * restarts never leave two timers running.
     */
    CountDownTimer countDownTimer;
    private SettingsMainQrcodeBinding mainQrcodeBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainQrcodeBinding = DataBindingUtil.setContentView(this, R.layout.settings_main_qrcode);
        // The app name fills the format placeholder in the second tip string; Locale.US fixes how
        // String.format formats it.
        String rightTip2 = String.format(Locale.US, getString(R.string.settings_qrcode_right_tip2), getString(R.string.app_name));
        mainQrcodeBinding.qrcodeRightTvTip2.setText(rightTip2);
        setQr();
    }

    private void setQr() {
        // The id is "token;seconds", where seconds comes from integer division: 12,345,678 ms
        // gives 12345. The id therefore changes when setQr runs again a second or more later.
        String id = SeparateS1Product.getToken() + ";" + System.currentTimeMillis() / 1000;
        // the plain id carries the token, so only its length is logged
        LogsOut.v(TAG, "id加密前：" + id.length());
        id = Contant.encryptQ(id);
        LogsOut.v(TAG, "id加密后：" + id);

        if (GetServerUrl.getUpdateInfo() != null) {
            String url = GetServerUrl.getUpdateInfo().getQrurl();
            // Nothing is bound when update info is absent or StringUtils.isEmpty(url) holds; the view keeps its
            // earlier URL.
            if (!StringUtils.isEmpty(url)) {
                // Play Store links also carry the package name as the id parameter; any other
                // qrurl gets only the lid parameter.
                if (url.contains("play.google.com")) {
                    String finalUrl = url + "?lid=" + id + "&id=" + getPackageName();
                    mainQrcodeBinding.setCurrUrl(finalUrl);
                } else {
                    String finalUrl = url + "?lid=" + id;
                    mainQrcodeBinding.setCurrUrl(finalUrl);
                }
            }
        }
    }

    private void startCountDownTimer(final int time) {
        // The 1000L factor makes the product a long: 600 gives 600,000 ms.
        long countDownTimerLong = time * 1000L;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(countDownTimerLong, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks come every 1000 ms and only log; the refresh work happens in onFinish.
                LogsOut.v(TAG, "onTick()");
            }

            @Override
            public void onFinish() {
                LogsOut.v(TAG, "onFinish()");
                setQr();
                // Restarting with the same time keeps the refresh repeating until
                // stopCountDownTimer cancels it.
                startCountDownTimer(time);
            }
        }.start();
    }

    private void stopCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 10 * 60 seconds, so the QR code is rebuilt every 600,000 ms while the timer runs; started
        // on every start, since onStop cancels it.
        startCountDownTimer(10 * 60);
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopCountDownTimer();
    }
}
