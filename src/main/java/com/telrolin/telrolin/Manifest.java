/*
 * Holds three custom permission names under this app's package as string constants, for code that
 * must pass a permission name.
 */
package com.telrolin.telrolin;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.telrolin.telrolin.permission.C2D_MESSAGE";
        public static final String JPUSH_MESSAGE = "com.telrolin.telrolin.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.telrolin.telrolin.permission.MIPUSH_RECEIVE";
    }
}
