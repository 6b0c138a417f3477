/*
 * Builds the header binding for a TitleLayout the first time it is needed. It inflates
 * layout_head, adds the result to the TitleLayout as a child, and looks up the left icon, the
 * right icon and the title text by id. It implements Function0 so that TitleLayout can pass it to
 * a Kotlin lazy delegate.
 */
package com.fenlerix.aikewulianclient.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.binding.IconPairRowBinding;

import com.fenlerix.aikewulianclient.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BindingInitializer extends Lambda<IconPairRowBinding> implements Function0<IconPairRowBinding> {
    public BindingInitializer(Context context, TitleLayout layout) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.context = context;
        this.layout = layout;
    }

    @Override
    public IconPairRowBinding invoke() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The TitleLayout is given as parent so the root gets fitting layout params, but
        // attachToRoot is false, so the next line adds the view itself.
        View view = layoutInflater.inflate(R.layout.layout_head, layout, false);
        layout.addView(view);
        // 依次查找子视图，缺少时记录其 id 以便报错
        int missingId = R.id.iv_back;
        ImageView leftIcon = (ImageView) view.findViewById(R.id.iv_back);
        if (leftIcon != null) {
            missingId = R.id.ivRight;
            ImageView rightIcon = (ImageView) view.findViewById(R.id.ivRight);
            if (rightIcon != null) {
                missingId = R.id.tv_title;
                TextView label = (TextView) view.findViewById(R.id.tv_title);
                if (label != null) {
                    // The inflated root is cast to RelativeLayout, so a layout_head with a
                    // different root type throws ClassCastException here.
                    return new IconPairRowBinding((RelativeLayout) view, leftIcon, rightIcon, label);
                }
            }
        }
        // Reached when a lookup fails. missingId then names the first view not found; for example,
        // if iv_back exists but ivRight does not, the message names ivRight.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private final Context context;
    private final TitleLayout layout;
}
