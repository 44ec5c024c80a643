/*
 * Walks the zip stream entry by entry, rejecting any entry that resolves outside the output
 * folder, creating folders as needed and copying each file's bytes. The first bad entry or I/O
 * error aborts with an exception, and files already written stay in place.
 */
package com.rm.module.emoji.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a downloaded emoji zip into a folder.
 */
public class ZipUtils {

    public static void UnZipFolder(String zipFileString, String outPathString) throws Exception {
        File outDir = new File(outPathString);
        // The trailing separator makes the prefix test exact: without it a sibling such as "out2"
        // would pass as inside "out".
        String outCanonical = outDir.getCanonicalPath() + File.separator;
        try (ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFileString))) {
            ZipEntry entry;
            byte[] buffer = new byte[2048];
            while ((entry = inZip.getNextEntry()) != null) {
                File target = new File(outDir, entry.getName());
                // Entries may not leave the target folder ("../x").
                if (!target.getCanonicalPath().startsWith(outCanonical)) {
                    throw new IOException("Bad zip entry: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // A zip need not list folder entries, so each file creates its missing parent
                // folders itself.
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                // An existing file of the same name is overwritten.
                try (FileOutputStream out = new FileOutputStream(target)) {
                    int len;
                    // read returns -1 at the end of the current entry, not of the whole zip, so
                    // each file gets only its own bytes.
                    while ((len = inZip.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
            }
        }
    }
}
