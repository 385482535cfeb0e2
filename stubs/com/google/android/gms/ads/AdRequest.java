// Stand-in for the ad service, not the service itself: an ad request that carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
