package bnc.bo;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

//set of local word contexts in BNC indexed by context's focus word + other word + word offset, together with frequency of that context
//implemented as very simple hash table with chaining
//must adhere strictly to specified database properties or read and write operations will not work properly
public class BNCLocalContextWordsDatabase {
    private static final String BNCLocalContextDatabaseIndexFile = "Database" + File.separatorChar + "BNCLocalContextWordsLookupIndex.dat";
    private static final String BNCLocalContextDatabaseFile = "Database" + File.separatorChar + "BNCLocalContextWordsLookup.dat";
    /**
     * 75,000,000 × 4 = 300,000,000 bytes, equal to DatabaseFileCacheSize, which is the size used
     * to map the index; change them together.
     */
    private static final int NumberOfBuckets = 75000000;//number of 4-byte integers in database index
    private static final int MaximumWordByteLength = 30;
    private static final int  NextRecordPointerBytePosition = 0;//int pointer
    private static final int FocusWordRecordPosition =  NextRecordPointerBytePosition+ 4;
    /**
     * Example: focus "cat", other "sat" puts the other word at 8, the offset at 12 and the
     * frequency at 13, for a 17-byte record; the maximum is 4+60+7 = 71 bytes.
     */
    private static final int MaximumRecordByteLength = FocusWordRecordPosition+MaximumWordByteLength*2 + 7;//int pointer, two null terminated Strings, a byte offset and int frequency value
    /**
     * Marks both an empty bucket and the end of a chain, as -1 is never a file offset.
     */
    private static final int NullPointer = -1;
    //params used during updating:
    private static final int DatabaseFileCacheSize = 300000000;//this much space is left for initial index and cached temporary set of new context entries
    /**
     * 300,000,000 - 71 = 299,999,929; while the cache's used end stays at or below this, one more
     * record of any size still fits.
     */
    private static final int DatabaseFileCacheWriteThreshold = DatabaseFileCacheSize - MaximumRecordByteLength;
    private FileChannel databaseIndexFileChannel;
    private FileChannel databaseFileChannel;
    private MappedByteBuffer databaseIndexMMBuffer;
    private ByteBuffer databaseFileCacheByteBuffer;
    private int databaseFileCacheByteBufferPosition;
    private boolean databaseFileCacheExhausted;//once exhausted database file is written to file each time
    private ByteBuffer generalPurposeByteBuffer;
    
    /**
     * Each byte becomes one char, so only text whose chars each take one byte reads back
     * unchanged; a missing terminator throws BufferUnderflowException. Moves the buffer's position
     * past the terminator.
     */
    private static final String byteBufferToString(ByteBuffer byteBuffer, int startPos) {
        //converts null terminated string in byte buffer to String
        StringBuilder stringBuilder = new StringBuilder(MaximumWordByteLength);
        byteBuffer.position(startPos);
        char nextChar;
        while ((nextChar = (char) byteBuffer.get()) != 0) {
            stringBuilder.append(nextChar);
            startPos++;
        }
        return stringBuilder.toString();
    }

    /**
     * Writes bytes 0 up to the buffer's current position, so callers fill it with relative puts
     * first.
     */
    private static final void drainByteBuffer(FileChannel fileChannel, ByteBuffer byteBuffer, long position) throws Exception {
        //writes specified byte buffer to file channel starting at specified position in channel
        fileChannel.position(position);
        byteBuffer.flip();
        while (byteBuffer.hasRemaining()) {
            fileChannel.write(byteBuffer);
        }
    }
    /**
     * Stops at end of file, so a record near the end may leave the buffer short; the flip leaves
     * the bytes read starting at 0.
     */
    private static final void fillByteBuffer(FileChannel fileChannel, ByteBuffer byteBuffer, long position) throws Exception {
        //fills up byte buffer from file channel starting at specified position in channel
        byteBuffer.clear();
        fileChannel.position(position);
        while (byteBuffer.hasRemaining() && fileChannel.read(byteBuffer) != -1) {
        }
        byteBuffer.flip();
    }
    /**
     * Each channel write takes at most 10000 bytes from a direct buffer. Example: 25,000 bytes go
     * out as 10000, 10000 and 5000.
     */
    private static final void solarisSafeDrainByteBuffer(FileChannel fileChannel, ByteBuffer byteBuffer, long position) throws Exception {
        //writes specified byte buffer to file channel starting at specified position in channel
        //copying it in chunks through a small direct helper buffer
        fileChannel.position(position);
        byteBuffer.flip();
        ByteBuffer byteBufferHelper = ByteBuffer.allocateDirect(10000);
        while (byteBuffer.hasRemaining()) {
            while (byteBufferHelper.hasRemaining() && byteBuffer.hasRemaining()) {

                byteBufferHelper.put(byteBuffer.get());
            }
            byteBufferHelper.flip();
            while (byteBufferHelper.hasRemaining()) {
                fileChannel.write(byteBufferHelper);
            }
            // Resets position to 0 and keeps the limit at this chunk's size; only the final chunk
            // can be shorter than 10000, so earlier chunks are never cut.
            byteBufferHelper.flip();
        }

    }
    //utility method:
     static void createBlankDatabase() throws Exception {
        // setLength(0) then a READ_WRITE map grows the index to the mapped size, and every bucket
        // starts as NullPointer.
        RandomAccessFile databaseIndexFile = new RandomAccessFile(BNCLocalContextDatabaseIndexFile, "rw");
        databaseIndexFile.setLength(0);
        FileChannel databaseIndexFileChannel = databaseIndexFile.getChannel();
        MappedByteBuffer databaseIndexMMBuffer = databaseIndexFileChannel.map(FileChannel.MapMode.READ_WRITE, 0, DatabaseFileCacheSize);
        while (databaseIndexMMBuffer.hasRemaining()) {
            databaseIndexMMBuffer.putInt(NullPointer);
        }
        databaseIndexFile.close();
        // The data file starts empty; openForUpdate places the cache at its offset 0.
        RandomAccessFile databaseFile = new RandomAccessFile(BNCLocalContextDatabaseFile, "rw");
        databaseFile.setLength(0);
        databaseFile.close();
    }//temporary testing 
    int tempElementCount;
    int tempInsertOperations;
    int tempLongestHashtableList;
    public BNCLocalContextWordsDatabase() {
        this.tempLongestHashtableList = 1;
    }

