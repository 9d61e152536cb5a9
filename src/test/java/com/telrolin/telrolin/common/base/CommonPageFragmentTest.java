/*
 * Runs a CommonPageFragment subclass inside a BaseActivity built by Robolectric and feeds it
 * canned pages from a static map keyed by page token. Every token the fragment asks for is
 * recorded. setUp makes io-scheduler work run on the calling thread and empties both static
 * collections. start builds the activity and then pumps the main looper. The test checks that
 * pages are fetched until one has fewer than 10 rows, that every row ends up in the list, the
 * final footer state, and that a refresh asks again from token "1".
 */
package com.telrolin.telrolin.common.base;

import android.content.Intent;
import android.os.Bundle;

import com.telrolin.frame.adapter.BaseViewHolder;
import com.telrolin.frame.adapter.Footer;
import com.telrolin.frame.adapter.SingleViewModle;
import com.telrolin.frame.base.BaseActivity;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.ListData;
import com.telrolin.telrolin.common.data.PageData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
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

/**
 * CommonPageFragment asks for pages "1", "2", ... while a page is full (10 rows); a refresh starts
 * again from page 1.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonPageFragmentTest {

    /**
     * Minimal load-more view model: it has a fixed layout and binds nothing, because the test only
     * looks at the data and the footer.
     */
    static class Vm extends SingleViewModle<String> {
        @Override
        public int getLayoutId(int viewType) {
            return R.layout.spcae_viewmodel;
        }

        @Override
        public void bindData(BaseViewHolder<String> holder, String data, int index, int viewType) {
        }
    }

    /**
     * The page body, whose list field is filled directly by page().
     */
    static class Page extends ListData<String> {
        List<String> list;

        @Override
        public List<String> getList() {
            return list;
        }
    }

    public static class ListFragment extends CommonPageFragment<String, Page, Vm> {
        /**
         * Static because the activity creates the fragment from its class name, so the test cannot
         * hand data to the instance; setUp clears both collections so no test sees another's pages
         * or tokens.
         */
        static final Map<String, Flowable<PageData<String, Page>>> PAGES = new HashMap<>();
        static final List<String> ASKED = new ArrayList<>();

        @Override
        protected Vm getLoadMoreViewModel() {
            return new Vm();
        }

        @Override
        protected Flowable<PageData<String, Page>> getFlowable(String token) {
            // The token is recorded before the lookup, so a token absent from PAGES still shows up
            // in ASKED and gets null back.
            ASKED.add(token);
            return PAGES.get(token);
        }

        List<String> rows() {
            return viewmodel.getDataList();
        }

        int footerState() {
            // The last adapter model holds the footer as its first item, so this reads the
            // load-more footer's state.
            return ((Footer) adapter.getModel(adapter.getItemCount() - 1).getItem(0)).getState();
        }
    }

    /**
     * Builds one successful page (status 1) whose rows are prefix plus index; for example,
     * page("c", 4, 0) gives c0, c1, c2, c3.
     */
    private static Flowable<PageData<String, Page>> page(String prefix, int rows, int totalPage) {
        Page page = new Page();
        page.list = new ArrayList<>();
        for (int i = 0; i < rows; i++) {
            page.list.add(prefix + i);
        }
        page.setTotalPage(totalPage);
        PageData<String, Page> data = new PageData<>();
        data.setStatus(1);
        data.setResult(page);
        return Flowable.just(data);
    }

    private ListFragment fragment;

    @Before
    public void setUp() {
        // Trampoline runs io work on the current thread, so each page's result is delivered before
        // the looper pumping in idle() returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        ListFragment.PAGES.clear();
        ListFragment.ASKED.clear();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private void start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class);
        Bundle extras = new Bundle();
        // BaseActivity reads this extra to decide which fragment class to create.
        extras.putString(BaseActivity.KEY_FRAGMENT_NAME, ListFragment.class.getName());
        intent.putExtras(extras);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        fragment = (ListFragment) activity.getCurrentFragment();
        idle();
    }

    private void idle() {
        // Several passes are needed because a task run on one pass can post more work, such as the
        // request for the next page.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        }
    }

    @Test
    public void fullPagesLoadTheNextUntilAShortOne() {
        ListFragment.PAGES.put("1", page("a", 10, 0));
        ListFragment.PAGES.put("2", page("b", 10, 0));
        ListFragment.PAGES.put("3", page("c", 4, 0));
        start();
        assertEquals(Arrays.asList("1", "2", "3"), ListFragment.ASKED);
        // 10 + 10 + 4 rows from the three pages.
        assertEquals(24, fragment.rows().size());
        assertEquals(2, fragment.footerState());

        // a refresh starts again from page 1
        ListFragment.ASKED.clear();
        fragment.onRefresh();
        idle();
        assertEquals("1", ListFragment.ASKED.get(0));
        // Page 1 is full again, so the refresh goes on to ask for page 2.
        assertEquals("2", ListFragment.ASKED.get(1));
    }
}
