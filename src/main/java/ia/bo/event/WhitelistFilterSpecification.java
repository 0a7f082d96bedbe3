package ia.bo.event;

import ia.bo.TextContentItem.TextContentItemType;

import java.util.Objects;
import java.util.Set;

/**
 * The arguments of a WhitelistFilter: words in the set take the filter type, other words the
 * default type. The set is the caller's own, which the filter rewrites in place.
 */
public class WhitelistFilterSpecification {
	private final TextContentItemType filterType;
	private final TextContentItemType defaultType;
	private final Set<String> words;

	public WhitelistFilterSpecification(TextContentItemType filterType, TextContentItemType defaultType, Set<String> words) {
		this.filterType = filterType;
		this.defaultType = defaultType;
		this.words = words;
	}

	public TextContentItemType getFilterType() {
		return filterType;
	}

	public TextContentItemType getDefaultType() {
		return defaultType;
	}

	public Set<String> getWords() {
		return words;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof WhitelistFilterSpecification)) return false;
		WhitelistFilterSpecification specification = (WhitelistFilterSpecification) other;
		return filterType == specification.filterType && defaultType == specification.defaultType
				&& Objects.equals(words, specification.words);
	}

	@Override
	public int hashCode() {
		return Objects.hash(filterType, defaultType, words);
	}
}
