// Replacement for the rating dialog library (not served), written from its callers:
// the listener that the activity showing the dialog implements.
package com.stepstone.apprating.listener;

public interface RatingDialogListener {
    /** Positive button: the chosen rating and the typed comment. */
    void onPositiveButtonClicked(int rating, String comment);

    /** Negative button. */
    void onNegativeButtonClicked();

    /** Neutral button. */
    void onNeutralButtonClicked();
}
