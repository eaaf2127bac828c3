/*
 * Value type wrapping a list of log events, marked for encoder generation and AutoValue; of()
 * builds the implementation, and createJsonEncoder() returns a JSON encoder for it.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.datatransport.cct.internal.LogEvent;

import com.google.auto.value.AutoValue;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.annotations.Encodable;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.util.List;

@Encodable
@AutoValue
public abstract class LogRequest {

    @Encodable.Field(name = "logRequest")
    @NonNull
    public abstract List<LogEvent> getLogRequest();

    public static @NonNull
    LogRequest of(@NonNull List<LogEvent> logRequest) {
        return new unnamed.LogRequestImpl(logRequest);
    }

    public static @NonNull
    DataEncoder createJsonEncoder() {
        // Null fields are left out of the JSON output instead of being written as null.
        return new JsonDataEncoderBuilder()
                .configureWith(JsonEncoderConfig.CONFIG)
                .ignoreNullValues(true)
                .build();
    }
}
