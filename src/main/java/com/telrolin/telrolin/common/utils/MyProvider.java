/*
 * Subclass of the support library FileProvider adding no behavior.
 */
package com.telrolin.telrolin.common.utils;

import android.support.v4.content.FileProvider;

public class MyProvider extends FileProvider {
}
