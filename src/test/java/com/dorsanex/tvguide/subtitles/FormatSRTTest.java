/*
 * Tests subtitle handling. FormatSRT turns SRT text into timed captions and rejects blocks whose
 * times are missing or malformed, and ConvertSrtToVTTTask writes a WebVTT copy of an SRT file.
 * Parsing reads UTF-8 bytes held in memory, while conversion reads a real file in a temporary
 * folder.
 */
package com.dorsanex.tvguide.subtitles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.dorsanex.tvguide.task.ConvertSrtToVTTTask;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class FormatSRTTest {

    /**
     * The first caption spans two text lines, and the second has every time field nonzero, so each
     * field's weight is checked.
     */
    private static final String SRT = "1\n00:00:01,500 --> 00:00:03,000\nFirst line\nsecond line\n\n"
            + "2\n01:02:03,004 --> 01:02:05,000\nLater\n";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static TimedTextObject parse(String text) throws Exception {
        return new FormatSRT().parseFile("test.srt", new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), "UTF-8");
    }

    @Test
    public void readsTimesAndJoinsMultiLineCaptions() throws Exception {
        TimedTextObject tto = parse(SRT);
        List<Caption> captions = new ArrayList<>(tto.captions.values());
        assertEquals(2, captions.size());
        // 00:00:01,500 gives 1 * 1000 + 500 = 1500 ms.
        assertEquals(1500, captions.get(0).timeStart);
        assertEquals(3000, captions.get(0).timeEnd);
        // Lines of one caption are joined with a <br /> tag in the parsed content.
        assertEquals("First line<br />second line", captions.get(0).content);
        // 01:02:03,004 gives 3600000 + 2 * 60000 + 3 * 1000 + 4 = 3723004 ms.
        assertEquals(3723004, captions.get(1).timeStart);
    }

    @Test
    public void aBlockWithoutTimesIsAParseError() throws Exception {
        try {
            parse("1\nno times here\n");
            fail();
        } catch (FatalParsingException expected) {
            assertEquals("No times after caption 1", expected.getMessage());
        }
        try {
            parse("1\n00:00:xx,000 --> 00:00:02,000\nBad\n");
            fail();
        } catch (FatalParsingException expected) {
            assertEquals("Bad time: 00:00:xx,000", expected.getMessage());
        }
    }

    @Test
    public void convertsSrtToVtt() throws Exception {
        File srt = folder.newFile("movie.srt");
        Files.write(srt.toPath(), SRT.getBytes(StandardCharsets.UTF_8));
        final File[] converted = new File[1];
        // Runnable::run makes the task's background work run at once on the test thread, and
        // idleMainLooper then delivers the result callback posted to the main looper before the
        // assertions run.
        Executor now = Runnable::run;
        new ConvertSrtToVTTTask(file -> converted[0] = file).executeOnExecutor(now, srt);
        ShadowLooper.idleMainLooper();
        // The VTT file takes the SRT file's name with a .vtt extension, in the same folder.
        assertEquals(new File(folder.getRoot(), "movie.vtt"), converted[0]);
        // The output starts with a WEBVTT header, drops the caption numbers, puts a dot before the
        // milliseconds where SRT has a comma, and turns <br /> back into a line break.
        assertEquals("WEBVTT\n\n00:00:01.500 --> 00:00:03.000\nFirst line\nsecond line\n"
                        + "\n01:02:03.004 --> 01:02:05.000\nLater\n",
                new String(Files.readAllBytes(converted[0].toPath()), StandardCharsets.UTF_8));
    }
}
