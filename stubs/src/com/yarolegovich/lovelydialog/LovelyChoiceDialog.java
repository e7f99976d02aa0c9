/*
 * Replacement for lovely-dialog's choice dialog (see AbstractLovelyDialog): a list of items; a
 * tap on one closes the dialog and hands its position and the item to the listener.
 */
package com.yarolegovich.lovelydialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

/**
 * Unlike the library's choice dialog, this one offers only single-choice lists, with no
 * multi-choice variant.
 */
public class LovelyChoiceDialog extends AbstractLovelyDialog<LovelyChoiceDialog> {

    public interface OnItemSelectedListener<T> {
        void onItemSelected(int position, T item);
    }

    public LovelyChoiceDialog(Context context, int theme) {
        super(context, theme);
    }

    public <T> LovelyChoiceDialog setItems(T[] items, OnItemSelectedListener<T> listener) {
        return setItems(Arrays.asList(items), listener);
    }

    public <T> LovelyChoiceDialog setItems(List<T> items, final OnItemSelectedListener<T> listener) {
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final T item = items.get(i);
            TextView row = new TextView(context);
            row.setText(String.valueOf(item));
            row.setTextAppearance(context, android.R.style.TextAppearance_Medium);
            row.setPadding(0, padding, 0, padding);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    listener.onItemSelected(position, item);
                }
            });
            content.addView(row);
        }
        return this;
    }
}
