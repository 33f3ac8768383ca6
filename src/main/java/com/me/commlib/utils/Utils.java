/*
 * Must be initialised with the application before use. init stores the application and registers
 * lifecycle callbacks that add each activity when it is created and remove it when it is
 * destroyed, so the list follows the live activities in creation order. getTopActivity walks the
 * list from its end, and finishAllActivity finishes each activity.
 */
package com.me.commlib.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the application and the activities that are alive, newest last.
 */
public class Utils {

    private static Application app;
    private static final List<Activity> activities = new ArrayList<>();

    public static void init(Application application) {
        app = application;
        // Clearing drops any activities kept from an earlier init.
        activities.clear();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    public static Application getApp() {
        return app;
    }

    /** The newest activity still open, or null. */
    public static Activity getTopActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            // Activities that are finishing but not yet destroyed are still in the list, so they
            // are skipped.
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return null;
    }

    public static void finishAllActivity() {
        // A copy is iterated so the list can change while the loop runs.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
