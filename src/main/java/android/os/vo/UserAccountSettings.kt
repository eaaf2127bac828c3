/*
 * Mutable data class holding User's three fields plus a total, a Country list, and video, wheel
 * and bonus counts with their maxima; only newUser and bonusMax (100) have defaults.
 */
package android.os.vo

import java.util.ArrayList

data class UserAccountSettings(

    var id: String?,
    var token: String?,
    var newUser: Boolean = false,
    var total: Int,
    var nationAllInfos: ArrayList<Country>,
    var videoMax: Int,
    var wheelMax: Int,
    var videoCount: Int,
    var wheelCount: Int,
    var bonusCount: Int,
    var bonusMax: Int = 100
)
