/*
 * Ties a word pair to a signed byte offset, with a hash built from both.
 */
package bnc.bo;

public class BNCLocalContextWord{
     public final BNCContextWord contextWord;
     public final byte wordOffset;
     public BNCLocalContextWord(BNCContextWord contextWord,byte wordOffset){
         this.contextWord=contextWord;
         this.wordOffset=wordOffset;
     }
      /**
       * Builds the pair from the two given words.
       */
      public BNCLocalContextWord(String focusWord,String otherWord,byte wordOffset){
         contextWord = new BNCContextWord(focusWord,otherWord);
         this.wordOffset=wordOffset;
     }
     @Override
     public int hashCode (){
         // The byte offset is added as a signed value, so an offset of -2 gives the pair's hash
         // minus 2.
         return contextWord.hashCode()+wordOffset;
     }

 }
