/*
 * Holds a focus word and another word as an immutable pair.
 */
package bnc.bo;

public class BNCContextWord{
     public final String focusWord;
     public final String otherWord;
     public BNCContextWord(String word,String otherWord){
         this.focusWord=word;
         this.otherWord=otherWord;
     }
     /**
      * Adds the focus word's hash to the hash of the other word spelled backwards; a null in
      * either field throws.
      */
     public int hashCode (){
         return focusWord.hashCode()+(new StringBuilder(otherWord)).reverse().toString().hashCode();
     }

 }
