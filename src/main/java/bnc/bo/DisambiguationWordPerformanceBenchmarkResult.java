/*
 * Immutable pair of a benchmark count and success proportion, as returned by benchmark lookups.
 */
package bnc.bo;

public class DisambiguationWordPerformanceBenchmarkResult {
	/**
	 * Returned when a word has no record; its zero count fails any minimum count above zero.
	 */
	public static final DisambiguationWordPerformanceBenchmarkResult NoResult = new DisambiguationWordPerformanceBenchmarkResult(0, 0f);

	public final int numberOfBenchmarkResults;
	public final float proportionOfSuccessfulBenchmarkResults;
	
	DisambiguationWordPerformanceBenchmarkResult(int numberOfBenchmarkResults, float proportionOfSuccessfulBenchmarkResults) {
		this.numberOfBenchmarkResults = numberOfBenchmarkResults;
		this.proportionOfSuccessfulBenchmarkResults = proportionOfSuccessfulBenchmarkResults;
	}
	
}
