// Stand-in for MobSDK's MobApplication: an Application that initialises MobSDK on start.
package com.mob;

import android.app.Application;

public class MobApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MobSDK.init(this);
    }
}
