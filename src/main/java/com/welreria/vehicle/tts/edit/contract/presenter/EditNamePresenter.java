/*
 * Checks a trimmed name locally, then sends the rename through the model. The request runs on the
 * io scheduler, and its answer is handled on the main thread. The view is looked up again when the
 * answer arrives, and nothing is shown if it is no longer an EditNameView. Success closes the
 * screen; failure shows the parsed server message.
 */
package com.welreria.vehicle.tts.edit.contract.presenter;

import com.blankj.utilcode.util.Utils;
import com.welreria.vehicle.R;
import com.welreria.vehicle.common.data.model.EditNameModel;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleApiThrowableUtils;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;
import com.welreria.vehicle.tts.edit.contract.view.EditNameView;

import java.util.regex.Pattern;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Renames a voice: a name of 1 to 8 letters, digits or Chinese characters is saved on the server,
 * any other is refused before sending.
 */
public class EditNamePresenter extends BasePresenter2<BaseEditNamePresenter> implements BaseEditNamePresenter {

    /**
     * 1 to 8 characters, each an ASCII letter, a digit or in U+4E00–U+9FA5. Spaces and punctuation
     * fail, so "My Car" is refused and "MyCar2" passes.
     */
    static final Pattern VALID_NAME = Pattern.compile("^[a-zA-Z0-9\\u4E00-\\u9FA5]{1,8}$");

    private final EditNameModel model;

    public EditNamePresenter(EditNameModel model) {
        this.model = model;
    }

    private EditNameView view() {
        Object view = getView();
        // Any view that is not an EditNameView, null included, counts as no view.
        return view instanceof EditNameView ? (EditNameView) view : null;
    }

    @Override
    public void editName(String taskId, String name) {
        EditNameView view = view();
        // Without a view there is nobody to show anything to, so nothing is checked or sent.
        if (view == null) {
            return;
        }
        // Null becomes "" and fails the pattern. Outer spaces are dropped before the check and
        // before sending, so " Tom " is saved as "Tom".
        String trimmed = name == null ? "" : name.trim();
        if (!VALID_NAME.matcher(trimmed).matches()) {
            view.showInvalidName();
            return;
        }
        view.showLoading(null);
        addDisposable(model.renameVoice(taskId, trimmed)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(done -> {
                    // Looked up again because the screen may have gone while the request ran.
                    EditNameView current = view();
                    if (current != null) {
                        current.hideLoading();
                        current.showToast(Utils.getApp().getString(R.string.vehicle_tts_edit_name_success));
                        current.closeView();
                    }
                }, throwable -> {
                    EditNameView current = view();
                    if (current != null) {
                        current.hideLoading();
                        ErrorMessage error = VehicleApiThrowableUtils.parseErrorMessageByThrowable(throwable);
                        // When the throwable cannot be parsed, the toast gets null.
                        current.showToast(error == null ? null : error.msg);
                    }
                }));
    }
}
