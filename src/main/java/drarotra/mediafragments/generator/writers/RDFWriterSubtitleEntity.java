/*
 * Builds a Jena model that links a video to its media fragments and writes it as Turtle.
 * create_subtitles_entities() types the video as ma:MediaResource and adds one fragment per
 * subtitle, with its text as ma:description. It then adds one numbered entity per NERDEntity, tied
 * to its fragment by ma:hasKeyword, and finally serializes the model. The model is a field, so
 * calling the method again adds to the same graph.
 */
package drarotra.mediafragments.generator.writers;

import drarotra.mediafragments.generator.datastructures.NERDEntity;
import drarotra.mediafragments.generator.datastructures.Subtitle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.List;

import org.apache.jena.rdf.model.Model;
import org.apache.jena.rdf.model.ModelFactory;
import org.apache.jena.rdf.model.Resource;
import org.apache.jena.vocabulary.OWL;
import org.apache.jena.vocabulary.RDF;
import org.apache.jena.vocabulary.RDFS;

public class RDFWriterSubtitleEntity {

	private static final String MA = "http://www.w3.org/ns/ma-ont#";
	private static final String NERD = "http://nerd.eurecom.fr/ontology#";
	
	private String out_file_path;
	private List<Subtitle> subtitles;
	private List<NERDEntity> entities;
	private String namespace;
	private String videoResourceURL;
	private String videoID;
	private Model m = ModelFactory.createDefaultModel();
	
	public RDFWriterSubtitleEntity(String out_file_path, List<Subtitle> subtitles, List<NERDEntity> entities, String namespace, String videoResourceURL, String videoID) {
		this.out_file_path = out_file_path;
		this.subtitles = subtitles;
		this.entities = entities;
		this.namespace = namespace;
		this.videoResourceURL = videoResourceURL;
		this.videoID = videoID;
	}
	
	public void create_subtitles_entities() throws IOException {
		m.setNsPrefix("ma", MA);
		m.setNsPrefix("nerd", NERD);
		m.setNsPrefix("rdfs", RDFS.getURI());
		m.setNsPrefix("owl", OWL.getURI());
		Resource video = m.createResource(videoResourceURL + videoID, m.createResource(MA + "MediaResource"));
		
		if (subtitles != null) {
			for (Subtitle s : subtitles) {
				// Subtitle milliseconds are divided by 1000 to match entity seconds. A subtitle
				// and an entity with equal spans therefore share one fragment resource.
				fragment(video, s.getStartTmp() / 1000.0, s.getEndTmp() / 1000.0).addProperty(m.createProperty(MA, "description"), s.getText());
			}
		}
		
		if (entities != null) {
			int n = 1;
			for (NERDEntity e : entities) {
				// Entities are numbered from 1 in list order, for example namespace + videoID +
				// /entity/1.
				Resource entity = m.createResource(namespace + videoID + "/entity/" + n++);
				entity.addProperty(RDFS.label, e.getLabel());
				if (e.getNerdType() != null) {
					entity.addProperty(RDF.type, m.createResource(e.getNerdType()));
				}
				if (e.getUri() != null) {
					entity.addProperty(OWL.sameAs, m.createResource(e.getUri()));
				}
				fragment(video, e.getStartNPT(), e.getEndNPT()).addProperty(m.createProperty(MA, "hasKeyword"), entity);
			}
		}
		
		// The file is written only after both loops. If the path is a directory, opening it fails
		// with an IOException.
		try (OutputStream out = new FileOutputStream(out_file_path)) {
			m.write(out, "TURTLE");
		}
	}
	
	// Times in NPT seconds, written alike from milliseconds and seconds: 1500 ms and 1.5 s give "1.5".
	private Resource fragment(Resource video, double start, double end) {
		String uri = video.getURI() + "#t=" + seconds(start) + "," + seconds(end);
		return m.createResource(uri, m.createResource(MA + "MediaFragment")).addProperty(m.createProperty(MA, "isFragmentOf"), video);
	}
	
	private static String seconds(double t) {
		// BigDecimal.valueOf takes the double's shortest decimal form, so 4.0 becomes 4 and 1.5
		// stays 1.5. toPlainString keeps stripped values such as 100 from printing as 1E+2.
		return BigDecimal.valueOf(t).stripTrailingZeros().toPlainString();
	}
	
	
}