    public void close() throws Exception {
        databaseIndexFileChannel.close();
        databaseFileChannel.close();
    }

    /**
     * Requires open(). Returns 0 for an empty bucket and for a chain with no matching record
     * alike.
     */
    public int lookupFrequency(BNCLocalContextWord bncData) throws Exception {
        //finds frequency of specified context in BNC
        fillByteBuffer(databaseIndexFileChannel, generalPurposeByteBuffer, (java.lang.Math.abs(bncData.hashCode() % NumberOfBuckets)) * 4);
        // Only the first 4 of the bytes read belong to this bucket.
        int  databasePointer = generalPurposeByteBuffer.getInt();
        if (databasePointer == NullPointer) {
            return 0;//no frequency info to return
        }
        final int FocusWordRecordBytePosition = FocusWordRecordPosition;
        // Offsets come from String.length(), which equals the stored byte count only when each
        // char was written as one byte.
        int OtherWordRecordBytePosition = FocusWordRecordBytePosition + bncData.contextWord.focusWord.length() + 1;
        int WordOffsetRecordBytePosition = OtherWordRecordBytePosition + bncData.contextWord.otherWord.length() + 1;
        int ContextWordFrequencyRecordPosition = WordOffsetRecordBytePosition + 1;
        do {
            // The buffer holds a whole record, so field positions are relative to 0.
            fillByteBuffer(databaseFileChannel, generalPurposeByteBuffer, databasePointer);
            if (byteBufferToString(generalPurposeByteBuffer, FocusWordRecordBytePosition).compareTo(bncData.contextWord.focusWord) == 0&&
                    byteBufferToString(generalPurposeByteBuffer, OtherWordRecordBytePosition).compareTo(bncData.contextWord.otherWord) == 0&&
                    generalPurposeByteBuffer.get(WordOffsetRecordBytePosition)==bncData.wordOffset) {
                return generalPurposeByteBuffer.getInt(ContextWordFrequencyRecordPosition);
            }
            databasePointer = generalPurposeByteBuffer.getInt(NextRecordPointerBytePosition);
        } while (databasePointer != NullPointer);
        return 0;
    }

    /**
     * Read-only access for lookups; incrementing needs openForUpdate.
     */
    public void open() throws Exception {
        RandomAccessFile databaseIndexFile = new RandomAccessFile(BNCLocalContextDatabaseIndexFile, "r");
        databaseIndexFileChannel = databaseIndexFile.getChannel();
        RandomAccessFile databaseFile = new RandomAccessFile(BNCLocalContextDatabaseFile, "r");
        databaseFileChannel = databaseFile.getChannel();
        generalPurposeByteBuffer = ByteBuffer.allocateDirect(MaximumRecordByteLength);
    }

