/*
 * Command-line entry point that turns each given entity .json file into a .ttl file beside it.
 * Options are parsed first into static fields that every later call shares. Each path is then
 * checked to exist, to end in .json and to have a sibling .srt file, and only then passed to
 * Processing with the derived output path. A file that fails a check is reported and skipped, and
 * the loop goes on to the next one.
 */
package drarotra.mediafragments.generator.main;

import java.io.File;
import java.util.List;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.GnuParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

public class RDFizator {

	/**
	 * Both stay empty strings when their option is absent. manageParameters fills them before the
	 * loop reads them.
	 */
	private static String namespace = "";
	private static String videoResourceURL = "";
	
	public static void main(String[] args) {
		
		Processing p = new Processing();
		
		// Must run before the loop, since it sets namespace and videoResourceURL and exits the JVM
		// on help, on a parse error or when no files are given.
		List<String> l = manageParameters(args);
		System.out.println(l.size());
		

		
		for (int i= 0; i<l.size(); i++){
			
			String in_entity_file_path = l.get(i);
			
			File f = new File(in_entity_file_path);
			if(f.exists()){
				
				if(in_entity_file_path.endsWith(".json")){

					// Drops the five characters of ".json" and appends ".srt", so a/ep1.json gives
					// a/ep1.srt. The output path below is built the same way with ".ttl".
					String in_subtitle_file_path = in_entity_file_path.substring(0, in_entity_file_path.length()-5)+".srt";
					File f_srt = new File (in_subtitle_file_path);
					if(f_srt.exists()){
						String out_entity_file_path = in_entity_file_path.substring(0, in_entity_file_path.length()-5)+".ttl";
						
						if (p.entity_process(in_entity_file_path, in_subtitle_file_path, out_entity_file_path, namespace, videoResourceURL)) {
							System.out.println("File "+out_entity_file_path+" successfully generated.");
						}
						
					}else{
						
						System.out.println("The SRT subtitles for "+in_entity_file_path+" have not been found. Aborting RDF creation for this file.");
						
					}
					
				}else{
					
					System.out.println("The file "+in_entity_file_path+" is not a JSON file. Aborting RDF creation for it.");
					
				}
				
			}else{
				
				System.out.println("The file "+in_entity_file_path+" does not exist.");
				
			}
			
		}
		
	}


/**
 * Defines -H/--help, -nm/--namespace and -videourl, parses args with GnuParser and returns the
 * leftover non-option arguments as the file list.
 */
private static List<String> manageParameters(String[] args) {

	
	Option help = new Option("H", "help", false, "print RDFizator help information");
	
	Option  namespaceOpt= new Option("nm", "namespace", true, "Specify the namespace used to build the URLs inside the RDF model");
	
	Option  videourlOpt= new Option("videourl", true, "The URL used in the video resources (without the ID of the video)");
	namespaceOpt.setArgName("Namespace");
	videourlOpt.setArgName("Video_Resource_URL");

	Options options = new Options();
	options.addOption(help);
	options.addOption(namespaceOpt);
	options.addOption(videourlOpt);


	CommandLineParser parser = new GnuParser();
	CommandLine line = null;
	HelpFormatter formatter = new HelpFormatter();

	try {
		line = parser.parse(options, args);
	}catch(ParseException exp) {
		System.err.println("Parsing failed.  Reason: " + exp.getMessage());
		System.out.println("Chech the syntax:");
		formatter.printHelp(200, "RDFizator file_entities_1.json, [file_entities_2.json ... file_entities_N.json]", "", options, "", true);
		// Exits with status 0 even on a parse error, so line is never null below.
		System.exit(0);
	}

	if(line.hasOption("namespace")) {
		
		namespace = line.getOptionValue("namespace");
	
	}
	
	if(line.hasOption("videourl")) {
		
		videoResourceURL = line.getOptionValue("videourl");
	
	}
	
	// Help is checked after the value options are stored. An empty file list below also ends the
	// program with status 0.
	if(line.hasOption("H")) {
		formatter.printHelp(200, "RDFizator file_entities_1.json, [file_entities_2.json ... file_entities_N.json]", "", options, "", true);
		 System.exit(0);
	}
	if (line.getArgList().size() == 0){
		System.out.println("No arguments provided. Chech the syntax.");
		formatter.printHelp(200, "RDFizator file_entities_1.json, [file_entities_2.json ... file_entities_N.json]", "", options, "", true);
		System.exit(0);
	}

	return line.getArgList();
	
}



}
