// Stand-in for Crashlytics' crash-reporting kit, a service no machine here reaches: it reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