    /**
     * Without exhaustion every record is in the cache, so the file is cut from its placeholder
     * size to the cache's used length before the cache is written at offset 0; once exhausted,
     * records past DatabaseFileCacheSize are already in the file and must stay.
     */
    private final void flushUnwrittenData() throws Exception {
        databaseIndexMMBuffer.force();
        //everything must be drained from cache and appended to file here
        if (!databaseFileCacheExhausted) {
            //only part of databaseCacheFile needs to persist
            databaseFileChannel.truncate(databaseFileCacheByteBufferPosition);
        }
        // Set explicitly because chain scans move the cache position; the drain's flip turns this
        // into the limit, so only bytes 0 to here are written.
        databaseFileCacheByteBuffer.position(databaseFileCacheByteBufferPosition);
        solarisSafeDrainByteBuffer(databaseFileChannel, databaseFileCacheByteBuffer, 0);
    }
    /**
     * Flushing must come first, as it writes through the channels close shuts.
     */
    void closeOutput() throws Exception {
        flushUnwrittenData();
        close();
    }

    /**
     * Requires openForUpdate. Pointers below DatabaseFileCacheSize refer to the in-memory cache,
     * others to the data file; openForUpdate extends the file to that size, so appended records
     * always get offsets at or above it.
     */
    final void incrementBNCContextWordFrequency(BNCLocalContextWord bncData) throws Exception {
        //increases frequency measure for specified context by one if it already exists, or append new entry if not
        tempElementCount++;
        int indexFilePointer = (java.lang.Math.abs(bncData.hashCode() % NumberOfBuckets)) * 4;
        int databasePointer = databaseIndexMMBuffer.getInt(indexFilePointer);
        if (databasePointer != NullPointer) {
            int listSize = 0;
            final int FocusWordRecordBytePosition = FocusWordRecordPosition;
            int OtherWordRecordBytePosition = FocusWordRecordBytePosition + bncData.contextWord.focusWord.length() + 1;
            int WordOffsetRecordBytePosition = OtherWordRecordBytePosition + bncData.contextWord.otherWord.length() + 1;
            do {//match chain of existing records with same hash
                listSize++;
                tempInsertOperations++;
                // Records here exist only in the cache until flushUnwrittenData writes it to the
                // file.
                if (databasePointer < DatabaseFileCacheSize) {//within cached portion
                    if (byteBufferToString(databaseFileCacheByteBuffer, databasePointer + FocusWordRecordBytePosition).compareTo(bncData.contextWord.focusWord) == 0&&
                            byteBufferToString(databaseFileCacheByteBuffer, databasePointer + OtherWordRecordBytePosition).compareTo(bncData.contextWord.otherWord) == 0&&
                            databaseFileCacheByteBuffer.get( databasePointer + WordOffsetRecordBytePosition)==bncData.wordOffset) {
                        int ContextWordFrequencyRecordPosition = databasePointer + WordOffsetRecordBytePosition + 1;
                        // The absolute getInt and putInt leave the cache position alone.
                        databaseFileCacheByteBuffer.putInt(ContextWordFrequencyRecordPosition, databaseFileCacheByteBuffer.getInt(ContextWordFrequencyRecordPosition) + 1);
                        return;
                    } else {
                        int nextRecordPointerPosition = databaseFileCacheByteBuffer.getInt(databasePointer + NextRecordPointerBytePosition);
                        if (nextRecordPointerPosition != NullPointer) {
                            databasePointer = nextRecordPointerPosition;
                            continue;
                        } else {
                            //link from existing cached record chain - new record will be at current end of cache record section
                            if (databaseFileCacheExhausted) {
                                nextRecordPointerPosition = (int) databaseFileChannel.size();
                            } else {
                                nextRecordPointerPosition = databaseFileCacheByteBufferPosition;
                            }
                            // The link is stored before the record exists; the record written
                            // below must land exactly at this pointer.
                            databaseFileCacheByteBuffer.putInt(databasePointer + NextRecordPointerBytePosition,nextRecordPointerPosition);
                            databasePointer = nextRecordPointerPosition;
                        }
                    }
                } else {
                    // The record lies past the cache, so it is read from the file.
                    fillByteBuffer(databaseFileChannel, generalPurposeByteBuffer, databasePointer);
                    if (byteBufferToString(generalPurposeByteBuffer, FocusWordRecordBytePosition).compareTo(bncData.contextWord.focusWord) == 0&&
                            byteBufferToString(generalPurposeByteBuffer, OtherWordRecordBytePosition).compareTo(bncData.contextWord.otherWord) == 0&&
                            generalPurposeByteBuffer.get( WordOffsetRecordBytePosition)==bncData.wordOffset) {
                        int ContextWordFrequencyRecordPosition = WordOffsetRecordBytePosition + 1;
                        int contextWordFrequency = generalPurposeByteBuffer.getInt(ContextWordFrequencyRecordPosition) + 1;
                        // clear then putInt leaves exactly the four frequency bytes for
                        // drainByteBuffer to write in place.
                        generalPurposeByteBuffer.clear();
                        generalPurposeByteBuffer.putInt(contextWordFrequency);
                        drainByteBuffer(databaseFileChannel, generalPurposeByteBuffer, databasePointer + ContextWordFrequencyRecordPosition);
                        return;
                    } else {
                        int nextRecordPointerPosition = generalPurposeByteBuffer.getInt(NextRecordPointerBytePosition);
                        if (nextRecordPointerPosition != NullPointer) {
                            databasePointer = nextRecordPointerPosition;
                            continue;
                        } else {
                            //link from existing outside cached record chain - new record will be at end of file,
                            nextRecordPointerPosition = (int) databaseFileChannel.size();
                            generalPurposeByteBuffer.clear();
                            generalPurposeByteBuffer.putInt(nextRecordPointerPosition);
                            // Rewrites only the next-pointer field of the chain's last record.
                            drainByteBuffer(databaseFileChannel, generalPurposeByteBuffer, databasePointer + NextRecordPointerBytePosition);
                            databasePointer = nextRecordPointerPosition;
                        }
                    }
                }
                if (listSize > tempLongestHashtableList) {
                    tempLongestHashtableList = listSize;
                }
                // Reached only after a new record was linked; databasePointer now holds its
                // offset.
                break;
            } while (true);
        } else {
            //insert brand new record here
            if (databaseFileCacheExhausted) {
                databasePointer = (int) databaseFileChannel.size();
            } else {
                databasePointer = databaseFileCacheByteBufferPosition;
            }
            // The bucket now points at the record written below.
            databaseIndexMMBuffer.putInt(indexFilePointer, databasePointer);
            tempInsertOperations++;
        }
        ByteBuffer newRecordBuffer;
        if (databaseFileCacheExhausted) {
            // Exhausted: the record is built in the small buffer and appended to the file
            // directly.
            newRecordBuffer = generalPurposeByteBuffer;

            newRecordBuffer.clear();
        } else {
            newRecordBuffer = databaseFileCacheByteBuffer;
            // Reset because byteBufferToString moved the cache position while scanning chains;
            // relative puts from here extend the cache's used end.
            newRecordBuffer.position(databaseFileCacheByteBufferPosition);
        }
        newRecordBuffer.putInt(NullPointer);//new final record in chain
        // getBytes uses the platform charset; each word must encode to at most 30 bytes, or a
        // record exceeds MaximumRecordByteLength and, on the file path, overflows
        // generalPurposeByteBuffer.
        newRecordBuffer.put(bncData.contextWord.focusWord.getBytes());
        newRecordBuffer.put((byte) 0);
        newRecordBuffer.put(bncData.contextWord.otherWord.getBytes());
        newRecordBuffer.put((byte) 0);
        newRecordBuffer.put(bncData.wordOffset);
        newRecordBuffer.putInt(1);
        if (databaseFileCacheExhausted) {
            drainByteBuffer(databaseFileChannel, newRecordBuffer, databasePointer);
        } else {
            // The record that crosses the threshold stays in the cache and is kept by the flush;
            // only later records go straight to the file.
            if (databaseFileCacheByteBuffer.position() > DatabaseFileCacheWriteThreshold) {
                //cache is exhausted; the record just written must still be persisted
                databaseFileCacheByteBufferPosition = databaseFileCacheByteBuffer.position();
                databaseFileCacheExhausted = true;
            } else {
                //part of cache is in use so needs to be persisted fully to database
                databaseFileCacheByteBufferPosition = databaseFileCacheByteBuffer.position();
            }
        }
    }

