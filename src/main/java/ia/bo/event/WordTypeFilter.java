/*
 * Retypes foreign words, notes and stage text to a given type when the matching read flag is off,
 * and passes all other items to the wrapped consumer unchanged.
 */
package ia.bo.event;

import ia.bo.TextContentItem;
import ia.bo.TextContentItem.TextContentItemType;

public class WordTypeFilter implements TextContentItemConsumer {
	TextContentItemConsumer delegate;
	boolean readForeign;
	boolean readStage;
	boolean readNotes;
	TextContentItemType type;
	
	public void finish() {
		delegate.finish();
	}

	public void consume(TextContentItem event) throws Exception {
		// && binds tighter than ||, so the stage test forms one alternative. The rebuilt item is
		// given only type, word and speaker, so the foreign and note flags are not copied.
		if (
			(event.foreign && readForeign == false) ||
			(event.note && readNotes == false) ||
			TextContentItem.STAGE_CHARACTER_NAME.equals(event.speakingCharacter) && readStage == false
			)
		{
			delegate.consume(
					new TextContentItem(
						type,
						event.word, event.speakingCharacter));
		} else {
			delegate.consume(event);
		}
	}

	public WordTypeFilter(
			TextContentItemConsumer delegate,
			boolean readForeign,
			boolean readStage,
			boolean readNotes,
			TextContentItemType type) {
		super();
		this.delegate = delegate;
		// Passing false for a read flag retypes those items.
		this.readForeign = readForeign;
		this.readStage = readStage;
		this.readNotes = readNotes;
		this.type = type;
	}
}
