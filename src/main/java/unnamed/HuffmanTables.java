/*
 * Builds two-level lookup tables for prefix codes that are read with their bits reversed, packing
 * each entry as bit count << 16 | symbol. buildTable sorts symbols by code length and fills a root
 * table of 2^tableBits slots with the short codes. Longer codes go into sub-tables placed after
 * the root, each linked from its root slot.
 */
package unnamed;

public abstract class HuffmanTables {
	
	public static int incrementReversed(
			final int key,
			final int length
	) {
		int step;
		// Finds the highest clear bit at or below bit length-1, keeps only the bits under it and
		// sets that bit; with length 2 the codes run 0, 2, 1, 3.
		for (step = 1 << length - 1; (key & step) != 0; step >>= 1) {
			;
		}
		
		return (key & step - 1) + step;
	}
	
	public static int computeSubLength(
			final int[] counts,
			int length,
			final int rootBits
	) {
		int left = 1 << length - rootBits;
		
		// Grows the sub-table one bit at a time while codes of the current length leave slots
		// free; with rootBits 8, one 9-bit code and two 10-bit codes give 2 bits.
		while (length < 15) {
			
			
			final int remaining = left - counts[length];
			if (remaining <= 0) {
				break;
			}
			
			left = remaining << 1;
			++length;
		}
		
		return length - rootBits;
	}
	
	public static void buildTable(
			final int[] outTable,
			final int base,
			final int tableBits,
			final int[] codeLengths,
			final int symbolCount
	) {
		int code = 0;
		final int[] childTable = new int[symbolCount];
		final int[] codeCounts = new int[16];
		final int[] codeOffsets = new int[16];
		
		// Count code lengths
		for (int symbol = 0; symbol < symbolCount; ++symbol) {
			++codeCounts[codeLengths[symbol]];
		}
		
		// Compute offsets for symbol tables
		codeOffsets[1] = 0;
		
		for (int len = 1; len < 15; len++) {
			codeOffsets[len + 1] = codeOffsets[len] + codeCounts[len];
		}
		
		//  Sort symbols by their code lengths
		for (int symbol = 0; symbol < symbolCount; ++symbol) {
			if (codeLengths[symbol] != 0) {
				childTable[codeOffsets[codeLengths[symbol]]++] = symbol;
			}
		}
		
		int tableSize = 1 << tableBits;
		
		// Single symbol codes
		if (codeOffsets[15] == 1) {
			// After sorting, codeOffsets[15] has advanced to the number of symbols with a nonzero
			// length, so 1 means a single coded symbol, and it fills every slot.
			for (int i = 0; i < tableSize; ++i) {
				outTable[base + i] = childTable[0];
			}
			return;
		}
		
		// Fill in root table
		int symbol = 0;
		int offset = 2;
		
		for (int len = 1; len <= tableBits; len++, offset <<= 1) {
			while (codeCounts[len] > 0) {
				fillTable(
						outTable,
						base + code,
						offset,
						tableSize,
						len << 16 | childTable[symbol]
				);
				
				code = incrementReversed(code, len);
				codeCounts[len] -= 1;
				++symbol;
			}
		}
		
		// Fill in 2nd level tables and add pointers to root table
		final int tableMask = tableSize - 1;
		// -1 matches no key, so the first long code always opens a sub-table.
		int prefixBits = -1;
		int nextTableBase = base;
		offset = 2;
		
		for (int len = tableBits + 1; len <= 15; len++, offset <<= 1) {
			while (codeCounts[len] > 0) {
				final int key = code & tableMask;
				if (key != prefixBits) {
					nextTableBase += tableSize;
					final int subBits = computeSubLength(
							codeCounts,
							len,
							tableBits
					);
					// Root entry points to the new sub-table
					outTable[base + key] = subBits + tableBits << 16 | nextTableBase - base - key;
					tableSize = 1 << subBits;
					prefixBits = key;
				}
				
				fillTable(
						outTable,
						(code >> tableBits) + nextTableBase,
						offset,
						tableSize,
						len - tableBits << 16 | childTable[symbol]
				);
				
				++symbol;
				code = incrementReversed(code, len);
				codeCounts[len] -= 1;
			}
		}
		
	}
	
	public static void fillTable(
			final int[] table,
			final int index,
			int step,
			int end,
			final int value
	) {
		do {
			end -= step;
			table[index + end] = value;
		} while (end > 0);
	}
}
