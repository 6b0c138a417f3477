/*
 * Shows Bluetooth scan results as a list in which each row displays the device name. Taps are
 * reported through a click listener that carries the row's position. onCreateViewHolder inflates
 * and checks the row views once, and bind then fills each recycled row from its ScanResult.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.base2.BaseListAdapter;
import app.base2.BindingHolder;
import ble.library.android.core.manager.model.ScanResult;
import app.ui.binding.TextRowBinding;

import com.fenlerix.aikewulianclient.R;

import java.util.List;

public class BluetoothDeviceAdapter extends BaseListAdapter<ScanResult, TextRowBinding> {
    public BluetoothDeviceListener listener;
    /**
     * Refers to the list object that items held when this adapter's fields were initialised; a
     * later reassignment of items would not be followed by this field.
     */
    public final List<ScanResult> devices = items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bluetooth_device,
                parent, false);
        // tvName is the only child the row needs; if it is absent, creation fails at once with the
        // missing id's resource name rather than with a null text view in bind.
        TextView tvName = view.findViewById(R.id.tvName);
        if (tvName == null) {
            String resourceName = view.getResources().getResourceName(R.id.tvName);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The inflated root is cast to LinearLayout, so a layout whose root is another type fails
        // here with a ClassCastException.
        TextRowBinding binding = new TextRowBinding((LinearLayout) view, tvName);
        return new BindingHolder<>(binding);
    }

    @Override
    public void bind(BindingHolder<TextRowBinding> vh, int pos, TextRowBinding binding, ScanResult item) {

        binding.text.setText(item.deviceName);
        // A new listener on every bind ties the click to this row's current position, so a
        // recycled row never reports the position it had before.
        binding.root.setOnClickListener(new ScanDeviceClickListener(this, pos));
    }

    public interface BluetoothDeviceListener {
    }
}
