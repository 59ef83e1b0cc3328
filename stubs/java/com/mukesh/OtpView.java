package com.mukesh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The one-time-code field of the code screen (the OTP view widget, whose library the build can't
 * fetch): a numeric text field.
 */
public class OtpView extends AppCompatEditText {
    /**
     * Plain edit text here, without the library's per-digit boxes.
     */
    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
