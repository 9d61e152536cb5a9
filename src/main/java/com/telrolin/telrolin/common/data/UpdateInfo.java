package com.telrolin.telrolin.common.data;

/**
 * Answer of app/update. Nothing reads its fields yet.
 */
public class UpdateInfo {
}
