/*
 * Builds the terms dialog. It inflates the layout and checks that each required view exists, then
 * colors two bracketed titles in the message. Those titles become tappable links that open web
 * pages for the service agreement and the privacy policy. The cancel and agree buttons get the
 * decline and accept listeners, each given this dialog and the caller's callback.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.WebActivity;

public class AgreementDialog extends Dialog {

  public AgreementDialog(Context context, AgreementCallback listener) {
    super(context, R.style.MyDialog);
    View inflate = getLayoutInflater().inflate(R.layout.dialog_agreement, null, false);
    // id always holds the view currently being looked up, so the exception after the nested checks
    // names the first missing one.
    int id = R.id.tv_cancel;

    TextView cancel = (TextView) inflate.findViewById(R.id.tv_cancel);

    if (cancel != null) {
      id = R.id.tv_content;
      TextView content = (TextView) inflate.findViewById(R.id.tv_content);

      if (content != null) {
        id = R.id.tv_ensure;
        TextView ensure = (TextView) inflate.findViewById(R.id.tv_ensure);

        if (ensure != null) {
          id = R.id.tv_title;
          // The title view is only checked for presence and is not used afterwards.
          if ((TextView) inflate.findViewById(R.id.tv_title) != null) {
            this.setContentView(((RelativeLayout) inflate));

            SpannableStringBuilder spannable = new SpannableStringBuilder("请你务必认真阅读、充分理解《服务协议》和《隐私政策》各条款，如您同意，请点击\"同意\"开始接受我们的服务。");
            // Offsets are character indices into the text: 13 to 19 covers 《服务协议》 and 20 to 26
            // covers 《隐私政策》, brackets included. Editing the text means updating these ranges and
            // the matching click spans.
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue1)), 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue1)), 20, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ClickableSpan() {
              @Override
              public void onClick(View widget) {
                WebActivity.open(context, context.getString(R.string.用户协议),
                    WebActivity.pageUrl(context, "static/html/user_agreement.html"));
              }

              @Override
              public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(context, R.color.blue1));
                ds.setUnderlineText(false);
              }
            }, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ClickableSpan() {
              @Override
              public void onClick(View widget) {
                WebActivity.open(context, context.getString(R.string.隐私政策),
                    WebActivity.pageUrl(context, "static/html/privacy_policy.html"));

              }

              @Override
              public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(context, R.color.blue1));
                ds.setUnderlineText(false);
              }
            }, 20, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the ClickableSpans would not receive taps.
            content.setMovementMethod(LinkMovementMethod.getInstance());
            content.setText(spannable);

            cancel.setOnClickListener(new AgreementDeclineListener(this, listener));
            ensure.setOnClickListener(new AgreementAcceptListener(this, listener));
            return;
          }
        }
      }
    }

    // Reached only when a view is missing; getResourceName turns the stored id into a readable
    // name for the message.
    String missingId = inflate.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The listeners here cast this callback to StartActivity.AgreementHandler to reach its owner
   * activity.
   */
  public interface AgreementCallback {
    void onAgree();

    void onDisagree();
  }
}
