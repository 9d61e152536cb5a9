/*
 * Checks the order and arguments of OnResponse's callbacks for several cases: a successful answer,
 * an answer without data, a handler that reports itself unfinished, a failing server code, and
 * thrown errors. Rec records each callback as a string, so a whole run is compared as one list.
 */
package com.telrolin.frame.rx;

import android.app.Application;
import com.telrolin.frame.exception.HttpException;
import com.telrolin.frame.exception.NoNetException;
import com.telrolin.frame.exception.ServerException;
import com.telrolin.frame.utils.Itn;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnResponseTest {
    /**
     * Code 1 is success, and the message "m" plus the code shows which answer reached onEnd.
     */
    static class Resp implements IData<String> {
        final int code;
        final String data;

        Resp(int code, String data) {
            this.code = code;
            this.data = data;
        }

        public boolean isSuccess() {
            return code == 1;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return "m" + code;
        }

        public String getData() {
            return data;
        }
    }

    /** Records the calls in order. */
    static class Rec extends OnResponse<String, Resp> {
        final List<String> calls = new ArrayList<>();
        boolean finish = true;

        public void onBegin() {
            calls.add("begin");
        }

        public boolean onSuccess(String data) {
            calls.add("data:" + data);
            return finish;
        }

        public void onFail(HttpException e) {
            // The prefix tells a ServerException apart from other HttpExceptions given to onFail.
            calls.add((e instanceof ServerException ? "server:" : "fail:") + e.getErrorCode());
        }

        public void onEnd(int code, String msg) {
            calls.add("end:" + code + ":" + msg);
        }
    }

    @Before
    public void setUp() {
        Itn.init(RuntimeEnvironment.getApplication());
    }

    private List<String> run(Flowable<Resp> flowable, boolean finish) {
        Rec rec = new Rec();
        rec.finish = finish;
        // Flowable.just and Flowable.error emit synchronously, so all calls are recorded by the
        // time subscribeWith returns.
        flowable.subscribeWith(rec);
        return rec.calls;
    }

    @Test
    public void dispatchesSuccessFailureAndErrors() {
        assertEquals("[begin, data:d, end:1:m1]", run(Flowable.just(new Resp(1, "d")), true).toString());
        // no data is still a success; a handler that isn't finished ends with 10000
        assertEquals("[begin, data:null, end:1:m1]", run(Flowable.just(new Resp(1, null)), true).toString());
        assertEquals("[begin, data:d, end:10000:m1]", run(Flowable.just(new Resp(1, "d")), false).toString());
        // Code 5 is not a success, so onSuccess is skipped and onFail gets a ServerException
        // carrying 5.
        assertEquals("[begin, server:5, end:5:m5]", run(Flowable.just(new Resp(5, "d")), true).toString());

        // A NoNetException maps to code 10001 and any other throwable to 10003. For no network,
        // onEnd also gets a non-empty message.
        List<String> noNet = run(Flowable.<Resp>error(new NoNetException()), true);
        assertEquals("fail:10001", noNet.get(1));
        assertTrue(noNet.get(2).startsWith("end:10001:") && noNet.get(2).length() > "end:10001:".length());
        List<String> other = run(Flowable.<Resp>error(new IllegalStateException()), true);
        assertEquals("fail:10003", other.get(1));
        assertTrue(other.get(2).startsWith("end:10003:"));
    }
}
