package bnc.bo;

import java.io.File;

/**
 * Creates the databases that VariantSpellingDisambiguator opens, blank, under Database/: the word
 * frequencies, the local context words and the two benchmark databases. They stay blank until
 * filled from a corpus, so disambiguation then chooses no headword.
 */
public class DisambiguationDatabasesCreator {
	/**
	 * Buckets enough for the benchmark databases of a small corpus; their bucket count is fixed
	 * when they are created.
	 */
	static final int BenchmarkDatabaseEntries = 10000;

	public static void main(String[] args) throws Exception {
		new File("Database").mkdirs();
		BNCWordFrequencyDatabase.createBlankDatabase();
		BNCLocalContextWordsDatabase.createBlankDatabase();
		for (DisambiguationWordPerformanceBenchmarkDatabase.DisambiguationWordPerformanceBenchmarkSource source
				: DisambiguationWordPerformanceBenchmarkDatabase.DisambiguationWordPerformanceBenchmarkSource.values())
			DisambiguationWordPerformanceBenchmarkDatabase.createBlankDatabase(source, BenchmarkDatabaseEntries);
		System.out.println("Blank disambiguation databases created in " + new File("Database").getAbsolutePath());
	}
}
