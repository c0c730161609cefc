/*
 * Runs the logger end to end on Robolectric. It is configured with root, log and cache directories
 * under the app's files directory, one entry is written, and today's log is asked for by date.
 * Because the callback may come on another thread, a latch holds the test for up to 30 seconds
 * until a file is handed back. Today's file in the log directory and the file handed back must
 * both hold the entry.
 */
package com.elsazo.log.logan;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.elsazo.log.util.DateUtils2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class LoganTest {

    @Test
    public void writtenEntryEndsUpInTodaysLogFile() throws Exception {
        File root = new File(RuntimeEnvironment.getApplication().getFilesDir(), "log");
        LoganConfig config = new LoganConfig();
        config.setRootPath(root.getAbsolutePath());
        config.setLogPath(new File(root, "main").getAbsolutePath());
        config.setCachePath(new File(root, "cache").getAbsolutePath());
        config.setKey("");
        Logan.Api.init(config);

        Logan.Api.write("LoganTest", "hello logan", 1, 4);
        CountDownLatch sent = new CountDownLatch(1);
        AtomicReference<File> received = new AtomicReference<>();
        // The date key is today in yyyy-MM-dd form.
        Logan.Api.sendByDates(Collections.singletonList(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new Date())),
                (date, logFile) -> {
                    received.set(logFile);
                    sent.countDown();
                });

        assertTrue(sent.await(30, TimeUnit.SECONDS));
        assertNotNull(received.get());
        // Day files are named by the start of the day in milliseconds.
        File dayFile = new File(config.getLogPath(), String.valueOf(DateUtils2.INSTANCE.getTodayStartMillis()));
        String content = new String(Files.readAllBytes(dayFile.toPath()), StandardCharsets.UTF_8);
        assertTrue(content, content.contains("LoganTest: hello logan"));
        assertTrue(new String(Files.readAllBytes(received.get().toPath()), StandardCharsets.UTF_8)
                .contains("hello logan"));
    }
}
