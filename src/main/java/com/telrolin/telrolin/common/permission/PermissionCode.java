/*
 * Integer codes that PermissionUtil.createPerssionBean turns into permission sets.
 */
package com.telrolin.telrolin.common.permission;

public interface PermissionCode {
    int CODE_STRONG = 1;
    int CODE_CAMERE = 2;
    int CODE_RECORD = 3;
    int CODE_ALL = 4;
}
