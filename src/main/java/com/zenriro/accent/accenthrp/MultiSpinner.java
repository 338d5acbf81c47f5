package com.zenriro.accent.accenthrp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import java.util.ArrayList;
import java.util.List;

/**
 * A spinner whose tap opens a multi-choice dialog; it shows the ticked items joined with commas.
 */
public class MultiSpinner extends Spinner implements DialogInterface.OnMultiChoiceClickListener {
    private List<String> items = new ArrayList<String>();
    private boolean[] selected = new boolean[0];

    public MultiSpinner(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public boolean performClick() {
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(items.toArray(new String[0]), selected, this)
                .setPositiveButton("OK", null)
                .show();
        return true;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        selected[which] = isChecked;
        showSelection();
    }

    // Replaces the items and clears the ticks.
    public void setItems(List<String> items) {
        this.items = items;
        selected = new boolean[items.size()];
        showSelection();
    }

    public List<String> getSelectedStrings() {
        List<String> ticked = new ArrayList<String>();
        for (int i = 0; i < items.size(); i++) if (selected[i]) ticked.add(items.get(i));
        return ticked;
    }

    public String getAllSlectedString() { return TextUtils.join(",", getSelectedStrings()); }

    private void showSelection() {
        String text = getAllSlectedString();
        setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item,
                new String[]{ text.length() == 0 ? "Select" : text }));
    }
}
