package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.common.adapter.BaseAdapter;
import app.common.adapter.BaseViewHolder;
import app.ui.binding.TextRowBinding;

import com.fenlerix.aikewulianclient.R;

/**
 * Adapter for scanned Bluetooth devices; each row shows one name.
 */
public class BluetoothDeviceAdapter extends BaseAdapter {
    public BluetoothDeviceListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bluetooth_device,
                parent, false);
        // Failing here with the id's resource name points straight at the layout instead of a
        // later null dereference.
        TextView tvName = view.findViewById(R.id.tvName);
        if (tvName == null) {
            String resourceName = view.getResources().getResourceName(R.id.tvName);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The inflated root must be a LinearLayout for this cast.
        TextRowBinding binding = new TextRowBinding((LinearLayout) view, tvName);
        return new BaseViewHolder<>(binding);
    }

    @Override
    public void onBind(BaseViewHolder vh, int pos, ViewBinding binding, Object item) {
        TextRowBinding u = (TextRowBinding) binding;
        b.a.a.a.a.j.a_2 device = (b.a.a.a.a.j.c_2) item;

        u.tvName.setText(device.d);
        // The root view takes the click, with the position captured at bind time.
        u.rootView.setOnClickListener(new ScanDeviceClickListener(this, pos));
    }

    public interface BluetoothDeviceListener {
    }
}
