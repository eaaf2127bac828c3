package android.os.vo

/**
 * Both fields are non-null Ints with no defaults, so each must be supplied.
 */
data class CheckIn(
    var credit: Int,//本次签到增加金币数量
    var day: Int  //当前已签到天数
)
