/*
 * Declares no constants, so it supplies no boolean resource ids.
 */
package com.ads;

public final class R$bool {
}
