package com.welrarex.cloud.callback;

import androidx.annotation.NonNull;

/**
 * What the router tells the launcher, always on the main thread.
 */
public interface RouterCallBack {

    /** The platform gave a streaming node: its client config and the session's running id. */
    void runningXR(@NonNull String mStrClientConfig, @NonNull Long runningId);

    /** The running session was changed on the web. */
    void webChangeXR();

    void directXR(@NonNull String mStrClientConfig, @NonNull String runningId);
}
