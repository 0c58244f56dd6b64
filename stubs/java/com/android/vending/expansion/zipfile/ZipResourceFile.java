// Stand-in for Google Play's expansion zip library, which no registry serves (see README): it really
// reads the app's expansion files (zips) from <external storage>/Android/obb/<package>/.
// A later file's entry overrides an earlier file's entry of the same name, as a patch does.
package com.android.vending.expansion.zipfile;

import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipResourceFile {

    private final Map<String, ZipFile> entries = new HashMap<>();

    void addPatchFile(File file) throws IOException {
        // A path that is not a file is skipped silently here, where the library tries to open it
        // and throws.
        if (!file.isFile()) {
            return;
        }
        ZipFile zip = new ZipFile(file);
        for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
            entries.put(entry.getName(), zip);
        }
    }

    public InputStream getInputStream(String assetPath) throws IOException {
        ZipFile zip = entries.get(assetPath);
        return zip == null ? null : zip.getInputStream(zip.getEntry(assetPath));
    }

    /**
     * A descriptor over the bytes of an uncompressed (stored) entry; null for a missing or
     * compressed entry, as those have no range of the file to point at.
     */
    public AssetFileDescriptor getAssetFileDescriptor(String assetPath) {
        ZipFile zip = entries.get(assetPath);
        if (zip == null) {
            return null;
        }
        ZipEntry entry = zip.getEntry(assetPath);
        if (entry.getMethod() != ZipEntry.STORED) {
            return null;
        }
        File file = new File(zip.getName());
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            long header = localHeaderOffset(raf, assetPath);
            if (header < 0) {
                return null;
            }
            raf.seek(header + 26);
            int nameLength = Short.reverseBytes(raf.readShort()) & 0xffff;
            int extraLength = Short.reverseBytes(raf.readShort()) & 0xffff;
            return new AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY),
                    header + 30 + nameLength + extraLength, entry.getSize());
        } catch (IOException e) {
            return null;
        }
    }

    /** Finds the entry's local header offset in the zip's central directory. */
    private static long localHeaderOffset(RandomAccessFile raf, String name) throws IOException {
        long end = raf.length() - 22;
        for (; end >= 0; end--) {
            raf.seek(end);
            if (Integer.reverseBytes(raf.readInt()) == 0x06054b50) {
                break;
            }
        }
        if (end < 0) {
            return -1;
        }
        raf.seek(end + 10);
        int count = Short.reverseBytes(raf.readShort()) & 0xffff;
        raf.seek(end + 16);
        long pos = Integer.reverseBytes(raf.readInt()) & 0xffffffffL;
        for (int i = 0; i < count; i++) {
            raf.seek(pos + 28);
            int nameLength = Short.reverseBytes(raf.readShort()) & 0xffff;
            int extraLength = Short.reverseBytes(raf.readShort()) & 0xffff;
            int commentLength = Short.reverseBytes(raf.readShort()) & 0xffff;
            raf.seek(pos + 42);
            long offset = Integer.reverseBytes(raf.readInt()) & 0xffffffffL;
            byte[] entryName = new byte[nameLength];
            raf.readFully(entryName);
            if (name.equals(new String(entryName, "UTF-8"))) {
                return offset;
            }
            pos += 46 + nameLength + extraLength + commentLength;
        }
        return -1;
    }
}
