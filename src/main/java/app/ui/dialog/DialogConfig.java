/*
 * Holds the text and an optional click listener for a simple dialog; ConfirmClickListener calls
 * clickListener only when it is not null.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

public class DialogConfig {

    public String message;
    public String title;
    public String buttonText;

    public View.OnClickListener clickListener;
    public final Context context;
    public DialogConfig(Context context) {
        this.context = context;
    }

}
