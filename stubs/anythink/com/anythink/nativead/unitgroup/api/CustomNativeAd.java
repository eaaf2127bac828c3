/*
 * Stand-in for the AnyThink loaded native ad, an ad service that can't be had here: a plain token
 * handed to the renderer; the app draws its own ad.
 */
package com.anythink.nativead.unitgroup.api;

public class CustomNativeAd {
}
