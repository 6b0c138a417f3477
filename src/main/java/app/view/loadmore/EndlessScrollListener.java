package app.view.loadmore;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener that asks for the next page once the user nears the end of the list.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public int visibleItemCount;
    public int totalItemCount;
    public int previousTotal = 0;
    public boolean loading = true;
    public int firstVisibleItem;
    public int currentPage = 1;

    public LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // A list refreshed to fewer items counts from its new size.
        if (totalItemCount < previousTotal) {
            previousTotal = totalItemCount;
            loading = false;
        }
        // The loading flag clears when the item count grows past its last value. A load that
        // adds nothing leaves it set until its owner clears it (as after a failed request).
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // Request the next page once the end is within five items
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + 5)) {
            currentPage++;
            onLoadMore(currentPage);
            // Loading is set right away so later scroll events do not request the same page twice.
            loading = true;
        }
    }

    public abstract void onLoadMore(int currentPage);
}
