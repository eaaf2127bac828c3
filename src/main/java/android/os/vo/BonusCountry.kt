/*
 * Holds two non-null, reassignable string lists, bonus2000 and bonus6000.
 */
package android.os.vo

data class BonusCountry( var bonus2000: List<String>, var bonus6000: List<String>)
