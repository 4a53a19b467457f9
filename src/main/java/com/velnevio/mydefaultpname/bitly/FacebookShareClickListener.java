/*
 * Builds a send intent aimed at the installed app whose package starts with the prefix checked
 * below, then hands it to ShareableActivity.share with the facebook flag set.
 */
package com.velnevio.mydefaultpname.bitly;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import java.util.List;

final class FacebookShareClickListener implements View.OnClickListener {
	final ShareableActivity activity;
	FacebookShareClickListener(ShareableActivity parent) {
		activity = parent;
	}
	
	@Override
	public final void onClick(View v) {
		ShareableActivity shareActivity = activity;
		String extra = shareActivity.shareable.getFacebookExtra();
		PackageManager packageManager = shareActivity.getPackageManager();
        boolean isImage = shareActivity.shareable.hasFacebookImage();
        
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (isImage) {
            // The MIME type decides which apps resolve: JPEG when the shareable has an image for
            // this target, plain text otherwise.
            intent.setType("image/jpeg");
        } else {
            intent.setType("text/plain");
        }
        
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        boolean resolved = false;
        // Only the first matching activity is used; the loop stops there.
        for (ResolveInfo resolveInfo : list) {
            String packageName = resolveInfo.activityInfo.packageName;
            if (packageName != null) {
                if (packageName.startsWith("com.facebook.katana")) {
                    intent.setPackage(packageName);
                    resolved = true;
                    break;
                }
            }
        }
        
        // Without the Facebook app a generic share chooser is shown
        if (!resolved) {
            intent = null;
        }
        
        // share adds the text, plus either title and subject or the file stream, to this intent.
        shareActivity.share(extra, intent, "Facebook Share", true);
	}
}
