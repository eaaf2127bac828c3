package com.ads;

public final class R$font {
}
