/*
 * Sends single Data results through OnCallBack, one with status 10003 and one with status -1,
 * while listening on the default RxBus for PermissionRouter events. It expects exactly one event,
 * and that event carries the login path.
 */
package com.telrolin.telrolin.common.callback;

import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.router.PermissionRouter;
import com.telrolin.telrolin.common.router.RouterPath;
import com.telrolin.telrolin.common.rx.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;

/**
 * Code -1 (must log in again) sends the user to the login page; other codes do not. The login
 * route needs the storage permission, so it reaches RxBus as a PermissionRouter.
 */
@RunWith(RobolectricTestRunner.class)
public class OnCallBackTest {

    private static Data<Object> data(int status) {
        Data<Object> data = new Data<>();
        data.setStatus(status);
        return data;
    }

    @Test
    public void codeMinusOneGoesToLogin() throws Exception {
        // A copy-on-write list, because the bus subscriber adds to it while the test thread polls
        // it.
        final List<String> paths = new CopyOnWriteArrayList<>();
        Disposable disposable = RxBus.getDefault().toFlowable(PermissionRouter.class)
                .subscribe(router -> paths.add(router.getPostcard().getPath()));
        Flowable.just(data(10003)).subscribe(new OnCallBack<Object>());
        Flowable.just(data(-1)).subscribe(new OnCallBack<Object>());
        // Polls for up to 100 × 50 ms = 5 s until the first path arrives, then waits 200 ms more
        // so that an unexpected second event would also be counted.
        for (int i = 0; i < 100 && paths.isEmpty(); i++) {
            Thread.sleep(50);
        }
        Thread.sleep(200);
        // Disposed before the asserts so the subscription does not stay on the shared default bus
        // after the test.
        disposable.dispose();
        assertEquals(1, paths.size());
        assertEquals(RouterPath.PATH_LOGIN, paths.get(0));
    }
}
