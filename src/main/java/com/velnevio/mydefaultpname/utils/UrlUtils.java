/*
 * Small string helpers for URLs: one pulls the file name out of a URL and one checks for a PDF
 * extension.
 */
package com.velnevio.mydefaultpname.utils;

public final class UrlUtils {

    public static String fileNameFromUrl(String website) {
        String f = website.substring(website.lastIndexOf('/') + 1)
                .toLowerCase();
        if(f.indexOf('?')!=-1) {
            f = f.substring(0, f.indexOf('?'));
        }
        return f;
    }

    public static boolean isPdfUrl(String url) {
        String value = FileExtensionUtil.getExtension(url);
        // Returns true only when the extension helper returns exactly ".pdf".
        return ".pdf".equals(value);
    }

}
