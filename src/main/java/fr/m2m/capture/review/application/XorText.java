/*
 * XORs each character with offsetVal masked to 0x5F, adding one to offsetVal per character, so
 * running it again with the same start offset restores the text. randomOffset returns a start from
 * 1 to 75.
 */
package fr.m2m.capture.review.application;

import java.util.Random;

public class XorText {

	public static String xorText(String string, int offsetVal) {
		char[] array = string.toCharArray();
		int inside=0;
		
		int nbBits = 4;
		// Mask 0x5F: (4 << 5) - 1 with bit 0x20 cleared
		int offSet = (nbBits << 1 + nbBits) - 1;
		offSet = offSet ^ 0x20;
		final int length=array.length;
		while(inside!=length)
		{
			array[inside] ^= (offsetVal&offSet);
			++offsetVal;
			++inside;
		}
		
		final String stringValue = String.valueOf(array, 0, length);
		return stringValue;
	}

	public static int randomOffset() {
		final Random random = new Random();
		return random.nextInt(75)+1;
	}
}
