package app.core.base.storage;

import java.io.File;

import lib.frame.ActivityStack;

/**
 * Where the app keeps its files: basePath, the app's folder on the external storage (ending in a
 * separator), and picturesFolder, its folder under the shared Pictures folder.
 */
public class StorageConfig {

    public static final String picturesFolder = "Salesman";

    public static final String basePath = resolveBasePath();

    private static String resolveBasePath() {
        File dir = ActivityStack.appContext != null ? ActivityStack.appContext.getExternalFilesDir(null) : null;
        return dir != null ? dir.getPath() + File.separator
                : "/storage/emulated/0/Android/data/cn.pelrino.salesman/files/";
    }
}
