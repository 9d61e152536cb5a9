/*
 * Generic response callback bound to TestData payloads, adding no behaviour.
 */
package com.telrolin.frame.rx.test;

import com.telrolin.frame.rx.OnResponse;

public class TestA<T> extends OnResponse<T,TestData<T>> {
}
