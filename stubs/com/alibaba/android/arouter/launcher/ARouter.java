// Stand-in for ARouter (arouter-api): routes are the manifest's activities carrying @Route.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;
import java.util.Map;

public final class ARouter {
    private static final String TAG = "ARouter";
    private static final ARouter INSTANCE = new ARouter();
    private final Map<String, Class<?>> routes = new HashMap<>();
    private Application app;

    /**
     * Gives the instance even before init, where ARouter throws an InitException.
     */
    public static ARouter getInstance() {
        return INSTANCE;
    }

    /**
     * Routes are read from the manifest's activities, not from the tables that ARouter's
     * annotation processor generates.
     */
    public static void init(Application application) {
        INSTANCE.app = application;
        INSTANCE.routes.clear();
        try {
            ActivityInfo[] activities = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            if (activities == null) {
                return;
            }
            for (ActivityInfo info : activities) {
                try {
                    Class<?> c = Class.forName(info.name, false, application.getClassLoader());
                    Route route = c.getAnnotation(Route.class);
                    if (route != null) {
                        INSTANCE.routes.put(route.path(), c);
                    }
                } catch (ClassNotFoundException e) {
                    Log.w(TAG, "manifest activity not found: " + info.name);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "cannot read the manifest", e);
        }
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** Starts the activity routed at the postcard's path; requestCode < 0 means no result wanted. */
    public void navigation(Context context, Postcard postcard, int requestCode) {
        Context ctx = context != null ? context : app;
        Class<?> target = routes.get(postcard.getPath());
        if (target == null || ctx == null) {
            // A missing route is only logged, while ARouter also calls a lost callback or degrade
            // service.
            Log.w(TAG, "no route for path " + postcard.getPath());
            return;
        }
        Intent intent = new Intent(ctx, target).putExtras(postcard.getExtras());
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        } else if (requestCode >= 0) {
            ((Activity) ctx).startActivityForResult(intent, requestCode);
        } else {
            ctx.startActivity(intent);
        }
    }
}