    void openForUpdate() throws Exception {
        RandomAccessFile databaseIndexFile = new RandomAccessFile(BNCLocalContextDatabaseIndexFile, "rw");
        databaseIndexFileChannel = databaseIndexFile.getChannel();
        // Bucket updates go to this mapping; force in flushUnwrittenData writes them out.
        databaseIndexMMBuffer = databaseIndexFileChannel.map(FileChannel.MapMode.READ_WRITE, 0, DatabaseFileCacheSize);
        // Cache offsets match file offsets from 0, so the flush writes cached records over the
        // start of this file.
        RandomAccessFile databaseFile = new RandomAccessFile(BNCLocalContextDatabaseFile, "rw");
        databaseFile.seek(DatabaseFileCacheSize - 1);//extend file to at least the cache size
        databaseFile.write(0);
        databaseFileChannel = databaseFile.getChannel();
        // A heap buffer, hence the chunked drain at flush.
        databaseFileCacheByteBuffer = ByteBuffer.allocate(DatabaseFileCacheSize);
        databaseFileCacheByteBufferPosition = 0;
        databaseFileCacheExhausted = false;
        // Sized to the largest record so one read covers any record.
        generalPurposeByteBuffer = ByteBuffer.allocateDirect(MaximumRecordByteLength);
    }


}
