/*
 * Resolves strings through AdManager's app context, formats numbers in the default locale, and
 * converts dp to pixels by screen density.
 */
package unnamed

import androidx.annotation.StringRes
import java.text.NumberFormat

/** Strings, numbers and sizes from the app's resources and locale. */
object ResourceUtils {
    @JvmStatic
    fun getString(@StringRes resId: Int): String = AdManager.getAppContext().getString(resId)

    @JvmStatic
    fun getString(@StringRes resId: Int, vararg args: Any?): String =
        AdManager.getAppContext().getString(resId, *args)

    @JvmStatic
    fun formatNumber(number: Number): String = NumberFormat.getInstance().format(number)

    /**
     * For example, 16 dp at density 2.0 gives 32.0 px; the result is not rounded.
     */
    @JvmStatic
    fun dpToPx(dp: Int): Float = dp * AdManager.getAppContext().resources.displayMetrics.density
}

/**
 * Lets Kotlin code write R.string.x.stringRes().
 */
fun Int.stringRes(): String = ResourceUtils.getString(this)
