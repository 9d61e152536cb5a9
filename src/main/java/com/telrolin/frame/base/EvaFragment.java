/*
 * A base fragment that builds its view from a fixed frame with a title container and a StateView
 * around the content. It keeps the root view across view recreations unless told not to, and
 * forwards each lifecycle callback to an optional IFragmentLife. Visibility is worked out from the
 * user-visible hint, onViewCreated, onResume and onPause, and onSafeVisableToUser is raised only
 * when it changes. The host must be an EvaActivity, which serves finish, startFragment and the
 * activity start calls.
 */
package com.telrolin.frame.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telrolin.frame.R;
import com.telrolin.frame.utils.L;
import com.telrolin.frame.widget.stateview.IErrorViewConfig;
import com.telrolin.frame.widget.stateview.IPage;
import com.telrolin.frame.widget.stateview.StateView;

import java.util.List;

public abstract class EvaFragment extends Fragment implements IPage {
    /**
     * Tagged with the runtime subclass's simple name, so log lines show which page they came from.
     */
    protected L logger = L.getL(getClass().getSimpleName());
    protected EvaActivity mActivity;
    protected FragmentManager mFragmentManager;
    protected LayoutInflater mInflater;
    protected View rootView;
    protected StateView mStateView;
    protected View contentView;

    /**
     * Returns null before the root view is built; the caller's type T is cast without a check.
     */
    public <T extends View> T findViewById(int viewId) {
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(viewId);
    }

    /**
     * 关起界面
     */
    public void finish() {
        // Goes through the activity's back handling without asking this fragment's onBackPressed.
        // With an empty back stack this can show the exit toast or close the activity.
        mActivity.superOnBackPressed();
    }

    /**
     * 获取Fragment的内容布局
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Used only when getLayoutId returns 0; returning null leaves the StateView without content.
     */
    protected View getLayoutView() {
        return null;
    }


    /**
     * Set in onViewCreated; until then setUserVisibleHint only stores the hint.
     */
    protected boolean viewCreate;


