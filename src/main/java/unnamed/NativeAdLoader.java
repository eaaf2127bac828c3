package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import standin.ads.StandInAdNetwork;

/**
 * The native placement. It loads from its own unit or, when its config has children, from each
 * child unit in turn until one fills.
 */
public final class NativeAdLoader extends AdModule3 {
    public NativeAdLoader(Context context, AdModuleConfig moduleConfig) {
        super(context, moduleConfig);
    }

    @Override
    public void requestNewAd(TaskContext context) {
        AdModuleConfig config = getModuleConfig();
        load(context, config.children.isEmpty() ? Collections.singletonList(config) : config.children, 0);
    }

    private void load(TaskContext context, List<AdModuleConfig> units, int index) {
        if (index == units.size()) {
            context.setPhase(3);
            deliverTask2(context);
            getDeliveryHelper().emit(8800361, new AdError(3, "no fill"));
            return;
        }
        StandInAdNetwork.loadNative(units.get(index).getUnitId(), ad -> {
            if (ad == null) {
                load(context, units, index + 1);
                return;
            }
            context.setComposer(new NativeAd(ad));
            context.setDisposed(false);
            deliverTask2(context);
            getDeliveryHelper().emit(8800360);
        });
    }
}
