/*
 * Rx error consumer for a delete started from MainActivity: closes the shared LoadingDialog
 * instance and shows a centered short failure toast. The Throwable itself is not used.
 */
package app.ui.listener;

import app.util.CommonUtils;
import app.ui.dialog.LoadingDialog;
import com.fenlerix.aikewulianclient.activity.MainActivity;
import io.reactivex.functions.Consumer;

public final class DeleteFailureHandler implements Consumer<Throwable> {
    public final MainActivity activity;

    public DeleteFailureHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Throwable e) {
        LoadingDialog.getInstance().dismiss();
        CommonUtils.showCenteredShortToast(activity.context, "删除失败");
    }
}
