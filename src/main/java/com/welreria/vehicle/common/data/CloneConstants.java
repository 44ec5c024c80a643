package com.welreria.vehicle.common.data;

/**
 * Constants of the voice clone (TTS) screens.
 */
public final class CloneConstants {

    /** Kind of clone task the voice screens create. */
    public static final String CLONE_TYPE = "VOICE_CLONE";

    /** Voices a user may keep at most. */
    public static final int MAX_VOICES = 3;

    /** Sentences a voice is trained on. */
    public static final int SENTENCE_COUNT = 20;

    /** Error code of the server when the daily attempts are used up. */
    public static final int CODE_LIMIT = 429;

    private CloneConstants() {
    }
}
