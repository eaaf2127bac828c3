/*
 * Declares no constants, so it supplies no array resource ids.
 */
package com.ads;

public final class R$array {
}
