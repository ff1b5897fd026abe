/*
 * Stand-in for the native game libcocos2dcpp.so (Cocos2d-x C++), which is not here.
 * It implements the natives that SGame declares and Java calls; each one logs, with
 * android.util.Log under the tag "cocos2dcpp", its name and what it got.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static void logGot(JNIEnv *env, const char *format, ...) {
    char text[512];
    va_list args;
    va_start(args, format);
    vsnprintf(text, sizeof text, format, args);
    va_end(args);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "cocos2dcpp"),
                                (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_com_bratavel_sgame_SGame_onPayRMB(JNIEnv *env, jclass cls, jfloat rmb, jstring productId) {
    const char *id = productId ? (*env)->GetStringUTFChars(env, productId, NULL) : NULL;
    logGot(env, "onPayRMB %.2f %s", rmb, id ? id : "null");
    if (id) (*env)->ReleaseStringUTFChars(env, productId, id);
}

JNIEXPORT void JNICALL Java_com_bratavel_sgame_SGame_shareResult(JNIEnv *env, jclass cls, jint code) {
    logGot(env, "shareResult %d", code);
}

JNIEXPORT void JNICALL Java_com_bratavel_sgame_SGame_onBackKey(JNIEnv *env, jobject game) {
    logGot(env, "onBackKey");
}

JNIEXPORT void JNICALL Java_com_bratavel_sgame_SGame_onInternetTimeSuccess(JNIEnv *env, jclass cls, jlong time) {
    logGot(env, "onInternetTimeSuccess %lld", (long long) time);
}

JNIEXPORT void JNICALL Java_com_bratavel_sgame_SGame_onInternetTimeFailed(JNIEnv *env, jclass cls, jint time) {
    logGot(env, "onInternetTimeFailed %d", time);
}
