package bnc.bo;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

//simple hash table with chaining mapping words to their frequency
//must adhere strictly to specified database properties or read and write operations will not work properly
public class BNCWordFrequencyDatabase {

    private static final String BNCWordFrequencyDatabaseIndexFile = "Database" + File.separatorChar + "BNCWordFrequencyLookupIndex.dat";
    private static final String BNCWordFrequencyDatabaseFile = "Database" + File.separatorChar + "BNCWordFrequencyLookup.dat";
    /**
     * 1,000,000 × 4 = 4,000,000 index bytes, the size createBlankDatabase and openForUpdate map.
     */
    private static final int NumberOfBuckets = 1000000;//number of 4-byte integers in database index
    private static final int MaximumWordByteLength = 30;
    private static final int  NextRecordPointerBytePosition = 0;//int pointer
    private static final int WordRecordBytePosition =  NextRecordPointerBytePosition+ 4;
    /**
     * Example: "cat" puts the frequency at 4+3+1 = 8 in a 12-byte record; the maximum is 4+30+1+4
     * = 39 bytes.
     */
    private static final int MaximumRecordByteLength = WordRecordBytePosition+MaximumWordByteLength+ 5;//int pointer, String and int frequency value
    private static final int NullPointer = -1;
    //params used during updating:
    private static final int DatabaseFileCacheSize = 2000000;//this much space is left for initial index and cached temporary set of new entries
    /**
     * 2,000,000 - 39 = 1,999,961; while the cache's used end stays at or below this, one more
     * record still fits.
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
     * unchanged; the buffer's position moves past the terminator.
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
     * Stops at end of file, so the last record may leave the buffer short.
     */
    private static final void fillByteBuffer(FileChannel fileChannel, ByteBuffer byteBuffer, long position) throws Exception {
        //fills up byte buffer from file channel starting at specified position in channel
        byteBuffer.clear();
        fileChannel.position(position);
        while (byteBuffer.hasRemaining() && fileChannel.read(byteBuffer) != -1) {
        }
        byteBuffer.flip();
    }

    //utility method:
     static void createBlankDatabase() throws Exception {
        // setLength(0) then a READ_WRITE map grows the index to 4,000,000 bytes, every bucket set
        // to NullPointer.
        RandomAccessFile databaseIndexFile = new RandomAccessFile(BNCWordFrequencyDatabaseIndexFile, "rw");
        databaseIndexFile.setLength(0);
        FileChannel databaseIndexFileChannel = databaseIndexFile.getChannel();
        MappedByteBuffer databaseIndexBuffer = databaseIndexFileChannel.map(FileChannel.MapMode.READ_WRITE, 0, NumberOfBuckets*4);
        while (databaseIndexBuffer.hasRemaining()) {
            databaseIndexBuffer.putInt(NullPointer);
        }
        databaseIndexFile.close();
        RandomAccessFile databaseFile = new RandomAccessFile(BNCWordFrequencyDatabaseFile,"rw");
        databaseFile.setLength(0);
        databaseFile.close();
    }
    int tempElementCount;
    int tempInsertOperations;//temporary testing
    int tempLongestHashtableList;//temporary testing
    public BNCWordFrequencyDatabase() {
        this.tempLongestHashtableList=1;
    }

    public void close() throws Exception {
        databaseIndexFileChannel.close();
        databaseFileChannel.close();
    }

    /**
     * Requires open(); returns 0 when the word has no record.
     */
    public int lookupFrequency(String word) throws Exception {
        // abs of the remainder gives a bucket in 0..999,999 even for negative hashes; ×4 makes it
        // a byte offset.
        fillByteBuffer(databaseIndexFileChannel, generalPurposeByteBuffer, (java.lang.Math.abs(word.hashCode() % NumberOfBuckets)) * 4);
        int  databasePointer = generalPurposeByteBuffer.getInt();
        if (databasePointer == NullPointer) {
            return 0;//no frequency info to return
        }
        do {
            fillByteBuffer(databaseFileChannel, generalPurposeByteBuffer, databasePointer);
            if (byteBufferToString(generalPurposeByteBuffer, WordRecordBytePosition).compareTo(word) == 0) {
                // word.length() equals the stored byte count only when each char was written as
                // one byte.
                int WordFrequencyRecordPosition = WordRecordBytePosition+word.length()+1;
                return generalPurposeByteBuffer.getInt(WordFrequencyRecordPosition);
            }
            databasePointer = generalPurposeByteBuffer.getInt(NextRecordPointerBytePosition);
        } while (databasePointer != NullPointer);
        return 0;
    }

    public void open() throws Exception {
        RandomAccessFile databaseIndexFile = new RandomAccessFile(BNCWordFrequencyDatabaseIndexFile, "r");
        databaseIndexFileChannel = databaseIndexFile.getChannel();
        RandomAccessFile databaseFile = new RandomAccessFile(BNCWordFrequencyDatabaseFile, "r");
        databaseFileChannel = databaseFile.getChannel();
        generalPurposeByteBuffer = ByteBuffer.allocateDirect(MaximumRecordByteLength);
    }

