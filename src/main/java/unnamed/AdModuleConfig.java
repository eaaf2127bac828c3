/*
 * A mutable settings object shared by a placement and its loaders. The name and flag bits are
 * fixed at construction; the ad pool, child configs, load callback, LiveData conditions and
 * interval come with it or are set later. Most fields are public and written directly, and the
 * setters return this so calls can chain. hasFlag tests the bits through BitFlags, so flags 18
 * means both load on resume (2) and opening counts as rewarded (16).
 */
package unnamed;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The settings of one placement. Flags: 1 always enabled, 2 load on resume, 8 redirect the
 * callback, 16 opening counts as rewarded, 32 report errors to the callback.
 */
public final class AdModuleConfig {
    public final String name;
    public final int flags;
    /**
     * Each config gets its own pool at construction; anything built from the same config object
     * reaches the same pool through this field.
     */
    public final AdPool adPool = new AdPool();
    public final List<AdModuleConfig> children = new ArrayList<>();
    /**
     * Same shape as AdLoadedCallback: the ad or null, and a code.
     */
    public Function2<NativeAd, Integer, Unit> callback;
    public LiveData<Boolean> loadableCondition;
    public LiveData<Boolean> externalDeliverableCondition;
    public long interval;
    /**
     * A new placement starts enabled until something sets this to false.
     */
    public boolean enabled = true;
    public String activityTag;
    private String unitId;

    public AdModuleConfig(String name, int flags) {
        this.name = name;
        this.flags = flags;
    }

    public boolean hasFlag(int flag) {
        return BitFlags.hasFlag(flags, flag);
    }

    public String getUnitId() {
        return unitId;
    }

    /** The network unit is the placement id. */
    public String getPlacementId() {
        // Returns the same value as getUnitId, which is null until setUnitId runs.
        return unitId;
    }

    public AdModuleConfig setUnitId(String unitId) {
        this.unitId = unitId;
        return this;
    }

    public AdModuleConfig setCondition(LiveData<Boolean> condition) {
        this.loadableCondition = condition;
        return this;
    }

    // Nothing in the app reads these four settings: they only chain.
    public AdModuleConfig setSupportNoFill(boolean supportNoFill) {
        return this;
    }

    public AdModuleConfig setAdType(int adType) {
        return this;
    }

    public AdModuleConfig setLoadingTimeoutMs(long loadingTimeoutMs) {
        return this;
    }

    public AdModuleConfig setMaxRetries(int maxRetries) {
        return this;
    }

    public void addChild(AdModuleConfig child) {
        children.add(child);
    }

    @Override
    public String toString() {
        return "AdModuleConfig(" + name + ", " + unitId + ", flags=" + flags + ", enabled=" + enabled + ")";
    }
}
