/*
 * Wraps JPush setup and alias management behind static calls. init stores the context in a shared
 * static field. setAlias and clearAlias pass that field to TagAliasOperatorHelper, so they need
 * init to have run first; otherwise the context they pass is null. init also schedules a one-off
 * registration ID lookup, which is used only for logging.
 */
package com.telrolin.telrolin.push;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class JpushUtil {

    private static Context context;

    public static void init(Context _context){
        context = _context;
        JPushInterface.setDebugMode(true);
        JPushInterface.init(context);
        // Resuming right after init turns back on a push service that an earlier stopPush may have
        // left stopped.
        JPushInterface.resumePush(context);
        // One dummy item delayed by four seconds runs the lookup later on RxJava's computation
        // scheduler, off the calling thread.
        Flowable.just("")
                .delay(4,TimeUnit.SECONDS)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        String id = JPushInterface.getRegistrationID(context);

                        Log.d("JpushUtil", "--+++-"+id);
                    }
                });

    }

    public static void setAlias(String userId){
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = TagAliasOperatorHelper.ACTION_SET;
        tagAliasBean.alias = userId;
        tagAliasBean.isAliasAction = true;
        // The shared sequence counter is post-incremented, so each set request gets a new number,
        // for example 5 now and 6 next time.
        TagAliasOperatorHelper.getInstance().handleAction(context, TagAliasOperatorHelper.sequence++, tagAliasBean);
    }

    public static void clearAlias(){
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = TagAliasOperatorHelper.ACTION_DELETE;
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(context, TagAliasOperatorHelper.sequence, tagAliasBean);
    }
}
