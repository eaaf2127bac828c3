/*
 * Holds four integer fields; equality compares id, count, total and rank together.
 */
package android.os.vo

data class RankItem(
    var id: Int,
    var count: Int,
    var total: Int,
    var rank: Int
)
