/*
 * Orders files by the number in their name. When both paths contain ".png", the text between the
 * last "/" and the last "." is parsed as an integer and the two numbers are subtracted. Otherwise
 * the files compare as equal.
 */
package com.garlara.secret.audioAndVideo;

import java.io.File;
import java.util.Comparator;

class PngFileComparator implements Comparator {
    final AVchatExecutor sourceAdapter;

    PngFileComparator(AVchatExecutor executor) {
        this.sourceAdapter = executor;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return comparePngNames((File) o1, (File) o2);
    }

    public int comparePngNames(File file1, File file2) {
        String path1 = file1.getPath();
        String path2 = file2.getPath();

        int diff = 0;
        if (path1.contains(".png") && path2.contains(".png")) {
            int slash1 = path1.lastIndexOf("/");
            int dot1 = path1.lastIndexOf(".");
            int slash2 = path2.lastIndexOf("/");
            int dot2 = path2.lastIndexOf(".");

            String no1 = path1.substring(slash1 + 1, dot1);
            String no2 = path2.substring(slash2 + 1, dot2);

            // For example, .../3.png against .../12.png gives 3 - 12 = -9, so 3 sorts first.
            diff = Integer.parseInt(no1) - Integer.parseInt(no2);
        }

        return diff;
    }
}
