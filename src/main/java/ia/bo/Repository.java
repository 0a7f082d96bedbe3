/*
 * Imports each plain file in a folder as a Text in a new set, which is registered with Main before
 * the files are read.
 */
package ia.bo;

import java.io.File;

import textreader.TextFormat;

public class Repository {
	public void BatchImportFromFolder(String textSetTitle, File importFromPath, TextFormat format, Main main) {
		String setTitle = "";
		// A blank title falls back to the folder's name.
		if (textSetTitle.trim().length()==0)
			setTitle = importFromPath.getName();
		else
			setTitle =textSetTitle.trim();

    	TextSet importedSet = new TextSet(setTitle);
        main.addTextSetToRepository(importedSet);
        File files[] = importFromPath.listFiles();
        for (int i=0; i<files.length; i++)
        	if (files[i].isFile()) {
        		String nameFromFile = files[i].getName().trim();
        		int lastIndexOfPeriod = nameFromFile.lastIndexOf('.');
        		if (lastIndexOfPeriod>0)
				      nameFromFile =nameFromFile.substring(0, nameFromFile.lastIndexOf('.')); 
        		
        		// Example: "Smith_Essay1.txt" gives the author "Smith" and the title
        		// set+"_Smith_Essay1". Without an underscore, the set title is used as the author.
        		String authorName = setTitle;
            	
            	// Try to rip the author from the filename
        		if (nameFromFile.lastIndexOf('_')>0)
        			authorName =nameFromFile.substring(0, nameFromFile.lastIndexOf('_')); 

        		Text newText = new Text(setTitle+"_"+nameFromFile, authorName, importFromPath+"/"+files[i].getName().trim(), format);
                importedSet.add(newText);
        	}
	}
}
