package bnc.bo;

//local word context together with its frequency
public class BNCLocalContextWordFrequency {
    public final BNCLocalContextWord localContextWord;
    public final int frequency;

    /**
     * Pairs a local context with its count; both fields are fixed once constructed.
     */
    public BNCLocalContextWordFrequency(BNCLocalContextWord word,int frequency) {
        this.localContextWord=word;
        this.frequency=frequency;
    }
    
}
