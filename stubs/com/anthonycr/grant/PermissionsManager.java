/*
 * Stand-in for the runtime permission helper library (not served by any registry here): checks the
 * permissions, asks for the missing ones and answers once the user has decided.
 */
package com.anthonycr.grant;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionsManager {
    private static final int REQUEST_CODE = 0x4752;
    private static final PermissionsManager INSTANCE = new PermissionsManager();

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    /**
     * onGranted at once when every permission is held; otherwise asks for the missing ones and,
     * when the activity comes back from the system's dialog, onGranted if all are held now, else
     * onDenied with the first one still missing.
     */
    public void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions,
                                                       PermissionsResultAction action) {
        List<String> missing = missing(activity, permissions);
        if (missing.isEmpty()) {
            action.onGranted();
            return;
        }
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity resumed) {
                if (resumed != activity) return;
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                List<String> stillMissing = missing(activity, permissions);
                if (stillMissing.isEmpty()) {
                    action.onGranted();
                } else {
                    action.onDenied(stillMissing.get(0));
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle b) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
            }
        });
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    private static List<String> missing(Activity activity, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }
}
