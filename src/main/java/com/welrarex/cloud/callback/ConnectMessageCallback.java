package com.welrarex.cloud.callback;

/**
 * What DeviceManagerClient tells the streaming screen, always on the main thread.
 */
public interface ConnectMessageCallback {

    /** The platform asked this session to change its app. */
    void notifyChangeApp();

    /** Time for a report: read the connection figures and send them. */
    void notifyConnectInfo();
}
