/*
 * Checks that XorText.xorText and InspectionFaceCodec.transform each change their input, give the
 * same output each time for the same key, and give the input back when applied a second time with
 * that key.
 */
package fr.m2m.capture.review.application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import fr.m2m.capture.review.application.infoexport.InspectionFaceCodec;

import org.junit.jupiter.api.Test;

class CodecTest {

	@Test
	void xorTextGivesOneOutputForOneKeyAndTheInputBackWhenAppliedTwice() {
		String once = XorText.xorText("MAIN_CYLINDER", 17);
		assertNotEquals("MAIN_CYLINDER", once);
		assertEquals(once, XorText.xorText("MAIN_CYLINDER", 17));
		// Because a second call restores the input, one call both encodes and decodes.
		assertEquals("MAIN_CYLINDER", XorText.xorText(once, 17));
	}

	@Test
	void inspectionFaceCodecGivesOneOutputForOneKeyAndTheInputBackWhenAppliedTwice() {
		String once = InspectionFaceCodec.transform(42, "P2-A");
		assertNotEquals("P2-A", once);
		assertEquals(once, InspectionFaceCodec.transform(42, "P2-A"));
		assertEquals("P2-A", InspectionFaceCodec.transform(42, once));
	}
}
