package com.welreria.appointmaintain;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welreria.r.AppDriver;
import com.welreria.setting.AppSteps;

import java.time.Duration;

/** What the maintenance and repair tests do as a user: open a page by its route, wait for a text, tap a text. */
public final class AftersalesSteps {

    private AftersalesSteps() {
    }

    /** The app from its start, signed in by SMS, then the page of {@code path} with these string extras. */
    public static AppDriver open(String path, String... keysAndValues) throws Exception {
        AppDriver app = AppSteps.startLoggedIn();
        Bundle extras = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            extras.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        app.route(path, extras);
        return app;
    }

    /** The text of the last toast, whichever view it has. */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() == null) {
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        }
        StringBuilder texts = new StringBuilder();
        collect(toast.getView(), texts);
        return texts.toString();
    }

    private static void collect(View v, StringBuilder texts) {
        if (v instanceof TextView) {
            texts.append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }

    public static void awaitText(AppDriver app, String text) {
        AppSteps.await(app, "\"" + text + "\"", () -> app.describe().contains(text));
    }

    /** Taps the first shown view (or its nearest clickable parent) whose text is {@code text}, in the dialog on top else the screen, scrolled to. */
    public static void tapText(AppDriver app, String text) {
        awaitText(app, text);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
        if (view == null) {
            view = find(app.current.getWindow().getDecorView(), text);
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        app.scrollTo(view);
        AppDriver.tap(view);
        app.idle(Duration.ofMillis(100));
    }

    /** Taps the view {@code idName} in the row that shows {@code text} (a radio's circle beside its label). */
    public static void tapBeside(AppDriver app, String text, String idName) {
        AppSteps.await(app, "\"" + text + "\"", () -> find(app.current.getWindow().getDecorView(), text) != null);
        View label = find(app.current.getWindow().getDecorView(), text);
        app.scrollTo(label);
        AppDriver.tap(((View) label.getParent()).findViewById(label.getResources().getIdentifier(idName, "id", "com.welreria.r")));
        app.idle(Duration.ofMillis(100));
    }

    /**
     * Clicks the view {@code idName} a moment after the last tap, as a user does: some screens drop a tap within half a
     * second of the last one, by the wall clock.
     */
    public static void tap(AppDriver app, String idName) throws InterruptedException {
        Thread.sleep(600);
        app.idle(Duration.ofMillis(600));
        app.scrollTo(AppSteps.view(app, idName));
        app.click(idName);
    }

    /** The screen on top has closed (or closes now, by back): the device hands its result to {@code caller}, which shows again. */
    public static void returnTo(AppDriver app, Activity caller) {
        if (app.current != caller && !app.current.isFinishing()) {
            app.current.onBackPressed();
        }
        app.idle(Duration.ofMillis(100));
        org.junit.Assert.assertSame(app.describe(), caller, app.current);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
