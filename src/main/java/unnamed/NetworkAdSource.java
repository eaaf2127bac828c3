/*
 * Holds what every network-backed ad source shares: its config, its parent module, an event
 * emitter and the application context. Subclasses get these as final fields set once in the
 * constructor and read through getters. The class itself does no loading and fixes nothing about T
 * beyond what AdModuleContract asks for.
 */
package unnamed;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public abstract class NetworkAdSource<T> implements AdModuleContract<T> {
    public final AdModuleConfig adModuleConfig;
    public final Emitter emitter;
    public final AdModule parentModule;
    public final Context applicationContext;

    public final AdModuleConfig getAdModuleConfig() {
        return adModuleConfig;
    }

    public final Context getApplicationContext() {
        return applicationContext;
    }

    public final Emitter getEmitter() {
        return emitter;
    }

    public final AdModule getParentModule() {
        return parentModule;
    }

    @Override
    public String toString() {
        // Prints Object's class name and hash, not the config, so log lines identify the instance
        // rather than its settings.
        return super.toString();
    }

    /**
     * Every argument is null-checked before any field is assigned, so a bad call fails before a
     * half-built module exists.
     */
    public NetworkAdSource(final Context context, final AdModule parentModule, final AdModuleConfig adModuleConfig, final Emitter emitter) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(parentModule, "parentModule");
        Intrinsics.checkNotNullParameter(adModuleConfig, "adModuleConfig");

        Intrinsics.checkNotNullParameter(emitter, "emitter");
        this.parentModule = parentModule;
        this.adModuleConfig = adModuleConfig;
        this.emitter = emitter;
        // Only the application context is kept, never the passed one, so holding a module does not
        // keep an activity alive.
        final Context applicationContext = context.getApplicationContext();
        // If getApplicationContext returns null, this check throws right away instead of storing a
        // null field that would fail later in a subclass.
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        this.applicationContext = applicationContext;
    }
}
