package com.welrarex.cloudxr.htc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.welrarex.cloud.platform.PlatformServer;
import com.welrarex.cloud.router.Router;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** The host's part, as Android plays it: launching the app and running its main thread. */
final class AppHost {

    private AppHost() {
    }

    /** Points the app's server setting at the platform, launches the launcher activity and returns the intent it starts. */
    static Intent launch(PlatformServer platform) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(Router.PREFS, Context.MODE_PRIVATE).edit()
                .putString(Router.SERVER, platform.url()).commit();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup();
        return nextStartedActivity();
    }

    static Intent nextStartedActivity() throws InterruptedException {
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Runs the main thread's tasks until done, for ten seconds at most. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            if (i == 500) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
