/*
 * Checks key events before the input method handles them, and tells one optional listener when the
 * back key is released while this field has focus, which is the usual way the soft keyboard is
 * dismissed.
 */
package com.dorsanex.tvguide.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * An EditText that tells its listener when the back key closes the soft keyboard.
 */
public class EditTextNotifyKeyboard extends AppCompatEditText {
    private HideKeyboardListener hideKeyboardListener;

    public interface HideKeyboardListener {
        void onHideKeyboard();
    }

    public EditTextNotifyKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void addHideKeyboardListener(HideKeyboardListener hideKeyboardListener) {
        this.hideKeyboardListener = hideKeyboardListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the release of the key counts, so one back press calls the listener once rather
        // than on both down and up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && hideKeyboardListener != null) {
            hideKeyboardListener.onHideKeyboard();
        }
        // Passing the event on lets the input method still close the keyboard.
        return super.onKeyPreIme(keyCode, event);
    }
}
