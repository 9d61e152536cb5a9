/*
 * Builds PermissionBean objects that hold the permissions to request, along with the prompt and
 * failure messages for each. PermissionActivity and CommonActivity act on these beans. The
 * factories for camera and audio also ask for external storage. requestPermission hands the bean
 * and a follow-up Runnable to CommonActivity.
 */
package com.telrolin.telrolin.common.permission;

import android.Manifest;
import android.app.Activity;

import com.telrolin.frame.base.PermissionBean;
import com.telrolin.telrolin.common.base.CommonActivity;

public class PermissionUtil implements PermissionCode {


    public static PermissionBean createStorage() {
        PermissionBean bean = new PermissionBean();
        bean.setErrorMessage("superAndy请求存储权限失败");
        bean.setRequestMessage("superAndy请求存储权限");
        bean.setPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        return bean;
    }

    public static PermissionBean createCamera() {
        PermissionBean bean = new PermissionBean();
        bean.setErrorMessage("superAndy请求相机权限失败");
        bean.setRequestMessage("superAndy请求相机权限");
        // Camera capture here also needs storage, so both permissions are requested together.
        bean.setPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        return bean;
    }

    public static PermissionBean createRecord() {
        PermissionBean bean = new PermissionBean();
        bean.setErrorMessage("superAndy请求录音权限失败");
        bean.setRequestMessage("superAndy请求录音权限");
        bean.setPermissions(new String[]{Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE});
        return bean;
    }

    /**
     * CODE_ALL and any unknown code have no case and return null.
     */
    public static PermissionBean createPerssionBean(int code) {
        switch (code) {
            case CODE_STRONG:
                return createStorage();
            case CODE_CAMERE:
                return createCamera();
            case CODE_RECORD:
                return createRecord();
            default:
                return null;
        }
    }

    public static void requestPermission(Activity activity, PermissionBean permissionBean, Runnable runnable) {
        // For an activity that is not a CommonActivity, nothing is requested and the runnable is
        // not run.
        if (activity instanceof CommonActivity) {
            ((CommonActivity) activity).requestPermission(permissionBean, runnable);
        }
    }

}
