/*
 * Runs the lucky-wheel coin screen: it shows the coin balance and wheel limits, hosts the wheel
 * and a reward list, and keeps a lucky-bonus entry in step with an ad module. initView builds the
 * views and hands the wheel to LuckyWheelPresenter, while CoinPresenter supplies the values and
 * reports results through showMessage and updateCount. A won reward flies as a number along a
 * Bezier path, and only after the flight ends is it claimed and the balance redrawn. Preference
 * changes and ad events refresh the views until clearAll removes the listener and onDestroyView
 * tears down the adapter and wheel.
 */
package x.free.call.ui.coin

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.graphics.PointF
import android.graphics.Rect
import android.os.vo.CoinReward
import android.os.vo.WheelSettings
import android.view.View
import android.view.WheelSurfView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R
import unnamed.ActivityLauncher
import unnamed.BusEvent
import unnamed.AdServices
import unnamed.BezierEvaluator
import unnamed.CoinGuideDialog
import unnamed.CoinPresenter
import unnamed.CoinRewardRepository
import unnamed.CreditManager
import unnamed.LifecycleBinder
import unnamed.LuckyWheelPresenter
import unnamed.MessageDialog
import unnamed.PointFProperty
import unnamed.Prefs
import unnamed.ResourceUtils
import unnamed.RewardAdLoader
import io.reactivex.disposables.Disposable
import unnamed.WheelLimitGuideDialog
import x.free.call.message.R as MessageR
import x.free.call.ui.base.BaseMvpFragment
import x.free.call.ui.contact.ContactCoin

