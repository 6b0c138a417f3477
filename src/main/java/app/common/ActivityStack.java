/*
 * Process-wide singleton holding a stack of activities, with a way to finish every entry of one
 * exact class. The stack is created only inside the first getInstance call, which uses
 * double-checked locking on the volatile instance.
 */
package app.common;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

public class ActivityStack {
    public static volatile ActivityStack instance;
    public static Stack<Activity> activities;

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                    activities = new Stack<>();
                }
            }
        }
        return instance;
    }


    public void finishActivitiesByClass(Class<?> targetClass) {
        try {
            Iterator<Activity> iterator = activities.iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                if (activity.getClass().equals(targetClass)) {
                    // Removing through the iterator keeps the loop from failing on concurrent
                    // modification. Subclasses of targetClass do not match, because equals
                    // compares exact classes.
                    iterator.remove();
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
