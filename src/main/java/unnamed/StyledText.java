/*
 * A string tagged with a key and link options, plus an optional span set that is created on first
 * need. Equality and hashing use key, text and options only, so spans never affect equals.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * 文本信息
 * <p>
 * Represent a piece of text in given styling {@link Resolution}
 */
public class StyledText {
	@NonNull
	public final TextKey key;
	@NonNull
	public final String text;
	@NonNull
	public final LinkStatus options;
	public Resolution spans;

	/**
	 * May return null; getOrCreateSpans never does.
	 */
	public Resolution getSpans() {
		return spans;
	}

	public StyledText(@NonNull TextKey key, @NonNull CharSequence text, Resolution spans) {
		this(key, text, spans, LinkStatus.DEFAULT);
	}

	public StyledText(@NonNull TextKey key, @NonNull CharSequence text, Resolution spans,
			@NonNull LinkStatus options) {
		this.key = key;
		// Any CharSequence is flattened to a plain String, which drops any styling it carried.
		this.text = text instanceof String ? (String) text : String.valueOf(text);
		this.options = options;

		// The passed Resolution itself is not kept; its contents are added to a new one owned by
		// this instance.
		if (spans != null) {
			getOrCreateSpans().addAll(spans);
		}
	}

	@NonNull
	public Resolution getOrCreateSpans() {
		Resolution spans = this.spans;
		if (spans == null) {
			spans = new Resolution();
			this.spans = spans;
		}
		return spans;
	}

	@NonNull
	public LinkStatus getOptions() {
		return options;
	}

	@NonNull
	public String getText() {
		return text;
	}

	/**
	 * Create new StyledText replacing text; returns this instance when the text is unchanged
	 */
	@NonNull
	public StyledText withText(@NonNull CharSequence nextText) {
		String s = nextText instanceof String ? (String) nextText : String.valueOf(nextText);

		if (this.text.equals(s)) {
			return this;
		}

		// The constructor gives the copy a fresh Resolution filled from this one's spans.
		return new StyledText(this.key, s, this.spans, this.options);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof StyledText)) {
			return false;
		}

		final StyledText other = (StyledText) o;
		if (!this.key.equals(other.key)) {
			return false;
		}

		if (!this.text.equals(other.text)) {
			return false;
		}

		return this.options.equals(other.options);
	}

	@Override
	public int hashCode() {
		int result = key.hashCode();
		result = 31 * result + text.hashCode();
		result = 31 * result + options.hashCode();
		return result;
	}
}
