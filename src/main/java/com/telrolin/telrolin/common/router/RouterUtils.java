/*
 * Wraps ARouter path building so that pages registered as fragments or dialogs open inside shared
 * host activities. build(path) checks the group ARouter derives from the path. For the fragment or
 * dialog group it switches to the common host route and passes the real path as KEY_FRAGMENT_NAME.
 * For example, "/fragment/cart" becomes "/activity/common" carrying "/fragment/cart".
 */
package com.telrolin.telrolin.common.router;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolin.frame.base.BaseActivity;
import com.telrolin.telrolin.R;

public class RouterUtils implements RouterPath
{
	private static Postcard with(Postcard postcard, String key, String value)
	{
		return postcard.withString(key, value);
	}

	/**
	 * Does the same rewriting as build and navigates at once, but sets no transition.
	 */
	private static void jump(Context context, String path)
	{
		Postcard build = ARouter.getInstance().build(path);
		String group = build.getGroup();
		if (TextUtils.equals(group, groupFragment))
		{
			build = ARouter.getInstance().build(PATH_COMMON_ACTIVTY);
			build.withString(BaseActivity.KEY_FRAGMENT_NAME, path);
		}
		else if (TextUtils.equals(group, groupDialog))
		{
			build = ARouter.getInstance().build(PATH_COMMON_DIALOG_ACTIVTY);
			build.withString(BaseActivity.KEY_FRAGMENT_NAME, path);
		}
		build.navigation(context);
	}

	public static Postcard build(String path)
	{
		Postcard build = ARouter.getInstance().build(path);
		String group = build.getGroup();
		if (TextUtils.equals(group, groupFragment))
		{
			build = ARouter.getInstance().build(PATH_COMMON_ACTIVTY);
			build.withString(BaseActivity.KEY_FRAGMENT_NAME, path);
			build.withTransition(R.anim.right_in, R.anim.left_out);
		}
		else if (TextUtils.equals(group, groupDialog))
		{
			build = ARouter.getInstance().build(PATH_COMMON_DIALOG_ACTIVTY);
			build.withString(BaseActivity.KEY_FRAGMENT_NAME, path);
		}
		else
		{
			build.withTransition(R.anim.right_in, R.anim.left_out);
		}
		return build;
	}

	/**
	 * Stores the code as the "PermissionCode" extra that RouterInterceptor reads.
	 */
	public static Postcard build(String path, int permission)
	{
		Postcard build = build(path);
		build.withInt("PermissionCode", permission);
		return build;
	}

	/**
	 * Uri routes get the slide transition but are never rewritten to a host activity.
	 */
	public static Postcard build(Uri uri)
	{
		Postcard build = ARouter.getInstance().build(uri);
		build.withTransition(R.anim.right_in,R.anim.left_out);
		return build;
	}

	public static Postcard build(Uri uri, int permission)
	{
		Postcard build = build(uri);
		build.withInt("PermissionCode", permission);
		return build;
	}
}
