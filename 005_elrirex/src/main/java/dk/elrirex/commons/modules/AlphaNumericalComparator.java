/*
 * Splits both strings into runs of digits and runs of other characters and compares them pair by
 * pair, stopping at the first difference. The remaining length, then plain string order, settle
 * ties.
 */
package dk.elrirex.commons.modules;

import java.util.Comparator;

/**
 * Compares strings in natural order: runs of digits are compared by their numeric value,
 * so "LINE 2" comes before "LINE 10".
 */
public class AlphaNumericalComparator implements Comparator<String> {

	@Override
	public int compare(String s1, String s2) {
		int i = 0;
		int j = 0;
		while (i < s1.length() && j < s2.length()) {
			int endI = chunkEnd(s1, i);
			int endJ = chunkEnd(s2, j);
			String chunk1 = s1.substring(i, endI);
			String chunk2 = s2.substring(j, endJ);
			int result;
			if (Character.isDigit(chunk1.charAt(0)) && Character.isDigit(chunk2.charAt(0))) {
				// Leading zeros are stripped while keeping at least one digit, so 007 and 7 match
				// here. A longer number is then larger, and numbers of equal length compare digit
				// by digit, which never parses them and so cannot overflow.
				String n1 = chunk1.replaceFirst("^0+(?=.)", "");
				String n2 = chunk2.replaceFirst("^0+(?=.)", "");
				result = n1.length() != n2.length() ? Integer.compare(n1.length(), n2.length()) : n1.compareTo(n2);
			} else {
				result = chunk1.compareTo(chunk2);
			}
			if (result != 0) {
				return result;
			}
			i = endI;
			j = endJ;
		}
		// When every pair matched, the string with more left over comes later. Plain compareTo
		// then separates cases such as a7 and a007, so only equal strings give 0.
		int rest = Integer.compare(s1.length() - i, s2.length() - j);
		return rest != 0 ? rest : s1.compareTo(s2);
	}

	private static int chunkEnd(String s, int start) {
		boolean digit = Character.isDigit(s.charAt(start));
		int end = start + 1;
		while (end < s.length() && Character.isDigit(s.charAt(end)) == digit) {
			end++;
		}
		return end;
	}
}
