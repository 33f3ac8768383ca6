/*
 * Turns a server ResultBean into a pass or fail for callers such as DaShangActivity. Code 0
 * passes, code 400 logs the user out, and any other code fails, with an optional error toast.
 */
package com.cyrirex.makefriends.http.utils;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.event.ExitEvent;
import com.cyrirex.makefriends.utils.SpUserUtils;
import com.me.commlib.utils.MyToastUtils;

import org.greenrobot.eventbus.EventBus;

public class HttpResultHandler {



    public static boolean handler(Context context, ResultBean resultBean) {
        return handler(context, resultBean,true);
    }

    public static boolean handler(Context context, ResultBean resultBean,boolean isShowTip) {
        if (resultBean != null) {
            if (resultBean.getCode() == 0) {
                return true;
            }else if(resultBean.getCode() == 400){
                MyToastUtils.showErrorToast(resultBean.getMsg());
                SpUserUtils.setUserToken("");
                ARouter.getInstance().build("/project/login").navigation();
                EventBus.getDefault().post(new ExitEvent());
            }else {
                if(isShowTip){
                    MyToastUtils.showErrorToast(resultBean.getMsg());
                }
            }
        }
        // A null result fails without any toast.
        return false;
    }


}
