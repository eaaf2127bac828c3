/*
 * Builds and posts three kinds of notification: a persistent main notification showing credit and
 * wheel counts, a short-lived coin notification, and an ongoing call notification. The main and
 * coin kinds share one path, showMainNotificationWithStyle, where the style number picks the id,
 * layouts, priority and flags. A coin notification is removed five seconds later by a task posted
 * to LifecycleBinder.scheduler under the lock token, and each rebuild first drops any such pending
 * task. The fixed ids 12234 (main), 12235 (call) and 12236 (coin) link each show method to its
 * cancel method.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.vo.Country
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.base.exception.NotAException
import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R

import x.free.call.message.SplashActivity
import x.free.call.ui.dialing.OngoingCallActivity

@SuppressLint("LogNotTimber")
object NotificationHelper {

    @JvmField
    val mainChannelName: String = ResourceUtils.getString(R.string.app_name)

    @JvmField
    val ongoingChannelName: String = ResourceUtils.getString(R.string.app_name)

    @JvmField
    val channelDescription: String = ResourceUtils.getString(R.string.app_name)

    /**
     * Token the coin-cancel task is posted under; removeCallbacks passes the same token to cancel
     * it.
     */
    @JvmField
    val lock = Any()

    /**
     * Supplies the current and maximum counts shown as a ratio in the main layouts.
     */
    @JvmField
    val counter = CoinRewardRepository()

    /**
     * One shared Runnable instance, reposted by every scheduleCoinCancel call.
     */
    @JvmField
    val cancelCoinTask = Runnable { onNotificationTimeout() }

    /**
     * Becomes true only after createNotificationChannel succeeds, so a failed attempt is retried
     * on the next main or coin notification.
     */
    @JvmField
    var channelCreated = false

    @JvmStatic
    @SuppressLint("ObsoleteSdkInt")
    fun showMainNotificationDefault(context: Context, showAsSmallHeadsUp: Boolean) {
        // Style 0 is the plain main notification.
        showMainNotificationWithStyle(context, showAsSmallHeadsUp, 0)
    }

    /**
     * Style 1 is the coin notification with id 12236; other values post the main one with id
     * 12234. For example, style 2 gives id 12234, no custom heads-up view and PRIORITY_DEFAULT,
     * and it still gets the ongoing flags because it is not 1.
     */
    @JvmStatic
    @SuppressLint("ObsoleteSdkInt")
    fun showMainNotificationWithStyle(context: Context, showAsSmallHeadsUp: Boolean, style: Int) {
        "showMainNotification() called with: luckCount = [${CreditManager.instance.wheelCount}], showAsSmallHeadsUp = [${showAsSmallHeadsUp}], style = $style"
        NotAException()
        val title = context.getString(R.string.notification_title)
        val content = context.getString(
            R.string.notification_content,
            CreditManager.instance.total,
            CreditManager.instance.wheelCount,
            CreditManager.instance.wheelMax
        )
        "showMainNotification() called  with: context = [${context}], title = [${title}], content = [${content}]"
        NotAException()
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Drops any pending coin timeout first, so an older timer cannot cancel the notification
        // being built now; a coin post schedules a fresh one after notify.
        removeCallbacks()
        val coin = style == 1
        // 12236: coin notification, 12234: main notification
        val id = if (coin) 12236 else 12234
        "showMainNotification: rebuilding notification... showAsSmallHeadsUp = $showAsSmallHeadsUp"
        // The coin notification is cleared on every call, and the main one too when a heads-up is
        // wanted, so the post below is a new notification rather than an update of the shown one.
        cancelCoinNotification(context)
        if (showAsSmallHeadsUp) {
            cancelMainNotification(context)
        }
        val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED

        val intent = Intent(context, SplashActivity::class.java)
            .addFlags(flags)
            .putExtra("int", 4)
        // Request code 0 with FLAG_UPDATE_CURRENT means a later call reuses the same PendingIntent
        // and replaces its extras.
        val mainPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        val ticker = ResourceUtils.getString(R.string.ntf_suspension, ResourceUtils.getString(R.string.app_name))
        val largeIcon = ActivityLauncher.drawable2Bitmap(context.resources.getDrawable(R.mipmap.ic_launcher), 96)
        // For coin, one RemoteViews instance serves as heads-up, big and small view. For main, the
        // heads-up view uses the small layout when showAsSmallHeadsUp is true and the big one
        // otherwise.
        val customView = if (coin) createCoinRemoteViews(context) else createMainRemoteViews(context, !showAsSmallHeadsUp)
        val customViewBig = if (coin) customView else createMainRemoteViews(context, true)
        val customViewSmall = if (coin) customView else createMainRemoteViews(context, false)
        val builder = NotificationCompat.Builder(context, "my_channel_01")
            .setContentTitle(title)
            .setContentText(content)
            .setSmallIcon(R.drawable.ic_cf_calls_normal)
            .setColor(context.resources.getColor(R.color.theme_color_accent))
            .setLargeIcon(largeIcon)
            .setContentIntent(mainPendingIntent)
            .setCustomBigContentView(customViewBig)
            .setCustomContentView(customViewSmall)
            .setCustomHeadsUpContentView(if (style == 2) null else customView)
            .setWhen(System.currentTimeMillis())
            .setTicker(ticker)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setPriority(if (style == 2) NotificationCompat.PRIORITY_DEFAULT else NotificationCompat.PRIORITY_HIGH)
        if (showAsSmallHeadsUp) {
            // The full-screen intent is a broadcast restricted to this app's package, passed with
            // highPriority true.
            val largeIntent = Intent(Intent.ACTION_ATTACH_DATA)
                .setPackage(context.packageName)
            val fullscreenPendingIntent = PendingIntent.getBroadcast(context, 0, largeIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
            builder.setFullScreenIntent(fullscreenPendingIntent, true)
            if (!coin) {
                // Only the heads-up view is changed here; the big and small views are separate
                // instances and keep their default texts.
                customView.setTextViewText(R.id.ntf_title, ResourceUtils.getString(R.string.welcome_back))
                customView.setViewVisibility(R.id.ntf_view_13, View.INVISIBLE)
                customView.setViewVisibility(R.id.ntf_view_14, View.INVISIBLE)
            }
        }
        if (coin) {
            // The builder timeout and the scheduled cancel both use 5000 ms. setTimeoutAfter has
            // no effect below Android O, but the scheduled cancel does the same job on any
            // version.
            builder.setOnlyAlertOnce(true)
            builder.setAutoCancel(true)
            builder.setOngoing(false)
            builder.setTimeoutAfter(5000L)
        } else {
            builder.setAutoCancel(false)
        }
        val ntf = builder.build()
        // Every style except coin gets FLAG_ONGOING_EVENT, and FLAG_FOREGROUND_SERVICE on O and
        // later, so it is not removed by a swipe.
        if (style != 1) {
            ntf.flags = ntf.flags or Notification.FLAG_ONGOING_EVENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ntf.flags = ntf.flags or Notification.FLAG_FOREGROUND_SERVICE
            }
        }
        // The channel must exist before notify on O and later, or the post is not shown.
        createMainChannel(nm)

        if (coin) {
            customView.setViewVisibility(R.id.ntf_view_12, View.VISIBLE)
            customView.setViewVisibility(R.id.ntf_view_13, View.GONE)
        }
        // Errors from notify are swallowed; if it throws, no coin cancel is scheduled.
        try {
            nm.notify(id, ntf)
            if (coin) {
                scheduleCoinCancel()
            }
        } catch (e: Throwable) {
        }
    }

    fun showCoinGeneratingNotification(context: Context) {
        "showCoinGeneratingNotification() called  with: context = [${context}]"
        // Passing true attaches the full-screen intent and cancels the main notification before
        // the coin one is posted.
        showMainNotificationWithStyle(context, true, 1)
    }

    fun createMainChannel(nm: NotificationManager) {
        // Does nothing below O or once a channel has been created in this process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !channelCreated) {
            val channelId = "my_channel_01"
            val notificationChannel = NotificationChannel(channelId, mainChannelName, NotificationManager.IMPORTANCE_HIGH)
            notificationChannel.description = channelDescription
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.YELLOW
            notificationChannel.enableVibration(true)
            notificationChannel.setShowBadge(true)
            try {
                nm.createNotificationChannel(notificationChannel)
                channelCreated = true
            } catch (e: Throwable) {
            }
        }
    }

    @JvmStatic
    @SuppressLint("ObsoleteSdkInt")
    fun showOngoingCallNotificationSilence(localContext: Context, contact: Contact, country: Country) {
        // Both layouts show the formatted number as the title and the calling text as the summary.
        val number = PhoneNumberFormatter.INSTANCE.formatInternational(contact.mainPhoneNumber, country)
        val summary = ResourceUtils.getString(R.string.calling)
        val cc = localContext.applicationContext
        "showOngoingCallNotificationSilence() called  with: context = [${cc}], title = [${number}], content = [${summary}], onGoing = [${true}]"
        NotAException()
        // Uses NotificationManagerCompat on the application context, unlike the main path, which
        // uses the platform NotificationManager.
        val nm = getNotificationManager(cc)
        val requestCode = 0
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE

        val intent = Intent(cc, OngoingCallActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("int", 4)
        val bigPendingIntent = PendingIntent.getActivity(cc, requestCode, intent, flags)
        val largeIcon = ActivityLauncher.drawable2Bitmap(cc.resources.getDrawable(R.mipmap.ic_launcher), 96)
        val customView = RemoteViews(cc.packageName, R.layout.notification_ongoing_call_big)
        customView.setTextViewText(R.id.ntf_summary, summary)
        customView.setTextViewText(R.id.ntf_title, number)
        // The country must have a file name; a null one throws NullPointerException before
        // anything is posted.
        val fileName = country.getFileName()!!
        customView.setImageViewBitmap(R.id.ntf_country, BitmapLoader.INSTANCE.loadBitmap(cc, fileName))
        val customViewSmall = RemoteViews(cc.packageName, R.layout.notification_ongoing_call_small)
        customViewSmall.setTextViewText(R.id.ntf_summary, summary)
        customViewSmall.setTextViewText(R.id.ntf_title, number)
        val fileName2 = country.getFileName()!!
        customViewSmall.setImageViewBitmap(R.id.ntf_country, BitmapLoader.INSTANCE.loadBitmap(cc, fileName2))
        val channelId = "my_channel_02"
        val builder = NotificationCompat.Builder(cc, channelId)
            .setContentTitle(number)
            .setContentText(summary)
            .setSmallIcon(R.drawable.ic_cf_calls_normal)
            .setLargeIcon(largeIcon)
            .setContentIntent(bigPendingIntent)
            .setWhen(System.currentTimeMillis())
            .setTicker(number)
            .setOngoing(true)
            .setDefaults(Notification.DEFAULT_ALL)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setColor(cc.resources.getColor(R.color.theme_color_accent))
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setCustomContentView(customViewSmall)
            .setCustomBigContentView(customView)
        val apiVersion = Build.VERSION.SDK_INT
        if (apiVersion >= Build.VERSION_CODES.O) {
            // Recreated on every call. On Android O and later, an existing channel keeps its
            // user-set importance, but cancelOngoingCallNotification deletes it, so the next call
            // creates it anew.
            val channel = NotificationChannel(channelId, ongoingChannelName, NotificationManager.IMPORTANCE_HIGH)
            channel.description = channelDescription
            channel.enableLights(true)
            channel.lightColor = Color.GREEN
            channel.enableVibration(true)
            channel.setShowBadge(true)
            nm.createNotificationChannel(channel)
        }
        val ntf = builder.build()
        // Same ongoing and foreground flags as the main notification, applied after build.
        ntf.flags = ntf.flags or Notification.FLAG_ONGOING_EVENT
        if (apiVersion >= Build.VERSION_CODES.O) {
            ntf.flags = ntf.flags or Notification.FLAG_FOREGROUND_SERVICE
        }
        try {
            // Id 12235 is the one cancelOngoingCallNotification removes.
            nm.notify(12235, ntf)
        } catch (throwable: Throwable) {
        }
    }

    fun getNotificationManager(context: Context): NotificationManagerCompat {
        return NotificationManagerCompat.from(context.applicationContext)
    }

    @JvmStatic
    fun onNotificationTimeout() {
        // Runs from the scheduler five seconds after a coin post.
        removeCallbacks()
        // The timeout runnable carries no context, so it takes the app context from AdManager.
        cancelCoinNotification(AdManager.getAppContext())
    }

    fun scheduleCoinCancel() {
        // The delay matches the builder timeout of 5000 ms in showMainNotificationWithStyle.
        LifecycleBinder.scheduler.postDelayed(cancelCoinTask, 5000L, lock)
    }

    /**
     * Cancels every task posted under lock, which in this code is the coin-cancel task.
     */
    fun removeCallbacks() {
        LifecycleBinder.scheduler.cancel(lock)
    }

    @JvmStatic
    fun cancelMainNotification(context: Context) {
        "cancelOngoingCallNotification() called  with: context = [${context}]"
        NotAException()
        // Removes only the main notification (12234), leaving the coin and call ones. Errors are
        // swallowed.
        try {
            getNotificationManager(context).cancel(12234)
        } catch (throwable: Throwable) {
        }
    }

    @JvmStatic
    fun cancelCoinNotification(context: Context) {
        "cancelCoinGeneratingNotification() called  with: context = [${context}]"
        NotAException()
        // Removes only the coin notification (12236). Errors are swallowed.
        try {
            getNotificationManager(context).cancel(12236)
        } catch (throwable: Throwable) {
        }
    }

    @JvmStatic
    fun cancelOngoingCallNotification(context: Context) {
        "cancelOngoingCallNotification() called  with: context = [${context}]"
        NotAException()
        try {
            // Both steps share one try, so if cancel throws, the channel is not deleted.
            val nm = getNotificationManager(context)
            nm.cancel(12235)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                nm.deleteNotificationChannel("my_channel_02")
            }
        } catch (throwable: Throwable) {
        }
    }

    /**
     * summary true picks the big layout and false the small one. For example, a total of 1200 and
     * counts 3 and 10 put the formatted 1200 in ntf_view_3, a fixed 500 in ntf_view_14, and "3/10"
     * in ntf_view_5.
     */
    fun createMainRemoteViews(context: Context, summary: Boolean): RemoteViews {
        val normal = counter.getCurrentCount()
        val maximum = counter.getMaxCount()
        val customView = RemoteViews(context.packageName, if (summary) R.layout.notification_main_big else R.layout.notification_main_small)
        val str = ResourceUtils.formatNumber(CreditManager.instance.total)
        customView.setTextViewText(R.id.ntf_view_3, str)
        val str2 = ResourceUtils.formatNumber(500)
        customView.setTextViewText(R.id.ntf_view_14, str2)
        // In right-to-left layouts the separator is a single backslash, so the same counts read
        // "3\10".
        val str3 = if (ActivityLauncher.isRtl()) String.format("%s\\%s", ResourceUtils.formatNumber(normal), ResourceUtils.formatNumber(maximum)) else String.format("%s/%s", ResourceUtils.formatNumber(normal), ResourceUtils.formatNumber(maximum))
        customView.setTextViewText(R.id.ntf_view_5, str3)
        return customView
    }

    fun createCoinRemoteViews(context: Context): RemoteViews {
        // The coin layout gets no data here; showMainNotificationWithStyle sets its view
        // visibilities.
        return RemoteViews(context.packageName, R.layout.notification_coin)
    }
}
