// Stand-in for Minecraft's level.
package net.minecraft.world.level;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Level {
    /**
     * Static: all levels share these block entities, unlike Minecraft's per-level ones.
     */
    private static final Map<Integer, Object> BLOCK_ENTITIES = new ConcurrentHashMap<>();
    private final boolean clientSide;

    public Level(boolean clientSide) { this.clientSide = clientSide; }

    public boolean isClientSide() { return clientSide; }

    public Object getBlockEntity(int pos) { return BLOCK_ENTITIES.get(pos); }

    public void setBlockEntity(int pos, Object blockEntity) { BLOCK_ENTITIES.put(pos, blockEntity); }
}
