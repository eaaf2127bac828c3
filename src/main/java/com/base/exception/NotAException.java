package com.base.exception;

/** Made at points worth a stack trace while debugging; never thrown. */
public class NotAException extends Exception {
}
