/*
 * Holds the repository's texts and text sets, keeps them in a Java-serialized file, and notifies
 * registered listeners of each change. The constructor restores both lists from
 * RepositoryData.ser, or starts them empty when the file is absent. Each changing method updates
 * the lists, sets a dirty flag and calls the listeners, and saveRepositoryData writes the whole
 * object only while that flag is set. Adding or updating a text may copy its data file into the
 * Texts folder and reads it to count words, deleting that copy if reading fails.
 */
package ia.bo;

import ia.bo.variantspellings.VariantSpellingsParameters;
import ia.gui.ParseException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.antlr.v4.runtime.BaseErrorListener;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Recognizer;

/**
 * Only the two lists are serialized, because the listener set and the dirty flag are transient.
 */
public class Main implements Serializable
  {
  static final long serialVersionUID = 7308216468438095282L;
  
  public static final File ConfigurationDirectory = new File("Config");
  /**
   * This is not final, and every path below reads it at call time.
   */
  public static File TextsDirectory = new File("Texts");
  public static final File SerialisedRepositoryDataFile = new File("RepositoryData.ser");
  
  private List<Text> texts;
  
  private List<TextSet> textSets;
  
  /**
   * No constructor or field initializer runs on deserialization, so the object read from disk has
   * null here. That is why restoreRepositoryData copies only its lists into this instance.
   */
  private final transient Set<RepositoryChangeListener> repositoryChangeListeners = new HashSet<RepositoryChangeListener>();
  
  private transient boolean isRepositoryDataDirty = false;
  
  
  public Main() throws Exception
    {
    initialise();
    }

  
  public void addTextSetToRepository(TextSet textSet)
    {
    textSets.add(textSet);
    isRepositoryDataDirty = true;
    for (RepositoryChangeListener changeListener: repositoryChangeListeners)
      changeListener.textSetAddedToRepository(textSet);
    }

  /**
   * Changes nothing itself and only tells listeners that a batch import has finished.
   */
  public void importBatchToRepository()
  {
  for (RepositoryChangeListener changeListener: repositoryChangeListeners)
    changeListener.batchImportedToRepository();
  }

  /**
   * Returns the text's index after the list is re-sorted. With copyToTextFolder, the text is then
   * known by its bare file name in the Texts folder.
   */
  public int addTextToRepository(Text text, boolean copyToTextFolder) throws Exception {
    File textFileLocation=new File(text.getFileName());
  	File newTextFileLocation = new File(TextsDirectory.getAbsolutePath() + File.separatorChar + textFileLocation.getName());
  	
  	 
  	if (copyToTextFolder) {
  		if (!(new File(TextsDirectory.getAbsolutePath())).exists())
    		(new File(TextsDirectory.getAbsolutePath())).mkdir();

		copyTextDataFileToRepository(textFileLocation, newTextFileLocation);
		text.setFileName(newTextFileLocation.getName());
  	}
  	
    try {
      TextReaderParameters textReaderParameters = new TextReaderParameters(TextReaderParameters.TextSegmentationMethod.Text, Integer.MAX_VALUE, TextContentItem.PUNCTUATION);
      final List<String> errors = new ArrayList<>();
      TextWordFrequencyCollector textReader = TextWordFrequencyCollectorFactory.buildTextWordFrequencyCollector(text, textReaderParameters, new VariantSpellingsParameters(false), 
          new BaseErrorListener() {
            @Override
            public void syntaxError(Recognizer<?, ?> recognizer,
                Object offendingSymbol, int line, int charPositionInLine,
                String msg, RecognitionException e) {
              // Syntax errors are collected rather than thrown, so all of them are reported
              // together in one ParseException.
              errors.add(msg + " file " + text.getFileName() + " line " + line + " position " + charPositionInLine);
            }
          });      
      textReader.readText();
      if( !errors.isEmpty() )
        throw new ParseException(errors);
      textReader.finish();
      text.setNumberOfWords(textReader.getTextNumberOfWords());
    } catch (Exception e) {
    	// The copy is deleted only when it is a different file from the source, so a file already
    	// in the Texts folder is never removed.
    	if (copyToTextFolder && !textFileLocation.equals(newTextFileLocation))
    		newTextFileLocation.delete();
    	throw e;
    }
    
    texts.add(text);
    // Sorting moves the text, so its index comes from indexOf after the sort.
    Collections.sort(texts);

    isRepositoryDataDirty = true;
    for (RepositoryChangeListener changeListener: repositoryChangeListeners)
      changeListener.textAddedToRepository(text);
    return texts.indexOf(text);
    }
  

  public void addTextToTextSet(int textSetIndex, Text text)
    {
    TextSet textSet = textSets.get(textSetIndex);
    textSet.add(text);
    // Collections.sort here needs TextSet to be a List, and this keeps its texts in order after
    // each add.
    Collections.sort(textSet);
    isRepositoryDataDirty = true;
    for (RepositoryChangeListener changeListener: repositoryChangeListeners)
      changeListener.textSetDetailsUpdatedInRepository(textSet);
    }

  
  public void deregisterRepositoryChangeListener(RepositoryChangeListener repositoryChangeListener)
    {
    repositoryChangeListeners.remove(repositoryChangeListener);
    }

  
  /**
   * Scans every set. The result keeps the order of textSets.
   */
  public List<TextSet> getTextMembership(int textIndex)
    {
    List<TextSet> membership = new ArrayList<>(textSets.size());
    Text text = texts.get(textIndex);
    for (TextSet textSet: textSets)
      if (textSet.contains(text))
        membership.add(textSet);
    return membership;
    }

  
  public List<Text> getTexts()
    {
    return Collections.unmodifiableList(texts);
    }
  
  public List<TextSet> getTextSets()
    {
    return Collections.unmodifiableList(textSets);
    }
  
  
  public void registerNewRepositoryChangeListener(RepositoryChangeListener repositoryChangeListener)
    {
    repositoryChangeListeners.add(repositoryChangeListener);
    }


  public void removeTextFromRepository(int textIndex) throws Exception
    {
    Text textToRemove = texts.get(textIndex);
    File textDataFileToRemove = new File(TextsDirectory.getAbsolutePath() + File.separatorChar + textToRemove.getFileName());
    // The file is deleted first, so a file that exists but cannot be deleted leaves the repository
    // unchanged. A missing file is not an error.
    if (textDataFileToRemove.exists() && !textDataFileToRemove.delete())
      throw new Exception("Cannot delete file '" + textToRemove.getFileName() + "'");
    
    Text textRemoved = texts.remove(textIndex);
    for (TextSet textSet: textSets)
      textSet.remove(textToRemove);
    
    isRepositoryDataDirty = true;
    for (RepositoryChangeListener changeListener: repositoryChangeListeners)
      changeListener.textRemovedFromRepository(textRemoved);
    textDataFileToRemove.delete();
    }

  
  public void removeTextFromTextSet(int textSetIndex, Text text)
    {
    TextSet textSet = textSets.get(textSetIndex);
    textSet.remove(text);
    
    isRepositoryDataDirty = true;
    for (RepositoryChangeListener changeListener: repositoryChangeListeners)
      changeListener.textSetDetailsUpdatedInRepository(textSet);
    }
  
  
  public void removeTextSetFromRepository(int textSetIndex)
    {
    TextSet textSet = textSets.remove(textSetIndex);
    
    isRepositoryDataDirty = true;
    for (RepositoryChangeListener changeListener: repositoryChangeListeners)
      changeListener.textSetRemovedFromRepository(textSet);
    }


  /**
   * For changes made on a text itself, such as its metadata, that the next save must write.
   */
  public void markRepositoryDataDirty()
    {
    isRepositoryDataDirty = true;
    }

  public void saveRepositoryData() throws Exception
    {
    // Overwrites the whole file. When nothing is dirty, nothing is written, but listeners are
    // still told of a save.
    if (isRepositoryDataDirty)
      {
      FileOutputStream fileOutputStream = new FileOutputStream(SerialisedRepositoryDataFile);
      ObjectOutputStream objectOutputStream = new ObjectOutputStream(new BufferedOutputStream(fileOutputStream));
      objectOutputStream.writeObject(this);
      objectOutputStream.close();
      }
    
    isRepositoryDataDirty = false;
    for (RepositoryChangeListener changeListener: repositoryChangeListeners)
      changeListener.repositoryDataSaved();
    }

  
  /**
   * A different file name causes a copy into the Texts folder. A copy or a changed format triggers
   * a re-read, and the word-count change is applied to the text and to every set holding it. A
   * parse error throws before any count changes, and the new copy is deleted.
   */
  public void updateTextInformation(int textIndex, Text updatedText) throws Exception
    {
    Text text = texts.get(textIndex);
    boolean needsToBeRead = false;
    boolean fileCopied = false;
    File existingDataFile = new File(TextsDirectory.getAbsolutePath() + File.separatorChar + text.getFileName());
    File updatedDataFile = new File(updatedText.getFileName());
    File newDataFile = new File(TextsDirectory.getAbsolutePath() + File.separatorChar + updatedDataFile.getName());
    try { 
    
    	if (!existingDataFile.equals(updatedDataFile))
        {
        copyTextDataFileToRepository(updatedDataFile, newDataFile);
        fileCopied = true;
        updatedText.setFileName(newDataFile.getName());
        needsToBeRead = true;
        }
      updatedText.setFileName(updatedDataFile.getName());
      if (updatedText.getTextFormat() != text.getTextFormat())
        needsToBeRead = true;
  
      final List<String> errors = new ArrayList<>();
      if (needsToBeRead)
        {
        // Word-count segmentation with null variant-spelling parameters, unlike the add path.
        TextReaderParameters textReaderParameters = new TextReaderParameters(TextReaderParameters.TextSegmentationMethod.WordCount);
        TextWordFrequencyCollector textReader = TextWordFrequencyCollectorFactory.buildTextWordFrequencyCollector(updatedText, textReaderParameters, null, 
            new BaseErrorListener() {
              @Override
              public void syntaxError(Recognizer<?, ?> recognizer,
                  Object offendingSymbol, int line, int charPositionInLine,
                  String msg, RecognitionException e) {
                errors.add(msg + " file " + updatedText.getFileName() + " line " + line + " position " + charPositionInLine);
              }
            });
        textReader.readText();
        if( !errors.isEmpty() )
          throw new ParseException(errors);
        // Example: 1200 words before and 1250 after gives +50 for each set containing the text,
        // with no recount of the set.
        int numberOfWordsDifference = textReader.getTextNumberOfWords() - text.getNumberOfWords();
        text.setNumberOfWords(textReader.getTextNumberOfWords());
  
        for (TextSet textSet: textSets)
          if (textSet.contains(text))
            textSet.setNumberOfWords(textSet.getNumberOfWords() + numberOfWordsDifference);
  
        }
      // The old file is removed only after the new one has been read without errors.
      if (fileCopied && !existingDataFile.delete())
          throw new IOException("Could not delete file " + existingDataFile.getAbsolutePath());
      text.copyEditableFieldsFrom(updatedText);
      isRepositoryDataDirty = true;
      for (RepositoryChangeListener changeListener: repositoryChangeListeners)
        changeListener.textDetailsUpdatedInRepository(text);
    }
    catch (Exception e) {
    	// fileCopied is true only if this call made the copy, so only that copy is removed.
    	if (fileCopied)
    		newDataFile.delete();
    	throw e;
    }
    }

  
  /**
   * Only the title, notes and first-words setting change; membership and word count stay as they
   * are.
   */
  public void updateTextSetInformation(int textSetIndex, TextSet updatedTextSet)
    {
    TextSet textSet = textSets.get(textSetIndex);
    textSet.setTitle(updatedTextSet.getTitle());
    textSet.setNotes(updatedTextSet.getNotes());
    textSet.setFirstWordsOfEachText(updatedTextSet.getFirstWordsOfEachText());
    isRepositoryDataDirty = true;
    for (RepositoryChangeListener changeListener: repositoryChangeListeners)
      changeListener.textSetDetailsUpdatedInRepository(textSet);
    }

  
  /**
   * Copy an existing Intelligent Archive data file.
   */
	private final void copyTextDataFileToRepository(File sourceDataFile, File destinationDataFile) throws Exception
    {
    if (!sourceDataFile.exists())
      throw new IllegalArgumentException("File not found.");
    
    if (!sourceDataFile.isFile() || !sourceDataFile.canRead())
      throw new IllegalArgumentException("Cannot read file " + sourceDataFile.getName());
    
    // A destination name already used by any registered text is rejected, even when source and
    // destination are the same file.
    for (Text text: texts)
      if (text.getFileName().equals(destinationDataFile.getName()))
        throw new IllegalArgumentException("A text having this filename already exists in the repository: " + text.getTitle() + ", by " + text.getAuthor());
    
    // When the source already is the destination, nothing is copied, but the checks above still
    // apply.
    if (!sourceDataFile.equals(destinationDataFile)) 
      {
    	// An unregistered file left in the Texts folder is never overwritten.
    	if (destinationDataFile.exists())
    		throw new IllegalArgumentException("A text file having this filename already exists in the repository's Texts folder, yet the text is no longer registered within Intelligent Archive.");
    
        FileInputStream fileInputStream = new FileInputStream(sourceDataFile);
        FileChannel in = fileInputStream.getChannel();
        FileOutputStream fileOutputStream = new FileOutputStream(destinationDataFile);
        FileChannel out = fileOutputStream.getChannel();
    
        in.transferTo(0, in.size(), out);
        fileOutputStream.close();
        fileInputStream.close();
      }
		}
  		
	  

  
  
  private final void initialise() throws Exception
    {
    restoreRepositoryData();
    }
  

  private final void restoreRepositoryData() throws Exception
    {
    if (SerialisedRepositoryDataFile.exists())
      {
      // The file must also be writable, because saving later overwrites it.
      if (!SerialisedRepositoryDataFile.isFile() || !SerialisedRepositoryDataFile.canRead() || !SerialisedRepositoryDataFile.canWrite())
        throw new IOException("Invalid texts datafile - must be r/w file.");

      FileInputStream fileInputStream = new FileInputStream(SerialisedRepositoryDataFile);
      ObjectInputStream objectInputStream = new ObjectInputStream(new BufferedInputStream(fileInputStream));
      
      Main repositoryData;
      try { repositoryData = (Main) objectInputStream.readObject(); } finally { objectInputStream.close(); }
      
      // This instance keeps its own listener set and takes only the lists.
      texts = repositoryData.texts;
      textSets = repositoryData.textSets;
      // Text sets are sorted on load, while texts keep their saved order.
      Collections.sort(textSets);
      }
    else
      {
      texts = new ArrayList<>();
      textSets = new ArrayList<>();
      }

    // This runs only from the constructor, before any listener can register, so the loop then
    // calls no one.
    for (RepositoryChangeListener changeListener: repositoryChangeListeners)
      changeListener.repositoryDataSaved();
    }


	/**
	 * Returns the first set whose title equals name exactly, or null when none matches.
	 */
	public TextSet getTextSet(String name) {
	  	for( TextSet textSet: getTextSets() ) {
	  		if( textSet.getTitle().equals(name )) {
	  			return textSet;
	  		}
	  	}
		return null;
	}
  }
