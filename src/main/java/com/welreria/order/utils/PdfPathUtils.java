/*
 * Maps a PDF URL to a file in the app cache directory, named by the MD5 hex of the URL plus
 * ".pdf", so the same URL always maps to the same file.
 */
package com.welreria.order.utils;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;

public class PdfPathUtils {

	/**
	 * Evaluated once at class load, so the utilcode Utils app must already be initialised.
	 */
	public static String localPdfPath = Utils.getApp().getCacheDir().getAbsolutePath() + "/rwPdf";

	/**
	 * 判断本地是否存在
	 */
	public static boolean LocalPdfFileExists(String url) {
		File filePath = new File(localPdfPath);
		if (filePath.exists()) {
			String fileName = EncryptUtils.encryptMD5ToString(url);
			File file = new File(localPdfPath, fileName + ".pdf");
			if (file.exists()) {
				return true;
			}
		} else {
			// A missing folder is created here and the method reports false, because no cached
			// file can exist yet.
			filePath.mkdirs();
		}
		return false;
	}

	public static File getSavePdfUrlPath(String url) {
		File filePath = new File(localPdfPath);
		if (!filePath.exists()) {
			filePath.mkdirs();
		}
		String fileName = EncryptUtils.encryptMD5ToString(url);
		File file = new File(localPdfPath, fileName + ".pdf");
		return file;
	}

}
