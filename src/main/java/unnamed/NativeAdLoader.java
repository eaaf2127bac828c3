/*
 * Supplies fresh ads to NativeAdModule: requestNewAd asks the ad network for one and ends the task
 * from the network callback.
 */
package unnamed;

import android.content.Context;

import standin.ads.StandInAdNetwork;

/**
 * The native placement. It loads from its own unit or, when its config has children, from the
 * first child's unit; the ad network always fills.
 */
public final class NativeAdLoader extends NativeAdModule {
    public NativeAdLoader(Context context, AdModuleConfig moduleConfig) {
        super(context, moduleConfig);
    }

    @Override
    public void requestNewAd(TaskContext context) {
        AdModuleConfig config = getModuleConfig();
        String unitId = (config.children.isEmpty() ? config : config.children.get(0)).getUnitId();
        StandInAdNetwork.loadNative(unitId, ad -> {
            // The ad is parked on the task undisposed, so deliverTask moves it into the cache
            // before delivering from there.
            context.setNativeAd(new NativeAd(ad));
            context.setDisposed(false);
            deliverTask(context);
            getDeliveryHelper().emit(8800360);
        });
    }
}
