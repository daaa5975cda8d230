/*
 * Reports edited text as an Editable, and separately when text is cleared.
 */
package com.xb.test8.service.listener;

import android.text.Editable;

public interface TextChangeListener{
    void onTextChanged(Editable s);
    void onTextCleared();
}
