/*
 * Shows a row of single-character boxes for a numeric code and collects digits typed on a soft or
 * hardware keyboard. Attributes read in the constructor set colours and sizes, and the boxes
 * themselves are built on the first measure pass from any codes added earlier. Soft-keyboard input
 * goes through CodeInputConnection, which as a non-full editor hands committed text and a
 * one-character backspace to the view as key events. HardwareKeyListener then turns those keys
 * into calls to addCode and deleteLast. codeList holds the entered characters and currentIndex the
 * box that takes the next one; both survive a saved and restored state, and edits are reported to
 * OnCodeChangeListener.
 */
package com.welreria.vehicle.byod.auth.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Desc: 代码输入框
 */
public class BYODCodeViewLayout extends LinearLayout {

  /**
   * Number of boxes; the code_length attribute replaces it, and the loop in onMeasure builds
   * exactly this many children.
   */
  private int codeLength = 6;
  /**
   * Index of the box that takes the next character; set to codeList.size() after a measure with
   * codes present or a restore, and moved one step by addCode and deleteLast.
   */
  private int currentIndex = 0;
  /**
   * Characters entered so far, one string per box in order; getCode joins them and the saved state
   * carries this same list.
   */
  private List<String> codeList;

  /**
   * CodeItem的宽度
   */
  private int itemWidth;

  /**
   * CodeItem的高度
   */
  private int itemHeight;

  /**
   * CodeItem的之间的空格，根据布局宽度自动计算
   */
  private int itemMargin = 20;

  /**
   * 绘制选项
   */
  private int boxDrawType;

  /**
   * 输入类型
   */
  private int inputType;

  private int roundBoxRadius = 12;

  /**
   * 绘制输入显示区域颜色
   */
  private int boxInputColor;

  /**
   * 绘制无输入
   */
  private int boxNoInputColor;

  private int textInputColor;

  /**
   * 绘制输入线颜色
   */
  private int inputLineColor;

  /**
   * These three values are copied onto every box in onMeasure; the sizes are in pixels.
   */
  private boolean showInputLine;
  private int drawTextSize;
  private int drawBoxLineSize;

  public BYODCodeViewLayout(Context context) {
    this(context, null);
  }



  /**
   * Receives a callback after each addCode, deleteLast and clearAll; if it stays null, edits are
   * not reported.
   */
  private OnCodeChangeListener listener;

  public void setListener(OnCodeChangeListener listener) {
    this.listener = listener;
  }

  public BYODCodeViewLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Reads styled attributes with their defaults, then sets up the layout and input listeners. It
   * runs once, from the three-argument constructor that the other constructors reach. Dimension
   * defaults such as 40 are raw pixels, not dp.
   */
  private void initAttributes(Context context, AttributeSet attrs) {

    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BYODCodeViewLayout);
    boxInputColor = typedArray.getColor(R.styleable.BYODCodeViewLayout_box_input_color, Color.parseColor("#EBEBEB"));
    boxNoInputColor = typedArray.getColor(R.styleable.BYODCodeViewLayout_box_no_input_color, Color.parseColor("#EBEBEB"));
    inputLineColor = typedArray.getColor(R.styleable.BYODCodeViewLayout_input_line_color, Color.parseColor("#393939"));
    textInputColor = typedArray.getColor(R.styleable.BYODCodeViewLayout_text_input_color, Color.parseColor("#393939"));
    boxDrawType = typedArray.getInt(R.styleable.BYODCodeViewLayout_box_draw_type, 0);
    codeLength = typedArray.getInt(R.styleable.BYODCodeViewLayout_code_length, 6);
    itemWidth = typedArray.getDimensionPixelOffset(R.styleable.BYODCodeViewLayout_item_width, 40);
    itemHeight = typedArray.getDimensionPixelOffset(R.styleable.BYODCodeViewLayout_item_height, 40);
    roundBoxRadius = typedArray.getDimensionPixelOffset(R.styleable.BYODCodeViewLayout_round_box_radius, 12);
    inputType = typedArray.getInt(R.styleable.BYODCodeViewLayout_input_type, 0);
    drawTextSize = typedArray.getDimensionPixelOffset(R.styleable.BYODCodeViewLayout_draw_text_size, 18);
    drawBoxLineSize = typedArray.getDimensionPixelOffset(R.styleable.BYODCodeViewLayout_draw_box_line_size, 4);
    showInputLine = typedArray.getBoolean(R.styleable.BYODCodeViewLayout_show_input_line, true);
    typedArray.recycle();

