/*
 * Holds one named entity read from JSON: its label, type URI, link URI, and start and end in NPT
 * seconds. With no setters, its values arrive only by reflection.
 */
package drarotra.mediafragments.generator.datastructures;

public class NERDEntity {
	private String label;
	private String nerdType;
	private String uri;
	private double startNPT;
	private double endNPT;
	
	public String getLabel() {
		return label;
	}
	
	public String getNerdType() {
		return nerdType;
	}
	
	public String getUri() {
		return uri;
	}
	
	public double getStartNPT() {
		return startNPT;
	}
	
	public double getEndNPT() {
		return endNPT;
	}
	
	
}
