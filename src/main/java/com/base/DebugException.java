package com.base;

/** Made at points worth a stack trace while debugging; never thrown. */
public class DebugException extends Exception {
}
