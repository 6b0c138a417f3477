/*
 * Second step of changing the account email: the user enters a new address and a code, requests
 * the code through labelTwo and submits through labelOne. onCodeSent runs the five-minute
 * countdown on labelTwo and keeps it unclickable until the countdown ends. onCommonSuccess shows a
 * success toast, saves the entered address under "key_username" and closes the screen.
 * createBinding checks five required views, and onDestroy cancels any running countdown.
 */
package com.fenlerix.aikewulianclient.activity;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.base.BaseActivity;
import app.ui.binding.TwoInputBinding;
import app.ui.listener.EmailSubmitClickListener;
import app.ui.listener.UpdateEmailClickListener;
import app.account.view.CodeSendView;
import app.account.view.LoadingHelperKt;
import app.account.view.SimpleResultView;
import app.common.DebouncedClickListener;
import app.common.SharedPrefsUtil;

import app.util.CommonUtils;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.http.responses.CommonResponse;
import com.fenlerix.aikewulianclient.widget.TitleLayout;

public class UpdateEmailStep2Activity extends BaseActivity implements CodeSendView, SimpleResultView {
    /**
     * The countdown most recently started by onCodeSent; null until a code has been sent.
     */
    public CountDownTimer countDownTimer;


    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_update_email_step2, null, false);
        // 逐个查找必需的控件，缺失时报告其资源名
        int missingId = R.id.etCode;
        // Each lookup first records its ID in missingId, so a null result makes the exception name
        // that view; for example, a missing tvFinish is reported as R.id.tvFinish.
        EditText etCode = (EditText) view.findViewById(R.id.etCode);
        if (etCode != null) {
            missingId = R.id.etEmail;
            EditText etEmail = (EditText) view.findViewById(R.id.etEmail);
            if (etEmail != null) {
                missingId = R.id.titleLayout;
                TitleLayout titleLayout = (TitleLayout) view.findViewById(R.id.titleLayout);
                if (titleLayout != null) {
                    missingId = R.id.tvFinish;
                    TextView tvFinish = (TextView) view.findViewById(R.id.tvFinish);
                    if (tvFinish != null) {
                        missingId = R.id.tvGetCode;
                        TextView tvGetCode = (TextView) view.findViewById(R.id.tvGetCode);
                        if (tvGetCode != null) {
                            // Returned only when all five views are found; the root must be a
                            // LinearLayout for the cast.
                            return new TwoInputBinding((LinearLayout) view, etCode, etEmail, titleLayout, tvFinish, tvGetCode);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Only the title bar is set here. Unlike step 1, no stored username is shown.
     */
    @Override
    public void initView() {


        ((TwoInputBinding) binding).titleBar.setTitle(getString(R.string.update_email));

    }

    @Override
    public void onCodeSent() {
        CommonUtils.showCenteredShortToast(context,getString(R.string.code_have_sent));
        // Runs 300 s with one tick per second. Each tick shows whole seconds left, truncated; for
        // example, l = 120,999 shows "120s". The label stays unclickable until onFinish restores
        // it.
        countDownTimer=new CountDownTimer(300_000,1000) {
            @Override
            public void onTick(long l) {
                ((TwoInputBinding) binding).labelTwo.setText(String.format("%ss",l/1000));
            }

            @Override
            public void onFinish() {
                ((TwoInputBinding) binding).labelTwo.setText(getString(R.string.get_code));
                ((TwoInputBinding) binding).labelTwo.setClickable(true);
            }
        }.start();
        ((TwoInputBinding) binding).labelTwo.setClickable(false);
    }

    /**
     * The toast is shown before finish. The saved value is whatever inputTwo holds at the moment
     * the success callback runs.
     */
    @Override
    public void onCommonSuccess(CommonResponse response) {
        CommonUtils.showCenteredShortToast(context, getString(R.string.update_success));
        // The account is now the new address: later code requests and the drawer use it.
        SharedPrefsUtil.putString(context, "key_username", ((TwoInputBinding) binding).inputTwo.getText().toString());
        // Step 1 already finished itself, so this returns to the screen that opened step 1.
        finish();
    }

    @Override
    public void showLoading(Context context) {
        LoadingHelperKt.showLoading(this,context);
    }

    @Override
    public void hideLoading() {
        LoadingHelperKt.hideLoading(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Prevents countdown callbacks from touching this screen's views after it is destroyed.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
    }

    /**
     * labelTwo, the countdown label, is wired to EmailSubmitClickListener, and labelOne to
     * UpdateEmailClickListener. Both receive this activity and are debounced.
     */
    @Override
    public void initListener() {

        ((TwoInputBinding) binding).labelTwo.setOnClickListener(new DebouncedClickListener(new EmailSubmitClickListener(this)));
        ((TwoInputBinding) binding).labelOne.setOnClickListener(new DebouncedClickListener(new UpdateEmailClickListener(this)));

    }




}
