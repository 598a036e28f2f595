/*
 * Runs one conversion. It reads the subtitle list and the entity list from their files, then hands
 * both to the RDF writer, which creates the output file. Each of the three stages catches its own
 * exceptions, sets a shared error flag and carries on. A failed read therefore still reaches the
 * writer, with a null list.
 */
package drarotra.mediafragments.generator.main;

import drarotra.mediafragments.generator.datastructures.NERDEntity;
import drarotra.mediafragments.generator.datastructures.Subtitle;
import drarotra.mediafragments.generator.readers.EntityReader;
import drarotra.mediafragments.generator.readers.SubtitleReader;
import drarotra.mediafragments.generator.writers.RDFWriterSubtitleEntity;

import java.io.File;
import java.util.List;

public class Processing {

	public boolean entity_process(String in_entity_file_path, String in_subtitle_file_path, String out_entity_file_path, String namespace, String videoResourceURL){
		boolean errors = false;
		List<Subtitle> subtitles = null;
		
		
		// An empty path skips reading and leaves subtitles null. A null path would throw here,
		// outside the try.
		if (!in_subtitle_file_path.equals("")) {
			try {
				SubtitleReader subtitler = new SubtitleReader(in_subtitle_file_path);
				subtitles = subtitler.read();
			}
			catch (Exception e) {
				errors = true;
				e.printStackTrace();
			} 
		}else{
			System.out.println("No subtitle information available. Continuing processing XML. ");
		}
		System.out.println("The number of subtitles is "+(subtitles == null ? 0 : subtitles.size()));
		
		
		List<NERDEntity> entities = null;
		
		if (!in_entity_file_path.equals("")) {
			try {
				EntityReader entityr = new EntityReader(in_entity_file_path);
				entities = entityr.read();
			}
			catch (Exception e) {
				errors = true;
				e.printStackTrace();
			} 
		}else{
			System.out.println("No entity information available. Continuing processing XML. ");
		}
		
		try {
			// The video ID is the entity file name with ".json" removed, so /data/ep1.json gives
			// ep1. String.replace strips every occurrence, not only the suffix.
			String videoID = (new File(in_entity_file_path)).getName().replace(".json","");
			// Subtitles or entities may be null here if their path was empty or their read failed.
			RDFWriterSubtitleEntity wt = new RDFWriterSubtitleEntity(out_entity_file_path,subtitles, entities,namespace,videoResourceURL, videoID);
			wt.create_subtitles_entities();
		} catch (Exception e) {
			errors = true;
			e.printStackTrace();
		}
		
		if(!errors){
			System.out.println("RDF model generated sucessfully.");
		}else{
			System.out.println("ERROR when generating the RDF model.");
		}
		// True only if none of the three stages threw.
		return !errors;
		
	}
	
	
	
}
