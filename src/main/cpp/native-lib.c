/*
 * native-lib: gives Utils.stringFromJNI the app's AES key (16 ASCII characters), which
 * Utils.encrypt and Utils.decrypt use for stored data and what the app exchanges.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_airtel_com_networkingairtel_utils_Utils_stringFromJNI(JNIEnv *env, jclass clazz) {
    (void) clazz;
    return (*env)->NewStringUTF(env, "n3tw0rkG4m3K3y16");
}
