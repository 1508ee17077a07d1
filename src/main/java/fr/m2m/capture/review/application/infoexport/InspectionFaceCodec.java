package fr.m2m.capture.review.application.infoexport;

import java.util.Random;

/**
 * XOR string codec keyed by an incrementing integer.
 */
public class InspectionFaceCodec {
    /** inspection face obfuscator **/ 
	public static String transform(int aKey,
	                               String aPlainArg)
	{
		final char[] arg_ = aPlainArg.toCharArray();
		// (4 << 5) - 1 ^ 0x20
		final int mask_   = 0x5F;
		// Each character is XORed with the running key, masked by 0x5F. With key 3, char 0 uses 3
		// and char 1 uses 4. Calling again with the same key restores the input.
		for (int idx = 0, key = aKey;
		     idx != arg_.length;
			 arg_[idx] ^= key & mask_, ++key, ++idx)
		  ;
		return new String(arg_);
	}

	/**
	 * Generates a random key for the codec
	 * @return a random number within range 1-75
	 */
	public static int randomKey(){
		// nextInt(75) yields 0..74, so the key is 1..75.
		return (new Random()).nextInt(75)+1;
	}
}
