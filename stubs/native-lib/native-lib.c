/*
 * Stand-in for native-lib, the native streaming client and renderer, which can't be had here. It
 * keeps one connection state, numbered as CloudXRHelper.E_XR_State, tells the activity of each
 * change through onMessage(which, text), and reports the app's traffic counts as its statistics.
 */
#include <jni.h>
#include <stddef.h>

enum { READY_TO_CONNECT, CONNECTING, CONNECT_FAILED, STREAMING, DISCONNECTED };

static const char *state_names[] = {"ReadyToConnect", "Connecting", "ConnectFailed", "Streaming", "Disconnected"};
static int state = READY_TO_CONNECT;

static void set_state(JNIEnv *env, jobject activity, int new_state) {
    state = new_state;
    jmethodID on_message = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, activity),
                                               "onMessage", "(ILjava/lang/String;)V");
    (*env)->CallVoidMethod(env, activity, on_message, state, (*env)->NewStringUTF(env, state_names[state]));
}

JNIEXPORT void JNICALL Java_com_welrarex_cloudxr_htc_MainActivity_nativeInit(JNIEnv *env, jclass cls, jobject mgr) {
    state = READY_TO_CONNECT;
}

JNIEXPORT void JNICALL Java_com_welrarex_cloudxr_htc_MainActivity_nativeSetClientConfig(JNIEnv *env, jobject activity,
                                                                                        jstring config) {
    if (config == NULL || (*env)->GetStringLength(env, config) == 0) {
        set_state(env, activity, CONNECT_FAILED);
        return;
    }
    set_state(env, activity, CONNECTING);
    set_state(env, activity, STREAMING);
}

JNIEXPORT void JNICALL Java_com_welrarex_cloudxr_htc_MainActivity_nativeOnPause(JNIEnv *env, jclass cls) {
    state = DISCONNECTED;
}

JNIEXPORT void JNICALL Java_com_welrarex_cloudxr_htc_MainActivity_nativeOnResume(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_com_welrarex_cloudxr_CloudXRHelper_onFrameAvailableNative(JNIEnv *env, jclass cls,
                                                                                      jobject texture) {
}

JNIEXPORT jboolean JNICALL Java_com_welrarex_cloudxr_CloudXRHelper_getConnectStatus(JNIEnv *env, jclass cls,
                                                                                    jobject status) {
    jfieldID field = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, status), "status", "I");
    (*env)->SetIntField(env, status, field, state);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_welrarex_cloudxr_CloudXRHelper_getStatistics(JNIEnv *env, jclass helper,
                                                                                 jobject stat) {
    jclass stat_class = (*env)->GetObjectClass(env, stat);
    jlong sent = (*env)->CallStaticLongMethod(env, helper, (*env)->GetStaticMethodID(env, helper, "getSendBytes", "()J"));
    jlong received = (*env)->CallStaticLongMethod(env, helper, (*env)->GetStaticMethodID(env, helper, "getRecvBytes", "()J"));
    (*env)->SetLongField(env, stat, (*env)->GetFieldID(env, stat_class, "sendBytes", "J"), sent);
    (*env)->SetLongField(env, stat, (*env)->GetFieldID(env, stat_class, "recvBytes", "J"), received);
    return JNI_TRUE;
}
