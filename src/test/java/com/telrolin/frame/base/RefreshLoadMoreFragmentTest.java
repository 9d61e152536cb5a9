/*
 * Drives RefreshLoadMoreFragment through page tokens. A static map of prepared Flowables answers
 * getFlowable, and the tokens requested are recorded so the order of page loads can be checked.
 * Each test hosts the fragment in BaseActivity by class name, runs io-scheduled work on the
 * calling thread and drains the main looper, so a whole chain of page loads finishes before the
 * assertions. The cases cover loading to the last page, refreshing from page 1, the full-screen
 * error view with its reload, and the footer's error row with its retry.
 */
package com.telrolin.frame.base;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telrolin.frame.R;
import com.telrolin.frame.adapter.BaseViewHolder;
import com.telrolin.frame.adapter.Footer;
import com.telrolin.frame.adapter.SingleViewModle;
import com.telrolin.frame.rx.IPageData;
import com.telrolin.frame.utils.Itn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RefreshLoadMoreFragmentTest {

    /**
     * A non-null next token marks a further page; every page reports success with code 1.
     */
    static class Page implements IPageData<String> {
        final List<String> list;
        final String next;

        Page(String next, String... items) {
            this.next = next;
            this.list = Arrays.asList(items);
        }

        public boolean haveNextPage() {
            return next != null;
        }

        public String nextPageParam() {
            return next;
        }

        public boolean isSuccess() {
            return true;
        }

        public int getCode() {
            return 1;
        }

        public String getMessage() {
            return null;
        }

        public List<String> getData() {
            return list;
        }
    }

    static class Vm extends SingleViewModle<String> {
        @Override
        public int getLayoutId(int viewType) {
            return R.layout.rv_item_footer_nomoredata;
        }

        @Override
        public void bindData(BaseViewHolder<String> holder, String data, int index, int viewType) {
            holder.setText(R.id.text, data);
        }
    }

    /** Answers each page token from PAGES; records the tokens asked for. */
    public static class PageFragment extends RefreshLoadMoreFragment<String, Page, Vm> {
        /**
         * These are static because the activity creates the fragment from its class name, leaving
         * no way to hand it data directly. setUp clears both before each test.
         */
        static final Map<String, Flowable<Page>> PAGES = new HashMap<>();
        static final List<String> ASKED = new ArrayList<>();

        @Override
        protected Vm getLoadMoreViewModel() {
            return new Vm();
        }

        @Override
        protected Flowable<Page> getFlowable(String token) {
            ASKED.add(token);
            return PAGES.get(token);
        }

        @Override
        public void selectOnePhoto() {
        }

        @Override
        public void selectPhotoWithCamara() {
        }

        @Override
        public void selectPhotoWithAlbum() {
        }

        @Override
        public void selectMorePhoto(int count, List<String> path) {
        }
    }

    private PageFragment fragment;

    @Before
    public void setUp() {
        Itn.init(RuntimeEnvironment.getApplication());
        // Swaps the io scheduler for trampoline, so work placed there runs at once on the
        // subscribing thread; tearDown resets this for later tests.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        PageFragment.PAGES.clear();
        PageFragment.ASKED.clear();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private void start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class);
        Bundle extras = new Bundle();
        extras.putString(BaseActivity.KEY_FRAGMENT_NAME, PageFragment.class.getName());
        intent.putExtras(extras);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        fragment = (PageFragment) activity.getCurrentFragment();
        idle();
    }

    private void idle() {
        // Five drains of the main looper, delayed tasks included, let posted work that posts
        // further work, such as the next page's load, also run.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        }
    }

    private int footerState() {
        // The adapter's last row belongs to the footer model, whose item 0 is the Footer whose
        // state is read.
        return ((Footer) fragment.adapter.getModel(fragment.adapter.getItemCount() - 1).getItem(0)).getState();
    }

    private View stateView() {
        // The state container's last child is the view stacked on top, such as the error view.
        return fragment.mStateView.getChildAt(fragment.mStateView.getChildCount() - 1);
    }

    @Test
    public void loadsNextPagesUntilNoMoreData() {
        PageFragment.PAGES.put("1", Flowable.just(new Page("2", "a", "b")));
        PageFragment.PAGES.put("2", Flowable.just(new Page(null, "c")));
        start();
        // the footer is on screen after page 1, so it loads page 2 by itself
        assertEquals(Arrays.asList("1", "2"), PageFragment.ASKED);
        assertEquals(Arrays.asList("a", "b", "c"), fragment.viewmodel.getDataList());
        // After a page with no next token, the footer must be in state 2.
        assertEquals(2, footerState());
        // A single child in the state container means no error view is stacked over the content.
        assertEquals(1, fragment.mStateView.getChildCount());

        // a refresh starts again from page 1 and replaces the list
        PageFragment.PAGES.put("1", Flowable.just(new Page(null, "z")));
        fragment.onRefresh();
        idle();
        assertEquals(Arrays.asList("z"), fragment.viewmodel.getDataList());
    }

    @Test
    public void errorOnFirstPageShowsErrorViewAndReloads() {
        PageFragment.PAGES.put("1", Flowable.<Page>error(new RuntimeException("down")));
        start();
        // A failure on token "1" leaves the list empty and puts the error view on top.
        assertTrue(stateView() instanceof DsrErrView);
        assertEquals(0, fragment.viewmodel.size());

        PageFragment.PAGES.put("1", Flowable.just(new Page(null, "a")));
        ((DsrErrView) stateView()).onClick(null);
        idle();
        assertEquals(1, fragment.mStateView.getChildCount());
        assertEquals(Arrays.asList("a"), fragment.viewmodel.getDataList());
    }

    @Test
    public void errorOnLaterPageShowsFooterErrorAndRetries() {
        PageFragment.PAGES.put("1", Flowable.just(new Page("2", "a", "b")));
        PageFragment.PAGES.put("2", Flowable.<Page>error(new RuntimeException("down")));
        start();
        // A failure after the first page keeps the loaded items and leaves the content uncovered.
        // Only the footer switches, to state 3.
        assertEquals(3, footerState());
        assertEquals(1, fragment.mStateView.getChildCount());
        assertEquals(Arrays.asList("a", "b"), fragment.viewmodel.getDataList());

        // tapping the footer's error row asks for page 2 again
        PageFragment.PAGES.put("2", Flowable.just(new Page(null, "c")));
        // Adapter position 2 is the footer row, right after items "a" and "b".
        fragment.mRecyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        assertEquals(Arrays.asList("a", "b", "c"), fragment.viewmodel.getDataList());
        assertEquals(2, footerState());
    }
}
