/*
 * Requests runtime permissions through one headless RequestFragment per fragment manager and
 * answers with RxJava streams. requestEach checks each permission, asks the system only for the
 * ones not yet granted, and keeps one PublishSubject per pending permission in the fragment's map.
 * The fragment's result callback completes those subjects, and requestCombined folds the
 * per-permission answers into one PermissionResult.
 */
package com.cyderen.sdk.core.permission;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks for runtime permissions through a headless fragment of the screen and answers with an
 * Observable.
 */
public class PermissionRequester {

    /**
     * The item that starts a request whose answer tells apart "refused" and "refused for good".
     */
    public static final Object RATIONALE_REQUEST = new Object();

    /**
     * Fixed tag under which the fragment is looked up again, so repeated requests on the same
     * manager reuse one fragment and its pending subjects.
     */
    private static final String TAG = "BMPermissionRequester";

    private final FragmentManager fragmentManager;

    /**
     * A fragment's child manager ties the headless fragment to that fragment rather than to its
     * activity.
     */
    public PermissionRequester(Fragment fragment) {
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    public PermissionRequester(FragmentActivity activity) {
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    /**
     * True once every permission is granted, false when any is refused.
     */
    public Observable<Boolean> requestPermissions(String... permissions) {
        return requestCombined(permissions).map(result -> result.granted);
    }

    /**
     * One answer for all the permissions: granted when all are, with a rationale when any refused
     * one may be asked again.
     */
    public Observable<PermissionResult> requestCombined(String... permissions) {
        // toList emits only after every per-permission answer has completed, so the combined
        // result waits for the last dialog answer. requestEach runs here, when this method is
        // called, not when the result is subscribed.
        return requestEach(permissions).toList().toObservable().map(results -> {
            boolean granted = true;
            boolean rationale = false;
            StringBuilder names = new StringBuilder();
            for (PermissionResult result : results) {
                granted &= result.granted;
                // Rationale is set only by a refused permission; a granted one with the flag set
                // does not count.
                rationale |= !result.granted && result.shouldShowRationale;
                // Names are comma-joined in request order, e.g. "CAMERA" then "RECORD_AUDIO" gives
                // "CAMERA,RECORD_AUDIO".
                names.append(names.length() == 0 ? "" : ",").append(result.name);
            }
            return new PermissionResult(names.toString(), granted, rationale);
        });
    }

    private Observable<PermissionResult> requestEach(String... permissions) {
        RequestFragment fragment = fragment();
        List<Observable<PermissionResult>> answers = new ArrayList<>();
        List<String> toAsk = new ArrayList<>();
        for (String permission : permissions) {
            // Before API 23 permissions are granted at install, so every permission is answered as
            // granted without a dialog.
            if (Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(fragment.requireContext(), permission)
                    == PackageManager.PERMISSION_GRANTED) {
                answers.add(Observable.just(new PermissionResult(permission, true, false)));
                continue;
            }
            // A permission that already has a pending subject is not asked again; this call waits
            // on the same subject as the earlier request.
            PublishSubject<PermissionResult> subject = fragment.subjects.get(permission);
            if (subject == null) {
                subject = PublishSubject.create();
                fragment.subjects.put(permission, subject);
                toAsk.add(permission);
            }
            answers.add(subject);
        }
        // The system is asked only when at least one permission is new, and all new ones go in a
        // single dialog.
        if (!toAsk.isEmpty()) {
            fragment.requestPermissions(toAsk.toArray(new String[0]), RequestFragment.REQUEST_CODE);
        }
        // concat keeps the answers in the order the permissions were passed.
        return Observable.concat(answers);
    }

    private RequestFragment fragment() {
        RequestFragment fragment = (RequestFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            // commitNow attaches the fragment at once, so requireContext and requestPermissions
            // work in the same call.
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /**
     * The headless fragment that receives the permission answers.
     */
    public static class RequestFragment extends Fragment {

        static final int REQUEST_CODE = 42;

        /**
         * Pending answers keyed by permission name; an entry lives from the request until its
         * result arrives.
         */
        final Map<String, PublishSubject<PermissionResult>> subjects = new HashMap<>();

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Results for other request codes belong to other requests on this fragment and are
            // ignored.
            if (requestCode != REQUEST_CODE) {
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                // Removing the subject means a later request for the same permission starts a new
                // dialog.
                PublishSubject<PermissionResult> subject = subjects.remove(permissions[i]);
                if (subject == null) {
                    continue;
                }
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new PermissionResult(permissions[i], granted,
                        shouldShowRequestPermissionRationale(permissions[i])));
                // Completing the subject lets concat and toList in the requester move on and
                // finish.
                subject.onComplete();
            }
        }
    }
}
