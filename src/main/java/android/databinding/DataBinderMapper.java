package android.databinding;

import android.view.View;

/**
 * The mapper the data binding runtime creates itself (new DataBinderMapper()). It hands every
 * lookup on to DataBinderMapperImpl, which overrides all four methods.
 */
public class DataBinderMapper {
    /**
     * The app's minSdkVersion; ViewDataBinding reads it to keep bindings in view tags by id.
     */
    static final int TARGET_MIN_SDK = 19;

    private DataBinderMapper mImpl;

    private DataBinderMapper impl() {
        if (mImpl == null) {
            mImpl = new DataBinderMapperImpl();
        }
        return mImpl;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        return impl().getDataBinder(bindingComponent, view, layoutId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        return impl().getDataBinder(bindingComponent, views, layoutId);
    }

    public int getLayoutId(String tag) {
        return impl().getLayoutId(tag);
    }

    public String convertBrIdToString(int id) {
        return impl().convertBrIdToString(id);
    }
}
