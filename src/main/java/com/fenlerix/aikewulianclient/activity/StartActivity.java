/*
 * Chooses the first screen at launch. While the stored "key_is_agree" flag is false it shows
 * AgreementDialog. Once the flag is set it opens MainActivity or LoginActivity, depending on the
 * stored "key_is_login" flag, and finishes itself.
 */
package com.fenlerix.aikewulianclient.activity;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.base.BaseActivity;
import app.ui.binding.ConstraintLayoutBinding;
import app.ui.dialog.AgreementDialog;
import app.common.SharedPrefsUtil;

import com.fenlerix.aikewulianclient.R;

import java.util.Objects;

public class StartActivity extends BaseActivity {
    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_start, null, false);
        // Throws a NullPointerException labelled "rootView" if inflation returned null. The root
        // must also be a ConstraintLayout for the cast below.
        Objects.requireNonNull(view, "rootView");
        return new ConstraintLayoutBinding((ConstraintLayout) view);
    }

    @Override
    public void initData() {
        checkAgreementAndRoute();
    }

    public void checkAgreementAndRoute() {
        // Agreeing re-runs this same check, so the app routes onward only if the flag now reads
        // true; otherwise the dialog is shown again. Disagreeing does nothing here.
        if (!SharedPrefsUtil.getBoolean(context, "key_is_agree")) {
            AgreementDialog dialog=new AgreementDialog(context, new AgreementHandler(this) {
                @Override
                public void onAgree() {
                    StartActivity.this.checkAgreementAndRoute();
                }

                @Override
                public void onDisagree() {

                }
            });
            dialog.show();
        }else{
            if (SharedPrefsUtil.getBoolean(context, "key_is_login")) {
                startActivity(new Intent(context, MainActivity.class));
            }else{
                startActivity(new Intent(context, LoginActivity.class));
            }
            // finish removes the start screen, so Back from the next screen does not return here.
            finish();
        }
    }

    /**
     * The agreement dialog's callback; its accept and decline listeners reach this screen through owner.
     */
    public abstract static class AgreementHandler implements AgreementDialog.AgreementCallback {
        public final StartActivity owner;

        public AgreementHandler(StartActivity owner) {
            this.owner = owner;
        }
    }
}
