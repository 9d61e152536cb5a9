/*
 * Login activity whose only job is to host LoginFragment as its first fragment.
 */
package com.telrolin.telrolin.user;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.base.EvaFragment;
import com.telrolin.telrolin.common.base.CommonActivity;

@Route(path = "/activity/login")
public class LoginActivity extends CommonActivity {

    @Override
    protected EvaFragment getFirstFragment() {
        return new LoginFragment();
    }
}
