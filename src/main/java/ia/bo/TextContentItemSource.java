/*
 * Hands out token items one call at a time and may throw any exception.
 */
package ia.bo;

public interface TextContentItemSource {
	public TextContentItem readNextTextContentItem() throws Exception;
}
