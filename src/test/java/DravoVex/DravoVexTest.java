/*
 * Drives the DravoVex plug-in inside the org.bukkit Server class through commands, clicks, ticks
 * and hits. Each test clears the static hologram map, starts a server that loads every plugin.yml
 * on the class path, and joins alice as an operator at 0 64 0. Results are read from
 * server.list(), which has one line per non-air block, entity, hologram, drop and inventory, and
 * from server.messages.
 */
package DravoVex;

import static org.bukkit.entity.EntityType.*;
import static org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.*;

import eu.decentsoftware.holograms.api.DHAPI;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

// A test a job, through the plug-in as the stand-in server loads it.
class DravoVexTest {
    /**
     * Gold colour code followed by X; a mob named X + "3" stands for three, as the deaths below
     * show.
     */
    static final String X = "\u00a76X";
    @TempDir File dir;
    Server server;
    Player alice;

    @BeforeEach
    void start() throws Exception {
        // The map is static, so holograms from an earlier test would otherwise stay in the
        // listing.
        DHAPI.holograms.clear();
        server = new Server(dir);
        // alice is an operator and passes every permission check; bob, joined with false, has no
        // permissions until one is granted.
        alice = server.join("alice", true);
    }

    void ss(String... args) {
        server.command(alice, "ss", args);
    }

    // Places one of n spawners given at 0 64 0, then clicks it.
    void spawner(String type, int n, int clicks) {
        // One spawner is placed and each click stacks one more from the hand, so spawner("ZOMBIE",
        // 2, 1) leaves a stack of two.
        ss("give", "alice", type, "" + n);
        server.place(alice, 0, 64, 0);
        while (clicks-- > 0) server.click(alice, 0, 64, 0);
    }

    Path file(String name) {
        return dir.toPath().resolve("plugins/DravoVex/" + name);
    }

    void settings(String yaml) throws Exception {
        Files.writeString(file("settings.yml"), yaml);
        // Edits to settings.yml take effect only through this reload.
        ss("reload");
    }

    LivingEntity mob(EntityType type, String name) {
        LivingEntity mob = (LivingEntity) server.world.spawnEntity(new Location(server.world, 5, 64, 5), type);
        mob.setCustomName(name);
        return mob;
    }

    void has(String text) {
        // A substring check, so the expected text may be any run within the listing.
        assertTrue(server.list().contains(text));
    }

    @Test
    void startNeedsDecentHolograms() throws Exception {
        // There are two saved stacks but only one spawner block, so after stop the file keeps only
        // 0 64 0.
        Files.writeString(file("Data.json"), "{\"world:0:64:0\":3,\"world:9:64:9\":2}");
        server = new Server(dir);
        server.world.getBlockAt(0, 64, 0).setType(Material.SPAWNER);
        server.tick(99);
        assertEquals("0.0 64.0 0.0 SPAWNER", server.list());
        server.tick(1);
        assertEquals("0.0 64.0 0.0 SPAWNER\nhologram at 0.5 65.5 0.5 [" + X + "3]", server.list());
        server.stop();
        assertEquals("{\"world:0:64:0\":3}", Files.readString(file("Data.json")));
        // With only DravoVex loaded, the warning about the missing DecentHolograms appears and a
        // spawner spawn goes through as entity 1.
        server = new Server(dir, "DravoVex");
        assertEquals("DravoVex: DecentHolograms was not found. The plugin will not work.", server.messages.get(1));
        server.spawn(PIG, 0, 0, 0, SPAWNER);
        has("1 PIG");
    }

    @Test
    void stopSavesStacks() throws Exception {
        spawner("ZOMBIE", 2, 1);
        server.reload();
        assertEquals("{\"world:0:64:0\":2}", Files.readString(file("Data.json")));
        // The count of two survived the reload, so this break takes only one and the spawner
        // stays.
        server.breakBlock(alice, 0, 64, 0);
        has("0.0 64.0 0.0 SPAWNER ZOMBIE");
    }

    @Test
    void reloadReadsSettings() throws Exception {
        spawner("ZOMBIE", 1, 0);
        settings("period: 20\nZOMBIE: '&aZombie spawner'");
        server.tick(140);
        ss("give", "ZOMBIE");
        has("2 ZOMBIE " + X + "2 at");
        has("[1 SPAWNER \u00a7aZombie spawner ZOMBIE]");
        assertEquals("alice: \u00a7eReloading Plugin.", server.messages.get(1));
    }

    @Test
    void giveChecksMistakes() {
        // Type names match in any case, and give without a player name goes to the sender, so
        // alice ends with three.
        ss("give", "alice", "zombie", "2");
        ss("give", "ZOMBIE");
        server.command(server.join("bob", false), "ss", "give", "ZOMBIE");
        ss("give");
        server.command(server.console, "ss", "give", "ZOMBIE");
        ss("give", "carol", "ZOMBIE");
        ss("give", "alice", "DRAGON");
        has("alice holds [3 SPAWNER ZOMBIE ZOMBIE]\nbob holds []");
        String invalid = "\u00a7cinvalid format. try: /ss give 'nickname' 'item', ";
        assertEquals("[bob: No perm, alice: " + invalid + "console: " + invalid + "alice: The player has not been found!!!]",
                server.messages.subList(1, 5).toString());
    }

    @Test
    void tabCompletes() {
        Player bob = server.join("bob", false);
        assertEquals("[]", server.tab(bob, "ss", "").toString());
        bob.permissions.add("dravovex.set");
        assertEquals("[give, reload]", server.tab(bob, "ss", "").toString());
        assertEquals("[alice, bob]", server.tab(alice, "ss", "give", "").toString());
        // Offered sorted by name, not in EntityType's declared order.
        assertEquals("[COW, ENDERMAN, PIG, PLAYER, SKELETON, SLIME, ZOMBIE]", server.tab(alice, "ss", "give", "alice", "").toString());
    }

