/*
 * Holds flags for which Flesch-Kincaid scores to compute, plus public static output sizes of 5000
 * and 50000.
 */
package ia.fk.bo;

public class FleschKincaidParameters {
	private boolean calculateGradeLevel = false;
	private boolean calculateReadingEase = false;
	
	public static int DefaultOutputSize = 5000;
	public static int MaximumOutputSize = 50000;
	
	public FleschKincaidParameters(boolean calculateGradeLevel, boolean calculateReadingEase) {
		this.calculateGradeLevel = calculateGradeLevel;
		this.calculateReadingEase = calculateReadingEase;
	}
	
	/**
	 * The no-argument form turns on only grade level; reading ease keeps its false initialiser.
	 */
	public FleschKincaidParameters(){
		calculateGradeLevel = true;
	}
	
	public boolean isCalculateGradeLevel() {
		return calculateGradeLevel;
	}
	
	public boolean isCalculateReadingEase() {
		return calculateReadingEase;
	}
}
