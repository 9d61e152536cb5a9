/*
 * Builds an anonymous response callback for a string payload that only passes onNext to its
 * parent.
 */
package com.telrolin.frame.rx.test;

import com.telrolin.frame.rx.OnResponse;

public class Test {

    void test(){
        new OnResponse<String,TestData<String>>(){
            @Override
            public void onNext(TestData<String> value) {
                super.onNext(value);
            }
        };
    }

}
