/*
 * Password-change screen for the stored account. It shows the username from preferences, lets the
 * user request a code through labelTwo, and submits the code and new password through labelThree.
 * A PasswordHolder is built with this activity as its view. onCodeSent runs a five-minute
 * countdown that keeps labelTwo unclickable, and onDestroy cancels it. createBinding requires six
 * views and reports the first one missing.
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
import app.ui.binding.TwoInputThreeLabelBinding;
import app.ui.listener.PasswordSendClickListener;
import app.ui.listener.UpdatePwdClickListener;
import app.account.presenter.PasswordHolder;
import app.account.view.CodeSendView;
import app.account.view.LoadingHelperKt;
import app.account.view.PasswordView;
import app.common.DebouncedClickListener;
import app.common.SharedPrefsUtil;
import app.util.CommonUtils;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.widget.TitleLayout;

public class UpdatePwdActivity extends BaseActivity implements CodeSendView, PasswordView {
    /**
     * Loaded from "key_username" in initView and shown in labelOne; public, so code holding this
     * activity can read it.
     */
    public String username;
    /**
     * Created in createBinding with this activity as its PasswordView; public, so code holding the
     * activity can reach it.
     */
    public PasswordHolder presenter;
    /**
     * The latest countdown from onCodeSent, or null if no code has been sent yet.
     */
    public CountDownTimer countDownTimer;


    @Override
    public ViewBinding createBinding() {
        // The holder is built before the layout is inflated, so it already exists once
        // createBinding returns.
        presenter=new PasswordHolder(context,this);
        View view = getLayoutInflater().inflate(R.layout.activity_update_pwd, null, false);
        // 逐个查找必需的控件，缺失时报告其资源名
        int missingId = R.id.etCode;
        // missingId always names the view being looked up, so when a lookup returns null the
        // exception reports that resource; for example, a missing tvSave is reported as
        // R.id.tvSave.
        EditText etCode = (EditText) view.findViewById(R.id.etCode);
        if (etCode != null) {
            missingId = R.id.etPwd;
            EditText etPwd = (EditText) view.findViewById(R.id.etPwd);
            if (etPwd != null) {
                missingId = R.id.titleLayout;
                TitleLayout titleLayout = (TitleLayout) view.findViewById(R.id.titleLayout);
                if (titleLayout != null) {
                    missingId = R.id.tvEmail;
                    TextView tvEmail = (TextView) view.findViewById(R.id.tvEmail);
                    if (tvEmail != null) {
                        missingId = R.id.tvGetCode;
                        TextView tvGetCode = (TextView) view.findViewById(R.id.tvGetCode);
                        if (tvGetCode != null) {
                            missingId = R.id.tvSave;
                            TextView tvSave = (TextView) view.findViewById(R.id.tvSave);
                            if (tvSave != null) {
                                // All six views were found; the root is cast to LinearLayout.
                                return new TwoInputThreeLabelBinding((LinearLayout) view, etCode, etPwd, titleLayout, tvEmail, tvGetCode, tvSave);
                            }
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


        // Read once when the view is set up; labelOne shows this value as read.
        username=SharedPrefsUtil.getString(context, "key_username");
        ((TwoInputThreeLabelBinding) binding).labelOne.setText(username);

        ((TwoInputThreeLabelBinding) binding).titleBar.setTitle(getString(R.string.update_pwd));

    }

    @Override
    public void onCodeSent() {
        CommonUtils.showCenteredShortToast(context,getString(R.string.code_have_sent));
        // 300 s counted down once per second. Integer division truncates, so l = 5,999 shows "5s",
        // not "6s". onFinish restores the label and makes it clickable again.
        countDownTimer=new CountDownTimer(300_000,1000) {
            @Override
            public void onTick(long l) {
                ((TwoInputThreeLabelBinding) binding).labelTwo.setText(String.format("%ss",l/1000));
            }

            @Override
            public void onFinish() {
                ((TwoInputThreeLabelBinding) binding).labelTwo.setText(getString(R.string.get_code));
                ((TwoInputThreeLabelBinding) binding).labelTwo.setClickable(true);
            }
        }.start();
        ((TwoInputThreeLabelBinding) binding).labelTwo.setClickable(false);
    }



    @Override
    public void showLoading(Context context) {
        // Both loading methods delegate to LoadingHelperKt with this activity.
        LoadingHelperKt.showLoading(this,context);
    }

    @Override
    public void hideLoading() {
        LoadingHelperKt.hideLoading(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps the timer from updating labelTwo after the screen is destroyed.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
    }

    /**
     * labelTwo requests the code and labelThree saves the new password. Both listeners receive
     * this activity and are wrapped in DebouncedClickListener.
     */
    @Override
    public void initListener() {

        ((TwoInputThreeLabelBinding) binding).labelTwo.setOnClickListener(new DebouncedClickListener(new PasswordSendClickListener(this)));
        ((TwoInputThreeLabelBinding) binding).labelThree.setOnClickListener(new DebouncedClickListener(new UpdatePwdClickListener(this)));

    }




}
