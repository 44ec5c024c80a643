/*
 * Builds contact-style alert dialogs from one shared layout with a title, a message, an input box
 * and confirm and cancel buttons. The base builder fills the texts and wires cancel to dismiss.
 * The two input variants reuse it, hide the message line, prefill the box, cap input length and
 * attach a confirm handler. That handler refuses empty text and otherwise hands the EditText to
 * the caller's listener. None of the builders shows the dialog, so the caller must call show() and
 * can later close it through destroyDialog.
 */
package com.welreria.imsdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.easeui.utils.CommonToast;
import com.welreria.imsdk.R;
import com.welreria.imsdk.utils.EditLengthInputFilter;

public class DialogUtils {

    /**输入框备注设置字数*/
    public static final int MAX_LENGTH_INPUT = 32;

    private static final int MAX_LENGTH_INPUT_INVITE = 8;

    private DialogUtils(){

    }

    /**
     * Holder idiom: the instance is created the first time getInstance touches this class, and
     * class initialisation makes that creation happen once.
     */
    private static class SingletonHolder {
        private static final DialogUtils instance = new DialogUtils();
    }

    public  static DialogUtils getInstance() {
        return DialogUtils.SingletonHolder.instance;
    }

    /**
     * 创建Dialog弹窗
     * @param context
     * @param title  标题
     * @param message 内容
     * @param confirmTxt 确定button 文字
     * @param cancelTxt 取消button 文字
     *
     */
    public Dialog createContactsDialog(Context context, String title, String message, String inputHint, String confirmTxt, String cancelTxt){
        final Dialog dialog = new Dialog(context, R.style.EaseCommonContactsAlertDialogBaseStyle);
        dialog.setContentView(R.layout.im_ease_common_contacts_dialogue);
        // Back presses and outside touches are both disabled, so the cancel button, or a confirm
        // handler the caller adds, is the only way to close the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView titleView = dialog.findViewById(R.id.contacts_dialog_title);
        titleView.setText(title);
        TextView messageView = (TextView)dialog.findViewById(R.id.contacts_dialog_message);
        messageView.setText(message);
        Button confirmBtn  = (Button)dialog.findViewById(R.id.contacts_dialog_confirm);
        confirmBtn.setText(confirmTxt);
        Button cancel  = (Button)dialog.findViewById(R.id.contacts_dialog_cancel);
        cancel.setText(cancelTxt);
        //取消button
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Only the hint is set here. Confirm gets no listener in this method, so callers attach
        // their own, as the two input variants below do.
        EditText inputEditText = (EditText)dialog.findViewById(R.id.contacts_dialog_input);
        inputEditText.setHint(inputHint);
        return dialog;
    }

