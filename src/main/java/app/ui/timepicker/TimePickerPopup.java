/*
 * Shows a wheel time picker in a popup anchored to the bottom of the window, preset to the current
 * time, with submit and cancel buttons. The constructor inflates the layout, routes both buttons
 * to this popup's onClick through their string tags, and passes the picker view, the chosen
 * TimeType and the screen width to a TimePickerController. showPopup dims the host window to half
 * opacity while the popup is shown and restores full opacity on dismiss. On submit, the
 * controller's time string is parsed with the controller's shared date format and handed to the
 * listener field, which callers assign to receive the chosen date.
 */
package app.ui.timepicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import picker.wheel.TimePickerController;

import com.fenlerix.aikewulianclient.R;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器
 */
public class TimePickerPopup extends PopupWindow implements View.OnClickListener {

    public View btnSubmit, btnCancel;
    /**
     * Each value is passed unchanged to TimePickerController, which decides which wheels appear.
     */
    public enum TimeType {
        ALL,YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN,YEAR_MONTH,YEAR,DAY_HOUR_MIN,HOUR_MIN_SECOND
    }

    public TimePickerController timePicker;

    /**
     * Null until a caller assigns it; while null, submit only dismisses the popup.
     */
    public OnTimeSelectListener listener;

    public View contentView;
    public TextView timeText;

    /**
     * The context must be an Activity, because it is cast to one below to read the screen width;
     * any other Context throws ClassCastException.
     */
    public TimePickerPopup(Context context, TimeType type) {
        super(context);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setAnimationStyle(R.style.timepopwindow_anim_style);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        contentView = layoutInflater.inflate(R.layout.pw_time_my, null);
        timeText = contentView.findViewById(R.id.tvTime);
        btnSubmit = contentView.findViewById(R.id.btnSubmit);
        // onClick tells the buttons apart only by these tag strings, so a tag must change together
        // with the checks there.
        btnSubmit.setTag("submit");
        btnCancel =  contentView.findViewById(R.id.btnCancel);
        btnCancel.setTag("cancel");
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        // init time picker
        View timePickerView = contentView.findViewById(R.id.timepicker);
        Activity activity = (Activity) context;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        timePicker = new TimePickerController(timePickerView, type);
        timePicker.screenWidth = screenWidth;

        // 时间默认值
        Calendar calendar = Calendar.getInstance();
        // Starts the wheels at the current moment; setSelectedDate can move them afterwards.
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based and go to the controller as they are, so March arrives as
        // 2.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int seconds = calendar.get(Calendar.SECOND);
        timePicker.setTime(year, month, day, hours, minute, seconds);
        setContentView(contentView);
        // 设置弹出窗体外部可点击
        this.setOutsideTouchable(true);
    }



    /**
     * v supplies the window token and must have an Activity context for the alpha casts. Each call
     * installs a new dismiss listener before showing, so every dismissal, from a button or an
     * outside touch, sets opacity back to 1.0.
     */
    public void showPopup(final View v){
        //设置背景透明度
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity)v.getContext()).getWindow().getAttributes();
                lp.alpha = 1.0f;
                ((Activity)v.getContext()).getWindow().setAttributes(lp);
            }
        });
        // Gravity.BOTTOM with zero offsets places the popup at the bottom edge of the window,
        // wherever v sits.
        showAtLocation(v,Gravity.BOTTOM,0,0);
        WindowManager.LayoutParams lp = ((Activity)v.getContext()).getWindow().getAttributes();
        lp.alpha = 0.5f;
        ((Activity)v.getContext()).getWindow().setAttributes(lp);

    }

    /**
     * A null date selects the current time; otherwise the fields are read the same way the
     * constructor reads them.
     */
    public void setSelectedDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date == null) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        } else {
            calendar.setTime(date);
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int seconds = calendar.get(Calendar.SECOND);
        timePicker.setTime(year, month, day, hours, minute, seconds);
    }


    /**
     * "1" and "2" act as codes for two fixed prompts; any other string is shown as given.
     */
    public void setTitleText(String title) {
        if("1".equals(title))
        {
            timeText.setText("请选择出生日期");
        }else if("2".equals(title)){
            timeText.setText("请选择患病时间");
        }else{
            timeText.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        // Any tag other than "cancel" is handled as submit.
        if (tag.equals("cancel")) {
            dismiss();
            return;
        } else {
            if (listener != null) {
                try {
                    // If the controller's string does not match its format, the error is only
                    // logged, the listener is not called, and the popup still dismisses.
                    Date date = TimePickerController.dateFormat.parse(timePicker
                            .getTime());
                    listener.onTimeSelect(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
            dismiss();
            return;
        }

    }



    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

}
