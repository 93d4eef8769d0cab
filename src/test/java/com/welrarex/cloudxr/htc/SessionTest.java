/*
 * Drives the streaming screen directly under Robolectric. It checks the screen through its log
 * lines under the MainActivity tag, the reports the local platform server records, whether it
 * finishes, and whether pausing ends the process. Each case builds the screen from an intent with
 * the node config as NODE_IP and a running id as RUNNING_ID, or from no extras. The last case
 * checks CloudXRHelper's frame and traffic calls on their own.
 */
package com.welrarex.cloudxr.htc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Process;
import android.view.KeyEvent;
import android.view.Surface;

import com.google.gson.JsonObject;
import com.welrarex.cloud.platform.PlatformServer;
import com.welrarex.cloud.server.DeviceManagerClient;
import com.welrarex.cloudxr.CloudXRHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.security.Permission;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /**
     * setup() takes the screen through create, start and resume, so each call leaves a running
     * screen.
     */
    private static ActivityController<MainActivity> screen(String config) {
        Intent intent = new Intent().putExtra("NODE_IP", config).putExtra("RUNNING_ID", 7L);
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /**
     * Joins the matching messages in the order they were logged, one per line, so two screens in
     * one case give two lines.
     */
    private static String log(String prefix) {
        return ShadowLog.getLogsForTag("MainActivity").stream().map(item -> item.msg)
                .filter(msg -> msg.startsWith(prefix)).collect(Collectors.joining("\n"));
    }

    @Test
    public void configReachesNativeWithIceServerBehindItsDelimiter() {
        screen("{\"ice_server\":\"turn.example\",\"iceServersDelimiter\":\"|\"}");
        screen("{\"ice_server\":\"turn.example\"}");
        // A given delimiter is expected in front of the ICE server, turning turn.example into
        // |turn.example. Without a delimiter a colon is used, giving :turn.example.
        assertEquals("mStrClientConfig={\"ice_server\":\"|turn.example\",\"iceServersDelimiter\":\"|\"}\n"
                + "mStrClientConfig={\"ice_server\":\":turn.example\"}", log("mStrClientConfig="));
        // This prefix matches only the Streaming state, giving one line per screen.
        assertEquals("[Msg] eXrState_Streaming\n[Msg] eXrState_Streaming", log("[Msg] eXrState_S"));
    }

    @Test
    public void reportsCarryTheSessionAndItsFigures() throws Exception {
        PlatformServer platform = new PlatformServer("turn.example", null);
        try {
            Intent intent = AppHost.launch(platform);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            CloudXRHelper.XrStatistics stat = new CloudXRHelper.XrStatistics();
            stat.clientFps = 72;
            stat.packetLostRate = 0.5f;
            stat.roundTripTime = 12;
            stat.serverRenderLatency = 3;
            stat.clientRenderLatency = 4;
            // Swapped in by reflection so the next tick reports these figures; fields left unset
            // appear as 0.0.
            ReflectionHelpers.setField(activity, "stat", stat);
            // Runs the main looper until the first report for running id 1 arrives, the id the
            // launch received. AppHost gives up after about ten seconds.
            AppHost.idleUntil(() -> platform.reports.containsKey(1L));
            JsonObject report = platform.reports.get(1L).get(0);
            assertEquals("{\"runningId\":1,\"fps\":72.0,\"bitrate\":0.0,\"packetLostRate\":0.5,"
                    + "\"roundTripTime\":12.0,\"decodeLatency\":0.0,\"encodeLatency\":0.0,\"transportLatency\":0.0,"
                    + "\"totalLatency\":0.0,\"serverRenderLatency\":3.0,\"clientRenderLatency\":4.0}", report.toString());

            // After the change, the server answers the next report with changeApp true, and the
            // screen is expected to finish.
            DeviceManagerClient.request(platform.url() + "/web/change", "{}");
            AppHost.idleUntil(activity::isFinishing);
        } finally {
            platform.stop();
        }
    }

    @Test
    public void startWithoutConfigFailsToConnectAndFinishes() {
        // Without extras there is no config, so the screen is expected to log a failed connect,
        // then a disconnect, and finish.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals("[Msg] eXrState_ConnectFailed\n[Msg] eXrState_Disconnected", log("[Msg] eXrState_"));
    }

    @Test
    public void leavingPausesNativeAndEndsTheProcess() {
        ActivityController<MainActivity> controller = screen("{\"ice_server\":\"turn.example\"}");
        // Allows every permission check but turns System.exit into a SecurityException carrying
        // the status. The exit that pause triggers then surfaces here instead of ending the test
        // JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            controller.pause();
            // Reached only if pause returned without calling System.exit.
            throw new AssertionError("the process did not end");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Removed in finally so the manager does not outlast this case.
            System.setSecurityManager(null);
        }
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // A report tick after the pause is expected to finish the screen.
        controller.get().notifyConnectInfo();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void keyEventsAreLoggedAndPassedOn() {
        screen("{\"ice_server\":\"turn.example\"}").get()
                .dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        // A single key-down is expected to give two identical log lines.
        assertEquals("the key is0\nthe key is0", log("the key is"));
    }

    @Test
    public void helperHandsFramesToNativeAndReadsTraffic() throws Exception {
        // Initializes MainActivity, which runs its static initializers, before the helper is used.
        Class.forName(MainActivity.class.getName());
        CloudXRHelper helper = new CloudXRHelper();
        SurfaceTexture texture = helper.createSurface(1);
        // createSurface is expected to keep a valid Surface in mOutputSurface.
        assertTrue(ReflectionHelpers.<Surface>getField(helper, "mOutputSurface").isValid());
        helper.onFrameAvailable(texture);
        CloudXRHelper.XrStatistics stat = new CloudXRHelper.XrStatistics();
        assertTrue(CloudXRHelper.getStatistics(stat));
        // The byte counts that getStatistics fills are expected to equal the values from the
        // separate getters.
        assertEquals(CloudXRHelper.getSendBytes(), stat.sendBytes);
        assertEquals(CloudXRHelper.getRecvBytes(), stat.recvBytes);
    }
}
