package com.google.android.gms.ads;

// Stand-in for the ads SDK's ad request: an empty request, built by its Builder.

public class AdRequest {
	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
