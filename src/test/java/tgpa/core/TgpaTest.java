/*
 * Checks the TGPA core through the messages it logs and the files it writes under Robolectric:
 * CloudConfigManager loading a local cloud config and fetching a remote one, TgpaLogger appending
 * to a log file, and OaidHolder's default value and result reporting. Assertions match exact
 * message texts, so changing those strings in the logging code breaks these tests.
 */
package tgpa.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TgpaTest {

    /**
     * Messages come back in logging order and stay in ShadowLog until it is cleared, so each call
     * sees everything logged since the last clear.
     */
    private static List<String> tgpaLog() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TGPA")) {
            lines.add(item.msg);
        }
        return lines;
    }

    /**
     * The first load parses the local file and starts the download, which cannot reach TGPA's
     * server; a second load within six hours reads the file again but starts no download.
     */
    @Test
    public void loadConfigReadsTheLocalFileAndDownloadsAtMostOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The local config must exist in the app's files directory before AppInfo.init and
        // loadConfig run.
        File local = new File(context.getFilesDir(), "vmpcloudconfig.json");
        Files.write(local.toPath(), "{\"oaid\":1}".getBytes(StandardCharsets.UTF_8));
        AppInfo.init(context);
        TgpaLogger.enableVerboseLevel();

        CloudConfigManager.loadConfig();

        assertTrue(tgpaLog().contains("parse local cloud config parse success."));
        // The download finishes on another thread, so the log is polled every 50 ms for up to 20
        // s; on timeout the assertion prints the whole log.
        long deadline = System.currentTimeMillis() + 20000;
        while (!tgpaLog().contains("download cloud config is null. ") && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertTrue(tgpaLog().toString(), tgpaLog().contains("download cloud config is null. "));
        boolean reported = false;
        for (String line : tgpaLog()) {
            reported |= line.startsWith("report: key: run_time");
        }
        assertTrue(reported);

        ShadowLog.clear();
        // "[1,2]" is valid JSON but an array, not an object, so the second load hits the
        // parse-exception message; the 200 ms sleep gives a download thread time to log its start.
        Files.write(local.toPath(), "[1,2]".getBytes(StandardCharsets.UTF_8));
        CloudConfigManager.loadConfig();
        Thread.sleep(200);
        assertTrue(tgpaLog().contains("parse local cloud config parse exception, ple check it's content."));
        assertFalse(tgpaLog().contains("CloudChecker download config thread start."));
    }

    @Test
    public void fileLogRefusesAMissingFileAndAppendsToAnExistingOne() throws Exception {
        File dir = Files.createTempDirectory("tgpa").toFile();
        File missing = new File(dir, "missing.log");
        // A path whose file does not exist is refused, and the file is not created.
        assertFalse(TgpaLogger.setLogFile(missing.getPath()));
        assertFalse(missing.exists());

        File log = new File(dir, "tgpa.log");
        Files.write(log.toPath(), "old\n".getBytes(StandardCharsets.UTF_8));
        assertTrue(TgpaLogger.setLogFile(log.getPath()));
        TgpaLogger.logInfo("hello");
        // The message is appended after the existing content as " TGPA : hello" with a newline.
        assertEquals("old\n TGPA : hello\n", new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void oaidIsZeroUntilSetAndResultsGoOutUnderOaid() {
        // With no OAID set, getOaid gives "0".
        OaidHolder.oaid = null;
        assertEquals("0", OaidHolder.getOaid());
        OaidHolder.oaid = "abc";
        assertEquals("abc", OaidHolder.getOaid());

        final String[] got = new String[2];
        // reportResult(7) passes the key "OAID" and the number as the string "7" to the given
        // callback.
        new OaidHolder((key, value) -> {
            got[0] = key;
            got[1] = value;
        }).reportResult(7);
        assertEquals("OAID", got[0]);
        assertEquals("7", got[1]);
    }
}
