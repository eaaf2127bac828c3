/*
 * Two required integers plus tips text, which may be null.
 */
package android.os.vo

data class CoinReward(
    var credit: Int,    //奖励金币
    var total: Int,     //当前金币数量
    var tips: String?
)
