/*
 * Hosts a stack of EvaFragments that replace one another in R.id.activity_container. The first
 * fragment is added only on a fresh start, with no back-stack entry and no animation. Later
 * fragments are animated and pushed onto the back stack. Back presses go first to the current
 * fragment, then to the back stack, and, when it is empty and immediate exit is off, to a
 * press-twice-to-exit check.
 */
package com.telrolin.frame.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.telrolin.frame.R;

public abstract class EvaActivity extends AppCompatActivity {
    private static final String FIRST_FRAGMENT_TAG = "FIRST_FRAGMENT_TAG";
    protected FragmentManager mFragmentManager;
    private EvaFragment currentFragment;
    private long lastTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mFragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the old fragments, so a new first
        // fragment is added only on a fresh start.
        if (null == savedInstanceState) {
            // getFirstFragment is called again below, so it must return a usable fragment each
            // time; null leaves the container empty.
            if (getFirstFragment() == null) {
                return;
            }
            // The first fragment is kept off the back stack, so pressing Back on it reaches the
            // exit logic with zero entries.
            startFragment(getFirstFragment(), FIRST_FRAGMENT_TAG, false, false);
        }
    }

    void startFragment(EvaFragment fragment) {
        // Fragments opened from other fragments are animated, pushed onto the back stack and
        // tagged by class name.
        startFragment(fragment, null, true, true);
    }

    void startFragment(EvaFragment fragment, String tag, boolean addToBackStack, boolean showAnim) {
        if (null != fragment) {
            if (TextUtils.isEmpty(tag)) {
                tag = fragment.getClass().getName();
            }
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            if (showAnim) {
                fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out);
            }
            fragmentTransaction.replace(R.id.activity_container, fragment, tag);
            if (addToBackStack) {
                fragmentTransaction.addToBackStack(tag);
            }
            // Allowing state loss lets a commit made after onSaveInstanceState go through instead
            // of throwing, at the cost of possibly losing it on restore.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * 指定Activity使用的布局
     */
    @LayoutRes
    protected int getLayoutId() {
        return R.layout.bestshare_activity_base;
    }

    protected abstract EvaFragment getFirstFragment();

    /**
     * 获取当前显示的fragment
     */
    public EvaFragment getCurrentFragment() {
        // Looks up whatever fragment currently occupies the container, not the field below.
        return (EvaFragment) mFragmentManager.findFragmentById(R.id.activity_container);
    }

    /**
     * 将onActivityResult分发给当前显示的fragment
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBackPressed() {
        currentFragment = getCurrentFragment();
        // 首先调用当前的子fragment的onBackPressed方法
        if (currentFragment != null && currentFragment.onBackPressed()) {
            return;
        }
        // 调用Activity本身的onBackPressed方法
        superOnBackPressed();
    }


    public void superOnBackPressed() {
        //后台栈中没fragment 小于2秒退出 app
        if (mFragmentManager.getBackStackEntryCount() == 0 && !isExitImmediate()) {
            long targetTime = System.currentTimeMillis();
            if (targetTime - lastTime > 2000) {
                lastTime = targetTime;
                showToast(this.getExitToast());
                return;
            }
        }
        super.onBackPressed();
    }

    protected boolean isExitImmediate() {
        // With the default true the exit toast is skipped; subclasses return false to turn it on.
        return true;
    }

    public void showToast(String string) {
        // String.valueOf shows a null message as the text "null" instead of failing.
        Toast.makeText(this, String.valueOf(string), Toast.LENGTH_SHORT).show();

    }

    protected String getExitToast() {
        return "再按一次退出";
    }

}