    @Test
    void placeTakesType() throws Exception {
        spawner("SKELETON", 1, 0);
        server.stop();
        assertEquals("{\"world:0:64:0\":1}", Files.readString(file("Data.json")));
        has("0.0 64.0 0.0 SPAWNER SKELETON");
    }

    @Test
    void clickStacksSameTypeToMax() throws Exception {
        settings("maxSpawner: 3");
        // Only two of the three clicks stack, as maxSpawner is 3; five given, minus one placed and
        // two stacked, leaves two in hand.
        spawner("ZOMBIE", 5, 3);
        ss("give", "alice", "PIG", "1");
        server.hold(alice, 1);
        server.click(alice, 0, 64, 0);
        server.hold(alice, 2);
        server.click(alice, 0, 64, 0);
        has("[" + X + "3]\nalice holds [2 SPAWNER ZOMBIE ZOMBIE, 1 SPAWNER PIG PIG]");
    }

    @Test
    void breakTakesOneAndDrops() {
        spawner("ZOMBIE", 2, 1);
        var denied = new org.bukkit.event.block.BlockBreakEvent(server.world.getBlockAt(0, 64, 0));
        denied.setCancelled(true); // as a protection plug-in does
        // The plug-in skips this cancelled break: had it taken one, the next break would already
        // clear the block.
        server.getPluginManager().callEvent(denied);
        server.breakBlock(alice, 0, 64, 0);
        server.tick(1);
        has("0.0 64.0 0.0 SPAWNER ZOMBIE\n1 PLAYER");
        assertFalse(server.list().contains("hologram"));
        server.breakBlock(alice, 0, 64, 0);
        server.tick(1);
        assertTrue(server.list().matches("(?s)1 PLAYER.*(\ndropped 1 SPAWNER ZOMBIE ZOMBIE .*){2}"));
    }

    @Test
    void spawnerSpawnsUnder() {
        server.world.getBlockAt(0, 60, 0).setType(Material.STONE);
        spawner("ZOMBIE", 2, 0);
        server.tick(120);
        // The zombie stands on top of the stone at y 61, under the spawner, with AI off and no
        // count in its name.
        has("2 ZOMBIE null at 0.5 61.0 0.5 ai=false");
        server.click(alice, 0, 64, 0);
        server.tick(400);
        has("2 ZOMBIE " + X + "3 at 0.5 61.0 0.5 ai=false health=20.0\nh");
    }

    @Test
    void spawnerSpawnsOnTopUpToMax() throws Exception {
        settings("maxEntity: 4");
        spawner("SLIME", 3, 2);
        server.tick(520);
        // With nothing solid below, the slime stands on top at y 65, and its count stops at
        // maxEntity 4.
        has("2 SLIME " + X + "4 at 0.5 65.0 0.5");
    }

    @Test
    void vanillaSpawnsCancelled() throws Exception {
        // Only one of these two pigs is kept, as entity 2; after mobSpawnDeny neither cow is kept,
        // while the CUSTOM slime becomes entity 3.
        server.spawn(PIG, 0, 0, 0, SPAWNER);
        server.spawn(PIG, 0, 0, 0, NATURAL);
        settings("mobSpawnDeny: true");
        server.spawn(COW, 0, 0, 0, NATURAL);
        server.spawn(COW, 0, 0, 0, DEFAULT);
        mob(SLIME, null);
        has("\n2 PIG null at 0.0 0.0 0.0 ai=true health=20.0\n3 SLIME");
    }

    @Test
    void deathLeavesTheRest() {
        // 25 damage kills the 20-health zombie; the other two come back as entity 3 named X2, with
        // 20 − (25 − 20) = 15 health.
        server.hit(mob(ZOMBIE, X + "3"), 25);
        has("3 ZOMBIE " + X + "2 at 5.0 64.0 5.0 ai=false health=15.0");
        server.hit(server.world.entities.get(1), 20);
        server.hit(mob(PIG, X + "3"), 5);
        server.hit(mob(PIG, null), 30);
        alice.setCustomName(X + "3");
        // A killed unnamed pig, or a player named like a stack, leaves no new entity after pig 5.
        server.hit(alice, 30);
        has("4 ZOMBIE null at 5.0 64.0 5.0 ai=false health=15.0\n5 PIG " + X + "3 at 5.0 64.0 5.0 ai=true health=15.0\na");
    }

    @Test
    void endermanStays() {
        // This enderman, with AI off, refuses the teleport and stays at 5 64 5; the one with AI on
        // is moved.
        mob(ENDERMAN, null).setAI(false);
        server.teleport(mob(ENDERMAN, null), 0, 0, 0);
        server.teleport(server.world.entities.get(1), 0, 0, 0);
        has("5.0 64.0 5.0 ai=false health=20.0\n3 ENDERMAN null at 0.0 0.0 0.0");
    }

    @Test
    void nameTagRefused() {
        server.give(alice, Material.NAME_TAG, 1);
        // A stacked zombie keeps its name against the tag; an unnamed one takes Fred.
        server.tag(alice, mob(ZOMBIE, X + "2"), "Fred");
        server.tag(alice, mob(ZOMBIE, null), "Fred");
        has(X + "2 at 5.0 64.0 5.0 ai=true health=20.0\n3 ZOMBIE Fred");
    }

    @Test
    void score() {
        new Score(Material.STONE, 5);
        assertEquals(5, Score.getScore(Material.STONE));
        assertEquals(0, Score.getScore(Material.AIR));
        Score.clear();
        assertEquals(0, Score.getScore(Material.STONE));
    }
}
