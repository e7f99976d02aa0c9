/*
 * Replacement for the lovely-dialog library, which no registry here serves; written from this
 * app's calls. A dialog with a header in the top colour holding the icon, then the title, the
 * message, the dialog's own content and its buttons. Each setter returns the dialog's own type.
 */
package com.yarolegovich.lovelydialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike the library, this class is package-private and takes its texts only as CharSequence and
 * its icon only as a resource id, with no string-resource, Drawable or Bitmap overloads.
 */
abstract class AbstractLovelyDialog<T extends AbstractLovelyDialog<T>> {
    protected final Context context;
    protected final LinearLayout content;
    private final Dialog dialog;
    private final LinearLayout header;
    private final ImageView icon;
    private final TextView title;
    private final TextView message;
    private final LinearLayout buttons;
    private final int padding;

    AbstractLovelyDialog(Context context, int theme) {
        this.context = context;
        padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        dialog = new Dialog(context, theme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        header.setPadding(padding, padding, padding, padding);
        icon = new ImageView(context);
        header.addView(icon);
        title = text(android.R.style.TextAppearance_Large);
        message = text(android.R.style.TextAppearance_Medium);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, 0, padding, 0);
        buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        for (View view : new View[]{header, title, message, content, buttons}) {
            root.addView(view);
        }
        dialog.setContentView(root);
    }

    private TextView text(int appearance) {
        TextView view = new TextView(context);
        view.setTextAppearance(context, appearance);
        view.setPadding(padding, padding / 2, padding, 0);
        view.setVisibility(View.GONE);
        return view;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setTopColorRes(int colorRes) {
        header.setBackgroundColor(context.getResources().getColor(colorRes));
        return self();
    }

    public T setIcon(int iconRes) {
        icon.setImageResource(iconRes);
        return self();
    }

    public T setTitle(CharSequence text) {
        title.setText(text);
        title.setVisibility(View.VISIBLE);
        return self();
    }

    public T setMessage(CharSequence text) {
        message.setText(text);
        message.setVisibility(View.VISIBLE);
        return self();
    }

    public T setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return self();
    }

    public Dialog show() {
        dialog.show();
        return dialog;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** A button that closes the dialog, then runs the action, if any. */
    protected void addButton(CharSequence text, final View.OnClickListener action) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (action != null) {
                    action.onClick(view);
                }
            }
        });
        buttons.addView(button);
    }
}
