/*
 * Shows a configuration list in a RecyclerView. initView reads the type extra and wires the
 * adapter. initData runs a ConfigureListLoader as an RxJava source and hands what it emits to a
 * ConfigureListUpdateCallback. The loader, the update callback and the adapter's listener each get
 * this activity, through which they can reach the public type and adapter fields.
 */
package com.fenlerix.aikewulianclient.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.base.BaseActivity;
import app.ui.adapter.ConfigureAdapter;
import app.ui.binding.RecyclerListBinding;
import app.ui.listener.ConfigureListCallback;
import app.ui.listener.ConfigureListLoader;
import app.ui.listener.ConfigureListUpdateCallback;

import com.fenlerix.aikewulianclient.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 配置列表页面
 */
public class ConfigureListActivity extends BaseActivity {
    public int type;
    public ConfigureAdapter adapter;

    @Override
    public ViewBinding createBinding() {
        // Inflated with no parent. The root is cast to LinearLayout, so the layout's root must be
        // one, and a missing recyclerView fails at once with its resource name.
        View view = getLayoutInflater().inflate(R.layout.activity_configure_list, null, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        if (recyclerView == null) {
            String resourceName = view.getResources().getResourceName(R.id.recyclerView);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new RecyclerListBinding((LinearLayout) view, recyclerView);
    }

    @Override
    public void initData() {
        ConfigureListLoader adapterDataSource = new ConfigureListLoader(this);
        // subscribeOn runs the loader's work on an IO thread, and observeOn delivers its results
        // on the main thread so the callback can touch views.
        Observable.create(adapterDataSource).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ConfigureListUpdateCallback(this));
    }

    @Override
    public void initView() {
        // Defaults to 0 when the intent carries no type extra.
        type = getIntent().getIntExtra("type", 0);

        ((RecyclerListBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new ConfigureAdapter();
        adapter.listener = new ConfigureListCallback(this);
        ((RecyclerListBinding) binding).recyclerView.setAdapter(adapter);
    }
}
