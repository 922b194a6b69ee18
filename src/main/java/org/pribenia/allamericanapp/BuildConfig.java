package org.pribenia.allamericanapp;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
