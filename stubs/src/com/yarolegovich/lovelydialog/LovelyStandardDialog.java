/*
 * Replacement for lovely-dialog's standard dialog (see AbstractLovelyDialog): a message and one
 * positive button, whose listener may be null (then the button only closes the dialog).
 */
package com.yarolegovich.lovelydialog;

import android.content.Context;
import android.view.View;

public class LovelyStandardDialog extends AbstractLovelyDialog<LovelyStandardDialog> {

    public LovelyStandardDialog(Context context, int theme) {
        super(context, theme);
    }

    public LovelyStandardDialog setPositiveButton(String text, View.OnClickListener listener) {
        addButton(text, listener);
        return this;
    }
}
