/*
 * Provides a Configurator that first applies the transport's batched-log encoders and then
 * registers encoders for this code's LogRequest types and for NetworkConnectionInfoImpl.
 */
package unnamed;

import com.google.android.datatransport.cct.internal.AutoBatchedLogRequestEncoder;
import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.config.Configurator;

/**
 * The JSON encoders for LogRequest: its one field, "logRequest", and the transport's log types
 * that it holds, with this copy's NetworkConnectionInfoImpl under the transport's field names.
 */
public final class JsonEncoderConfig {
    public static final FieldDescriptor LOG_REQUEST = FieldDescriptor.of("logRequest");
    public static final ObjectEncoder<LogRequest> ENCODER =
            (request, context) -> context.add(LOG_REQUEST, request.getLogRequest());
    public static final ObjectEncoder<NetworkConnectionInfo> NETWORK_CONNECTION_INFO = (info, context) -> context
            .add(FieldDescriptor.of("networkType"), info.getNetworkType())
            .add(FieldDescriptor.of("mobileSubtype"), info.getMobileSubtype());

    public static final Configurator CONFIG = config -> {
        AutoBatchedLogRequestEncoder.CONFIG.configure(config);
        // Encoders are looked up by each value's runtime class, so both the abstract type and its
        // implementation are registered.
        config.registerEncoder(LogRequest.class, ENCODER);
        config.registerEncoder(LogRequestImpl.class, ENCODER);
        // The implementation class gets its own entry and writes only networkType and
        // mobileSubtype.
        config.registerEncoder(NetworkConnectionInfoImpl.class, NETWORK_CONNECTION_INFO);
    };
}
