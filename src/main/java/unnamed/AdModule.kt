/*
 * Declares the callback type for native loads and the placement interface, which adds a placement
 * id to what ModuleKeyProvider provides.
 */
package unnamed

/** What a placement hands over when a native ad load ends: the ad or null, and a code (0 = ad). */
typealias AdLoadedCallback = (NativeAd?, Int) -> Unit

/** One ad placement, named by its config, with the network unit it loads from. */
interface AdModule : ModuleKeyProvider {
    val placementId: String
}
