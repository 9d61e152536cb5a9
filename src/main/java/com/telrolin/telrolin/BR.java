/*
 * Integer ids, 0 through 9, that data binding uses to name the bindable variables set on layouts,
 * such as data and click; 0 is the id for all.
 */
package com.telrolin.telrolin;

public class BR {
    public static final int _all = 0x0;
    public static final int album = 0x1;
    public static final int click = 0x2;
    public static final int cover = 0x3;
    public static final int data = 0x4;
    public static final int message = 0x5;
    public static final int position = 0x6;
    public static final int space = 0x7;
    public static final int user = 0x8;
    public static final int videoImg = 0x9;
}
