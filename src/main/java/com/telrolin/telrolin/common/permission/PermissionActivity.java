/*
 * Shows a rationale dialog for the permissions in the "permissionBean" extra and turns the user's
 * answer into an activity result. When the permissions are already held, it skips the dialog and
 * succeeds at once.
 */
package com.telrolin.telrolin.common.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import com.telrolin.frame.base.PermissionBean;
import com.telrolin.frame.base.PermissionsUtil;
import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.telrolin.common.base.CommonActivity;

/**
 * Asks for the permissions in the "permissionBean" extra and finishes with RESULT_OK when they are
 * held, or RESULT_CANCELED when the dialog is cancelled or the permissions are refused.
 */
public class PermissionActivity extends CommonActivity {
    private PermissionBean permissionBean;
    private AlertDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a bean, nothing is requested and the activity stays open with no result set.
        permissionBean = getIntent().getParcelableExtra("permissionBean");
        if (permissionBean == null) {
            return;
        }
        requestPermission();
    }

    /**
     * Also reached from CommonActivity's answer to the dialog's request (code 1), as is onFail.
     */
    @Override
    protected void onSuccee() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onFail() {
        // The bean is null-checked again here because onFail can also be reached from
        // CommonActivity.
        if (permissionBean != null) {
            ToastUtils.show(this, permissionBean.getErrorMessage());
        }
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    private void requestPermission() {
        if (permissionBean == null) {
            return;
        }
        // Every permission check goes through PermissionsUtil; declining or cancelling the dialog
        // both end in onFail.
        if (!PermissionsUtil.hasPermission(this, permissionBean.getPermissions())) {
            dialog = new AlertDialog.Builder(this)
                    .setMessage(permissionBean.getRequestMessage())
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onFail();
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Request code 1 routes the system's answer back through
                            // CommonActivity.
                            ActivityCompat.requestPermissions(PermissionActivity.this,
                                    permissionBean.getPermissions(), 1);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            onFail();
                        }
                    })
                    .create();

            dialog.show();
        } else {
            onSuccee();
        }
    }
}
