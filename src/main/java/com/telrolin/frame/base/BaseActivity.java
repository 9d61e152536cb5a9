/*
 * Hosts one fragment picked at launch, chosen by the class name stored in the intent extras under
 * KEY_FRAGMENT_NAME.
 */
package com.telrolin.frame.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

public class BaseActivity extends EvaActivity {
    private final static int PERMISSION_REQUEST_CODE = 0x40;
    public final static String KEY_FRAGMENT_NAME = "KEY_FRAGMENT_NAME";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected EvaFragment getFirstFragment() {
        Intent intent = this.getIntent();
        Bundle extras = intent.getExtras();
        // The same extras Bundle becomes the new fragment's arguments, so the values that sit next
        // to the class name reach its initArgs.
        return (EvaFragment) Fragment.instantiate(this, extras.getString(KEY_FRAGMENT_NAME), extras);
    }
}
