/*
 * Stores, per word, a benchmark count and a success proportion as an on-disk hash table with
 * chained buckets. The index file holds one 4-byte data-file offset per bucket, or -1 when the
 * bucket is empty. Each data-file record is a next-record offset, the UTF-8 word, a zero byte, an
 * int count and a float proportion. createBlankDatabase resets both files; open or openForUpdate
 * attaches channels and takes the bucket count from the index size; lookups and additions then
 * hash a word to its bucket and walk its chain. One 43-byte buffer serves every read and write, so
 * calls must not overlap.
 */
package bnc.bo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;

public class DisambiguationWordPerformanceBenchmarkDatabase {
	public enum DisambiguationWordPerformanceBenchmarkSource {
		FranksMethod (
			"FranksMethodWordPerformanceBenchmarkIndex.dat",
			"FranksMethodWordPerformanceBenchmarkDatabase.dat"),
		MostCommonHeadwordMethod (
			"MostCommonHeadwordMethodWordPerformanceBenchmarkIndex.dat",
			"MostCommonHeadwordMethodWordPerformanceBenchmarkDatabase.dat");
			
		private final String indexFile, databaseFile;

		DisambiguationWordPerformanceBenchmarkSource(String indexFile, String databaseFile) {
			// Paths are relative to the working directory, under a folder named Database, one file
			// pair per source.
			this.indexFile = "Database" + File.separatorChar + indexFile;
			this.databaseFile = "Database" + File.separatorChar + databaseFile;
		}	
	}
	
	private final DisambiguationWordPerformanceBenchmarkSource benchmarkSource;
	/**
	 * Set only in openDatabase from the index length, so lookups hash with the same bucket count
	 * the index was created with.
	 */
	private int numberOfBuckets;
	private FileChannel databaseIndexFileChannel, databaseFileChannel;
	private ByteBuffer generalPurposeByteBuffer;
	
	//Constants
	private static final int MaximumWordByteLength = 30; 
	private static final int NextRecordPointerBytePosition = 0; 
	private static final int WordRecordBytePosition = NextRecordPointerBytePosition + 4; 
	/**
	 * A 4-byte pointer, up to 30 word bytes, then 9 more for the zero terminator, the int count
	 * and the float: 43 bytes holds any record.
	 */
	private static final int MaximumRecordByteLength = WordRecordBytePosition + MaximumWordByteLength + 9;	
	/**
	 * Marks an empty bucket in the index and the end of a chain in a record's next pointer.
	 */
	private static final int NullPointer = -1; 

	
	/**
	 * Reads bytes from startPos up to the first zero byte and decodes them as UTF-8, the encoding
	 * that addWordBenchmarkResults writes.
	 */
	private final static String byteBufferToString(ByteBuffer byteBuffer, int startPos) {
		ByteArrayOutputStream wordBytes = new ByteArrayOutputStream(MaximumWordByteLength);
		byteBuffer.position(startPos);
		byte nextByte;
		
		while ((nextByte = byteBuffer.get()) != 0) {
			wordBytes.write(nextByte);
			startPos++;
		}
		
		return wordBytes.toString(StandardCharsets.UTF_8);
	}

	/**
	 * Expects a buffer just filled by put calls: the flip exposes what was put, and the loop
	 * repeats because one write may not send every byte.
	 */
	private final static void drainByteBuffer(FileChannel fileChannel, ByteBuffer byteBuffer, long position) throws Exception {
		fileChannel.position(position);
		byteBuffer.flip();
		while (byteBuffer.hasRemaining()) fileChannel.write(byteBuffer);
	}

	
	/**
	 * At end of file the read stops early and the flip sets the limit to the bytes actually read,
	 * which still covers the last record because each record is written at its exact length.
	 */
	private final static void fillByteBuffer(FileChannel fileChannel, ByteBuffer byteBuffer, long position) throws Exception {
		byteBuffer.clear();
		fileChannel.position(position);
		while (byteBuffer.hasRemaining() && (fileChannel.read(byteBuffer) != -1));
		byteBuffer.flip();
	}	

	static void createBlankDatabase(DisambiguationWordPerformanceBenchmarkSource benchmarkSource, int numberOfEntries) throws Exception {
		// Five buckets per expected entry: 1000 entries give 5000 buckets and a 20000-byte index
		// with every slot set to -1.
		int numberOfBuckets = numberOfEntries * 5;
		
		//Index buffer, one pointer per bucket
		ByteBuffer databaseIndexBuffer = ByteBuffer.allocateDirect((numberOfBuckets  * 4));
		RandomAccessFile databaseIndexFile;
		FileChannel databaseIndexFileChannel;
		
		//Initialise index file
		databaseIndexFile = new RandomAccessFile(benchmarkSource.indexFile, "rw");
		databaseIndexFileChannel = databaseIndexFile.getChannel();
		databaseIndexFileChannel.truncate(0);
		while (databaseIndexBuffer.hasRemaining()) databaseIndexBuffer.putInt(NullPointer);
		databaseIndexBuffer.flip();
		while (databaseIndexBuffer.hasRemaining()) databaseIndexFileChannel.write(databaseIndexBuffer);
		databaseIndexFile.close();
		
		//Truncate database file
		RandomAccessFile databaseFile = new RandomAccessFile(benchmarkSource.databaseFile, "rw");
		// Emptied along with the index, so record offsets restart at 0.
		databaseFile.setLength(0);
		databaseFile.close();
	}

	DisambiguationWordPerformanceBenchmarkDatabase(DisambiguationWordPerformanceBenchmarkSource benchmarkSource) {
		this.benchmarkSource = benchmarkSource;
	}

