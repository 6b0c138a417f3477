/*
 * Lists saved device configurations, showing an icon chosen by device type and the configuration's
 * name. Each row has two actions: choosing the configuration through ConfigureSelectListener and
 * deleting it through ConfigDeleteClickListener.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base2.BaseListAdapter;
import app.base2.BindingHolder;
import app.data.db.DeviceConfiguration;
import app.ui.binding.ImageTextRowBinding;

import com.fenlerix.aikewulianclient.R;

public class ConfigureAdapter extends BaseListAdapter<DeviceConfiguration, ImageTextRowBinding> {


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BindingHolder<>(ImageTextRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false ));
    }

    @Override
    public void bind(BindingHolder<ImageTextRowBinding> holder, int position, ImageTextRowBinding binding, DeviceConfiguration item) {
        // Type 1 shows the NFC icon; every other value shows the Bluetooth icon.
        binding.itemLogo.setImageResource(item.deviceType == 1 ? R.mipmap.ic_nfc2 : R.mipmap.ic_bluetooth2);
        binding.subTitle.setText(item.name);

        //选择配置
        binding.tvSubTitle.setOnClickListener(new ConfigureSelectListener(this, position));
        //删除事件
        binding.itemTitle.setOnClickListener(new ConfigDeleteClickListener(this, item));

    }

    /**
     * Declares no methods; ConfigureSelectListener casts listener to ConfigureListCallback to
     * reach the activity, and does nothing while listener is null.
     */
    public interface ConfigureItemListener {
    }

    public ConfigureItemListener listener;

}
