/*
 * Application that, at process start, sets up the router, the frame utilities, a context holder
 * and push, then touches the UserManager singleton so it exists before any activity starts.
 */
package com.telrolin.telrolin;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolin.frame.utils.Frame;
import com.telrolin.telrolin.common.utils.UserManager;
import com.telrolin.telrolin.common.view.ContextProvider;
import com.telrolin.telrolin.push.JpushUtil;

/**
 * 启动时初始化路由、工具类和登录状态
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.init(this);
        Frame.init(this);
        ContextProvider.init(this);
        JpushUtil.init(this);
        UserManager.getInstance();
    }
}
