/*
 * Bukkit plugin that replaces vanilla spawner spawning with a timer that spawns mobs itself, and
 * that stacks both spawner blocks and the mobs they produce. Spawner stack sizes live in
 * spawnerStacks, keyed by a "world:x:y:z" string from getStringLocation. The map is loaded from
 * Data.json on enable and written back on disable. Placing a spawner, sneak-right-clicking one
 * with a matching spawner item, or breaking one adjusts that map and the DecentHolograms label
 * above the block. Every period ticks EmulatedSpawner calls forcedSpawnerSpawn for each tracked
 * spawner, which either raises the count in a nearby same-type mob's custom name or spawns a new
 * mob with its AI turned off. A mob's stack size exists only in its custom name (prefix followed
 * by the count), which the damage handler reads back to peel one mob off per lethal hit.
 */
package DravoVex;

import DravoVex.PlData.JsonSimple;

import eu.decentsoftware.holograms.api.DHAPI;
import eu.decentsoftware.holograms.api.holograms.Hologram;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Ageable;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Slime;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityTeleportEvent;
import org.bukkit.event.entity.SpawnerSpawnEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.BlockStateMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class DravoVex_2 extends JavaPlugin implements Listener {

    /**
     * Gold colour code followed by 'X'; mob names and hologram lines are this prefix plus a count,
     * and the name parsers split on it, so mobs named under a different prefix stop being read as
     * stacks.
     */
    private String prefix = "" + ChatColor.GOLD + 'X';
    /**
     * Cap applied to a mob stack's count in forcedSpawnerSpawn; settings.yml can override it.
     */
    private int maxEntity = 128;
    /**
     * Largest spawner stack reachable by sneak-clicking; at this size the click handler adds
     * nothing and consumes no item.
     */
    private int maxSpawner = 64;
    private int mobStackRadius = 3;
    /**
     * Ticks between EmulatedSpawner runs; read by reTask, so it only takes effect after a reload
     * restarts the timer.
     */
    private int period = 400;
    
    /**
     * When true, Ageable mobs spawned by this plugin are forced to adult.
     */
    private boolean abort = true;
    private boolean mobSpawnDeny = false;
    /**
     * EntityType name to colour-translated display name for spawner items; rebuilt on every
     * settings load.
     */
    private Map<String, String> spawnernames = new HashMap<String, String>();
    
    /**
     * Block key to stack size, where 1 is a single placed spawner; stays null until Datafile
     * assigns it.
     */
    private Map<String,Integer> spawnerStacks=null;
   
    
    private YamlConfiguration config;

    public void onEnable() {

        getLogger().info("\n\r\nDravoVex by ExampleAuthor");

        
        // Listeners are registered before the dependency check, so a disabled plugin leaves no
        // settings loaded and no timer running.
        Bukkit.getPluginManager().registerEvents(this, this);

        Plugin dholo = getServer().getPluginManager().getPlugin("DecentHolograms");
        if (dholo == null) {
            getLogger().severe("DecentHolograms was not found. The plugin will not work.");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }
        // Settings must load before reTask so the timer uses the configured period.
        Settingsfile();
        
        

        reTask();

        // Running after reTask is fine because the timer's first run is 120 ticks away, by which
        // time spawnerStacks has been assigned.
        Datafile();

    }
    
    public void reTask() {
        
        // Cancels every task of this plugin, including the timer from a previous reload and any
        // pending drop or hologram-refresh runnable.
        Bukkit.getScheduler().cancelTasks(this);
        // First run after 120 ticks, then every period ticks; the default 400 is 20 seconds at 20
        // ticks per second.
        Bukkit.getScheduler().runTaskTimer(this, new EmulatedSpawner(), 120, period);
        
    }
    
    public class EmulatedSpawner implements Runnable {
        
        @Override
        public void run() {
            
            // Runs on the main thread; entries whose block is no longer a spawner are skipped but
            // stay in the map.
            for (Map.Entry<String, Integer> entry : spawnerStacks.entrySet()) {
                // Keys come from getStringLocation and always have four parts; getWorld is null
                // only when that world isn't loaded.
                Location key = getLocationString(entry.getKey());
                if (key.getWorld() == null) continue;
                BlockState bs = key.getBlock().getState();
                if (bs instanceof CreatureSpawner) {
                    forcedSpawnerSpawn((CreatureSpawner) bs);
                }

            }
            
        }

    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent ev) {
        // Stacking path: a sneaking right-click on a spawner block while holding a spawner item.
        if (ev.getAction() == Action.RIGHT_CLICK_BLOCK && ev.getPlayer().isSneaking()) {
            Block b = ev.getClickedBlock();
            if (b==null   || b.getType() != Material.SPAWNER) return;
    

            ItemStack item = ev.getItem();
            if ( item == null || item.getType() != Material.SPAWNER) return;


            // Cancelled before the type check, so a mismatched click also doesn't place the held
            // spawner.
            ev.setCancelled(true);

            BlockStateMeta bsm = (BlockStateMeta) item.getItemMeta();
            CreatureSpawner cs = (CreatureSpawner) bsm.getBlockState();
            CreatureSpawner cs2 = (CreatureSpawner) b.getState();
            // Only spawners of the same mob type stack; a mismatch just ends with the event
            // cancelled.
            if (cs.getSpawnedType() != cs2.getSpawnedType())
                return;

            /*AUTOSTACKER SECTION*/
            Location blLoc = b.getLocation();
            String key = getStringLocation(blLoc);
            // An untracked spawner counts as 1, so the first stack makes it 2. With maxSpawner 64
            // a stack at 64 stays put and no item is consumed.
            if (spawnerStacks.containsKey(key)) {
                int cc = spawnerStacks.get(key);
                if (cc >= maxSpawner) {
                    return;
                }
                spawnerStacks.put(key, cc + 1);

            } else {
                spawnerStacks.put(key,2);
            }
            // The count here is always at least 2, so a label is shown.
            updateSpawnerHologram(blLoc, spawnerStacks.get(key));
            item.setAmount(item.getAmount() - 1);
        }
    }
    
    @EventHandler
    public void onBlockPlace(BlockPlaceEvent ev) {
        Block b = ev.getBlock();
        ItemStack item = ev.getItemInHand();
        if (b.getType() == Material.SPAWNER ) {
            
            // A spawner item without meta carries no type and leaves the block untracked.
            if (!item.hasItemMeta() ) return;
            BlockStateMeta bsm = (BlockStateMeta) item.getItemMeta();
            CreatureSpawner cs = (CreatureSpawner) bsm.getBlockState();
            EntityType et = cs.getSpawnedType();

            if (et!= null) {
                CreatureSpawner realspawner = (CreatureSpawner) b.getState();
                // Copies the item's mob type onto the placed block; update() writes the changed
                // state back to the world.
                realspawner.setSpawnedType(et);
                realspawner.update();

                
                /*AUTOSTACKER SECTION*/
                String key = getStringLocation(realspawner.getLocation());
                // An existing entry keeps its count rather than being reset to 1.
                if (spawnerStacks.containsKey(key)) return;
                spawnerStacks.put(key,1);
            }
        }
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent ev) {
        Block b = ev.getBlock();
        // Already-cancelled breaks, for example by another plugin, leave the stack unchanged.
        if (ev.isCancelled() || b.getType() != Material.SPAWNER) return;
        
        // The break is always cancelled and the block only set to air when its last layer goes.
        // Stack 3 becomes 2 with label X2; 2 becomes 1 and the label is removed; 1 is removed from
        // the map and turned to air.
        ev.setCancelled(true);

        
        Location blLoc = b.getLocation();
        /*AUTOSTACKER SECTION*/
        String key = getStringLocation(blLoc);
        // State is captured before the block can become air, so the dropped item still knows the
        // mob type.
        CreatureSpawner cs = (CreatureSpawner) b.getState();
        if (spawnerStacks.containsKey(key)) {
            int cc = spawnerStacks.get(key);
            if (cc > 1) {
                
                spawnerStacks.put(key, cc - 1);
                updateSpawnerHologram(blLoc, cc-1);

            } else {

                spawnerStacks.remove(key);
                b.setType(Material.AIR);
            }

        } else {
            b.setType(Material.AIR);
        }

        // Every break drops exactly one spawner item one tick later, typed and named via
        // spawnernames, or plain if the block had no type.
        new BukkitRunnable() {
            public void run() {

                ItemStack testSpawner = new ItemStack(Material.SPAWNER, 1);


                if (cs.getSpawnedType() != null) {
                    BlockStateMeta bsm = (BlockStateMeta) testSpawner.getItemMeta();
                    CreatureSpawner cs2 = (CreatureSpawner) bsm.getBlockState();
                    cs2.setSpawnedType(cs.getSpawnedType());
                    bsm.setBlockState(cs2);
                    bsm.setDisplayName(spawnernames.get(cs.getSpawnedType().toString()));
                    testSpawner.setItemMeta(bsm);
                }

                b.getWorld().dropItemNaturally(blLoc, testSpawner);
            }
        }.runTaskLater(this, 1);

    }



    public  void forcedSpawnerSpawn(CreatureSpawner obj) {
        
        Location al = obj.getLocation();
        // Spawn point below or above the spawner, chosen by findFreeSpace.
        Location tempLoc = findFreeSpace(al);
        EntityType es = obj.getSpawnedType();
        
        
        // Any living entity of the same type within the box counts, including mobs this plugin did
        // not spawn.
        LivingEntity oldentity = findMob(tempLoc, es);

        // Если моб стакался, то просто увеличим ему иконку.
        if (oldentity != null) {
            
            String name = oldentity.getCustomName();
            int count = 1;
            // A name of prefix plus "7" splits into an empty part and "7", giving 7; an unnamed
            // mob counts as 1.
            if (name != null && name.contains(prefix))
                count = Integer.parseInt(name.split(prefix)[1]);

            /*AUTOSTACKER SECTION*/
            String key = getStringLocation(al);
            
            
            // Adds the spawner's stack size: a mob at X5 beside a stack of 3 becomes X8, and an
            // untracked spawner adds 1. A result of 130 is cut to maxEntity 128.
            if (spawnerStacks.containsKey(key))
                count += spawnerStacks.get(key);
            else
                count++;
            
           
            
            if (count > maxEntity)
                count = maxEntity;
            oldentity.setCustomName(String.format("%s%d", prefix, count));
            oldentity.setCustomNameVisible(true);

            return;
        }

        // Спавним, т.к. моб первый.
        Entity entity =  obj.getWorld().spawnEntity(tempLoc, es);

        // Отключим ему AI
        if (abort && entity instanceof Ageable)
            ((Ageable) entity).setAdult();
        // Slime size is set to 0 for every slime this method spawns.
        if (entity instanceof Slime)
            ((Slime) entity).setSize(0);
        // No AI keeps the mob in place; onEndermanTeleport relies on hasAI being false.
        if (entity instanceof LivingEntity)
            ((LivingEntity) entity).setAI(false);

        // Any mount the new entity came with is removed.
        if (entity.getVehicle() != null)
            entity.getVehicle().remove();

        // прибавки стаку после рожденицы
        /*AUTOSTACKER SECTION*/
        String key = getStringLocation(al);
        // The first mob takes the stack size as its count, capped at maxEntity; a single spawner
        // leaves it unnamed, which later parses read as 1.
        if (spawnerStacks.containsKey(key)) {
            int count =  spawnerStacks.get(key);
            if (count > maxEntity)
                count = maxEntity;
            if (count != 1) {
                entity.setCustomName(String.format("%s%d", prefix, count));
                entity.setCustomNameVisible(true);
            }
        }
        
    }

   
    @EventHandler
    public void onCreatureSpawn(CreatureSpawnEvent ev) {
        // Only NATURAL and DEFAULT spawns are blocked, and only when settings enable it.
        if (!mobSpawnDeny) return;
        CreatureSpawnEvent.SpawnReason reason = ev.getSpawnReason();
        if (reason == CreatureSpawnEvent.SpawnReason.NATURAL || reason == CreatureSpawnEvent.SpawnReason.DEFAULT) {
            ev.setCancelled(true);
        }
    }

    @EventHandler
    public void onSpawnerSpawn(SpawnerSpawnEvent ev) {
        // Every vanilla spawner spawn is cancelled, so EmulatedSpawner is the only source of
        // spawner mobs.
        ev.setCancelled(true);

    }


    @EventHandler
    public void onEntityDamage(EntityDamageEvent ev) {
        if (!(ev.getEntity() instanceof LivingEntity)) return;
        LivingEntity mob = (LivingEntity) ev.getEntity();
        if (mob.getType() == EntityType.PLAYER) return;
        double damage = ev.getFinalDamage();
        
        // Only a hit that will kill the mob splits the stack.
        if (damage < mob.getHealth())
            return;
        
        String name = mob.getCustomName();
        
        
        if (name == null || !name.contains(prefix)) return;
        // Unnamed mobs and names without the prefix are returned on the line above, so only stacks
        // reach this parse.
        int count = Integer.parseInt(name.split(prefix)[1]);

        // The replacement appears where the dying mob stands, with the same type, so the cast
        // holds.
        LivingEntity newMob = (LivingEntity) mob.getWorld().spawnEntity(mob.getLocation(), mob.getType());
        newMob.setAI(false);

        if (abort && newMob instanceof Ageable)
            ((Ageable) newMob).setAdult();
        if (newMob instanceof Slime)
            ((Slime) newMob).setSize(0);

        if (newMob.getVehicle() != null)
            newMob.getVehicle().remove();

        // Stack 3 leaves a replacement named X2; stack 2 leaves an unnamed replacement, which
        // counts as a single mob.
        if (count > 2) {
            newMob.setCustomName(prefix + (count - 1));
            newMob.setCustomNameVisible(true);
        }

        // Overkill carries over: health 4 and final damage 10 apply 6 to the replacement.
        newMob.damage(damage - mob.getHealth());
    }


    @EventHandler
    public void onEndermanTeleport(EntityTeleportEvent ev) {

        if (!(ev.getEntity() instanceof Enderman)) return;
        // Only AI-less endermen, such as those spawned here, are kept from teleporting away from
        // their spawner.
        if (((Enderman) ev.getEntity()).hasAI()) return;
        ev.setCancelled(true);
    }

    @EventHandler
    public void onPlayerInteractEntity(PlayerInteractEntityEvent e) {

        Entity ent = e.getRightClicked();
        if (!(ent instanceof LivingEntity)) return;
        ItemStack it = e.getPlayer().getInventory().getItemInMainHand();
        if (it == null) return;
        if (!(it.getType() == Material.NAME_TAG)) return;
        String name = ent.getCustomName();
        if (name == null) return;
        // A name tag would overwrite the stack count, so tagging a stacked mob is cancelled.
        if (name.contains(prefix))
            e.setCancelled(true);
    }
    
    


   
    /**
     * Starts one block below the spawner at the block centre. If that block and the one below it
     * are both air, it looks up to four blocks further down for ground, otherwise it uses the
     * block above the spawner.
     */
    private  Location findFreeSpace(Location al) {
        Location re = al.clone();
        re.add(0.5, -1, 0.5);

        // The && short-circuits, so re moves down to the second block only when the first is air;
        // both else branches then overwrite Y anyway.
        if (re.getBlock().getType() == Material.AIR && re.add(0, -1, 0).getBlock().getType() == Material.AIR) {
            int k = 4;
            while (k > 0 && re.add(0, -1, 0).getBlock().getType() == Material.AIR) k--;
            // k reaches 0 only when all four blocks from three to six below are air.
            if (k == 0) { // просто нету места, спавним где попало
                re.setY(al.getY() + 1);
                return re;
            } else {
                // Steps back up from the solid block the loop stopped on. Spawner at y=64, air at
                // 63 and 62, stone at 61: the loop stops at 61 and the mob spawns at 62.
                re = re.add(0, 1, 0);
            }


        } else
            re.setY(al.getY() + 1);


        return re;

    }
    /**
     * Searches a box of mobStackRadius in each direction around loc and returns the first living
     * entity of type t, or null.
     */
    public  LivingEntity findMob(Location loc, EntityType t) {
        return loc.getWorld().getNearbyEntities(loc, mobStackRadius, mobStackRadius, mobStackRadius).stream().filter(c -> c instanceof LivingEntity).filter(c -> c.getType() == t).map(e -> (LivingEntity) e).findFirst().orElse(null);
    }

    private  void updateSpawnerHologram(Location blLoc, int count) {
        if (count < 2) { // Если стак =1 то удален
            removeSpawnerHologram(blLoc);
            return;
        }
        // The key comes from the raised point, and since getStringLocation floors, it is the block
        // above. A spawner at world:10:64:-3 gives world:10:65:-3, because -2.5 floors to -3.
        // removeSpawnerHologram uses the same offset, so both resolve the same hologram.
        blLoc = blLoc.clone().add(0.5, 1.5, 0.5);

        Hologram dholo = DHAPI.getHologram(getHash(getStringLocation(blLoc)));
        if (dholo == null) {
            dholo = DHAPI.createHologram(getHash(getStringLocation(blLoc)), blLoc);
            
        } else
            DHAPI.removeHologramLine(dholo, 0);
        DHAPI.addHologramLine(dholo, 0, prefix + count);
    }

    private  void removeSpawnerHologram(Location blLoc) {
        blLoc = blLoc.clone().add(0.5, 1.5, 0.5);
        Hologram dholo = DHAPI.getHologram(getHash(getStringLocation(blLoc)));
        if (dholo == null)
            return;
        dholo.delete();
    }





    public void onDisable() {

    	// Stacks changed since enable are written only here.
    	saveData();
    	
    }



    public boolean onCommand(CommandSender cs, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("dravovex")) {
            // No arguments and unknown subcommands end silently.
            if (args.length == 0)
                return true;
            switch (args[0].toLowerCase()) {
                case "reload":

                    cs.sendMessage(String.format("%sReloading Plugin.", ChatColor.YELLOW));
                    Settingsfile();
                    // Reload re-reads settings and restarts the timer; spawnerStacks and Data.json
                    // are not touched.
                    reTask();
                    
                    return true;


                // Accepted forms are give <type> for the sender, or give <player> <type> [amount];
                // an amount is read only in the second form.
                case "give":

                    if (!cs.hasPermission("dravovex.set")) {
                        cs.sendMessage("No perm");
                        return true;
                    }
                    if (args.length == 1) {
                        cs.sendMessage(String.format("%sinvalid format. try: /ss give 'nickname' 'item'", ChatColor.RED));
                        return true;
                    }
                    int i = 1;
                    PlayerInventory inv;
                    // "/dravovex give Steve ZOMBIE 3" takes type from args[2] and amount 3.
                    if (args.length >= 3) {
                        Player p = Bukkit.getPlayer(args[1]);
                        if (p == null) {
                            cs.sendMessage("The player has not been found!!!");
                            return true;
                        }
                        inv = p.getInventory();
                        i++;
                    } else {
                        if (!(cs instanceof Player)) {
                            cs.sendMessage(String.format("%sinvalid format. try: /ss give 'nickname' 'item'", ChatColor.RED));
                            return true;
                        }
                        inv = ((Player) cs).getInventory();
                    }
                    // An unknown type name ends the command with no message.
                    EntityType type = EntityType.fromName(args[i]);
                    if (type == null) {
                        return true;
                    }

                    ItemStack item = new ItemStack(Material.SPAWNER);
                   
                    BlockStateMeta bsm = (BlockStateMeta) item.getItemMeta();
                    CreatureSpawner cspawner = (CreatureSpawner) bsm.getBlockState();
                    cspawner.setSpawnedType(type);
                    bsm.setBlockState(cspawner);
                    bsm.setDisplayName(spawnernames.get(type.toString()));
                    item.setItemMeta(bsm);
                    int temp = 1;
                    // A non-numeric amount leaves it at 1.
                    if (args.length >= 4) {
                        try {
                            temp = Integer.parseInt(args[3]);
                        } catch (Exception e) {
                        }
                    }
                    // Adds one item per unit, so amount 3 calls addItem three times.
                    while (temp-- > 0) {
                        inv.addItem(item);
                    }

                    return true;


                default:
                    return true;
            }

        } else


            cs.sendMessage(ChatColor.RED + "Error.");
        // Reached only for other command names, after the error message.
        return false;
    }


    /**
     * Copies the bundled settings.yml on first run. Each Check keeps a file value of the right
     * kind, or writes the field's current value into the in-memory config and uses that.
     */
    private void Settingsfile() {
        File settings = new File(this.getDataFolder(), "settings.yml");
        if (!settings.exists()) {

            this.saveResource("settings.yml", false);
        }
        config = YamlConfiguration.loadConfiguration(settings);
        maxEntity = Check("maxEntity", maxEntity);
        maxSpawner = Check("maxSpawner", maxSpawner);
        mobStackRadius  = Check("mobStackRadius", mobStackRadius);
        abort = Check("abort", abort);
        period = Check("period", period);
        mobSpawnDeny = Check("mobSpawnDeny", mobSpawnDeny);


        // Each mob type's name defaults to the type name itself; & colour codes are then
        // translated.
        spawnernames.clear();
        for (EntityType et : EntityType.values()) {
            spawnernames.put(
                    et.toString(),
                    ChatColor.translateAlternateColorCodes('&', Check(et.toString(), et.toString()))
            );
        }

    }

    /**
     * isInt is false for a missing or non-integer key, so the default is stored and getInt returns
     * it.
     */
    int Check(String type, int data) {

        if (!config.isInt(type)) {
            config.set(type, data);

        }

        return config.getInt(type);
    }

    
    String Check(String type, String data) {

        if (!config.isString(type)) {
            config.set(type, data);

        }

        return config.getString(type);
    }
    
    boolean Check(String type, boolean data) {

        if (!config.isBoolean(type)) {
            config.set(type, data);

        }

        return config.getBoolean(type);
    }
    /**
     * Loads stacks with JsonSimple.Read if Data.json exists, otherwise starts empty.
     */
    private void Datafile() {
    	File PlData = new File(this.getDataFolder(), "Data.json");
        if (PlData.exists()) {
        	spawnerStacks = JsonSimple.Read(PlData);
        } else
        	spawnerStacks = new HashMap<String,Integer>();
      
        try { //Искаем голограммы. 
            // After 100 ticks, rebuilds the label of every tracked spawner and drops entries whose
            // block is no longer a spawner; entries in unloaded worlds are kept.
            new BukkitRunnable() {
                public void run() {
                	ArrayList<String> removed = new ArrayList<String>();
                    for (Map.Entry<String, Integer> entry : spawnerStacks.entrySet()) {
                        Location loc = getLocationString(entry.getKey());
                        if (loc.getWorld() == null) continue;
                        if (loc.getBlock().getType() != Material.SPAWNER) {
                        	removed.add(entry.getKey());
                            continue;
                        }
                    	updateSpawnerHologram(loc,entry.getValue());
                    }
                    // Removal waits until after the loop, because removing from the map while
                    // iterating its entrySet would throw ConcurrentModificationException.
                    for (String rem : removed)
                    	spawnerStacks.remove(rem);
                   
                }
            }.runTaskLater(this, 100);

        } catch (Exception e) {
            getLogger().info("Чёт голограммы не подтянулись :-/");
        }
    }
    
    public void saveData() {
        try {
            File PlData = new File(this.getDataFolder(), "Data.json");
            JsonSimple.Write(spawnerStacks, PlData);

        } catch (Exception e) {
            // Errors are printed rather than rethrown, so disabling carries on.
            e.printStackTrace();
        }

    }
   
    
    
    /**
     * Suggestions only for senders with dravovex.set: subcommands first, then online players, then
     * entity types for give, sorted.
     */
    public List<String> onTabComplete(CommandSender commandSender, Command command, String label, String[] args) {

        List<String> commands = new ArrayList<>();
        if (!commandSender.hasPermission("dravovex.set")) {
            return commands;
        }
        if (args.length == 1) { // первый аргумент (основных команд)
             commands.addAll(Arrays.asList("give", "reload"));
        } else if (args.length == 2) { // второй аргумент


            if (args[0].equals("give")) { // /ss give [arg2]
                for ( Player pl : Bukkit.getOnlinePlayers() )
                    commands.add(pl.getName());
            }     

        } else if (args.length == 3) { // третий аргумент
            if (args[0].equals("give")) { // /ss give arg2 [arg3]
                for ( EntityType et : EntityType.values() )
                    commands.add(et.toString());
            }    
        }

        // Если не поставить сортировку, EntityType будет всё кидать вперемешку
        Collections.sort(commands);

        return commands;
    }
    
    /**
     * Not a digest: the string's default-charset bytes are read as an unsigned integer and written
     * in hex, left-padded with zeros to at least 32 digits. "ab" gives bytes 0x61 0x62, so "6162"
     * with 28 leading zeros.
     */
    public String getHash(String input){
    	   byte[] messageDigest = input.getBytes() ;
    	   // Convert byte array into signum representation
    	   BigInteger number = new BigInteger(1, messageDigest);
    	  // Convert into hex value
    	  String hashtext = number.toString(16);
    	  // Add preceding 0s to make it at least 32 characters
    	  while (hashtext.length() < 32) {
    	    hashtext = "0" + hashtext;
    	  }
    	  return hashtext;
    	}

    
    /**
     * Parses "world:x:y:z" into a block-corner Location; any other part count gives null, and an
     * unloaded world gives a null world that callers check.
     */
    public static Location getLocationString(String s) {
        if (s == null || s.trim() == "") {
            return null;
        }
        final String[] parts = s.split(":");
        if (parts.length == 4) {
            final World w = Bukkit.getServer().getWorld(parts[0]);
            final int x = Integer.parseInt(parts[1]);
            final int y = Integer.parseInt(parts[2]);
            final int z = Integer.parseInt(parts[3]);
            return new Location(w, x, y, z);
        }
        return null;
    }

    public static String getStringLocation(Location l) {
        if (l == null) {
            return "";
        }
        // Coordinates are floored to block values, so any point inside a block gives that block's
        // key.
        return l.getWorld().getName() + ":" + l.getBlockX() + ":" + l.getBlockY() + ":" + l.getBlockZ();
    }

}
