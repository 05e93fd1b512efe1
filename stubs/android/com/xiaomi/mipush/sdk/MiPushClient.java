// Stand-in for the Xiaomi push client. It contacts nothing: registerPush, setAlias and unregisterPush only record
// what they are given, and nothing arrives unless a test hands it over.
// Test hooks: registeredAppId() (null until registerPush, again after unregisterPush); getAllAlias(Context);
// deliverPassThrough / deliverArrived / deliverClicked(Context, MiPushMessage) and
// deliverCommand(Context, MiPushCommandMessage) (a COMMAND_REGISTER command also goes to onReceiveRegisterResult)
// call that callback, on the main thread, of every PushMessageReceiver the manifest declares.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";

    private static String appId;
    private static final List<String> aliases = new ArrayList<>();

    /**
     * The context and appKey are ignored and no command result follows; the Xiaomi client
     * registers with its push service and later reports the result to the app's
     * PushMessageReceiver through onCommandResult and onReceiveRegisterResult.
     */
    public static synchronized void registerPush(Context context, String appId, String appKey) {
        MiPushClient.appId = appId;
        Logger.log("registerPush " + appId);
    }

    /**
     * The category is ignored and no set-alias command result reaches any receiver unless a test
     * passes one to deliverCommand, whereas the Xiaomi client sends the alias to its service and
     * reports the outcome through onCommandResult.
     */
    public static synchronized void setAlias(Context context, String alias, String category) {
        if (!aliases.contains(alias)) {
            aliases.add(alias);
        }
        Logger.log("setAlias " + alias);
    }

    /** Delivery here is in a test's hands, so the accepted time window changes nothing. */
    public static void setAcceptTime(Context context, int startHour, int startMin, int endHour, int endMin,
                                     String category) {
        Logger.log("setAcceptTime " + startHour + ":" + startMin + "-" + endHour + ":" + endMin);
    }

    public static synchronized void unregisterPush(Context context) {
        appId = null;
        aliases.clear();
        Logger.log("unregisterPush");
    }

    public static synchronized String registeredAppId() {
        return appId;
    }

    public static synchronized List<String> getAllAlias(Context context) {
        return new ArrayList<>(aliases);
    }

    public static void deliverPassThrough(Context context, MiPushMessage message) {
        deliver(context, 0, message, null);
    }

    public static void deliverArrived(Context context, MiPushMessage message) {
        deliver(context, 1, message, null);
    }

    public static void deliverClicked(Context context, MiPushMessage message) {
        deliver(context, 2, message, null);
    }

    public static void deliverCommand(Context context, MiPushCommandMessage command) {
        deliver(context, 3, null, command);
    }

    private static void deliver(final Context context, final int kind, final MiPushMessage message,
                                final MiPushCommandMessage command) {
        final List<PushMessageReceiver> receivers = new ArrayList<>();
        try {
            ActivityInfo[] declared = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS).receivers;
            for (ActivityInfo info : declared == null ? new ActivityInfo[0] : declared) {
                Class<?> c = Class.forName(info.name);
                if (PushMessageReceiver.class.isAssignableFrom(c)) {
                    receivers.add((PushMessageReceiver) c.newInstance());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("no push receiver to deliver to", e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (PushMessageReceiver r : receivers) {
                    if (kind == 0) {
                        r.onReceivePassThroughMessage(context, message);
                    } else if (kind == 1) {
                        r.onNotificationMessageArrived(context, message);
                    } else if (kind == 2) {
                        r.onNotificationMessageClicked(context, message);
                    } else {
                        r.onCommandResult(context, command);
                        if (COMMAND_REGISTER.equals(command.getCommand())) {
                            r.onReceiveRegisterResult(context, command);
                        }
                    }
                }
            }
        });
    }
}
