package app.facade;

import android.content.Context;

import sdk.client.core.ServiceClient;

/**
 * Static front for one shared ServiceClient, which every other method forwards to.
 */
public class ServiceProxy {

    public static String tokenThree = "xxrn";
    // Stays null until init() is called; every other call is a no-op before that.
    private static ServiceClient delegate;
    public static String tokenTwo = "qmnmi";
    public static String tokenOne = "jkouu";

    public static void flush() {
        if (delegate != null) delegate.flush();
    }

    public static void init(Context context, String key) {
        // Only the first call has any effect; later calls are ignored even when they pass a
        // different key.
        if (delegate == null) {
            delegate = ServiceClient.getInstance(context);
            delegate.initialize(key);
        }
    }

    public static void sendPair(int status, int identifier) {
        if (delegate != null) delegate.sendPair(status, identifier);
    }

    public static void sendSingle(int identifier) {
        if (delegate != null) delegate.sendSingle(identifier);
    }

    public static void start() {
        if (delegate != null) delegate.start();
    }
}
