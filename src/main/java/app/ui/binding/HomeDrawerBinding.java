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

/**
 * Holds the drawer screen: header, menu, mode and language sections, sort and order rows, and the
 * device list.
 */
public final class HomeDrawerBinding implements ViewBinding {
    /**
     * The root is a DrawerLayout; dlMenu is a separate field of the same type.
     */
    @NonNull
    public final DrawerLayout rootView;

    @NonNull
    public final DrawerLayout dlMenu;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivMenu;

    @NonNull
    public final RelativeLayout layoutHeader;

    @NonNull
    public final RelativeLayout layoutHead;

    @NonNull
    public final LinearLayout layoutLanguage;

    @NonNull
    public final LinearLayout layoutMenu;

    @NonNull
    public final RelativeLayout layoutMenu1;

    @NonNull
    public final RelativeLayout layoutMenu2;

    @NonNull
    public final LinearLayout layoutMode;

    @NonNull
    public final RelativeLayout layoutMode1;

    @NonNull
    public final RelativeLayout layoutMode2;

    @NonNull
    public final RelativeLayout layoutOrder;

    @NonNull
    public final RelativeLayout layoutSort;

    @NonNull
    public final RadioGroup rgLanguage;

    @NonNull
    public final RadioButton rgLanguage1;

    @NonNull
    public final RadioButton rgLanguage2;

    @NonNull
    public final RadioButton rgLanguage3;

    @NonNull
    public final RadioButton rgLanguage4;

    /**
     * This is the device list, a RecyclerView that supports context menus.
     */
    @NonNull
    public final RecyclerViewWithContextMenu rlvDevice;

    @NonNull
    public final RadioGroup rgMode1;

    @NonNull
    public final RadioGroup rgMode2;

    @NonNull
    public final TextView tvAccount;

    @NonNull
    public final TextView tvInfo;

    // The names the screen uses (the ids of activity_main); the tab group is radioGroup, the language group rgLanguage.
    public final DrawerLayout drawerLayout;
    public final ImageView ivEdit;
    public final ImageView ivMe;
    public final RelativeLayout layoutAboutUs;
    public final RelativeLayout layoutCloseAccount;
    public final LinearLayout layoutDataRead;
    public final LinearLayout layoutDeviceSet;
    public final RelativeLayout layoutHelpCenter;
    public final RelativeLayout layoutLogout;
    public final LinearLayout layoutEmpty;
    public final RelativeLayout layoutPrivacyPolicy;
    public final RelativeLayout layoutUpdateEmail;
    public final RelativeLayout layoutUpdatePwd;
    public final RelativeLayout layoutUserAgreement;
    public final RadioGroup radioGroup;
    public final RadioButton rbAlarm;
    public final RadioButton rbAll;
    public final RadioButton rbTempUnit1;
    public final RadioButton rbTempUnit2;
    public final RecyclerViewWithContextMenu recyclerView;
    public final RecyclerViewWithContextMenu rvDevices;
    public final RadioGroup rgTempUnit;
    public final TextView tvConnectDevice;
    public final TextView tvNickname;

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
                             @NonNull RadioGroup rgLanguage,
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
        // Only the 25 stored views are assigned; the three unstored ones are dropped after
        // construction.
        this.rootView = rootView;
        this.dlMenu = dlMenu;
        this.ivAvatar = ivAvatar;
        this.ivMenu = ivMenu;
        this.layoutHeader = layoutHeader;
        this.layoutHead = layoutHead;
        this.layoutLanguage = layoutLanguage;
        this.layoutMenu = layoutMenu;
        this.layoutMenu1 = layoutMenu1;
        this.layoutMenu2 = layoutMenu2;
        this.layoutMode = layoutMode;
        this.layoutMode1 = layoutMode1;
        this.layoutMode2 = layoutMode2;
        this.layoutOrder = layoutOrder;
        this.layoutSort = layoutSort;
        this.rgLanguage = rgMode1;
        this.rgLanguage1 = rgLanguage1;
        this.rgLanguage2 = rgLanguage2;
        this.rgLanguage3 = rgLanguage3;
        this.rgLanguage4 = rgLanguage4;
        this.rlvDevice = rlvDevice;
        this.rgMode1 = rgMode1;
        this.rgMode2 = rgMode2;
        this.tvAccount = tvAccount;
        this.tvInfo = tvInfo;
        this.drawerLayout = dlMenu;
        this.ivEdit = ivAvatar;
        this.ivMe = ivMenu;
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
        this.radioGroup = rgLanguage;
        this.rbAlarm = rgLanguage1;
        this.rbAll = rgLanguage2;
        this.rbTempUnit1 = rgLanguage3;
        this.rbTempUnit2 = rgLanguage4;
        this.recyclerView = rlvDevice;
        this.rvDevices = rlvDevice;
        this.rgTempUnit = rgMode2;
        this.tvConnectDevice = tvAccount;
        this.tvNickname = tvInfo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
