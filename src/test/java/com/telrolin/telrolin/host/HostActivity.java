package com.telrolin.telrolin.host;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.telrolin.frame.base.EvaFragment;
import com.telrolin.telrolin.common.base.CommonActivity;

import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * A CommonActivity whose first page the test hands in (the caller page), and waiting for the work
 * that routes, permission checks and queries do off the main thread.
 */
public class HostActivity extends CommonActivity {
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    public static EvaFragment first;

    @Override
    protected EvaFragment getFirstFragment() {
        return first;
    }

    /** Hands a page's result back to this activity, as Android does. */
    public void deliver(int requestCode, Activity page) {
        deliver(requestCode, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    public void deliver(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    /** Runs the main looper until done holds (at most ~3 s). */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /**
     * Answers the last permission request as the system does, granting or denying all it asked.
     */
    public void answerPermissions(boolean granted) {
        ShadowActivity.PermissionsRequest request = shadowOf(this).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (granted) {
            shadowOf(getApplication()).grantPermissions(request.requestedPermissions);
        }
        Intent data = new Intent(REQUEST_PERMISSIONS)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(this).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode,
                RESULT_OK, data);
    }

    /**
     * The next page that activity started and its request code, once the route has run (the
     * system's permission dialogs are passed over), or null.
     */
    public static ShadowActivity.IntentForResult next(final Activity activity) {
        waitFor(() -> {
            ShadowActivity.IntentForResult next = shadowOf(activity).peekNextStartedActivityForResult();
            if (next != null && REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
                shadowOf(activity).getNextStartedActivityForResult();
                return false;
            }
            return next != null;
        });
        return shadowOf(activity).getNextStartedActivityForResult();
    }
}
