/*
 * Builds and runs the sign-up screen. createBinding inflates the layout and checks that all nine
 * required views exist. initWindow makes the status and navigation bars transparent and draws
 * content behind them. initView turns two ranges of the agreement sentence into blue, tappable
 * links that open pages in WebActivity. initListener wires four click targets to debounced
 * listeners that each receive this activity. onCodeSent, the CodeSendView callback, shows a toast
 * and runs a five-minute countdown on firstLabel that keeps it unclickable until the countdown
 * ends, and onDestroy cancels that countdown.
 */
package com.fenlerix.aikewulianclient.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import app.base.BaseActivity;
import app.ui.binding.SettingsFormBinding;
import app.ui.listener.RegisterCloseListener;
import app.ui.listener.RegisterPasswordVisibilityListener;
import app.ui.listener.RegisterSubmitClick;
import app.ui.listener.RegisterSendCodeListener;
import app.account.presenter.RegisterHolder;
import app.account.view.CodeSendView;
import app.account.view.LoadingHelperKt;
import app.account.view.RegisterView;
import app.common.DebouncedClickListener;
import app.util.CommonUtils;
import app.locale.core.LocaleHelper;

import com.fenlerix.aikewulianclient.R;

import java.util.Locale;

public class RegisterActivity extends BaseActivity implements RegisterView, CodeSendView {
    /**
     * The password toggle flag: true while the password is masked; RegisterPasswordVisibilityListener flips it.
     */
    public boolean passwordHidden=true;
    /**
     * Created in createBinding before the layout is inflated, with this activity passed to it as
     * its view.
     */
    public RegisterHolder presenter;
    /**
     * Holds only the countdown most recently started by onCodeSent. It stays null until the first
     * code is sent, which is why onDestroy checks it before cancelling.
     */
    public CountDownTimer countDownTimer;

