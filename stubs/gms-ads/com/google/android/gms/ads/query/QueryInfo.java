/*
 * Stand-in for the Google Mobile Ads signals of one request, an ad service that can't be had
 * here: a plain token that a request carries; no signals are collected.
 */
package com.google.android.gms.ads.query;

/**
 * Holds no query string, unlike the library's QueryInfo, whose getQuery() returns signals that
 * generate() collected.
 */
public final class QueryInfo {
}
