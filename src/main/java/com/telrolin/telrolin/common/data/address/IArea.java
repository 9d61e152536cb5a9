/*
 * Parcelable contract for an area record, exposing its id, code and name.
 */
package com.telrolin.telrolin.common.data.address;

import android.os.Parcelable;

public interface IArea extends Parcelable {
    String getId();

    String getCode();

    String getName();


}
