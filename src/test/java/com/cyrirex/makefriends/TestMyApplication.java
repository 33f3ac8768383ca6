package com.cyrirex.makefriends;

import com.alibaba.android.arouter.launcher.ARouter;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * Robolectric makes a new Application per test but keeps static state, so ARouter.init would do
 * nothing from the second test on and keep the first test's Application: reset its init flags.
 * The screens of earlier tests stay subscribed to the default EventBus: start each test with a new
 * one.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        try {
            clear(ARouter.class);
            clear(Class.forName("com.alibaba.android.arouter.launcher._ARouter"));
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private static void clear(Class<?> c) throws ReflectiveOperationException {
        Field f = c.getDeclaredField("hasInit");
        f.setAccessible(true);
        f.setBoolean(null, false);
    }
}
