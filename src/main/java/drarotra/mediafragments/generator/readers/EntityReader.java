/*
 * Loads entities from a JSON file. The path is stored at construction and read again on every
 * read() call, and each array entry becomes a NERDEntity matched by field name.
 */
package drarotra.mediafragments.generator.readers;

import drarotra.mediafragments.generator.datastructures.NERDEntity;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import com.google.gson.Gson;

public class EntityReader {

	private String path;
	
	public EntityReader(String path) {
		this.path = path;
	}
	
	public List<NERDEntity> read() throws IOException {
		try (Reader r = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
			// Malformed JSON raises Gson's unchecked exception, not IOException. The list returned
			// is fixed-size.
			return Arrays.asList(new Gson().fromJson(r, NERDEntity[].class));
		}
	}
	
	
}
