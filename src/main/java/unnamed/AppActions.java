/*
 * Static helpers behind the app's user actions: reading launch and dial intents, normalizing
 * dialed numbers, building feedback emails, sharing, and opening settings, the store page or the
 * policy page. startDialActivityIfPossible decodes the tel: data and passes it through
 * normalizePhoneNumber, which can also change the current country as a side effect. sendFeedback
 * and sendRecoveryFeedback build a subject from the app name and version label, then both go
 * through sendFeedbackEmail. Most actions log an analytics event before they act. Two static
 * flags, notificationEnabled and totalLocked, are shared process-wide.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.vo.Country;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import x.free.call.ui.dialing.DialActivity;
import x.free.call.ui.settings.SettingsActivity;
import com.google.common.base.Preconditions;

@SuppressLint("LogNotTimber")
public class AppActions {

  /**
   * Written here only by setNotificationEnabled, after the notification has been updated; it is
   * public, so other code can also read or change it.
   */
  public static boolean notificationEnabled;

  /** While set, the coin total from the server does not overwrite the stored one. */
  private static boolean totalLocked;

  public static void setLocked(boolean locked) {
    totalLocked = locked;
  }

  public static boolean isTotalLocked() {
    return totalLocked;
  }

  /**
   * Whether the app was launched by a tap on its notification or with a link, which home dials
   * once signed in (the country catalogue is known then).
   */
  public static boolean handleLaunchIntent(ProxyPage page, @Nullable Intent intent) {
    // && binds tighter than ||, so this is true for a notification launch or for any intent that
    // carries data. isSentByNotification runs first and logs its event, and on a notification
    // launch the data is not checked.
    return isSentByNotification(page, intent) || intent != null && intent.getData() != null;
  }

  /**
   * 检测是否通过点击通知进入的
   *
   * @param page   调用来源
   * @param intent 通常是{@link android.app.Activity#getIntent()}
   */
  @CheckResult
  public static boolean isSentByNotification(@NonNull UiPageTracked page, @Nullable Intent intent) {
    new StringBuilder().append("checkIntentSentByNotification() called with: page = [").append(page)
        .append("], intent = [").append(intent).append("]");
    // Only an int extra named "int" equal to 4 counts; a missing extra or any other value returns
    // false and logs nothing.
    final boolean isFromNotification = intent != null
        && intent.hasExtra("int")
        && 4 == intent.getIntExtra("int", 0);
    if (isFromNotification) {
      Analytics.logPageEvent("Ntf_Act", page);
      return true;
    }
    return false;
  }

  /**
   * 创建一个快捷键到桌面上
   *
   * @param context 上下文
   * @param page    调用来源
   * @return true 创建成功，false 失败
   */
  public static boolean createShortcut(Context context, UiPageTracked page) {
    // The event is logged before the shortcut is attempted, so it is recorded even when creation
    // fails.
    Analytics.logEvent("ui_shortcut", new EventParams()
            .page(page.getUiPageName()));
    final Resources resources = context.getResources();
    // The success flag is whatever IntentHelper.createShortcut returns, using the app name and
    // launcher icon as the label and image.
    return IntentHelper.createShortcut(context,
        resources.getString(R.string.app_name),
        resources.getDrawable(free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R.mipmap.ic_launcher));
  }

  /**
   * 获取归一化后的手机号码
   *
   * @param number 原始号码
   * @return 处理后的手机号码
   */
  public static String normalizePhoneNumber(String number) {
    // Percent-escapes are decoded first, so "%2B441234" is read as "+441234".
    String normalized = Uri.decode(number);
    // A code of 0 or less means none was detected; the decoded string is then returned
    // unreformatted and the current country is left alone.
    final int code = PhoneNumberFormatter.getCountryCode(AdManager.getAppContext(), normalized);
    if (code > 0) {
      final String codeString = String.valueOf(code);
      final Country country = CountryData.INSTANCE.findByCallingCode(codeString);
      // Only countries with a positive id become the current country.
      if (country != null && country.getId() > 0) {
        // Side effect: a number with a recognised calling code switches the app's current country.
        CallSetup.CurrentCountry.set(country);
      }
      // The number is rewritten by formatNational and then passed through digitsOnly, so what is
      // returned is the reformatted form, not the input.
      normalized = PhoneNumberFormatter.digitsOnly(PhoneNumberFormatter.formatNational(normalized));
    }
    return normalized;
  }

  /**
   * 格式化收益范围
   *
   * @param intArray 区间数组
   * @return 格式化输出字符好
   */
  public static String formatCreditRange(int[] intArray) {
    // Throws IllegalArgumentException unless exactly two values are given; for {5, 20}, 5 fills
    // the format's first argument and 20 the second.
    Preconditions.checkArgument(intArray.length == 2);
    final Resources resources = AdManager.getAppContext().getResources();
    return resources.getString(free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R.string.credit_range_fmt,
        intArray[0], intArray[1]);
  }

  /**
   * 判断是否领取了付费版
   *
   * @return 付费版为true 普通版为false
   */
  public static boolean isPremium() {
    final CallInfo info = CallHelper.getCurrentCall();
    // With no current call info, the user counts as not premium.
    return (info != null && info.isPremium());
  }

  /**
   * 打开隐私政策
   *
   * @param context 上下文
   * @param page    来源界面
   */
  public static void openPrivacyPolicy(Context context, UiPageTracked page) {
    // The page view is recorded before the browser is opened.
    Analytics.trackPageView(page);

    IntentHelper.openUrl(context, "https://www.privacy-site.example/policy.html");
  }

  /**
   * 发送反馈，可带入附加信息
   *
   * @param contentFirstLine 附加内容
   */
  public static void sendFeedback(Context context, @Nullable String contentFirstLine) {
    final StringBuilder text = new StringBuilder();
    final Resources resources = context.getResources();
    // Builds a subject of the form "[<app name>] <version label>".
    text.append("[");
    text.append(resources.getString(R.string.app_name));
    text.append("] ");
    text.append(ActivityLauncher.getVersionLabel());
    sendFeedbackEmail(context, text.toString(), contentFirstLine);
  }

  /**
   * 以邮件发送反馈
   */
  public static void sendFeedbackEmail(Context context, String subject, @Nullable String contentFirstLine) {
    new StringBuilder().append("sendFeedback() called with: activity = [").append(context)
        .append("], contentFirstLine = [").append(contentFirstLine).append("]");

    // The method reference lets Analytics obtain the tag "feedback" when it logs the action.
    Analytics.logAction(AppActions::getFeedbackTag);

    final StringBuilder mailBody = new StringBuilder();

    final String tag = CreditManager.instance.getUserTag();

    // Both branches write the same header, the user tag plus a device description; a non-null line
    // is then added after a newline, and null simply leaves it out.
    if (contentFirstLine == null) {
      mailBody.append(tag)
          .append(" From ")
          .append(DeviceInfo.instance.describe(context));
    } else {
      mailBody.append(tag)
          .append(" From ")
          .append(DeviceInfo.instance.describe(context));
      mailBody.append("\n").append(contentFirstLine);
    }

    IntentHelper.sendEmail(
        context,
        "feedback@app-mail.example",
        subject,
        mailBody.toString()
    );
  }

  /**
   * 发送恢复信息
   */
  public static void sendRecoveryFeedback(Context context) {
    final StringBuilder text = new StringBuilder();
    final Resources resources = context.getResources();
    text.append("[");
    text.append(resources.getString(R.string.app_name));
    text.append("] ");
    // The same subject as sendFeedback, with " RECOVERY" appended, and "##RECOVERY" as the extra
    // body line so these mails can be told apart.
    text.append(ActivityLauncher.getVersionLabel())
        .append(" RECOVERY");
    sendFeedbackEmail(
        context,
        text.toString(),
        "##RECOVERY"
    );
  }

  /**
   * 设置通知
   *
   * @param enabled true 是否需要显示通知，false 否
   */
  public static void setNotificationEnabled(boolean enabled) {
    // The notification is updated before the flag; if this call throws, notificationEnabled keeps
    // its old value.
    NotificationHelper.showMainNotificationDefault(AdManager.getAppContext(), enabled);
    notificationEnabled = enabled;
  }

  /**
   * 通过此入口，开始拔号吧！
   *
   * @param context  上下文
   * @param intent   intent
   * @param fromPage 调用来源
   * @return true 成功调用， false 失败
   */
  public static boolean startDialActivityIfPossible(Context context, @Nullable Intent intent, UiPageTracked fromPage) {
    new StringBuilder().append("startDialActivityIfPossible() called with: context = [").append(context)
        .append("], intent = [").append(intent).append("]");
    // Logged before any checks, so every call is counted, including ones that return false.
    Analytics.logEvent("ui_dial_int", new EventParams()
        .page(fromPage.getUiPageName()));
    // Only ACTION_VIEW intents are handled; anything else returns false without opening the
    // dialer.
    if (intent == null
        || intent.getAction() == null
        || !Intent.ACTION_VIEW.equals(intent.getAction())) {
      return false;
    }

    String data = intent.getDataString();
    if (data == null || !data.contains("tel:")) {
      return false;
    }

    // The first four characters are dropped as the scheme: "tel:%2B441234" leaves "%2B441234",
    // which is decoded to "+441234".
    String number = data.substring("tel:".length());
    String normalized = Uri.decode(number);
    String normalizedNumber = normalizePhoneNumber(normalized);
    // The dialer receives both the decoded number as given and its normalized form.
    DialActivity.startWithNumber(context, normalized, normalizedNumber);
    return true;
  }

  /**
   * open app detail at google play page if possible
   *
   * @param context     the context
   * @param button      the button name that click for action
   */
  public static void openGooglePlayDetail(Context context, String button) {
    new StringBuilder().append("startGooglePlayAppDetail() called with: context = [").append(context)
        .append("], source = [").append(button).append("]");
    // The store page opened is the one for this app's own package name; the button name is passed
    // along with it.
    PlayStore.openAppDetail(context, context.getPackageName(), button);
  }

  public static void openSettings(AppCompatActivity activity) {
    Analytics.logAction(AppActions::getSettingsTag);
    SettingsActivity.start(activity);
  }


  /**
   * 分享App
   *
   * @param context 上下文
   */
  public static void shareApp(Context context) {
    // The share link carries the user's tag and the channel "sms"; shareContact builds the same
    // message with the channel "contact".
    Analytics.logSimpleEvent("Share_Common");
    final String tag = CreditManager.instance.getUserTag();
    final String message = context.getString(free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R.string.share_content
        , context.getString(R.string.app_name)
        , PlayStore.buildShareLink("free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing",
        tag, "sms"));
    final String shareTitle = context.getString(free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R.string.share_title);
    IntentHelper.shareText(context, shareTitle, message);
  }

  public static void shareContact(Context context, Contact contact) {
    Analytics.logSimpleEvent("Share_Contact");
    final String tag = CreditManager.instance.getUserTag();
    final String message = context.getString(free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R.string.share_content
        , context.getString(R.string.app_name)
        , PlayStore.buildShareLink("free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing",
        tag, "contact"));
    // The message is sent to the contact's main phone number, not to a chooser.
    IntentHelper.shareToNumber(context, contact.getMainPhoneNumber(), message);
  }

  public static String getFeedbackTag() {
    return "feedback";
  }

  public static String getSettingsTag() {
    return "settings";
  }

}
