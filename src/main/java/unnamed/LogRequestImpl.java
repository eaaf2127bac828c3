/*
 * Holds the event list that getLogRequest returns, by reference and without copying it.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.datatransport.cct.internal.LogEvent;

import java.util.List;

/**
 * The value class behind LogRequest.of.
 */
public final class LogRequestImpl extends LogRequest {
    public final List<LogEvent> logRequest;

    public LogRequestImpl(List<LogEvent> logRequest) {
        this.logRequest = logRequest;
    }

    @NonNull
    @Override
    public List<LogEvent> getLogRequest() {
        return logRequest;
    }
}
