/*
 * Shares credit and total with CoinReward, adding totalCount and currentCount integers.
 */
package android.os.vo

data class CoinRewardResult(
    var credit: Int,    //奖励金币
    var total: Int,     //当前金币数量
    var totalCount: Int,
    var currentCount: Int
)
