// Stand-in for Google's mobile ads SDK, which is not served here: only the members the screens call.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
