/*
 * Runs the invite screen, whose invite tips, pager and tabs, share button and bonus-countries
 * dialog are built once in initView after the layout is set. InvitePresenter drives the screen
 * through the listener callbacks. updateBonusCountries fills the countries dialog,
 * updateInviteBonus shows a coin reward and starts an ad load, updateTotalBalanceByInvite passes
 * the credit back to the presenter, and hideLoading closes the dialog and opens the share flow.
 * Invite data is reloaded on every resume and again whenever a coin reward dialog is dismissed.
 * The countries dialog is created in initView and shared by the show, fill, click and destroy
 * paths.
 */
package x.free.call.ui.invite

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.vo.CoinReward
import android.os.vo.RecommendCountry
import android.text.Html
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.ButterKnife

import com.google.android.material.tabs.TabLayout
import com.ogaclejapan.smarttablayout.SmartTabLayout

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R

import java.util.ArrayList

import unnamed.ActivityHost
import unnamed.AdServices
import unnamed.AppActions
import unnamed.BonusCountryListener
import unnamed.CountriesDialog
import unnamed.CoinRewardAmountDialog
import unnamed.CreditRewards
import unnamed.InvitePresenter
import unnamed.ResourceUtils

import x.free.call.message.R as MessageR
import x.free.call.ui.AbsAppBarComponent

class InviteComponent(component: ActivityHost) : AbsAppBarComponent(component), BonusCountryListener, ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener, View.OnClickListener {

    @JvmField @BindView(R.id.vp_invite)
    var vp_invite: ViewPager? = null
    @JvmField @BindView(R.id.tab_invite)
    var tab_invite: SmartTabLayout? = null
    @JvmField @BindView(R.id.contact_popup_invite_bonus)
    var contact_popup_invite_bonus: TextView? = null
    @JvmField @BindView(R.id.tv_num_1_tip_invite)
    var tv_num_1_tip_invite: TextView? = null
    @JvmField @BindView(R.id.tv_num_2_tip_invite)
    var tv_num_2_tip_invite: TextView? = null
    @JvmField @BindView(R.id.btn_invite)
    var btn_invite: Button? = null
    @JvmField @BindView(R.id.contact_popup_invite_text)
    var contact_popup_invite_text: TextView? = null
    private val presenter = InvitePresenter(this)
    private var countriesDialog: CountriesDialog? = null

    init {
        this.uiPageName = "invite_main"
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageSelected(position: Int) {}

    /**
     * The tab's custom view is inflated only the first time and reused after that. Selected tabs
     * get 24sp white text; unselected tabs get 16sp text in the default tab colour with the
     * background cleared. With no adapter, the title falls back to an empty string.
     */
    private fun changeTabState(tab: TabLayout.Tab?, isSelected: Boolean) {
        tab?.let {
            if (it.customView == null) {
                it.setCustomView(R.layout.layout_item_tab_main)
            }
            with(it.customView!!) {
                findViewById<ImageView>(R.id.iv_item_tab).visibility = View.GONE
                findViewById<TextView>(R.id.tv_item_tab)!!.apply {
                    val params = layoutParams
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams = params
                    gravity = Gravity.CENTER
                    setPadding(5, 0, 5, 0)
                    if (isSelected) {
                        textSize = 24f
                        setTextColor(this@InviteComponent.resources.getColor(android.R.color.white))
                    } else {
                        textSize = 16f
                        setTextColor(this@InviteComponent.resources.getColor(R.color.tab_main_default_color))
                        setBackgroundResource(0)
                    }
                    text = this@InviteComponent.vp_invite?.adapter?.getPageTitle(it.position) ?: ""
                }
            }
        }
    }

    /**
     * Called from onDestroy, so an open countries dialog is closed rather than left attached to a
     * destroyed screen.
     */
    private fun clearAll() {
        if (countriesDialog != null && countriesDialog!!.isShowing) {
            countriesDialog!!.dismiss()
        }
    }

    private fun initView() {
        ButterKnife.bind(this, activity)
        setTitle(R.string.invitation_rank)
        val wayOneTip = Html.fromHtml(getString(R.string.invite_way_one_tip))
        tv_num_1_tip_invite?.text = wayOneTip
        val wayTwoTip = Html.fromHtml(getString(R.string.invite_way_two_tip))
        tv_num_2_tip_invite?.setText(wayTwoTip, TextView.BufferType.SPANNABLE)
        tv_num_2_tip_invite?.setOnClickListener { view ->
            (view as TextView).highlightColor = resources.getColor(android.R.color.transparent)
            presenter.onInviteWayTwoClicked()
        }
        vp_invite?.addOnPageChangeListener(this)
        vp_invite?.adapter = InvitePagerAdapter(supportFragmentManager)
        // Forcing left-to-right keeps the tab order the same under right-to-left locales.
        tab_invite?.setLayoutDirection(View.LAYOUT_DIRECTION_LTR)
        // Below API 23 the tab text colour is set to white explicitly. On newer versions the
        // layout's colour is left as is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            tab_invite?.setDefaultTabTextColor(Color.WHITE)
        }
        tab_invite?.setViewPager(vp_invite)
        // The dialog is built once here and reused by showCountries, updateBonusCountries,
        // onClick, hideLoading and clearAll. Those methods all read this field, so they depend on
        // initView having run first.
        countriesDialog = CountriesDialog(activity, "invite_countries", R.style.AppTheme_Dialog, R.layout.dialog_credits_countries)
        countriesDialog!!.setCancelOnTouchOutside(true)
        countriesDialog!!.setButtonClickListener(R.id.btn_invite_coutries, this)
        btn_invite?.setOnClickListener { popShareWindow() }
        // The bonus label shows the invite reward range as formatted by AppActions from
        // CreditRewards.invite.
        contact_popup_invite_bonus?.text = AppActions.formatCreditRange(CreditRewards.invite)
        val shadowColor = (contact_popup_invite_bonus?.currentTextColor ?: 0) / 2
        contact_popup_invite_text?.setShadowLayer(ResourceUtils.dpToPx(2), 0f, 0f, shadowColor)
        contact_popup_invite_bonus?.setShadowLayer(ResourceUtils.dpToPx(6), 0f, 0f, shadowColor)
    }

