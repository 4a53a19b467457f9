package com.velnevio.mydefaultpname.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Comparator;

/**
 * A class that simplifies some common file operations.
 */
public final class FileUtils {

	/**
	 * A {@link Comparator} for {@link File}s that compares their names ignoring case.
	 */
	public static Comparator<File> fileNameComparator = new FileNameComparator();



	/**
	 * A {@link FileFilter} that filters files (not directories).
	 * Hidden files will be ignored (whose names start with a '.' character).
	 */
	public static FileFilter visibleFileFilter = new VisibleFileFilter();
	

	/**
	 * A {@link FileFilter} that filters directories.
	 * Hidden directories will be ignored (whose names start with a '.' character).
	 */
	public static FileFilter visibleDirectoryFilter = new VisibleDirectoryFilter();


	
	/**
	 * Removes the prefix <code>file:/</code> from a {@link String} representing a file path.
	 * 
	 * @param url the file path
	 * @return the file path with <code>file:/</code> prefix removed
	 */
	public static String stripFilePrefix(final String url) {
		// Cutting at 5 keeps the slash: "file:/sdcard/a.png" becomes "/sdcard/a.png". A null url
		// throws NullPointerException.
		if (url.startsWith("file:/")) {
			return url.substring(5);
		}
		
		return url;
	}
	
	
	/**
	 * Gets the file extension from the specified file path.
	 * 
	 * For example, passing in <code>/path/to/file.txt</code> will return <code>.txt</code>.
	 * 
	 * @param filepath the file path
	 * @return the file extension
	 */
	public static String getExtension(final String filepath) {
		if (filepath == null) {
			return null;
		}
		// The result includes the dot and starts at the last dot anywhere in the path, so "/a.b/c"
		// gives ".b/c". With no dot the result is "".
		int pos = filepath.lastIndexOf(".");
		return (pos >= 0) ? filepath.substring(pos) : "";
	}
	

	/**
	 * Gets a file name from a full URL path.
	 * 
	 * For example, passing in <code>http://files.example/file/example.png</code> 
	 * will return <code>example.png</code>.
	 * 
	 * @param url the full URL
	 * @return the file name of the URL
	 */
	public static String getFileNameFromUrl(final String url) {
		String filename = url.substring(url.lastIndexOf('/') + 1).toLowerCase();
		if (filename.indexOf('?') != -1) {
			filename = filename.substring(0, filename.indexOf('?'));
		}
		return filename;
	}	
	
	
	/**
	 * Resolves a document, content or file Uri to a filesystem path. The result is null when no
	 * branch matches or the provider returns no row.
	 */
	public static String getPathFromUri(Context context, Uri uri) {
		String filePath = null;

		if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {// Android Version >= KitKat
			if ("com.android.externalstorage.documents".equals(uri.getAuthority())) { // ExternalStorageProvider
				String[] split = DocumentsContract.getDocumentId(uri).split(":");
				// Document ids look like "primary:Download/a.pdf", so split[1] is the path
				// relative to the volume. Only the primary volume is resolved.
				String type = split[0];
				if ("primary".equalsIgnoreCase(type)) {
					filePath = Environment.getExternalStorageDirectory() + "/" + split[1];
				}
			} else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) { // DownloadsProvider
				// The downloads id must be numeric, or Long.valueOf throws NumberFormatException.
				String id = DocumentsContract.getDocumentId(uri);
				Uri contentUri = ContentUris.withAppendedId(
						Uri.parse("content://downloads/public_downloads"),
						Long.valueOf(id));
				filePath = FileUtils.queryDataColumn(context, contentUri, null, null);
			} else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {// MediaProvider
				String docId = DocumentsContract.getDocumentId(uri);
				String[] split = docId.split(":");
				String type = split[0];
				Uri contentUri = null;
				if ("image".equals(type)) {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if ("video".equals(type)) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if ("audio".equals(type)) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}
				filePath = FileUtils.queryDataColumn(
						context,
						contentUri,
						"_id=?",
						new String[]{split[1]} );
			}
		} else {
			if ("content".equalsIgnoreCase(uri.getScheme())) { // MediaStore and other content URIs
				filePath = "com.google.android.apps.photos.content".equals(uri.getAuthority()) ?
						uri.getLastPathSegment() : FileUtils.queryDataColumn(context, uri, null, null);
			} else if ("file".equalsIgnoreCase(uri.getScheme())) {// File Path
				filePath = uri.getPath();
			}
		}
		return filePath;
	}

	/**
	 * Reads the data column of the first row only. The result is null with no cursor or no rows.
	 * The cursor is closed on every path.
	 */
	private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectArgs) {
		Cursor c = null;
		String filePath = null;
		String[] projection = { MediaStore.MediaColumns.DATA };
		try {
			c = context.getContentResolver().query(uri, projection, selection, selectArgs, null);
			if (c == null) return null;
			if (c.moveToFirst()) {
				int columnIndex = c.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
				filePath = c.getString(columnIndex);
			}
		} finally {
			if (c != null) c.close();
		}

		return filePath;
	}


	/**
	 * Copies a file from a <code>sourceFile</code> to <code>outputFile</code>.
	 * 
	 * @param sourceFile
	 * @param outputFile
	 * @throws IOException
	 */
	public static void copyFile(final File sourceFile, final File outputFile) throws IOException {
		// An existing outputFile is overwritten. Data is copied in 1024-byte chunks until read
		// returns -1.
		InputStream input = new FileInputStream(sourceFile);
		OutputStream output = new FileOutputStream(outputFile);
		
		byte[] buffer = new byte[1024];
		
		int count = -1;
		while ((count = input.read(buffer)) > 0) {
			output.write(buffer, 0, count);
		}
		
		input.close();
		output.close();
	}
	

	/**
	 * Names are lowercased first, so "A.JPG" matches. Only jpeg, png and jpg count.
	 */
	public static boolean isImageFile(final String url) {
		String fileType = FileUtils.getExtension(getFileNameFromUrl(url));
		if (fileType.contains(".")) {
			fileType = fileType.substring(1);
		}		
		return fileType.equals("jpeg") || fileType.equals("png") || fileType.equals("jpg");
	}
	
	
	/**
	 * Ensures that every directory in the full path starting from the provided {@link File} object 
	 * exists, so that the file can be created.
	 */ 
	public static final void ensureParentDirs(final File output) {
		// Creates missing ancestors only. A path with no parent, such as "a.txt", does nothing.
		File parent = output.getParentFile();

		if ((parent != null) && (!parent.exists())) {
			parent.mkdirs();
		}
	}
}
