/*
 * VR activity that reads a JSON client config and running id from its launch intent, rewrites the
 * ICE server field, and passes the result to native code after starting the device manager client.
 * The client then calls notifyConnectInfo, which reads statistics and connect status from
 * CloudXRHelper, forwards them through sendData, and finishes on disconnection. onMessage also
 * finishes on states 2 and 4. Pausing or destroying the activity kills the whole process, so every
 * session ends with the process.
 */
package com.welrarex.cloudxr.htc;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.htc.vr.sdk.VRActivity;
import com.welrarex.cloud.bean.JsonConfig;
import com.welrarex.cloud.callback.ConnectMessageCallback;
import com.welrarex.cloud.server.DeviceManagerClient;
import com.welrarex.cloudxr.CloudXRHelper;

import org.webrtc.ContextUtils;

public class MainActivity extends VRActivity implements ConnectMessageCallback {

    static {
        // Loads native-lib so the native methods below resolve; it runs when the class loads,
        // before any of them is called.
        System.loadLibrary("native-lib");
    }

    private static final String TAG = "MainActivity";
    private final int PERMISSION_REQUEST_CODE = 1;
    private boolean mPermissionGranted = false;
    private String mStrClientConfig = null;

    private DeviceManagerClient deviceManagerClient;
    private CloudXRHelper.ConnectStatus connectStatus;
    private CloudXRHelper.XrStatistics stat;
    /**
     * Stays 0 when no extras arrive.
     */
    private long runningId;

    static native void nativeOnPause();

    static native void nativeOnResume();

    static native void nativeInit(AssetManager mgr);

    native void nativeSetClientConfig(String config);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // WebRTC context and native asset setup both come before startClient, which hands the
        // config to native code.
        ContextUtils.initialize(this);
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                mStrClientConfig = bundle.getString("NODE_IP");
                // getLong returns 0 if RUNNING_ID is missing, while the other branch defaults to
                // -1.
                runningId = bundle.getLong("RUNNING_ID");
            } else if (getIntent().getStringExtra("NODE_IP") != null) {
                mStrClientConfig = getIntent().getStringExtra("NODE_IP");
                runningId = getIntent().getLongExtra("RUNNING_ID", -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        nativeInit(getResources().getAssets());

        deviceManagerClient = new DeviceManagerClient();
        deviceManagerClient.onCreate(this, this);


        startClient();
    }

    @Override
    protected void onResume() {
        super.onResume();
        nativeOnResume();
    }

    public void startClient() {
        deviceManagerClient.startDataScheduledFuture();
        deviceManagerClient.startClient(runningId);
        Gson mGson = new GsonBuilder()
                .disableHtmlEscaping()
                .create();
        // Gson returns null for null input, so a missing config skips the rewrite and null reaches
        // nativeSetClientConfig.
        JsonConfig config = mGson.fromJson(mStrClientConfig, JsonConfig.class);
        if (null != config) {
            String iceServersDelimiter = config.getIceServersDelimiter();
            // Prefixes the ICE server with the delimiter, or ":" when it is empty or null; for
            // example an empty delimiter and ice_server "a" give ":a".
            config.setIceServer((TextUtils.isEmpty(iceServersDelimiter) ? ":" : iceServersDelimiter)
                    + config.getIce_server());
            mStrClientConfig = mGson.toJson(config);
            Log.e(TAG, "iceServersDelimiter=" + iceServersDelimiter);
        }
        Log.e(TAG, "mStrClientConfig=" + mStrClientConfig);
        nativeSetClientConfig(mStrClientConfig);
    }

    public void onMessage(int which, String s) {
        switch (which) {
            case 0:
                Log.e(TAG, "[Msg] eXrState_ReadyToConnect");
                break;
            case 1:
                Log.e(TAG, "[Msg] eXrState_Connecting");
                break;
            // With no break, case 2 falls into case 4, so a failed connect also logs Disconnected
            // and finishes.
            case 2:
                Log.e(TAG, "[Msg] eXrState_ConnectFailed");
            case 4:
                Log.e(TAG, "[Msg] eXrState_Disconnected");
                finish();
                break;
            case 3:
                Log.e(TAG, "[Msg] eXrState_Streaming");
                break;
            case 5:
                Log.e(TAG, "[Msg] eXrState_Exiting");
                break;
            default:
                Log.e(TAG, "[Msg] Unknown");
                break;

        }
    }

    @Override
    protected void onPause() {
        // Pausing ends the process after native pause and client teardown.
        nativeOnPause();
        deviceManagerClient.onDestroy();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clears the config, tears down the client, then kills the process.
        Log.e(TAG, "destory" + System.currentTimeMillis());
        stopClient();
        deviceManagerClient.onDestroy();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e(TAG, "the key is" + event.getAction());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        Log.e(TAG, "the key is" + event.getAction());
        return super.onKeyMultiple(keyCode, repeatCount, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.e(TAG, "the key is" + event.getAction());
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * Only drops the stored config string.
     */
    public void stopClient() {
        mStrClientConfig = null;
    }

    @Override
    public void notifyChangeApp() {
        finish();
    }

    @Override
    public void notifyConnectInfo() {
        // Both holders are created once and refilled on every call.
        if (stat == null) {
            stat = new CloudXRHelper.XrStatistics();
        }
        CloudXRHelper.getStatistics(stat);
        if (connectStatus == null) {
            connectStatus = new CloudXRHelper.ConnectStatus();
        }
        CloudXRHelper.getConnectStatus(connectStatus);

        // status is an int, so it is compared with the enum's ordinal.
        if (connectStatus.status == CloudXRHelper.E_XR_State.eXrState_Disconnected.ordinal()) {
            Log.e(TAG, "disconnected=" + System.currentTimeMillis());
            finish();
        }

        if (deviceManagerClient != null) {
            // The fixed zeros take the place of the values this client does not gather.
            deviceManagerClient.sendData(
                    stat.clientFps,
                    0,
                    stat.packetLostRate,
                    stat.roundTripTime,
                    0,
                    0,
                    0,
                    0,
                    stat.serverRenderLatency,
                    stat.clientRenderLatency
            );

        }
    }

}
