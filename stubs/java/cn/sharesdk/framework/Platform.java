// Stand-in for ShareSDK's Platform: a third-party sign-in is a service that can't be had here, so
// no platform is ever authorised and asking for the user reports an error; no user is made up.
package cn.sharesdk.framework;

public class Platform {

    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isAuthValid() {
        return false;
    }

    /**
     * Nothing signs in here, so there is no single sign-on to switch.
     */
    public void SSOSetting(boolean disabled) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        if (listener != null) {
            listener.onError(this, ACTION_USER_INFOR,
                    new IllegalStateException(("Wechat".equals(name) ? "微信" : name) + "登录不可用"));
        }
    }
}
