/*
 * Parses an SRT file into Subtitles with start and end in milliseconds and text lines joined by
 * spaces. read() skips blank lines and treats each block as an index line, a timing line, then
 * text up to the next blank line.
 */
package drarotra.mediafragments.generator.readers;

import drarotra.mediafragments.generator.datastructures.Subtitle;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class SubtitleReader {

	private String path;
	
	public SubtitleReader(String path) {
		this.path = path;
	}
	
	public List<Subtitle> read() throws IOException {
		List<Subtitle> subtitles = new ArrayList<Subtitle>();
		List<String> lines = Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8);
		int i = 0;
		while (i < lines.size()) {
			if (lines.get(i).isBlank()) {
				i++;
				continue;
			}
			// The index line at i is ignored. A block with no line after it throws
			// IndexOutOfBoundsException.
			String[] times = lines.get(i + 1).split("-->");
			Subtitle s = new Subtitle();
			s.setStartTmp(toMillis(times[0]));
			s.setEndTmp(toMillis(times[1]));
			int end = i + 2;
			while (end < lines.size() && !lines.get(end).isBlank()) {
				end++;
			}
			s.setText(String.join(" ", lines.subList(i + 2, end)));
			subtitles.add(s);
			i = end;
		}
		return subtitles;
	}
	
	// "HH:MM:SS,mmm" in milliseconds.
	private static long toMillis(String time) {
		String[] p = time.trim().split("[:,]");
		// For example, 01:02:03,045 gives (1*60+2)*60+3 = 3723 s, which is 3723000 ms, plus 45
		// makes 3723045.
		return ((Long.parseLong(p[0]) * 60 + Long.parseLong(p[1])) * 60 + Long.parseLong(p[2])) * 1000 + Long.parseLong(p[3]);
	}
	
	
}
