/*
 * Wraps a bean of type T for use as an @Body parameter, and create infers T from its argument.
 */
package com.telrolin.telrolin.common.retrofit;

public class PostBeanBody<T> extends PostJsonBody {
    protected PostBeanBody(T t){
        super(t);
    }
    public static <T> PostBeanBody<T> create(T t){
        return new PostBeanBody<>(t);
    }

}
