/*
 * Runs the load-and-deliver cycle of one ad placement. loadAd opens a task, serves it from the
 * cache or asks the subclass for an ad, and deliverTask closes it by caching the result and
 * passing an ad to the task's callback when delivery is allowed. enabledState decides whether
 * loads may start; deliverableState, combined from moduleActive, the global enabled state and an
 * optional external condition, decides whether ads may leave the cache. loadState and
 * currentTaskContext keep at most one task open, and whenever deliverableState reports true,
 * tryDeliverResult hands a cached ad to the config callback if no task is open.
 */
package unnamed

import android.content.Context
import androidx.annotation.CallSuper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.base.DebugException
import com.base.livedata.DestroyableMutableLiveData

/**
 * Base for one ad placement. With flag 1 set, the module is always enabled and deliverable and
 * ignores lifecycle callbacks. Otherwise delivery follows the host lifecycle through moduleActive.
 */
abstract class NativeAdModule(
    val context: Context,
    val moduleConfig: AdModuleConfig
) : DefaultLifecycleObserver, ModuleKeyProvider, AdModule {
    companion object {
        /**
         * Only a change to true tries to hand over a cached ad. False and null are ignored.
         */
        fun onEnabledChanged(module: NativeAdModule, enabled: Boolean?) {
            if (enabled == true) {
                module.tryDeliverResult()
            }
        }
    }

    /**
     * Null until invalidateEnabledState builds it, and delivery code reads it with !!, so the
     * invalidateEnabledState call in init must run before any delivery.
     */
    var deliverableState: DestroyableMutableLiveData<Boolean>? = null

    /**
     * Only loadAd advances it, by one step per task.
     */
    var taskSequence = 0L

    /**
     * The open task, if any; deliverTask clears it together with loadState for a task that is not
     * visible.
     */
    var currentTaskContext: TaskContext? = null

    /**
     * Set on every successful hand-over. The interval check in loadAd measures from this value.
     */
    private var lastDeliveryTimestamp = 0L
    /**
     * Counts ads handed over by invokeCallback; onResume compares it before and after raising
     * moduleActive.
     */
    private var deliveryCount = 0

    /**
     * Guards start so that onStarted runs once per module.
     */
    private var initialized = false

    private val taskRunner = TaskRunner()

    /**
     * Lifecycle input of deliverableState: onResume sets it true and onPause sets it false, unless
     * flag 1 is set.
     */
    private val moduleActive = MutableLiveData<Boolean>()

    override val placementId: String get() = this.moduleConfig.placementId

    /**
     * Registered with observeForever, so it must be removed in releaseDeliverableState or the
     * module stays referenced.
     */
    private val enabledObserver = Observer<Boolean> { enabled ->
        onEnabledChanged(this, enabled)
    }

    // 20001: idle, 20002: loading
    private var loadState = 20001
    val adCache: AdCache
    /**
     * loadAd emits a fixed event code through it after each delivery that it starts.
     */
    val deliveryHelper = Emitter(LifecycleBinder.binder, this)
    /**
     * Replaced, not mutated, by initEnabledState; loadAd reads its current value with !!.
     */
    private var enabledState: LiveData<Boolean> = MutableLiveData()

    init {
        this.initEnabledState()

        // No lifecycle callback raises moduleActive for flag 1, so it starts out true here.
        if (this.moduleConfig.flags.hasFlag(1)) {
            this.moduleActive.value = true
        }
        this.moduleConfig.adPool.setOwnerName(this.moduleConfig.name)
        this.adCache = AdCache(this.moduleConfig.adPool)

        "AdModule() called [${this.moduleConfig.name}], adEnabled = ${this.enabledState.value}"
        // adCache must already exist at this point: observing a source that already holds true
        // runs tryDeliverResult at once, and that method polls adCache.
        this.invalidateEnabledState()

        this.invalidateEnabledState()
    }

    override fun getName(): String = this.moduleConfig.name

    @CallSuper
    open fun onRelease() {}

    /**
     * onRelease runs first, while deliverableState is still live; only then is the observer
     * removed and the source destroyed.
     */
    fun release() {
        this.onRelease()
        this.releaseDeliverableState()
    }

    /**
     * Receives the task that loadAd has just opened; NativeAdLoader, for example, fills it from
     * the ad network and ends it with deliverTask.
     */
    abstract fun requestNewAd(context: TaskContext)

    /**
     * Loads for the config callback, which is also the only callback that tryDeliverResult serves.
     */
    fun loadAdFromConfig() {
        this.loadAd(this.moduleConfig.callback)
    }

    /**
     * Starts at most one load at a time. While a load is pending, later calls return early. A
     * cached ad is handed over asynchronously; otherwise the subclass is asked for a new ad.
     */
    fun loadAd(callback: AdLoadedCallback?) {
        // The first load starts the module, so onStarted has run before any ad is requested.
        if (!this.initialized) {
            this.start()
        }
        "$this::loadAd() called this = $this, adCache.size = ${this.adCache.size()}, state = ${this.loadState}, enabled=${this.enabledState.value}"
        DebugException()
        // A refusal here, or from a loadableCondition that is explicitly false, falls through to
        // the error report after the if-chain, because only the last branch returns. A null or
        // unset loadableCondition does not block.
        if (!this.moduleConfig.flags.hasFlag(1) && !this.enabledState.value!!) {
            // skip
        } else if (this.moduleConfig.loadableCondition?.value == false) {
            // skip
        } else {
            if (this.moduleConfig.flags.hasFlag(8) &&
                callback != null
            ) {
                // With no config callback, a later caller takes over the pending task's result
                // instead of being dropped by the "still loading" return below.
                if (this.moduleConfig.callback == null &&
                    this.currentTaskContext != null
                ) {
                    if (this.currentTaskContext!!.content != callback) {
                        "$this::loadAd: trying to redirect callback to $callback"
                        this.currentTaskContext!!.setContent(callback)
                    }
                }
            }

            // Unlike the interval refusal below, a call made during a pending load never gets an
            // error callback.
            if (this.loadState != 20001) {
                "$this::loadAd: still loading... state = ${this.loadState}"
                return
            } else if (!ActivityLauncher.isIntervalElapsed(
                    this.lastDeliveryTimestamp,
                    this.moduleConfig.interval
                )
            ) {
                "$this::loadAd: still need to wait 'cause of interval. lastDeliveryTimestamp = ${this.lastDeliveryTimestamp} moduleConfig.interval = ${this.moduleConfig.interval}"
                // Refusals are reported to the caller, with code 6, only when flag 32 is set.
                if (this.isErrorCallbackEnabled() &&
                    callback != null
                ) {
                    // This is the same code that the disabled path at the end of the method sends.
                    callback.invoke(null, 6)
                }
                return
            }

            // From here on, only deliverTask returns the state to idle.
            this.loadState = 20002
            // Pre-increment means the first task gets sequence 1 and the second gets 2, so 0 never
            // names a task.
            val sequence = ++this.taskSequence
            val context = TaskContext(sequence, callback)
            "$this::loadAd: CREATED new this=${this}, taskContext = ${context} adCacheSize = ${this.adCache.size()}"

            // Set before the cache is checked, so a flag-8 callback redirect or tryDeliverResult
            // already sees the task as open.
            this.currentTaskContext = context
            val cached = this.takeCachedAdInternal()
            if (null != cached) {
                // The taken ad is parked on the task undisposed. deliverTask puts it back in the
                // cache first, so it is not lost if delivery is not possible by then.
                context.setNativeAd(cached)
                context.setDisposed(false)

                // Inside the posted block, deliverTask checks deliverableState at the time the
                // block runs, not at the time loadAd was called.
                LifecycleBinder.scheduler.post {
                    "$this::loadAd: delivering, cause cached ad exists[REMAIN=${this.adCache.size()}]. tookFromCache = ${cached}"
                    this.deliverTask(context)
                    this.deliveryHelper.emit(8800360)
                }
            } else {
                // The subclass must finish by calling deliverTask with this context, or loadState
                // stays at loading.
                this.requestNewAd(context)
            }
            return
        }
        "$this::loadAd: ad module disabled. returning."
        // Only the disabled branch and the not-loadable branch reach this point.
        if (this.isErrorCallbackEnabled() &&
            callback != null
        ) {
            callback.invoke(null, 6)
        }

    }

    /**
     * initEnabledState copies moduleConfig.enabled at build time, so a change needs a rebuild.
     */
    fun setEnabled(enabled: Boolean) {
        // Stored on the config so that initEnabledState reads the new value.
        this.moduleConfig.enabled = enabled
        this.initEnabledState()
    }

    override fun toString(): String {
        // For example, a hash code of 255 gives "AdModule@0xff[...]".
        val un = this.hashCode().toString(16)
        return "AdModule@0x$un[${this.moduleConfig.name}]::w/${this.moduleConfig.placementId}/ACT#${this.moduleConfig.activityTag}::"
    }

    /**
     * Calling start() again is harmless because it runs only once. Returns null whenever the
     * module is not deliverable.
     */
    fun takeCachedAd(): NativeAd? {
        // start() comes before the check, so onStarted has run before any ad leaves the cache.
        this.start()
        val result =
            if (this.deliverableState?.value!!) {
                this.takeCachedAdInternal()
            } else {
                null
            }
        "$this::takeCachedAd() called deliverableState?.value!! = ${this.deliverableState?.value!!}, result = ${result}"
        DebugException()
        return result
    }

    /**
     * Open so that a subclass can change where ads come from. loadAd uses this hook, while
     * deliverTask and tryDeliverResult poll adCache directly.
     */
    open fun takeCachedAdInternal(): NativeAd? {
        val result = this.adCache.poll()
        "$this::takeCachedAdInternal() called deliverableState?.value!! = ${this.deliverableState?.value!!}, result = ${result}"
        DebugException()
        return result
    }

    /**
     * Ends a load task. Returns true only when an ad was handed to the task's callback with
     * phase == 0.
     */
    fun deliverTask(taskContext: TaskContext): Boolean {
        "$this::deliverTask() called this = ${this}, taskContext = ${taskContext}, adCache.size = ${this.adCache.size()}, isModuleActive = ${this.moduleActive.value}, externalDeliverableCondition = ${this.moduleConfig.externalDeliverableCondition?.value}, deliverableState.value = ${this.deliverableState?.value}, moduleConfig= ${this.moduleConfig}"
        // An ad still undisposed on the task is moved into the cache and marked disposed, so a
        // second deliverTask on the same task cannot add it twice.
        if (null != taskContext.getNativeAd() &&
            !taskContext.isDisposed()
        ) {
            taskContext.setDisposed(true)
            this.adCache.add(taskContext.getNativeAd()!!)
        }

        var delivered = false
        // When not deliverable, any parked ad stays in the cache for a later tryDeliverResult.
        if (this.deliverableState?.value!!) {
            // The ad goes out through adCache.poll rather than straight from the task, so the
            // task's own ad and ads cached earlier are served the same way.
            val remainingTasks = taskContext.content
            // A task with no callback or a nonzero phase takes nothing from the cache, so its ad
            // stays stored.
            val cachedAd =
                if (remainingTasks != null && taskContext.phase == 0) {
                    this.adCache.poll()
                } else {
                    null
                }
            // The task is marked delivered even when no ad goes out.
            taskContext.setDelivered(true)

            "$this::deliverTask: mark task delivered! taskContext = ${taskContext}, cachedNativeAd = ${cachedAd}"

            // A hidden task that was postponed into a slot has its scheduled work cancelled before
            // the result goes out.
            if (!taskContext.isVisible() &&
                taskContext.timestamp > 0L &&
                taskContext.getSlot() >= 0
            ) {
                "$this::deliverTask: cancel postponed task. postponedSubIndex = ${taskContext.getSlot()}"
                LifecycleBinder.scheduler.cancel(taskContext.getLock())
            }

            // With no ad, the task's phase is passed on as the code; for example, phase 3 reaches
            // the callback as (null, 3).
            this.invokeCallback(
                cachedAd, remainingTasks, taskContext.phase
            )
            delivered = cachedAd != null && taskContext.phase == 0
        } else {
            "$this::deliverTask() not active, drop this call., isModuleActive = ${this.moduleActive.value}, externalDeliverableCondition = ${this.moduleConfig.externalDeliverableCondition?.value}, deliverableState.value = ${this.deliverableState?.value}"
        }

        // A visible task keeps the module in the loading state, so new loads keep returning early.
        if (!taskContext.isVisible()) {
            // Resetting both fields lets later loadAd calls open a task, and lets
            // tryDeliverResult, which checks the pair, serve the config callback again.
            this.loadState = 20001
            this.currentTaskContext = null
        }
        "$this::deliverTask() state RESTORED. cachedSize = ${this.adCache.size()} this = $this"
        return delivered
    }

    /**
     * Runs from enabledObserver whenever deliverableState reports true, including right after a
     * source that already holds true starts being observed.
     */
    fun tryDeliverResult() {
        "$this::tryDeliverResult() called state = ${this.loadState}, this=${this}, currentTaskContext = ${this.currentTaskContext}"

        // Never competes with a pending load. Delivery goes only to the config callback.
        if (this.loadState != 20001 || this.currentTaskContext != null) {
            "$this::tryDeliverResult: CANCELLED!"
            return
        }

        val callback = this.moduleConfig.callback
        if (this.deliverableState?.value!! &&
            callback != null
        ) {
            // At most one ad goes out per call; ads left in the cache wait for the next true from
            // deliverableState or for a later load.
            val cached = this.adCache.poll()
            "$this::tryDeliverResult: trying to deliver, cached ad = $cached"
            if (cached != null) {
                this.invokeCallback(cached, callback, 0)
            }
        }
    }

    @CallSuper
    open fun onStarted() {}

    override fun getPriority(): Int = 0

    /**
     * loadAd reads enabledState.value on every call, so a rebuilt source takes effect from the
     * next load.
     */
    private fun initEnabledState() {
        if (this.moduleConfig.flags.hasFlag(1)) {
            this.enabledState = MutableLiveData<Boolean>().also {
                it.value = true
            }
        } else {
            // This holds the value read now. Later changes to moduleConfig.enabled need
            // setEnabled.
            val ln = MutableLiveData<Boolean>().also {
                it.value = this.moduleConfig.enabled
            }
            // The combined value depends on the global enabledLive as well as this module's own
            // setting.
            this.enabledState = LiveDataCombiner.instance.combine(
                arrayOf(
                    EnabledConfig.instance.enabledLive, ln
                )
            )
        }
    }

    /**
     * With flag 1, a constant true source is created once. Otherwise the combined source is
     * rebuilt from moduleActive, the optional external condition and the global enabled state.
     */
    fun invalidateEnabledState() {
        "$this::invalidateEnabledState() called "
        if (this.moduleConfig.flags.hasFlag(1)) {
            // Repeated calls, such as the pair in init, therefore add no second observer.
            if (this.deliverableState == null) {
                this.deliverableState = DestroyableMutableLiveData<Boolean>().also {
                    it.value = true
                }
                this.deliverableState!!.observeForever(this.enabledObserver)
            }
        } else {
            // The previous source must be unobserved and destroyed before it is replaced.
            this.releaseDeliverableState()
            this.deliverableState = if (this.moduleConfig.externalDeliverableCondition != null) {
                LiveDataCombiner.instance.combine(
                    arrayOf(
                        this.moduleActive,
                        this.moduleConfig.externalDeliverableCondition!!,
                        EnabledConfig.instance.enabledLive
                    )
                )
            } else {
                LiveDataCombiner.instance.combine(
                    arrayOf(
                        this.moduleActive,
                        EnabledConfig.instance.enabledLive
                    )
                )
            }
            this.deliverableState!!.observeForever(this.enabledObserver)
        }
    }

    fun releaseDeliverableState() {
        if (this.deliverableState != null) {
            this.deliverableState!!.removeObserver(this.enabledObserver)
            this.deliverableState!!.destroy()
        }
    }

    @CallSuper
    override fun onCreate(owner: LifecycleOwner) {
        "$this::onCreate() called this = ${this}, with: owner = [$owner]"
        // Flag-1 modules start lazily, on the first loadAd or takeCachedAd.
        if (!this.moduleConfig.flags.hasFlag(1)) {
            // An earlier host's onDestroy released delivery: a new host rebuilds it.
            this.invalidateEnabledState()
            this.start()
        }
    }

    fun start() {
        if (this.initialized) {
            return
        }
        // initialized is set before onStarted runs, so a start() reached from inside onStarted
        // returns at once instead of recursing.
        this.initialized = true
        this.onStarted()
    }

    @CallSuper
    override fun onStart(owner: LifecycleOwner) {
    }

    @CallSuper
    override fun onResume(owner: LifecycleOwner) {
        "$this::onResume() called this = ${this}, with: flags = ${this.moduleConfig.flags}, owner = [$owner]"
        // Raising moduleActive can deliver a cached ad through enabledObserver. The count taken
        // first shows whether that happened, so flag 2 loads only when nothing was delivered.
        val prevDeliveryCount = this.deliveryCount

        if (!this.moduleConfig.flags.hasFlag(1)) {
            this.moduleActive.value = true
        }

        if (this.moduleConfig.flags.hasFlag(2) &&
            prevDeliveryCount == this.deliveryCount
        ) {
            this.loadAd(this.moduleConfig.callback)
        }
    }

    @CallSuper
    override fun onPause(owner: LifecycleOwner) {
        "$this::onPause() called this = ${this}, with: owner = [$owner]"
        // Lowering moduleActive feeds into deliverableState, so results arriving while paused stay
        // cached.
        if (!this.moduleConfig.flags.hasFlag(1)) {
            this.moduleActive.value = false
        }
    }

    @CallSuper
    override fun onStop(owner: LifecycleOwner) {
    }

    @CallSuper
    override fun onDestroy(owner: LifecycleOwner) {
        "$this::onDestroy() called this = ${this}, with: owner = [$owner]"
        // Flag-1 modules are never released by the lifecycle. They need an explicit release().
        if (!this.moduleConfig.flags.hasFlag(1)) {
            this.release()
        }
    }

    /**
     * With an ad, the call counts a delivery, stamps the time and passes code 0. Without one, it
     * passes the given code. Returns whether an ad was handed over.
     */
    fun invokeCallback(
        nativeAd: NativeAd?,
        callback: AdLoadedCallback?,
        code: Int
    ): Boolean {
        "$this::invokeCallback() called  with: nativeAd = [$nativeAd], callback = [$callback], code = $code cachedSize = ${this.adCache.size()}"
        DebugException()
        return if (nativeAd != null) {
            // The count and timestamp are updated before the callback runs, so a loadAd made from
            // inside the callback already sees the new interval start.
            this.deliveryCount++
            this.lastDeliveryTimestamp = System.currentTimeMillis()
            callback?.invoke(nativeAd, 0)
            true
        } else {
            callback?.invoke(null, code)
            false
        }
    }

    fun isErrorCallbackEnabled(): Boolean = this.moduleConfig.flags.hasFlag(
        32
    )
}
