package com.cyrirex.makefriends;

import android.app.Application;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.me.commlib.utils.Utils;

import java.lang.reflect.Method;

/**
 * The application: keeps the instance for getAppInstance(), registers ARouter's generated routes
 * and starts the SDKs the screens call (push, one-tap sign-in).
 */
public class MyApplication extends Application {

    /** Route classes arouter-compiler generates for module "app", plus arouter-api's own. */
    static final String[] GENERATED_ROUTES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
    };

    private static MyApplication appInstance;

    public static MyApplication getAppInstance() {
        return appInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;
        Utils.init(this);
        registerGeneratedRoutes();
        ARouter.init(this);
        JPushInterface.init(this);
        JVerificationInterface.init(this);
    }

    /**
     * What ARouter's register plugin injects into LogisticsCenter.loadRouterMap() on a device build,
     * so the routes do not depend on scanning dex files. Runs before ARouter.init.
     */
    static void registerGeneratedRoutes() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String name : GENERATED_ROUTES) {
                register.invoke(null, name);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter route registration failed", e);
        }
    }
}
