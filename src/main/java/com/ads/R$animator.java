/*
 * Declares no constants, so it supplies no animator resource ids.
 */
package com.ads;

public final class R$animator {
}
