// Stand-in for a Minecraft server (no game) with Bukkit's scheduler; main is its console (README).
package org.bukkit;

import java.io.*;
import java.util.*;

import eu.decentsoftware.holograms.api.DHAPI;
import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityTeleportEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * A class here, where Bukkit's Server is an interface; it also serves as scheduler and performs
 * the players' actions.
 */
public class Server {
    public final World world = new World("world");
    public final Map<String, Player> players = new LinkedHashMap<>();
    public final List<String> messages = new ArrayList<>();
    public final CommandSender console = new CommandSender() {
        public void sendMessage(String message) { tell("console", message); }
        public boolean hasPermission(String permission) { return true; }
    };
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Command> commands = new HashMap<>();
    private final File folder;
    private final List<String> names;
    private final List<Task> tasks = new ArrayList<>();
    private long now;

    private record Task(Plugin plugin, Runnable run, long due, long period) { }

    // Loads the named plug-ins, or all; their files go to folder/plugins.
    public Server(File folder, String... names) throws Exception {
        this.folder = folder;
        this.names = List.of(names);
        Bukkit.server = this;
        load();
    }

    private void load() throws Exception {
        for (var url : Collections.list(getClass().getClassLoader().getResources("plugin.yml"))) {
            Map<String, Object> yml;
            try (InputStream in = url.openStream()) {
                yml = new Yaml().load(in);
            }
            String name = (String) yml.get("name");
            if (!names.isEmpty() && !names.contains(name)) continue;
            JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
            plugin.init(name, new File(folder, "plugins/" + name));
            pluginManager.plugins.add(plugin);
            ((Map<String, Map<String, List<String>>>) yml.getOrDefault("commands", Map.of())).forEach((label, keys) -> {
                for (String alias : keys.getOrDefault("aliases", List.of())) commands.put(alias, new Command(label, plugin));
                commands.put(label, new Command(label, plugin));
            });
        }
        // Enables in class-path order, without the depend and softdepend ordering that Bukkit
        // uses.
        for (JavaPlugin plugin : pluginManager.plugins) plugin.setEnabled(true);
    }

    public PluginManager getPluginManager() { return pluginManager; }
    public World getWorld(String name) { return world.getName().equals(name) ? world : null; }

    public void tell(String who, String message) {
        messages.add(who + ": " + message);
        System.out.println(who + ": " + message);
    }

    public Player join(String name, boolean op) {
        Player player = new Player(name, op);
        player.teleport(new Location(world, 0, 64, 0));
        world.add(player);
        players.put(name, player);
        return player;
    }

    public void command(CommandSender sender, String label, String... args) {
        Command command = commands.get(label);
        // Calls onCommand directly: no plugin.yml permission is tested, and a false result prints
        // no usage as it would in Bukkit.
        command.plugin.onCommand(sender, command, label, args);
    }

    public List<String> tab(CommandSender sender, String label, String... args) {
        Command command = commands.get(label);
        // A null result stays null; Bukkit would offer online player names instead.
        return command.plugin.onTabComplete(sender, command, label, args);
    }

    public void place(Player player, int x, int y, int z) {
        ItemStack item = player.getInventory().getItemInMainHand();
        Block block = world.getBlockAt(x, y, z);
        Material old = block.getType();
        block.setType(item.getType());
        if (pluginManager.callEvent(new BlockPlaceEvent(block, item)).isCancelled()) block.setType(old);
        else item.setAmount(item.getAmount() - 1);
    }

    public void click(Player player, int x, int y, int z) {
        ItemStack item = player.getInventory().getItemInMainHand();
        pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, item, world.getBlockAt(x, y, z)));
    }

    public void breakBlock(Player player, int x, int y, int z) {
        Block block = world.getBlockAt(x, y, z);
        if (!pluginManager.callEvent(new BlockBreakEvent(block)).isCancelled()) block.setType(Material.AIR);
    }

    public void tag(Player player, Entity entity, String name) {
        ItemStack item = player.getInventory().getItemInMainHand();
        if (item != null && item.getType() == Material.NAME_TAG
                && !pluginManager.callEvent(new PlayerInteractEntityEvent(player, entity)).isCancelled())
            entity.setCustomName(name);
    }

    public void teleport(Entity entity, int x, int y, int z) {
        if (!pluginManager.callEvent(new EntityTeleportEvent(entity)).isCancelled()) entity.teleport(new Location(world, x, y, z));
    }

    public void give(Player player, Material material, int amount) { player.getInventory().addItem(new ItemStack(material, amount)); }
    public void hold(Player player, int slot) { player.getInventory().setHeldItemSlot(slot); }
    public void spawn(EntityType type, int x, int y, int z, SpawnReason reason) { world.spawn(new Location(world, x, y, z), type, reason); }
    public void hit(Entity entity, double damage) { ((LivingEntity) entity).damage(damage); }

    public String list() {
        StringBuilder out = new StringBuilder();
        world.blocks.values().stream().filter(block -> block.getType() != Material.AIR).forEach(block -> out.append(block + "\n"));
        world.entities.forEach(entity -> out.append(entity + "\n"));
        DHAPI.holograms.values().forEach(hologram -> out.append(hologram + "\n"));
        world.drops.forEach((item, at) -> out.append("dropped " + item + " at " + at + "\n"));
        players.values().forEach(player -> out.append(player.getName() + " holds " + player.getInventory() + "\n"));
        return out.toString().trim();
    }

    public void runTaskTimer(Plugin plugin, Runnable run, long delay, long period) {
        // Returns nothing, where Bukkit returns a BukkitTask.
        tasks.add(new Task(plugin, run, now + Math.max(delay, 1), period));
    }

    public void cancelTasks(Plugin plugin) { tasks.removeIf(task -> task.plugin == plugin); }

    public void tick(int ticks) {
        // Time moves only when tick is called, not on its own as on a server.
        for (long end = now + ticks; now < end; ) {
            now++;
            for (Task task : new ArrayList<>(tasks))
                if (task.due == now && tasks.remove(task)) {
                    if (task.period > 0) runTaskTimer(task.plugin, task.run, task.period, task.period);
                    task.run.run();
                }
        }
    }

    // As a server's /reload: the world stays.
    public void reload() throws Exception {
        stop();
        pluginManager.plugins.clear();
        load();
    }

    public void stop() {
        for (JavaPlugin plugin : pluginManager.plugins) pluginManager.disablePlugin(plugin);
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            String[] words = line.split(" ", -1);
            try {
                var action = Arrays.stream(Server.class.getMethods()).filter(m -> m.getName().equals(words[0])).findFirst().orElseThrow();
                Class<?>[] types = action.getParameterTypes();
                Object[] values = new Object[types.length];
                for (int i = 0; i < types.length; i++)
                    values[i] = types[i] == String[].class ? Arrays.copyOfRange(words, i + 1, words.length)
                            : server.value(types[i], i + 1 < words.length ? words[i + 1] : "");
                Object result = action.invoke(server, values);
                if (result != null) System.out.println(result);
            } catch (Exception e) {
                System.out.println("failed: " + e);
            }
        }
        server.stop();
    }

    private Object value(Class<?> type, String word) {
        if (type == int.class) return Integer.parseInt(word);
        if (type == double.class) return Double.parseDouble(word);
        if (type == boolean.class) return word.equals("op");
        if (type == String.class) return word;
        if (type.isEnum()) return Enum.valueOf((Class) type, word);
        if (type != Entity.class) return word.equals("console") ? console : players.get(word);
        return world.entities.stream().filter(e -> e.id == Integer.parseInt(word)).findFirst().orElseThrow();
    }
}
