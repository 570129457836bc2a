// Replacement for the rating dialog library (not served), written from its callers:
// the listener that the activity showing the dialog implements.
package com.stepstone.apprating.b;

public interface b {
    /** Positive button: the chosen rating and the typed comment. */
    void a(int rating, String comment);

    /** Negative button. */
    void b_();

    /** Neutral button. */
    void b();
}