    /**
     * After a reward is shown and closed, the reward state is refreshed first and then invite data
     * is reloaded so the screen reflects the new balance.
     */
    private fun onCoinRewardDialogDismiss() {
        presenter.refreshRewardState()
        presenter.loadInviteData()
    }

    private fun popShareWindow() {
        AppActions.shareApp(activity)
    }

    private fun showCoinRewardDialog(reward: CoinReward) {
        // No dialog is opened while the activity is finishing, so a late presenter callback does
        // nothing.
        if (!isFinishing) {
            CoinRewardAmountDialog(activity, reward, ::onCoinRewardDialogDismiss).show(activity)
        }
    }

    /**
     * Shows the dialog with its two grids, each three columns wide, holding adapters built from
     * null. It also fills the two HTML credit tips. updateBonusCountries then swaps in the real
     * lists.
     */
    private fun showCountries() {
        if (!isFinishing && countriesDialog != null) {
            with(countriesDialog!!) {
                show()
                val credits6000Tip = Html.fromHtml(getString(R.string.credits_6000_tip))
                findViewById<TextView>(MessageR.id.tv_credits_6000_tip).text = credits6000Tip
                val credits2000Tip = Html.fromHtml(getString(R.string.credits_2000_tip))
                findViewById<TextView>(MessageR.id.tv_credits_2000_tip).text = credits2000Tip
                findViewById<RecyclerView>(MessageR.id.rv_high_countries).setHasFixedSize(true)
                findViewById<RecyclerView>(MessageR.id.rv_high_countries).layoutManager = GridLayoutManager(activity, 3)
                findViewById<RecyclerView>(MessageR.id.rv_high_countries).adapter = RecommendAdapter(null)
                findViewById<RecyclerView>(MessageR.id.rv_low_countries).setHasFixedSize(true)
                findViewById<RecyclerView>(MessageR.id.rv_low_countries).layoutManager = GridLayoutManager(activity, 3)
                findViewById<RecyclerView>(MessageR.id.rv_low_countries).adapter = RecommendAdapter(null)
            }
        }
    }

    /**
     * Although named for loading, this closes the countries dialog (shown or not) and then starts
     * the app share flow.
     */
    override fun hideLoading() {
        if (countriesDialog != null) {
            countriesDialog!!.dismiss()
        }
        popShareWindow()
    }

    override fun onClick(view: View?) {
        // The tapped view's id is compared with the dialog's invite button id. If the button isn't
        // found, the right side is null and only a view with a null id would match.
        if (view?.id == countriesDialog?.findViewById<Button>(MessageR.id.btn_invite_coutries)?.id) {
            hideLoading()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setThemeType(1)
        setContentView(R.layout.activity_invite)
        initView()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.share_actions, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        clearAll()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            R.id.action_share -> {
                AppActions.shareApp(activity)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Invite data is requested on every resume, so returning to the screen always triggers a fresh
     * presenter load.
     */
    override fun onResume() {
        super.onResume()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        presenter.loadInviteData()
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab?) {
        changeTabState(tab, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        changeTabState(tab, false)
    }

    override fun showLoading() {}

    /**
     * The dialog is shown first, and the adapters are replaced only if it is actually showing.
     * When the activity is finishing the dialog is never shown, takeIf yields null, and both lists
     * are dropped.
     */
    override fun updateBonusCountries(lowCountries: ArrayList<RecommendCountry>, highCountries: ArrayList<RecommendCountry>) {
        showCountries()
        with(countriesDialog?.takeIf { it.isShowing }) {
            this?.findViewById<RecyclerView>(MessageR.id.rv_low_countries)?.adapter = RecommendAdapter(lowCountries)
            this?.findViewById<RecyclerView>(MessageR.id.rv_high_countries)?.adapter = RecommendAdapter(highCountries)
        }
    }

    override fun updateInviteBonus(bonus: CoinReward) {
        // An ad load is requested on every bonus update. The reward dialog opens only for a credit
        // above zero, so a bonus of 0 loads the ad without showing a dialog.
        AdServices.inviteSucceedInterstitialAdModule.loadAd()
        if (bonus.credit > 0) {
            showCoinRewardDialog(bonus)
        }
    }

    override fun updateTotalBalanceByInvite(coinReward: CoinReward) {
        // Only the credit amount is passed to the presenter. The rest of the reward is not used
        // here.
        presenter.updateBalance(coinReward.credit)
        // A new load is requested only when no ad is loaded yet.
        if (!AdServices.inviteSucceedInterstitialAdModule.isAdLoaded()) {
            AdServices.inviteSucceedInterstitialAdModule.loadAd()
        }
    }
}
