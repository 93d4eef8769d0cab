package com.htc.vr.sdk;

import android.app.Activity;

/**
 * Stand-in for the headset SDK's activity, which no registry serves: a plain Activity, so that the
 * streaming screen runs without the headset.
 */
public class VRActivity extends Activity {
}
