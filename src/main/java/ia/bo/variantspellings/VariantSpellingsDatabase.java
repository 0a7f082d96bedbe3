package ia.bo.variantspellings;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Hash table with chaining on disk, laid out like the bnc.bo databases: an index file of one
 * record pointer per bucket, and a record file. A record holds a pointer to the next record of its
 * bucket, the length of its payload, and the payload: the variant, then each of its headwords
 * with a byte of flags. Rewriting a variant appends a new record and links it in place of the old.
 */
public class VariantSpellingsDatabase {
	private static final String VariantSpellingsDatabaseIndexFile = "Database" + File.separatorChar + "VariantSpellingsLookupIndex.dat";
	private static final String VariantSpellingsDatabaseFile = "Database" + File.separatorChar + "VariantSpellingsLookup.dat";
	private static final int NullPointer = -1;
	private static final int OEDFlag = 1, MobyShakespeareHangmanFlag = 2, StandardisedSpellingFlag = 4, DeletedFlag = 8;

	private RandomAccessFile databaseIndexFile, databaseFile;
	private int numberOfBuckets;

	/**
	 * Five buckets per expected entry keep chains short; the bucket count is read back from the
	 * size of the index file.
	 */
	public static void createBlankDatabase(int numberOfEntries) throws Exception {
		new File(VariantSpellingsDatabaseIndexFile).getParentFile().mkdirs();
		int numberOfBuckets = Math.max(1, numberOfEntries * 5);
		ByteBuffer databaseIndexBuffer = ByteBuffer.allocate(numberOfBuckets * 4);
		while (databaseIndexBuffer.hasRemaining()) databaseIndexBuffer.putInt(NullPointer);
		RandomAccessFile databaseIndexFile = new RandomAccessFile(VariantSpellingsDatabaseIndexFile, "rw");
		databaseIndexFile.setLength(0);
		databaseIndexFile.write(databaseIndexBuffer.array());
		databaseIndexFile.close();
		RandomAccessFile databaseFile = new RandomAccessFile(VariantSpellingsDatabaseFile, "rw");
		databaseFile.setLength(0);
		databaseFile.close();
	}

	public void open() throws Exception {
		openDatabase("r");
	}

	public void openForUpdate() throws Exception {
		openDatabase("rw");
	}

	private void openDatabase(String mode) throws Exception {
		databaseIndexFile = new RandomAccessFile(VariantSpellingsDatabaseIndexFile, mode);
		databaseFile = new RandomAccessFile(VariantSpellingsDatabaseFile, mode);
		numberOfBuckets = (int) (databaseIndexFile.length() / 4);
	}

	public void close() throws Exception {
		databaseIndexFile.close();
		databaseFile.close();
	}

	/**
	 * Returns a new list, empty when the variant has no record.
	 */
	public List<VariantSpellingHeadwordEntry> lookup(String variant) throws Exception {
		List<VariantSpellingHeadwordEntry> headwords = new ArrayList<VariantSpellingHeadwordEntry>();
		for (int databasePointer = readPointer(databaseIndexFile, bucketPosition(variant)); databasePointer != NullPointer;
				databasePointer = readPointer(databaseFile, databasePointer)) {
			if (readRecord(databasePointer, headwords).equals(variant)) return headwords;
			headwords.clear();
		}
		return headwords;
	}

	/**
	 * Every variant with its headwords, in alphabetical order of the variants.
	 */
	public Map<String, List<VariantSpellingHeadwordEntry>> readAll() throws Exception {
		Map<String, List<VariantSpellingHeadwordEntry>> variants = new TreeMap<String, List<VariantSpellingHeadwordEntry>>();
		for (int bucket = 0; bucket < numberOfBuckets; bucket++) {
			for (int databasePointer = readPointer(databaseIndexFile, bucket * 4); databasePointer != NullPointer;
					databasePointer = readPointer(databaseFile, databasePointer)) {
				List<VariantSpellingHeadwordEntry> headwords = new ArrayList<VariantSpellingHeadwordEntry>();
				variants.put(readRecord(databasePointer, headwords), headwords);
			}
		}
		return variants;
	}

	/**
	 * Needs openForUpdate. Adds the variant's record, or replaces the record it already has.
	 */
	public void writeVariantHeadwordEntries(String variant, List<VariantSpellingHeadwordEntry> headwords) throws Exception {
		ByteArrayOutputStream payloadBytes = new ByteArrayOutputStream();
		DataOutputStream payload = new DataOutputStream(payloadBytes);
		payload.writeUTF(variant);
		payload.writeInt(headwords.size());
		for (VariantSpellingHeadwordEntry headword : headwords) {
			payload.writeByte((headword.isOED() ? OEDFlag : 0) | (headword.isMobyShakespeareHangman() ? MobyShakespeareHangmanFlag : 0)
					| (headword.isStandardisedSpelling() ? StandardisedSpellingFlag : 0) | (headword.isDeleted() ? DeletedFlag : 0));
			payload.writeUTF(headword.modernisedWord);
		}

		// Find the link to rewrite: the bucket's, or that of the chain's last record or of the
		// record before the variant's old one.
		RandomAccessFile linkFile = databaseIndexFile;
		long linkPosition = bucketPosition(variant);
		int nextPointer = NullPointer;
		for (int databasePointer = readPointer(linkFile, linkPosition); databasePointer != NullPointer;
				databasePointer = readPointer(linkFile, linkPosition)) {
			if (readRecord(databasePointer, new ArrayList<VariantSpellingHeadwordEntry>()).equals(variant)) {
				nextPointer = readPointer(databaseFile, databasePointer);
				break;
			}
			linkFile = databaseFile;
			linkPosition = databasePointer;
		}

		int recordPointer = (int) databaseFile.length();
		databaseFile.seek(recordPointer);
		databaseFile.write(ByteBuffer.allocate(8 + payloadBytes.size()).putInt(nextPointer).putInt(payloadBytes.size())
				.put(payloadBytes.toByteArray()).array());
		linkFile.seek(linkPosition);
		linkFile.writeInt(recordPointer);
	}

	private long bucketPosition(String variant) {
		return 4L * Math.abs(variant.hashCode() % numberOfBuckets);
	}

	private static int readPointer(RandomAccessFile file, long position) throws Exception {
		byte[] pointer = new byte[4];
		file.seek(position);
		file.readFully(pointer);
		return ByteBuffer.wrap(pointer).getInt();
	}

	/**
	 * Adds the record's headwords to the list and returns its variant.
	 */
	private String readRecord(int databasePointer, List<VariantSpellingHeadwordEntry> headwords) throws Exception {
		byte[] header = new byte[8];
		databaseFile.seek(databasePointer);
		databaseFile.readFully(header);
		byte[] payloadBytes = new byte[ByteBuffer.wrap(header).getInt(4)];
		databaseFile.readFully(payloadBytes);
		DataInputStream payload = new DataInputStream(new ByteArrayInputStream(payloadBytes));
		String variant = payload.readUTF();
		for (int count = payload.readInt(); count > 0; count--) {
			int flags = payload.readByte();
			VariantSpellingHeadwordEntry headword = new VariantSpellingHeadwordEntry(payload.readUTF());
			headword.setIsOED((flags & OEDFlag) != 0);
			headword.setIsMobyShakespeareHangman((flags & MobyShakespeareHangmanFlag) != 0);
			headword.setIsStandardisedSpelling((flags & StandardisedSpellingFlag) != 0);
			headword.setIsDeleted((flags & DeletedFlag) != 0);
			headwords.add(headword);
		}
		return variant;
	}
}
