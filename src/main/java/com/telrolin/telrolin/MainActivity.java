package com.telrolin.telrolin;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.base.EvaFragment;
import com.telrolin.telrolin.chat.GroupParentFragment;
import com.telrolin.telrolin.common.base.CommonActivity;
import com.telrolin.telrolin.common.router.RouterPath;
import com.telrolin.telrolin.common.utils.UserManager;
import com.telrolin.telrolin.episode.EpisodeListFragment;
import com.telrolin.telrolin.home.HomeParentFragment;
import com.telrolin.telrolin.music.MusicListFragment;
import com.telrolin.telrolin.user.AccountFragment;

/**
 * 首页：五个标签页（宝宝说、剧集、音乐、消息、我的）
 * extras："from"（上传后回到首页）、"to" = 1（消息页）
 */
@Route(path = RouterPath.PATH_MAIN)
public class MainActivity extends CommonActivity implements RadioGroup.OnCheckedChangeListener {
    private static final int[] TABS = {R.id.tab_home, R.id.tab_episode, R.id.tab_music, R.id.tab_message, R.id.tab_mine};
    private final Fragment[] fragments = new Fragment[TABS.length];
    private RadioGroup tabs;
    private int current;
    /** The user the tabs were made for (null when logged out). */
    private String tabsUser;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabsUser = UserManager.getInstance().getUserId();
        tabs = findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener(this);
        showTab(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showTab(intent);
    }

    /**
     * After a login, a logout or a change of user the tabs are made again, so their rows are
     * the user's now.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String user = UserManager.getInstance().getUserId();
        if (!TextUtils.equals(user, tabsUser)) {
            tabsUser = user;
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            for (int i = 0; i < TABS.length; i++) {
                if (fragments[i] != null) {
                    transaction.remove(fragments[i]);
                    fragments[i] = null;
                }
            }
            transaction.commitNowAllowingStateLoss();
            onCheckedChanged(tabs, tabs.getCheckedRadioButtonId());
        }
    }

    private void showTab(Intent intent) {
        int tab = intent.getIntExtra("to", 0) == 1 ? 3 : 0;
        if (intent.hasExtra("from") || intent.hasExtra("to") || tabs.getCheckedRadioButtonId() == -1) {
            tabs.check(TABS[tab]);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each tab is added once and then shown or hidden, so its pages (and their child
        // fragments) stay; the visibility hint tells the pages which tab the user sees. Tabs the
        // FragmentManager restored after a recreation are taken by their tags.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < TABS.length; i++) {
            if (fragments[i] == null) {
                fragments[i] = mFragmentManager.findFragmentByTag("tab" + i);
            }
            if (TABS[i] == checkedId) {
                current = i;
                if (fragments[i] == null) {
                    fragments[i] = createTab(i);
                    transaction.add(R.id.activity_container, fragments[i], "tab" + i);
                }
                transaction.show(fragments[i]);
            } else if (fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
            if (fragments[i] != null) {
                fragments[i].setUserVisibleHint(TABS[i] == checkedId);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * All tabs sit in the container, so results and back presses go to the tab shown.
     */
    @Override
    public EvaFragment getCurrentFragment() {
        return (EvaFragment) fragments[current];
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new HomeParentFragment();
            case 1:
                return new EpisodeListFragment();
            case 2:
                return new MusicListFragment();
            case 3:
                return new GroupParentFragment();
            default:
                return new AccountFragment();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected EvaFragment getFirstFragment() {
        return null;
    }

    @Override
    protected boolean isExitImmediate() {
        return false;
    }
}
