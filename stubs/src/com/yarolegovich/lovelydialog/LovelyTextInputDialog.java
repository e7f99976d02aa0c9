/*
 * Replacement for lovely-dialog's text input dialog (see AbstractLovelyDialog): a text field; the
 * confirm button hands the typed text to its listener, the negative button calls its own.
 */
package com.yarolegovich.lovelydialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

public class LovelyTextInputDialog extends AbstractLovelyDialog<LovelyTextInputDialog> {

    public interface OnTextInputConfirmListener {
        void onTextInputConfirmed(String text);
    }

    private final EditText input;

    public LovelyTextInputDialog(Context context, int theme) {
        super(context, theme);
        input = new EditText(context);
        content.addView(input);
    }

    public LovelyTextInputDialog setConfirmButton(String text, final OnTextInputConfirmListener listener) {
        addButton(text, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onTextInputConfirmed(input.getText().toString());
            }
        });
        return this;
    }

    public LovelyTextInputDialog setNegativeButton(String text, View.OnClickListener listener) {
        addButton(text, listener);
        return this;
    }
}
