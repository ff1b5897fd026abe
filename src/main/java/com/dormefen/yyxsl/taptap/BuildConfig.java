package com.dormefen.yyxsl.taptap;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
