/*
 * Keeps one streaming session in touch with the platform. onCreate reads the report URL from
 * shared preferences, and startClient sets the running id that tags each report.
 * startDataScheduledFuture posts notifyConnectInfo to the main thread once a second, starting one
 * second later. sendData turns a set of stats into a JSON report and sends it from the executor
 * thread; a true changeApp in the answer posts notifyChangeApp to the main thread. The static
 * request() does the HTTP work here and for Router, and onDestroy stops the executor.
 */
package com.welrarex.cloud.server;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrarex.cloud.callback.ConnectMessageCallback;
import com.welrarex.cloud.router.Router;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The streaming session's link to the platform: it asks the screen for a report every second,
 * sends each report, and tells the screen when the platform changes the session's app.
 */
public class DeviceManagerClient {

    private static final String TAG = "DeviceManagerClient";

    /**
     * One thread runs both the one-second ticks and the report sends, so reports go out one at a
     * time in call order and a slow report can delay the next tick.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ConnectMessageCallback callback;
    // Stored by the router, which runs in the launcher's process.
    private String reportUrl;
    /**
     * Stays 0 until startClient is called, so earlier reports carry runningId 0.
     */
    private long runningId;

    public void onCreate(Context context, ConnectMessageCallback callback) {
        this.callback = callback;
        reportUrl = context.getSharedPreferences(Router.PREFS, Context.MODE_PRIVATE)
                .getString(Router.REPORT_URL, null);
    }

    public void startDataScheduledFuture() {
        // The tick only posts to the main thread; the callback itself never runs on the executor
        // thread.
        executor.scheduleAtFixedRate(() -> mainHandler.post(callback::notifyConnectInfo),
                1, 1, TimeUnit.SECONDS);
    }

    public void startClient(long runningId) {
        this.runningId = runningId;
    }

    public void sendData(float fps, float bitrate, float packetLostRate, float roundTripTime,
                         float decodeLatency, float encodeLatency, float transportLatency,
                         float totalLatency, float serverRenderLatency, float clientRenderLatency) {
        // After onDestroy, execute would throw RejectedExecutionException, so reports are dropped
        // here instead.
        if (executor.isShutdown()) {
            return;
        }
        JsonObject report = new JsonObject();
        report.addProperty("runningId", runningId);
        report.addProperty("fps", fps);
        report.addProperty("bitrate", bitrate);
        report.addProperty("packetLostRate", packetLostRate);
        report.addProperty("roundTripTime", roundTripTime);
        report.addProperty("decodeLatency", decodeLatency);
        report.addProperty("encodeLatency", encodeLatency);
        report.addProperty("transportLatency", transportLatency);
        report.addProperty("totalLatency", totalLatency);
        report.addProperty("serverRenderLatency", serverRenderLatency);
        report.addProperty("clientRenderLatency", clientRenderLatency);
        executor.execute(() -> {
            try {
                // A missing changeApp field throws NullPointerException, which is logged below
                // like a network failure; only a true value reaches the callback.
                if (request(reportUrl + "/xr/report", report.toString()).get("changeApp").getAsBoolean()) {
                    mainHandler.post(callback::notifyChangeApp);
                }
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "report failed: " + e);
            }
        });
    }

    public void onDestroy() {
        // Interrupts a report in progress and cancels the ticks; the executor cannot be restarted,
        // so this instance is finished.
        executor.shutdownNow();
    }

    /** One call to the platform: a POST of the JSON body, or a GET when it is null; its JSON answer. */
    public static JsonObject request(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connecting and each read fail with SocketTimeoutException, an IOException, after five
        // seconds without progress.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        if (body != null) {
            // Enabling output makes HttpURLConnection send a POST; without a body it stays a GET.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Any status other than 200, including other 2xx codes, counts as a failure.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException(url + " answered " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            // Malformed JSON throws JsonSyntaxException and a non-object answer throws
            // IllegalStateException; both are RuntimeExceptions that each caller catches.
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
