/*
 * Keeps one process-wide speech engine. getInstance creates the single controller, init starts the
 * TextToSpeech engine asynchronously, and playText speaks only after the engine's callback has
 * reported success. Text sent before init, or before the callback arrives, is silently dropped.
 */
package com.welreria.rmim.salecard.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Speaks navigation prompts with the system text-to-speech engine.
 */
public class AmapTTSController {
    private static AmapTTSController instance;

    private final Context context;
    private TextToSpeech textToSpeech;
    private boolean ready;

    private AmapTTSController(Context context) {
        // The application context is kept where one is available, so the long-lived singleton does
        // not hold on to the activity that first asked for it.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Only the first caller's context is used; later calls get the same controller and their
     * context is ignored.
     */
    public static synchronized AmapTTSController getInstance(Context context) {
        if (instance == null) {
            instance = new AmapTTSController(context);
        }
        return instance;
    }

    Context getContext() {
        return context;
    }

    /** Starts the speech engine (once). */
    public void init() {
        if (textToSpeech != null) {
            return;
        }
        textToSpeech = new TextToSpeech(context, status -> {
            ready = status == TextToSpeech.SUCCESS;
            if (ready) {
                textToSpeech.setLanguage(Locale.CHINA);
            }
        });
    }

    /** Speaks the text, dropping what was being said. */
    public void playText(String text) {
        if (ready && textToSpeech != null && text != null) {
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "navi");
        }
    }
}
