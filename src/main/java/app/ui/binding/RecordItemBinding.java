/*
 * Holds one record row's time, temperature and humidity text views under a RelativeLayout root;
 * RecordAdapter builds it after finding all three views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RecordItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView tvHum;

    @NonNull
    public final TextView tvTemp;

    @NonNull
    public final TextView tvTime;

    /**
     * The three TextViews arrive as tvHum, tvTemp, tvTime, and swapping them compiles.
     */
    public RecordItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvHum,
                             @NonNull TextView tvTemp, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.tvHum = tvHum;
        this.tvTemp = tvTemp;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
