/*
 * Builds a CustomDialog from the dialog_custom layout through a fluent Builder that collects a
 * title, a message and two button texts with their listeners. onCreate inflates the layout, fills
 * each text view and hides any whose text is null. It wires both buttons to call their listener
 * with the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE, or to dismiss the dialog when no
 * listener is set. The setters must run before create(), since the Builder's fields are read only
 * while the dialog is built.
 */
package com.live.tv.util;

// A plain dialog with a title, a message and two buttons (layout dialog_custom).

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.live.tv.R;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            // create and onCreate return the same result, and each call builds a new dialog.
            return onCreate();
        }

        /**
         * Builds the dialog; a part left unset (title, a button) is hidden.
         */
        public CustomDialog onCreate() {
            final CustomDialog dialog = new CustomDialog(context);
            // requestWindowFeature must come before setContentView, which is why the no-title flag
            // is set first.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Inflating with a null parent means layout parameters on the root of dialog_custom
            // are not applied.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
            setText((TextView) layout.findViewById(R.id.custom_title), title);
            setText((TextView) layout.findViewById(R.id.custom_message), message);
            setButton(dialog, (TextView) layout.findViewById(R.id.custom_positive), positiveText,
                    positiveListener, DialogInterface.BUTTON_POSITIVE);
            setButton(dialog, (TextView) layout.findViewById(R.id.custom_negative), negativeText,
                    negativeListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(layout);
            return dialog;
        }

        private void setText(TextView view, String text) {
            view.setText(text);
            // Only null hides a view; an empty string keeps it visible but blank.
            view.setVisibility(text == null ? View.GONE : View.VISIBLE);
        }

        private void setButton(final CustomDialog dialog, TextView button, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            setText(button, text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A listener takes over completely: the dialog is not dismissed after it runs,
                    // so the listener must dismiss it if needed.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
