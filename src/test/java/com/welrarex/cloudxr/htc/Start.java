package com.welrarex.cloudxr.htc;

import android.content.Intent;

import com.welrarex.cloud.platform.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * The app's start, with Robolectric as Android: the platform stand-in on loopback, the launcher,
 * the streaming screen it starts and a few reports. Run it with {@code mvn -q test -Dtest=Start}.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        PlatformServer platform = new PlatformServer("turn.example:3478", "|");
        try {
            System.out.println("platform stand-in at " + platform.url());
            Intent intent = AppHost.launch(platform);
            long runningId = intent.getLongExtra("RUNNING_ID", 0);
            System.out.println("MActivity started " + intent.getComponent().getClassName()
                    + " with NODE_IP=" + intent.getStringExtra("NODE_IP") + " RUNNING_ID=" + runningId);
            Robolectric.buildActivity(MainActivity.class, intent).setup();
            AppHost.idleUntil(() -> platform.reports.getOrDefault(runningId, List.of()).size() >= 3);
            platform.reports.get(runningId).forEach(report -> System.out.println("platform got report " + report));
        } finally {
            platform.stop();
        }
    }
}