    @Override
    public ViewBinding createBinding() {
        // The holder gets this activity as its view, so it can report back through the
        // RegisterView and CodeSendView methods implemented here.
        presenter = new RegisterHolder(context, this);
        View view = getLayoutInflater().inflate(R.layout.activity_register, null, false);
        // 逐个查找必需的控件，缺失时报告其资源名
        int missingId = R.id.cbAgree;
        // missingId is set to each ID just before that view is looked up, so a null lookup falls
        // through the nesting with missingId still naming that view. For example, a layout lacking
        // etEmail ends with missingId == R.id.etEmail, and the exception names that resource.
        CheckBox cbAgree = (CheckBox) view.findViewById(R.id.cbAgree);
        if (cbAgree != null) {
            missingId = R.id.etCode;
            EditText etCode = (EditText) view.findViewById(R.id.etCode);
            if (etCode != null) {
                missingId = R.id.etEmail;
                EditText etEmail = (EditText) view.findViewById(R.id.etEmail);
                if (etEmail != null) {
                    missingId = R.id.etPwd;
                    EditText etPwd = (EditText) view.findViewById(R.id.etPwd);
                    if (etPwd != null) {
                        missingId = R.id.ivEye;
                        ImageView ivEye = (ImageView) view.findViewById(R.id.ivEye);
                        if (ivEye != null) {
                            missingId = R.id.tvGetCode;
                            TextView tvGetCode = (TextView) view.findViewById(R.id.tvGetCode);
                            if (tvGetCode != null) {
                                missingId = R.id.tvGoLogin;
                                TextView tvGoLogin = (TextView) view.findViewById(R.id.tvGoLogin);
                                if (tvGoLogin != null) {
                                    missingId = R.id.tvRegister;
                                    TextView tvRegister = (TextView) view.findViewById(R.id.tvRegister);
                                    if (tvRegister != null) {
                                        missingId = R.id.tvUserAgreement;
                                        TextView tvUserAgreement = (TextView) view.findViewById(R.id.tvUserAgreement);
                                        if (tvUserAgreement != null) {
                                            // Reached only when all nine lookups succeed. The root
                                            // is cast to FrameLayout, so a layout with another
                                            // root type fails here with a ClassCastException.
                                            return new SettingsFormBinding((FrameLayout) view, cbAgree, etCode, etEmail, etPwd,
                                                    ivEye, tvGetCode, tvGoLogin, tvRegister, tvUserAgreement);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID back into its full resource name, so the message
        // says which view is missing.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initWindow() {
       // The base window setup runs first, so anything it sets is then adjusted by the calls
       // below.
       super.initWindow();
        Window window = getWindow();

        // 先清除已有 FLAG
        window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        );

        // 设置沉浸式 + 背景透明
        View decorView = window.getDecorView();

        // LAYOUT_FULLSCREEN and LAYOUT_HIDE_NAVIGATION let the content extend under the status and
        // navigation bars without hiding the bars. LAYOUT_STABLE keeps the reported insets fixed
        // when the bars change.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        decorView.setSystemUiVisibility(flags);
        // Bar colors take effect only when the window draws the bar backgrounds itself and the
        // translucent flags cleared above are off. With both in place, the transparent colors
        // below let the layout show through both bars.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    @Override
    public void initView() {
        // 拼接富文本
        String agreementText = getString(R.string.user_agreement);
        // Only the language is compared. Any locale whose language is "en" takes the first set of
        // offsets, and every other language takes the second.
        Locale l = LocaleHelper.getCurrentLocale();
        SpannableStringBuilder spannableString = null;
        spannableString = new SpannableStringBuilder(agreementText);
        ClickableSpan userSpan = null;
        ClickableSpan privacySpan = null;
        // The offsets are character indices into the user_agreement string for the current
        // language, with the start inclusive and the end exclusive. If that text changes, these
        // numbers must change with it, and an end past the string's length makes setSpan throw
        // IndexOutOfBoundsException.
        int ustart = 0, uend, pstart, pend;
        if ("en".equals(l.getLanguage())) {
            ustart = 29;
            uend = 56;
            pstart = 61;
            pend = 75;
            // 设置用户协议部分的字体颜色
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue1)), ustart, uend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
// 设置隐私政策部分的字体颜色
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue1)), pstart, pend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // ClickableSpan's default draw state applies the link color and an underline.
            // Overriding updateDrawState keeps the blue color and removes the underline.
            userSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The English branch takes the page titles from string resources, while the
                    // other branch passes literal titles. Both branches open the same two pages,
                    // built by WebActivity.pageUrl.
                    WebActivity.open(context, getString(R.string.用户协议),WebActivity.pageUrl(context, "static/html/user_agreement.html"));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(context, R.color.blue1));
                    ds.setUnderlineText(false); //去除下划线
                }
            };
            privacySpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    WebActivity.open(context, getString(R.string.隐私政策),WebActivity.pageUrl(context, "static/html/privacy_policy.html"));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(context, R.color.blue1));
                    ds.setUnderlineText(false); //去除下划线
                }
            };
        } else {
            // Non-English ranges: with exclusive ends, characters 6 to 13 form the first link and
            // 15 to 20 the second, so character 14 between them stays plain.
            ustart = 6;
            uend = 14;
            pstart = 15;
            pend = 21;
            // 设置用户协议部分的字体颜色
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue1)), ustart, uend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
// 设置隐私政策部分的字体颜色
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue1)), pstart, pend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // These spans behave the same as the English ones; only the page title passed to
            // WebActivity.open differs.
            userSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    WebActivity.open(context, "用户协议",WebActivity.pageUrl(context, "static/html/user_agreement.html"));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(context, R.color.blue1));
                    ds.setUnderlineText(false); //去除下划线
                }
            };
            privacySpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    WebActivity.open(context, "隐私政策",WebActivity.pageUrl(context, "static/html/privacy_policy.html"));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(context, R.color.blue1));
                    ds.setUnderlineText(false); //去除下划线
                }
            };
        }

        // The clickable spans cover the same ranges as the color spans. SPAN_EXCLUSIVE_EXCLUSIVE
        // keeps any text inserted at a range edge outside the link.
        spannableString.setSpan(userSpan, ustart, uend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // fourthLabel needs LinkMovementMethod, set below before the text, or taps on the spans
        // never reach their onClick.
        spannableString.setSpan(privacySpan, pstart, pend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置点击事件


        ((SettingsFormBinding) binding).fourthLabel.setMovementMethod(LinkMovementMethod.getInstance());
        ((SettingsFormBinding) binding).fourthLabel.setText(spannableString);


    }


    @Override
    public void onCodeSent() {
        // The toast appears first, then the send label switches into countdown mode.
        CommonUtils.showCenteredShortToast(context,getString(R.string.code_have_sent));
        // 300_000 ms with a 1000 ms interval gives five minutes of ticks about one second apart.
        // Each tick shows the remaining whole seconds, truncated by integer division; for example,
        // l = 45,300 shows "45s". The label is made unclickable on this same thread right after
        // start().
        countDownTimer=new CountDownTimer(300_000,1000) {
            @Override
            public void onTick(long l) {
                ((SettingsFormBinding) binding).firstLabel.setText(String.format("%ss",l/1000));
            }

            // Restores the label text and makes it clickable again, undoing the
            // setClickable(false) applied after start().
            @Override
            public void onFinish() {
                ((SettingsFormBinding) binding).firstLabel.setText(getString(R.string.get_code));
                ((SettingsFormBinding) binding).firstLabel.setClickable(true);
            }
        }.start();
        ((SettingsFormBinding) binding).firstLabel.setClickable(false);
    }

    /**
     * Showing and hiding both pass this activity to LoadingHelperKt, so they act on the same
     * screen.
     */
    @Override
    public void showLoading(Context context) {
        LoadingHelperKt.showLoading(this,context);
    }

    @Override
    public void hideLoading() {
        LoadingHelperKt.hideLoading(this);
    }

    /**
     * Cancelling stops any later onTick or onFinish calls that would write to the views of a
     * destroyed screen.
     */
    @Override
    public void onDestroy() {
       super.onDestroy();
       if(countDownTimer!=null){
           countDownTimer.cancel();
       }
    }


    /**
     * Each listener receives this activity and is wrapped in DebouncedClickListener before it is
     * attached.
     */
    @Override
    public void initListener() {

        ((SettingsFormBinding) binding).firstLabel.setOnClickListener(new DebouncedClickListener(new RegisterSendCodeListener(this)));
        ((SettingsFormBinding) binding).icon.setOnClickListener(new DebouncedClickListener(new RegisterPasswordVisibilityListener(this)));
        ((SettingsFormBinding) binding).thirdLabel.setOnClickListener(new DebouncedClickListener(new RegisterSubmitClick(this)));
        ((SettingsFormBinding) binding).secondLabel.setOnClickListener(new DebouncedClickListener(new RegisterCloseListener(this)));

    }


}
