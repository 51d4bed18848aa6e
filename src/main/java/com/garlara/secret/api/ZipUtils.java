/*
 * Extracts every entry of a zip archive into a target folder, writing each file at targetDir plus
 * its entry name. Each resolved path is checked to stay inside the target folder, and the archive
 * is closed even when extraction fails.
 */
package com.garlara.secret.api;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;

public class ZipUtils {
	public static void unzipFile(File srcFile, String targetDir) throws IOException {
		File dir = new File(targetDir);

		if (!dir.exists()) {
			dir.mkdirs();
		}

		String canonicalDir = dir.getCanonicalPath();

		ZipFile zipFile = new ZipFile(srcFile);
		try {
		Enumeration entities = zipFile.getEntries();

		while (entities.hasMoreElements()) {
			ZipEntry entry = (ZipEntry) entities.nextElement();

			String name = entry.getName();
			// Names are appended without a separator, so targetDir must end with one. "/x/out/"
			// plus "a/b.txt" gives /x/out/a/b.txt, but "/x/out" would give /x/outa/b.txt, which
			// fails the check below.
			String fn = targetDir + name;
			// Asterisks in entry names are turned into '/'.
			fn = fn.replaceAll("\\*", "/");
			String canonicalFn = new File(fn).getCanonicalPath();
			// An entry that resolves outside the target folder aborts extraction with IOException;
			// entries written before it remain on disk.
			if (!canonicalFn.equals(canonicalDir)
					&& !canonicalFn.startsWith(canonicalDir + File.separator)) {
				throw new IOException("Entry is outside of the target dir: " + name);
			}
			InputStream in = zipFile.getInputStream(entry);
			// The parent folder is taken up to the last '/'. For a directory entry ending in '/',
			// this is the folder itself, which is created here and then skipped by the isDirectory
			// test.
			File ff = new File(fn.substring(0, fn.lastIndexOf('/')));

			if (!ff.exists()) {
				ff.mkdirs();
			}

			if (!(new File(fn).isDirectory())) {
				OutputStream out = new FileOutputStream(fn);
				int byteread = 0;
				byte[] buffer = new byte[1024];
				while ((byteread = in.read(buffer)) > 0) {
					out.write(buffer, 0, byteread);
				}
				in.close();
				out.close();
			}
		}
		} finally {
			zipFile.close();
		}
	}
}
