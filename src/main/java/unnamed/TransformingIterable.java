/*
 * Each iterator() call takes a fresh source iterator and wraps it, with the transformer, in a
 * MappingIterator; nothing is computed up front.
 */
package unnamed;

public class TransformingIterable implements ObjectIterable {
   public final SegmentMapper transformer;
   public final ObjectIterable source;

   public TransformingIterable(SegmentMapper transformer, ObjectIterable source) {
      this.transformer = transformer;
      this.source = source;
   }

   @Override
   public ObjectIterator iterator() {
      return new MappingIterator(this.transformer, this.source.iterator());
   }
}
