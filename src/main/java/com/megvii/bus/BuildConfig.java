package com.megvii.bus;

public final class BuildConfig {
}
