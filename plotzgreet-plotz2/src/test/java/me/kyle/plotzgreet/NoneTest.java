/*
 * Sets a claimed plot's greeting to None and checks that re-entering the plot prints nothing. It
 * calls GreetTest's first start and stops the server itself.
 */
package me.kyle.plotzgreet;

import static me.kyle.plotzgreet.GreetTest.run;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** What the second generation adds to GreetTest. */
public class NoneTest {
    @Test
    public void greetingNoneSilencesThePlot() throws Exception {
        GreetTest.firstStart();
        run(GreetTest.JOIN, "alice enter 1 1", "alice claim", "alice /plot greeting None", "alice enter 2 2");
        assertEquals("", run("alice enter 1 1"));
        GreetTest.server.stop();
    }
}
