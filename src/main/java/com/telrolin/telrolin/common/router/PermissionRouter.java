package com.telrolin.telrolin.common.router;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.telrolin.frame.base.PermissionBean;

/**
 * A navigation held by RouterInterceptor until the permissions it needs are granted; posted on
 * RxBus for the started CommonActivity.
 */
public class PermissionRouter {
    private final Postcard postcard;
    private final InterceptorCallback callback;
    private final PermissionBean permissionBean;

    public PermissionRouter(Postcard postcard, InterceptorCallback callback, PermissionBean permissionBean) {
        this.postcard = postcard;
        this.callback = callback;
        this.permissionBean = permissionBean;
    }

    public Postcard getPostcard() {
        return postcard;
    }

    public InterceptorCallback getCallback() {
        return callback;
    }

    public PermissionBean getPermissionBean() {
        return permissionBean;
    }
}
