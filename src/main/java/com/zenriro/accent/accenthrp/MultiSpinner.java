package com.zenriro.accent.accenthrp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;
import java.util.ArrayList;
import java.util.List;

public class MultiSpinner extends Spinner {
    public MultiSpinner(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setItems(List<String> items) { }
    public List<String> getSelectedStrings() { return new ArrayList<String>(); }
    public String getAllSlectedString() { return ""; }
}
