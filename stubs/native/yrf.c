/* Stand-in for the native library "yrf" (libyrf.so), outside code which can't be had here.
 * App's companion loads it with System.loadLibrary("yrf"); this one only reports the JNI version.
 * The Maven build compiles it with gcc into target/native (see pom.xml), which the tests put on
 * java.library.path. */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
