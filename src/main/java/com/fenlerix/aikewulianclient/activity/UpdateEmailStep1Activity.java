/*
 * First step of changing the account email. It shows the username stored in preferences, lets the
 * user request a code and submit it, and on success opens UpdateEmailStep2Activity and closes
 * itself. onCodeSent runs a five-minute countdown on labelTwo that keeps it unclickable, and
 * onDestroy cancels it. Clicks on labelTwo and labelThree go through DebouncedClickListener to
 * listeners that receive this activity.
 */
package com.fenlerix.aikewulianclient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.base.BaseActivity;
import app.ui.binding.EditTitleBinding;
import app.ui.listener.SendEmailCodeClickListener;
import app.ui.listener.UpdateEmailSubmitClickListener;
import app.account.view.CodeSendView;
import app.account.view.LoadingHelperKt;
import app.account.view.SimpleResultView;
import app.common.DebouncedClickListener;
import app.common.SharedPrefsUtil;
import app.util.CommonUtils;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.http.responses.CommonResponse;
import com.fenlerix.aikewulianclient.widget.TitleLayout;

public class UpdateEmailStep1Activity extends BaseActivity implements CodeSendView, SimpleResultView {
    /**
     * Read from the "key_username" preference in initView. It is public, so code holding this
     * activity can read it.
     */
    public String username;
    /**
     * The countdown most recently started by onCodeSent; null until the first code is sent.
     */
    public CountDownTimer countDownTimer;


    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_update_email_step1, null, false);
        // 逐个查找必需的控件，缺失时报告其资源名
        int missingId = R.id.etCode;
        // missingId tracks the view currently being looked up, so the exception names the first
        // missing view. For example, if only tvEmail is absent, the exception names R.id.tvEmail.
        EditText etCode = (EditText) view.findViewById(R.id.etCode);
        if (etCode != null) {
            missingId = R.id.titleLayout;
            TitleLayout titleLayout = (TitleLayout) view.findViewById(R.id.titleLayout);
            if (titleLayout != null) {
                missingId = R.id.tvEmail;
                TextView tvEmail = (TextView) view.findViewById(R.id.tvEmail);
                if (tvEmail != null) {
                    missingId = R.id.tvGetCode;
                    TextView tvGetCode = (TextView) view.findViewById(R.id.tvGetCode);
                    if (tvGetCode != null) {
                        missingId = R.id.tvNext;
                        TextView tvNext = (TextView) view.findViewById(R.id.tvNext);
                        if (tvNext != null) {
                            // Reached only when all five views exist; the root is cast to
                            // LinearLayout.
                            return new EditTitleBinding((LinearLayout) view, etCode, titleLayout, tvEmail, tvGetCode, tvNext);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView() {


        // The username is read once, when the view is set up, and kept both in the field and in
        // labelOne.
        username=SharedPrefsUtil.getString(context, "key_username");
        ((EditTitleBinding) binding).labelOne.setText(username);
        ((EditTitleBinding) binding).titleBar.setTitle(getString(R.string.update_email));

    }

    @Override
    public void onCodeSent() {
        CommonUtils.showCenteredShortToast(context,getString(R.string.code_have_sent));
        // This is the same countdown the other code screens use: 300 s with one tick per second.
        // Each tick shows the remaining whole seconds; for example, l = 299,400 shows "299s".
        // onFinish restores the text and re-enables clicks.
        countDownTimer=new CountDownTimer(300_000,1000) {
            @Override
            public void onTick(long l) {
                ((EditTitleBinding) binding).labelTwo.setText(String.format("%ss",l/1000));
            }

            @Override
            public void onFinish() {
                ((EditTitleBinding) binding).labelTwo.setText(getString(R.string.get_code));
                ((EditTitleBinding) binding).labelTwo.setClickable(true);
            }
        }.start();
        ((EditTitleBinding) binding).labelTwo.setClickable(false);
    }

    /**
     * Step 2 starts before this screen finishes, so Back from step 2 skips step 1 and goes to
     * whatever opened it.
     */
    @Override
    public void onCommonSuccess(CommonResponse response) {
        startActivity(new Intent(context,UpdateEmailStep2Activity.class));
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
        // Cancelling stops the countdown callbacks from updating this screen's views after it is
        // destroyed.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
    }

    /**
     * labelTwo, the label that onCodeSent counts down on, requests the code. labelThree submits.
     * Both listeners receive this activity and sit behind DebouncedClickListener.
     */
    @Override
    public void initListener() {

        ((EditTitleBinding) binding).labelTwo.setOnClickListener(new DebouncedClickListener(new SendEmailCodeClickListener(this)));
        ((EditTitleBinding) binding).labelThree.setOnClickListener(new DebouncedClickListener(new UpdateEmailSubmitClickListener(this)));

    }




}
