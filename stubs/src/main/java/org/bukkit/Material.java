// Stand-in for the Bukkit API (no registry serves it): only what the Skills plug-in calls.
package org.bukkit;

public enum Material {
    AIR, WOOD_SWORD,
    STONE_SWORD, STONE_AXE, STONE_PICKAXE, STONE_HOE, STONE_SPADE,
    GOLD_SWORD, GOLD_AXE, GOLD_PICKAXE, GOLD_HOE, GOLD_SPADE,
    IRON_SWORD, IRON_AXE, IRON_PICKAXE, IRON_HOE, IRON_SPADE,
    DIAMOND_SWORD, DIAMOND_AXE, DIAMOND_PICKAXE, DIAMOND_HOE, DIAMOND_SPADE
}
