package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.base.adapter.BaseAdapter;
import app.base.adapter.BindingViewHolder;
import app.data.db.DeviceConfiguration;
import app.ui.binding.ImageTextRowBinding;

import com.fenlerix.aikewulianclient.R;

/**
 * List of saved configurations; the value view selects a configuration and the title view deletes
 * it.
 */
public class ConfigureAdapter extends BaseAdapter {


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BindingViewHolder<>(ImageTextRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false ));
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position, ViewBinding binding, Object item) {
        ImageTextRowBinding b = (ImageTextRowBinding) binding;
        DeviceConfiguration config = (DeviceConfiguration) item;
        // deviceType 1 shows the NFC icon; every other value shows the Bluetooth icon.
        b.icon.setImageResource(config.deviceType == 1 ? R.mipmap.ic_nfc2 : R.mipmap.ic_bluetooth2);
        b.subtitle.setText(config.name);

        //选择配置
        b.value.setOnClickListener(new ConfigureSelectListener(this, position));
        //删除事件
        b.title.setOnClickListener(new ConfigDeleteClickListener(this, config));

    }

    public interface ConfigureItemListener {
    }

    public ConfigureItemListener listener;

}
