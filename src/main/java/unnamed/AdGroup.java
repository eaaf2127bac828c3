/*
 * Combines several RewardAdLoader members behind the same interface. Queries and showing walk the
 * members in array order, setEnabled is passed to all of them, and the name, priority and
 * placement id belong to the group itself. The constructor subscribes onEvent to every member's
 * events, so a subclass hears them all, and loadAds is where the subclass decides how the group
 * loads.
 */
package unnamed;

import android.app.Activity;

import kotlin.Unit;

/**
 * A placement made of other full-screen placements. It hears every event its members raise, is
 * loaded while any member is, and shows the first loaded member.
 */
public abstract class AdGroup implements RewardAdLoader {
    private final String name;
    private final String unitId;
    private final int priority;
    /**
     * The array is stored and returned as given, without a copy, so changes to it through
     * getModules change the group.
     */
    private final RewardAdLoader[] modules;

    public AdGroup(String name, String unitId, int priority, RewardAdLoader... modules) {
        this.name = name;
        this.unitId = unitId;
        this.priority = priority;
        this.modules = modules;
        for (RewardAdLoader module : modules) {
            // Every member's events go to the one onEvent, which does not receive the member that
            // raised them as a separate argument.
            new EventSubscription(LifecycleBinder.binder, null, event -> {
                onEvent(event);
                return Unit.INSTANCE;
            }).attach(module);
        }
    }

    public abstract void onEvent(BusEvent event);

    public abstract boolean loadAds();

    public final RewardAdLoader[] getModules() {
        return modules;
    }

    @Override
    public void loadAd() {
        // The boolean from loadAds is dropped because loadAd returns nothing.
        loadAds();
    }

    @Override
    public boolean isAdLoaded() {
        for (RewardAdLoader module : modules) {
            if (module.isAdLoaded()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int showAd(Activity activity) {
        // Array order sets preference: if members A and B are both loaded, only A is shown.
        for (RewardAdLoader module : modules) {
            if (module.isAdLoaded()) {
                return module.showAd(activity);
            }
        }
        // -1 reports that no member had an ad loaded; otherwise the shown member's own result is
        // returned.
        return -1;
    }

    @Override
    public void setEnabled(boolean enabled) {
        for (RewardAdLoader module : modules) {
            module.setEnabled(enabled);
        }
    }

    @Override
    public boolean isEnabled() {
        // The group counts as enabled when any member is, in the same way isAdLoaded counts as
        // loaded when any member is.
        for (RewardAdLoader module : modules) {
            if (module.isEnabled()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public String getPlacementId() {
        return unitId;
    }
}
