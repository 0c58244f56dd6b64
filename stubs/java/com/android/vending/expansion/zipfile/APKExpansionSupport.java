// Stand-in for Google Play's expansion zip library, which no registry serves (see README): it really
// reads the app's expansion files (zips) from <external storage>/Android/obb/<package>/.
package com.android.vending.expansion.zipfile;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class APKExpansionSupport {

    /** The main file, then the patch file, of the given versions that exist (0 asks for none). */
    public static ZipResourceFile getAPKExpansionZipFile(Context ctx, int mainVersion, int patchVersion)
            throws IOException {
        String pkg = ctx.getPackageName();
        File dir = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + pkg);
        // When neither file exists this returns an empty ZipResourceFile, whereas the library
        // returns null.
        ZipResourceFile zip = new ZipResourceFile();
        if (mainVersion > 0) {
            zip.addPatchFile(new File(dir, "main." + mainVersion + "." + pkg + ".obb"));
        }
        if (patchVersion > 0) {
            zip.addPatchFile(new File(dir, "patch." + patchVersion + "." + pkg + ".obb"));
        }
        return zip;
    }
}