@SuppressLint("LogNotTimber")
class LuckyWheelFragment() : BaseMvpFragment<CoinPresenter?>(), ContactCoin.ViewCoin, View.OnClickListener,
    SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Created in initView; other methods use safe calls on it, so they still run before the view
     * exists.
     */
    private var luckyWheelAdapter: LuckyWheelAdapter? = null
    /**
     * Holds the latest reward flight so that onDestroyView can cancel it; each call to
     * performRewardAnimation replaces it.
     */
    private var rewardAnimator: ObjectAnimator? = null
    private var flowableWheel: Disposable? = null
    private lateinit var rewardAdModule: RewardAdLoader
    /**
     * Gives the count of lucky bonuses left, which decides whether the bonus entry may show.
     */
    private val model = CoinRewardRepository()

    init {
        // Set in the constructor so the page name is ready before any lifecycle callback.
        uiPageName = "lucky_wheel"
    }

    fun onTaskAdEvent(event: BusEvent) {
        // Both codes only recompute the bonus entry's visibility; passing false means no further
        // ad load is requested from inside the ad event itself.
        when (event.code) {
            8800360 -> {
                updateTaskEntryVisibility(false)
            }

            8800361 -> {
                updateTaskEntryVisibility(false)
            }

        }


    }

    /**
     * Uses requireView, so it must only run while the view exists; onResume, initView, the
     * preference listener and a claimed reward all call it.
     */
    private fun refreshCoinBalanceView() {
        requireView().findViewById<TextView?>(MessageR.id.tv_coin_balance)
            ?.setText(ResourceUtils.formatNumber(CreditManager.instance.total))
    }

    private fun showCoinGuideDialog() {
        if (isDetached) {
            return
        }
        CoinGuideDialog(activity!!)
            .show(activity!!)
    }


    override fun showCoinGuide() {

    }


    override fun showMessage(code: Int, message: String?) {
        // Codes 80008 and 45945010 show the server text when one is given and fall back to a
        // no-coins toast when it is empty; 200 shows nothing, and any unlisted code shows the
        // network-error dialog.
        when (code) {
            200 -> {
            }

            80008, 45945010 -> {
                if (ActivityLauncher.isEmpty(message))
                    ActivityLauncher.showToast(
                        requireView().findViewById<WheelSurfView>(MessageR.id.mgv_view).context,
                        R.string.msg_no_coins
                    )
                else

                    showInfoDialog(message!!);
            }

            10010002, 10010003, 45945003 -> {
                showErrorDialog(ResourceUtils.getString(R.string.msg_server_error))
            }

            45945001 -> showErrorDialog(ResourceUtils.getString(R.string.msg_award_credit_failed))

            45945002 -> showErrorDialog(ResourceUtils.getString(R.string.msg_network_error))

            45945005 -> {
                showErrorDialog(ResourceUtils.getString(R.string.msg_checked_in_already))
            }

            45945006 -> {
                showErrorDialog(ResourceUtils.getString(R.string.msg_checkin_failed))
            }

            else -> {
                showErrorDialog(
                    ResourceUtils.getString(
                        R.string.msg_network_error
                    )
                )
            }
        }
    }

    /**
     * Tied to viewLifecycleOwner, unlike the guide dialogs, which are shown against the activity.
     */
    private fun showErrorDialog(message: String?) {
        MessageDialog(activity!!, message)
            .show(viewLifecycleOwner)
    }

    private fun showInfoDialog(message: String?) {
        MessageDialog(activity!!, message)
            .infoStyle()
            .show(viewLifecycleOwner)
    }

    private fun showWheelLimitGuideDialog() {
        if (isDetached) {
            return
        }
        WheelLimitGuideDialog(activity!!)
            .show(activity!!)
    }


    @SuppressLint("SetTextI18n")
    override fun updateCount(wheelSettings: WheelSettings) {
        // Writes the raw wheelMax digits, whereas initView formats the same field with
        // ResourceUtils.formatNumber.
        requireView().findViewById<TextView?>(MessageR.id.tv_go_max_times)
            ?.setText("" + wheelSettings.wheelMax)
    }


    /**
     * Splits spacing across the columns so that every gap between neighbours equals spacing. With
     * spanCount 3, spacing 30 and includeEdge, columns get left/right of 30/10, 20/20 and 10/30,
     * giving 30 between items and 30 at both edges. Without the edge, they get 0/20, 10/10 and
     * 20/0, which leaves the outer edges flush.
     */
    inner class GridSpacingItemDecoration(
        private val spanCount: Int,
        private val spacing: Int,
        private val includeEdge: Boolean
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, position: Int, parent: RecyclerView) {
            val column = position % spanCount
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount
                outRect.right = (column + 1) * spacing / spanCount
                // Only the first row gets top space in edge mode; every row gets bottom space, so
                // rows are separated by one spacing.
                if (position < spanCount) {
                    outRect.top = spacing
                }
                outRect.bottom = spacing
            } else {
                outRect.left = column * spacing / spanCount
                outRect.right = spacing - (column + 1) * spacing / spanCount
                // Without edges, only rows after the first get top space, so the first row touches
                // the top.
                if (position >= spanCount) {
                    outRect.top = spacing
                }
            }
        }
    }

    override fun initPresenter(): CoinPresenter? {
        return CoinPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_lucky_wheel
    }


    /**
     * Set at the end of initView from the wheel view and the start button.
     */
    internal lateinit var luckyWheelRoutine: LuckyWheelPresenter

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Must run before onResume, which loads this lateinit module.
        rewardAdModule = AdServices.getRewardVideoAdModuleFor(
            activity!!
        )
        requireView().findViewById<TextView>(MessageR.id.tv_coin_balance).setText("")

        // The presenter has to exist by now, because the !! throws if either value comes back
        // null.
        requireView().findViewById<TextView?>(MessageR.id.tv_coin_to_cash)
            ?.setText(ResourceUtils.formatNumber(presenter?.getCoinToCash()!!))
        requireView().findViewById<TextView?>(MessageR.id.tv_go_max_times)
            ?.setText(ResourceUtils.formatNumber(presenter?.getWheelMaxTimes()!!))

        requireView().findViewById<TextView?>(MessageR.id.tv_coin_to_cash)
            ?.setOnClickListener(this)
        luckyWheelAdapter = LuckyWheelAdapter(
            this, true
        )

        requireView().findViewById<RecyclerView>(MessageR.id.rv_list)
            .setLayoutManager(
                LinearLayoutManager(
                    requireView().findViewById<RecyclerView>(MessageR.id.rv_list).context,
                    RecyclerView.VERTICAL,
                    false
                )
            )


        requireView().findViewById<RecyclerView>(MessageR.id.rv_list).setAdapter(luckyWheelAdapter)
        // Passing true also starts loading the bonus ad if it is not loaded yet.
        updateTaskEntryVisibility(true)
        if (ActivityLauncher.isUnlimited()) {
            requireView().findViewById<TextView>(MessageR.id.tv_unlimited_mark)
                .setText("\\")
        }

        refreshCoinBalanceView()
        // Stays registered until clearAll, so preference edits update the text while the fragment
        // is alive.
        Prefs.get()?.registerOnSharedPreferenceChangeListener(this)
        requireView().findViewById<ConstraintLayout>(MessageR.id.cl_check_status)
            .setOnClickListener {
                showCoinGuideDialog()
            }
        requireView().findViewById<ConstraintLayout>(MessageR.id.cl_count)
            .setOnClickListener {
                showWheelLimitGuideDialog()
            }
        val surfView = requireView().findViewById<WheelSurfView>(MessageR.id.mgv_view)
        val startView = requireView().findViewById<TextView>(MessageR.id.lw_start)
        luckyWheelRoutine = LuckyWheelPresenter(surfView, this, startView)

        // Delivers ad events from luckyBonusModule to onTaskAdEvent for as long as this fragment
        // is bound.
        LifecycleBinder.bindFragment(this) { onTaskAdEvent(it) }
            .attach(AdServices.luckyBonusModule)
    }


    override fun showLoading() {
    }

    override fun hideLoading() {
    }


    /**
     * The lucky-bonus entry shows only when the interstitial is loaded and getRemainingBonusCount, the
     * bonuses left today, is above zero. When nothing remains, the module is disabled.
     */
    private fun updateTaskEntryVisibility(isLoad: Boolean) {
        val hasRemain = model.getRemainingBonusCount() > 0
        if (!hasRemain) {
            AdServices.luckyBonusModule.setEnabled(false)
        }
        // The module is disabled above when nothing remains, and this method never enables it
        // again.
        val adLoaded: Boolean = AdServices.luckyBonusModule
            .isAdLoaded()
        val canShow = adLoaded && hasRemain
        luckyWheelAdapter?.setLuckyBonusVisible(canShow)


        // Only callers that pass true trigger a load, and only when no ad is loaded already.
        if (isLoad && !adLoaded)
            AdServices.luckyBonusModule.loadAd()
    }

    override fun onClick(view: View) {
        // This matches the cl_count click, so both open the wheel-limit guide.
        if (view.id == MessageR.id.tv_coin_to_cash) {
            WheelLimitGuideDialog(activity!!)
                .show(activity!!)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        // A flight still running ends now, while its views exist, so its reward is still claimed.
        rewardAnimator?.cancel()
        super.onDestroyView()
        // These run after the base teardown, once the reward flight has already been cancelled.
        luckyWheelAdapter?.destroy()
        luckyWheelRoutine?.destroy()
    }

    override fun clearAll() {
        // Pairs with the registration in initView, so no preference change reaches the fragment
        // after this point.
        flowableWheel?.also {
            it.dispose()
        }
        Prefs.get()?.unregisterOnSharedPreferenceChangeListener(this)
        luckyWheelAdapter?.clear()
        super.clearAll()
    }

    override fun onPrimaryNavigationFragmentChanged(isPrimaryNavigationFragment: Boolean) {
        super.onPrimaryNavigationFragmentChanged(isPrimaryNavigationFragment)
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads the reward ad and refreshes both the balance and the bonus entry,
        // picking up changes made while the fragment was away.
        rewardAdModule.loadAd()
        refreshCoinBalanceView()
        updateTaskEntryVisibility(true)
    }

    fun performRewardAnimation(
        rewardType: Int,
        coinReward: CoinReward,
        onFinished: (() -> Unit)? = null
    ) {
        if (isDetached) {
            return
        }
        // The number is moved to X/Y 0 before the flight starts; left, top, right and bottom are
        // layout bounds, so this move does not shift the centres computed next.
        val credit = coinReward.credit
        val tvReward = requireView().findViewById<TextView?>(MessageR.id.tv_reward_number)
        tvReward?.setX(0f)
        tvReward?.setY(0f)
        tvReward?.setText("$credit")

        // The centre is left plus half the width, because shr binds looser than minus. For
        // example, left 100 and right 300 give 100 + (200 shr 1) = 200.
        val fromX = requireView().findViewById<TextView>(MessageR.id.tv_reward_number)
            .left + (requireView().findViewById<TextView>(MessageR.id.tv_reward_number)
            .right - requireView().findViewById<TextView>(MessageR.id.tv_reward_number)
            .left shr 1)
        val fromY = requireView().findViewById<TextView>(MessageR.id.tv_reward_number)
            .top + (requireView().findViewById<TextView>(MessageR.id.tv_reward_number)
            .bottom - requireView().findViewById<TextView>(MessageR.id.tv_reward_number).top shr 1)

        val toX =
            requireView().findViewById<ConstraintLayout>(MessageR.id.cl_check_status).left + (requireView().findViewById<ConstraintLayout>(
                MessageR.id.cl_check_status
            ).right - requireView().findViewById<ConstraintLayout>(MessageR.id.cl_check_status).left shr 1)
        val toY =
            requireView().findViewById<ConstraintLayout>(MessageR.id.cl_check_status).top + (requireView().findViewById<ConstraintLayout>(
                MessageR.id.cl_check_status
            ).bottom - requireView().findViewById<ConstraintLayout>(MessageR.id.cl_check_status).top shr 1)
        // The path runs in coordinates relative to the start point (0,0). For a flight from
        // (200,400) to (100,100), the end is (-100,-300) and the control point is (-50,-250), so
        // the curve bows left of the straight line.
        val bezierPointEnd =
            PointF((toX - fromX).toFloat(), (toY - fromY).toFloat())
        val bezierPointCenter = PointF(-50f, (50 + toY - fromY).toFloat())
        rewardAnimator = ObjectAnimator.ofObject(
            requireView().findViewById<TextView>(MessageR.id.tv_reward_number),
            PointFProperty(),
            BezierEvaluator(bezierPointCenter),
            PointF(0f, 0f),
            bezierPointEnd
        )
        // The flight takes one second, and the reward is not claimed until it ends.
        rewardAnimator?.setDuration(1000)
        rewardAnimator?.addListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animation: Animator) {
                // The number stays hidden except during a flight; both the end and the cancel
                // handlers hide it again.
                requireView().findViewById<TextView?>(MessageR.id.tv_reward_number)?.visibility =
                    View.VISIBLE
            }

            // Animator.cancel also reaches this handler after onAnimationCancel, so a cancelled
            // flight still runs the reward step below.
            override fun onAnimationEnd(animation: Animator) {
                requireView().findViewById<TextView?>(MessageR.id.tv_reward_number)?.visibility =
                    View.GONE
                requireView().findViewById<TextView?>(MessageR.id.tv_reward_number)?.setX(0f)
                requireView().findViewById<TextView?>(MessageR.id.tv_reward_number)?.setY(0f)
                // only coin rewards are handled; any other reward type is rejected
                when (rewardType) {
                    100001 -> {
                        // The order is: claim through the presenter, show the wheel interstitial,
                        // redraw the balance, then let the caller continue.
                        presenter?.claimReward(coinReward)
                        AdServices.luckyWheelInterstitialAdModule
                            .showAd(activity!!)
                        refreshCoinBalanceView()
                        onFinished?.invoke()

                    }

                    100002 -> {

                        throw IllegalAccessException()
                    }

                    100003 -> {
                        throw IllegalAccessException()
                    }

                    else -> {

                        throw IllegalAccessException()
                    }
                }

            }

            override fun onAnimationCancel(animation: Animator) {
                requireView().findViewById<TextView?>(MessageR.id.tv_reward_number)?.visibility =
                    View.GONE
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        rewardAnimator?.let {
            it.start()
        }
    }

    /**
     * The adapter is null-checked in updateTaskEntryVisibility, so this may run before initView.
     * The wheel interstitial is preloaded only when the page becomes visible.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        updateTaskEntryVisibility(true)
        if (isVisibleToUser) {
            AdServices.luckyWheelInterstitialAdModule
                .loadAd()
        }
    }

    fun showCoinRewardWarningDialog() {
        if (isDetached) return
        // The empty lambda gives the dialog a callback that does nothing when it closes.
        val message = MessageDialog(
            activity!!,
            ResourceUtils.getString(R.string.msg_reward_failed_didnt_wait)
        ) {}.infoStyle()
        message.show(activity!!)
    }


    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Only two keys are watched: one redraws the coin-to-cash text and the other redraws the
        // balance. Every other key is ignored.
        when (key) {
            "k40" -> requireView().findViewById<TextView?>(MessageR.id.tv_coin_to_cash)
                ?.setText(ResourceUtils.formatNumber(presenter?.getCoinToCash()!!))

            "j15" -> refreshCoinBalanceView()
        }
    }
}
