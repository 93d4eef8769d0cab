/*
 * Launches the app against a fresh local platform server for each test and checks the intents the
 * launcher starts. The checks rely on that server numbering running ids from 1 and building the
 * config from its constructor's values.
 */
package com.welrarex.cloudxr.htc;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.welrarex.cloud.platform.PlatformServer;
import com.welrarex.cloud.server.DeviceManagerClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private PlatformServer platform;

    @Before
    public void startPlatform() throws Exception {
        // A null delimiter leaves iceServersDelimiter out, so the config holds only the ice_server
        // field checked below.
        platform = new PlatformServer("turn.example", null);
    }

    @After
    public void stopPlatform() {
        platform.stop();
    }

    @Test
    public void launchStartsTheStreamingScreenWithTheNode() throws Exception {
        Intent intent = AppHost.launch(platform);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("{\"ice_server\":\"turn.example\"}", intent.getStringExtra("NODE_IP"));
        // The first start request on a fresh server receives running id 1.
        assertEquals(1L, intent.getLongExtra("RUNNING_ID", 0));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void webChangeRunsTheFlowAgain() throws Exception {
        AppHost.launch(platform);
        // Marks every session started so far as changed. The router's next state poll, within two
        // seconds, sees this, and the launcher is expected to start the screen again with running
        // id 2.
        DeviceManagerClient.request(platform.url() + "/web/change", "{}");
        Intent again = AppHost.nextStartedActivity();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(2L, again.getLongExtra("RUNNING_ID", 0));
    }
}