	public void close() throws Exception {
		databaseIndexFileChannel.close();
		databaseFileChannel.close();
	}

	
	public DisambiguationWordPerformanceBenchmarkResult lookupFrequency(String word) throws Exception {
		//Initial pointer to bucket
		fillByteBuffer(databaseIndexFileChannel, generalPurposeByteBuffer, 4 * Math.abs(word.hashCode() % numberOfBuckets));
		
		//Is the bucket empty?
		int databasePointer = generalPurposeByteBuffer.getInt();
		if (databasePointer == NullPointer) {
			return DisambiguationWordPerformanceBenchmarkResult.NoResult;
		}
		else {
			//Check each word record in the bucket
			do {
				fillByteBuffer(databaseFileChannel, generalPurposeByteBuffer, databasePointer);
				// A matching word ends the walk; otherwise the record's next pointer leads on
				// until -1.
				if ((byteBufferToString(generalPurposeByteBuffer, WordRecordBytePosition)).compareTo(word) == 0) {
					// The count follows the word bytes and their zero byte: for "cat" (3 bytes)
					// the count is at 4+3+1 = 8 and the proportion at 12.
					int benchmarkCountBytePosition = WordRecordBytePosition + word.getBytes(StandardCharsets.UTF_8).length + 1;
					return new DisambiguationWordPerformanceBenchmarkResult(
						generalPurposeByteBuffer.getInt(benchmarkCountBytePosition), 
						generalPurposeByteBuffer.getFloat(benchmarkCountBytePosition + 4));				
				}
				else databasePointer = generalPurposeByteBuffer.getInt(NextRecordPointerBytePosition);
			} while (databasePointer != NullPointer);
			
			return DisambiguationWordPerformanceBenchmarkResult.NoResult;
		}
	}

	public void open() throws Exception {
		// Read-only; addWordBenchmarkResults needs openForUpdate, since writes to a read-only
		// channel fail.
		openDatabase(false);
	}
	
	
	private final void openDatabase(boolean openForUpdate) throws Exception {
		RandomAccessFile databaseIndexFile; 
			
		//Index
		databaseIndexFile = new RandomAccessFile(benchmarkSource.indexFile, openForUpdate ? "rw" : "r");
		databaseIndexFileChannel = databaseIndexFile.getChannel();
		
		assert((databaseIndexFileChannel.size() / 4) < Integer.MAX_VALUE);
		numberOfBuckets = (int) (databaseIndexFileChannel.size() / 4);
		
		//Main
		RandomAccessFile databaseFile = new RandomAccessFile(benchmarkSource.databaseFile, openForUpdate ? "rw" : "r");
		databaseFileChannel = databaseFile.getChannel();
		
		//Initialise data buffers
		generalPurposeByteBuffer = ByteBuffer.allocateDirect(MaximumRecordByteLength);
	}

	
	/**
	 * Records are not searched for the same word, so adding a word twice appends a second record
	 * and lookups find the first.
	 */
	void addWordBenchmarkResults(String word, int benchmarkResultsCount, float benchmarkSuccessProportion) throws Exception {
		// A word over 30 bytes does not fit a record, so it is refused before any pointer changes.
		byte[] wordBytes = word.getBytes(StandardCharsets.UTF_8);
		if (wordBytes.length > MaximumWordByteLength) throw new BufferOverflowException();

		//Look for the bucket containing the word
		int indexFilePointer = 4 * Math.abs(word.hashCode() % numberOfBuckets);
		
		fillByteBuffer(databaseIndexFileChannel, generalPurposeByteBuffer, indexFilePointer);
		
		//Add word record to main database and update index/list pointers
		int databasePointer = generalPurposeByteBuffer.getInt();
		
		// Non-empty bucket: walk to the record whose next pointer is -1 and point it at the
		// current end of the data file, where the new record goes below.
		if (databasePointer != NullPointer) {
			do {
				fillByteBuffer(databaseFileChannel, generalPurposeByteBuffer, databasePointer);
				int nextRecordPointerPosition = generalPurposeByteBuffer.getInt(NextRecordPointerBytePosition);
				if (nextRecordPointerPosition == NullPointer) {
					//Update existing record's pointer
					nextRecordPointerPosition = (int) databaseFileChannel.size();
					generalPurposeByteBuffer.clear();
					generalPurposeByteBuffer.putInt(nextRecordPointerPosition);
					drainByteBuffer(databaseFileChannel, generalPurposeByteBuffer, databasePointer + NextRecordPointerBytePosition);
					
					//Create new record pointer
					databasePointer = nextRecordPointerPosition;
					break;
				}
				else {
					//On to the next record!
					databasePointer = nextRecordPointerPosition;
				}
			} while (databasePointer != NullPointer);
		}
		else {
			//Create first pointer - nothing needed in main database, as the record will be added below
			databasePointer = (int) databaseFileChannel.size();
			generalPurposeByteBuffer.clear();
			generalPurposeByteBuffer.putInt(databasePointer);
			// Empty bucket: the index slot itself now points at the end of the data file.
			drainByteBuffer(databaseIndexFileChannel, generalPurposeByteBuffer, indexFilePointer);
		}
		
		//Create word entry in main database
		generalPurposeByteBuffer.clear();
		// The new record is the chain's tail, so its next pointer is -1; for "cat" it takes
		// 4+3+1+4+4 = 16 bytes.
		generalPurposeByteBuffer.putInt(NullPointer);
		generalPurposeByteBuffer.put(wordBytes);
		generalPurposeByteBuffer.put((byte) 0);		
		generalPurposeByteBuffer.putInt(benchmarkResultsCount);
		generalPurposeByteBuffer.putFloat(benchmarkSuccessProportion);
		drainByteBuffer(databaseFileChannel, generalPurposeByteBuffer, databasePointer);
	}


	void openForUpdate() throws Exception {
		openDatabase(true);
	}

}
