// Stand-in for ShareSDK's ShareSDK: hands out platforms by name (see Platform: no sign-in service
// is here).
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
