/*
 * Runs on ARouter navigations and holds each route until its permission is handled. A route
 * without a code continues at once. Otherwise a PermissionRouter holding the postcard and callback
 * is posted on RxBus, and the route goes on only once that event's handler calls the callback.
 */
package com.telrolin.telrolin.common.router;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.telrolin.frame.base.PermissionBean;
import com.telrolin.telrolin.common.permission.PermissionUtil;
import com.telrolin.telrolin.common.rx.RxBus;

/**
 * 跳转路由的拦截器，采用异步回调实现，相当于同步自定义权限的结果
 */
@Interceptor(name = "测试用拦截器", priority = 8)
public class RouterInterceptor implements IInterceptor
{
	public static final String TAG = "RouterInterceptor";

	@Override
	public void init(Context context)
	{

	}


	@Override
	public void process(Postcard postcard, InterceptorCallback callback)
	{
		Log.e(TAG, "process() called with: " + "extra:" + postcard.getExtra());
		Bundle extras = postcard.getExtras();
		// Bundle.getInt returns 0 for a missing key, so a postcard without a code is looked up as
		// code 0.
		PermissionBean permissionBean = PermissionUtil.createPerssionBean(extras != null ? extras.getInt("PermissionCode") : 0);
		//无需权限时直接放行，否则交给权限处理
		if (permissionBean == null)
		{
			callback.onContinue(postcard);
		}
		else
		{
			RxBus.getDefault().post(new PermissionRouter(postcard, callback, permissionBean));
		}
	}
}
