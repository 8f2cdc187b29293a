// Stand-in for the ad SDK's initialisation callback (an ad service is not rebuilt here).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
	void onInitializationComplete(InitializationStatus initializationStatus);
}
