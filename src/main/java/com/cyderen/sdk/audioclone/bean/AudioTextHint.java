package com.cyderen.sdk.audioclone.bean;

/**
 * The highlight of a recorded sentence, as the voice-clone service returns it.
 */
public class AudioTextHint {
}
