/*
 * Calls a function repeatedly, handing each input and result to a retry strategy that returns the
 * next input, or null to stop, and returns the last result.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.datatransport.runtime.retries.Function;
import com.google.android.datatransport.runtime.retries.RetryStrategy;

public final class RepeatUtils {
    public static <TInput, TResult, TException extends Throwable> TResult applyRepeatedly(
            int times,
            @NonNull TInput initialInput,
            @NonNull Function<TInput, TResult, TException> function,
            @NonNull RetryStrategy<TInput, TResult> transformer) throws TException {
        // When times is below 1, the function runs once. With times 3, it runs at most three
        // times, and stops early once the strategy returns null.
        if (times < 1) return function.apply(initialInput);
        TInput input = initialInput;
        TResult data;
        do {
            data = function.apply(input);
            input = transformer.shouldRetry(input, data);
        } while (input != null && (--times) >= 1);
        return data;
    }
}
