/*
 * Connects Android frame delivery to native streaming code and exposes native connection queries
 * to Java. createSurface wraps a GL texture id in a SurfaceTexture with this helper as its
 * listener, so every new frame reaches onFrameAvailableNative. ConnectStatus and XrStatistics are
 * plain holders that the native getConnectStatus and getStatistics fill in place, so callers can
 * allocate them once and reuse them. The static traffic helpers read this app's UID byte counters
 * from TrafficStats.
 */
package com.welrarex.cloudxr;

import android.graphics.SurfaceTexture;
import android.net.TrafficStats;
import android.os.Build;
import android.view.Surface;

public class CloudXRHelper implements SurfaceTexture.OnFrameAvailableListener {
    public enum StreamProtocol {
        SP_UDP,
        SP_TCP,
        SP_WEBRTC,
    }

    /**
     * Order matters because callers compare the native status integer with these ordinals, so
     * Disconnected must stay at 4.
     */
    public enum E_XR_State {
        eXrState_ReadyToConnect,
        eXrState_Connecting,
        eXrState_ConnectFailed,
        eXrState_Streaming,
        eXrState_Disconnected,
        eXrState_Exiting,
        eXrState_Unknown,
    }
    SurfaceTexture mOutputTexture = null;

    /**
     * Held only so the next createSurface call can release it; it is never handed out.
     */
    Surface mOutputSurface = null;


    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        onFrameAvailableNative(surfaceTexture);
    }


    /**
     * Each call releases and replaces the current texture and surface, and this helper becomes the
     * listener for the new texture.
     */
    public SurfaceTexture createSurface(int inputTexId) {
        if (mOutputSurface != null) {
            mOutputSurface.release();
        }
        if (mOutputTexture != null) {
            mOutputTexture.release();
        }
        mOutputTexture = new SurfaceTexture(inputTexId);
        mOutputTexture.setOnFrameAvailableListener(this);
        mOutputSurface = new Surface(mOutputTexture);

        return mOutputTexture;
    }

    static private native void onFrameAvailableNative(SurfaceTexture surfaceTexture);

    public enum XRCodecTypoe {
        CODEC_TYPE_H264,
        CODEC_TYPE_H265,
    }

    /**
     * Counts the bytes sent by this app's UID since boot; TrafficStats returns UNSUPPORTED (-1) on
     * devices without per-UID stats.
     */
    public static long getSendBytes() {
        return TrafficStats.getUidTxBytes(android.os.Process.myUid());
    }

    public static long getRecvBytes() {
        return TrafficStats.getUidRxBytes(android.os.Process.myUid());
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static class ConnectStatus {
        public int status;
    }

    public static class XrStatistics {
        public float packetLostRate;
        public float roundTripTime;
        public float serverFps;
        public float clientFps;
        public float sentThroughput;
        public float decodeLatency;
        public float encodeLatency;
        public float transportLatency;
        public float totalLatency;
        public float serverRenderLatency;
        public float clientRenderLatency;
        public float blackDegree;
        public long recvBytes;
        public long sendBytes;
    }

    static public native boolean getConnectStatus(ConnectStatus status);

    static public native boolean getStatistics(XrStatistics stat);

}
