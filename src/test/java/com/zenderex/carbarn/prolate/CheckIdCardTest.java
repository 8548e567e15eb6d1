/*
 * Checks CheckIdCard.validate on fixed numbers: two eighteen-character numbers and one
 * fifteen-digit number pass, and five other strings fail.
 */
package com.zenderex.carbarn.prolate;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CheckIdCardTest {

    @Test
    public void acceptsEighteenDigitsWithTheirCheckCharacterAndFifteenDigits() {
        // This one ends in the letter X, so a non-digit is accepted as the check character.
        assertTrue(new CheckIdCard("11010519491231002X").validate());
        assertTrue(new CheckIdCard("440300199001011238").validate());
        assertTrue(new CheckIdCard("110105491231002").validate());
    }

    @Test
    public void rejectsAWrongCheckCharacterABirthDateThatDoesNotExistAndOtherLengths() {
        // This has the same first seventeen characters as the accepted X number but ends in 1, so
        // only the check character differs.
        assertFalse(new CheckIdCard("110105194912310021").validate());
        assertFalse(new CheckIdCard("11010519900230001X").validate());
        assertFalse(new CheckIdCard("110105491232002").validate());
        assertFalse(new CheckIdCard("1101051949123100").validate());
        // A letter other than X in the last place fails even at the full eighteen-character
        // length.
        assertFalse(new CheckIdCard("11010519491231002A").validate());
    }
}
