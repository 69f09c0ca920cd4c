/*
 * Opens a URL by starting an Android view activity for it, using the Context given at
 * construction.
 */
package pl.wp.player.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class IntentUrlOpener implements UrlOpener {
	
	private final Context context;
	
	@Override
	public void open(String url) {
		Intrinsics.checkParameterIsNotNull(url, "url");
		// 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK
		Intent intent = (new Intent("android.intent.action.VIEW", Uri.parse(url))).addFlags(268435456);
		this.context.startActivity(intent);
	}
	
	public IntentUrlOpener(Context context) {
		super();
		Intrinsics.checkParameterIsNotNull(context, "context");
		this.context = context;
	}
}
