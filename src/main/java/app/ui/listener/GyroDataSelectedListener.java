/*
 * Ties an adapter view's selection to the gyro chart. Picking position n takes element n of
 * gyroDataList, casts it to GyroData and has the activity draw its gyro chart from it. Position
 * must lie inside the list. Because the list is raw-typed, an element that is not a GyroData fails
 * at the cast.
 */
package app.ui.listener;

import android.view.View;
import android.widget.AdapterView;

import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;
import com.fenlerix.aikewulianclient.bean.GyroData;

import java.util.List;

public class GyroDataSelectedListener implements AdapterView.OnItemSelectedListener {
    public final DeviceDetailsActivity activity;
    public final List gyroDataList;

    public GyroDataSelectedListener(DeviceDetailsActivity activity, List gyroDataList) {
        this.activity = activity;
        this.gyroDataList = gyroDataList;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        GyroData gyroData = (GyroData) gyroDataList.get(position);
        activity.drawGyroChart(gyroData);
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
