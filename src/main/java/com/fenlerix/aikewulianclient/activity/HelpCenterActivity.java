/*
 * Lists help articles in pages of 20. loadHelpList asks the API for the current page, replaces the
 * list on page 0 and appends to it on later pages. An endless scroll listener bumps page and loads
 * again while the server total exceeds the items held. A failed later page rolls page back and
 * clears the scroll listener's loading flag. Tapping an item opens HelpDetailsActivity with its
 * title and content.
 */
package com.fenlerix.aikewulianclient.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.base.BaseActivity;
import app.ui.adapter.HelpAdapter;
import app.ui.binding.RecyclerScreenBinding;
import app.ui.dialog.LoadingDialog;
import app.net.ApiClient;
import app.net.BaseCallback;
import app.view.loadmore.EndlessScrollListener;
import app.util.CommonUtils;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.bean.HelpBean;
import com.fenlerix.aikewulianclient.http.responses.BaseResponse;
import com.fenlerix.aikewulianclient.http.responses.HelpListResponse;

import java.util.List;

/**
 * 帮助中心页面
 */
public class HelpCenterActivity extends BaseActivity {
    /**
     * Zero-based page index sent with each request; raised only in onLoadMore and lowered only
     * when a later page fails.
     */
    public int page = 0;
    /**
     * The server total from page.total in each response, compared against the number of loaded
     * items.
     */
    public int totalItems;

    public HelpAdapter adapter;
    public EndlessScrollListener scrollListener;

    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_help_center, null, false);
        RecyclerView rvHelp = (RecyclerView) view.findViewById(R.id.rvHelp);
        if (rvHelp == null) {
            String resourceName = view.getResources().getResourceName(R.id.rvHelp);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new RecyclerScreenBinding((LinearLayout) view, rvHelp);
    }

    @Override
    public void initData() {
        loadHelpList();
    }

    @Override
    public void initView() {
        adapter = new HelpAdapter();
        // Passes the item's title and content as extras, so the details screen renders them
        // without a request of its own.
        adapter.listener = new HelpCenterListener() {
            @Override
            public void onHelpClick(HelpBean helpInfo) {
                Intent intent = new Intent(context, HelpDetailsActivity.class);
                intent.putExtra("title", helpInfo.title);
                intent.putExtra("content", helpInfo.content);
                startActivity(intent);

            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        ((RecyclerScreenBinding) binding).recyclerView.setLayoutManager(layoutManager);
        ((RecyclerScreenBinding) binding).recyclerView.setAdapter(adapter);

        ((RecyclerScreenBinding) binding).recyclerView.addOnScrollListener(scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // The page number the listener supplies is ignored in favour of page. totalItems
                // stays 0 until a response arrives, so nothing more loads before the first page.
                // With 45 total and 40 held, page goes from 1 to 2 and the last 5 are fetched.
                if (totalItems != 0 && totalItems > adapter.items.size()) {
                    page++;
                    loadHelpList();
                }
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void loadHelpList() {
        // A loading dialog is shown for every request and dismissed in both callbacks.
        LoadingDialog.getInstance().build(context, "");
        LoadingDialog.getInstance().show();
        ApiClient.instance.createApi()
                .getHelpList(20, page)
                .enqueue(new BaseCallback() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onSuccess(BaseResponse response) {
                        HelpListResponse helpListResponse = (HelpListResponse) response;
                        LoadingDialog.getInstance().dismiss();
                        List<HelpBean> content = helpListResponse.data;
                        totalItems = helpListResponse.page.total;
                        // Page 0 replaces the whole list, while later pages announce only the new
                        // rows, starting at the old size: with 20 held and 20 arriving, rows 20 to
                        // 39 are inserted.
                        if (page == 0) {
                            adapter.setItems(content);
                            adapter.notifyDataSetChanged();
                        } else {
                            int startPosition = adapter.items.size();
                            adapter.items.addAll(content);
                            adapter.notifyItemRangeInserted(startPosition, content.size());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // A failure on page 0 leaves page at 0, so there is nothing to roll back.
                        LoadingDialog.getInstance().dismiss();
                        CommonUtils.showCenteredShortToast(context, msg);
                        // The failed page is asked for again on the next scroll to the end.
                        if (page > 0) {
                            page--;
                            // Clears the scroll listener's loading flag so a later scroll to the
                            // end can fire onLoadMore again.
                            scrollListener.loading = false;
                        }
                    }
                });
    }

    /** The help list's listener; HelpItemClickListener reaches this screen through activity. */
    public abstract class HelpCenterListener implements HelpAdapter.HelpListener {
        public final HelpCenterActivity activity = HelpCenterActivity.this;
    }
}
