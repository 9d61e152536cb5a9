// Stand-in for the MobSDK entry point: its sign-in and share services can't be had here, so there
// is nothing to set up.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }
}
