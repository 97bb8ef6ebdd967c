// Stand-in for StartApp's consent dialog (com.startapp.consentdialog.ConsentDialogFragment): the
// user never decided, so no StartApp banner is shown.
package com.startapp.consentdialog;

import android.content.Context;

public final class ConsentDialogFragment {

    private ConsentDialogFragment() {
    }

    public static boolean isUserDecisionSaved(Context context) {
        return false;
    }
}
