/*
 * Inflates the activity_scan_device layout and exposes its list, title bar, text and two images
 * through one ViewBinding. The constructor also accepts views built elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.widget.TitleLayout;

public final class RecyclerLayoutBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView image;
    public final RecyclerView recycler;
    public final TitleLayout titleBar;
    public final TextView text;
    public final ImageView icon;

    @Override
    public View getRoot() {
        return root;
    }

    public RecyclerLayoutBinding(LinearLayout root, ImageView image, RecyclerView recycler,
                                 TitleLayout titleBar, TextView text, ImageView icon) {
        this.root = root;
        this.image = image;
        this.recycler = recycler;
        this.titleBar = titleBar;
        this.text = text;
        this.icon = icon;
    }

    public static RecyclerLayoutBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the view is not attached and the root's own layout
        // attributes yield no layout params until it is added somewhere. The root must be a
        // LinearLayout, and any missing id gives a null field.
        View v = inflater.inflate(R.layout.activity_scan_device, null, false);
        return new RecyclerLayoutBinding((LinearLayout) v, v.findViewById(R.id.image), v.findViewById(R.id.recycler),
                v.findViewById(R.id.titleBar), v.findViewById(R.id.text), v.findViewById(R.id.icon));
    }
}
