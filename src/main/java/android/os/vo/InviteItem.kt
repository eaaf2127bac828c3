/*
 * Both strings are non-null, so every InviteItem must be built with an id and a registerDate.
 */
package android.os.vo

data class InviteItem(
    var id: String,//成员id
    var registerDate: String     //注册时间
)
