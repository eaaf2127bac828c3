/*
 * Loads call records on a background thread for the recents list. It searches by the keyword when
 * that is not empty and otherwise fetches every record. The constructor marks the content as
 * changed, so the first start forces a load. Stopping cancels a running load.
 */
package x.free.call.ui.recents;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import cn.tiptopgame.tcall.app.cache.proxy.CallRecordManager;

import com.base.exception.NotAException;

import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.CallInfo;

/**
 * 通話記錄的非同步資料讀取器
 */
@SuppressLint("LogNotTimber")
public final class RecentsLoader extends AsyncTaskLoader<List<CallInfo>> {
    public static final Companion Companion = new Companion();
    private static final String TAG = "ui.recents.loader";
    /**
     * Fixed for the life of the loader; a different keyword needs a new loader, which the fragment
     * gets through restartLoader.
     */
    private final String keyword; // 搜尋關鍵字

    public RecentsLoader(Context context, String keyword) {
        super(context);
        this.keyword = keyword;

        new StringBuilder().append("CountriesLoader() called with: context = [").append(context).append("], keyword = [").append(keyword).append(']');
        new NotAException();

        // The loader is not started yet, so this only sets the content-changed flag that the first
        // onStartLoading consumes.
        onContentChanged();
    }

    @Override
    public boolean onCancelLoad() {
        return super.onCancelLoad();
    }

    @Override
    public void onStartLoading() {
        // takeContentChanged clears the flag, so a later start loads again only after another
        // content change.
        if (this.takeContentChanged()) {
            forceLoad();
        }

    }

    @Override
    public void onStopLoading() {
        // A stopped loader abandons the load in progress instead of delivering it.
        cancelLoad();
    }

    @Override
    public void deliverResult(List<CallInfo> data) {
        new StringBuilder().append("deliverResult() called with: data = [").append(data).append(']');
        super.deliverResult(data);
    }

    @Override
    public List<CallInfo> loadInBackground() {
        List<CallInfo> callResult;
        // The choice rests on ActivityLauncher.isEmpty: when it reports the keyword as not empty,
        // only matching records are searched, otherwise the full list is read.
        if (!ActivityLauncher.isEmpty(this.keyword)) {
            callResult = CallRecordManager.instance.searchCallRecords(this.keyword);
        } else {
            callResult = CallRecordManager.instance.getAllCallRecords();
        }
        new StringBuilder().append("loadInBackground() called callResult = ").append(callResult);
        return callResult;
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
