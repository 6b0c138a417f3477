/*
 * Drives six WheelView columns inside a given view to pick a date and a time. setTime finds each
 * wheel, fills it with a NumericWheelAdapter, selects the given values, and wires year and month
 * listeners that rebuild the day wheel for the month's length and for leap years. It then hides
 * wheels and sets the text size according to the TimeType. getTime reads the selected indices back
 * into a "year-month-day hour:minute:second" string. Years start at 1950, so every year index is
 * offset by that base.
 */
package picker.wheel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import app.ui.timepicker.TimePickerPopup.TimeType;

import com.wenchao.mypicker.pickerview.lib.WheelView;
import com.fenlerix.aikewulianclient.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class TimePickerController {

    public WheelView yearView;
    public WheelView monthView;
    public WheelView dayView;
    public WheelView hourView;
    public WheelView minuteView;
    public WheelView secondView;
    public View view;
    public TimeType type;
    /**
     * Used only to derive the wheel text size, so it must be set before setTime.
     */
    public int screenWidth;

    /**
     * The constructor only stores the view and the type; the wheels are looked up in setTime, so
     * getTime before setTime meets null wheel fields.
     */
    public TimePickerController(View view, TimeType type) {
        super();
        this.view = view;
        this.type = type;
    }

    /**
     * month is a zero-based index (0 = January), day is 1-based, year is absolute, and h, m, s
     * equal their item indices because those wheels start at 0. this.screenWidth must be set before
     * calling, or every wheel gets text size 0.
     */
    public void setTime(int year, int month, int day, int h, int m, int s) {
        // Months with 31 days and with 30 days, held as 1-based month numbers in text; February is
        // the one month in neither list.
        final String[] months_big = {"1", "3", "5", "7", "8", "10", "12"};
        final String[] months_little = {"4", "6", "9", "11"};

        final List<String> list_big = Arrays.asList(months_big);
        final List<String> list_little = Arrays.asList(months_little);

        Context context = view.getContext();
        // 年
        yearView = (WheelView) view.findViewById(R.id.year);
        // The range runs from 1950 to maxYear, so index 0 is 1950.
        yearView.setAdapter(new NumericWheelAdapter(1950, maxYear));// 设置"年"的显示数据
        yearView.setLabel(context.getString(R.string.pickerview_year));// 添加文字
        // A year of 2020 selects index 70.
        yearView.setCurrentItem(year - 1950);// 初始化时显示的数据

        // 月
        monthView = (WheelView) view.findViewById(R.id.month);
        monthView.setAdapter(new NumericWheelAdapter(1, 12));
        monthView.setLabel(context.getString(R.string.pickerview_month));
        // month is already zero-based, which matches the index on a 1-to-12 wheel.
        monthView.setCurrentItem(month);

        // 日
        dayView = (WheelView) view.findViewById(R.id.day);
        // The month is turned into 1-based text to match the lists; February (month 1) falls
        // through to the leap-year test.
        if (list_big.contains(String.valueOf(month + 1))) {
            dayView.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (list_little.contains(String.valueOf(month + 1))) {
            dayView.setAdapter(new NumericWheelAdapter(1, 30));
        } else {
            // Gregorian rule: 2000 is a leap year because it divides by 400, 1900 is not because
            // it divides by 100, and 2024 is because it divides by 4.
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
                dayView.setAdapter(new NumericWheelAdapter(1, 29));
            else
                dayView.setAdapter(new NumericWheelAdapter(1, 28));
        }
        dayView.setLabel(context.getString(R.string.pickerview_day));
        // day is 1-based, so day 15 selects index 14.
        dayView.setCurrentItem(day - 1);

        // 时
        hourView = (WheelView) view.findViewById(R.id.hour);
        hourView.setAdapter(new NumericWheelAdapter(0, 23));
        hourView.setLabel(context.getString(R.string.pickerview_hours));
        hourView.setCurrentItem(h);

        // 分
        minuteView = (WheelView) view.findViewById(R.id.min);
        minuteView.setAdapter(new NumericWheelAdapter(0, 59));
        minuteView.setLabel(context.getString(R.string.pickerview_minutes));
        minuteView.setCurrentItem(m);

        // 秒
        secondView = (WheelView) view.findViewById(R.id.second);
        secondView.setAdapter(new NumericWheelAdapter(0, 59));
        secondView.setLabel(context.getString(R.string.pickerview_seconds));
        secondView.setCurrentItem(s);

        // 添加"年"监听
        OnWheelChangedListener wheelListener_year = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // newValue is the year wheel's new index, turned back into a year by adding the
                // 1950 base.
                int year_num = newValue + 1950;
                // Starts at 31 so that the 31-day branch needs no assignment.
                int maxDay = 31;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(monthView.getCurrentItem() + 1))) {
                    dayView.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (list_little.contains(String.valueOf(monthView.getCurrentItem() + 1))) {
                    dayView.setAdapter(new NumericWheelAdapter(1, 30));
                    maxDay = 30;
                } else {
                    if ((year_num % 4 == 0 && year_num % 100 != 0) || year_num % 400 == 0) {
                        dayView.setAdapter(new NumericWheelAdapter(1, 29));
                        maxDay = 29;
                    } else {
                        dayView.setAdapter(new NumericWheelAdapter(1, 28));
                        maxDay = 28;
                    }
                }
                // Keep the selected day within the new month length
                if (dayView.getCurrentItem() > maxDay - 1) {
                    dayView.setCurrentItem(maxDay - 1);
                }
            }
        };
        // 添加"月"监听
        OnWheelChangedListener wheelListener_month = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // newValue is the month index; adding 1 gives the month number the lists use.
                int month_num = newValue + 1;
                // Starts at 28 so that the non-leap February branch needs no assignment.
                int maxDay = 28;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(month_num))) {
                    dayView.setAdapter(new NumericWheelAdapter(1, 31));
                    maxDay = 31;
                } else if (list_little.contains(String.valueOf(month_num))) {
                    dayView.setAdapter(new NumericWheelAdapter(1, 30));
                    maxDay = 30;
                } else {
                    // The leap-year test uses the year selected right now, not the year passed to
                    // setTime.
                    if (((yearView.getCurrentItem() + 1950) % 4 == 0 && (yearView.getCurrentItem() + 1950) % 100 != 0)
                        || (yearView.getCurrentItem() + 1950) % 400 == 0) {
                        dayView.setAdapter(new NumericWheelAdapter(1, 29));
                        maxDay = 29;
                    } else {
                        dayView.setAdapter(new NumericWheelAdapter(1, 28));
                    }
                }
                // Keep the selected day within the new month length
                if (dayView.getCurrentItem() > maxDay - 1) {
                    dayView.setCurrentItem(maxDay - 1);
                }
            }
        };
        // Only year and month changes reshape the day wheel; the time wheels keep fixed ranges.
        yearView.changingListeners.add(wheelListener_year);
        monthView.changingListeners.add(wheelListener_month);

        // Stays 0 for any type that has no case below.
        int textSize = 0;
        // Hide wheels and scale the text according to the picker type
        switch (type) {
            case ALL:
                // Integer division comes first: a screenWidth of 100 gives 1 * 3 = 3, and anything
                // under 60 gives 0.
                textSize = (this.screenWidth / 60) * 3;
                break;
            case YEAR_MONTH_DAY:
                // Types that show fewer wheels use a factor of 4 instead of 3; a width of 1080
                // gives 18 * 4 = 72.
                textSize = (this.screenWidth / 60) * 4;
                hourView.setVisibility(View.GONE);
                minuteView.setVisibility(View.GONE);
                break;
            case HOURS_MINS:
                textSize = (this.screenWidth / 60) * 4;
                yearView.setVisibility(View.GONE);
                monthView.setVisibility(View.GONE);
                dayView.setVisibility(View.GONE);
                break;
            case MONTH_DAY_HOUR_MIN:
                textSize = (this.screenWidth / 60) * 3;
                yearView.setVisibility(View.GONE);
                break;
            case YEAR_MONTH:
                textSize = (this.screenWidth / 60) * 4;
                dayView.setVisibility(View.GONE);
                hourView.setVisibility(View.GONE);
                minuteView.setVisibility(View.GONE);
                break;
            case YEAR:
                textSize = (this.screenWidth / 60) * 3;
                // With an empty label the lone year wheel shows only numbers.
                yearView.setLabel("");
                monthView.setVisibility(View.GONE);
                dayView.setVisibility(View.GONE);
                hourView.setVisibility(View.GONE);
                minuteView.setVisibility(View.GONE);
                break;
            case DAY_HOUR_MIN:
                textSize = (this.screenWidth / 60) * 3;
                yearView.setVisibility(View.GONE);
                monthView.setVisibility(View.GONE);
                break;
            case HOUR_MIN_SECOND:
                textSize = (this.screenWidth / 60) * 3;
                yearView.setVisibility(View.GONE);
                monthView.setVisibility(View.GONE);
                dayView.setVisibility(View.GONE);
                // This is the one case that makes the second wheel visible explicitly; the other
                // cases leave it as the layout set it.
                secondView.setVisibility(View.VISIBLE);
                break;
        }
        // The same size goes to every wheel, hidden or not.
        dayView.textSize = textSize;
        monthView.textSize = textSize;
        yearView.textSize = textSize;
        hourView.textSize = textSize;
        minuteView.textSize = textSize;
        secondView.textSize = textSize;

    }

    /**
     * Read once when the controller is created and used as the year wheel's upper bound.
     */
    public int maxYear = Calendar.getInstance().get(Calendar.YEAR);


    public String getTime() {
        StringBuffer sb = new StringBuffer();
        // Each index is turned back into its value: the year adds 1950, month and day add 1, and
        // the time fields are used as they are. Nothing is zero-padded, so March 5, 2024 at
        // 9:07:00 gives "2024-3-5 9:7:0".
        sb.append((yearView.getCurrentItem() + 1950)).append("-").append((monthView.getCurrentItem() + 1)).append("-")
            .append((dayView.getCurrentItem() + 1)).append(" ").append((hourView.getCurrentItem()))
            .append(":").append(minuteView.getCurrentItem()).append(":").append(secondView.getCurrentItem());
        return sb.toString();
    }

    /**
     * Shared pattern for full date-time text with padded fields, such as 2024-03-05 09:07:00.
     */
    @SuppressLint("SimpleDateFormat")
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
}
