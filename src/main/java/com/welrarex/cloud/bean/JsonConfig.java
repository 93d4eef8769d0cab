package com.welrarex.cloud.bean;

/**
 * The client config that the platform hands out for a streaming node, read and written by Gson.
 */
public class JsonConfig {
    private String ice_server;
    private String iceServersDelimiter;

    public String getIce_server() {
        return ice_server;
    }

    public void setIceServer(String iceServer) {
        this.ice_server = iceServer;
    }

    public String getIceServersDelimiter() {
        return iceServersDelimiter;
    }
}
