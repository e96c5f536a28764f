/*
 * Checks that the NotificationType and Subject enums return their code from toString, while name()
 * still returns the declared constant name.
 */
package net.velrelio.notification.core.entity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EnumCodeTest {
    @Test
    public void toStringGivesTheCodeWhileNameKeepsTheConstant() {
        assertEquals("mail", NotificationType.MAIL.toString());
        assertEquals("MAIL", NotificationType.MAIL.name());
        assertEquals("SMS_5950108", Subject.REGISTER.toString());
        assertEquals("REGISTER", Subject.REGISTER.name());
    }
}
