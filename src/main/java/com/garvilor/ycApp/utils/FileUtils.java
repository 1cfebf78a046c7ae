/*
 * Deletes a file or a whole directory tree by recursing depth-first, and creates an empty file
 * along with any missing parent directories.
 */
package com.garvilor.ycApp.utils;

import java.io.File;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 删除路径所指的文件或目录（目录连同其内容）
     *
     * @return true 表示删除后路径已不存在
     */
    public static boolean deleteDirectory(String path) {
        // Returns false for an empty path without touching the file system.
        if (StringUtils.isEmpty(path)) return false;
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles returns null on an I/O error. In that case only the directory's own delete
            // is tried, and it fails while the directory still has contents.
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        // Children are deleted first because File.delete fails on a non-empty directory. A path
        // that is already gone also counts as success.
        return file.delete() || !file.exists();
    }

    /**
     * 文件存在则返回 true，否则建好上级目录后创建空文件
     */
    public static boolean createOrExistsFile(File file) {
        if (file == null) return false;
        // If a directory exists at this path, the method returns false instead of creating a file.
        if (file.exists()) return file.isFile();
        File parent = file.getParentFile();
        // mkdirs builds the whole missing chain of parent directories. If it can't, there is
        // nothing to create the file in, so the method returns false.
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