    private View initView(LayoutInflater inflater, ViewGroup container) {
        View titleView = null;
        View contentView;

        View layout = inflater.inflate(R.layout.bestshare_fragment_base, container, false);

        FrameLayout titleContainer = layout.findViewById(R.id.titleContainer);

        // 如果Fragment有自定义的titleView，则初始化它
        if (_getTitleLayoutId() != 0) {
            // Inflating with a root attaches the title to titleContainer and returns
            // titleContainer itself, so _initTitleView receives the container and finds title
            // views inside it.
            titleView = inflater.inflate(_getTitleLayoutId(), titleContainer);
            _initTitleView(titleView);
        }

        mStateView = layout.findViewById(R.id.container);
        // The error view config is set before the content is added; the default config is null,
        // and BaseFragment supplies a real one.
        mStateView.setSetErrorView(configErrorView());

        if (getLayoutId() != 0) {
            // Inflated against the StateView without attaching, so its layout params resolve
            // correctly, then added explicitly at full size.
            contentView = inflater.inflate(getLayoutId(), mStateView, false);
            this.contentView = contentView;
            mStateView.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            contentView = getLayoutView();
            this.contentView = contentView;
            if (contentView != null) {
                mStateView.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        return layout;
    }

    protected int _getTitleLayoutId() {
        return 0;
    }


    protected void _initTitleView(View titleView) {

    }

    protected IErrorViewConfig configErrorView() {
        return null;
    }

    /**
     * 子类可以重写来控制是否缓存根view
     */
    protected boolean needCacheRootView() {
        // When true, the first root view is reused each time the view is recreated; when false,
        // the whole view and its setup are rebuilt.
        return true;
    }

    protected void bindDataAndLisntner() {

    }

    protected void initArgs(@NonNull Bundle bundle) {

    }

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    public void showLoadingView() {
        if (mStateView != null) {
            mStateView.showLoadingView();
        }
    }

    @Override
    public void showErrorView(int errCode, String errMsg) {
        if (mStateView != null) {
            mStateView.showErrorView(errCode, errMsg);
        }

    }

    @Override
    public void showEmptyView() {
        if (mStateView != null) {
            mStateView.showEmptyView();
        }
    }

    @Override
    public void showSuccessView() {
        if (mStateView != null) {
            mStateView.showSuccessView();
        }
    }

    public void startFragment(EvaFragment fragment) {
        mActivity.startFragment(fragment);
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view can have only one parent, so the cached root is first detached from the old
        // container. On this path initView(Bundle) and bindDataAndLisntner are not run again.
        if (rootView != null && needCacheRootView()) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // 应该重新创建rootView
            rootView = initView(inflater, container);
            initView(savedInstanceState);
            bindDataAndLisntner();
        }
        // Runs on both paths, so the IFragmentLife hears about every view creation.
        onCreateView(savedInstanceState);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        logger.print();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.print();
        // mFragmentManager is the child manager from onCreate; the result is passed on only to
        // child fragments that are added, visible and marked visible to the user.
        if (mFragmentManager != null) {
            List<Fragment> fragments = mFragmentManager.getFragments();
            if (fragments != null && fragments.size() > 0) {
                for (Fragment fragment : fragments) {
                    if (fragment != null && fragment.isAdded() && fragment.isVisible() && fragment.getUserVisibleHint()) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        logger.print();
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        logger.print();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        logger.print();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        logger.print();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        logger.print();
    }

    @Override
    public void startActivity(Intent intent) {
        // Started from the activity, so the result arrives at EvaActivity.onActivityResult, which
        // forwards it to the fragment in the container.
        mActivity.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        mActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logger.print();
        // Reports the starting visibility before viewCreate is set, so hint changes after this
        // point are applied directly.
        changeVisable(getUserVisibleHint());
        viewCreate = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        logger.print("isVisibleToUser:" + isVisibleToUser);
        // Before the view exists the hint is only recorded; onViewCreated and onResume apply it
        // later.
        if (rootView == null) {
            return;
        }
        if (viewCreate) {
            changeVisable(isVisibleToUser);
        }
    }

    protected void onSafeVisableToUser(boolean isVisibleToUser) {
        logger.print("isVisibleToUser:" + isVisibleToUser);
        if (fragmentLife != null) {
            if (isVisibleToUser)
                fragmentLife.onVisable();
            else
                fragmentLife.onHide();
        }
    }

    /**
     * The last visibility that was reported; it starts as false.
     */
    private boolean isFragmentVisableToUser;

    /**
     * For example, if onViewCreated reports true and onResume then passes true again, there is no
     * second callback, while onPause reporting false calls onHide.
     */
    private void changeVisable(boolean isVisibleToUser) {
        if (isFragmentVisableToUser != isVisibleToUser) {
            this.isFragmentVisableToUser = isVisibleToUser;
            onSafeVisableToUser(isVisibleToUser);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        logger.print();
        // Fails fast when the host is not an EvaActivity, since finish, startFragment and the
        // start calls all use mActivity.
        if (!(context instanceof EvaActivity)) {
            throw new RuntimeException("请与EvaActivity配合使用");
        }
        mActivity = (EvaActivity) context;
        mInflater = LayoutInflater.from(context);

        // Taken in onAttach, so it is in place before onCreate and every later callback forwards
        // to it.
        fragmentLife = getFragmentLife();
        if (fragmentLife != null) {
            fragmentLife.onAttach(context);
        }
    }

    protected IFragmentLife getFragmentLife() {
        return null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        logger.print();
        if (fragmentLife != null) {
            fragmentLife.onDetach();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFragmentManager = getChildFragmentManager();
        // initArgs runs only when arguments were set, and it gets them before the view is created.
        if (getArguments() != null) {
            initArgs(getArguments());
        }
        logger.print();

        if (fragmentLife != null) {
            fragmentLife.onCreate(savedInstanceState);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        logger.print();

        if (fragmentLife != null) {
            fragmentLife.onDestroy();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        logger.print();

        if (fragmentLife != null) {
            fragmentLife.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        logger.print();
        if (fragmentLife != null) {
            fragmentLife.onStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        logger.print();
        // On resume the current hint is applied again, so a fragment coming back to the front
        // reports visible.
        changeVisable(getUserVisibleHint());
        if (fragmentLife != null) {
            fragmentLife.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always reports hidden, whatever the hint says.
        changeVisable(false);
        logger.print();
        if (fragmentLife != null) {
            fragmentLife.onPause();
        }
    }

    private IFragmentLife fragmentLife;

    public void onCreateView(Bundle savedInstanceState) {
        logger.print();
        if (fragmentLife != null) {
            fragmentLife.onCreateView(savedInstanceState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logger.print();
        if (fragmentLife != null) {
            fragmentLife.onDestroyView();
        }
    }

    /**
     * Return true to consume Back; false lets EvaActivity fall through to superOnBackPressed.
     */
    protected boolean onBackPressed() {
        return false;
    }

}
