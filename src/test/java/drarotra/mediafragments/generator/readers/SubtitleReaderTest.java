/*
 * Checks SubtitleReader on a two-block file with CRLF line ends and multi-line text.
 */
package drarotra.mediafragments.generator.readers;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import drarotra.mediafragments.generator.datastructures.Subtitle;

public class SubtitleReaderTest {

	@Test
	public void readsTimesAndTextOfEachBlock(@TempDir Path dir) throws Exception {
		Path srt = Files.writeString(dir.resolve("s.srt"), "1\r\n01:02:03,045 --> 10:20:30,400\r\nFirst line\r\nsecond line\r\n\r\n2\r\n00:00:05,000 --> 00:00:06,000\r\nNext\r\n");
		List<Subtitle> subtitles = new SubtitleReader(srt.toString()).read();
		assertEquals(2, subtitles.size());
		// 01:02:03,045 is 3723 s and 45 ms, giving 3723045. 10:20:30,400 gives 37230400 the same
		// way.
		assertEquals(3723045, subtitles.get(0).getStartTmp());
		assertEquals(37230400, subtitles.get(0).getEndTmp());
		// The two text lines join with one space, and no CR remains in the text.
		assertEquals("First line second line", subtitles.get(0).getText());
		assertEquals(5000, subtitles.get(1).getStartTmp());
		assertEquals("Next", subtitles.get(1).getText());
	}
}
