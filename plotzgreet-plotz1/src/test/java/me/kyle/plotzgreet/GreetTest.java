/*
 * Drives the console server with typed lines and checks the exact chat and boss bar text it
 * prints. The static server and helpers are shared with NoneTest, which has no setup of its own.
 * run captures System.out around the lines. restartWithout edits config.yml between a stop and a
 * start, so the new plugin instance reads the change.
 */
package me.kyle.plotzgreet;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import me.kyle.plotzgreet.bar.BarHook;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** What both plugins do, through the console server; plotzgreet-plotz2 runs these too. */
public class GreetTest {
    /**
     * alice joins with this one permission. bob joins with none, and
     * greetsOnlyWithPermissionAndOnANewPlot shows he gets no greeting.
     */
    static final String JOIN = "join alice plotz.greeting.view";
    /**
     * The start of every message to alice: her console tag, then the Plotz prefix &2[Plotz] &r
     * after colour codes are translated.
     */
    static final String ALICE = "[alice] §2[Plotz] §r";
    static Server server;

    @Before
    public void setUp() throws Exception {
        firstStart();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A first start: no plot or plugin files yet. */
    static void firstStart() throws Exception {
        // Only files are deleted, not folders. listFiles gives null when a folder does not exist
        // yet, which the loop condition allows for.
        for (String dir : new String[] {"plugins/Plotz", "plugins/PlotzGreet"}) {
            File[] files = new File(dir).listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                files[i].delete();
            }
        }
        start();
    }

    /** Starts as in a new JVM, where barType begins as NONE. */
    static void start() throws Exception {
        // barType is static, so it would otherwise keep the value from the last start in this JVM.
        Main.barType = Main.BarType.NONE;
        server = new Server();
        server.start();
    }

    /** Stops, turns the key off in config.yml, and starts again. */
    static void restartWithout(String key) throws Exception {
        server.stop();
        Path config = Path.of("plugins/PlotzGreet/config.yml");
        // Only the exact text "key: true" is replaced, so other spacing, or a value that is
        // already false, leaves the file unchanged.
        Files.writeString(config, Files.readString(config).replace(key + ": true", key + ": false"));
        start();
    }

    /** Feeds the console these lines and returns what it printed. */
    static String run(String... lines) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true, UTF_8));
        try {
            for (String line : lines) {
                server.handle(line);
            }
        } finally {
            // Restored in finally, so a line that throws still leaves System.out as it was.
            System.setOut(console);
        }
        return out.toString(UTF_8);
    }

    @Test
    public void enableWritesDefaultsKeepsEditsAndRegisters() throws Exception {
        assertTrue(new File("plugins/PlotzGreet/lang.yml").exists());
        assertEquals(Main.BarType.BarAPI, Main.barType);
        // An unclaimed plot shows None as its owner, and with BarAPI present the same text also
        // goes to the bar.
        assertEquals(ALICE + "§7Plot §e1;1 §7of §eNone\n[alice bar] §7Plot §e1;1 §7of §eNone\n",
                run(JOIN, "alice enter 1 1"));
        assertTrue(run("alice claim", "alice /plot greeting hi").contains("Greeting set to"));

        restartWithout("barapis");
        assertEquals(Main.BarType.NONE, Main.barType);
        assertEquals(ALICE + "§7Plot §e2;2 §7of §eNone\n", run(JOIN, "alice enter 2 2"));
    }

    @Test
    public void greetsOnlyWithPermissionAndOnANewPlot() {
        run(JOIN, "join bob", "alice enter 1 1", "alice claim");
        // Nothing prints: alice re-enters the plot she was last greeted on, even after walking the
        // road in between, and bob lacks the permission.
        assertEquals("", run("alice enter 1 1", "alice road", "alice enter 1 1", "bob enter 1 1"));
        assertTrue(run("alice enter 2 2").startsWith(ALICE + "§7Plot §e2;2 §7of §eNone\n"));
        assertTrue(run("alice enter 1 1").startsWith(ALICE + "§7Plot §e1;1 §7of §ealice\n"));
    }

    @Test
    public void barShowsForBarTimeUnlessReplaced() {
        // The first bar is set at tick 0, and entering 2;2 at tick 30 replaces it.
        run(JOIN, "alice enter 1 1", "tick 30", "alice enter 2 2");
        // This reaches tick 89. Nothing is removed at tick 60, so the first bar's removal does not
        // touch the newer one.
        assertEquals("", run("tick 59"));
        // Tick 90 is 60 ticks after the replacing bar was set.
        assertEquals("[alice bar] removed\n", run("tick"));
    }

    @Test
    public void greetingCommandSetsSavesAndRefuses() throws Exception {
        run(JOIN, "join bob");
        assertEquals(ALICE + "§cYou are not on a plot.\n", run("alice /plot greeting hi"));
        run("alice enter 1 1", "bob enter 1 1", "alice claim");
        assertEquals("[bob] §2[Plotz] §r§cOnly the plot admin can do that.\n", run("bob /plot greeting hi"));
        assertEquals(ALICE + "§cUsage: /plot greeting <text>\n§7Sets the greeting of the plot you stand on.\n",
                run("alice /plot greeting"));
        // &a is translated when the greeting is stored, and the echo ends in a space.
        assertEquals(ALICE + "§aGreeting set to: §rhi §aall \n", run("alice /plot greeting hi &aall"));

        restartWithout("show-defult-plot-enter-message");
        // With the default message off, the greeting is shown alone, in chat and on the bar.
        assertEquals(ALICE + "§bhi §aall \n[alice bar] §bhi §aall\n", run(JOIN, "alice enter 1 1"));
        assertEquals("", run("alice enter 2 2"));

        restartWithout("enable-custom-plot-enter-message");
        // alice rejoins without the permission, and the command is refused because greetings are
        // now off.
        assertEquals(ALICE + "§cPlot greetings are turned off.\n", run("join alice", "alice enter 1 1", "alice /plot greeting hi"));
    }

    @Test
    public void quitAndStopForgetTheLastPlot() {
        run(JOIN, "alice enter 1 1", "alice quit", JOIN);
        // After a quit and rejoin, the same plot greets again.
        assertTrue(run("alice enter 1 1").startsWith("[alice] "));
        server.stop();
        assertTrue(Main.plots.isEmpty());
    }

    @Test
    public void typeMessageTypesThenRemoves() {
        run("join alice");
        BarHook.typeMessage(server.getPlayer("alice"), "Hi", 2, 5);
        // Traced: H appears at tick 1 and Hi at tick 3, and the bar is removed at tick 8. That
        // gives two ticks between letters and five ticks for the full text.
        assertEquals("[alice bar] H\n", run("tick"));
        assertEquals("[alice bar] Hi\n", run("tick 2"));
        assertEquals("", run("tick 4"));
        assertEquals("[alice bar] removed\n", run("tick"));
    }
}