    // Created here so that addCodes, which may run before the first measure, has a list to fill.
    codeList = new ArrayList<>();
    setGravity(Gravity.CENTER);
    setOrientation(HORIZONTAL);

    setOnClickListener(this::showKeyboard);
    setOnKeyListener(new HardwareKeyListener());
    setOnFocusChangeListener(this::handleFocusChange);
  }

  public BYODCodeViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(context, attrs);
  }

  /**
   * Makes the layout able to take focus, requests focus and asks the input method to show; the
   * focus change then marks the current box through handleFocusChange.
   */
  private void showKeyboard(View v) {
    VdsAgent.lambdaOnClick(v);
    this.setFocusable(true);
    this.setFocusableInTouchMode(true);
    this.requestFocus();
    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    Objects.requireNonNull(imm).showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
  }

  /**
   * Shows the input line on the current box while focused, and hides it and clears its input mark
   * when focus leaves. Before onMeasure has built the boxes, getChildAt returns null and nothing
   * happens.
   */
  private void handleFocusChange(View v, boolean hasFocus) {
    if (hasFocus) {
      CodeDigitView codeDigitView = (CodeDigitView) getChildAt(currentIndex);
      if (codeDigitView != null) {
        codeDigitView.setShowInputLine(showInputLine);
        codeDigitView.refresh();
      }
    } else {
      CodeDigitView codeDigitView = (CodeDigitView) getChildAt(currentIndex);
      if (codeDigitView != null) {
        codeDigitView.setShowInputLine(false);
        codeDigitView.setHasInput(false);
      }
    }
  }

  /**
   * Asks the input method for a numeric keyboard without the full-screen extract view; the
   * non-full-editor connection turns what the keyboard commits into key events for
   * HardwareKeyListener.
   */
  @Override
  public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
    outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;
    outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI;
    return new CodeInputConnection(this, false);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Boxes are built on the first measure only, once the width is known. Example: width 600,
    // itemWidth 80 and 6 boxes leave 120 pixels, so each gap is 120 / 5 = 24. With width 400 the
    // gap would be -16, so it becomes 0, and since 480 > 400 the boxes shrink to 400 / 6 = 66
    // pixels square.
    if (getChildCount() == 0) {
      //初始化
      int availableWidth = getMeasuredWidth() - itemWidth * codeLength;
      itemMargin = (int) (availableWidth * 1.0f / (codeLength - 1));
      if (itemMargin < 0) {
        itemMargin = 0;
      }
      if (itemWidth * codeLength + itemMargin * (codeLength - 1) > getMeasuredWidth()) {
        itemWidth = (getMeasuredWidth() - itemMargin * (codeLength - 1)) / codeLength;
        itemHeight = itemWidth;
      }
      Context context = getContext();

      for (int i = 0; i < codeLength; i++) {
        CodeDigitView codeDigitView = new CodeDigitView(context, null);
        LayoutParams layoutParams = new LayoutParams(itemWidth, itemHeight);
        if (i > 0) {
          layoutParams.leftMargin = itemMargin;
        }
        codeDigitView.setBoxInputColor(boxInputColor);
        codeDigitView.setBoxNoInputColor(boxNoInputColor);
        codeDigitView.setTextInputColor(textInputColor);
        codeDigitView.setInputLineColor(inputLineColor);
        codeDigitView.setBoxDrawType(boxDrawType);
        codeDigitView.setInputType(inputType);
        codeDigitView.setDrawTextSize(drawTextSize);
        codeDigitView.setDrawBoxLineSize(drawBoxLineSize);
        codeDigitView.setShowInputLine(showInputLine);
        codeDigitView.setRoundBoxRadius(roundBoxRadius);

        // Codes added through addCodes before the first measure are drawn as filled boxes; an
        // empty string leaves its box blank.
        if (i < codeList.size()) {
          String code = codeList.get(i);
          if (!TextUtils.isEmpty(code)) {
            codeDigitView.setCode(code);
            codeDigitView.setFilled(true);
            codeDigitView.setShowCode(true);
            currentIndex++;
          }
        }

        addView(codeDigitView, layoutParams);
      }

      // The list length then sets currentIndex, so the next typed character lands after the
      // prefilled entries even when some of them were empty.
      if (codeList.size() > 0) {
        currentIndex = codeList.size();
      }
    }
  }

  /**
   * Appends the given characters without checking codeLength. They only appear in the boxes if
   * this runs before the first measure, because onMeasure is where they are copied in. An empty
   * array changes nothing.
   */
  public void addCodes(String[] code) {
    if (code.length > 0) {
      codeList.addAll(Arrays.asList(code));
    }
  }

  /**
   * Accepts a character only while fewer than codeLength are held: it is stored, its box gets the
   * code and the input mark, and currentIndex moves on. The listener hears onCodeChanged while the
   * code is still short and onInputComplete once it is full. onInputComplete is sent again for
   * each extra digit pressed after that.
   */
  public void addCode(String code) {
    if (codeList != null && codeList.size() < codeLength) {
      codeList.add(code);
      if (currentIndex < codeLength) {
        updateItem(currentIndex, true, code);
        currentIndex++;

        CodeDigitView codeDigitView = (CodeDigitView) getChildAt(currentIndex);
        if (codeDigitView != null) {
          codeDigitView.setCode(code);
          codeDigitView.refresh();
        }
      }
    }
    if (listener != null) {
      if (codeList != null && codeList.size() < codeLength) {
        listener.onCodeChanged(getCode());
      } else {
        listener.onInputComplete(getCode());
      }
    }
  }

  /**
   * Removes the last character and clears the box at currentIndex, then steps back to the previous
   * box and clears its code too. Reports onCodeEmpty when nothing is left, including when called
   * on an empty list, and onCodeChanged otherwise.
   */
  public void deleteLast() {
    if (codeList != null && codeList.size() > 0) {
      codeList.remove(codeList.size() - 1);
      if (currentIndex > 0) {
        updateItem(currentIndex, false, "");
        currentIndex--;

        CodeDigitView codeDigitView = (CodeDigitView) getChildAt(currentIndex);
        if (codeDigitView != null) {
          codeDigitView.setCode("");
          codeDigitView.refresh();
        }
      } else {
        if (currentIndex == 0) {
          CodeDigitView codeDigitView = (CodeDigitView) getChildAt(currentIndex);
          if (codeDigitView != null) {
            codeDigitView.setCode("");
            codeDigitView.refresh();
          }
        }
      }

    }
    if (listener != null) {
      if (codeList == null || codeList.size() <= 0) {
        listener.onCodeEmpty();
      } else {
        listener.onCodeChanged(getCode());
      }

    }
  }

  /**
   * 获取验证码
   */
  public String getCode() {
    // Joins the entries in order: ["1", "2", "3"] gives "123", and an empty list gives an empty
    // string.
    StringBuilder str = new StringBuilder();
    for (String character : codeList) {
      str.append(character);
    }
    return str.toString();
  }

  /**
   * Clears boxes from index codeList.size() down to 1 through updateItem and box 0 directly, then
   * empties the list and resets currentIndex. onCodeEmpty is sent on every call, even when nothing
   * was entered.
   */
  public void clearAll() {
    if (codeList != null) {
      for (int i = codeList.size(); i >= 0; i--) {
        if (i > 0) {
          updateItem(i, false, "");
        } else {
          CodeDigitView codeDigitView = (CodeDigitView) getChildAt(i);
          if (codeDigitView != null) {
            codeDigitView.setCode("");
            codeDigitView.refresh();
          }
        }
      }

      codeList.clear();
      currentIndex = 0;
    }
    if (listener != null) {
      listener.onCodeEmpty();
    }
  }

  /**
   * Sets one box's text and input mark. A negative index is ignored, and an index past the last
   * box does nothing because getChildAt returns null there.
   */
  public void updateItem(int index, boolean showLine, String input) {
    if (index < 0) {
      return;
    }
    CodeDigitView codeDigitView = (CodeDigitView) getChildAt(index);
    if (codeDigitView != null) {
      codeDigitView.setCode(input);
      codeDigitView.setHasInput(showLine);
    }
  }

  private class HardwareKeyListener implements View.OnKeyListener {

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
      // Only key-down events are handled, and any key held with Shift is left to other handlers.
      if (event.getAction() == KeyEvent.ACTION_DOWN) {
        if (event.isShiftPressed()) {
          return false;
        }
        // Example: KEYCODE_5 is 12, so 12 - 7 gives "5".
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
          //keyCode关于数字的值的范围是7-16
          addCode(String.valueOf(keyCode - 7));
          return true;
        } else if (keyCode == KeyEvent.KEYCODE_DEL) {
          // Backspace removes the last character, whether it comes from a hardware key or from
          // CodeInputConnection.
          deleteLast();
          return true;
        } else {
          // System keys such as volume and back pass on. Any other key, such as Enter, is
          // consumed and closes the soft keyboard.
          if (event.isSystem()) {
            return false;
          }
          InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
          Objects.requireNonNull(imm).hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
          return true;
        }
      }
      return false;
    }
  }

  /**
   * Keeps the text path of BaseInputConnection; only a one-character backspace is rewritten.
   */
  private static class CodeInputConnection extends BaseInputConnection {
    CodeInputConnection(View targetView, boolean fullEditor) {
      super(targetView, fullEditor);
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
      return super.commitText(text, newCursorPosition);
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
      // A single-character delete is replayed as a DEL key press and release so that
      // HardwareKeyListener runs deleteLast; any other delete request goes to the base class.
      if (beforeLength == 1 && afterLength == 0) {
        return super.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
            && super.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
      }
      return super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
      return super.sendKeyEvent(event);
    }
  }

  @Override
  protected Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    CodeSavedState codeSavedState = new CodeSavedState(superState);
    // Stores the codeList object itself; its contents are written out only when the state is
    // parcelled.
    codeSavedState.codes = codeList;
    return codeSavedState;
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    // A state of any other type goes straight to the parent.
    if (!(state instanceof CodeSavedState)) {
      super.onRestoreInstanceState(state);
      return;
    }
    CodeSavedState codeSavedState = (CodeSavedState) state;
    super.onRestoreInstanceState(codeSavedState.getSuperState());
    codeList = codeSavedState.codes;
    // currentIndex is placed just after the restored characters.
    currentIndex = codeList.size();
    if (codeList.isEmpty()) {
      return;
    }
    // Fills boxes for the restored characters, then clears the input line and mark of the first
    // empty box and stops. If no boxes exist yet, the loop does nothing and onMeasure later draws
    // the list.
    for (int i = 0; i < getChildCount(); i++) {
      CodeDigitView codeDigitView = (CodeDigitView) getChildAt(i);
      if (i <= codeList.size() - 1) {
        if (codeDigitView != null) {
          codeDigitView.setCode(codeList.get(i));
          codeDigitView.setHasInput(true);
        }
      } else {
        if (codeDigitView != null) {
          codeDigitView.setShowInputLine(false);
          codeDigitView.setHasInput(false);
        }
        break;
      }
    }
  }

  /**
   * Writes codeList after the parent's state, and the Parcel constructor reads them back in the
   * same order. The framework rebuilds the state through CREATOR.
   */
  public static class CodeSavedState extends BaseSavedState {
    List<String> codes;

    @Override
    public void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      out.writeStringList(codes);
    }


    CodeSavedState(Parcelable superState) {
      super(superState);
    }

    private CodeSavedState(Parcel in) {
      super(in);
      codes = new ArrayList<>();
      in.readStringList(codes);
    }

    @Override
    public int describeContents() {
      return 0;
    }

    public static final Creator<CodeSavedState> CREATOR = new Creator<CodeSavedState>() {
      @Override
      public CodeSavedState createFromParcel(Parcel in) {
        return new CodeSavedState(in);
      }

      @Override
      public CodeSavedState[] newArray(int size) {
        return new CodeSavedState[size];
      }
    };
  }

  /**
   * onInputComplete fires when addCode finds the list at codeLength. onCodeEmpty fires when a
   * delete or clear leaves nothing, and onCodeChanged covers every other edit.
   */
  public interface OnCodeChangeListener {
    /**
     * 验证码输入完成回调
     */
    void onInputComplete(String code);

    /**
     * 验证码清空回调
     */
    void onCodeEmpty();

    /**
     * 验证码内容变化回调
     */
    void onCodeChanged(String code);
  }
}
