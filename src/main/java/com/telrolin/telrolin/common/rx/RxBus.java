/*
 * Process-wide event bus: post pushes any object into one shared publish processor, and
 * subscribers pick events by class. Only events posted after a subscription starts reach it.
 */
package com.telrolin.telrolin.common.rx;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * 基于RxJava的事件总线
 */

public class RxBus {

    private final FlowableProcessor<Object> bus;

    private RxBus() {
        // Serialized so that post calls from several threads reach subscribers one at a time.
        bus = PublishProcessor.create().toSerialized();
    }

    public static RxBus getDefault() {
        return RxBusHolder.sInstance;
    }

    private static class RxBusHolder {
        private static final RxBus sInstance = new RxBus();
    }

    public void post(Object obj) {
        bus.onNext(obj);
    }

    public <T> Flowable<T> toFlowable(Class<T> tClass) {
        // ofType keeps instances of tClass, so events of its subclasses match too.
        return bus.ofType(tClass);
    }

    public <T> Disposable toDefaultFlowable(Class<T> tClass, Consumer<T> next) {
        return bus.ofType(tClass)
                .compose(RxUtil.<T>rxSchedulerHelper())
                .subscribe(next);
    }
}
