/*
 * Callbacks Main calls after each change to texts or sets, after a save or load, and after a batch
 * import.
 */
package ia.bo;

public interface RepositoryChangeListener
  {
  void repositoryDataSaved();

  void textAddedToRepository(Text textAdded);

  void textDetailsUpdatedInRepository(Text text);

  void textRemovedFromRepository(Text textRemoved);

  void textSetAddedToRepository(TextSet textSet);

  void textSetDetailsUpdatedInRepository(TextSet textSet);

  void textSetRemovedFromRepository(TextSet textSet);

  
  void batchImportedToRepository();
  }
