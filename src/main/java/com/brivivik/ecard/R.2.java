package com.brivivik.ecard;

public final class R {
}
