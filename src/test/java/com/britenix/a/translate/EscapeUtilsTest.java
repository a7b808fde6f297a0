package com.britenix.a.translate;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EscapeUtilsTest {
    @Test
    public void escapesTheXmlSpecialCharacters() {
        assertEquals("Ch&amp;teau &lt;b&gt; &quot;Rouge&quot; l&apos;an 红酒",
                EscapeUtils.escape("Ch&teau <b> \"Rouge\" l'an 红酒"));
    }
}
