/*
 * Launcher screen that marks its window secure, builds a Router from this activity with product
 * type 3, a fixed VR process name and the custom type and URLs from BuildConfig, starts it, and
 * finishes straight away. The router's callbacks still act through this activity: a running
 * session opens MainActivity with the client config and running id as extras, and a web change
 * reruns the whole builder chain.
 */
package com.welrarex.cloudxr.htc;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.welrarex.cloud.callback.RouterCallBack;
import com.welrarex.cloud.router.Router;

public class MActivity extends AppCompatActivity {

    private static final String TAG = "MActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        startActivity();
        finish();
    }

    public void startActivity() {
        Router.Companion.from(this)
                .setOculusBuilder(this)
                .withProductType(3)
                .withProcessName("com.welrarex.cloudxr.htc_vive_focus:vr")
                .withCustomType(BuildConfig.customType)
                .withBaseUrl(BuildConfig.baseUrl)
                .withReportUrl(BuildConfig.reportUrl)
                .withOculusCallBack(new RouterCallBack() {
                    @Override
                    public void runningXR(@NonNull String mStrClientConfig, @NonNull Long runningId) {
                        Intent intent = new Intent(MActivity.this, MainActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK starts MainActivity in its own task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The NODE_IP extra carries the full JSON client config, not just an
                        // address; MainActivity parses it as a JsonConfig.
                        intent.putExtra("NODE_IP", mStrClientConfig);
                        intent.putExtra("RUNNING_ID", runningId);
                        MActivity.this.startActivity(intent);
                    }

                    @Override
                    public void webChangeXR() {
                        // This builds and starts a fresh Router with the same settings.
                        startActivity();
                    }

                    @Override
                    public void directXR(@NonNull String mStrClientConfig, @NonNull String runningId) {

                    }
                }).start();
    }

}
