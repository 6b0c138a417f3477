/*
 * Holds the views of a screen rooted in a DrawerLayout: menu layouts, radio groups and buttons, a
 * device list and text views. The constructor receives them under one set of names and stores them
 * by position into fields with other names. Some arguments land in two fields and three are
 * dropped. getRoot returns the DrawerLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.wenchao.quickstart.widget.recyclerview.RecyclerViewWithContextMenu;

public final class HomeDrawerBinding implements ViewBinding {
    /**
     * The root is a DrawerLayout; drawerLayout is a separate field of the same type.
     */
    @NonNull
    public final DrawerLayout rootView;

    /**
     * Filled from the dlMenu argument, which is separate from rootView.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final ImageView ivEdit;

    @NonNull
    public final ImageView ivMe;

    @NonNull
    public final RelativeLayout layoutAboutUs;

    @NonNull
    public final RelativeLayout layoutCloseAccount;

    @NonNull
    public final LinearLayout layoutDataRead;

    @NonNull
    public final LinearLayout layoutDeviceSet;

    @NonNull
    public final RelativeLayout layoutHelpCenter;

    @NonNull
    public final RelativeLayout layoutLogout;

    @NonNull
    public final LinearLayout layoutEmpty;

    @NonNull
    public final RelativeLayout layoutPrivacyPolicy;

    @NonNull
    public final RelativeLayout layoutUpdateEmail;

    @NonNull
    public final RelativeLayout layoutUpdatePwd;

    @NonNull
    public final RelativeLayout layoutUserAgreement;

    @NonNull
    public final RadioGroup rgLanguage;

    @NonNull
    public final RadioButton rbAlarm;

    @NonNull
    public final RadioButton rbAll;

    @NonNull
    public final RadioButton rbTempUnit1;

    @NonNull
    public final RadioButton rbTempUnit2;

    @NonNull
    public final RecyclerViewWithContextMenu recyclerView;

    @NonNull
    public final RadioGroup rgMode1;

    @NonNull
    public final RadioGroup rgTempUnit;

    @NonNull
    public final TextView tvConnectDevice;

    @NonNull
    public final TextView tvNickname;

    // the tab group (all loggers or only alarming ones)
    public final RadioGroup radioGroup;
    // the same view as recyclerView, under the name MainDeviceListCallback reads
    public final RecyclerViewWithContextMenu rvDevices;

    // unusedIcon, unusedButton1 and unusedButton2 are accepted but not stored.
    public HomeDrawerBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout dlMenu,
                             @NonNull ImageView ivAvatar,
                             @NonNull ImageView unusedIcon,
                             @NonNull ImageView ivMenu,
                             @NonNull RelativeLayout layoutHeader,
                             @NonNull RelativeLayout layoutHead,
                             @NonNull LinearLayout layoutLanguage,
                             @NonNull LinearLayout layoutMenu,
                             @NonNull RelativeLayout layoutMenu1,
                             @NonNull RelativeLayout layoutMenu2,
                             @NonNull LinearLayout layoutMode,
                             @NonNull RelativeLayout layoutMode1,
                             @NonNull RelativeLayout layoutMode2,
                             @NonNull RelativeLayout layoutOrder,
                             @NonNull RelativeLayout layoutSort,
                             @NonNull RadioGroup radioGroup,
                             @NonNull RadioButton rgLanguage1,
                             @NonNull RadioButton rgLanguage2,
                             @NonNull RadioButton unusedButton1,
                             @NonNull RadioButton unusedButton2,
                             @NonNull RadioButton rgLanguage3,
                             @NonNull RadioButton rgLanguage4,
                             @NonNull RecyclerViewWithContextMenu rlvDevice,
                             @NonNull RadioGroup rgMode1,
                             @NonNull RadioGroup rgMode2,
                             @NonNull TextView tvAccount, @NonNull TextView tvInfo) {
        // Parameters are assigned by position to fields under other names, so the caller's
        // argument order alone decides which view each field holds; the second argument becomes
        // drawerLayout, the third ivEdit and the fifth ivMe.
        this.rootView = rootView;
        this.drawerLayout = dlMenu;
        this.ivEdit = ivAvatar;
        this.ivMe = ivMenu;
        // The eleven layout parameters, layoutHeader through layoutSort, fill layoutAboutUs
        // through layoutUserAgreement in the order those fields are declared.
        this.layoutAboutUs = layoutHeader;
        this.layoutCloseAccount = layoutHead;
        this.layoutDataRead = layoutLanguage;
        this.layoutDeviceSet = layoutMenu;
        this.layoutHelpCenter = layoutMenu1;
        this.layoutLogout = layoutMenu2;
        this.layoutEmpty = layoutMode;
        this.layoutPrivacyPolicy = layoutMode1;
        this.layoutUpdateEmail = layoutMode2;
        this.layoutUpdatePwd = layoutOrder;
        this.layoutUserAgreement = layoutSort;
        // rgMode1 is stored twice, as rgLanguage and as rgMode1, so both names reach one
        // RadioGroup; a RadioGroup keeps a single checked-change listener, so setting one through
        // either name replaces one set through the other.
        this.rgLanguage = rgMode1;
        // The four RadioButtons named rgLanguage1 to rgLanguage4 become rbAlarm, rbAll,
        // rbTempUnit1 and rbTempUnit2; unusedButton1 and unusedButton2 sit between the second and
        // third of them in the argument list.
        this.rbAlarm = rgLanguage1;
        this.rbAll = rgLanguage2;
        this.rbTempUnit1 = rgLanguage3;
        this.rbTempUnit2 = rgLanguage4;
        this.recyclerView = rlvDevice;
        this.rgMode1 = rgMode1;
        // The rgMode2 argument is reachable only as rgTempUnit.
        this.rgTempUnit = rgMode2;
        // tvAccount becomes tvConnectDevice and tvInfo becomes tvNickname.
        this.tvConnectDevice = tvAccount;
        this.tvNickname = tvInfo;
        // radioGroup comes from its own argument, not from rgMode1, so it and rgLanguage are
        // different views unless a caller passes one view for both.
        this.radioGroup = radioGroup;
        this.rvDevices = rlvDevice;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
