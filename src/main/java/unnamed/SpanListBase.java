/*
 * A node whose range comes from BaseNode and whose contents are a list of Text spans. The range
 * can be given directly or computed from the spans, and the setters either change both together or
 * replace the spans alone.
 */
package unnamed;

import java.util.List;

public abstract class SpanListBase extends BaseNode {

	/**
	 * Starts as the shared Text.list until a constructor or setter assigns a list.
	 */
	public List spans = Text.list;

	public static Text unionOf(List spans) {

		// An empty list yields Text.EMPTY and touches no span.
		if (spans.isEmpty()) return Text.EMPTY;

		// Built from the first span, taking the first span's column count and the last span's span
		// count as arguments.
		return ((Text) spans.get(0))
				.subText(((Text) spans.get(0)).getColumnCount(), ((Text) spans.get(spans.size() - 1)).getSpanCount());
	}

	public SpanListBase() {}

	public SpanListBase(List spans) {
		this(unionOf(spans), spans);
	}

	public SpanListBase(Text range) {
		super(range);
	}

	public SpanListBase(Text range, List spans) {
		super(range);

		this.spans = spans;
	}

	public Text getContentSpan() {
		return TextSpans.concat(spans, getText());
	}

	public List getSpans() {
		return spans;
	}

	public List subSpans(int startSpan, int endSpan) {
		// Returns a view of spans, so changes to it write through to the list.
		return spans.subList(startSpan, endSpan);
	}

	public Text getSpan(int index) {
		return (Text) spans.get(index);
	}

	public int getSpanCount() {
		return spans.size();
	}

	public Text computeSpan() {
		return unionOf(spans);
	}

	public void setSpansWithStart(Text span, List spans) {
		// Sets the range before the spans; the two are not checked against each other.
		setRange(span);
		this.spans = spans;
	}

	public void applyUpdate(Attributes updates) {
		// Range and spans both come from the same updates object.
		setRange(updates.getRange());
		this.spans = updates.getSpans();
	}

	/**
	 * Replaces the spans and recomputes the range from them.
	 */
	public void setSpansAndUpdate(List blocks) {
		this.spans = blocks;
		this.setRange(this.computeSpan());
	}

	/**
	 * Replaces the spans without updating the range.
	 */
	public void replaceSpans(List items) {
		spans = items;
	}
}
