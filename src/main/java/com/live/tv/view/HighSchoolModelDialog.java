/*
 * Shows a two-choice dialog, reports the tapped choice as a number to one registered listener, and
 * then closes itself. The caller sets the listener through the chainable setter before a choice is
 * tapped, because the listener is only read at click time. Both button handlers go through one
 * private method that notifies and then dismisses.
 */
package com.live.tv.view;

// Asks for the high-school track, 文科 or 理科 (layout dialog_high_school_model).

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.live.tv.R;

/**
 * Tapping 文科 reports click(1), 理科 click(2); either closes the dialog.
 */
public class HighSchoolModelDialog extends DialogFragment {

    private onClickListener listener;

    public interface onClickListener {
        void click(int type);
    }

    /**
     * Returns this, so the listener can be set in the same expression that creates the dialog.
     */
    public HighSchoolModelDialog setOnClickListener(onClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_high_school_model, container, false);
        view.findViewById(R.id.model_wk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(1);
            }
        });
        view.findViewById(R.id.model_lk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(2);
            }
        });
        return view;
    }

    /**
     * Notifies before dismissing. With no listener set, a tap still closes the dialog and the
     * choice is dropped.
     */
    private void choose(int type) {
        if (listener != null) {
            listener.click(type);
        }
        dismiss();
    }
}
