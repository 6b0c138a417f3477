/*
 * Base activity that creates its layout from a view binding, registers itself in the shared
 * ActivityStack, and hides the soft keyboard when a press lands outside the focused text field.
 * onCreate runs in a fixed order: register, apply the orientation, createBinding, set the content,
 * make the root focusable, then call the initView, initData and initListener hooks. Subclasses
 * supply only createBinding and override whichever hooks they need.
 */
package app.base2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.common.ActivityStack;

import java.util.Stack;

public abstract class ContextHolder<T extends ViewBinding>extends AppCompatActivity {
	
	public Context context;
	
	public View rootView;

	public T binding;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only the initial press is checked, so a drag or a release never hides the keyboard.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View view = getCurrentFocus();
			boolean hide = false;

			if (view != null && view instanceof EditText) {
				int[] loc = new int[]{0, 0};
				view.getLocationInWindow(loc);
				int left = loc[0], top = loc[1];
				int bottom = top + view.getHeight();
				int right = left + view.getWidth();
				// The bounds are strict, so a press exactly on the field's edge counts as outside.
				boolean inside = ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom;

				if (!inside
				    && rootView != null) {
					((EditText) rootView.findFocus()).clearFocus();

					// Making the root focusable lets it hold focus once the field has given it up.
					rootView.setFocusable(true);
					rootView.setFocusableInTouchMode(true);
				}
				
				hide = !inside;
			}
			 // 隐藏软键盘
			if (hide && view != null) {
				IBinder token = view.getWindowToken();
				if (token != null) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(token,
												InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		ActivityStack.getInstance();
		// The stack is created here if it is still null, so the first activity to start sets it
		// up.
		if (ActivityStack.activities == null) {
			ActivityStack.activities = new Stack<>();
		}
		ActivityStack.activities.add(this);
		initWindow();

		binding = createBinding();
		
		// rootView is assigned here, before the init hooks run, and the touch handling above
		// relies on it.
		setContentView(rootView = binding.getRoot());
		// 设置主界面可获取焦点，手动触发焦点事件并且点击可触发
		rootView.setFocusable(true);
		rootView.setFocusableInTouchMode(true);

		initView();
		initData();
		initListener();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ActivityStack.getInstance();
		// Undoes the add made in onCreate.
		ActivityStack.activities.remove(this);
	}
	
	/**
	 * Apply the orientation requested in {@link AppConfig} when it is locked.
	 */
	public void initWindow(){
		AppConfig config=AppConfig.INSTANCE;
		if(config.lockOrientation)
			setRequestedOrientation(config.requestedOrientation);
	}
	
	public void runDelayed(Runnable r,long delay){
		// The runnable runs on the main thread after delay milliseconds.
		new Handler(getMainLooper()).postDelayed(r,delay);
	}
	
	public void initView(){
	}
	
	public void initData(){
	}
	
	public void initListener(){
	}

	public abstract T createBinding();
}
