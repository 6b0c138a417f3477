/*
 * A RelativeLayout header bar with a back icon, a title and a right icon. The constructor reads
 * the titleText attribute and sets up a lazy binding, and the first getBinding call inflates the
 * header and adds it as a child. onFinishInflate shows the stored title and wires the back icon to
 * a BackClickListener. setTitle and setRightIcon later change the same binding.
 */
package com.fenlerix.aikewulianclient.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import app.ui.binding.IconPairRowBinding;
import app.client.core.listener.BackClickListener;

import com.fenlerix.aikewulianclient.R;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class TitleLayout extends RelativeLayout {

    public String title;
    public static final int DEFAULT_VALUE = 0;
    public final Context context;
    public final AttributeSet attrs;

    public final Lazy bindingLazy;

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleLayout);
        title = array.getString(R.styleable.TitleLayout_titleText);
        // getString returns null when titleText is not set in XML, so the label then gets null
        // text.
        array.recycle();
        // Nothing is inflated yet; the initializer runs once, on the first getBinding call.
        bindingLazy = LazyKt.lazy(new BindingInitializer(context, this));
    }

    private IconPairRowBinding getBinding() {
        return (IconPairRowBinding)bindingLazy.getValue();
    }

    public final void setTitle(String title) {
        getBinding().label.setText(title);
    }

    public final void setRightIcon(int resourceId, OnClickListener onClickListener) {
        getBinding().rightIcon.setImageResource(resourceId);
        // Each call makes the right icon visible and replaces its click listener; nothing here
        // hides it again.
        getBinding().rightIcon.setVisibility(View.VISIBLE);
        getBinding().rightIcon.setOnClickListener(onClickListener);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // When the view is built from XML, this is the first getBinding call, so the header is
        // added after any children declared in XML.
        getBinding().label.setText(title);
        getBinding().leftIcon.setOnClickListener(new BackClickListener(this));
    }
}
