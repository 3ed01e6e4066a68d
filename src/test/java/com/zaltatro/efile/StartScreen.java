/*
 * Starts the stub vendor server on a free port over stubs/data and points the saved account and
 * update addresses at it. It then launches HomeS1Activity under Robolectric with native graphics
 * on a 960x540 landscape screen. If that activity starts another one, the test builds that one
 * instead. Finally it prints the visible texts of the chosen screen's window and renders its decor
 * view into target/start.png.
 */
package com.zaltatro.efile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zaltatro.efile.activity.HomeS1Activity;
import com.zaltatro.efile.utils.MySharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import server.VendorServer;

/** 启动程序（README）：服务器替身 + 启动界面；打印屏幕上的文字并写出 target/start.png。不在 mvn test 的默认测试里 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class StartScreen {
    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer server = VendorServer.start(0, new File("stubs/data"));
        try {
            Application app = RuntimeEnvironment.getApplication();
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            MySharedPreferences.saveString(app, "url_account", base);
            MySharedPreferences.saveString(app, "update_url", base + "/update.json");
            // setup runs the lifecycle through resume, so any activity started during creation is
            // already recorded on the application shadow.
            Activity screen = Robolectric.buildActivity(HomeS1Activity.class).setup().get();
            Intent next = shadowOf(app).getNextStartedActivity();// 没有账号时为登录界面
            if (next != null) {
                // The same intent is passed on so the next screen receives the same extras.
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            System.out.println("== " + screen.getClass().getSimpleName());
            View root = screen.getWindow().getDecorView();
            print(root);
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== target/start.png " + bitmap.getWidth() + "x" + bitmap.getHeight());
        } finally {
            // The server is stopped even when building a screen throws, so its port is released.
            server.stop(0);
        }
    }

    private static void print(View v) {
        // Hidden views and whole hidden subtrees are skipped.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // An empty TextView with a hint prints the hint in parentheses, and EditTexts are
            // prefixed with [edit]. Empty views without a hint print nothing.
            boolean hint = t.getText().length() == 0 && t.getHint() != null;
            if (hint || t.getText().length() > 0) {
                System.out.println((v instanceof EditText ? "[edit] " : "") + (hint ? "(" + t.getHint() + ")" : t.getText()));
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
