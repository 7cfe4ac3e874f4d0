/*
 * Stand-in for the app's native library "securityInfo" (libsecurityInfo.so), which holds the
 * app's keys and server domains and can't be had. This is not that library: it holds no key and
 * decodes nothing. For each index that DoMainInfo.getDoMainInfo / SecurityInfo.getInfo asks for
 * it returns the value that this machine's settings file gives (securityinfo.properties beside
 * this file: "domain.<index>=..." and "info.<index>=..."; the domains point at the local stand-in
 * servers), or null for an index the file does not name.
 *
 * SecurityInfo.log(context) can't do the maker's own check of the maker's build: it only reads
 * the signature through SecurityInfo.getLog(context) and writes it to the log. It makes no key
 * and leaves SecurityInfo.sKill to the maker's library.
 *
 * Built by build.sh (gcc, JNI headers of the JDK), which the Maven build runs; SETTINGS_FILE is
 * the settings file's path, given when it is built.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#ifndef SETTINGS_FILE
#define SETTINGS_FILE "securityinfo.properties"
#endif

/* The value of key in the settings file, or NULL. */
static jstring setting(JNIEnv *env, const char *prefix, jint index) {
    char key[64];
    char line[1024];
    jstring result = NULL;
    FILE *file = fopen(SETTINGS_FILE, "r");
    if (file == NULL) {
        return NULL;
    }
    snprintf(key, sizeof key, "%s.%d=", prefix, (int) index);
    while (fgets(line, sizeof line, file) != NULL) {
        if (strncmp(line, key, strlen(key)) == 0) {
            char *value = line + strlen(key);
            value[strcspn(value, "\r\n")] = '\0';
            result = (*env)->NewStringUTF(env, value);
            break;
        }
    }
    fclose(file);
    return result;
}

JNIEXPORT jstring JNICALL
Java_cn_pelrino_salesman_base_info_DoMainInfo_getDoMainInfo(JNIEnv *env, jclass cls, jint index) {
    return setting(env, "domain", index);
}

JNIEXPORT jstring JNICALL
Java_cn_pelrino_salesman_base_info_SecurityInfo_getInfo(JNIEnv *env, jclass cls, jint index) {
    return setting(env, "info", index);
}

JNIEXPORT void JNICALL
Java_cn_pelrino_salesman_base_info_SecurityInfo_log(JNIEnv *env, jclass cls, jobject context) {
    jmethodID getLog = (*env)->GetStaticMethodID(env, cls, "getLog",
            "(Landroid/content/Context;)Ljava/lang/String;");
    if (getLog == NULL) {
        return;
    }
    jstring signature = (jstring) (*env)->CallStaticObjectMethod(env, cls, getLog, context);
    if ((*env)->ExceptionCheck(env)) {
        return;
    }
    jclass log = (*env)->FindClass(env, "android/util/Log");
    if (log == NULL) {
        return;
    }
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    if (info == NULL) {
        return;
    }
    jstring tag = (*env)->NewStringUTF(env, "securityInfo");
    const char *text = signature != NULL ? (*env)->GetStringUTFChars(env, signature, NULL) : NULL;
    char message[256];
    snprintf(message, sizeof message, "app signature SHA1: %s", text != NULL ? text : "(none)");
    if (text != NULL) {
        (*env)->ReleaseStringUTFChars(env, signature, text);
    }
    (*env)->CallStaticIntMethod(env, log, info, tag, (*env)->NewStringUTF(env, message));
}