    /**
     * Without exhaustion every record is in the cache, so the file is cut from its placeholder
     * size before the cache is written at offset 0; once exhausted, appended records past
     * DatabaseFileCacheSize must stay.
     */
    private final void flushUnwrittenData() throws Exception {
        databaseIndexMMBuffer.force();
        //everything must be drained from cache and appended to file here
        if (!databaseFileCacheExhausted) {
            //only part of databaseCacheFile needs to persist
            databaseFileChannel.truncate(databaseFileCacheByteBufferPosition);
        }
        // Set explicitly because chain scans move the cache position; the drain writes bytes 0 up
        // to here.
        databaseFileCacheByteBuffer.position(databaseFileCacheByteBufferPosition); 
        drainByteBuffer(databaseFileChannel, databaseFileCacheByteBuffer, 0);
    }
    void closeOutput() throws Exception {
        flushUnwrittenData();
        close();
    }

    /**
     * Requires openForUpdate. Pointers below DatabaseFileCacheSize refer to the cache, others to
     * the file, whose size openForUpdate makes at least that large.
     */
    final void incrementBNCWordFrequency(final String word) throws Exception {
        //increases frequency measure for specified word by one, or append new entry if not
        tempElementCount++;
        // Must match the bucket formula in lookupFrequency.
        int indexFilePointer = (java.lang.Math.abs(word.hashCode() % NumberOfBuckets)) * 4;
        int databasePointer = databaseIndexMMBuffer.getInt(indexFilePointer);
        if (databasePointer != NullPointer) {
            int listSize = 0;
            do {
                tempInsertOperations++;
                listSize++;
                if (databasePointer < DatabaseFileCacheSize) {
                    if (byteBufferToString(databaseFileCacheByteBuffer, databasePointer + WordRecordBytePosition).compareTo(word) == 0) {
                        int WordFrequencyRecordPosition = databasePointer + WordRecordBytePosition+word.length()+1;
                        int wordFrequency = databaseFileCacheByteBuffer.getInt(WordFrequencyRecordPosition) + 1;
                        // The absolute put leaves the cache position, where the next record goes,
                        // unchanged.
                        databaseFileCacheByteBuffer.putInt(WordFrequencyRecordPosition, wordFrequency);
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
                            databaseFileCacheByteBuffer.putInt(databasePointer + NextRecordPointerBytePosition, nextRecordPointerPosition);// insert new link replacing NullPointer on existing chain by pointing this to next expected record in stored chain
                            databasePointer = nextRecordPointerPosition;
                        }
                    }
                } else {
                    fillByteBuffer(databaseFileChannel, generalPurposeByteBuffer, databasePointer);
                    if (byteBufferToString(generalPurposeByteBuffer, WordRecordBytePosition).compareTo(word) == 0) {
                        // The offset is relative to the record start.
                        int WordFrequencyRecordPosition = WordRecordBytePosition + word.length() + 1;
                        int wordFrequency = generalPurposeByteBuffer.getInt(WordFrequencyRecordPosition) + 1;
                        generalPurposeByteBuffer.clear();
                        generalPurposeByteBuffer.putInt(wordFrequency);
                        // clear then putInt leaves exactly the four frequency bytes to rewrite in
                        // place.
                        drainByteBuffer(databaseFileChannel, generalPurposeByteBuffer, databasePointer+WordFrequencyRecordPosition);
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
                            drainByteBuffer(databaseFileChannel, generalPurposeByteBuffer, databasePointer + NextRecordPointerBytePosition);
                            databasePointer = nextRecordPointerPosition;
                        }
                    }
                }
                if (listSize > tempLongestHashtableList) {
                    tempLongestHashtableList = listSize;
                }
                // Reached only after a new record was linked at databasePointer.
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
            newRecordBuffer = generalPurposeByteBuffer;
            generalPurposeByteBuffer.clear();
        } else {
            newRecordBuffer = databaseFileCacheByteBuffer;
            // Reset because byteBufferToString moved the cache position while scanning chains.
            newRecordBuffer.position(databaseFileCacheByteBufferPosition);
        }
        newRecordBuffer.putInt(NullPointer);//new final record in chain
        // Each word must encode to at most 30 bytes in the platform charset, or the 39-byte
        // file-path buffer overflows.
        newRecordBuffer.put(word.getBytes());
        newRecordBuffer.put((byte) 0);//to signal end of byte buffer space required for variable length word
        newRecordBuffer.putInt(1);
        if (databaseFileCacheExhausted) {
            drainByteBuffer(databaseFileChannel, newRecordBuffer, databasePointer);
        } else {
            // The record that crosses the threshold stays in the cache and is kept by the flush.
            if ( databaseFileCacheByteBuffer.position() > DatabaseFileCacheWriteThreshold) {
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
        RandomAccessFile databaseIndexFile = new RandomAccessFile(BNCWordFrequencyDatabaseIndexFile, "rw");
        databaseIndexFileChannel = databaseIndexFile.getChannel();
        databaseIndexMMBuffer = databaseIndexFileChannel.map(FileChannel.MapMode.READ_WRITE, 0, NumberOfBuckets*4);
        // Cache offsets match file offsets from 0, so the flush writes cached records over the
        // start of this file.
        RandomAccessFile databaseFile = new RandomAccessFile(BNCWordFrequencyDatabaseFile,"rw");
        databaseFile.seek(DatabaseFileCacheSize-1);//extend file to at least the cache size for updating
        databaseFile.write(0);
        databaseFileChannel = databaseFile.getChannel();
        // A direct buffer, written at flush with the plain drainByteBuffer.
        databaseFileCacheByteBuffer = ByteBuffer.allocateDirect(DatabaseFileCacheSize);
        databaseFileCacheByteBufferPosition = 0;
        databaseFileCacheExhausted = false;
        generalPurposeByteBuffer = ByteBuffer.allocateDirect(MaximumRecordByteLength);
    }
}
