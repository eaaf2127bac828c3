/*
 * Static accessors for transport defaults: the schema version, the default event store settings,
 * the context's package name and a fixed events package name.
 */
package unnamed;

import android.content.Context;

public abstract class TransportUtils {

    public static int getDefaultVersion() {
        return SchemaInfo.version;
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    public static EventStoreSettings getDefaultConfig() {
        return EventStoreSettings.DEFAULT;
    }

    public static String getEventsPackageName() {
        return "com.google.android.datatransport.events";
    }
}
