package ia.bo.event;

import ia.bo.TextContentItem;

/**
 * An interface of a class that can consume TextContentItem objects
 * 
 *
 */
public interface TextContentItemConsumer {
	/**
	 * Ends the stream; every consumer here passes it on to its delegate.
	 */
	public void finish();
	/**
	 * Receives one item.
	 */
	public void consume(TextContentItem event) throws Exception;
}
