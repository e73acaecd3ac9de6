package com.example.ueventtest;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
