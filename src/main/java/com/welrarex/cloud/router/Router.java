/*
 * Asks the platform for a streaming node on a background thread, passes the node's config and
 * running id to the callback on the main thread, then polls the session state until the platform
 * reports a change. The builder setters only store fields, so all of them must be called before
 * start(). When the SERVER preference is set, it replaces both the base URL and the report URL.
 */
package com.welrarex.cloud.router;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonObject;
import com.welrarex.cloud.callback.RouterCallBack;
import com.welrarex.cloud.server.DeviceManagerClient;
import com.welrarex.cloudxr.CloudXRHelper;

import java.io.IOException;

/**
 * Asks the platform for a streaming node, hands it to the callback, then watches the session until
 * it is changed on the web. Built as {@code Router.Companion.from(activity).with...().start()}.
 */
public class Router {

    /**
     * Entry point for building: from(activity) makes a new Router and stores the activity, whose
     * preferences run() reads.
     */
    public static final Companion Companion = new Companion();

    /** The app's SharedPreferences: SERVER, when set, stands for both platform URLs. */
    public static final String PREFS = "cloud";
    public static final String SERVER = "server";
    /** The report URL in use, for DeviceManagerClient in the :vr process. */
    public static final String REPORT_URL = "report_url";

    private static final String TAG = "Router";
    /**
     * The pause comes before each state request, including the first, so the first check happens
     * two seconds after the callback is posted.
     */
    private static final long STATE_POLL_MS = 2000;

    /**
     * Bound to the main looper, so both callbacks posted through it run on the UI thread whatever
     * thread run() is on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private int productType;
    private String processName;
    private int customType;
    private String baseUrl;
    private String reportUrl;
    private RouterCallBack callBack;

    public static final class Companion {
        public Router from(Activity activity) {
            return new Router().setOculusBuilder(activity);
        }
    }

    public Router setOculusBuilder(Activity activity) {
        this.activity = activity;
        return this;
    }

    public Router withProductType(int productType) {
        this.productType = productType;
        return this;
    }

    public Router withProcessName(String processName) {
        this.processName = processName;
        return this;
    }

    public Router withCustomType(int customType) {
        this.customType = customType;
        return this;
    }

    public Router withBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public Router withReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
        return this;
    }

    public Router withOculusCallBack(RouterCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /** Runs the flow off the main thread; the callback is called on the main thread. */
    public void start() {
        // Each call starts a separate thread with its own flow, so calling start twice sends two
        // start requests.
        new Thread(this::run, TAG).start();
    }

    private void run() {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String server = prefs.getString(SERVER, null);
        String base = server != null ? server : baseUrl;
        // commit() writes synchronously, so the report URL is stored before the start request goes
        // out. Example: with SERVER unset, base is baseUrl and REPORT_URL gets reportUrl; with
        // SERVER set, both take the SERVER value.
        prefs.edit().putString(REPORT_URL, server != null ? server : reportUrl).commit();
        try {
            JsonObject request = new JsonObject();
            request.addProperty("productType", productType);
            request.addProperty("customType", customType);
            request.addProperty("processName", processName);
            request.addProperty("model", CloudXRHelper.getDeviceModel());
            JsonObject node = DeviceManagerClient.request(base + "/xr/start", request.toString());
            // A missing field makes get() return null and the next call throw
            // NullPointerException, which the RuntimeException branch catches, ending the flow
            // with no callback.
            long runningId = node.get("runningId").getAsLong();
            String config = node.get("config").getAsString();
            mainHandler.post(() -> callBack.runningXR(config, runningId));
            String state = base + "/xr/state?runningId=" + runningId;
            do {
                Thread.sleep(STATE_POLL_MS);
            } while (!DeviceManagerClient.request(state, null).get("changed").getAsBoolean());
            mainHandler.post(callBack::webChangeXR);
        } catch (IOException | InterruptedException | RuntimeException e) {
            // Any failure caught here is only logged; the callback hears nothing.
            Log.e(TAG, "router flow ended: " + e);
        }
    }
}
