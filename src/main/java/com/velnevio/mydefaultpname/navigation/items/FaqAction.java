package com.velnevio.mydefaultpname.navigation.items;

import android.app.Activity;
import android.os.Environment;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.UrlUtils;

import java.io.File;

/**
 * Opens the FAQ PDF saved in the downloads folder, or the FAQ link when there is no such file.
 */
final class FaqAction implements NavigationAction {

	FaqAction(FaqMenuItem faqMenuItem) {
		this.owner = faqMenuItem;
	}

	final FaqMenuItem owner;

	@Override
	public final void execute(Activity activity) {
		// The name is taken from the url, so the PDF is looked for under the name it has in the
		// downloads folder.
		File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
				UrlUtils.fileNameFromUrl(owner.faqUrl));
		// The local file is opened only when the url names a PDF and the file is there; in every
		// other case the link is opened.
		if (UrlUtils.isPdfUrl(owner.faqUrl) && file.exists()) {
			Navigator.openPdf(activity, file);
		} else {
			Navigator.openLink(activity, owner.faqUrl);
		}
	}
}
