/*
 * Loads the country list on a background thread and, when given a keyword, keeps only the
 * countries that match it. The constructor marks the content as changed, so the first
 * onStartLoading forces a load. onStopLoading cancels a load in progress. loadInBackground filters
 * the list from CountryData, and deliverResult passes it on to the LoaderManager callbacks.
 */
package x.free.call.ui.country;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.vo.Country;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import com.base.exception.NotAException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import unnamed.CountryData;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

@SuppressLint("LogNotTimber")
public final class CountriesLoader extends AsyncTaskLoader<List<Country>> {
    public static final Companion Companion = new Companion();

    private static final String TAG = "ui.country.loader";


    /**
     * Null means no filtering. The keyword is fixed for the life of the loader, so a new query
     * needs a new loader.
     */
    private final String keyword;

    @Override
    public boolean onCancelLoad() {
        return super.onCancelLoad();
    }

    @Override
    public void onStartLoading() {
        // Loads only when the content changed since the last start, so a loader that has already
        // delivered keeps its result without reloading.
        if (takeContentChanged())
            forceLoad();
    }

    @Override
    public void onStopLoading() {
        cancelLoad();
    }

    @Override
    public void deliverResult(List<Country> data) {
        new StringBuilder().append("deliverResult() called with: data = [").append(data).append(']');
        super.deliverResult(data);
    }

    @Override
    public List<Country> loadInBackground() {
        // With a null keyword the list from CountryData is returned as it is, in its own order.
        List<Country> result = CountryData.INSTANCE.getCountries();
        if (keyword != null) {
            Collection<Country> matches = new ArrayList<>();
            Iterator<Country> iterator = result.iterator();
            while (iterator.hasNext()) {
                Country country = iterator.next();
                // Dropped only when name, code and file name are all present and none contains the keyword
                boolean matched = true;
                String name = country.getName();
                // Matching is a case-insensitive substring test, so "BRA" keeps a country named
                // "Brazil". A keyword found only in the code or the file name also keeps the
                // country.
                if (name != null && !StringsKt.contains(name, keyword, true)) {
                    String code = country.getCode();
                    if (code != null && !StringsKt.contains(code, keyword, true)) {
                        String fileName = country.getFileName();
                        if (fileName != null && !StringsKt.contains(fileName, keyword, true)) {
                            matched = false;
                        }
                    }
                }
                if (matched) {
                    matches.add(country);
                }
            }
            // The kept countries stay in the order of the CountryData list and are copied into a
            // new list.
            result = CollectionsKt.toList(matches);
        }
        new StringBuilder().append("loadInBackground() called callResult = ").append(result);
        return result;
    }

    public CountriesLoader(@NonNull Context context, @Nullable String keyword) {
        super(context);
        this.keyword = keyword;
        new StringBuilder().append("RecentsLoader() called with: context = [").append(context).append("], keyword = [").append(keyword).append(']');
        new NotAException();
        // Before the loader is started, onContentChanged only sets the changed flag, which
        // onStartLoading then consumes to force the first load.
        onContentChanged();
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
