/*
 * Runs the command-line converter end to end in a temporary directory. Each .json argument is
 * paired with the .srt of the same base name and produces a .ttl beside it. The Turtle is read
 * back with Jena to check fragments, descriptions and keywords. Other tests cover Processing on
 * its own, errors printed to stdout, and usage output.
 */
package drarotra.mediafragments.generator.main;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.jena.rdf.model.Model;
import org.apache.jena.rdf.model.Resource;
import org.apache.jena.riot.RDFDataMgr;
import org.apache.jena.vocabulary.RDFS;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class RDFizatorTest {

	static final String MA = "http://www.w3.org/ns/ma-ont#";
	/**
	 * One subtitle block from 1.5 s to 4 s and one entity over the same span, so both land on the
	 * fragment #t=1.5,4.
	 */
	static final String SRT = "1\n00:00:01,500 --> 00:00:04,000\nParis today\n";
	static final String JSON = "[{\"label\":\"Paris\",\"nerdType\":\"http://nerd.eurecom.fr/ontology#Location\",\"startNPT\":1.5,\"endNPT\":4.0}]";

	@TempDir
	Path dir;

	String write(String name, String content) throws Exception {
		return Files.writeString(dir.resolve(name), content).toString();
	}

	@Test
	public void convertsEachJsonWithItsSubtitlesAndSkipsTheOthers() throws Exception {
		String a = write("a.json", JSON), b = write("b.json", JSON), c = write("c.json", JSON);
		write("a.srt", SRT);
		write("b.srt", SRT);
		// The arguments mix a missing JSON, a non-JSON file, and c.json, which has no .srt. Only a
		// and b have pairs, so only they produce output.
		RDFizator.main(new String[] {"-nm", "http://e.org/", "-videourl", "http://e.org/video/", dir + "/none.json", write("x.txt", ""), c, a, b});
		assertFalse(Files.exists(dir.resolve("c.ttl")));
		assertTrue(Files.exists(dir.resolve("b.ttl")));
		Model m = RDFDataMgr.loadModel(dir + "/a.ttl");
		// The 1500 ms subtitle and the 1.5 s entity both render as 1.5, and 4000 ms renders as 4.
		Resource fragment = m.getResource("http://e.org/video/a#t=1.5,4");
		assertEquals("Paris today", fragment.getProperty(m.createProperty(MA, "description")).getString());
		assertEquals("Paris", fragment.getPropertyResourceValue(m.createProperty(MA, "hasKeyword")).getProperty(RDFS.label).getString());
		assertTrue(fragment.hasProperty(m.createProperty(MA, "isFragmentOf"), m.getResource("http://e.org/video/a")));
	}

	@Test
	public void processWritesTheInputThatIsGiven() throws Exception {
		String out = dir + "/out.ttl";
		// An empty path gives no input of that kind. Each run rewrites out.ttl, so the second load
		// sees only subtitles.
		new Processing().entity_process(write("v.json", JSON), "", out, "http://e.org/", "http://e.org/video/");
		Model m = RDFDataMgr.loadModel(out);
		assertTrue(m.contains(null, RDFS.label, "Paris"));
		assertFalse(m.contains(null, m.createProperty(MA, "description")));
		new Processing().entity_process("", write("v.srt", SRT), out, "http://e.org/", "http://e.org/video/");
		m = RDFDataMgr.loadModel(out);
		assertTrue(m.contains(null, m.createProperty(MA, "description"), "Paris today"));
		assertFalse(m.contains(null, RDFS.label));
	}

	@Test
	public void reportsAnErrorAndNoSuccessWhenAnInputCannotBeReadOrTheOutputWritten() throws Exception {
		write("v.srt", SRT);
		write("w.srt", SRT);
		// A directory named w.ttl makes the output write fail, and v.json holds truncated JSON.
		// Each must print the error once.
		Files.createDirectory(dir.resolve("w.ttl"));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out));
		try {
			RDFizator.main(new String[] {write("v.json", "[{"), write("w.json", JSON)});
		} finally {
			System.setOut(stdout);
		}
		assertEquals(2, out.toString().split("ERROR when generating the RDF model.").length - 1);
		assertFalse(out.toString().contains("successfully generated"));
	}

	@Test
	public void printsUsageAndExitsZeroOnHelpNoFilesOrUnknownOption() throws Exception {
		for (String args : new String[] {"-H", "--help", "", "-zz"}) {
			// Runs main in a separate JVM on the test classpath so its exit code can be read.
			// Stderr is merged, so usage printed on either stream is found.
			ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), RDFizator.class.getName());
			if (!args.isEmpty()) {
				pb.command().add(args);
			}
			Process p = pb.redirectErrorStream(true).start();
			assertTrue(new String(p.getInputStream().readAllBytes()).contains("usage: RDFizator"), args);
			assertEquals(0, p.waitFor(), args);
		}
	}
}