    public Dialog showInputDialog(Context activity,
                                  boolean confirmResult,
                                  String inputHintDefaultCache,
                                  String title,
                                  String inputHint,
                                  String confirmTxt,
                                  String cancelTxt,
                                  View.OnClickListener confirmListener) {
        Dialog dialog = DialogUtils.getInstance().createContactsDialog(activity,title,
                "", inputHint,confirmTxt ,cancelTxt);
        EditText myEditText = (EditText)dialog.findViewById(R.id.contacts_dialog_input);
        TextView titleView = dialog.findViewById(R.id.contacts_dialog_message);
        // The variable holds the message view, not the title; hiding it leaves only the title
        // above the input box.
        titleView.setVisibility(View.GONE);
        // A non-empty cached value is prefilled and the cursor placed at its end; for example, a
        // 5-character value puts the selection at 5.
        if(!TextUtils.isEmpty(inputHintDefaultCache)) {
            myEditText.setText(inputHintDefaultCache);
            myEditText.requestFocusFromTouch();
            myEditText.setSelection(inputHintDefaultCache.length());
        }
        // Length is capped by EditLengthInputFilter at MAX_LENGTH_INPUT; how it counts characters
        // is decided inside that filter.
        InputFilter[] filters={new EditLengthInputFilter(MAX_LENGTH_INPUT)};
        myEditText.setFilters(filters);
        Button confirmBtn  = (Button)dialog.findViewById(R.id.contacts_dialog_confirm);
        // When confirmResult is false the button is disabled, drawn grey and gets no click
        // handler; when true it is blue and wired.
        confirmBtn.setEnabled(confirmResult);
        if (confirmResult) {
            confirmBtn.setTextColor(Color.parseColor("#007AFF"));
            dialog.findViewById(R.id.contacts_dialog_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty input shows a toast and keeps the dialog open. Otherwise the listener
                    // receives the EditText itself as its View, so it reads the text from it, and
                    // the dialog is dismissed afterwards.
                    if (TextUtils.isEmpty(myEditText.getText().toString())) {
                        CommonToast.showToast(activity,activity.getResources().getString(R.string.em_empty_remark_tip));
                        return;
                    }
                    confirmListener.onClick(myEditText);
                    dialog.dismiss();
                }
            });
        }else {
            confirmBtn.setTextColor(Color.parseColor("#999999"));
        }
        return dialog;
    }


    public Dialog showEditTextDialog(Context activity,
                                    String inputHintDefaultCache,
                                    String title,
                                    String inputHint,
                                    String confirmTxt,
                                    String cancelTxt,
                                    int inputMaxLength,
                                    View.OnClickListener confirmListener) {
        Dialog dialog = DialogUtils.getInstance().createContactsDialog(activity,title,
                "", inputHint,confirmTxt ,cancelTxt);
        EditText myEditText = (EditText)dialog.findViewById(R.id.contacts_dialog_input);
        TextView titleView = dialog.findViewById(R.id.contacts_dialog_message);
        titleView.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(inputHintDefaultCache)) {
            myEditText.setText(inputHintDefaultCache);
            myEditText.requestFocusFromTouch();
            myEditText.setSelection(inputHintDefaultCache.length());
        }
        // Unlike showInputDialog, length here is limited by the watcher below using the caller's
        // inputMaxLength, where characters outside ' '..'z' count double.
        myEditText.addTextChangedListener(getEditTextWatcher(myEditText, inputMaxLength));
        dialog.findViewById(R.id.contacts_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is refused with a toast. On valid input the listener runs, but this
                // handler does not dismiss the dialog, so closing it is left to the listener or
                // the cancel button.
                if (TextUtils.isEmpty(myEditText.getText().toString())) {
                    CommonToast.showToast(activity,activity.getResources().getString(R.string.em_empty_remark_tip));
                    return;
                }
                confirmListener.onClick(myEditText);
            }
        });
        return dialog;
    }

    /**注意输入框 长度 中文2个字符，字母1个*/
    public TextWatcher getEditTextWatcher(EditText myEditText,  int maxLength) {
        // All the work happens in onTextChanged; the other two callbacks are empty.
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String editStr = myEditText.getText().toString();
                int charLength=0;
                // Each char from ' ' (32) to 'z' (122) counts 1, and any other char counts 2,
                // including CJK and '{' '|' '}' '~'. At the first char that pushes the total past
                // maxLength, the text is cut just before it. For example, with maxLength 4, "ab中文"
                // reaches 1, 2, 4, then 6 at index 3, leaving "ab中".
                for(int i=0;i<editStr.length();i++){
                    String temp = editStr.substring(i, i + 1);
                    char[] tempchar = temp.toCharArray();
                    int tempint = tempchar[0];
                    if(tempint>=' '&&tempint<='z'){
                        charLength++;
                    }else{
                        charLength += 2;
                    }
                    if(charLength > maxLength){
                        editStr=editStr.substring(0,i);
                        // setText fires this watcher again. The shortened text is within the
                        // limit, so the nested pass cuts nothing and the recursion stops; the
                        // cursor is then moved to the end.
                        myEditText.setText(editStr);
                        myEditText.setSelection(myEditText.getText().length());
                        break;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    /**
     * Accepts null and dialogs that are not showing, and dismisses only a visible one.
     */
    public void destroyDialog(Dialog dialog) {
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
