/*
 * Checks that a path exists and reads a whole file as UTF-8 text; exists treats null as missing,
 * while readFile lets IO errors through.
 */
package tgpa.core;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class FileUtil {

    public static boolean exists(String path) {
        return null != path && new File(path).exists();
    }

    public static String readFile(String path) throws IOException {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }
}
