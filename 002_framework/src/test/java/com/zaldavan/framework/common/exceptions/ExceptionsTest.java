/*
 * Checks the application exceptions: which of them are BusinessException, that message and cause
 * are kept, and that toString gives the class name followed by the message.
 */
package com.zaldavan.framework.common.exceptions;

import static org.junit.Assert.*;

import org.junit.Test;

public class ExceptionsTest {
    @Test
    public void exceptionsKeepMessageCauseAndName() {
        IllegalStateException cause = new IllegalStateException("io");
        BaseAppException e = new FileContentException("bad line", cause);
        assertTrue(e instanceof BusinessException);
        assertEquals("bad line", e.getMessage());
        assertSame(cause, e.getCause());
        assertEquals(FileContentException.class.getName() + ": bad line", e.toString());

        assertTrue(new RecordNotFoundException("gone") instanceof BusinessException);
        assertNull(new FpxzException().getMessage());
        assertSame(cause, new BusinessException("rule", cause).getCause());

        XmlParsingException xml = new XmlParsingException("xml");
        xml.setCause(cause);
        assertSame(cause, xml.getCause());
        // A cause can be set once; a second setCause throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> xml.setCause(cause));
    }
}
