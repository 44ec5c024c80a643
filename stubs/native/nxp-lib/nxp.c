/*
 * Stand-in for the digital-key vendor's native library libnxp-lib (not rebuilt). It exports the one function
 * com.welreria.vehicle.nxp.NxpStringUtils declares: the answer to the car's BLE auth challenge. The answer is
 * checked the same way by the BLE car stand-in (stubs/standin/ble/BleCarStandIn.answer): for each byte of the
 * challenge text, challenge[i] ^ key[i % keylen] ^ (0x11 * action), written as upper-case hex. An empty key
 * leaves only the action mask. No real cryptography.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

JNIEXPORT jstring JNICALL
Java_com_welreria_vehicle_nxp_NxpStringUtils_stringFromJNI(JNIEnv *env, jclass cls, jstring jkey, jstring jcontent, jint action)
{
    static const char HEX[] = "0123456789ABCDEF";
    const char *key = jkey ? (*env)->GetStringUTFChars(env, jkey, NULL) : NULL;
    const char *content = jcontent ? (*env)->GetStringUTFChars(env, jcontent, NULL) : NULL;
    size_t klen = key ? strlen(key) : 0;
    size_t clen = content ? strlen(content) : 0;
    char *out = (char *) malloc(clen * 2 + 1);
    unsigned char mask = (unsigned char) (0x11 * action);
    size_t i;
    for (i = 0; i < clen; i++) {
        unsigned char b = (unsigned char) content[i] ^ mask;
        if (klen > 0) {
            b ^= (unsigned char) key[i % klen];
        }
        out[2 * i] = HEX[b >> 4];
        out[2 * i + 1] = HEX[b & 0x0F];
    }
    out[clen * 2] = '\0';
    if (key) {
        (*env)->ReleaseStringUTFChars(env, jkey, key);
    }
    if (content) {
        (*env)->ReleaseStringUTFChars(env, jcontent, content);
    }
    jstring result = (*env)->NewStringUTF(env, out);
    free(out);
    return result;
}
