package com.telrolin.frame.base;

import android.support.annotation.NonNull;

/**
 * 动态权限申请之后的结果回调接口
 */
public interface PermissionListener {

    /**
     *  权限通过时回调
     * @param permission 通过的权限组
     */
    void permissionGranted(@NonNull String[] permission);

    /**
     * 权限未通过时回调
     * @param permission 未通过的权限组
     */
    void permissionDenied(@NonNull String[] permission);
}
