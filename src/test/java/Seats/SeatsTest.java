/*
 * Runs the Seats plug-in end to end: each run pipes a script of commands into Bukkit.main under a
 * per-test temporary folder and returns everything printed to standard out. Every run builds a
 * fresh world, player map and plug-in, so only plugins/Seats/config.yml carries state between the
 * runs of one test. Assertions match player messages, printed as "[name] text", and the armor
 * stand's "sits at", "gets off" and "is removed" lines.
 */
package Seats;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SeatsTest {
    private static final String ADD = "cmd Steve seats addSeat\n";
    private static final String SEAT = "join Steve op\nblock 10 64 -3 north\nlook Steve 10 64 -3\n" + ADD;
    /**
     * 10.5 and -2.5 are the centres of blocks x 10 and z -3; yaw 180.0 is what setDirection gives
     * for a vector along -z, which is NORTH's offset.
     */
    private static final String SITS = "Steve sits at world 10.5 64.3 -2.5 yaw 180.0";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String run(String lines) throws Exception {
        return run(new ByteArrayInputStream(lines.getBytes()));
    }

    private String run(InputStream lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(lines);
        System.setOut(new PrintStream(printed));
        try {
            // main returns when the input ends or at a stop line, so the captured text is complete
            // here.
            Bukkit.main(new String[] {folder.getRoot().getPath()});
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    private Path config() {
        return folder.getRoot().toPath().resolve("plugins/Seats/config.yml");
    }

    @Test
    public void help() throws Exception {
        String out = run("join Steve op\njoin Alex\ncmd Steve seats\ncmd Alex seats\ncmd Steve seats unknown\n");
        // Three lines in all come from Steve's two commands; Alex is not op, so hasPermission is
        // false for him.
        assertEquals(3, out.split("\n").length);
        assertFalse(out.contains("[Alex]"));
    }

    @Test
    public void addSeat() throws Exception {
        assertTrue(run(SEAT).contains("has been added!"));
        String config = new String(Files.readAllBytes(config()));
        assertTrue(config.contains("world:10:64:-3") && config.contains("Prefix"));
        assertTrue(run(SEAT).contains("already registered!"));
    }

    @Test
    public void removeSeat() throws Exception {
        String out = run(SEAT + "cmd Steve seats removeSeat\ncmd Steve seats removeSeat\nclick Steve 10 64 -3\n");
        assertTrue(out.contains("has been removed!") && out.contains("not registered!"));
        assertFalse(out.contains("sits"));
    }

    @Test
    public void reload() throws Exception {
        // Written by hand once the plug-in is enabled.
        String out = run(new FilterInputStream(new ByteArrayInputStream("join Steve op\nblock 10 64 -3 north\ncmd Steve seats reload\nclick Steve 10 64 -3\n".getBytes())) {
            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                // Scanner first reads after load has run onEnable, so this lands after anything
                // saved at start-up and before the reload line; later reads rewrite the same text.
                Files.write(config(), "SeatLocations: ['world:10:64:-3']".getBytes());
                return super.read(buffer, offset, length);
            }
        });
        assertTrue(out.contains(SITS));
    }

    @Test
    public void sitting() throws Exception {
        String out = run(SEAT + "look Steve 11 64 -3\n" + ADD + "block 12 64 -3 north\njoin Alex\n"
                + "click Steve 10 64 -3\nclick Alex 10 64 -3\nclick Alex 11 64 -3\nclick Alex 12 64 -3\n");
        assertTrue(out.contains(SITS));
        assertFalse(out.contains("Alex sits"));
    }

    @Test
    public void standingUp() throws Exception {
        // The repeated addSeat only prints a line.
        String out = run(SEAT + "click Steve 10 64 -3\nsneak Steve\nmove Steve 9 64.3 0\n" + ADD + "move Steve 9 65 0\n" + ADD);
        // Only the move to y 65, off the seat height of 64.3, must remove the stand, so the
        // removal falls between the second and third addSeat replies.
        assertTrue(out.contains("registered!\nAn armor stand is removed\n[Steve]"));
    }

    @Test
    public void deadSeatIsPutBack() throws Exception {
        assertTrue(run(SEAT + "click Steve 10 64 -3\nkill Steve\nmove Steve 9 65 0\n").contains("removed\n" + SITS));
    }

    @Test
    public void teleportQuitKickAndStopRemoveTheSeat() throws Exception {
        String out = run(SEAT + "click Steve 10 64 -3\ntp Steve 0 64 0\nclick Steve 10 64 -3\nquit Steve\njoin Steve\n"
                + "click Steve 10 64 -3\nkick Steve\njoin Steve\nclick Steve 10 64 -3\nstop\n");
        // Four removals are expected, for tp, quit, kick and the onDisable after stop; the output
        // ends with that line's newline, so splitting gives five pieces.
        assertEquals(5, out.split("removed").length);
    }
}
