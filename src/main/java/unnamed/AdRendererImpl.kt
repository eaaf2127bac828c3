/*
 * Adapts a container view to the AnyThink native ad renderer. Construction finds a placeholder
 * layout in the container, records it in the container's tag, detaches it, and creates the ad
 * view. createView hands that placeholder to the SDK. renderAdView binds the ad into it and then
 * puts the ad view into the emptied container.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ads.`R$id` as AdsId
import com.anythink.nativead.api.ATNativeAdRenderer
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.unitgroup.api.CustomNativeAd
import x.ad.NativeAdContainerView
import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R
import com.google.common.base.Preconditions

internal class AdRendererImpl(
    private val adContainerView: NativeAdContainerView,
    private val nativeAdWrapper: NativeAd,
) : ATNativeAdRenderer<CustomNativeAd> {
    companion object {
    }

    /**
     * Returns the same detached placeholder for any network type.
     */
    override fun createView(context: Context, networkType: Int): View? {
        return this.placeHolder
    }

    override fun renderAdView(view: View, customNativeAd: CustomNativeAd) {
        "renderAdView() called with: view = [$view], customNativeAd = [$customNativeAd], nativeAdViewParent = ${this.nativeAdView.parent}"

        // Binding runs before the ad view is attached, so it is already filled when added.
        NativeAdViewBinder.bind(view, this.nativeAdWrapper, customNativeAd)

        // The container must be empty here. The ad view fills it.
        Preconditions.checkState(this.adContainerView.childCount == 0)
        this.adContainerView.addView(this.nativeAdView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    private var placeHolder: View? = null

    /**
     * Assigned once in init. Its id comes from the ads module's resources rather than the app's.
     */
    val nativeAdView: ATNativeAdView

    init {
        "AdRenderImpl() called with: adContainerView = [${this.adContainerView}], nativeAdWrapper = [${this.nativeAdWrapper}]"
        val vid = R.id.ad_native_view
        this.placeHolder = this.adContainerView.findViewById(vid)

        "AdRenderImpl: A1 placeHolder = ${this.placeHolder}"
        // Once detached by an earlier renderer, the placeholder is kept as a tag on the container
        if (this.placeHolder == null) {
            this.placeHolder = this.adContainerView.getTag(vid) as View
        } else {
            // Stores the found placeholder so a later instance can still recover it once this one
            // has detached it.
            this.adContainerView.setTag(vid, this.placeHolder)
        }
        "AdRenderImpl: A2 placeHolder = ${this.placeHolder}"

        Preconditions.checkState(this.placeHolder != null)

        this.nativeAdView = ATNativeAdView(this.adContainerView.context)
        val parent = this.placeHolder!!.parent

        this.nativeAdView.id = AdsId.idLabel

        "AdRenderImpl: A3 placeHolderParent = $parent"

        // If the placeholder is nested deeper or already detached (parent null), the whole
        // container is cleared. If it is a direct child, only the placeholder is removed below.
        if (parent != this.adContainerView) {
            this.adContainerView.removeAllViews()
        }

        if (parent != null) {
            parent as ViewGroup
            // Detached so createView can return it with no existing parent.
            parent.removeView(this.placeHolder)
        }
    }
}
