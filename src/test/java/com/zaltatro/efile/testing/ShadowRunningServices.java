/*
 * A Robolectric shadow that copies the running-service list into a new ArrayList, keeping its
 * entries and their order.
 */
package com.zaltatro.efile.testing;

import android.app.ActivityManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.ArrayList;
import java.util.List;

/** A device's ActivityManager hands out an ArrayList, which BaseActivity.isServiceWorked casts to; Robolectric's does not. */
@Implements(ActivityManager.class)
public class ShadowRunningServices extends ShadowActivityManager {

    @Implementation
    @Override
    protected List<ActivityManager.RunningServiceInfo> getRunningServices(int maxNum) {
        // maxNum is passed unchanged to Robolectric's own implementation.
        return new ArrayList<>(super.getRunningServices(maxNum));
    }
}
